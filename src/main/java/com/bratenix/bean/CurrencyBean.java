/*
 * Serializable response shared by several calls: a success flag, a message, a string payload and
 * an int code. getMsg is the one accessor that does more than return its field.
 */
package com.bratenix.bean;

import java.io.Serializable;

/**
 * 通用返回类
 */
public class CurrencyBean implements Serializable {

    private boolean ifsuccess = false;
    private String msg;
    private String data;
    private int code;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    /**
     * When ifsuccess is true, this overwrites msg with the fixed text 添加成功 before returning it, so
     * any message passed to setMsg is replaced once getMsg is called on a success.
     */
    public String getMsg() {
        if (isIfsuccess()) {
            msg = "添加成功";
        }
        return msg;
    }

    public boolean isIfsuccess() {
        return ifsuccess;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIfsuccess(boolean ifsuccess) {
        this.ifsuccess = ifsuccess;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
