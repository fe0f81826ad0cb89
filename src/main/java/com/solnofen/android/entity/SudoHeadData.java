/*
 * Holds the home configuration in one DataBean: tabs, the lb list, suggestion areas, a floating
 * window item, a boot item, center, top and lower banners, and groups. Every element type extends
 * BaseClickItem, so each carries an image, action and id, and the four nested banner and float
 * types add no fields. CenterFragment shows the center banners that MainActivity keeps and hands a
 * tapped one to its static banner listener.
 */
package com.solnofen.android.entity;

import java.util.List;

/**
 * 首页配置
 */
public class SudoHeadData extends BaseData {

    public static class DataBean {

        private List<TabItem> tabs;
        private List<BaseClickItem> lb;
        private List<SugAreaBean> sugArea;
        /**
         * A single item rather than a list, so at most one floating window is configured; null
         * when absent.
         */
        private FloatWinBean floatWin;
        /**
         * Also a single BaseClickItem, null when absent.
         */
        private BaseClickItem boot;
        /**
         * Typed as CenterBannerBean, which is the type CenterFragment's banner adapter and click
         * listener cast to.
         */
        private List<CenterBannerBean> centerBanner;
        private List<BannerBean> banner;
        private List<BannerDown> bannerDown;
        private List<GroupBean> group;

        public List<TabItem> getTabs() {
            return tabs;
        }

        public void setTabs(List<TabItem> tabs) {
            this.tabs = tabs;
        }

        public List<BaseClickItem> getLb() {
            return lb;
        }

        public void setLb(List<BaseClickItem> lb) {
            this.lb = lb;
        }

        public List<SugAreaBean> getSugArea() {
            return sugArea;
        }

        public void setSugArea(List<SugAreaBean> sugArea) {
            this.sugArea = sugArea;
        }

        public FloatWinBean getFloatWin() {
            return floatWin;
        }

        public void setFloatWin(FloatWinBean floatWin) {
            this.floatWin = floatWin;
        }

        public BaseClickItem getBoot() {
            return boot;
        }

        public void setBoot(BaseClickItem boot) {
            this.boot = boot;
        }

        public List<CenterBannerBean> getCenterBanner() {
            return centerBanner;
        }

        public void setCenterBanner(List<CenterBannerBean> centerBanner) {
            this.centerBanner = centerBanner;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<BannerDown> getBannerDown() {
            return bannerDown;
        }

        public void setBannerDown(List<BannerDown> bannerDown) {
            this.bannerDown = bannerDown;
        }

        public List<GroupBean> getGroup() {
            return group;
        }

        public void setGroup(List<GroupBean> group) {
            this.group = group;
        }

        /**
         * These four subclasses add nothing, so their instances differ from plain BaseClickItem
         * only in type.
         */
        public static class CenterBannerBean extends BaseClickItem {
        }

        public static class FloatWinBean extends BaseClickItem {
        }

        public static class BannerBean extends BaseClickItem {
        }

        public static class BannerDown extends BaseClickItem {
        }
    }
}
