/*
 * DataBean wraps one AssetData user, which stays null until set.
 */
package com.solnofen.android.entity;

/**
 * 提现页的用户和余额
 */
public class TxusrData extends BaseData {

    public static class DataBean {

        private AssetData user;

        public AssetData getUser() {
            return user;
        }

        public void setUser(AssetData user) {
            this.user = user;
        }
    }
}
