/*
 * Supplies the typed account and password and is told to go to the main screen.
 */
package com.bratenix.view;

/**
 * Login screen as seen by LoginPresenter.
 */
public interface LoginView {
    String getUserAccount();
    String getUserPassword();
    void goToMain();
}
