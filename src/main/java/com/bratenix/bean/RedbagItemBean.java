/*
 * shareUrl can only be read and isShow can only be written, so nothing in this class reads isShow
 * back.
 */
package com.bratenix.bean;

/**
 * The "activity" object of web/coupon/getActivity. isShow is set locally.
 */
public class RedbagItemBean {

    private String shareUrl;
    private int isShow;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
