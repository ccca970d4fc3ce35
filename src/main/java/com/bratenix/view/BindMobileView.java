/*
 * Exposes the three entered values as strings, plus goToLogin as its only action.
 */
package com.bratenix.view;

/**
 * Reset-password / bind-mobile screen as seen by FindPasswordPresenter.
 */
public interface BindMobileView {
    String getPhone();
    String getPassword();
    String getCheckCode();
    void goToLogin();
}
