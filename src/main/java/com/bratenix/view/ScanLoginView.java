/*
 * One callback that shows a message text on the scan-login screen.
 */
package com.bratenix.view;

/**
 * Scan-to-login screen.
 */
public interface ScanLoginView {
    void showMessage(String message);
}
