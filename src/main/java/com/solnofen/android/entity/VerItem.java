package com.solnofen.android.entity;

/**
 * 升级版本
 */
public class VerItem {

    private int verCode;

    public int getVerCode() {
        return verCode;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }
}
