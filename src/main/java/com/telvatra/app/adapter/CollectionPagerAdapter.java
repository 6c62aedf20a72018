/*
 * Feeds a ViewPager a fixed fragment list, with a parallel title array naming each tab; a null
 * list yields zero pages.
 */
package com.telvatra.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 收藏管理 适配器
 */
public class CollectionPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> data;
	private String[] mTitle;

	public CollectionPagerAdapter(FragmentManager fm, List<Fragment> data, String[] strings) {
		super(fm);
		this.data = data;
		mTitle = strings;
	}

	@Override
	public Fragment getItem(int position) {
		return data != null ? data.get(position) : null;
	}

	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles share the fragments' positions, so the array must hold at least getCount()
		// entries.
		return mTitle[position];
	}
}
