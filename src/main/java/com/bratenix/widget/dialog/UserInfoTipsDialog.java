/*
 * Dialog showing a user's header image and name, with link, follow and message actions. Taps on
 * those three go to OnUserInfoActionListener, while the close icon dismisses. initView finds the
 * views once and keeps them in fields, so setImageUrl, setName and setAttentionStatus can be
 * called any time after construction. The header image is loaded with Glide.
 */
package com.bratenix.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratenix.R;

public class UserInfoTipsDialog extends Dialog implements View.OnClickListener {

    private TextView urlView,attentionView;

    private ImageView headerView,iconView;

    private TextView nameView;

    private String imageUrl;

    private String name;

    private OnUserInfoActionListener listener;

    public UserInfoTipsDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.info_tips_dialog, null);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(this);
        headerView=(ImageView)view.findViewById(R.id.iv_header);
        iconView=(ImageView)view.findViewById(R.id.icon_img);

        nameView=(TextView)view.findViewById(R.id.tv_name);
        urlView=(TextView)view.findViewById(R.id.tv_url_info);
        urlView.setOnClickListener(this);

        attentionView=(TextView)view.findViewById(R.id.tv_attention);
        attentionView.setOnClickListener(this);

        // This view is kept only for its click, so it is not stored in a field.
        TextView message=(TextView)view.findViewById(R.id.tv_message);
        message.setOnClickListener(this);
        setContentView(view);
    }

    public void setAttentionStatus(int status){
        // Only status 1 changes the view: it disables the follow button, shows the followed label
        // and icon, and recolours the text. Any other value leaves the view as it is, so calling
        // with 0 after 1 does not undo it.
        if(status==1){
            attentionView.setEnabled(false);
            attentionView.setText("已关注");
            iconView.setBackgroundResource(R.drawable.icon_attention_yes);
            int color=getContext().getResources().getColor(R.color.color_back_text);
            attentionView.setTextColor(color);
        }
    }

    public void setListener(OnUserInfoActionListener listener) {
        this.listener = listener;
    }
    public void setImageUrl(String url) {
        this.imageUrl = url;
        // Glide loads asynchronously, so the header view updates when the image arrives, not when
        // this returns.
        Glide.with(getContext()).load(url).into(headerView);
    }

    public void setName(String name) {
        this.name = name;
        nameView.setText(name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_url_info:
                // None of these three actions closes the dialog. Without a listener the tap does
                // nothing.
                if(listener!=null){
                    listener.onUrlClick(v);
                }
                break;
            case R.id.tv_attention:
                if(listener!=null){
                    listener.onAttentionClick(v);
                }
                break;
            case R.id.tv_message:
                if(listener!=null){
                    listener.onMessageClick(v);
                }
                break;
            default:
                break;
        }
    }

    public interface OnUserInfoActionListener{
        void onAttentionClick(View v);

        void onMessageClick(View v);

        void onUrlClick(View v);
    }
}
