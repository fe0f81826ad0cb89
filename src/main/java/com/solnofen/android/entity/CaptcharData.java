/*
 * Holds an ignored flag, an image string and a long sk, with plain accessors and no logic;
 * everything keeps Java defaults until set.
 */
package com.solnofen.android.entity;

public class CaptcharData extends BaseData {

    private boolean ignored;
    /**
     * Stored exactly as given; this class neither decodes nor validates it.
     */
    private String imgStr;
    private long sk;

    public boolean isIgnored() {
        return ignored;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    public String getImgStr() {
        return imgStr;
    }

    public void setImgStr(String imgStr) {
        this.imgStr = imgStr;
    }

    public long getSk() {
        return sk;
    }

    public void setSk(long sk) {
        this.sk = sk;
    }
}
