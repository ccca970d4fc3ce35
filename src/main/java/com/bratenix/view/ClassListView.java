/*
 * Single callback through which the implementing screen receives and shows a list of
 * ServiceProviderBean.ListBean classes.
 */
package com.bratenix.view;

import com.bratenix.bean.ServiceProviderBean;

import java.util.List;

/**
 * Parent class list of the user class manager.
 */
public interface ClassListView {
    void showClasses(List<ServiceProviderBean.ListBean> list);
}
