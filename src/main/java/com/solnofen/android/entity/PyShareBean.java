/*
 * Holds a single shareUrl string, which stays null until set.
 */
package com.solnofen.android.entity;

/**
 * 分享链接
 */
public class PyShareBean {

    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
