/*
 * Feeds a ViewPager from a ready-made list of Fragments, where page i is mFragments.get(i).
 */
package com.telvatra.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页各个Fragment的ViewPager适配器
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
	private List<Fragment> mFragments;

	public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the listed instance itself. FragmentPagerAdapter calls this only for pages whose
		// fragment the FragmentManager does not already hold.
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}
}
