/*
 * Holds one category record in plain fields, each read and written only through its own getter and
 * setter; toString joins every field into a single line.
 */
package com.solnofen.android.entity;

/**
 * 分类
 */
public class CateItem {
    /**
     * id : 1
     * name : 1
     * desp : 1
     * icon : 1
     * status : 0
     * parentCateId : 1
     * itemQryParams : 1
     * subsetQryParams : 1
     * subsetDispStyle : 1
     */

    private int id;
    private String name;
    private String desp;
    private String icon;
    /**
     * Any int is accepted by setStatus; nothing here limits it to the listed codes, and a new
     * object starts at 0.
     */
    private int status;          //0:禁用 1：一级分类【显示】 2：一级分类不显示，末级分类显示
    /**
     * Links to another category by id; as a primitive it reads 0 when never set, never null.
     */
    private int parentCateId;
    /**
     * These three strings are stored as given; this class neither parses nor checks them, and each
     * is null until set.
     */
    private String itemQryParams;
    private String subsetQryParams;
    private String subsetDispStyle;

    /**
     * id is a primitive too, so getId returns 0 until setId runs.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getParentCateId() {
        return parentCateId;
    }

    public void setParentCateId(int parentCateId) {
        this.parentCateId = parentCateId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getItemQryParams() {
        return itemQryParams;
    }

    public void setItemQryParams(String itemQryParams) {
        this.itemQryParams = itemQryParams;
    }

    public String getSubsetQryParams() {
        return subsetQryParams;
    }

    public void setSubsetQryParams(String subsetQryParams) {
        this.subsetQryParams = subsetQryParams;
    }

    public String getSubsetDispStyle() {
        return subsetDispStyle;
    }

    public void setSubsetDispStyle(String subsetDispStyle) {
        this.subsetDispStyle = subsetDispStyle;
    }

    @Override
    public String toString() {
        // Plain concatenation turns an unset String field into the text null, so an empty record
        // prints name='null', while the int fields print 0.
        return "CateItem{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", desp='" + desp + '\'' +
                ", icon='" + icon + '\'' +
                ", status=" + status +
                ", parentCateId=" + parentCateId +
                ", itemQryParams='" + itemQryParams + '\'' +
                ", subsetQryParams='" + subsetQryParams + '\'' +
                ", subsetDispStyle='" + subsetDispStyle + '\'' +
                '}';
    }
}
