/*
 * Describes the order list payload. DataBean wraps a list of DataListBean rows, one per order,
 * each holding the item's id, title, source, picture, amounts, shop type, four timestamps and a
 * matched flag. Money values are strings except hbAmount, which is a double, and every time is a
 * string, so nothing in these classes parses or formats them. The outer class extends BaseData
 * without adding fields; DataBean is a separate nested type that no field here refers to.
 */
package com.solnofen.android.entity;

import java.util.List;

/**
 * 订单列表
 */
public class DingdanData extends BaseData {

    public static class DataBean {

        /**
         * Null until set, so a reader has to handle null as well as an empty list.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            /**
             * The item id is kept as a string, so no numeric parsing or overflow can happen in
             * this class.
             */
            private String numIid;
            private String itemTitle;
            /**
             * An int whose values this class leaves uninterpreted; it reads 0 when never set.
             */
            private int itemSource;
            private String pictUrl;
            /**
             * Both amounts are text, so an absent value is null rather than zero.
             */
            private String payAmt;
            private String userShareFee;
            /**
             * The only amount held as a double, so when unset it reads 0.0, while the string
             * amounts read null.
             */
            private double hbAmount;
            private String shopType;
            private String createTime;
            /**
             * createTime, insertTime, settleDate and userSettleTime are all plain strings; any
             * ordering or date arithmetic needs parsing first.
             */
            private String insertTime;
            private String settleDate;
            private String userSettleTime;
            /**
             * An int flag-like value that defaults to 0 when unset; no range is enforced here.
             */
            private int matched;

            public String getNumIid() {
                return numIid;
            }

            public void setNumIid(String numIid) {
                this.numIid = numIid;
            }

            public String getItemTitle() {
                return itemTitle;
            }

            public void setItemTitle(String itemTitle) {
                this.itemTitle = itemTitle;
            }

            public int getItemSource() {
                return itemSource;
            }

            public void setItemSource(int itemSource) {
                this.itemSource = itemSource;
            }

            public String getPictUrl() {
                return pictUrl;
            }

            public void setPictUrl(String pictUrl) {
                this.pictUrl = pictUrl;
            }

            public String getPayAmt() {
                return payAmt;
            }

            public void setPayAmt(String payAmt) {
                this.payAmt = payAmt;
            }

            public String getUserShareFee() {
                return userShareFee;
            }

            public void setUserShareFee(String userShareFee) {
                this.userShareFee = userShareFee;
            }

            public double getHbAmount() {
                return hbAmount;
            }

            public void setHbAmount(double hbAmount) {
                this.hbAmount = hbAmount;
            }

            public String getShopType() {
                return shopType;
            }

            public void setShopType(String shopType) {
                this.shopType = shopType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getInsertTime() {
                return insertTime;
            }

            public void setInsertTime(String insertTime) {
                this.insertTime = insertTime;
            }

            public String getSettleDate() {
                return settleDate;
            }

            public void setSettleDate(String settleDate) {
                this.settleDate = settleDate;
            }

            public String getUserSettleTime() {
                return userSettleTime;
            }

            public void setUserSettleTime(String userSettleTime) {
                this.userSettleTime = userSettleTime;
            }

            public int getMatched() {
                return matched;
            }

            public void setMatched(int matched) {
                this.matched = matched;
            }
        }
    }
}
