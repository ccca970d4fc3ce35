/*
 * Loading indicator with a dimmed background, managed through one static instance so the helpers
 * show at most one at a time. showLoading creates and shows a new dialog unless the Activity is
 * finishing or the current one is already showing. dismissLoading closes it and clears the
 * reference. How the back key behaves depends on the cancelable flag given at construction.
 */
package com.bratenix.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bratenix.R;
import com.bratenix.util.ToastUtils;

public class LoadingDialog extends Dialog {

    private TextView messageView;

    private boolean cancelable;

    private String message;

    public LoadingDialog(Context context, boolean cancelable, String message) {
        super(context);
        this.cancelable = cancelable;
        this.message = message;
        getContext().setTheme(android.R.style.Theme_InputMethod);
        setContentView(R.layout.layout_dialog_loading);

        // With a null or empty message the layout's own text stays and messageView stays null.
        if (!TextUtils.isEmpty(this.message)) {
            messageView = (TextView) findViewById(R.id.show_message);
            messageView.setText(this.message);
        }

        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Assigning flags replaces every existing window flag with FLAG_DIM_BEHIND alone, and
        // dimAmount 0.5f dims the screen behind the dialog halfway.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        w.setAttributes(lp);
        w.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shared by all callers. Only the static helpers read and write it.
     */
    private static LoadingDialog instance;


    public static void showLoading(Context context) {
        showLoadingDialog(context, null, false);
    }

    private static void showLoadingDialog(Context context, String message,
                                          boolean cancelable) {

        // A finishing Activity cannot host a new window, so nothing is shown.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        // A call made while a dialog is visible is ignored rather than stacking a second one.
        if (instance != null && instance.isShowing()) {
            return;
        }
        instance = new LoadingDialog(context, cancelable, message);
        instance.show();
    }

    public static void dismissLoading(Context context) {
        try {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    // If the caller is finishing, the reference is dropped without calling
                    // dismiss.
                    instance = null;
                    return;
                }
            }

            if (instance != null && instance.isShowing()) {
                // The dialog's own context is checked as well, since it may be a different
                // Activity from the one passed in.
                Context temp = instance.getContext();
                if (temp != null && temp instanceof Activity) {
                    if (((Activity) temp).isFinishing()) {
                        instance = null;
                        return;
                    }
                }
                instance.dismiss();
                instance = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            instance = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean interceptFlag = false;
        // showLoading always passes false, so only a dialog built directly with cancelable true
        // takes this branch: back shows the message as a toast and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && cancelable) {
            ToastUtils.showToast(getContext(), message);
            interceptFlag = true;
        } else {
            interceptFlag = super.onKeyDown(keyCode, event);
        }
        return interceptFlag;
    }

}
