/*
 * Supplies the page number to request, and receives the empty-state flag and the contacts of that
 * page.
 */
package com.bratenix.view;

import com.bratenix.bean.ContactsBean;

import java.util.List;

/**
 * Contact list loaded by ContactsPresenter.
 */
public interface ContactsView {
    int getPageNo();
    void setEmptyState(boolean isEmpty);
    void onContactsLoaded(List<ContactsBean> dataList);
}
