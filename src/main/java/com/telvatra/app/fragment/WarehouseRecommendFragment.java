/*
 * Shows recommended warehouse listings under an auto-scrolling ad banner, with shortcut buttons
 * that open the warehouse search screen. Creating the view binds the widgets, sends the
 * recommendation request with a loading dialog, sends the banner request, and then attaches the
 * listeners. Both replies come back to handleCallBack, which tells them apart by model class. The
 * listing reply fills the ListView with at most ten items and sizes the list to fit them. The
 * banner reply builds the pager or falls back to a default picture. Tapping a row opens the
 * warehouse details.
 */
package com.telvatra.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.core.customview.AutoScrollViewPager;
import com.vallenix.core.indicator.PageIndicator;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;
import com.tallevo.base.BaseModel;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.activity.WarehouseDetailsActivity;
import com.telvatra.app.activity.WarehouseFindActivity;
import com.telvatra.app.adapter.ViewPageBnnerAdapter;
import com.telvatra.app.adapter.WareHousePropertySecondLevelAdapter;
import com.telvatra.app.base.BaseFragment;
import com.telvatra.app.bean.AdvertBean;
import com.telvatra.app.bean.WarehouseBean;
import com.telvatra.app.model.AdvertMode;
import com.telvatra.app.model.WarehouseMode;
import com.telvatra.app.view.LoadingDataDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 仓库 - 推荐
 * 
 * 
 */
