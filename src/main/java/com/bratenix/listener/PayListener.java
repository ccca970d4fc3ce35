package com.bratenix.listener;

import android.app.Activity;
import android.os.Handler;

import com.bratenix.bean.PayParamesBean;

/**
 * startPay receives the parameter bean, the host activity and a handler; onStatus passes an
 * integer status.
 */
public interface PayListener {

	/**
	 * @description 开始支付
	 * @param payParameter
	 * @param activity
	 * @param handler
	 */
	public void startPay(PayParamesBean payParameter, Activity activity, Handler handler);
	
	public void onStatus(int status);
}
