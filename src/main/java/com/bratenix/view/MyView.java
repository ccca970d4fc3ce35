/*
 * One callback binding the given UserBean to the screen.
 */
package com.bratenix.view;

import com.bratenix.bean.UserBean;

/**
 * "My" tab showing the current user.
 */
public interface MyView {
    void bindUser(UserBean bean);
}