public class WarehouseRecommendFragment extends BaseFragment implements
		View.OnClickListener {
	private Activity mContext;
	private ListView choiceListView;
	private List<AdvertBean> mAdvertBean;
	private List<WarehouseBean> listData;// 推荐数据
	private AutoScrollViewPager autoViewPager;
	private PageIndicator mIndicator;

	private ImageButton ivChoiceSell;// 出售图标
	private ImageButton ivChoiceRent;// 出租图标
	private ImageButton ivChoiceTransfer;// 转让图标
	private TextView tvMore;

	private WareHousePropertySecondLevelAdapter adapter;
	private LoadingDataDialog mDialog;
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		View v = inflater.inflate(R.layout.fragment_warehouse_recommend, container, false);
		initView(v);
		initData();
		setListener();
		return v;
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    // Logs a page-view event with Umeng analytics every time the fragment starts, not only
	    // when it is first created.
	    MobclickAgent.onEvent(mContext, EventId.WAREHOUSE_RECOMMENDED_PAGE_UV);
	}

	@Override
	public void onDestroyView() {
		// Stops the banner's auto-scroll when the view is torn down.
		if (autoViewPager != null) {
			autoViewPager.stopAutoScroll();
		}
		super.onDestroyView();
	}

	private void initView(View v) {
		choiceListView = (ListView) v.findViewById(R.id.fragment_warehouse_listview);
		mIndicator = (PageIndicator) v.findViewById(R.id.shopdetail_indicator);
		autoViewPager = (AutoScrollViewPager) v.findViewById(R.id.shopdetail_vp_pic);
		ivChoiceSell = (ImageButton) v.findViewById(R.id.fragment_warehouse_choice_img_sell);
		ivChoiceRent = (ImageButton) v.findViewById(R.id.fragment_warehouse_choice_img_rent);
		ivChoiceTransfer = (ImageButton) v.findViewById(R.id.fragment_warehouse_choice_img_transfer);
		tvMore = (TextView) v.findViewById(R.id.fragment_warehouse_tv_more);
		mDialog = new LoadingDataDialog();
		choiceListView.setFocusable(false);

	}

	private void initData() {
		requestData();// 请求服务器 - 数据
		requestViewpageData();// 请求广告条数据
	}

	private void setListener() {
		ivChoiceSell.setOnClickListener(this);
		ivChoiceRent.setOnClickListener(this);
		ivChoiceTransfer.setOnClickListener(this);
		tvMore.setOnClickListener(this);
		// Rows index the adapter's own list, which holds at most the first ten results; the
		// details screen receives only the warehouse id.
		choiceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MobclickAgent.onEvent(mContext, EventId.WAREHOUSE_RECOMMENDED_GODETAIL_CLICK);
				WarehouseBean mWareHouseBean = (WarehouseBean) adapter
						.getItem(position);
				Intent intent = new Intent(mContext,
						WarehouseDetailsActivity.class);
				intent.putExtra("warehouseId",
						mWareHouseBean.getWarehouseId());
				
				mContext.startActivity(intent);
			}
		});

	}

	@Override
	public void onClick(View v) {
		// Each category opens the same search screen with propertyType "1" and a rentalValue of
		// "2" for sell, "1" for rent and "3" for transfer; "more" reuses rent's "1", and transfer
		// logs no analytics event.
		Intent intent;
		switch (v.getId()) {
		case R.id.fragment_warehouse_choice_img_sell://出售
			MobclickAgent.onEvent(mContext, EventId.WAREHOUSE_RECOMMENDED_SELL_CLICK);
			intent = new Intent(mContext, WarehouseFindActivity.class);
			intent.putExtra("rentalValue", "2");
			intent.putExtra("propertyType", "1");
			startActivity(intent);
			break;
		case R.id.fragment_warehouse_choice_img_rent://出租
			MobclickAgent.onEvent(mContext, EventId.WAREHOUSE_RECOMMENDED_RENT_CLICK);
			intent = new Intent(mContext, WarehouseFindActivity.class);
			intent.putExtra("rentalValue", "1");
			intent.putExtra("propertyType", "1");
			startActivity(intent);
			break;
		case R.id.fragment_warehouse_choice_img_transfer://转让
			intent = new Intent(mContext, WarehouseFindActivity.class);
			intent.putExtra("rentalValue", "3");
			intent.putExtra("propertyType", "1");
			startActivity(intent);
			break;
		  
		case R.id.fragment_warehouse_tv_more://更多
			MobclickAgent.onEvent(mContext, EventId.WAREHOUSE_RECOMMENDED_MORE_CLICK);
			intent = new Intent(mContext, WarehouseFindActivity.class);
			intent.putExtra("rentalValue", "1");
			intent.putExtra("propertyType", "1");
			startActivity(intent);
			break;
		case R.id.property_bt_left:
			mContext.finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Asks WAREHOUSE_CHOICE for level 2 (recommended) and shows the loading dialog, which
	 * handleCallBack closes on any WarehouseMode reply.
	 */
	private void requestData() {
		JsonObject js = new JsonObject();
		js.addProperty("level", "2");//2为推荐
		WarehouseMode model = new WarehouseMode(URLConstant.WAREHOUSE_CHOICE,
				js);
		HttpDataRequest.request(model, handler);
		mDialog.startProgressDialog(mContext);
	}

	/**
	 * Banner ads for page 04, position 01, answered as an AdvertMode.
	 */
	private void requestViewpageData() {
		JsonObject handshakeData = new JsonObject();
		handshakeData.addProperty("picPage", "04");
		handshakeData.addProperty("picPosition", "01");
		AdvertMode taskNumModel = new AdvertMode(URLConstant.ADVERT,
				handshakeData);
		HttpDataRequest.request(taskNumModel, handler);
	}

	@Override
	public void handleCallBack(Message msg) {
		BaseModel baseModel = null;
		if (msg.obj != null && msg.obj instanceof BaseModel) {
			baseModel = (BaseModel) msg.obj;
		}
		// Dismissing the dialog before the switch closes it on success and failure alike; banner
		// replies leave it alone.
		if (baseModel instanceof WarehouseMode) {
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.stopProgressDialog();
			}
		}
		switch (msg.what) {
		case 0:
			if (baseModel != null) {
				if (baseModel instanceof WarehouseMode) {
					WarehouseMode mode = (WarehouseMode) baseModel;
					listData = mode.getResult();
					if (listData != null && listData.size() > 0) {
						// More than ten results are cut to the first ten, so 25 results show rows
						// 0 to 9.
						if (listData.size() > 10) {
							adapter = new WareHousePropertySecondLevelAdapter(mContext, subList(0, 10));
							choiceListView.setAdapter(adapter);
							setListViewHeightBasedOnChildren(choiceListView);
						} else {
							adapter = new WareHousePropertySecondLevelAdapter(mContext, listData);
							choiceListView.setAdapter(adapter);
							setListViewHeightBasedOnChildren(choiceListView);
						}
					}
				}
				// An empty banner list shows the default picture, just as a failed banner request
				// does.
				if (baseModel instanceof AdvertMode) {
					AdvertMode mode = (AdvertMode) baseModel;
					mAdvertBean = mode.getResult();
					if (mAdvertBean != null && mAdvertBean.size() > 0) {
						initViewpage();
					}else{
						 autoViewPager.setBackgroundResource(R.mipmap.icon_default_pic);
					}
				}
			}
			break;
		case -1:
			// A failed listing request leaves the list unchanged; only a failed banner request
			// gets the default picture.
			if (baseModel instanceof AdvertMode) {
				autoViewPager.setBackgroundResource(R.mipmap.icon_default_pic);
			}
			break;
		default:
			break;
		}
	}

	// 截取推荐数据
	private List<WarehouseBean> subList(int start, int to) {
		// The second argument is a count, not an end index: items start to start+to-1 are copied
		// into a new list. The caller must have at least start+to items, which the size check
		// guarantees for (0, 10).
		List<WarehouseBean> mlist = new ArrayList<WarehouseBean>();
		for (int i = 0; i < to; i++) {
			mlist.add(listData.get(start + i));
		}
		return mlist;
	}

	// 初始化viewpage
	private void initViewpage() {
		// Banner images use height 120 and advert type "02"; pages turn every 3000 ms, starting
		// from the first.
		ViewPageBnnerAdapter viewPageBnnerAdapter = new ViewPageBnnerAdapter(
				mContext, mAdvertBean);
		viewPageBnnerAdapter.setHeightImage(120);
		viewPageBnnerAdapter.setAdvertType("02");
		autoViewPager.setAdapter(viewPageBnnerAdapter);
		autoViewPager.setInterval(3000);
		autoViewPager.startAutoScroll();
		autoViewPager.setCurrentItem(0);
		mIndicator.setViewPager(autoViewPager);
	}

	/**
	 * Gives the ListView a fixed height computed from its rows, using the first row's measured
	 * height for every row and capping the count at ten, like the cut above. The adapter must hold
	 * at least one item, which the caller ensures. For example, 10 rows of 120 px with a 2 px
	 * divider give 10*120 + 2*9 = 1218 px.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		View listItem = adapter.getView(0, null, listView);
		// measure(0, 0) passes MeasureSpec.UNSPECIFIED with size 0, so the row reports its natural
		// height.
		listItem.measure(0, 0);
		int count = adapter.getCount();
		if (count > 10) {
			count = 10;
		}
		int totalHeight = count * listItem.getMeasuredHeight();
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (count - 1));
		listView.setLayoutParams(params);
	}

}
