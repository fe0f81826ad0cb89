/*
 * Pairs a word with one flag; stress starts false, so only items set to true act as the box hint.
 */
package com.solnofen.android.entity;

/**
 * 热搜item
 */
public class HotWordItem {

    /**
     * 显示，搜索词
     */
    private String kw;
    /**
     * 是否为搜索框提示词
     */
    private boolean stress;

    public boolean isStress() {
        return stress;
    }

    public void setStress(boolean stress) {
        this.stress = stress;
    }

    public String getKw() {
        return kw;
    }

    public void setKw(String kw) {
        this.kw = kw;
    }
}
