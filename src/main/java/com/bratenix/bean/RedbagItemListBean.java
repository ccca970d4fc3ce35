/*
 * Holds the coupons; list is null if the wrapped JSON lacks the list key.
 */
package com.bratenix.bean;

import java.util.List;

/**
 * Wraps the bare array of coupon/receiveList as {"list": [...]}.
 */
public class RedbagItemListBean {

    private List<RedbagItemBeanFormer> list;

    public List<RedbagItemBeanFormer> getList() {
        return list;
    }
}
