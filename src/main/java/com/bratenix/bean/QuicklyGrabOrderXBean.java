/*
 * Holds one grab-order report as parsed by Gson: brand and size as text, a cargo id, an image URL,
 * a quantity, a remark and the reporter's nickname, all read-only after parsing.
 */
package com.bratenix.bean;

/**
 * One element of "reports" in the grabOrderShow replies.
 */
public class QuicklyGrabOrderXBean {

    private String brand;
    private int cargoId;
    private String imageUrl;
    private int num;
    private String remark;
    private String size;
    private String usernickname;

    public String getBrand() {
        return brand;
    }

    public int getCargoId() {
        return cargoId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getNum() {
        return num;
    }

    public String getRemark() {
        return remark;
    }

    public String getSize() {
        return size;
    }

    public String getUsernickname() {
        return usernickname;
    }
}
