/*
 * Shows a toolbar whose back icon closes the screen, above a pager of HomePagerAdapter pages
 * linked to a tab indicator, and opens on the page the caller asked for.
 */
package com.bratenix.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratenix.R;
import com.bratenix.adapter.HomePagerAdapter;
import com.bratenix.view.TabPageIndicator;

/**
 * 通讯录：关注与粉丝两页，extra "index" 选中其中一页
 */
public class MaillistActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycoupon);
        ImageView toolbarLeftIcon = (ImageView) findViewById(R.id.toolbar_left_icon);
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.toolbar_title)).setText("通讯录");
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        ((TabPageIndicator) findViewById(R.id.indicator)).setViewPager(viewPager);
        // A missing extra yields 0, the first page; ViewPager clamps an out-of-range index to the
        // last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}
