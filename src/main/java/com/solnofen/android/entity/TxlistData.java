/*
 * Describes the withdrawal history. DataBean wraps a list of DataListBean rows, each holding an
 * amount, a send time and a status. All three are strings, so the status arrives as text rather
 * than a numeric code, and nothing here parses the amount or the time.
 */
package com.solnofen.android.entity;

import java.util.List;

/**
 * 提现记录
 */
public class TxlistData extends BaseData {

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
            private String amount;    //提现金额
            private String hbSendTime;    //发放时间
            private String hbStatus;    //状态

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getHbSendTime() {
                return hbSendTime;
            }

            public void setHbSendTime(String hbSendTime) {
                this.hbSendTime = hbSendTime;
            }

            public String getHbStatus() {
                return hbStatus;
            }

            public void setHbStatus(String hbStatus) {
                this.hbStatus = hbStatus;
            }
        }
    }
}
