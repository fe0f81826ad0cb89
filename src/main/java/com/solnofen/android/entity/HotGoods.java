/*
 * Holds one shared-material item: an int source, a string id, an action string, its text and its
 * image list. The id is a string here, unlike ProductItem's long id. source reads 0 when unset,
 * and imgs stays null rather than empty.
 */
package com.solnofen.android.entity;

import java.util.List;

/**
 * 朋友圈素材商品
 */
public class HotGoods {

    private int source;
    private String id;
    private String act;
    private String content;     //素材文案
    private List<String> imgs;  //素材图片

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
