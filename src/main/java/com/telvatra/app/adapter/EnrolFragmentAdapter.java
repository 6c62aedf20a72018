/*
 * Pages a list of fragments supplied by the caller. The page count and order come from that list,
 * which is kept by reference and not copied.
 */
package com.telvatra.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的报名 市场/楼盘 两页的适配器
 */
public class EnrolFragmentAdapter extends FragmentPagerAdapter {
	private List<Fragment> mFragmentList;

	public EnrolFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
		super(fm);
		this.mFragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragmentList.get(position);
	}

	@Override
	public int getCount() {
		return mFragmentList.size();
	}
}
