/*
 * Shows the cloud warehouse screen: an auto-scrolling advert banner filled by a server request,
 * plus three tappable areas that open the find-warehouse screen, open the put-warehouse screen, or
 * place a phone call. onCreateView looks up the views, then initData builds the banner over an
 * empty list and sends the advert request, and only after that are the click listeners attached.
 * The reply comes back through handleCallBack, which refills the same list the adapter holds and
 * swaps the placeholder background. Analytics events are logged on every start and on each of the
 * three clicks.
 */
package com.telvatra.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vallenix.core.customview.AutoScrollViewPager;
import com.vallenix.core.indicator.PageIndicator;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;
import com.tallevo.base.BaseModel;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.activity.EntrustFindWareHouseActivity;
import com.telvatra.app.activity.EntrustPutWareHouseActivity;
import com.telvatra.app.adapter.ViewPageCommonAdapter;
import com.telvatra.app.api.RetrofitClient;
import com.telvatra.app.api.service.PropertyApiService;
import com.telvatra.app.base.BaseFragment;
import com.telvatra.app.bean.AdvertBean;
import com.telvatra.app.model.AdvertMode;
import com.telvatra.app.util.SharedPrefHelper;
import com.telvatra.app.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

/**
 * 云仓储页面
 */
public class WarehouseStorageFragment extends BaseFragment implements
		View.OnClickListener {

	private RelativeLayout rlCloudWarehouseUse;
	private AutoScrollViewPager vpCloudWarehouse;
	private PageIndicator vpIndicator;// 显示viewpage的圆点
	private LinearLayout llWarehouseCall;
	private RelativeLayout rlCloudWarehouseFind;
	private ViewPageCommonAdapter viewPageBnnerAdapter;

	private PropertyApiService propertyApiService;
	private Retrofit retrofit;
	private Activity mContext;
	/**
	 * The banner adapter holds this list. handleCallBack clears and refills it in place, so it
	 * must not be replaced by a new list once initViewpage has run.
	 */
	private List<AdvertBean> mAdvertBean;
	private String phone = "";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		View v = inflater.inflate(R.layout.fragment_warehouse_storage,
				container, false);
		initView(v);
		// Must follow initView because it sets an adapter on the pager found there. The request it
		// sends answers later through handleCallBack.
		initData();
		setListen();
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
		MobclickAgent.onEvent(mContext, EventId.WAREHOUSING_SERVICES_PAGE_UV);
		// Restarts banner rotation each time the fragment becomes visible. onStop pauses it again.
		vpCloudWarehouse.startAutoScroll();
	}

	@Override
	public void onStop() {
		// Scrolling is stopped before super.onStop so the pager does not keep advancing while
		// hidden.
		vpCloudWarehouse.stopAutoScroll();
		super.onStop();
	}

	/**
	 * 初始化
	 */
	private void initView(View v) {
		rlCloudWarehouseUse = (RelativeLayout) v
				.findViewById(R.id.rl_cloud_warehouse_use);
		vpCloudWarehouse = (AutoScrollViewPager) v
				.findViewById(R.id.cloud_warehouse_vp);// 广告
		vpIndicator = (PageIndicator) v
				.findViewById(R.id.cloud_warehouse_vp_indicator);// 广告
		rlCloudWarehouseFind = (RelativeLayout) v
				.findViewById(R.id.rl_cloud_warehouse_find);
		llWarehouseCall = (LinearLayout) v.findViewById(R.id.ll_warehouse_call);

	}

	/**
	 * 设置监听器
	 */
	private void setListen() {
		rlCloudWarehouseFind.setOnClickListener(this);
		rlCloudWarehouseUse.setOnClickListener(this);
		llWarehouseCall.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		retrofit = RetrofitClient.getInstance();
		propertyApiService = retrofit.create(PropertyApiService.class);
		// Created empty before initViewpage, so the adapter starts with zero pages and is later
		// filled by changing this list.
		mAdvertBean = new ArrayList<AdvertBean>();
		initViewpage();
		requestViewpageData();
	}

	/**
	 * 获取viewpage的数据
	 */
	private void requestViewpageData() {
		JsonObject handshakeData = new JsonObject();
		// Both values are sent as strings and pick the banner slot for this screen.
		handshakeData.addProperty("picPage", "03");//广告位置
		handshakeData.addProperty("picPosition", "03");
		AdvertMode taskNumModel = new AdvertMode(URLConstant.ADVERT,
				handshakeData);
		// The call is asynchronous. handleCallBack treats what == 0 as a reply carrying data and
		// what == -1 as a failure, with the model in obj.
		HttpDataRequest.request(taskNumModel, handler);

	}

	/**
	 * 初始化广告条
	 */
	private void initViewpage() {
		viewPageBnnerAdapter = new ViewPageCommonAdapter(mContext,
				mAdvertBean);
		viewPageBnnerAdapter.setHeightImage(70);
		vpCloudWarehouse.setAdapter(viewPageBnnerAdapter);
		// The banner waits 3000 ms between automatic page changes.
		vpCloudWarehouse.setInterval(3000);
		vpCloudWarehouse.startAutoScroll();
		vpCloudWarehouse.setCurrentItem(0);
		// The indicator is bound after the adapter is set, so it sees the pager's pages.
		vpIndicator.setViewPager(vpCloudWarehouse);
	}

	@Override
	public void handleCallBack(Message msg) {
		BaseModel baseModel = null;
		// baseModel stays null for any obj that is not a BaseModel, and then neither branch below
		// changes the view.
		if (msg.obj != null && msg.obj instanceof BaseModel) {
			baseModel = (BaseModel) msg.obj;
		}
		switch (msg.what) {

		case -1:
			// On failure the banner shows a default picture instead of a blank pager.
			if (baseModel instanceof AdvertMode) {
				vpCloudWarehouse
						.setBackgroundResource(R.mipmap.icon_default_pic);
			}
			break;

		case 0:
			if (baseModel != null) {
				// 云仓储
				if (baseModel instanceof AdvertMode) {
					AdvertMode mode = (AdvertMode) baseModel;
					List<AdvertBean> mAdvertBeanList = mode.getResult();
					// A null or empty result keeps any old pages and puts the default picture
					// behind them.
					if (mAdvertBeanList != null && mAdvertBeanList.size() > 0) {
						mAdvertBean.clear();
						mAdvertBean.addAll(mode.getResult());
						viewPageBnnerAdapter.notifyDataSetChanged();
						// Resource id 0 removes the placeholder background once real adverts are
						// present.
						vpCloudWarehouse.setBackgroundResource(0);
					} else {
						vpCloudWarehouse
								.setBackgroundResource(R.mipmap.icon_default_pic);
					}
				}
			}
			break;

		}

	}

	/**
	 * 点击事件监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_cloud_warehouse_find: {// 仓库寻租
			MobclickAgent.onEvent(mContext, EventId.WAREHOUSING_SERVICES_LOOKING_WAREHOUSE_CLICK);
			Intent intent = new Intent(mContext,
					EntrustFindWareHouseActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.rl_cloud_warehouse_use: {// 仓库订租
			MobclickAgent.onEvent(mContext, EventId.WAREHOUSING_SERVICES_LOOKING_GOODS_CLICK);
			Intent intent = new Intent(mContext,
					EntrustPutWareHouseActivity.class);
			startActivity(intent);
			break;
		}

		case R.id.ll_warehouse_call: {// 拨打电话
			MobclickAgent.onEvent(mContext, EventId.WAREHOUSING_SERVICES_PHONE_CLICK);
			// The number is read from shared preferences on every tap, so a later change to the
			// stored value takes effect without reopening the screen.
			String phone = SharedPrefHelper.getInstance(mContext).getString("customer_service_phone_key");
			SystemUtil.callPhone(mContext, phone);
			break;
		}
		}
	}

}
