/*
 * Extends BaseClickItem with a focusImg, a title, an enlargeImg flag and a tag. A tab therefore
 * carries two image references, img and focusImg. enlargeImg reads false and tag reads null unless
 * set.
 */
package com.solnofen.android.entity;

/**
 * 底部导航tab
 */
public class TabItem extends BaseClickItem {

    private String focusImg;
    private String title;
    private boolean enlargeImg;
    private String tag;

    public String getFocusImg() {
        return focusImg;
    }

    public void setFocusImg(String focusImg) {
        this.focusImg = focusImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEnlargeImg() {
        return enlargeImg;
    }

    public void setEnlargeImg(boolean enlargeImg) {
        this.enlargeImg = enlargeImg;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
