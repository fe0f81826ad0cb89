/*
 * Holds a user's asset summary: three income values kept as strings and two counts kept as ints,
 * each with a plain getter and setter.
 */
package com.solnofen.android.entity;

/**
 * 用户资产
 */
public class UserAssetItem {
    /**
     * "remainIncomeString":"返利",
     * "totalIncomeString":"冻结",
     * "willIncomeString":"申请",
     * "apprenticeCount":"0",
     * "apprenticeOrderCount":"0"
     */
    private String remainIncomeString;
    /**
     * The income values are strings, so this class does no arithmetic or formatting on them; each
     * is null until set.
     */
    private String totalIncomeString;
    private String willIncomeString;
    /**
     * These counts are primitives, so a new object reads 0 for both, and the setters accept any
     * int, negative values included.
     */
    private int apprenticeCount;
    private int apprenticeOrderCount;

    public String getRemainIncomeString() {
        return remainIncomeString;
    }

    public void setRemainIncomeString(String remainIncomeString) {
        this.remainIncomeString = remainIncomeString;
    }

    public String getTotalIncomeString() {
        return totalIncomeString;
    }

    public void setTotalIncomeString(String totalIncomeString) {
        this.totalIncomeString = totalIncomeString;
    }

    public String getWillIncomeString() {
        return willIncomeString;
    }

    public void setWillIncomeString(String willIncomeString) {
        this.willIncomeString = willIncomeString;
    }

    public int getApprenticeCount() {
        return apprenticeCount;
    }

    public void setApprenticeCount(int apprenticeCount) {
        this.apprenticeCount = apprenticeCount;
    }

    public int getApprenticeOrderCount() {
        return apprenticeOrderCount;
    }

    public void setApprenticeOrderCount(int apprenticeOrderCount) {
        this.apprenticeOrderCount = apprenticeOrderCount;
    }
}
