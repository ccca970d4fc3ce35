/*
 * Holds the reported cargo entries; list is null when the reply omits it.
 */
package com.bratenix.bean;

import java.util.List;

/**
 * Reply of cargo/supporterReportCargoApi.
 */
public class ReportCargoBean {

    private List<ReportCargoListBean> list;

    public List<ReportCargoListBean> getList() {
        return list;
    }
}
