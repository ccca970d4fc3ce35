/*
 * Holds one received coupon with its code, name, value, threshold, expiry, scope type and
 * merchant, all read-only after parsing.
 */
package com.bratenix.bean;

import java.io.Serializable;

/**
 * One coupon of coupon/receiveList. Serializable: sent as the "bratenix_coupon_code" extra.
 */
public class RedbagItemBeanFormer implements Serializable {

    private String code;
    private String expirationDate; //"日期 时间"
    private String merchantName;
    private String name;
    /**
     * Parsed as a double while worth stays a string; a missing value becomes 0.
     */
    private double priceCriteria; //满多少可用
    /**
     * Held as a string, so the codes are the strings "1" and "2" rather than ints.
     */
    private String type; //"1" 通用, "2" 商家专用
    private String worth;

    public String getCode() {
        return code;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getName() {
        return name;
    }

    public double getPriceCriteria() {
        return priceCriteria;
    }

    public String getType() {
        return type;
    }

    public String getWorth() {
        return worth;
    }
}
