/*
 * Holds one top-level category with its subcategories. DataBean pairs a CateItem with a list of
 * SubCatesBean, and SubCatesBean adds nothing to CateItem, so each subcategory has the same fields
 * as its parent.
 */
package com.solnofen.android.entity;

import java.util.List;

/**
 * 全部分类: 一级分类和它的子分类
 */
public class AllClassItem {

    public static class DataBean {

        private CateItem cate;
        private List<SubCatesBean> subCates;

        public CateItem getCate() {
            return cate;
        }

        public void setCate(CateItem cate) {
            this.cate = cate;
        }

        public List<SubCatesBean> getSubCates() {
            return subCates;
        }

        public void setSubCates(List<SubCatesBean> subCates) {
            this.subCates = subCates;
        }

        /**
         * An empty subclass, so a subcategory is typed apart from its parent while reading exactly
         * the same fields.
         */
        public static class SubCatesBean extends CateItem {
        }
    }
}
