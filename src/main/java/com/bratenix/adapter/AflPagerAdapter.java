/*
 * Supplies a ViewPager with three fragment pages and their tab titles. The titles array fixes the
 * page count, and createFragment maps positions 0, 1 and 2 to their own fragment classes. The
 * array and the switch must be kept in step when a page is added or reordered.
 */
package com.bratenix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bratenix.fragment.AFLBeOverdueFragment;
import com.bratenix.fragment.AFLFragment;
import com.bratenix.fragment.AFLRecordFragment;
import com.bratenix.fragment.BaseFragment;

public class AflPagerAdapter extends FragmentStatePagerAdapter {
    String[] titles = {"未使用","使用记录","已过期"};
    public AflPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    /**
     * Builds a new fragment on each call. Positions outside 0–2 fall through the switch and return
     * null, and getCount keeps the pager from asking for them.
     */
    public Fragment createFragment(int position){
        BaseFragment fragment = null;
        switch (position){
            case 0:
                fragment = new AFLFragment();
                break;
            case 1:
                fragment = new AFLRecordFragment();
                break;
            case 2:
                fragment = new AFLBeOverdueFragment();
                break;
        }
        return fragment;
    }
    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
