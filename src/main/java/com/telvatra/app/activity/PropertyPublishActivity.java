/*
 * Menu screen for publishing a property listing. Each option opens a separate publishing or
 * entrust screen, one option dials the customer service number, and the left image closes the
 * screen. The activity registers itself as the single click listener for all of them, and onClick
 * dispatches on the view id.
 */
package com.telvatra.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvatra.app.R;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.util.SharedPrefHelper;
import com.telvatra.app.util.SystemUtil;

public class PropertyPublishActivity extends BaseActivity implements View.OnClickListener{
	private TextView mtxt_title, tvShopRent, tvShopSell, tvShopTransfer, tvWarehouseFind, tv_shop_sell,tvHouseRent,tvHouseSell,tvCall;
	private Activity mContext;
	private ImageView mimg_left,mimg_right;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.quickrelease_fragment);
		mContext = this;
		initView();
		initData();
		// Listeners are attached after initView because setLitsen uses the views that initView
		// binds.
		setLitsen();
	}

	private void initData() {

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

	private void initView() {
		 mimg_left = (ImageView) findViewById(R.id.iv_left);
		 mimg_right = (ImageView) findViewById(R.id.mimg_right);
		 mimg_left.setVisibility(View.VISIBLE);
		 // The left image is shown and the right one hidden, so the header offers only a back
		 // action.
		 mimg_right.setVisibility(View.GONE);
		mtxt_title = (TextView) findViewById(R.id.mtxt_title);
		mtxt_title.setText(getResources().getString(R.string.publish_category));
		tvShopRent = (TextView) findViewById(R.id.quickrelease_tv_shop_rent);
		tvShopSell = (TextView) findViewById(R.id.quickrelease_tv_shop_sell);
		tvShopTransfer = (TextView) findViewById(R.id.quickrelease_tv_shop_transfer);
		// tvWarehouseFind holds the warehouse_put view and tv_shop_sell holds the warehouse_find
		// view. onClick routes by view id, so these field names do not decide which screen opens.
		tvWarehouseFind = (TextView) findViewById(R.id.quickrelease_tv_warehouse_put);
		tv_shop_sell = (TextView) findViewById(R.id.quickrelease_tv_warehouse_find);
		tvHouseRent = (TextView) findViewById(R.id.quickrelease_tv_house_rent);
		tvHouseSell = (TextView) findViewById(R.id.quickrelease_tv_house_sell);
		tvCall = (TextView)findViewById(R.id.quickrelease_tv_entrust_call);
	}

	
	@Override
	public void handleCallBack(Message msg) {

	}

	@Override
	public void onClick(View v) {
		// Each case starts its activity without extras and leaves this screen on the back stack.
		// The exception is the left image, which finishes it.
		switch (v.getId()) {
		case R.id.quickrelease_tv_shop_rent:
			startActivity(new Intent(mContext,ShopsLeaseActivity.class));
			break;
		case R.id.quickrelease_tv_shop_sell:
			startActivity(new Intent(mContext,ShopsSellActivity.class));
			break;
		case R.id.quickrelease_tv_shop_transfer:
			startActivity(new Intent(mContext,ShopsTransferActivity.class));
			break;
		case R.id.quickrelease_tv_warehouse_find:
			startActivity(new Intent(mContext,EntrustFindWareHouseActivity.class));
			break;
		case R.id.quickrelease_tv_warehouse_put:
			startActivity(new Intent(mContext,EntrustPutWareHouseActivity.class));
			break;
		case R.id.quickrelease_tv_entrust_call:
			// The number is read from shared preferences under "customer_service_phone_key", and
			// callPhone receives whatever string is stored there.
			SystemUtil.callPhone(mContext, SharedPrefHelper.getInstance(mContext).getString("customer_service_phone_key"));
			break;
		case R.id.quickrelease_tv_house_rent:
			startActivity(new Intent(mContext,PropertyPublishAccommodationRentActivity.class));
			break;
		case R.id.quickrelease_tv_house_sell:
			startActivity(new Intent(mContext,PropertyPublishAccommodationSellingActivity.class));
			break;
		case R.id.iv_left:
			mContext.finish();
			break;
		default:
			break;
		}
		
	}
}
