/*
 * Shows a full-screen popup whose title, inputs and buttons are set once by the type given to the
 * constructor, and reports the user's choice through a ReportCallback. The constructor inflates
 * and wires the views, then wraps them in a PopupWindow, so show, dismiss and onClick all act on
 * that one popup. The minus and plus views step a number field. The OK button calls the callback
 * method that matches the type, while cancel or a tap on the outer layout closes the popup.
 * setCallback must be called before OK is tapped, and also before cancel when the type is 4.
 */
package com.bratenix.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratenix.R;

public class ReportDialog implements View.OnClickListener {

    private Context context;
    private PopupWindow popupWindow;
    View contentView;
    TextView titleText;
    EditText reduceInput;
    EditText addInput;
    EditText numInput;
    EditText noteInput;
    TextView okButton;
    TextView cancelButton;
    LinearLayout numLayout;
    LinearLayout popLayout;
    ReportCallback callback;

    /**
     * Fixed at construction. It chooses both the layout set up in initViews and the callback
     * method the OK button calls.
     */
    int type;

    public ReportDialog(Context context, int type) {
        this.context = context;
        this.type = type;
        initViews();
        // The inflated layout fills the whole screen. Focus is on and outside touches are off
        // while it is shown.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
    }

    /**
     * type: 0报货尺码，1修改数量，2备注，3确认报货，4报货成功
     */
    void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_my_pop, null);
        titleText = contentView.findViewById(R.id.tv_title);
        reduceInput = contentView.findViewById(R.id.et_reduce);
        addInput = contentView.findViewById(R.id.et_add);
        numInput = contentView.findViewById(R.id.et_num);
        noteInput = contentView.findViewById(R.id.et_note);
        okButton = contentView.findViewById(R.id.tv_ok);
        cancelButton = contentView.findViewById(R.id.tv_cancel);
        numLayout = contentView.findViewById(R.id.ll_num);
        popLayout = contentView.findViewById(R.id.layout_pop);

        // Only types 0 to 4 change the layout. Any other value leaves the inflated defaults as
        // they are.
        switch (type) {
            case 0:
                titleText.setText("报货尺码");
                noteInput.setVisibility(View.VISIBLE);
                numLayout.setVisibility(View.GONE);
                break;
            case 1:
                titleText.setText("修改数量");
                noteInput.setVisibility(View.GONE);
                numLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                titleText.setText("备注");
                noteInput.setVisibility(View.VISIBLE);
                numLayout.setVisibility(View.GONE);
                break;
            case 3:
                titleText.setText("确认报货？");
                noteInput.setVisibility(View.GONE);
                numLayout.setVisibility(View.GONE);
                // The cast needs the title's direct parent to be a LinearLayout. setMargins takes
                // raw pixels, not dp.
                LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) titleText.getLayoutParams();
                lp3.setMargins(0, 94, 0, 84);
                titleText.setLayoutParams(lp3);
                break;
            case 4:
                titleText.setText("已报货成功，等待商家抢单!");
                titleText.setGravity(Gravity.CENTER);
                noteInput.setVisibility(View.GONE);
                numLayout.setVisibility(View.GONE);
                okButton.setText("查看");
                okButton.setBackground(context.getResources().getDrawable(R.drawable.shape_white_bg));
                okButton.setTextColor(context.getResources().getColor(R.color.color_rb_normal_text));
                cancelButton.setText("继续发布");
                cancelButton.setBackground(context.getResources().getDrawable(R.drawable.shape_white_bg));
                cancelButton.setTextColor(context.getResources().getColor(R.color.color_rb_select_text));
                LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) titleText.getLayoutParams();
                lp4.setMargins(0, 52, 0, 40);
                titleText.setLayoutParams(lp4);
                break;
        }

        // All five views share this listener, and onClick tells them apart by view id.
        reduceInput.setOnClickListener(this);
        addInput.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        popLayout.setOnClickListener(this);
    }

    /**
     * Centres the popup over the window that holds anchor. The offsets are zero.
     */
    public void show(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void setCallback(ReportCallback callback) {
        this.callback = callback;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_reduce:
                // Reads the current count from the number field. Minus stops at zero, so 3 becomes
                // 2 but 0 stays 0. If the field is empty or not an integer, parseInt throws
                // NumberFormatException.
                int num = Integer.parseInt(numInput.getText().toString().trim());
                if (num == 0) {
                    numInput.setText("0");
                } else {
                    numInput.setText("" + (--num));
                }
                break;
            case R.id.et_add:
                // Plus has no upper bound, so 5 becomes 6. It parses the field in the same way as
                // minus.
                int num2 = Integer.parseInt(numInput.getText().toString().trim());
                numInput.setText("" + (++num2));
                break;
            case R.id.tv_ok:
                // Types 0 and 2 pass the note text and type 1 passes the count as a string. Type 3
                // confirms, and any other type views the order. The popup closes after the
                // callback returns, and callback must already be set.
                if (type == 0) {
                    callback.onSizeSubmit(noteInput.getText().toString());
                } else if (type == 1) {
                    callback.onQuantitySubmit(numInput.getText().toString());
                } else if (type == 2) {
                    callback.onNoteSubmit(noteInput.getText().toString());
                } else if (type == 3) {
                    callback.onConfirmReport();
                } else {
                    callback.onViewOrder();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                // Only the success popup (type 4) reports cancel, as continue-publishing. Every
                // other type just closes.
                if (type == 4) {
                    callback.onContinuePublish();
                }
                dismiss();
                break;
            // A tap on the outer layout closes the popup without any callback.
            case R.id.layout_pop:
                dismiss();
                break;
        }
    }

    /**
     * Gets the popup's result. Each OK tap calls exactly one of these, chosen by type, and cancel
     * calls onContinuePublish only for type 4.
     */
    public interface ReportCallback {

        void onSizeSubmit(String input);

        void onQuantitySubmit(String input);

        void onNoteSubmit(String input);

        void onConfirmReport();

        void onContinuePublish();

        void onViewOrder();
    }
}
