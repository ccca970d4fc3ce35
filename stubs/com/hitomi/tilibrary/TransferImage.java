// Stand-in for the tilibrary image viewer (not served by any registry): a full-screen overlay over the activity's content that shows the first image.
package com.hitomi.tilibrary;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class TransferImage extends FrameLayout {

    private static TransferImage instance;

    private final Activity activity;
    private final ImageView imageView;
    private String[] urls;
    private boolean shown;

    private TransferImage(Activity activity) {
        super(activity);
        this.activity = activity;
        imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A tap on the viewer closes it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                b();
            }
        });
    }

    /**
     * The one viewer of the process; it is built again when asked for by another activity.
     */
    public static TransferImage a(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new TransferImage(activity);
        }
        return instance;
    }

    /**
     * Shows the viewer over the activity's content, with the first image.
     */
    public void a() {
        if (urls != null && urls.length > 0) {
            Glide.with(activity).load(urls[0]).into(imageView);
        }
        if (!shown) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            shown = true;
        }
    }

    /**
     * Removes the viewer from the screen.
     */
    public void b() {
        if (shown) {
            ((ViewGroup) getParent()).removeView(this);
            shown = false;
        }
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    public static class a_2 {
        private int backgroundColor;
        private String[] urls;

        public a_2(Context context) {
        }

        public a_2 a(int bgColor) {
            backgroundColor = bgColor;
            return this;
        }

        public a_2 a(String[] urls) {
            this.urls = urls;
            return this;
        }

        // The origin views serve only an opening animation, which this viewer does not have.
        public a_2 a(ImageView[] origins) {
            return this;
        }

        public TransferImage a(TransferImage transferImage) {
            transferImage.setBackgroundColor(backgroundColor);
            transferImage.urls = urls;
            return transferImage;
        }
    }
}
