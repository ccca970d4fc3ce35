/*
 * Dialog offering two payment rows. A tap on either calls the matching OnPayChannelListener method
 * and then closes the dialog. The dialog is the click handler for both rows, so onClick tells them
 * apart by view id.
 */
package com.bratenix.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bratenix.R;

public class PayChannelDialog extends Dialog implements View.OnClickListener {

    private View contentView;

    private OnPayChannelListener listener;

    public PayChannelDialog(Context context, int style) {
        super(context, style);
        // The layout is inflated and set here, so the dialog can be shown as soon as it is
        // constructed. style goes straight to Dialog.
        initView(context);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.pay_dialog_layout, null);
        ((RelativeLayout) contentView.findViewById(R.id.rl_alipay)).setOnClickListener(this);
        ((RelativeLayout) contentView.findViewById(R.id.rl_wxpay)).setOnClickListener(this);
        setContentView(contentView);
    }

    public void setListener(OnPayChannelListener payListener) {
        listener = payListener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.rl_alipay:
                // With no listener set, the tap still closes the dialog.
                if (listener != null) {
                    listener.onAlipayClick();
                }
                dismiss();
                break;
            case R.id.rl_wxpay:
                if (listener != null) {
                    listener.onWxPayClick();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnPayChannelListener {
        void onAlipayClick();

        void onWxPayClick();
    }
}
