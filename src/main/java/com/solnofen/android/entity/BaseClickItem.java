/*
 * Carries the image, action string and int id that clickable config entries share. GroupBean,
 * LifeDetailItem, TabItem and SudoHeadData's nested item types extend it.
 */
package com.solnofen.android.entity;

/**
 * 可点击的配置项: 图片 img, 动作 act, 上报用的 id
 */
public class BaseClickItem {

    private String img;
    private String act;
    private int id;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
