/*
 * Holds the app configuration: colors and a splash string at the top, a nested PageItem, and lists
 * of TabItem, QQGroupItem and String, with field names matching the keys in the sample below.
 * Getters return the very list or object reference the field holds, and setters store the
 * reference they receive, so a caller that edits a returned list changes this object's state.
 */
package com.solnofen.android.entity;

import java.util.List;

/**
 * Config
 */

public class ConfigItem {
    /**
     * valid : true
     * seq : 1
     * bgColor : #666666
     * textNormalColor : #666666
     * textFocusColor : #666666
     * tabs : [{"menuText":"首页","seq":1,"icon":"@img/shouye.png","iconFocus":"@img/shouye.png","icon4x":"@img/shouye.png","iconFocus4x":"@img/shouye.png","iconFocusColor":"#E4393C","page":"home"},{"menuText":"分类","seq":2,"icon":"@img/shouye.png","iconFocus":"@img/shouye.png","icon4x":"@img/shouye.png","iconFocus4x":"@img/shouye.png","iconFocusColor":"#E4393C","page":"cate"},{"menuText":"购物车","seq":3,"icon":"@img/shouye.png","iconFocus":"@img/shouye.png","icon4x":"@img/shouye.png","iconFocus4x":"@img/shouye.png","iconFocusColor":"#E4393C","page":"cart"},{"menuText":"订单","seq":4,"icon":"@img/shouye.png","iconFocus":"@img/shouye.png","icon4x":"@img/shouye.png","iconFocus4x":"@img/shouye.png","iconFocusColor":"#E4393C","page":"orders"},{"menuText":"我","seq":5,"icon":"@img/shouye.png","iconFocus":"@img/shouye.png","icon4x":"@img/shouye.png","iconFocus4x":"@img/shouye.png","iconFocusColor":"#E4393C","page":"user"}]
     * qqgroup : [{"qqKey":"","qqGroupNum":""}]
     * splash : (image url)
     * page : {"appShareSel":"appShareSel","inviteCode":"inviteCode","masterAssert":"masterAssert","dailySign":"dailySign","bindPhone":"bindPhone","assetDetail":"assetDetail","itemSearch":"itemSearch","itemDetail":"itemDetail","newerguide":"newerguide","couponguide":"couponguide","visithis":"visithis","favorites":"favorites","itemcoupon":"itemcoupon","itemShareSnap":"itemShareSnap","orderAll":"orderAll","orderChecking":"orderChecking","orderDone":"orderDone","orderRefund":"orderRefund","userLogOff":"userLogOff"}
     * ecrUnit : 元
     * tpItemUrls : ["http://item.taobao.com","http://taobao.com/item.htm"],
     * incoExcLabName : 可提现收益
     */

    private boolean valid;
    /**
     * Top-level order value; each sample tab carries its own seq as well, which this field does
     * not affect.
     */
    private int seq;
    /**
     * Colors stay strings like #666666, as in the sample; nothing here turns them into color
     * values.
     */
    private String bgColor;
    private String textNormalColor;
    private String textFocusColor;
    /**
     * Kept as a raw string; this class does not load or check it.
     */
    private String splash;
    /**
     * Nested holder whose sample values each equal their own key, for example itemDetail :
     * itemDetail.
     */
    private PageItem page;
    private String ecrUnit;
    /**
     * Each sample tab names a page such as home, cate or cart; list order is kept as stored, and
     * nothing here sorts by seq.
     */
    private List<TabItem> tabs;
    private List<QQGroupItem> qqgroup;
    /**
     * List of item address strings; nothing here matches, trims or checks them.
     */
    private List<String> tpItemUrls;
    private String incoExcLabName;

    /**
     * valid is a primitive, so a new object reads false until setValid(true) is called.
     */
    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getTextNormalColor() {
        return textNormalColor;
    }

    public void setTextNormalColor(String textNormalColor) {
        this.textNormalColor = textNormalColor;
    }

    public String getTextFocusColor() {
        return textFocusColor;
    }

    public void setTextFocusColor(String textFocusColor) {
        this.textFocusColor = textFocusColor;
    }

    public List<TabItem> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabItem> tabs) {
        this.tabs = tabs;
    }

    public List<QQGroupItem> getQqgroup() {
        return qqgroup;
    }

    public void setQqgroup(List<QQGroupItem> qqgroup) {
        this.qqgroup = qqgroup;
    }

    public String getSplash() {
        return splash;
    }

    public void setSplash(String splash) {
        this.splash = splash;
    }

    public PageItem getPage() {
        return page;
    }

    public void setPage(PageItem page) {
        this.page = page;
    }

    public String getEcrUnit() {
        return ecrUnit;
    }

    public void setEcrUnit(String ecrUnit) {
        this.ecrUnit = ecrUnit;
    }


    /**
     * Returns the stored list itself, or null if setTpItemUrls was never called.
     */
    public List<String> getTpItemUrls() {
        return tpItemUrls;
    }

    public void setTpItemUrls(List<String> tpItemUrls) {
        this.tpItemUrls = tpItemUrls;
    }

    public String getIncoExcLabName() {
        return incoExcLabName;
    }

    public void setIncoExcLabName(String incoExcLabName) {
        this.incoExcLabName = incoExcLabName;
    }

}
