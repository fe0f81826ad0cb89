/*
 * A generic response envelope that pairs an int code and a message string with a data payload
 * whose type T the caller fixes. data stays null until set.
 */
package com.solnofen.android.entity;

/**
 * 服务器返回的统一外层: code 0 为成功, msg 为提示, data 为具体数据
 */
public class GenericEntity<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
