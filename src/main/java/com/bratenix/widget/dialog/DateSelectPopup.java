/*
 * Full-screen popup showing today's day of month, weekday name and month/year, read once from
 * DateUtils while it is built. The constructor inflates the layout, fills the date fields, then
 * sizes and configures the window. showAt and dismissIfShowing show and hide it, and getView
 * exposes the inflated layout so callers can find and wire its other views.
 */
package com.bratenix.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratenix.R;
import com.bratenix.util.DateUtils;

public class DateSelectPopup extends PopupWindow {
	private View contentView;

	public DateSelectPopup(Activity context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.selected_pop_layout, null);
		// initDate must run after contentView is inflated, because it looks its TextViews up
		// inside it. The date is written only here, so a popup kept past midnight still shows the
		// day it was built.
		initDate();
		setContentView(contentView);

		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setOutsideTouchable(false);
		// 刷新状态
		this.update();

		this.setAnimationStyle(R.style.selected_popwindow_anim_style);
	}

	private void initDate() {
		TextView day = (TextView) contentView.findViewById(R.id.tv_day);
		// Appending "" turns the int into a String, so setText shows the number instead of reading
		// it as a string resource id.
		day.setText(DateUtils.getCurrentDayOfMonth() + "");
		TextView week = (TextView) contentView.findViewById(R.id.tv_week_day);
		week.setText(DateUtils.getChineseWeekdayName());
		TextView my = (TextView) contentView.findViewById(R.id.tv_m_y);
		my.setText(DateUtils.getCurrentMonth() + "/"
				+ DateUtils.getCurrentYear());
	}

	/** 隐藏窗口 */
	public void dismissIfShowing() {
		if (isShowing()) {
			dismiss();
		}
	}

	/** 显示窗口 */
	public void showAt(View anchor) {
		showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	/** 获取内容视图 */
	public View getView() {
		return contentView;
	}
}
