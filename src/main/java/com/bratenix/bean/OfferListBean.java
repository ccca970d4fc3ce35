/*
 * Serializable row for one report record: brand name, image URL, message count, quantity, report
 * cargo id, size, time string and an unread flag. Each setter stores its value unchanged and each
 * getter returns it as set. The list in OfferBean holds these rows.
 */
package com.bratenix.bean;

import java.io.Serializable;

/**
 * 内部具体的内容
 */
public class OfferListBean implements Serializable {

    private String brandName;
    private String imageUrl;
    /**
     * A separate count from num below; this class does not relate the two.
     */
    private int msgNum;
    private int num;
    /**
     * Identifies the report record; it stays 0 if never set.
     */
    private int reportCargoId;
    private String size;
    /**
     * A plain String, so this class does not parse or order the time.
     */
    private String time;
    /**
     * Defaults to false, so a row reads as already read until setIfWeidu(true) is called.
     */
    private boolean ifWeidu; //是否是未读的

    public String getBrandName() {
        return brandName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public int getNum() {
        return num;
    }

    public int getReportCargoId() {
        return reportCargoId;
    }

    public String getSize() {
        return size;
    }

    public String getTime() {
        return time;
    }

    public boolean isIfWeidu() {
        return ifWeidu;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setIfWeidu(boolean ifWeidu) {
        this.ifWeidu = ifWeidu;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setReportCargoId(int reportCargoId) {
        this.reportCargoId = reportCargoId;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
