/*
 * Single callback handing the implementing screen a list of HomePage.ClassListBean entries to
 * show.
 */
package com.bratenix.view;

import com.bratenix.bean.HomePage;

import java.util.List;

/**
 * First-level class list.
 */
public interface ClassListView2 {
    void showClassList(List<HomePage.ClassListBean> classList);
}
