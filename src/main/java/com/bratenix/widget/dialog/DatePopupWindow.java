/*
 * Full-screen popup that shows today's day of month, weekday name and month/year, read from
 * DateUtils once when the popup is built. show places it at the bottom of the parent's window with
 * the set animation style. dismissIfShowing closes it only while it is on screen.
 */
package com.bratenix.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratenix.R;
import com.bratenix.util.DateUtils;

public class DatePopupWindow extends PopupWindow {

    private View contentView;

    public DatePopupWindow(Activity context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.brand_pop_layout, null);
        // Dates are read only here, so a popup kept past midnight still shows the earlier day.
        updateDateViews();

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.update();

        this.setAnimationStyle(R.style.selected_popwindow_anim_style);
    }

    private void updateDateViews() {
        ((TextView) contentView.findViewById(R.id.tv_day)).setText("" + DateUtils.getCurrentDayOfMonth());
        ((TextView) contentView.findViewById(R.id.tv_week_day)).setText(DateUtils.getChineseWeekdayName());
        ((TextView) contentView.findViewById(R.id.tv_m_y)).setText(DateUtils.getCurrentMonth() + "/" + DateUtils.getCurrentYear());
    }

    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Returns the layout inflated in the constructor, which is the same view passed to
     * setContentView.
     */
    public View getContentView() {
        return contentView;
    }
}
