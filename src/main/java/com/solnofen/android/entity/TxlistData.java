package com.solnofen.android.entity;

import java.util.List;

/**
 * 提现记录
 */
public class TxlistData extends BaseData {

    public static class DataBean {

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
        }
    }
}
