/*
 * Hosts a fragment pager, whose pages come from AflPagerAdapter, under a TabPageIndicator tab
 * strip. onCreate inflates the layout, lets ButterKnife bind the views and the back-icon click,
 * then calls initViews. initViews sets the toolbar, attaches the adapter, links the indicator to
 * the pager and styles it.
 */
package com.bratenix.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.bratenix.adapter.AflPagerAdapter;
import com.bratenix.util.DensityUtils;
import com.bratenix.view.TabPageIndicator;

public class MyCouponActivity extends BaseAppCompatActivity {

    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private void initViews() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("我的安福令");

        viewPager.setAdapter(new AflPagerAdapter(getSupportFragmentManager()));
        // The indicator is linked only after the pager has its adapter, and styled afterwards.
        indicator.setViewPager(viewPager);
        initIndicator();
    }

    /**
     * Sizes are converted from dp or sp to pixels with the application context; colours are parsed
     * from hex strings on each call.
     */
    private void initIndicator() {
        //	直接平分整个控件
        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        indicator.setDividerColor(Color.parseColor("#FFFFFF"));
        indicator.setDividerPadding(DensityUtils.dpToPx(AFQApplication.getAppContext(), 10.0F));
        indicator.setIndicatorColor(Color.parseColor("#eb591b"));
        indicator.setIndicatorHeight(DensityUtils.dpToPx(AFQApplication.getAppContext(), 3.0F));
        indicator.setTextColorSelected(Color.parseColor("#eb591b"));
        indicator.setTextColor(Color.parseColor("#797979"));
        indicator.setTextSize(DensityUtils.spToPx(AFQApplication.getAppContext(), 13.0F));
        indicator.setUnderlineColor(Color.parseColor("#F5F5F5"));
        indicator.setUnderlineHeight(DensityUtils.spToPx(AFQApplication.getAppContext(), 1.0F));
    }

    /**
     * Reached through the debouncing listener set in MyCouponActivity_ViewBinding; only the back
     * icon is routed here, and it closes the screen.
     */
    @OnClick({R.id.toolbar_left_icon})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_icon:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycoupon);
        ButterKnife.bind(this);
        initViews();
    }
}
