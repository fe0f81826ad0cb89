/*
 * Holds a list of PicBean, each pairing a picture URL with an action string. The list and every
 * field stay null until set, so an absent list is null rather than empty.
 */
package com.solnofen.android.entity;

import java.util.List;

/**
 * 搜索页的热门图片
 */
public class HotBean {

    private List<PicBean> pic;

    public List<PicBean> getPic() {
        return pic;
    }

    public void setPic(List<PicBean> pic) {
        this.pic = pic;
    }

    public static class PicBean {

        private String picUrl;
        private String act;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getAct() {
            return act;
        }

        public void setAct(String act) {
            this.act = act;
        }
    }
}
