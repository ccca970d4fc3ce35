/*
 * Holds two page fragments with parallel titles for a pager. Both fragments are created once in
 * the constructor; getItem returns those same instances and getPageTitle returns the title at the
 * matching index.
 */
package com.bratenix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bratenix.fragment.ContactsFragment;
import com.bratenix.fragment.FansFragment;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

	private List<Fragment> fragments;
	private List<String> titles = new ArrayList<>();
	
	public HomePagerAdapter(FragmentManager fm) {
		super(fm);
		fragments = new ArrayList<>();
		
		// Titles match fragments by index: "关注" with ContactsFragment and "粉丝" with FansFragment,
		// so keep the two lists' adds in step.
		titles.add("关注");
		titles.add("粉丝");
		
		fragments.add(new ContactsFragment());
		
		fragments.add(new FansFragment());
		
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
