/*
 * Extends BaseData with one clickUrl string, which stays null until setClickUrl is called.
 */
package com.solnofen.android.entity;

public class TradeReportData extends BaseData {

    private String clickUrl;

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}
