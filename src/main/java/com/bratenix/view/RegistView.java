/*
 * Getters for phone, password, check code and invitation code, plus a success callback.
 */
package com.bratenix.view;

/**
 * Registration form.
 */
public interface RegistView {
    String getPhone();
    String getPassword();
    String getCheckCode();
    String getInvitationCode();
    void onRegistSuccess();
}
