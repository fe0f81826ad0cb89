/*
 * DataBean carries a nickname and a head image URL as strings. Both stay null until set, so a
 * caller that shows them has to handle null.
 */
package com.solnofen.android.entity;

/**
 * 绑定的微信用户
 */
public class TxwexinData extends BaseData {

    public static class DataBean {

        private String nickname;
        private String headimgurl;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }
    }
}
