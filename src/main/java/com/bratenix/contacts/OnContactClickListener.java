/*
 * Callback that receives the contact whose row was tapped.
 */
package com.bratenix.contacts;

import com.bratenix.bean.ContactsBean;

public interface OnContactClickListener {
    void onContactClick(ContactsBean contact);
}
