/*
 * Holds the result of checking a coupon: its code, name, value, threshold, status, creation and
 * expiry dates and the owner's mobile, plus the ifsuccess flag and message.
 */
package com.bratenix.bean;

/**
 * Reply of coupon/sendInfoByAndroid. code "505"/"506" is an error, msg then says why.
 */
public class UseDetilsAfl {

    private String code;
    private String createDate;
    private String expirationDate;
    /**
     * Also false when the field is missing, because Gson leaves the boolean at its default.
     */
    private boolean ifsuccess; //false 已使用
    private String msg;
    private String name;
    /**
     * A string here, unlike the double threshold in RedbagItemBeanFormer.
     */
    private String priceCriteria;
    private String status;
    private String userMobile;
    private String worth;

    public String getCode() {
        return code;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getPriceCriteria() {
        return priceCriteria;
    }

    public String getStatus() {
        return status;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getWorth() {
        return worth;
    }

    public boolean isIfsuccess() {
        return ifsuccess;
    }
}
