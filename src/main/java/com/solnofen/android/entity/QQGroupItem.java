/*
 * Holds one akey string, which stays null until set.
 */
package com.solnofen.android.entity;

/**
 * QQ群
 */
public class QQGroupItem {

    private String akey;

    public String getAkey() {
        return akey;
    }

    public void setAkey(String akey) {
        this.akey = akey;
    }
}
