/*
 * Serializable wrapper holding the list of OfferListBean report records, stored and returned as
 * the same reference.
 */
package com.bratenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 外层实体类，报货记录
 */
public class OfferBean implements Serializable {

    private List<OfferListBean> list;

    public List<OfferListBean> getList() {
        return list;
    }

    public void setList(List<OfferListBean> list) {
        this.list = list;
    }
}
