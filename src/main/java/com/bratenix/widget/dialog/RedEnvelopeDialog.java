/*
 * Dialog with a fixed layout and a close icon. Its setters store the envelope's amount, code,
 * status, validity and remark in fields, and closing is the one action it handles.
 */
package com.bratenix.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bratenix.R;

public class RedEnvelopeDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private int amount;

    private String code;

    private String status;

    private String validity;

    private String remark;

    public RedEnvelopeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.find_redbag_dialog, null);
        ImageView close = (ImageView) view.findViewById(R.id.redbag_close);
        close.setOnClickListener(this);
        setContentView(view);
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStatus(String status) {
        this.status = status;
        // status must not be null, since equals is called on it.
        if (status.equals("1")) {
        } else if (status.equals("2")) {
        }
    }

    public void setValidity(String validity) {
        // validity must not be null, since split is called on it below.
        this.validity = validity;
        // Keeps the text before the first space, so "yyyy-MM-dd HH:mm" gives "yyyy-MM-dd". A value
        // with no space is kept whole.
        String finalValidity = validity.split(" ")[0];
        String str = "有效期至" + finalValidity;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon has this dialog as its listener, so every other id falls to default.
        switch (v.getId()) {
            case R.id.redbag_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
