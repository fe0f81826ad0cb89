/*
 * Pairs an image URL with a selection flag. The flag starts false, so a new instance is unselected
 * until setSelect(true) is called.
 */
package com.solnofen.android.entity;

/**
 * 素材图片及是否选中
 */
public class HotSelectBean {

    private boolean select;
    private String url;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
