/*
 * DataBean holds the nineyuan list of GroupBean entries, each with a title plus BaseClickItem's
 * image, action and id.
 */
package com.solnofen.android.entity;

import java.util.List;

/**
 * 分类页的九块九入口
 */
public class MultiSortData extends BaseData {

    public static class DataBean {

        private List<GroupBean> nineyuan;

        public List<GroupBean> getNineyuan() {
            return nineyuan;
        }

        public void setNineyuan(List<GroupBean> nineyuan) {
            this.nineyuan = nineyuan;
        }
    }
}
