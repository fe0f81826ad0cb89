package com.solnofen.android.entity;

import java.util.List;

/**
 * 收益流水
 */
public class MoneyData extends BaseData {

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
