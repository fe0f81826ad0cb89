/*
 * Describes one page of the income ledger. DataBean wraps a list of DataListBean rows, each
 * holding a description, an amount string and a time string. The sign is kept inside the amount
 * text, so no separate field marks direction, and nothing here turns it into a number.
 */
package com.solnofen.android.entity;

import java.util.List;

/**
 * 收益流水
 */
public class MoneyData extends BaseData {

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
            private String desp;    //说明
            private String amount;    //金额, 如 +1.50
            private String insertTime;    //时间

            public String getDesp() {
                return desp;
            }

            public void setDesp(String desp) {
                this.desp = desp;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getInsertTime() {
                return insertTime;
            }

            public void setInsertTime(String insertTime) {
                this.insertTime = insertTime;
            }
        }
    }
}
