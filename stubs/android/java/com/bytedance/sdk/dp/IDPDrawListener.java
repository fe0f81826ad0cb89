// Stand-in for the Pangle content SDK (not served by any registry): what a draw widget reports.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

/**
 * Gives a draw widget's reports as empty methods, so a listener overrides only those it needs; the
 * placeholder DrawWidget calls only onDPRequestStart and onDPRequestFail.
 */
public abstract class IDPDrawListener {
    public void onDPRefreshFinish() {
    }

    public void onDPPageChange(int position) {
    }

    public void onDPPageChange(int position, Map<String, Object> map) {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoOver(Map<String, Object> map) {
    }

    public void onDPVideoCompletion(Map<String, Object> map) {
    }

    public void onDPClose() {
    }

    public void onDPReportResult(boolean isSucceed) {
    }

    public void onDPReportResult(boolean isSucceed, Map<String, Object> map) {
    }

    public void onDPRequestStart(Map<String, Object> map) {
    }

    public void onDPRequestSuccess(List<Map<String, Object>> list) {
    }

    public void onDPRequestFail(int code, String message, Map<String, Object> map) {
    }

    public void onDPClickAuthorName(Map<String, Object> map) {
    }

    public void onDPClickAvatar(Map<String, Object> map) {
    }

    public void onDPClickLike(boolean isLike, Map<String, Object> map) {
    }

    public void onDPClickComment(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoContinue(Map<String, Object> map) {
    }
}
