package com.solnofen.android.entity;

import java.util.List;

/**
 * 详情data
 */

public class ProductDetailData extends BaseData {

    /**
     * itemInfo is the product itself. recommendInfo holds more products of the same type.
     */
    private ProductItem itemInfo;
    private List<ProductItem> recommendInfo;

    public ProductItem getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(ProductItem itemInfo) {
        this.itemInfo = itemInfo;
    }

    public List<ProductItem> getRecommendInfo() {
        return recommendInfo;
    }

    public void setRecommendInfo(List<ProductItem> recommendInfo) {
        this.recommendInfo = recommendInfo;
    }
}
