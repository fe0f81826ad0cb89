/*
 * Wraps one list of BrandItem with accessors. The list field is package-private, so code in the
 * same package can also read it directly.
 */
package com.solnofen.android.entity;

import java.util.List;

/**
 * 品牌馆分类列表返回实体
 */
public class BrandData extends BaseData {

    /**
     * Null until set; setList stores the given reference, not a copy.
     */
    List<BrandItem> list;

    public List<BrandItem> getList() {
        return list;
    }

    public void setList(List<BrandItem> list) {
        this.list = list;
    }
}
