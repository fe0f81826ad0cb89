package com.solnofen.android.entity;

/**
 * 登录用户
 */
public class UserData extends BaseData {

    private String token;
    private boolean tmpToken;
    private int sex;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isTmpToken() {
        return tmpToken;
    }

    public void setTmpToken(boolean tmpToken) {
        this.tmpToken = tmpToken;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
