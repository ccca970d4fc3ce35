/*
 * Serializable result of creating an order: a success flag, a message, a return URL, an order
 * number and an int record id, each set and read through plain accessors.
 */
package com.bratenix.bean;

import java.io.Serializable;

public class GenerateOrderBean implements Serializable {

    private boolean ifsuccess;
    private String msg;
    /**
     * Read and written only through getNotifyUrl and setNotifyUrl, so a mapper that matches
     * accessor names sees notifyUrl, not retUrl.
     */
    private String retUrl;
    private String orderNo;
    private int recordId;

    public String getMsg() {
        return msg;
    }

    public String getNotifyUrl() {
        return retUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getRecordId() {
        return recordId;
    }

    public boolean isIfsuccess() {
        return ifsuccess;
    }

    public void setIfsuccess(boolean ifsuccess) {
        this.ifsuccess = ifsuccess;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.retUrl = notifyUrl;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }
}
