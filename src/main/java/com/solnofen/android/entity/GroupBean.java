/*
 * Adds a title string to BaseClickItem's image, action and id for a group entry.
 */
package com.solnofen.android.entity;

/**
 * 首页的分组入口
 */
public class GroupBean extends BaseClickItem {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
