package com.bratenix.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratenix.api.ListGetFifthApi;
import com.bratenix.api2.ListLoadApi;
import com.bratenix.bean.NameIdBean;
import com.bratenix.http.i.HttpResultListener;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 头像控制器
 */
public class HeadImagePresenter {
    /**
     * Fills one name label and one avatar from the user/head_image lookup for a single image key.
     */
    private ImageView avatarView;
    private TextView nameView;
    private Context context;
    private ListLoadApi model;
    private String imageUrl;

    public HeadImagePresenter(Context context, String imageUrl, TextView nameView, ImageView avatarView) {
        this.context = context;
        this.imageUrl =imageUrl;
        this.nameView = nameView;
        this.avatarView = avatarView;
        model =new ListGetFifthApi();
    }

    /**
     * Failures, a null bean and a msg that is null or has no '#' all leave both views unchanged.
     */
    public void loadHeadImage() {
        ArrayList<String> params = new ArrayList<>();
        params.add(imageUrl);
        model.loadList("user/head_image", params, new HttpResultListener() {
            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onSuccess(String result) {
                Log.d("xy",result);
                NameIdBean bean = new Gson().fromJson(result, NameIdBean.class);
                if(bean == null) {
                    return;
                }
                String msg = bean.getMsg();
                if(msg == null || !msg.contains("#")) {
                    return;
                }
                // 返回格式：头像地址#名称
                String[] split = msg.split("#");
                // The part before the first '#' is the image address and the part after it is the
                // name, e.g. a#b gives image a and name b.
                String name = split[1];
                String imageURL = split[0];
                Glide.with(context).load(imageURL).into(avatarView);

                nameView.setText(name);
            }
        });
    }
}
