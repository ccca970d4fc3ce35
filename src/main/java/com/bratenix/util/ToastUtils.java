/*
 * Shows toasts, short by default or with a given duration, and skips empty text and finishing
 * activities.
 */
package com.bratenix.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 
 * @description 封装Toast显示，统一管理
 *              
 */
public class ToastUtils {

	/**
	 * 显示Toast常用封装
	 * @param context
	 * @param resource
	 */
	public static void showToast(Context context, String resource) {
		// Null, empty and whitespace-only text show nothing.
		if(!TextUtils.isEmpty(resource) && !"".equals(resource.trim())){
			showToastWithDuration(context, resource,Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 显示Toast底层方法
	 * @param context
	 * @param resource
	 * @param duration
	 */
	@SuppressLint("ShowToast")
	public static void showToastWithDuration(Context context, String resource, int duration) {
		// A null context, or an Activity that is finishing, shows nothing; any other Context is
		// used as given.
		if (context != null && (context == null || !(context instanceof Activity) || !((Activity) context).isFinishing())
				&& !TextUtils.isEmpty(resource) && !"".equals(resource.trim())) {

			Toast.makeText(context, resource, duration).show();
		}
	}

}
