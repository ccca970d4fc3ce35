/*
 * Supplies a view pager with two fragment pages, a NotQuotedFragment and a NotOperatingFragment.
 * The titles array sets both the page count and each tab's label.
 */
package com.bratenix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bratenix.fragment.BaseFragment;
import com.bratenix.fragment.NotOperatingFragment;
import com.bratenix.fragment.NotQuotedFragment;

public class OrderPagerAdapter extends FragmentStatePagerAdapter{
	
	/**
	 * Tab titles in page order; index 0 labels the NotQuotedFragment page.
	 */
	String[] titles = {"未报价订单","未经营品牌订单"};

	public OrderPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	/**
	 * Builds a fresh fragment on each call; positions other than 0 and 1 give null.
	 */
	public Fragment createFragment(int position){
		BaseFragment fragment = null;
		switch (position) {
		case 0:
			fragment = new NotQuotedFragment();
			break;
		case 1:
			fragment = new NotOperatingFragment();
			break;
		default:
			break;
		}
		return fragment;
	}
	
	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		return createFragment(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

}
