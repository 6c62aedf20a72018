/*
 * Builds the featured-shops screen from three parts: a fixed grid of service entries, a list of at
 * most six shops and an auto-scrolling advert banner. initData fills the grid from a string array
 * and an icon list, then fires two requests, for shops and for adverts, that reply to the same
 * handler. handleCallBack tells the replies apart by model type. It puts adverts into the pager or
 * shows a default picture, shows the first six shops, and resizes the list to fit them. Clicks
 * open a shop's details or the shop search screen with fixed filter extras, and most actions send
 * an analytics event through MobclickAgent.
 */
package com.telvatra.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.telvatra.app.adapter.CollectingServiceAdapter;
import com.telvatra.app.adapter.ShopPropertySecondLevelAdapter;
import com.telvatra.app.adapter.ViewPageBnnerAdapter;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.AdvertBean;
import com.telvatra.app.bean.DaiBean;
import com.telvatra.app.bean.ShopHomeBean;
import com.telvatra.app.model.AdvertMode;
import com.telvatra.app.model.ShopListModel;
import com.telvatra.app.view.LoadingDataDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:精选商铺页面
 */

public class ShopChoiceActivity extends BaseActivity implements OnClickListener
{
	
	private Button btLeftBack;
	private TextView tvTitle, tvRightSave;
	private Context mContext;
	
	private ImageButton ivChoiceSell, ivChoiceRent, ivChoiceTransfer;
	private ListView choiceListView;
	private LoadingDataDialog mDialog;
	private ShopPropertySecondLevelAdapter mJPadapter;
	/**
	 * Starts as the empty list the adapter is built with, then each shop reply replaces it;
	 * subList reads from it, so it must be assigned before the first six are taken.
	 */
	private List<ShopHomeBean> mShopHomeBean;
	private List<AdvertBean> mAdvertBean;
	
