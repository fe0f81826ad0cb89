/*
 * Gathers the content of one share: title, description, icon and URL strings, an sid, the int
 * platform, type, showLogo and source, an optional ProductItem and an optional Bitmap. Each field
 * is set on its own and none is required here, so a share may carry a product, a picture, both or
 * neither. The Bitmap is held by reference, so its pixels stay in memory for as long as this
 * object is reachable.
 */
package com.solnofen.android.entity;

import android.graphics.Bitmap;

/**
 * 一次分享的内容
 */
public class SsData {

    private String title;
    private String desp;
    private String icon;
    private String url;
    private String sid;
    /**
     * platform, type and source are ints whose values this class leaves uninterpreted; each reads
     * 0 when unset.
     */
    private int platform;
    private int type;
    /**
     * An int rather than a boolean, so values other than 0 and 1 can be stored and nothing here
     * restricts them.
     */
    private int showLogo;
    private int source;
    private ProductItem item;
    private Bitmap pic;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShowLogo() {
        return showLogo;
    }

    public void setShowLogo(int showLogo) {
        this.showLogo = showLogo;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public ProductItem getItem() {
        return item;
    }

    public void setItem(ProductItem item) {
        this.item = item;
    }

    public Bitmap getPic() {
        return pic;
    }

    public void setPic(Bitmap pic) {
        this.pic = pic;
    }
}
