/*
 * Holds two strings, copyCode and tbkPwd, each stored and returned as given and null until set.
 */
package com.solnofen.android.entity;

/**
 * 淘宝口令
 */
public class TbPassWord {

    private String copyCode;

    private String tbkPwd;

    public String getCopyCode() {
        return copyCode;
    }

    public void setCopyCode(String copyCode) {
        this.copyCode = copyCode;
    }

    public String getTbkPwd() {
        return tbkPwd;
    }

    public void setTbkPwd(String tbkPwd) {
        this.tbkPwd = tbkPwd;
    }
}
