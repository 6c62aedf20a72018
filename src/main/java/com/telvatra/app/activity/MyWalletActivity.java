/*
 * Wallet screen that loads the current user's balance, coupon count and bank card count with one
 * request, and routes taps to the bill, top-up, coupon and bank card screens. onCreate binds the
 * views and registers with the default EventBus. initData then builds the banner pager and the
 * dialogs and fires the request. The reply comes back through handleCallBack, which closes the
 * progress dialog and fills the views. The last balance text is kept in remianAccmont for the
 * top-up screen. EventBus messages can trigger a silent reload or close the screen, and onDestroy
 * unregisters.
 */
package com.telvatra.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.common.utils.ToastUtil;
import com.vallenix.core.customview.AutoScrollViewPager;
import com.vallenix.core.indicator.PageIndicator;
import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.UserInfo;
import com.telvatra.app.adapter.ViewPageCommonAdapter;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.AdvertBean;
import com.telvatra.app.bean.EventBusBean;
import com.telvatra.app.bean.MyWalletBean;
import com.telvatra.app.model.MyWalletModel;
import com.telvatra.app.view.LoadingDataDialog;
import com.telvatra.app.view.NomalDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
	private Activity mContext;

	private Button btLeftBack;
	private TextView tvRightSave;
	private TextView tvTitle;
	private AutoScrollViewPager autoViewPager;
	private ViewPageCommonAdapter viewPagerAdapter;
	/**
	 * Starts empty and is handed to the banner adapter in initData.
	 */
	private List<AdvertBean> urlList = new ArrayList<AdvertBean>();
	private PageIndicator mIndicator;
	
	private TextView tvBillList;
	private TextView tvAccmount;
	private TextView tvAmountMoney;
	private TextView tvCouponnum;
	private TextView tvBankcardnum;
	private RelativeLayout rlCz;//充值
	private RelativeLayout rlWithdrawdeposit;//提现
	private RelativeLayout rlCoupon;//优惠券
	private RelativeLayout rlBankcard;//银行卡
	
	private LoadingDataDialog mDataDialog;
	private NomalDialog mNomalDialog;
	
	/**
	 * Holds the residual amount from the last successful reply. It stays empty until one arrives
	 * and is passed to the top-up screen as it is.
	 */
	private String remianAccmont = "";
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mywallet);

		mContext = this;
		initView();
		initData();
		setListener();
	}
	
	private void initView() {
		btLeftBack = (Button) findViewById(R.id.property_bt_left);
		tvTitle = (TextView) findViewById(R.id.property_tv_title);
		tvRightSave = (TextView) findViewById(R.id.property_tv_right);
		tvRightSave.setVisibility(View.GONE);
		tvTitle.setText("我的钱包");
		
		autoViewPager = (AutoScrollViewPager) findViewById(R.id.mywallet_vp_pic);
		mIndicator = (PageIndicator) findViewById(R.id.mywallet_indicator);
		
		tvBillList = (TextView) findViewById(R.id.mywallet_tv_bill_list);
		tvAccmount = (TextView) findViewById(R.id.mywallet_tv_accmount);
		tvAmountMoney = (TextView) findViewById(R.id.mywallet_tv_amount_money);
		tvCouponnum = (TextView) findViewById(R.id.mywallet_tv_couponnum);
		tvBankcardnum = (TextView) findViewById(R.id.mywallet_tv_bankcardnum);
		
		rlCz = (RelativeLayout) findViewById(R.id.mywallet_rl_cz);
		rlWithdrawdeposit = (RelativeLayout) findViewById(R.id.mywallet_rl_withdrawdeposit);
		rlCoupon = (RelativeLayout) findViewById(R.id.mywallet_rl_coupon);
		rlBankcard = (RelativeLayout) findViewById(R.id.mywallet_rl_bankcard);
		
		// Registering here pairs with the unregister in onDestroy, so events are received for the
		// whole lifetime of the activity, even while another screen is on top.
		EventBus.getDefault().register(mContext);
	}

	private void initData() {
		initViewPager(urlList);
		mNomalDialog = new NomalDialog(mContext);
		mDataDialog = new LoadingDataDialog();
		// Passing true shows the loading dialog, while the EventBus reload passes false to refresh
		// quietly.
		requsetMyWallet(true);
	}
	
	private void setListener() {
		btLeftBack.setOnClickListener(this);
		tvAccmount.setOnClickListener(this);
		tvBillList.setOnClickListener(this);
		
		rlCz.setOnClickListener(this);
		rlWithdrawdeposit.setOnClickListener(this);
		rlCoupon.setOnClickListener(this);
		rlBankcard.setOnClickListener(this);
	}

	/**
	 * 初始化viewPager
	 * 
	 * @param urlList
	 */
	private void initViewPager(List<AdvertBean> urlList) {
		viewPagerAdapter = new ViewPageCommonAdapter(mContext, urlList);
		// The adapter is attached before auto-scroll starts, and the indicator is bound last, once
		// the pager already has its adapter.
		autoViewPager.setAdapter(viewPagerAdapter);
		viewPagerAdapter.setHeightImage(100);
		autoViewPager.setInterval(3000);
		
		autoViewPager.startAutoScroll();
		autoViewPager.setCurrentItem(0);
		mIndicator.setViewPager(autoViewPager);
	}

	/**
	 * 请求我的钱包详情接口
	 * @param isOpen
	 */
	private void requsetMyWallet(boolean isOpen) {
		JsonObject jsonObject = new JsonObject();
		// The request body carries only the user centre id, read at call time, so it reflects
		// whatever UserInfo holds at that moment.
		jsonObject.addProperty("ucUserId", UserInfo.ucenterId);
		
		MyWalletModel mode = new MyWalletModel(URLConstant.QUERY_MYWALLET,jsonObject);
		// The request is sent before the dialog is shown, and the reply arrives later through
		// handleCallBack via handler.
		HttpDataRequest.request(mode, handler);
		if(isOpen){
			mDataDialog.startProgressDialog(mContext);
		}
	}
	
	@Override
	public void handleCallBack(Message msg) {
		super.handleCallBack(msg);
		BaseModel resultBaseModel = null;
		// Any payload that is not a BaseModel leaves resultBaseModel null, so case 0 then updates
		// nothing.
		if (msg.obj != null && msg.obj instanceof BaseModel) {
			resultBaseModel = (BaseModel) msg.obj;
		}
		
		// The dialog is closed for every reply code, success or failure, before branching.
		if(mDataDialog != null && mDataDialog.isShowing()){
			mDataDialog.stopProgressDialog();
		}
		
		switch (msg.what) {
			// A code of -1 is treated as failure and 0 as success; any other code is ignored.
			case -1:
				ToastUtil.show(mContext, "请求失败，请检查");
				break;
			case 0:
				if(resultBaseModel instanceof MyWalletModel){
					MyWalletModel model = (MyWalletModel)resultBaseModel;
					// A null result leaves the displayed values and remianAccmont unchanged.
					if(model.getResult() != null){
						setViewData(model.getResult());
					}
				}
				break;
			
			default:
				break;
		}
	}
	
	private void setViewData(MyWalletBean bean){
		remianAccmont = bean.getResidualAmount();
		tvAmountMoney.setText(bean.getResidualAmount());
		// Counts get a "张" suffix, so a count of 3 is shown as "3张".
		tvCouponnum.setText(bean.getCouponNum() + "张");
		tvBankcardnum.setText(bean.getBankCardNum() + "张");
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.property_bt_left:
			finish();
			break;
		case R.id.mywallet_tv_accmount:
			mNomalDialog.startProgressDialog("账户余额仅限市内订单线上支付使用");
			break;
		case R.id.mywallet_tv_bill_list://账单
			intent = new Intent(mContext,IncomeAndExpensesActivity.class);
			startActivity(intent);
			break;
		case R.id.mywallet_rl_cz://充值
			intent = new Intent(mContext,CreditAccountCenterActivity.class);
			// Passes the balance string from the last reply, or "" if none has arrived yet.
			intent.putExtra("accomount_remain", remianAccmont);//剩余的账户余额
			startActivity(intent);
			break;
		case R.id.mywallet_rl_withdrawdeposit://提现
			ToastUtil.show(mContext, "暂不开放该功能，敬请期待");
			break;
		case R.id.mywallet_rl_coupon://优惠券
			intent = new Intent(mContext,VoucherActivity.class);//进入优惠券
			intent.putExtra("form_serviceassistant", "1");
			startActivity(intent);
			break;
		case R.id.mywallet_rl_bankcard://银行卡
			intent = new Intent(mContext,MyBankCardActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	
	//接收EventBus消息,post发送过来的消息
	public void onEventMainThread(EventBusBean event) {
		// "event_my_wallet" reloads without the progress dialog, "event_close_mywallet" finishes
		// the screen, and other ids are ignored.
		if ("event_my_wallet".equals(event.getId())) {
			requsetMyWallet(false);
		} else if ("event_close_mywallet".equals(event.getId())) {
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the same object that initView registered.
		EventBus.getDefault().unregister(mContext);
	}
}
