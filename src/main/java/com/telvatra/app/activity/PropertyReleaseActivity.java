/*
 * Shows property listings in three swipeable tabs for warehouse, shops and housing. Each tab is a
 * fragment paired by index with a title from the propertyTypes array. SlidingTabLayout is bound to
 * the ViewPager, and both tab selections and each start of the activity are reported as analytics
 * events through MobclickAgent.
 */
package com.telvatra.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.adapter.CollectionPagerAdapter;
import com.telvatra.app.base.BaseFragmentActivity;
import com.telvatra.app.base.MyApplication;
import com.telvatra.app.fragment.CloudWareHouseFragment;
import com.telvatra.app.fragment.PropertyAccommodationFragment;
import com.telvatra.app.fragment.PropertyShopFragment;

import java.util.ArrayList;
import java.util.List;

public class PropertyReleaseActivity extends BaseFragmentActivity implements View.OnClickListener {
	private String[] title;
	private SlidingTabLayout sliLayout;
	private ViewPager viewPager;
	private List<Fragment> fragments;
	private TextView mtxt_title;
	private ImageView mimg_left, mimg_right;
	private CollectionPagerAdapter adapter;
	private Context mContext;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// The no-title feature is requested before setContentView, since Android requires window
		// features to be set before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_docmanager);
		initView();
		initData();
	}

	/**
	 * @Description : 初始化view
	 */
	private void initView() {
		// 利用Application加入队列
		MyApplication.getMyApplication().addActivity(this);
		// Set here because the tab listener's analytics calls use it.
		mContext = this;
		viewPager = (ViewPager) findViewById(R.id.act_docManager_pager);
		mimg_left = (ImageView) findViewById(R.id.mimg_left);
		mimg_right = (ImageView) findViewById(R.id.mimg_right);
		mimg_right.setVisibility(View.GONE);
		mtxt_title = (TextView) findViewById(R.id.mtxt_title);
		mtxt_title.setText(getResources().getString(R.string.my_property));
		mimg_left.setOnClickListener(this);
		sliLayout = (SlidingTabLayout) findViewById(R.id.act_docManager_tab);
	}

	/**
	 * @Description : 初始化数据
	 */
	private void initData() {
		title = getResources().getStringArray(R.array.propertyTypes);
		fragments = new ArrayList<Fragment>();
		initFragments();
	}

	/**
	 * @Description : 创建仓库、商铺、住宅三个Fragment并绑定到标签页
	 */
	private void initFragments() {
		// The fragment order must match the title array order and the positions checked in
		// onTabSelect: 0 is warehouse, 1 is shops, and any other position counts as housing.
		fragments.add(new CloudWareHouseFragment());
		fragments.add(PropertyShopFragment.newInstance("0"));
		fragments.add(PropertyAccommodationFragment.newInstance("3"));
		adapter = new CollectionPagerAdapter(getSupportFragmentManager(), fragments, title);
		viewPager.setAdapter(adapter);
		// With three pages, no page has more than two neighbours, so a limit of 3 keeps all
		// fragments created while swiping.
		viewPager.setOffscreenPageLimit(3);
		// The adapter is set on the pager first, so the tab strip can read the pages and titles
		// from it.
		sliLayout.setViewPager(viewPager);
		sliLayout.setOnTabSelectListener(new OnTabSelectListener() {
			
			@Override
			public void onTabSelect(int position) {
				if(position == 0){
					MobclickAgent.onEvent(mContext,EventId.ASSISTANT_MY_RELEASE_WAREHOUSE_CLICK);
				}else if (position == 1) {
					MobclickAgent.onEvent(mContext,EventId.ASSISTANT_MY_RELEASE_SHOPS_CLICK);
				}else{
					MobclickAgent.onEvent(mContext,EventId.ASSISTANT_MY_RELEASE_HOUSE_CLICK);
				}
			}
			
			@Override
			public void onTabReselect(int position) {
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mimg_left:
			finish();
			break;

		default:
			break;
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		// This runs on every start, including returns from other screens, so the page event counts
		// visits rather than creations.
		MobclickAgent.onEvent(this,EventId.ASSISTANT_MY_RELEASE_PAGE_UV);
	}
}
