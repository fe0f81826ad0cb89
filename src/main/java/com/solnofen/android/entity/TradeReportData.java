package com.solnofen.android.entity;

public class TradeReportData extends BaseData {

    /**
     * This is the only field added to BaseData, and it is null until set.
     */
    private String clickUrl;

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}
