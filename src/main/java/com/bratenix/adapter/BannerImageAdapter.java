/*
 * Fills each banner page with an image sized to the full screen width at a fixed width-to-height
 * ratio. The width is read once, when the adapter is built, and reused for every page.
 */
package com.bratenix.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bratenix.bean.HomePage;

public class BannerImageAdapter implements BGABanner.Adapter {
    private Context context;
    /**
     * Width divided by height of the banner. A 1080-pixel-wide screen gives 1080 / 2.34375 =
     * 460.8, which rounds to a height of 461.
     */
    float aspectRatio = 2.34375f;
    int screenWidth;
    public BannerImageAdapter(Context context) {
        this.context = context;
        screenWidth = loadScreenWidth();
    }

    /**
     * 获取屏幕宽度
     */
    private int loadScreenWidth() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        screenWidth = outSize.x;
        System.out.println("screenWidth:" + screenWidth);
        return screenWidth;
    }

    @Override
    public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
        System.out.println("fillBannerItem() running");
        int scaledHeight = Math.round(screenWidth / aspectRatio);
        // Resizes the banner view itself on every fill, then asks Glide to decode the image at
        // that same width and height. model must be a HomePage.BannerListBean or the cast throws.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = scaledHeight;
        layoutParams.width = screenWidth;
        banner.setLayoutParams(layoutParams);
        Glide.with(context).load(((HomePage.BannerListBean) model).getImageUrl()).override(layoutParams.width,layoutParams.height).into((ImageView) view);
    }
}
