package com.bratenix.listener;

import android.app.Activity;
import android.os.Handler;

import com.bratenix.bean.PayParamesBean;

/**
 * startPay receives the parameter bean, the host activity and a handler; submitApplication sends
 * the merchant application for a paid record.
 */
public interface PayListener {

	/**
	 * @description 开始支付
	 * @param payParameter
	 * @param activity
	 * @param handler
	 */
	public void startPay(PayParamesBean payParameter, Activity activity, Handler handler);
	
	public void submitApplication(int recordId);
}
