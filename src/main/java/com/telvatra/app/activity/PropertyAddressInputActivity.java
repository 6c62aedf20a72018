/*
 * Lets the user search for an address with the AMap POI search service and returns the chosen
 * place to the caller. Each edit to the input starts an asynchronous search in the city shown on
 * the city button, and matching results replace listData, which RouteAdapter displays. Tapping a
 * row puts the title, coordinates, province, city and district into the result intent with code 1
 * and finishes. The city button opens a popup list built from the cityofprovience array, and
 * picking a city changes the button text, which the next search reads as its city.
 */
package com.telvatra.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.common.utils.AppUtil;
import com.vallenix.common.utils.ToastUtil;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.telvatra.app.R;
import com.telvatra.app.StringManager;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.CommonAddressBeean;
import com.telvatra.app.util.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;

public class PropertyAddressInputActivity extends BaseActivity implements
		TextWatcher,AdapterView.OnItemClickListener {
	private Button locationcity;// 定位城市
	private AutoCompleteTextView autoInput;
	private ListView mDisplay;
	private TextView btnCancel;
	private PopupWindow popCities;// 展示城市列表的PopupWindow
	private String cityName;// 定位城市名, 从Bundle取得, 默认武汉
	private String[] cities;// 存放覆盖的城市
	private Activity mActivity;
	private SharedPrefHelper prefHelper;
	private Context mContext;
	// 当前List 数据里面的 所在位置
	int clickPsition = -1;
	/**
	 * RouteAdapter holds this same list object after setList, so a row position in onItemClick
	 * indexes it directly.
	 */
	private List<PoiItem> listData = new ArrayList<PoiItem>();
	private RouteAdapter routeAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addressinput);
		mContext = this;
		mActivity = this;
		prefHelper = SharedPrefHelper.getInstance(this);
		// initView has to run first because processBundle sets the city button text and
		// setListener attaches to the views it binds. initData must come before any search or
		// popup, because those use routeAdapter and cities.
		initView();
		initData();
		Bundle bundle = getIntent().getExtras();
		processBundle(bundle);
		setListener();
	}
	
	private void initView(){
		locationcity = (Button) findViewById(R.id.addressinput_bt_locationcity);
		autoInput = (AutoCompleteTextView) findViewById(R.id.addressinput_actv_input);
		btnCancel = (TextView) findViewById(R.id.addressinput_btn_cancel);// 左上角的按钮
		mDisplay = (ListView)findViewById(R.id.addressinput_route_listview);
	}
	
	private void processBundle(Bundle bundle){
		// With no extras the button keeps the text from the layout; the default city applies only
		// when extras exist without the key.
		if(bundle != null){
			cityName = bundle.getString(StringManager.INSTANCE.LOCATION_CITY_NAME, "武汉");
			locationcity.setText(cityName);
		}
	}
	
	private void setListener(){
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.finish();
			}
		});
		autoInput.addTextChangedListener(this);
		mDisplay.setOnItemClickListener(this);
		locationcity.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 设置城市PopupWindow
				View myView = getLayoutInflater().inflate(R.layout.popupwindow_addressinput_locationcity,
						null);
				// A new popup and a new adapter are built on every tap. The popup is as wide as
				// the device and focusable, with a background drawable set so outside touches can
				// dismiss it.
				popCities = new PopupWindow(myView,
						AppUtil.deviceWidth(getThis()),ViewGroup.LayoutParams.MATCH_PARENT, true);
				popCities.setBackgroundDrawable(new BitmapDrawable());
				popCities.setOutsideTouchable(true);
				popCities.setFocusable(true);
				popCities.showAsDropDown(locationcity);
				ListView lv = (ListView) myView.findViewById(R.id.lv_pop_addressinput_locationcity);
				lv.setAdapter(new CityAdapter());
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						// Only the button text changes here; the next keystroke passes it to
						// PoiSearch.Query as the city.
						locationcity.setText(cities[position]);
						popCities.dismiss();
						if(clickPsition != position){
							clickPsition = position;
						}
					}
				});
			}
		});
	}

	public void initData() {
		cities = getResources().getStringArray(R.array.cityofprovience);
		routeAdapter = new RouteAdapter();
	}

	/**
	 * History is one comma-terminated string, for example "A,B,". The new entry is saved only when
	 * it is not already one of the entries. The builder is filled first but written only in that
	 * branch.
	 */
	public void saveSearchHistory() {
		String text = autoInput.getText().toString();
		String old_text = prefHelper
				.getString(StringManager.INSTANCE.ADDRESS_SEARCH_HISTORY);
		StringBuilder builder = new StringBuilder(old_text);

		// 如果已经存在相同的历史记录, 就不再添加那个
		builder.append(text + ",");
		// The leading comma lets the first entry match too. With old "A,B," and text "A", ",A,B,"
		// contains ",A,", so nothing is written; with text "C" the stored value becomes "A,B,C,".
		if (!("," + old_text).contains("," + text + ",")) {
			prefHelper.putString(StringManager.INSTANCE.ADDRESS_SEARCH_HISTORY,
					builder.toString());
			Toast.makeText(this, text + "添加成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, text + "已存在", Toast.LENGTH_SHORT).show();
		}
	}
	
	class CityAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return cities.length;
		}

		@Override
		public Object getItem(int position) {
			return cities[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyViewHolder vh;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_locationcity, null);
				vh = new MyViewHolder();
				vh.tv = (TextView) convertView.findViewById(R.id.tv_locationcity);
				convertView.setTag(vh);
			} else {
				vh = (MyViewHolder) convertView.getTag();
			}
			vh.tv.setText(cities[position]);
			return convertView;
		}

		class MyViewHolder {
			TextView tv;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
		// A new search starts on every keystroke with the trimmed text and an empty type filter.
		// Results from an earlier query are ignored once the input text has changed.
		final String inputText = s.toString().trim();
		PoiSearch.Query query = new PoiSearch.Query(inputText, "", locationcity.getText().toString());
		PoiSearch poiSearch = new PoiSearch(this, query);
		poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
			
			@Override
			public void onPoiSearched(PoiResult poiResult, int rCode) {
				if(rCode == 1000 && inputText.equals(autoInput.getText().toString().trim())){//请求成功即返回参数为1000时
					List<PoiItem> poiItemList = poiResult.getPois();
					// Clearing and refilling in place keeps the adapter pointing at current data,
					// since setList stores this same list object.
					listData.clear();
					listData.addAll(poiItemList);
					// The adapter and list view are touched only on the UI thread, and the adapter
					// is set on the list view again after each result.
					mActivity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							routeAdapter.setList(listData);
							mDisplay.setAdapter(routeAdapter);
						}
					});
				}
			}
			
			@Override
			public void onPoiItemSearched(PoiItem poiItem, int rCode) {
				
			}
		});
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The position comes from the list view, whose adapter shows listData, so it maps to the
		// same PoiItem.
		PoiItem poiItem = listData.get(position);
		LatLonPoint latLonPoint = poiItem.getLatLonPoint();
		final String addressName = poiItem.getTitle();
		// A POI without coordinates is not returned; the toast asks for new input and the screen
		// stays open.
		if(latLonPoint != null){
			final double latitude = latLonPoint.getLatitude();
			final double longitude = latLonPoint.getLongitude();
			intent.putExtra(StringManager.INSTANCE.PICK_ADDRESS, addressName);
			intent.putExtra(StringManager.INSTANCE.PICK_ADDRESS_LATITUDE, latitude);
			intent.putExtra(StringManager.INSTANCE.PICK_ADDRESS_LONGITUDE, longitude);
			intent.putExtra(StringManager.INSTANCE.PICK_ADDRESS_PROVINCE, poiItem.getProvinceName());
			intent.putExtra(StringManager.INSTANCE.PICK_ADDRESS_CITYRETURN, poiItem.getCityName());
			intent.putExtra(StringManager.INSTANCE.PICK_ADDRESS_DISTRICT, poiItem.getAdName());
			// Callers receive result code 1 together with these extras, and finishing here ends
			// the search screen.
			mActivity.setResult(1, intent);
			mActivity.finish();
		} else {
			ToastUtil.show(mContext, "该地理位置无效，请重新输入");
		}
	}
	
	//地址历史记录的Adapter
	class MyHistoryAdapter extends BaseAdapter{
		private List<CommonAddressBeean> mdata;
		
		public MyHistoryAdapter(List<CommonAddressBeean> data){
			mdata = data;
		}
		@Override
		public int getCount() {
			// Returns 0 for a null list. getView inflates only when no view is recycled, but it
			// looks up the four TextViews on every call.
			return mdata == null? 0 : mdata.size();
		}

		@Override
		public Object getItem(int index) {
			return mdata.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			if(convertView == null){
				convertView = LayoutInflater.from(PropertyAddressInputActivity.this).inflate(R.layout.route_address_item,null);
			}
			final TextView addressText_tv = (TextView) convertView.findViewById(R.id.route_address_item_tv_address);
			final TextView provinceNameTextView_tv = (TextView) convertView.findViewById(R.id.route_address_item_tv_provinceName);
			final TextView cityNameTextView_tv = (TextView) convertView.findViewById(R.id.route_address_item_tv_cityName);
			final TextView districtTextView_tv = (TextView) convertView.findViewById(R.id.route_address_item_tv_district);
			addressText_tv.setText(mdata.get(index).getAddress());
			provinceNameTextView_tv.setText(mdata.get(index).getProvince());
			cityNameTextView_tv.setText(mdata.get(index).getCity());
			districtTextView_tv.setText(mdata.get(index).getDistrict());
			return convertView;
		}
		
	}
	
	/**
	 * Holds the four row TextViews for RouteAdapter, so getView finds them once per inflated row
	 * and reads them back from the view tag after that.
	 */
	class ViewHolder{
		TextView addressText;
		TextView provinceNameTextView;
		TextView cityNameTextView;
		TextView districtTextView ;
	}

	class RouteAdapter extends BaseAdapter{
		private List<PoiItem> list;
		/**
		 * Reassigned on every getView call; it carries no state from one row to the next.
		 */
		ViewHolder viewHolder;
		
		public List<PoiItem> getList() {
			return list;
		}

		public void setList(List<PoiItem> list) {
			// A null list is ignored, so the previous results stay on screen.
			if(list != null){
				this.list = list;
				notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			return list == null? 0:list.size();
		}

		@Override
		public Object getItem(int position) {
			return list == null? null : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				// Inflating against the parent without attaching applies the row's layout
				// parameters for the list view.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.route_address_item, parent,false);
				viewHolder = new ViewHolder();
				viewHolder.addressText = (TextView) convertView.findViewById(R.id.route_address_item_tv_address);
				viewHolder.provinceNameTextView = (TextView) convertView.findViewById(R.id.route_address_item_tv_provinceName);
				viewHolder.cityNameTextView = (TextView) convertView.findViewById(R.id.route_address_item_tv_cityName);
				viewHolder.districtTextView = (TextView) convertView.findViewById(R.id.route_address_item_tv_district);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final PoiItem poiItem = list.get(position);
			// Concatenating with "" turns a null title into the text "null". Province and city get
			// a trailing comma so the three parts read as one line.
			viewHolder.addressText.setText(""+poiItem.getTitle());
			viewHolder.provinceNameTextView.setText(poiItem.getProvinceName()+",");
			viewHolder.cityNameTextView.setText(poiItem.getCityName()+",");
			viewHolder.districtTextView.setText(poiItem.getAdName());
			return convertView;
		}
	}
}
