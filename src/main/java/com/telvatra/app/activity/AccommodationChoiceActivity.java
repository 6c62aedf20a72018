/*
 * Builds the nearby-housing screen: a header, an auto-scrolling advert banner, a housing list
 * capped at six rows, a grid of proxy-business icons, and sell and rent buttons that open a search
 * screen. initData sends two requests, the housing list and the banner adverts, through the same
 * handler. handleCallBack tells the replies apart by the model type in msg.obj and by msg.what.
 * The loading dialog is opened by requestData and closed only when an AccommMode reply arrives.
 * The list adapter is shared state: handleCallBack, subList and setListViewHeightBasedOnChildren
 * all read it or listData.
 */
package com.telvatra.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.core.customview.AutoScrollViewPager;
import com.vallenix.core.indicator.PageIndicator;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;
import com.tallevo.base.BaseModel;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.adapter.AccommodationPropertySecondLevelAdapter;
import com.telvatra.app.adapter.CollectingServiceAdapter;
import com.telvatra.app.adapter.ViewPageBnnerAdapter;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.AccommBean;
import com.telvatra.app.bean.AdvertBean;
import com.telvatra.app.bean.DaiBean;
import com.telvatra.app.model.AccommMode;
import com.telvatra.app.model.AdvertMode;
import com.telvatra.app.view.LoadingDataDialog;

import java.util.ArrayList;
import java.util.List;

public class AccommodationChoiceActivity extends BaseActivity implements View.OnClickListener {

