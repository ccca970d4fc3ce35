/*
 * Full-screen popup for entering a price and remarks. OK hands both texts to
 * OnPriceConfirmListener, and cancel only closes. The visible window is an inner PopupWindow
 * around the inflated layout, with dismiss and isShowing forwarding to it, so initView must run
 * before that window is built.
 */
package com.bratenix.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bratenix.R;

public class PriceInputPopup extends PopupWindow {
    View contentView;

    private TextView cancelView, okView;

    private EditText priceEdit, remarksEdit;

    public OnPriceConfirmListener listener;



    private Context context;
    private PopupWindow popupWindow;

    public PriceInputPopup(Context context) {
        super(context);
        this.context = context;

        initView();

         // FILL_PARENT is the older name for MATCH_PARENT, so the inner window covers the screen.
         popupWindow=new PopupWindow(contentView, WindowManager.LayoutParams.FILL_PARENT,WindowManager.LayoutParams.FILL_PARENT);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.selected_popwindow_anim_style);

    }

    public void initView(){
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_price_pop, null);
        cancelView = (TextView) contentView.findViewById(R.id.tv_price_pop_cancel);
        okView = (TextView) contentView.findViewById(R.id.tv_price_pop_ok);
        priceEdit = (EditText) contentView.findViewById(R.id.ed_price_pop);
        remarksEdit = (EditText) contentView.findViewById(R.id.remarks);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window closes before the check. With an empty price the toast appears after
                // the popup is gone, and showAt must be called again to retry.
                dismiss();
                // Only emptiness is checked. The price goes on as raw typed text, for example
                // "12.5", and remarks may be empty.
                if (TextUtils.isEmpty(priceEdit.getText().toString())) {
                    Toast.makeText(context, "请输入价格", Toast.LENGTH_SHORT).show();
                } else {
                    // The listener is called directly, so it must be set before OK is tapped with
                    // a price.
                    listener.onConfirm(priceEdit.getText().toString(), remarksEdit.getText().toString());
                }

            }
        });
    }

    public void showAt(View v){
        popupWindow.showAtLocation(v,Gravity.CENTER,0,0);
    }


    public static interface OnPriceConfirmListener {
        public void onConfirm(String price, String remarks);
    }

    public void setListener(OnPriceConfirmListener listener) {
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
