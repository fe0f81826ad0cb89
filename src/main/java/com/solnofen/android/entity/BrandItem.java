/*
 * Holds one entry's icon, kw, clickType, clickUrl, pcode and a nested BrandParamItem, with getters
 * and setters only. clickType is a String rather than an enum, so any value is accepted here, and
 * nothing ties clickUrl to it.
 */
package com.solnofen.android.entity;

public class BrandItem {

    private String icon;
    private String kw;
    private String clickType;
    private String clickUrl;
    private String pcode;
    /**
     * Null unless set; it is returned as the stored object, not a copy.
     */
    private BrandParamItem param;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getKw() {
        return kw;
    }

    public void setKw(String kw) {
        this.kw = kw;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public BrandParamItem getParam() {
        return param;
    }

    public void setParam(BrandParamItem param) {
        this.param = param;
    }
}
