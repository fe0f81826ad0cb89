/*
 * Response holder grouping a list of BaseClickItem, an AreaRankParentItem with four positioned
 * items, an AreaRemindItem and one more BaseClickItem. It has only accessors and performs no
 * checks, so any field may be null.
 */
package com.solnofen.android.entity;

import java.util.List;

/**
 * 专区页返回数据
 */
public class AreaHeadData extends BaseData {
    private List<BaseClickItem> lb;
    private AreaRankParentItem sugArea;
    private AreaRemindItem remindWin;
    /**
     * recommendItems holds a single BaseClickItem, not a list, despite its plural name.
     */
    private BaseClickItem recommendItems;

    public List<BaseClickItem> getLb() {
        return lb;
    }

    public void setLb(List<BaseClickItem> lb) {
        this.lb = lb;
    }

    public AreaRankParentItem getSugArea() {
        return sugArea;
    }

    public void setSugArea(AreaRankParentItem sugArea) {
        this.sugArea = sugArea;
    }

    public AreaRemindItem getRemindWin() {
        return remindWin;
    }

    public void setRemindWin(AreaRemindItem remindWin) {
        this.remindWin = remindWin;
    }

    public BaseClickItem getRecommendItems() {
        return recommendItems;
    }

    public void setRecommendItems(BaseClickItem recommendItems) {
        this.recommendItems = recommendItems;
    }
}
