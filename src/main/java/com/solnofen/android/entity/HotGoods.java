package com.solnofen.android.entity;

/**
 * 朋友圈素材商品
 */
public class HotGoods {

    private int source;
    private String id;
    private String act;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }
}
