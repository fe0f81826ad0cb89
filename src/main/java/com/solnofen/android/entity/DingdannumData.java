/*
 * Carries per-status order counts in DataBean: complete, processing, expired and refund.
 * CenterFragment puts these four counts, in that order, into its order-row labels, and shows plain
 * labels when it has no DataBean. Every count is an int and reads 0 when unset.
 */
package com.solnofen.android.entity;

/**
 * 各状态的订单数
 */
public class DingdannumData extends BaseData {

    public static class DataBean {

        private int completeNum;
        private int processingNum;
        private int expiredNum;
        private int refundNum;

        public int getCompleteNum() {
            return completeNum;
        }

        public void setCompleteNum(int completeNum) {
            this.completeNum = completeNum;
        }

        public int getProcessingNum() {
            return processingNum;
        }

        public void setProcessingNum(int processingNum) {
            this.processingNum = processingNum;
        }

        public int getExpiredNum() {
            return expiredNum;
        }

        public void setExpiredNum(int expiredNum) {
            this.expiredNum = expiredNum;
        }

        public int getRefundNum() {
            return refundNum;
        }

        public void setRefundNum(int refundNum) {
            this.refundNum = refundNum;
        }
    }
}
