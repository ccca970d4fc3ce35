/*
 * Counts down on a TextView: it keeps the view unclickable while showing the seconds left, then
 * restores clickability and the label.
 */
package com.bratenix.util;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * 发送验证码倒计时
 * 
 */
public class VerifyCodeTimer extends CountDownTimer {
	private View view;


	/**
	 * view must be a TextView, since both callbacks cast it.
	 */
	public VerifyCodeTimer(View view, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.view = view;
		
	}

	@Override
	public void onFinish() {
		view.setClickable(true);
		((TextView)view).setText("获取验证码");
		
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Seconds are truncated, so 59,500 ms left shows 59.
		view.setClickable(false);
		((TextView)view).setText(millisUntilFinished / 1000 + "秒后重新获取");
		
	}

}
