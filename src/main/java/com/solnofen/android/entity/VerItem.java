/*
 * Holds an upgrade entry: an int version code plus description and URL strings. verCode reads 0
 * when unset, which is below any positive version code.
 */
package com.solnofen.android.entity;

/**
 * 升级版本
 */
public class VerItem {

    private int verCode;
    private String desp;    //更新说明
    private String url;     //下载页

    public int getVerCode() {
        return verCode;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
