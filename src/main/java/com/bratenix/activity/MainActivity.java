/*
 * Hosts four fragments in a pager and keeps the pager position and the bottom tab labels in step
 * both ways: tapping a label moves the pager, and every page change recolors the labels. tabIds
 * and fragments share the same index order, so position i means the same tab in both. Launch
 * extras can open the message page directly.
 */
package com.bratenix.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bratenix.R;
import com.bratenix.fragment.FindFragment;
import com.bratenix.fragment.HomeFragment;
import com.bratenix.fragment.MessageFragment;
import com.bratenix.fragment.MyFragment;
import com.bratenix.util.ActivityStack;

/**
 * 主页：首页、发现、消息、我的四个页签
 */
public class MainActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it refers to the pager of the most recently created MainActivity and can be
     * reached without an activity reference.
     */
    public static ViewPager mainViewPager;

    private final int[] tabIds = {R.id.tv_tab_home, R.id.tv_tab_find, R.id.tv_tab_message, R.id.tv_tab_my};
    private final Fragment[] fragments = new Fragment[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActivityStack.getInstance().addActivity(this);
        FindFragment findFragment = new FindFragment();
        findFragment.context = this;
        fragments[0] = new HomeFragment();
        fragments[1] = findFragment;
        fragments[2] = new MessageFragment();
        fragments[3] = new MyFragment();

        mainViewPager = (ViewPager) findViewById(R.id.main_viewpager);
        // A limit of 3 keeps all four pages alive, so switching tabs never recreates a fragment's
        // view.
        mainViewPager.setOffscreenPageLimit(3);
        mainViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        mainViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        // 从系统会话或推送页面返回时打开消息页
        if (getIntent().getBooleanExtra("systemconversation", false) || getIntent().getStringExtra("targetId") != null) {
            mainViewPager.setCurrentItem(2);
        }
        // Called directly because page 0, the default, produces no page-selected event, and the
        // labels would otherwise keep their layout colors.
        selectTab(mainViewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabIds.length; i++) {
            ((TextView) findViewById(tabIds[i])).setTextColor(getResources().getColor(i == position ? R.color.colorPrimary : R.color.color_dark_grey));
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == v.getId()) {
                // false jumps without animation; the pager still fires onPageSelected, which
                // recolors the labels.
                mainViewPager.setCurrentItem(i, false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeIfPresent(this);
        super.onDestroy();
    }
}
