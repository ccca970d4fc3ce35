/*
 * Serializable set of parameters for an order being paid: class ids, notify URL, quantity, order
 * number, pay type and way, record id, total price, user id and user token. It does no
 * calculation, so the total price is not derived from the quantity here; a caller must set every
 * field it needs.
 */
package com.bratenix.bean;

import java.io.Serializable;

/**
 * 正在支付的订单信息
 */
public class PayParamesBean implements Serializable {

    /**
     * A single String rather than a list, so the caller decides how several ids are joined.
     */
    private String classIdArray;
    private String notifyUrl;
    private int num;
    private String orderNo;
    /**
     * Both pay fields are free Strings with no check against a fixed set of values.
     */
    private String payType;
    private String payWay;
    private int recordId;
    /**
     * An int, so no fractional amount can be held; the unit is not set by this class.
     */
    private int totalPrice;
    private int userId;
    /**
     * Kept alongside userId so the pair travels together with the order.
     */
    private String userToken;

    public String getClassIdArray() {
        return classIdArray;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public int getNum() {
        return num;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayWay() {
        return payWay;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setClassIdArray(String classIdArray) {
        this.classIdArray = classIdArray;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
