/*
 * Maps each named entry to a string, with one field, getter and setter per key in the sample
 * below; in that sample every value equals its key, for example orderDone : orderDone. The two
 * fields yhxy and kfzx also have accessors but are absent from the sample. All fields are Strings,
 * null until set, and each setter changes only its own field.
 */
package com.solnofen.android.entity;

/**
 * Page
 */

public class PageItem {

    /**
     * appShareSel : appShareSel
     * inviteCode : inviteCode
     * masterAssert : masterAssert
     * dailySign : dailySign
     * bindPhone : bindPhone
     * assetDetail : assetDetail
     * itemSearch : itemSearch
     * itemDetail : itemDetail
     * newerguide : newerguide
     * couponguide : couponguide
     * visithis : visithis
     * favorites : favorites
     * itemcoupon : itemcoupon
     * itemShareSnap : itemShareSnap
     * orderAll : orderAll
     * orderChecking : orderChecking
     * orderDone : orderDone
     * orderRefund : orderRefund
     * userLogOff : userLogOff
     * memGrade : memGrade
     */

    private String appShareSel;
    /**
     * A caller reading an entry that was never set gets null rather than an empty string, so the
     * value must be checked before use.
     */
    private String inviteCode;
    private String masterAssert;
    private String dailySign;
    private String bindPhone;
    private String assetDetail;
    /**
     * itemSearch, itemDetail, itemcoupon and itemShareSnap are separate fields; setting one leaves
     * the others unchanged.
     */
    private String itemSearch;
    private String itemDetail;
    private String newerguide;
    private String couponguide;
    private String visithis;
    private String favorites;
    private String itemcoupon;
    private String itemShareSnap;
    /**
     * The four order entries, orderAll, orderChecking, orderDone and orderRefund, are held on
     * their own; nothing here links or orders them.
     */
    private String orderAll;
    private String orderChecking;
    private String orderDone;
    private String orderRefund;
    private String userLogOff;
    private String memGrade;

    /**
     * yhxy and kfzx sit outside the sample list; like the rest, they are plain strings, null until
     * set.
     */
    private String yhxy;
    private String kfzx;

    /**
     * Their accessors come first in the class, ahead of the sample keys; member order in Java does
     * not change behavior.
     */
    public String getKfzx() {
        return kfzx;
    }

    public void setKfzx(String kfzx) {
        this.kfzx = kfzx;
    }

    public String getYhxy() {
        return yhxy;
    }

    public void setYhxy(String yhxy) {
        this.yhxy = yhxy;
    }

    public String getItemShareSnap() {
        return itemShareSnap;
    }

    public void setItemShareSnap(String itemShareSnap) {
        this.itemShareSnap = itemShareSnap;
    }

    public String getItemcoupon() {
        return itemcoupon;
    }

    /**
     * The userLogOff accessors sit between the itemcoupon getter and setter; this split has no
     * effect, as both itemcoupon methods still touch only that field.
     */
    public String getUserLogOff() {
        return userLogOff;
    }

    public void setUserLogOff(String userLogOff) {
        this.userLogOff = userLogOff;
    }

    public void setItemcoupon(String itemcoupon) {
        this.itemcoupon = itemcoupon;
    }

    public String getFavorites() {
        return favorites;
    }

    public void setFavorites(String favorites) {
        this.favorites = favorites;
    }

    public String getVisithis() {
        return visithis;
    }

    public void setVisithis(String visithis) {
        this.visithis = visithis;
    }

    public String getCouponguide() {
        return couponguide;
    }

    public void setCouponguide(String couponguide) {
        this.couponguide = couponguide;
    }

    public String getNewerguide() {
        return newerguide;
    }

    public void setNewerguide(String newerguide) {
        this.newerguide = newerguide;
    }

    public String getItemDetail() {
        return itemDetail;
    }

    public void setItemDetail(String itemDetail) {
        this.itemDetail = itemDetail;
    }

    public String getItemSearch() {
        return itemSearch;
    }

    public void setItemSearch(String itemSearch) {
        this.itemSearch = itemSearch;
    }

    public String getAssetDetail() {
        return assetDetail;
    }

    public void setAssetDetail(String assetDetail) {
        this.assetDetail = assetDetail;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getDailySign() {
        return dailySign;
    }

    public void setDailySign(String dailySign) {
        this.dailySign = dailySign;
    }

    /**
     * appShareSel and inviteCode lead the sample, yet their accessors come late here; each still
     * reads and writes only its own field.
     */
    public String getAppShareSel() {
        return appShareSel;
    }

    public void setAppShareSel(String appShareSel) {
        this.appShareSel = appShareSel;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }


    /**
     * Each order getter returns the stored string reference unchanged.
     */
    public String getOrderAll() {
        return orderAll;
    }

    public void setOrderAll(String orderAll) {
        this.orderAll = orderAll;
    }

    public String getOrderChecking() {
        return orderChecking;
    }

    public void setOrderChecking(String orderChecking) {
        this.orderChecking = orderChecking;
    }

    public String getOrderDone() {
        return orderDone;
    }

    public void setOrderDone(String orderDone) {
        this.orderDone = orderDone;
    }

    public String getOrderRefund() {
        return orderRefund;
    }

    public void setOrderRefund(String orderRefund) {
        this.orderRefund = orderRefund;
    }

    public String getMasterAssert() {
        return masterAssert;
    }

    public void setMasterAssert(String masterAssert) {
        this.masterAssert = masterAssert;
    }

    /**
     * memGrade closes the sample list and has the same self-named value there.
     */
    public String getMemGrade() {
        return memGrade;
    }

    public void setMemGrade(String memGrade) {
        this.memGrade = memGrade;
    }
}
