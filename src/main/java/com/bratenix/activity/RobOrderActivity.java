/*
 * Shows tabbed order pages in a ViewPager with a styled tab indicator above it. onCreate inflates
 * the layout and binds the views. initViews then sets up the toolbar, gives the pager an
 * OrderPagerAdapter built on the support fragment manager, attaches the indicator to the pager and
 * styles the indicator. Only the back icon is handled, and it finishes the screen.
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
import com.bratenix.adapter.OrderPagerAdapter;
import com.bratenix.util.DensityUtils;
import com.bratenix.view.TabPageIndicator;

public class RobOrderActivity extends BaseAppCompatActivity {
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
        toolbarTitle.setText("抢单助手");

        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        indicator.setViewPager(viewPager);
        initIndicator();

    }

    private void initIndicator() {
        // Sizes are converted to pixels with the application context, for example 10 dp of divider
        // padding and a 3 dp indicator height. The indicator line and the selected tab text share
        // one color.
        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        indicator.setDividerColor(Color.parseColor("#FFFFFF"));
        indicator.setDividerPadding(DensityUtils.dpToPx(AFQApplication.getAppContext(), 10.0F));
        indicator.setIndicatorColor(Color.parseColor("#eb591b"));
        indicator.setIndicatorHeight(DensityUtils.dpToPx(AFQApplication.getAppContext(), 3.0F));
        indicator.setTextColorSelected(Color.parseColor("#eb591b"));
        indicator.setTextColor(Color.parseColor("#797979"));
        indicator.setTextSize(DensityUtils.spToPx(AFQApplication.getAppContext(), 13.0F));
        indicator.setUnderlineColor(Color.parseColor("#F5F5F5"));
        // Converted with spToPx, as the text size is, while the divider padding and indicator
        // height use dpToPx.
        indicator.setUnderlineHeight(DensityUtils.spToPx(AFQApplication.getAppContext(), 1.0F));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycoupon);
        ButterKnife.bind(this);

        initViews();
    }

    @OnClick({R.id.toolbar_left_icon})
    public void onClick(View view) {
        // Only the back icon has a case, and other ids are ignored.
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                finish();
                break;
        }
    }
}