	private Context mContext;
	private List<AccommBean> listData;
	private AutoScrollViewPager autoVpAccommodationchoiceBanner;
	private PageIndicator indicatorAccommodationchoice;
	private List<AdvertBean> mAdvertBean;
	private ListView lvAccommodationchoice;
	private View vChoiceHouse;
	private ImageButton ivChoiceSell;
	private ImageButton ivChoiceRent;
	private Button btLeftBack;
	private TextView tvRightSave;
	private TextView tvTitle;
	private GridView gvPproxyBiz;
	private String[] proxyNameArr = {};
	private LoadingDataDialog mDialog;
	private AccommodationPropertySecondLevelAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_accommodation_choice);
		mContext = this;
		// Created before initData, because requestData calls startProgressDialog on it.
		mDialog = new LoadingDataDialog();
		initView();
		initData();
		setListener();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		btLeftBack = (Button) findViewById(R.id.property_bt_left);
		tvTitle = (TextView) findViewById(R.id.property_tv_title);
		tvTitle.setText("附近住宅");
		tvRightSave = (TextView) findViewById(R.id.property_tv_right);
		tvRightSave.setVisibility(View.INVISIBLE);
		indicatorAccommodationchoice = (PageIndicator) findViewById(R.id.accommodationchoice_indicator);
		autoVpAccommodationchoiceBanner = (AutoScrollViewPager) findViewById(R.id.accommodationchoice_autoVp_banner);
		lvAccommodationchoice = (ListView) findViewById(R.id.accommodationchoice_listview);
		vChoiceHouse = findViewById(R.id.accommodationchoice_house);
		ivChoiceSell = (ImageButton) findViewById(R.id.accommodationchoice_img_sell);
		ivChoiceRent = (ImageButton) findViewById(R.id.accommodationchoice_img_rent);
		gvPproxyBiz = (GridView) findViewById(R.id.accommodat_gv_proxybiz);
	}

	/**
	 * 请求数据
	 */
	private void initData() {

		// The requests are sent before the adapter exists; the adapter must be in place before any
		// reply reaches handleCallBack, which calls adapter.setDataChange.
		requestData();
		requestViewpageData();
		listData = new ArrayList<AccommBean>();
		adapter = new AccommodationPropertySecondLevelAdapter(this, listData);
		lvAccommodationchoice.setAdapter(adapter);

		//house gridview
		List<DaiBean> proxyBizList = new ArrayList<>();
		proxyNameArr = getResources().getStringArray(R.array.shopschoice_proxyname_arr);
		// Each name i takes icon i, so the string array may hold at most nine names; a longer
		// array throws ArrayIndexOutOfBoundsException.
		int[] proxyIconArr = {
				R.mipmap.sy_1, R.mipmap.sy_2, R.mipmap.sy_3, R.mipmap.sy_4, R.mipmap.sy_5, R.mipmap.sy_6, R.mipmap.sy_7, R.mipmap.sy_8, R.mipmap.sy_9
		};
		for (int i = 0; i < proxyNameArr.length; i++) {
			DaiBean bean = new DaiBean(proxyNameArr[i], proxyIconArr[i]);
			proxyBizList.add(bean);
		}
		gvPproxyBiz.setAdapter(new CollectingServiceAdapter(mContext, proxyBizList));

	}

	/**
	 * 事件 监听
	 */
	private void setListener() {
		btLeftBack.setOnClickListener(this);
		ivChoiceSell.setOnClickListener(this);
		ivChoiceRent.setOnClickListener(this);
		lvAccommodationchoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MobclickAgent.onEvent(mContext, EventId.NEAR_HOUSE_GODETAIL_CLICK);
				// The stayId of the tapped row goes to the detail screen as the "stayId" extra.
				AccommBean accBean = (AccommBean) adapter.getItem(position);
				Intent intent = new Intent(mContext, AccommodationDetailsActivity.class);
				intent.putExtra("stayId", accBean.getStayId());
				mContext.startActivity(intent);
			}
		});
		// Grid taps are accepted but do nothing.
		gvPproxyBiz.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
	}

	/**
	 * 请求网络数据
	 */
	private void requestData() {
		JsonObject js = new JsonObject();
		js.addProperty("level", "2");
		AccommMode model = new AccommMode(URLConstant.ACCOMMODATION_CHOICE, js);
		HttpDataRequest.request(model, handler);
		// Shown after the request is sent; the AccommMode branch of handleCallBack closes it.
		mDialog.startProgressDialog(this);
	}

	/**
	 * 请求图片数据
	 */
	private void requestViewpageData() {
		JsonObject handshakeData = new JsonObject();
		handshakeData.addProperty("picPage", "06");
		handshakeData.addProperty("picPosition", "01");
		AdvertMode taskNumModel = new AdvertMode(URLConstant.ADVERT, handshakeData);
		HttpDataRequest.request(taskNumModel, handler);

	}

	@Override
	public void handleCallBack(Message msg) {
		// Revealed on every reply, success or failure, from either request.
		vChoiceHouse.setVisibility(View.VISIBLE);
		BaseModel baseModel = null;
		if (msg.obj != null && msg.obj instanceof BaseModel) {
			baseModel = (BaseModel) msg.obj;
		}
		// Only the housing reply closes the dialog, whatever msg.what is; an advert reply leaves
		// it open.
		if (baseModel instanceof AccommMode) {
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.stopProgressDialog();
			}
		}
		switch (msg.what) {
			case -1:
				// On failure only the banner gets the placeholder image; a failed housing reply
				// leaves the list as it was.
				if (baseModel instanceof AdvertMode) {
					autoVpAccommodationchoiceBanner.setBackgroundResource(R.mipmap.icon_default_pic);
				}
				break;

			case 0:
				if (baseModel != null) {
					if (baseModel instanceof AccommMode) {
						AccommMode mode = (AccommMode) baseModel;
						// listData is replaced here so that subList copies from the new result; a
						// null or empty result leaves the adapter's old rows in place.
						listData = mode.getResult();
						if (listData != null && listData.size() > 0) {
							// With 10 results, subList(0, 6) passes rows 0 to 5; with 4 results,
							// all four pass unchanged.
							if (listData.size() > 6) {
								adapter.setDataChange(subList(0, 6));
								setListViewHeightBasedOnChildren(lvAccommodationchoice);
							} else {
								adapter.setDataChange(listData);
								setListViewHeightBasedOnChildren(lvAccommodationchoice);
							}
						}
					}

					if (baseModel instanceof AdvertMode) {
						AdvertMode mode = (AdvertMode) baseModel;
						mAdvertBean = mode.getResult();
						if (mAdvertBean != null && mAdvertBean.size() > 0) {
							initViewpage();
							// A background of 0 removes the placeholder once real adverts exist.
							autoVpAccommodationchoiceBanner.setBackgroundResource(0);
						} else {
							autoVpAccommodationchoiceBanner.setBackgroundResource(R.mipmap.icon_default_pic);
						}
					}
				}
				break;
		}

	}

	/**
	 * 初始化viewpage
	 */
	private void initViewpage() {
		ViewPageBnnerAdapter viewPageBnnerAdapter = new ViewPageBnnerAdapter(this, mAdvertBean);
		viewPageBnnerAdapter.setHeightImage(120);
		autoVpAccommodationchoiceBanner.setAdapter(viewPageBnnerAdapter);
		// Pages advance every 3000 ms; the indicator is attached after the adapter so it can read
		// the page count.
		autoVpAccommodationchoiceBanner.setInterval(3000);
		autoVpAccommodationchoiceBanner.startAutoScroll();
		autoVpAccommodationchoiceBanner.setCurrentItem(0);
		indicatorAccommodationchoice.setViewPager(autoVpAccommodationchoiceBanner);
	}

	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.accommodationchoice_img_sell://出售
				MobclickAgent.onEvent(this, EventId.NEAR_HOUSE_SELL_CLICK);
				intent = new Intent(mContext, AccommodationFindActivity.class);
				// Sell sends rentalValue "2" and rent sends "1", both with propertyType "3".
				intent.putExtra("rentalValue", "2");
				intent.putExtra("propertyType", "3");
				startActivity(intent);
				break;
			case R.id.accommodationchoice_img_rent://出租
				MobclickAgent.onEvent(this, EventId.NEAR_HOUSE_RENT_CLICK);
				intent = new Intent(mContext, AccommodationFindActivity.class);
				intent.putExtra("rentalValue", "1");
				intent.putExtra("propertyType", "3");
				startActivity(intent);
				break;
			case R.id.property_bt_left:
				finish();
				break;
		}
	}

	/**
	 * The second argument is a count, not an end index: subList(2, 3) copies rows 2, 3 and 4, so
	 * start plus to must not exceed listData.size().
	 */
	private List<AccommBean> subList(int start, int to) {
		List<AccommBean> mlist = new ArrayList<>();
		for (int i = 0; i < to; i++) {
			mlist.add(listData.get(start + i));
		}
		return mlist;
	}

	public void setListViewHeightBasedOnChildren(ListView listView) {

		// Only row 0 is measured, and every row is taken to be the same height; this needs at
		// least one item, which handleCallBack ensures before calling.
		View listItem = adapter.getView(0, null, listView);
		// measure(0, 0) passes UNSPECIFIED for both sides, so the row reports its natural size.
		listItem.measure(0, 0);
		//获取listview的行数
		int count = adapter.getCount();
		//最多显示6行
		if (count > 6) {
			count = 6;
		}
		//计算控件的总高度
		int totalHeight = count * listItem.getMeasuredHeight();
		//获取listview的布局参数
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		//设置高度
		params.height = totalHeight + (listView.getDividerHeight() * (count - 1));
		//设置参数
		listView.setLayoutParams(params);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Logged on each return to the screen, as onStart runs every time it becomes visible.
		MobclickAgent.onEvent(this, EventId.NEAR_HOUSE_PAGE_UV);
	}
}
