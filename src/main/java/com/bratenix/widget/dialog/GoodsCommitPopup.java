/*
 * Full-screen popup showing today's date from DateUtils, with three tappable areas that each call
 * one OnCommitActionListener method and close the window. As in the gender picker, the visible
 * window is an inner PopupWindow built around the inflated layout, and dismiss and isShowing act
 * on it. initView must run before that inner window is created, because the window wraps
 * contentView. setListener must come before any tap, because the handlers call the listener
 * directly.
 */
package com.bratenix.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratenix.R;
import com.bratenix.util.DateUtils;

public class GoodsCommitPopup extends PopupWindow {
    private Context context;
    View contentView;
    public OnCommitActionListener listener;
    private PopupWindow popupWindow;

    public GoodsCommitPopup(Context context) {
        super(context);
        this.context = context;
        initView();

        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        popupWindow.setAnimationStyle(R.style.selected_popwindow_anim_style);
    }

    void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.goods_commit_pop_layout, null);
        TextView day=(TextView)contentView.findViewById(R.id.tv_day);
        // Concatenating "" makes a String, so setText does not read the int as a resource id.
        day.setText(DateUtils.getCurrentDayOfMonth()+"");
        TextView week=(TextView)contentView.findViewById(R.id.tv_week_day);
        week.setText(DateUtils.getChineseWeekdayName());
        TextView my=(TextView)contentView.findViewById(R.id.tv_m_y);
        RelativeLayout bottom=(RelativeLayout)contentView.findViewById(R.id.rl_bottom);
        my.setText(DateUtils.getCurrentMonth()+"/"+DateUtils.getCurrentYear());
        RelativeLayout left=(RelativeLayout)contentView.findViewById(R.id.rl_left);
        RelativeLayout right=(RelativeLayout)contentView.findViewById(R.id.rl_right);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qualified call reaches the dismiss override, which closes the inner window.
                // The left and right areas close first and then notify the listener, while the
                // bottom area below does the reverse and calls the listener while the window is
                // still showing.
                GoodsCommitPopup.this.dismiss();
                listener.onLeftClick();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsCommitPopup.this.dismiss();
                listener.onRightClick();
            }
        });
        bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBottomClick();
                GoodsCommitPopup.this.dismiss();
            }
        });
    }

    public void showAt(View v) {
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    public interface OnCommitActionListener {
        void onLeftClick();

        void onRightClick();

        void onBottomClick();

    }

    public void setListener(OnCommitActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public boolean isShowing() {
        return popupWindow.isShowing();
    }
}