	private AutoScrollViewPager autoViewPager;
	public PageIndicator mIndicator;
	/**
	 * Filled from resources in initData; each name is paired with the icon at the same index in
	 * proxyIconArr.
	 */
	private String[] proxyNameArr = new String[] {};
	private GridView gvPproxyBiz;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// 注意：这一句一定要在设置视图之前调用，否则会报运行时错误。
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shopschoice);
		mContext = this;
		// Created before initData, because initData starts the shop request, which shows this
		// dialog.
		mDialog = new LoadingDataDialog();
		initView();
		setListener();
		initData();
	}
	
	private void initView()
	{
		btLeftBack = (Button) findViewById(R.id.property_bt_left);
		tvTitle = (TextView) findViewById(R.id.property_tv_title);
		tvTitle.setText("精选商铺");
		tvRightSave = (TextView) findViewById(R.id.property_tv_right);
		tvRightSave.setVisibility(View.INVISIBLE);
		mIndicator = (PageIndicator) findViewById(R.id.shopdetail_indicator);
		
		autoViewPager = (AutoScrollViewPager) findViewById(R.id.shopdetail_vp_pic);
		ivChoiceSell = (ImageButton) findViewById(R.id.shop_choice_img_sell);
		ivChoiceRent = (ImageButton) findViewById(R.id.shop_choice_img_rent);
		ivChoiceTransfer = (ImageButton) findViewById(R.id.shop_choice_img_transfer);
		choiceListView = (ListView) findViewById(R.id.shopschoice_listview_first);
		gvPproxyBiz = (GridView) findViewById(R.id.shopschoice_gv_proxybiz);
	}
	
	/**
	 * Called only when a reply carried at least one advert. It builds the adapter from
	 * mAdvertBean, starts scrolling every 3000 ms from the first page and links the indicator to
	 * the pager.
	 */
	private void initViewpage()
	{
		ViewPageBnnerAdapter viewPageBnnerAdapter = new ViewPageBnnerAdapter(this, mAdvertBean);
		viewPageBnnerAdapter.setHeightImage(120);
		viewPageBnnerAdapter.setAdvertType("01");
		autoViewPager.setAdapter(viewPageBnnerAdapter);
		autoViewPager.setInterval(3000);
		autoViewPager.startAutoScroll();
		autoViewPager.setCurrentItem(0);
		mIndicator.setViewPager(autoViewPager);
		
	}
	
	private void initData()
	{
		mShopHomeBean = new ArrayList<ShopHomeBean>();
		mJPadapter = new ShopPropertySecondLevelAdapter(this, mShopHomeBean);
		choiceListView.setAdapter(mJPadapter);
		
		List<DaiBean> proxyBizList = new ArrayList<DaiBean>();
		this.proxyNameArr = this.getResources().getStringArray(R.array.shopschoice_proxyname_arr);
		int[] proxyIconArr = {
				R.mipmap.sy_1, R.mipmap.sy_2, R.mipmap.sy_3,
				R.mipmap.sy_4, R.mipmap.sy_5,R.mipmap.sy_6, R.mipmap.sy_7,
				R.mipmap.sy_8, R.mipmap.sy_9 };
		
		for (int i = 0; i < proxyNameArr.length; i++) {
			DaiBean bean = new DaiBean(proxyNameArr[i],proxyIconArr[i]);
			proxyBizList.add(bean);
		}
		
		this.gvPproxyBiz.setAdapter(new CollectingServiceAdapter(mContext, proxyBizList ));
		// Both requests go out together and may return in either order; handleCallBack deals with
		// each reply on its own.
		sendRequest();
		requestViewpageData();
	}
	
	private void setListener()
	{
		btLeftBack.setOnClickListener(this);
		ivChoiceSell.setOnClickListener(this);
		ivChoiceRent.setOnClickListener(this);
		ivChoiceTransfer.setOnClickListener(this);
		choiceListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				MobclickAgent.onEvent(mContext, EventId.SELECTION_SHOPS_GODETAIL_CLICK);
				
				// position indexes straight into the adapter, which holds at most the six shops
				// shown.
				ShopHomeBean shopBaseBean = (ShopHomeBean) mJPadapter.getItem(position);
				Intent intent = new Intent(mContext, ShopDetailsActivity.class);
				intent.putExtra("shopId", shopBaseBean.getShopId());
				mContext.startActivity(intent);
			}
		});
		
		this.gvPproxyBiz.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
			}
		});
	}
	
	/**
	 * 广告获取接口
	 */
	private void requestViewpageData()
	{
		JsonObject handshakeData = new JsonObject();
		handshakeData.addProperty("picPage", "05");
		handshakeData.addProperty("picPosition", "01");
		// Only the shop request opens the loading dialog, so this advert request has nothing to
		// close.
		AdvertMode taskNumModel = new AdvertMode(URLConstant.ADVERT, handshakeData);
		HttpDataRequest.request(taskNumModel, handler);
	}
	
	@Override
	public void handleCallBack(Message msg)
	{
		BaseModel baseModel = null;
		if (msg.obj != null && msg.obj instanceof BaseModel)
		{
			baseModel = (BaseModel) msg.obj;
		}
		
		// Only a shop-list reply closes the dialog, since that request is the one that opened it.
		if (baseModel instanceof ShopListModel && baseModel instanceof ShopListModel)
		{
			if (mDialog != null && mDialog.isShowing())
			{
				mDialog.stopProgressDialog();
			}
		}
		

		switch (msg.what)
		{
			// A failed advert request leaves the banner on the default picture; a failed shop
			// request changes nothing on screen.
			case -1:
				if (baseModel instanceof AdvertMode)
				{
					autoViewPager.setBackgroundResource(R.mipmap.icon_default_pic);
				}
				break;
			case 0:
				if (null != baseModel)
				{
					if (baseModel instanceof AdvertMode)
					{
						AdvertMode mode = (AdvertMode) baseModel;
						mAdvertBean = mode.getResult();
						// No adverts also falls back to the default picture. With adverts the
						// background is cleared to 0, so it does not show behind the pages.
						if (null == mAdvertBean || mAdvertBean.size() <= 0)
						{
							autoViewPager.setBackgroundResource(R.mipmap.icon_default_pic);
						}
						else
						{
							initViewpage();
							autoViewPager.setBackgroundResource(0);
						}
					}
					if (baseModel instanceof ShopListModel)
					{
						ShopListModel model = (ShopListModel) baseModel;
						
						mShopHomeBean = model.getResult();
						
						// More than six shops are cut down to the first six; for example, 9
						// results show items 0 to 5.
						if (mShopHomeBean.size() > 6)
						{
							mJPadapter.setDataChange(subList(0, 6));
						}
						else
						{
							mJPadapter.setDataChange(mShopHomeBean);
						}
						// The height is set after the adapter has the new rows, because the
						// measurement uses the adapter's current count.
						setListViewHeightBasedOnChildren(choiceListView);
					}
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.shop_choice_img_rent:
				MobclickAgent.onEvent(this, EventId.SELECTION_SHOPS_RENT_CLICK);
				
				Intent intent = new Intent(mContext, ShopFindActivity.class);
				// The three buttons differ only in the event sent and the rentalValue passed ("1",
				// "2" or "3"); propertyType is "0" for all three.
				intent.putExtra("rentalValue", "1");
				intent.putExtra("propertyType", "0");
				startActivity(intent);
				break;
			case R.id.shop_choice_img_sell:
				MobclickAgent.onEvent(this, EventId.SELECTION_SHOPS_SELL_CLICK);
				
				Intent sell_intent = new Intent(mContext, ShopFindActivity.class);
				sell_intent.putExtra("rentalValue", "2");
				sell_intent.putExtra("propertyType", "0");
				startActivity(sell_intent);
				
				break;
			case R.id.shop_choice_img_transfer:
				MobclickAgent.onEvent(this, EventId.SELECTION_SHOPS_TRANSFER_CLICK);
				
				Intent transfer_intent = new Intent(mContext, ShopFindActivity.class);
				transfer_intent.putExtra("rentalValue", "3");
				transfer_intent.putExtra("propertyType", "0");
				startActivity(transfer_intent);
				break;
			case R.id.property_bt_left:
				this.finish();
				break;
			default:
				break;
		}
	}
	
	/**
	 * 查询数据
	 */
	private void sendRequest()
	{
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("level", "2");
		ShopListModel taskNumModel = new ShopListModel(URLConstant.SHOP_CHOICE, jsonObject);
		HttpDataRequest.request(taskNumModel, handler);
		mDialog.startProgressDialog(this);
	}
	
	/**
	 * Copies `to` consecutive items starting at index start into a new list. The loop runs `to`
	 * times, so start + to must not exceed the list size; for example, (0, 6) copies indexes 0 to
	 * 5.
	 */
	private List<ShopHomeBean> subList(int start, int to)
	{
		List<ShopHomeBean> mlist = new ArrayList<ShopHomeBean>();
		for (int i = 0; i < to; i++)
		{
			mlist.add(mShopHomeBean.get(start + i));
		}
		return mlist;
	}
	
	/**
	 * Gives the list a fixed height equal to its rows, capped at six, so those rows fit without
	 * the list scrolling itself; with no rows the height becomes zero.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView)
	{
		if (mJPadapter.getCount() == 0)
		{
			ViewGroup.LayoutParams emptyParams = listView.getLayoutParams();
			emptyParams.height = 0;
			listView.setLayoutParams(emptyParams);
			return;
		}
		// 取第一个子项View
		View listItem = mJPadapter.getView(0, null, listView);
		
		listItem.measure(0, 0); // 计算子项View的宽高
		// Only the first row is measured, so every row is assumed to be as tall as it. Passing 0,
		// 0 measures it with unspecified width and height.
		int count = mJPadapter.getCount();
		if (count > 6)
		{
			count = 6;// 最多显示6个
		}
		int totalHeight = listItem.getMeasuredHeight() * count; // 统计所有子项的总高度
		
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, hence count - 1. For example, four rows of 80 px with 2
		// px dividers give 4 * 80 + 3 * 2 = 326 px.
		params.height = totalHeight + listView.getDividerHeight() * (count - 1);
		listView.setLayoutParams(params);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// onStart runs each time the screen becomes visible, so this page event is sent on every
		// return to it, not just on creation.
		MobclickAgent.onEvent(this, EventId.SELECTION_SHOPS_PAGE_UV);
	}
	
}
