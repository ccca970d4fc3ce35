/*
 * One callback passing the current RedbagItemBean for the screen to show as a dialog.
 */
package com.bratenix.view;

import com.bratenix.bean.RedbagItemBean;

/**
 * Receives the current red packet activity.
 */
public interface RedbagCallback {
    void showRedbagDialog(RedbagItemBean bean);
}
