/*
 * Extends BaseClickItem, so each entry keeps an image, action and id, and adds four strings:
 * pfIcon, pfName, itemName and itemDesp. All four stay null until set, and no field here is
 * checked or derived.
 */
package com.solnofen.android.entity;

/**
 * 生活服务的一项
 */
public class LifeDetailItem extends BaseClickItem {

    private String pfIcon;
    private String pfName;
    private String itemName;
    private String itemDesp;

    public String getPfIcon() {
        return pfIcon;
    }

    public void setPfIcon(String pfIcon) {
        this.pfIcon = pfIcon;
    }

    public String getPfName() {
        return pfName;
    }

    public void setPfName(String pfName) {
        this.pfName = pfName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemDesp() {
        return itemDesp;
    }

    public void setItemDesp(String itemDesp) {
        this.itemDesp = itemDesp;
    }
}
