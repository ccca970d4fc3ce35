/*
 * Gives fragments two helpers: a long toast shown through the application context, and
 * dismissDialog, which catches and prints any exception thrown while dismissing the dialog field.
 */
package com.bratenix.fragment;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.bratenix.AFQApplication;

public class BaseFragment extends Fragment {
    private Dialog progressDialog;

    public void showToast(String msg) {
        Toast.makeText(AFQApplication.getAppContext(), msg, Toast.LENGTH_LONG).show();
    }
    /**
     * 取消滚动对话框
     */
    public void dismissDialog() {
        try {

            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
