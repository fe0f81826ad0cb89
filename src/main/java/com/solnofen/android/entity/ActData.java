/*
 * Data holder pairing one BaseClickItem header with a list of BaseClickItem. It has only getters
 * and setters, and both fields stay null until set.
 */
package com.solnofen.android.entity;

import java.util.List;

/**
 * A header item plus an item list.
 */
public class ActData extends BaseData {
    private BaseClickItem header;


    private List<BaseClickItem> dataList;

    public BaseClickItem getHeader() {
        return header;
    }

    public void setHeader(BaseClickItem header) {
        this.header = header;
    }

    public List<BaseClickItem> getDataList() {
        return dataList;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getDataList.
     */
    public void setDataList(List<BaseClickItem> dataList) {
        this.dataList = dataList;
    }
}
