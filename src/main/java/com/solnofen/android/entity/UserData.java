/*
 * Holds the logged-in user: a token with the tmpToken flag, sex, id, mobile, nickname, avatar,
 * invite code and the wxBound flag. CenterFragment reads it from UserStore to fill its panel.
 * After a successful gender change it sets sex, writes the record back and posts event 3. The int
 * sex is turned into a label by GenderDialog.labelOf.
 */
package com.solnofen.android.entity;

/**
 * 登录用户
 */
public class UserData extends BaseData {

    private String token;
    private boolean tmpToken;
    /**
     * CenterFragment only stores a non-zero picker choice here, and only after the server accepts
     * it.
     */
    private int sex;
    private int id;
    private String mobile;
    private String nickName;
    private String avatar;
    /**
     * CenterFragment formats this into the invite-code label and copies it to the clipboard.
     */
    private String inviteCode;
    private boolean wxBound;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public boolean isWxBound() {
        return wxBound;
    }

    public void setWxBound(boolean wxBound) {
        this.wxBound = wxBound;
    }
}
