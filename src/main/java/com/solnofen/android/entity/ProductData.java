/*
 * Carries pageNo, pageSize, the attach string and the ProductItem list of one page. pageNo and
 * pageSize read 0 when absent, while attach and dataList stay null, so a null attach is told apart
 * from an empty string only by a null check.
 */
package com.solnofen.android.entity;

import java.util.List;

/**
 * 商品列表的一页; attach 是下一页要带回的游标
 */
public class ProductData extends BaseData {

    private int pageNo;
    private int pageSize;
    private String attach;
    private List<ProductItem> dataList;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public List<ProductItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<ProductItem> dataList) {
        this.dataList = dataList;
    }
}
