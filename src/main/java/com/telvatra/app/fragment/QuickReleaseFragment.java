/*
 * A menu of property-publishing entry points, mostly for shops, warehouses and housing. Each tap
 * logs a MobclickAgent event and then opens the matching publishing activity, except the entrust
 * entry, which dials a customer-service number read from SharedPrefHelper. onCreateView runs
 * initView, then initData (builds the Retrofit API service), then setLitsen, which makes this
 * fragment the click listener for each label. handleCallBack is empty, so no handler replies are
 * acted on.
 */
package com.telvatra.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.activity.EntrustFindWareHouseActivity;
import com.telvatra.app.activity.EntrustPutWareHouseActivity;
import com.telvatra.app.activity.PropertyPublishAccommodationRentActivity;
import com.telvatra.app.activity.PropertyPublishAccommodationSellingActivity;
import com.telvatra.app.activity.ShopsLeaseActivity;
import com.telvatra.app.activity.ShopsSellActivity;
import com.telvatra.app.activity.ShopsTransferActivity;
import com.telvatra.app.api.RetrofitClient;
import com.telvatra.app.api.service.PropertyApiService;
import com.telvatra.app.base.BaseFragment;
import com.telvatra.app.util.SharedPrefHelper;
import com.telvatra.app.util.SystemUtil;

import retrofit2.Retrofit;

public class QuickReleaseFragment extends BaseFragment implements View.OnClickListener{

	private Retrofit retrofit; private PropertyApiService propertyApiService;
	private Activity mContext;
	private ImageView mimg_left, mimg_right;
	private TextView tvShopRent,tvShopSell,tvShopTransfer,tvWarehouseFind,tv_shop_sell,tvHouseRent,tvHouseSell,tvCall,mtxt_title;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		mContext = getActivity();
		View view = inflater.inflate(R.layout.quickrelease_fragment, container, false);
		initView(view);

		initData();
		// Must follow initView, because it attaches listeners to the views found there. mimg_right
		// gets no listener.
		setLitsen();

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart runs each time the fragment becomes visible again, so this page-view event can
		// be logged several times per instance.
		MobclickAgent.onEvent(mContext, EventId.PROPERTY_RELEASE_PAGE_UV);//发布页UV
	}

	private void initData() {

		retrofit = RetrofitClient.getInstance();
		propertyApiService = retrofit.create(PropertyApiService.class);

	}

	private void setLitsen() {

		mimg_left.setOnClickListener(this);
		tvShopRent.setOnClickListener(this);
		tvShopSell.setOnClickListener(this);
		tvShopTransfer.setOnClickListener(this);
		tvWarehouseFind.setOnClickListener(this);
		tv_shop_sell.setOnClickListener(this);
		tvHouseRent.setOnClickListener(this);
		tvHouseSell.setOnClickListener(this);
		tvCall.setOnClickListener(this);
	}

	private void initView(View view) {

		mimg_left = (ImageView)view.findViewById(R.id.iv_left);
		mimg_right = (ImageView) view.findViewById(R.id.mimg_right);
		// The back icon still receives the click listener, but while it and its parent stay GONE
		// it gets no taps.
		mimg_left.setVisibility(View.GONE);
		((View) mimg_left.getParent()).setVisibility(View.GONE); // and the word laid over it
		mimg_right.setVisibility(View.GONE);
		mtxt_title = (TextView) view.findViewById(R.id.mtxt_title);
		mtxt_title.setText("房产发布");

		tvShopRent = (TextView) view.findViewById(R.id.quickrelease_tv_shop_rent);
		tvShopSell = (TextView) view.findViewById(R.id.quickrelease_tv_shop_sell);
		tvShopTransfer = (TextView) view.findViewById(R.id.quickrelease_tv_shop_transfer);
		// The field names and ids are crossed: tvWarehouseFind holds the warehouse_put view, and
		// tv_shop_sell holds warehouse_find. onClick switches on the view id, so the field names
		// do not decide which activity opens.
		tvWarehouseFind = (TextView) view.findViewById(R.id.quickrelease_tv_warehouse_put);
		tv_shop_sell = (TextView) view.findViewById(R.id.quickrelease_tv_warehouse_find);
		tvHouseRent = (TextView) view.findViewById(R.id.quickrelease_tv_house_rent);
		tvHouseSell = (TextView) view.findViewById(R.id.quickrelease_tv_house_sell);
		tvCall = (TextView) view.findViewById(R.id.quickrelease_tv_entrust_call);
	}

	/**
	 * No request in this fragment goes through the handler.
	 */
	@Override
	public void handleCallBack(Message msg) {

	}

	@Override
	public void onClick(View v) {

		// Cases are matched by view id. Only views given this listener in setLitsen can reach
		// here.
		switch (v.getId()) {

			case R.id.quickrelease_tv_shop_rent: //出租门店
				MobclickAgent.onEvent(mContext, EventId.PROPERTY_RELEASE_SHOPS_RENT_CLICK);
				startActivity(new Intent(mContext, ShopsLeaseActivity.class));
				break;
			case R.id.quickrelease_tv_shop_sell: //出售门店
				MobclickAgent.onEvent(mContext, EventId.PROPERTY_RELEASE_SHOPS_SELL_CLICK);
				startActivity(new Intent(mContext, ShopsSellActivity.class));
				break;
			case R.id.quickrelease_tv_shop_transfer: //门店转让
				MobclickAgent.onEvent(mContext, EventId.PROPERTY_RELEASE_SHOPS_TRANSFER_CLICK);
				startActivity(new Intent(mContext, ShopsTransferActivity.class));
				break;
			case R.id.quickrelease_tv_warehouse_find: //寻找仓库
				MobclickAgent.onEvent(mContext, EventId.PROPERTY_RELEASE_LOOKING_WAREHOUSE_CLICK);
				startActivity(new Intent(mContext, EntrustFindWareHouseActivity.class));
				break;
			case R.id.quickrelease_tv_warehouse_put:
				MobclickAgent.onEvent(mContext, EventId.PROPERTY_RELEASE_LOOKING_GOODS_CLICK);
				startActivity(new Intent(mContext, EntrustPutWareHouseActivity.class));
				break;
			case R.id.quickrelease_tv_entrust_call: //客服
				MobclickAgent.onEvent(mContext, EventId.PROPERTY_RELEASE_ENTRUST_CLICK);//委托按钮点击量
				// The number comes from a stored preference under this key and is passed to
				// callPhone as read.
				String phone = SharedPrefHelper.getInstance(mContext).getString(
						"customer_service_phone_key");
				SystemUtil.callPhone(mContext, phone);
				break;
			case R.id.quickrelease_tv_house_rent: //房产出租
				MobclickAgent.onEvent(mContext, EventId.PROPERTY_RELEASE_HOUSE_RENTAL_CLICK);
				startActivity(new Intent(mContext, PropertyPublishAccommodationRentActivity.class));
				break;
			case R.id.quickrelease_tv_house_sell:
				MobclickAgent.onEvent(mContext, EventId.PROPERTY_RELEASE_HOUSE_SELL_CLICK);
				startActivity(new Intent(mContext, PropertyPublishAccommodationSellingActivity.class));
				break;
			// Finishes the whole host activity, not just this fragment.
			case R.id.iv_left:
				mContext.finish();
				break;
		}
	}

}
