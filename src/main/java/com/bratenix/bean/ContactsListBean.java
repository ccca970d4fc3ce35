/*
 * Wraps the reply's contact list; list stays null when the reply lacks that field.
 */
package com.bratenix.bean;

import java.util.List;

/**
 * Reply of user_relation/followList and user_relation/fansList.
 */
public class ContactsListBean {

    private List<ContactsBean> list;

    public List<ContactsBean> getList() {
        return list;
    }
}
