/*
 * Extends BaseData with a list of CateItem entries and a background color string. Both stay null
 * until set.
 */
package com.solnofen.android.entity;

import java.util.List;

/**
 * 子分类列表
 */
public class CateData extends BaseData {

    private List<CateItem> list;
    private String bgColor;

    public List<CateItem> getList() {
        return list;
    }

    public void setList(List<CateItem> list) {
        this.list = list;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }
}
