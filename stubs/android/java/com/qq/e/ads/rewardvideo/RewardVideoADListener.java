// Stand-in for the Tencent GDT ad SDK (not served by any registry): what a reward video ad reports.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * In this order: load, cached; then, once shown: show, expose, reward, video complete, close.
 */
public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward(Map<String, Object> map);

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
