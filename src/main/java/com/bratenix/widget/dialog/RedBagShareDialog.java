/*
 * Dialog showing a cash amount with a close icon and a share button. setAmount writes the amount
 * into its text view. Tapping share opens the ShareUtils share dialog with fixed title and text,
 * using the object from the application's getTencent. Close dismisses the dialog, but share leaves
 * it open.
 */
package com.bratenix.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.bratenix.util.ShareUtils;

public class RedBagShareDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private TextView moneyView;

    private TextView shareButton;

    private int amount;

    private String shareUrl;

    private String shareText;

    private String shareIcon;

    public RedBagShareDialog(Context context, int theme) {
        super(context, theme);
        // Kept for share(), which passes it to ShareUtils.
        this.context = context;
        initView(context);
    }

    private void share() {
        // Of the setters, only shareUrl feeds this call, so setShareUrl must be called before
        // share is tapped or null is passed.
        ShareUtils.showShareDialogWithText(context, "示例拿货的现金红包！", "用示例报货平台，给断货多一次机会", shareUrl, AFQApplication.getInstance().getTencent());
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.redbag_dialog, null);
        ImageView close = (ImageView) view.findViewById(R.id.redbag_close);
        close.setOnClickListener(this);
        moneyView = (TextView) view.findViewById(R.id.tv_money);
        shareButton = (TextView) view.findViewById(R.id.redbag_sharebutton_tv);
        shareButton.setOnClickListener(this);
        setContentView(view);
    }

    public void setAmount(int amount) {
        this.amount = amount;
        // For example, amount 5 shows "5 元". moneyView exists from the constructor on, so this can
        // be called at any time after it.
        moneyView.setText(amount + " 元");
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.redbag_close:
                dismiss();
                break;
            case R.id.redbag_sharebutton_tv:
                share();
                break;
            default:
                break;
        }
    }

}
