/*
 * Serializable holder for a single list of AutonomyBrandListBean entries, stored and returned as
 * the same reference with no copying.
 */
package com.bratenix.bean;

import java.io.Serializable;
import java.util.List;

public class AutonomyBrandBean implements Serializable {

    private List<AutonomyBrandListBean> list;

    public List<AutonomyBrandListBean> getList() {
        return list;
    }

    public void setList(List<AutonomyBrandListBean> list) {
        this.list = list;
    }
}
