/*
 * Data for the discover page: a banner list and an item list. All entries are BaseClickItem, so
 * each one has the act that AppRouter.openClickItem follows.
 */
package com.solnofen.android.entity;

import java.util.List;

/**
 * 发现页
 */
public class ActNewData extends BaseData {

    public static class DataBean {

        private List<BannerBean> banner;
        private List<BaseClickItem> items;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<BaseClickItem> getItems() {
            return items;
        }

        public void setItems(List<BaseClickItem> items) {
            this.items = items;
        }

        /**
         * Adds no fields; it only gives the banner entries their own type.
         */
        public static class BannerBean extends BaseClickItem {
        }
    }
}
