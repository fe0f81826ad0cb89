/*
 * Holds one product: a long id, title, int source, picture URL, a newPub flag, sale and user
 * types, a coupon value, two prices, shop title and volume. Prices are strings while couponValue
 * is a double, so comparing or subtracting prices needs parsing first, and couponValue reads 0.0
 * when absent. SsData keeps a ProductItem so a share can carry the product it is about.
 */
package com.solnofen.android.entity;

/**
 * 商品
 */
public class ProductItem {

    /**
     * A long, unlike HotGoods' string id and BaseClickItem's int id, so ids cannot be passed
     * between these types without conversion.
     */
    private long id;
    private String title;
    private int source;
    private String spePictUrl;
    private boolean newPub;
    private int fs;
    private int saleType;
    /**
     * A double, so a missing coupon reads 0.0 and cannot be told apart from an explicit zero.
     */
    private double couponValue;
    /**
     * Both prices are kept as text exactly as set; no rounding or currency handling happens here.
     */
    private String sellPrice;
    private String origPrice;
    private int userType;
    private String ecr;
    private String shopTitle;
    /**
     * An int that reads 0 when unset.
     */
    private int volume;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getSpePictUrl() {
        return spePictUrl;
    }

    public void setSpePictUrl(String spePictUrl) {
        this.spePictUrl = spePictUrl;
    }

    public boolean isNewPub() {
        return newPub;
    }

    public void setNewPub(boolean newPub) {
        this.newPub = newPub;
    }

    public int getFs() {
        return fs;
    }

    public void setFs(int fs) {
        this.fs = fs;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public double getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(double couponValue) {
        this.couponValue = couponValue;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getOrigPrice() {
        return origPrice;
    }

    public void setOrigPrice(String origPrice) {
        this.origPrice = origPrice;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getEcr() {
        return ecr;
    }

    public void setEcr(String ecr) {
        this.ecr = ecr;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
