/*
 * Holds one search's sort type and filters: a sort type int, the jdOwner and withCoupon flags and
 * an int price range. A fresh instance has sortType 0, both flags false and both bounds 0. Nothing
 * here checks that minPrice is at most maxPrice, so a range such as 100 to 10 passes through
 * unchanged.
 */
package com.solnofen.android.entity;

/**
 * 搜索结果的排序和筛选条件
 */
public class SortProductBean {

    private int sortType;
    private boolean jdOwner;
    private boolean withCoupon;
    private int minPrice;
    private int maxPrice;

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public boolean isJdOwner() {
        return jdOwner;
    }

    public void setJdOwner(boolean jdOwner) {
        this.jdOwner = jdOwner;
    }

    public boolean isWithCoupon() {
        return withCoupon;
    }

    public void setWithCoupon(boolean withCoupon) {
        this.withCoupon = withCoupon;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }
}
