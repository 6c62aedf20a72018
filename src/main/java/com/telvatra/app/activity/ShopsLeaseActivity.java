/*
 * Runs the shop-for-rent form: it collects shop details, optional extras and photos, checks them,
 * then publishes or saves them as one JSON request. onCreate builds the views and listeners. When
 * the intent carries a propertyId it fetches that shop and fills the form in
 * getPropertyInfoShowView; otherwise it starts a location lookup to prefill the address. Each
 * submit button sets REQUEST_CODE and runs chickEmptyView; when no memberId is set it first logs
 * in with the SMS code, then calls sendPropertyPublishShopInfoRequest. Replies return through
 * handleCallBack, which reads REQUEST_CODE again to tell publish from save, and photos live in the
 * shared StringManager.INSTANCE image list that onResume reads, editing fills and onDestroy
 * clears.
 */
package com.telvatra.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.common.utils.AppUtil;
import com.vallenix.common.utils.ToastUtil;
import com.vallenix.pickerview.OptionsPickerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.umeng.analytics.MobclickAgent;
import com.tallevo.base.BaseModel;
import com.tallevo.base.BaseUploadModel;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.BaseUserInfoSave;
import com.telvatra.app.Constant;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.StringManager;
import com.telvatra.app.URLConstant;
import com.telvatra.app.UserInfo;
import com.telvatra.app.adapter.OptionalGridViewAdapter;
import com.telvatra.app.api.BaseCallModel;
import com.telvatra.app.api.MyCallback;
import com.telvatra.app.api.RetrofitClient;
import com.telvatra.app.api.entity.RegisterParam;
import com.telvatra.app.api.entity.VerificationCodeParam;
import com.telvatra.app.api.service.UserApiService;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.BaseUserBean;
import com.telvatra.app.bean.EventBusBean;
import com.telvatra.app.bean.GetShopInfoModel;
import com.telvatra.app.bean.PropertyShopPublishBean;
import com.telvatra.app.bean.PublishShopDetailBean;
import com.telvatra.app.model.PropertyPublishShopModel;
import com.telvatra.app.model.UpLoadBitMap;
import com.telvatra.app.model.UpdataModel;
import com.telvatra.app.third.amap.LocationTask;
import com.telvatra.app.third.amap.OnLocationGetListener;
import com.telvatra.app.third.amap.PositionEntity;
import com.telvatra.app.util.CountDownButtonHelper;
import com.telvatra.app.util.MyPropertyWatcherListener;
import com.telvatra.app.util.StringUtil;
import com.telvatra.app.util.SystemUtil;
import com.telvatra.app.view.BackHintDialog;
import com.telvatra.app.view.LoadingDataDialog;
import com.telvatra.app.view.PickerViewInit;
import com.telvatra.app.view.PopWinShare;
import com.telvatra.app.view.UniversalDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 商铺出租
 *
 */
public class ShopsLeaseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private Activity mContext;
	private Button btnSubmit;
	private ImageView imgLeft;
	private boolean isUploadPic = false;
	/**
	 * Action in flight: 1 publish, 2 save. The click sets it before validation, and it is read
	 * again in sendPropertyPublishShopInfoRequest to pick the URL and in handleCallBack to pick
	 * the reply handling.
	 */
	private int REQUEST_CODE = -1;
	/**
	 * True only on first creation; handleCallBack clears it before re-running onCreate, so shopId
	 * is not read again from the launching intent.
	 */
	private boolean isRefrashActivity = true;
	private boolean isDeletePic = false;
	/**
	 * Request code for the image selector; onActivityResult has no branch for it, because the
	 * chosen images are read back from the shared list in onResume.
	 */
	private int IMG_CHOISE_RESULT = 24;
	private ImageView imgCame;
	private RelativeLayout relaBusinessCircle;
	private RelativeLayout relaType;
	private RelativeLayout relaFloor;
	private RelativeLayout relaPayMode;
	private RelativeLayout relaDecoration;
	private LinearLayout linerLeaseMoney;
	private LinearLayout lineShopsOptional;
	private LoadingDataDialog mDialog;
	private TextView txtSave;
	private OptionsPickerView pvOptions;
	/**
	 * Floor values split from tvFloor's error text when sending; they keep the last parsed values
	 * between requests.
	 */
	private String floor;
	private String currentFloor;
	private UserApiService apiService;
	private Retrofit retrofit;
	// 编辑时的商铺id
	private String shopId;
	/**
	 * Business-circle id from the chooser or from the loaded shop; it is sent as an empty string
	 * while null.
	 */
	private String czoneId;
	private String czoneName;
	private PopupWindow popupWindow;
	private Button btnMoreInfo;
	private LinearLayout linerIsLogin;
	private Button btnGetCode;
	private LinearLayout linerIsShowMoreInfo;
	private Button btnAllSubmit;
	private EditText editLeaseMoney;
	private EditText editLeaseArea;
	private EditText editPropertyMoney;
	private ImageView imgAddress;
	private TextView txtBusinessCircle;
	private TextView txtTypeContext;
	private TextView tvTypeChoise;
	private TextView tvFloor;
	private TextView txtAddress;
	private EditText etPropertyTitle;
	private EditText etPropertyContext;
	private EditText etPropertyPhone;
	private TextView editVerificationCode;
	private TextView eidtRemark;
	private TextView txtPayMode;
	private TextView txtDecoration;
	private List<String> webUrls;
	private ListView mlist;
	private ScrollView sv;
	/**
	 * Request body reused by every publish or save; addProperty replaces existing keys, so each
	 * send overwrites the previous values.
	 */
	private JsonObject jsonObject;
	/**
	 * Chosen or located coordinates, sent as yCoordinate (latitude) and xCoordinate (longitude).
	 */
	private double pickAddressLatitude;
	private double pickAddressLongitude;
	private boolean isCode;
	private GridView optionalShjy;
	private OptionalGridViewAdapter adapter;
	private String[] shjyArray;
	/**
	 * Flow-advantage codes split from a loaded shop's recommendFlow, used to pre-select grid
	 * items.
	 */
	private String[] flowDsps;
	protected ImageLoader imageLoader = ImageLoader.getInstance(); // 获得ImageLoader的实例(单例)
	private DisplayImageOptions options; // 配置图片加载及显示选项
	/**
	 * Set after any successful publish or save so that onDestroy tells listeners to refresh the
	 * shop list.
	 */
	private boolean changeStatus = Boolean.FALSE;
	private BackHintDialog backHintDialog;
	
	// 楼层选择器的数据源
	private ArrayList<String> items1 = new ArrayList<String>();
	private ArrayList<ArrayList<String>> items2 = new ArrayList<ArrayList<String>>();
	private CountDownButtonHelper helper;

	// 记录GridView的item的选中状态
	SparseBooleanArray selectionMap = new SparseBooleanArray();

	// 流量优势选项的map
	Map<Integer, String> mapOptions;
	/**
	 * Holds only selected positions, so its size is the count of chosen options, which onItemClick
	 * caps at three.
	 */
	SparseBooleanArray isselectMap = new SparseBooleanArray();
	/**
	 * After onResume this points at the shared StringManager image list; an empty list makes the
	 * camera click open the chooser instead of the selector.
	 */
	private List<UpLoadBitMap> bmpLists = new LinkedList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shops_lease);
		mContext = this;
		// Views must be looked up before listeners and data are attached. handleCallBack also
		// calls onCreate again to reset the form, and setContentView then rebuilds the layout.
		initView();
		setListen();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Counts a page view on every start, including returns from the image and address screens.
		MobclickAgent.onEvent(this, EventId.RENTAL_SHOPS_PAGE_UV);
	}
	private void initView() {
		TextView title = (TextView) findViewById(R.id.mtxt_title);
		title.setText("商铺出租");
		imgLeft = (ImageView) findViewById(R.id.iv_left);
		txtSave = (TextView) findViewById(R.id.shopslease_tv_save);
		sv = (ScrollView) findViewById(R.id.shop_lease_sv);
		imgCame = (ImageView) findViewById(R.id.shopslease_iv_came);
		relaBusinessCircle = (RelativeLayout) findViewById(R.id.shops_rl_business_circle);
		txtBusinessCircle = (TextView) findViewById(R.id.shops_tv_business_circle);
		relaType = (RelativeLayout) findViewById(R.id.shops_rl_type);
		txtTypeContext = (TextView) findViewById(R.id.shops_tv_type_context);
		linerLeaseMoney = (LinearLayout) findViewById(R.id.shopslease_ll_leasemoney);
		tvTypeChoise = (TextView) findViewById(R.id.shopslease_tv_typechoise);
		relaFloor = (RelativeLayout) findViewById(R.id.shopslease_rl_floor);
		tvFloor = (TextView) findViewById(R.id.shopslease_tv_floor);
		imgAddress = (ImageView) findViewById(R.id.shopslease_iv_address);
		txtAddress = (TextView) findViewById(R.id.shopslease_tv_address);
		etPropertyTitle = (EditText) findViewById(R.id.property_et_title);
		etPropertyContext = (EditText) findViewById(R.id.property_et_context);
		etPropertyPhone = (EditText) findViewById(R.id.property_et_phone);
		lineShopsOptional = (LinearLayout) findViewById(R.id.shops_ll_optional);

		relaPayMode = (RelativeLayout) findViewById(R.id.shopsoptional_rl_paymode);
		txtPayMode = (TextView) findViewById(R.id.shopsoptional_tv_paymode);
		relaDecoration = (RelativeLayout) findViewById(R.id.shopsoptional_rl_decoration);
		txtDecoration = (TextView) findViewById(R.id.shopsoptional_tv_decoration);
		optionalShjy = (GridView) findViewById(R.id.optional_shjy);

		linerIsLogin = (LinearLayout) findViewById(R.id.shopslease_ll_islogin);
		btnGetCode = (Button) findViewById(R.id.shopslease_bt_getcode);
		linerIsShowMoreInfo = (LinearLayout) findViewById(R.id.shopslease_ll_isshowmoreinfo);
		btnAllSubmit = (Button) findViewById(R.id.shopslease_bt_all_submit);
		btnMoreInfo = (Button) findViewById(R.id.bt_more_info);
		btnSubmit = (Button) findViewById(R.id.shopslease_bt_Submit);
		editLeaseMoney = (EditText) findViewById(R.id.shopslease_et_leasemoney);
		editLeaseArea = (EditText) findViewById(R.id.shopslease_et_leasearea);
		editPropertyMoney = (EditText) findViewById(R.id.shopslease_et_propertymoney);
		editVerificationCode = (TextView) findViewById(R.id.shopslease_et_verificationCode);
		eidtRemark = (TextView) findViewById(R.id.optional_medit_remark);

		retrofit = RetrofitClient.getInstance();
		apiService = retrofit.create(UserApiService.class);
		// The countdown helper drives the get-code button once a code has been sent.
		helper = new CountDownButtonHelper(btnGetCode, "获取验证码", Constant.SIXTY, 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on each resume because the image screens edit the shared list while this
		// activity is paused.
		initPropertyImg();
	}

	private void initPropertyImg() {
		// Takes the shared list itself rather than a copy, so later adds to bmpLists change what
		// the image screens see.
		bmpLists = StringManager.INSTANCE.PROPETY_LIST_IMGS;
		if (bmpLists != null && bmpLists.size() > 0) {
			if (bmpLists.get(0).getLocalUrl() == null || bmpLists.get(0).getLocalUrl().equals("")) {
				imageLoader.displayImage(bmpLists.get(0).getWebUrl(), imgCame, options);
			} else {
				String imageUrl =  ImageDownloader.Scheme.FILE.wrap(bmpLists.get(0).getLocalUrl());
				imageLoader.displayImage(imageUrl, imgCame, options);
			}
		} else {
			// With no photos, the placeholder shop image is shown.
			imgCame.setImageResource(R.mipmap.shop);

		}
	}

	private void setListen() {
		imgLeft.setOnClickListener(this);
		linerLeaseMoney.setOnClickListener(this);
		relaFloor.setOnClickListener(this);
		btnMoreInfo.setOnClickListener(this);
		imgCame.setOnClickListener(this);
		relaType.setOnClickListener(this);
		relaPayMode.setOnClickListener(this);
		relaDecoration.setOnClickListener(this);
		relaBusinessCircle.setOnClickListener(this);
		btnAllSubmit.setOnClickListener(this);
		btnGetCode.setOnClickListener(this);
		txtSave.setOnClickListener(this);
		imgAddress.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);

		MyPropertyWatcherListener leaseMoneyListener = new MyPropertyWatcherListener(editLeaseMoney);
		MyPropertyWatcherListener leaseAreaListener = new MyPropertyWatcherListener(editLeaseArea);
		MyPropertyWatcherListener propertyMoneyListener = new MyPropertyWatcherListener(editPropertyMoney);
		editLeaseMoney.addTextChangedListener(leaseMoneyListener);
		editLeaseArea.addTextChangedListener(leaseAreaListener);
		editPropertyMoney.addTextChangedListener(propertyMoneyListener);
	}

	/**
	 * 初始化参数
	 */
	private void initData() {
		jsonObject = new JsonObject();
		// Shared by every image display here: placeholder while loading and on failure, memory
		// cache, exact scaling, and RGB_565 to halve per-pixel memory compared with ARGB_8888.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.icon_default_pic)
				.showImageOnFail(R.mipmap.icon_default_pic).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// Only the first creation reads the id. A reset through handleCallBack keeps shopId as it
		// is at that moment, which is null after a publish.
		if (isRefrashActivity) {
			shopId =  getIntent().getStringExtra("propertyId");
		}
		// A new listing starts from the device location; an edited one keeps its stored address.
		if (TextUtils.isEmpty(shopId)) {
			initAddress();
		}
		// Prefills the contact number from the logged-in user.
		etPropertyPhone.setText(UserInfo.phone);
		mapOptions = new HashMap<Integer, String>();
		shjyArray = getResources().getStringArray(R.array.shops_shjy);
		isCode = true;
		isselectMap.clear();
		// Every option starts unselected; selectionMap is indexed by grid position.
		for (int i = 0; i < shjyArray.length; i++) {
			selectionMap.put(i, false);
		}
		mDialog = new LoadingDataDialog();
		backHintDialog = new BackHintDialog(this);
		webUrls = new ArrayList<String>();
		adapter = new OptionalGridViewAdapter(shjyArray, this);
		optionalShjy.setAdapter(adapter);
		optionalShjy.setOnItemClickListener(this);
		// The phone-code row is hidden once a memberId exists, matching chickEmptyView, which asks
		// for the code only when logged out.
		if (UserInfo.memberId != null && UserInfo.memberId.length() > 0) {
			linerIsLogin.setVisibility(View.GONE);
		} else {
			linerIsLogin.setVisibility(View.VISIBLE);
		}
		// 如果是编辑则先要发送请求获取数据进行初始化
		if (!TextUtils.isEmpty(shopId)) {
			// A local object, separate from the publish body, carries only the shop id for the
			// lookup; the reply arrives as a GetShopInfoModel in handleCallBack.
			JsonObject jsonObject = new JsonObject();
			jsonObject.addProperty("shopId", shopId);
			GetShopInfoModel taskNumModel = new GetShopInfoModel(URLConstant.SHOP_GETSHOP_INFO, jsonObject);
			HttpDataRequest.request(taskNumModel, handler);
			mDialog.startProgressDialog(this);
		}
	}

	/**
	 * 定位获取当前地址
	 */
	private void initAddress() {
		LocationTask locationTask = LocationTask.getInstance(this);
		// The callback writes the address text and coordinates; a later manual address choice
		// overwrites both.
		locationTask.setOnLocationGetListener(new OnLocationGetListener() {

			@Override
			public void onLocationGet(PositionEntity entity) {
				txtAddress.setText(entity.address);
				pickAddressLatitude = entity.latitue;
				pickAddressLongitude = entity.longitude;
			}
		});
		locationTask.startLocate(true);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle mBundle = new Bundle();

		switch (v.getId()) {
		case R.id.shopslease_tv_save: // 保存
			// Save path: REQUEST_CODE 2 later chooses the update URL when shopId is set and the
			// save URL otherwise.
			REQUEST_CODE = 2;
			if (chickEmptyView()) {
				MobclickAgent.onEvent(this, EventId.RENTAL_SHOPS_SAVE_CLICK);
				// A logged-out user is first logged in with phone and code, and loginGoto then
				// sends the listing.
				if (TextUtils.isEmpty(UserInfo.memberId)) {
					sendLoginRequest();
				} else {
					// 已登录
					sendPropertyPublishShopInfoRequest();
				}
			}
			break;
		case R.id.shopslease_iv_came: // 拍照添加
			MobclickAgent.onEvent(this, EventId.RENTAL_SHOPS_PHOTO_CLICK);
			// With no photos the chooser starts fresh. Otherwise every entry's attribute is reset
			// to 0 before the selector opens on the existing list.
			if (bmpLists == null || bmpLists.size() == 0) {
				intent.setClass(this, ChooseImgActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(this, SelectorImgActivity.class);
				for (UpLoadBitMap item : StringManager.INSTANCE.PROPETY_LIST_IMGS) {
					item.setImgAttribute(0);
				}
				intent.putExtra("selectType", "ShopsLease");
				startActivityForResult(intent, IMG_CHOISE_RESULT);
			}
			break;
		case R.id.shopslease_ll_leasemoney: // 租金修改
			List<String> leaseMoneyTypes = new ArrayList<>();
			leaseMoneyTypes.add("元/月");
			leaseMoneyTypes.add("元/㎡/月");
			// tvTypeChoise's text is what gets sent as rentUnit.
			PopWinShare.showPullDownMenu(this, tvTypeChoise, linerLeaseMoney, leaseMoneyTypes);
			break;
		case R.id.shopslease_rl_floor: // 楼层
			SystemUtil.closeKeybord(mContext);
			// Both picker columns are cleared and rebuilt on each click, so the lists never grow
			// across clicks.
			items1.clear();
			items2.clear();
			// 添加所需的第一列数据源
			for (int i = -3; i < 100; i++) {
				if (i != 0) {
					items1.add("第" + i + "层");
				}
			}
			// The second column's data is two identical lists of 99 totals each, from '共1层' to
			// '共99层'.
			ArrayList<String> items2_1 = new ArrayList<String>();
			for (int i = 1; i < 100; i++) {
				if (i != 0) {
					items2_1.add("共" + i + "层");
				}
			}

			ArrayList<String> items2_2 = new ArrayList<String>();
			for (int i = 1; i < 100; i++) {
				if (i != 0) {
					items2_2.add("共" + i + "层");
				}
			}
			// 添加所需的第二列数据源
			items2.add(items2_1);
			items2.add(items2_2);
			pvOptions = new OptionsPickerView<String>(this);

			// sendPropertyPublishShopInfoRequest reads the floors back from tvFloor's error text,
			// expected as 'current,total'.
			PickerViewInit.initPickerView(this, pvOptions, items1, items2, tvFloor);
			pvOptions.show();
			break;
		case R.id.shopslease_iv_address: // 选择地址一
			intent = new Intent(this, PropertyAddressInputActivity.class);
			// The result arrives in onActivityResult with Constant.REQUEST_CODE and result code 1.
			startActivityForResult(intent, Constant.REQUEST_CODE);
			break;
		case R.id.shopslease_bt_getcode: // 获取验证码
			// An empty phone or no network each stops with a toast before any request is made.
			if (TextUtils.isEmpty(etPropertyPhone.getText().toString().trim())) {
				ToastUtil.show(this, "手机号不能为空");
				return;
			}
			if (!AppUtil.isNetworkConnected(this)) {
				ToastUtil.show(this, getResources().getString(R.string.nonetwork));
				return;
			}
			String number = etPropertyPhone.getText().toString().trim();
			if (!TextUtils.isEmpty(number)) {
				// matches requires the whole trimmed number to fit the pattern; only a match asks
				// the server for a code.
				boolean result = number
						.matches("^0(10)[0-9]{8}||0[2-9][0-9]{9}||[1][23456789][0-9]{9}||[1][34578][0-9]{9}$");
				if (result) {
					requestVerificationCode();
				} else {
					ToastUtil.show(this, "请输入正确格式的手机号码");
				}
			} else {
				ToastUtil.show(this, "手机号码不能为空...");
			}
			break;
		case R.id.bt_more_info: // 完善信息
			MobclickAgent.onEvent(this, EventId.RENTAL_SHOPS_PERFECT_CLICK);
			// Reveals the optional section and swaps the more-info button for the full submit
			// button.
			lineShopsOptional.setVisibility(View.VISIBLE);
			linerIsShowMoreInfo.setVisibility(View.GONE);
			btnAllSubmit.setVisibility(View.VISIBLE);
			// Posted so that the scroll runs after the newly visible section has been laid out;
			// scrolling at once would stop short of it.
			handler.post(new Runnable() {
				@Override
				public void run() {
					sv.fullScroll(ScrollView.FOCUS_DOWN);
				}
			});
			break;
		case R.id.shopslease_bt_Submit: // 发布一
			// Both publish buttons follow the same path with REQUEST_CODE 1.
			REQUEST_CODE = 1;
			if (chickEmptyView()) {
				MobclickAgent.onEvent(this, EventId.RENTAL_SHOPS_RELEASE_CLICK);
				if (TextUtils.isEmpty(UserInfo.memberId)) {
					sendLoginRequest();
				} else {
					// 已登录
					sendPropertyPublishShopInfoRequest();
				}
			}
			break;
		case R.id.shopslease_bt_all_submit: // 发布二
			REQUEST_CODE = 1;
			if (chickEmptyView()) {
				MobclickAgent.onEvent(this, EventId.RENTAL_SHOPS_RELEASE_CLICK);
				if (TextUtils.isEmpty(UserInfo.memberId)) {
					sendLoginRequest();
				} else {
					// 已登录
					sendPropertyPublishShopInfoRequest();
				}
			}
			break;

		case R.id.shopsoptional_rl_paymode:
			SystemUtil.closeKeybord(mContext);
			// Each picker click creates a fresh picker bound to its own text view; the payment and
			// decoration codes are read back from those views' error text when sending.
			pvOptions = new OptionsPickerView<String>(this);
			PickerViewInit.initPickerView(this, pvOptions,
					StringUtil.arryToArrayList(getResources().getStringArray(R.array.shops_paytypes)), txtPayMode, 0);
			pvOptions.show();

			break;
		case R.id.shopsoptional_rl_decoration:
			SystemUtil.closeKeybord(mContext);
			pvOptions = new OptionsPickerView<String>(this);
			PickerViewInit.initPickerView(this, pvOptions,
					StringUtil.arryToArrayList(getResources().getStringArray(R.array.shops_decoration)), txtDecoration,
					0);
			pvOptions.show();
			break;
		case R.id.shops_rl_business_circle: // 商圈选择
			// Type '0' is passed to the chooser; the chosen id and name come back in
			// onActivityResult under Constant.FROM_CONZENAREA.
			intent.putExtra("cozoneType", "0");
			intent.setClass(this, BusinessCircleChoiseActivity.class);
			startActivityForResult(intent, Constant.FROM_CONZENAREA);
			break;

		case R.id.shops_rl_type: // 商铺类型
			SystemUtil.closeKeybord(mContext);
			pvOptions = new OptionsPickerView<String>(this);
			PickerViewInit.initPickerView(this, pvOptions,
					StringUtil.arryToArrayList(getResources().getStringArray(R.array.shops_types)), txtTypeContext, 0);
			pvOptions.show();
			break;
		case R.id.iv_left: // 退出此界面
			MobclickAgent.onEvent(this, EventId.RENTAL_SHOPS_BACK_CLICK);
			// The back dialog is given the handler so that it can post back to handleCallBack.
			backHintDialog.startProgressDialog(handler, "温馨提示");
			backHintDialog.setRealEstateType("11");
			break;

		default:
			break;
		}
	}

	/**
	 * 请求登入接口验证码直接获取验证码
	 */

	private void requestVerificationCode() {

		VerificationCodeParam param = new VerificationCodeParam();
		param.setMobile(etPropertyPhone.getText().toString().trim());
		param.setType("01");

		// The request runs asynchronously. The loading dialog is started after enqueue, and each
		// of the three callbacks closes it if it is showing.
		Call<BaseCallModel> call = apiService.sendSmsCode(param);
		call.enqueue(new MyCallback<BaseCallModel>() {
			@Override
			public void onSuc(Response<BaseCallModel> response) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.stopProgressDialog();
				}
				// The countdown starts only on success, so a failed send does not start it.
				helper.start();
			}


			@Override
			public void onFail(String message) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.stopProgressDialog();
				}
				ToastUtil.show(getThis(), message);
			}

			@Override
			public void onCallCancel() {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.stopProgressDialog();
				}
			}
		});
		mDialog.startProgressDialog(this);
	}

	/**
	 * 登入接口请求,有verification
	 */
	private void sendLoginRequest() {
		// Logs in through apiService.register with the trimmed phone and the code the user typed.
		RegisterParam param = new RegisterParam();
		param.setMobile(etPropertyPhone.getText().toString().trim());
		param.setVerifyCode(editVerificationCode.getText().toString());
		Call<BaseCallModel<BaseUserBean>> call = apiService.register(param);
		call.enqueue(new MyCallback<BaseCallModel<BaseUserBean>>() {
			@Override
			public void onSuc(Response<BaseCallModel<BaseUserBean>> response) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.stopProgressDialog();
				}
				BaseCallModel<BaseUserBean> model = response.body();
				// When the reply carries no user data, the flow ends here and nothing is
				// published.
				if (model.data != null)
					loginGoto(model.data);
			}

			@Override
			public void onFail(String message) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.stopProgressDialog();
				}
				ToastUtil.show(getThis(),message);
			}

			@Override
			public void onCallCancel() {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.stopProgressDialog();
				}
			}
		});
		mDialog.startProgressDialog(this);
	}

	/**
	 * 登入跳转页面
	 * 
	 * @param obj
	 */
	private void loginGoto(BaseUserBean obj) {
		// memberId is set before the listing is sent, so the next submit skips login.
		UserInfo.memberId = obj.getMemberId();
		if (!TextUtils.isEmpty(UserInfo.memberId)) {
			linerIsLogin.setVisibility(View.GONE);
		}
		saveUserInfo(this, obj);
		// Continues the submit the user started, using the REQUEST_CODE set by that click.
		sendPropertyPublishShopInfoRequest();
		// Tells other screens that the member info changed.
		EventBus.getDefault().post(new EventBusBean("event_update_memberinfo"));
	}

	/**
	 * 存储登录状态
	 * 
	 * @param obj
	 */
	private void saveUserInfo(Context context, BaseUserBean obj) {
		BaseUserInfoSave useInfo = new BaseUserInfoSave(context);
		useInfo.saveUserInfo(this, obj);
	}

	/**
	 * 发布物业
	 */
	private void sendPropertyPublishShopInfoRequest() {
		// 处理流量优势数据切割
		StringBuilder builder = new StringBuilder();
		// Joins the selected option codes with a trailing comma, in the map's iteration order. For
		// example, codes 1 and 3 give '1,3,', and no selection gives an empty string.
		Set<Map.Entry<Integer, String>> zSet = mapOptions.entrySet();
		Iterator<Map.Entry<Integer, String>> zSetIt = zSet.iterator();
		while (zSetIt.hasNext()) {
			Map.Entry<Integer, String> zSetENtry = zSetIt.next();
			builder.append(zSetENtry.getValue() + ",");
		}
		String strOptions = builder.toString();
		// A null shopId (new listing) is stored by Gson as a JSON null.
		jsonObject.addProperty("shopId", shopId);
		if (czoneId != null) {
			jsonObject.addProperty("czoneId", czoneId);
		} else {
			jsonObject.addProperty("czoneId", "");
		}
		jsonObject.addProperty("czoneName", txtBusinessCircle.getText().toString().trim());
		jsonObject.addProperty("rental", "1");
		// The category id is read from txtTypeContext's error text, which getPropertyInfoShowView
		// fills when editing.
		jsonObject.addProperty("shopCtgyId", txtTypeContext.getError() + "");
		jsonObject.addProperty("rentAmount", editLeaseMoney.getText().toString().trim());
		jsonObject.addProperty("rentUnit", tvTypeChoise.getText().toString().trim());
		jsonObject.addProperty("area", editLeaseArea.getText().toString().trim());
		String mStr[];
		// Floor error text is 'current,total', e.g. '3,10' gives currentFloor '3' and floor '10';
		// if the text is empty, the previous values are kept.
		if (!TextUtils.isEmpty(tvFloor.getError().toString())) {
			mStr = tvFloor.getError().toString().split(",");
			if (mStr != null & mStr.length > 0) {
				currentFloor = mStr[0];
				floor = mStr[1];
			}
		}
		jsonObject.addProperty("currentFloor", currentFloor);
		jsonObject.addProperty("floor", floor);
		jsonObject.addProperty("estatePrice", editPropertyMoney.getText().toString().trim());
		jsonObject.addProperty("location", txtAddress.getText().toString().trim());
		// Longitude is sent as xCoordinate and latitude as yCoordinate, both as decimal strings.
		jsonObject.addProperty("xCoordinate", pickAddressLongitude + "");
		jsonObject.addProperty("yCoordinate", pickAddressLatitude + "");
		jsonObject.addProperty("title", etPropertyTitle.getText().toString().trim());
		jsonObject.addProperty("contact", etPropertyContext.getText().toString().trim());
		jsonObject.addProperty("mobile", etPropertyPhone.getText().toString().trim());
		jsonObject.addProperty("verifyCode", editVerificationCode.getText().toString().trim());
		// getError() + "" becomes 'null' when no code was set, and isNullString turns that into an
		// empty string.
		jsonObject.addProperty("payType", isNullString(txtPayMode.getError() + ""));
		jsonObject.addProperty("decorate", isNullString(txtDecoration.getError() + ""));
		System.out.println(txtPayMode.getError() + "========================");
		jsonObject.addProperty("recommendFlow", strOptions);
		jsonObject.addProperty("remark", eidtRemark.getText().toString().trim());

		// The picture list is rebuilt from the shared image list on every send, as [{"picUrl":
		// url}, ...] in list order.
		webUrls.clear();
		for (int i = 0; i < StringManager.INSTANCE.PROPETY_LIST_IMGS.size(); i++) {
			webUrls.add(StringManager.INSTANCE.PROPETY_LIST_IMGS.get(i).getWebUrl());
		}
		JsonArray picJsonArray = new JsonArray();
		for (String path : webUrls) {
			JsonObject jsonPicPath = new JsonObject();
			jsonPicPath.addProperty("picUrl", path);
			picJsonArray.add(jsonPicPath);
		}
		jsonObject.add("picUrls", picJsonArray);

		PropertyPublishShopModel taskNumModel = null;
		// 发布或者保存
		if (REQUEST_CODE == 1) {
			taskNumModel = new PropertyPublishShopModel(URLConstant.PROPERTY_PUBLISHSHOPINFO, jsonObject);
		} else if (REQUEST_CODE == 2) {
			if (!TextUtils.isEmpty(shopId)) {
				taskNumModel = new PropertyPublishShopModel(URLConstant.UPDATE_SHOP_INFO, jsonObject);
			} else {
				taskNumModel = new PropertyPublishShopModel(URLConstant.SAVE_SHOP_INFO, jsonObject);
			}
		}
		// The reply is handled in handleCallBack under case 0 or case -1.
		HttpDataRequest.request(taskNumModel, handler);
		mDialog.startProgressDialog(this);
	}

	@Override
	public void handleCallBack(Message msg) {
		Intent intent = new Intent();
		BaseModel baseModel = null;
		BaseUploadModel mUpdataModel = null;
		// msg.obj may be a request model or an upload model; each is cast only when it is that
		// type.
		if (msg.obj != null && msg.obj instanceof BaseModel) {
			baseModel = (BaseModel) msg.obj;
		}
		if (msg.obj != null && msg.obj instanceof BaseUploadModel) {
			mUpdataModel = (BaseUploadModel) msg.obj;
		}
		// Every message closes the loading dialog first.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.stopProgressDialog();
		}
		switch (msg.what) {
		case 101:
			// Case 101 resets the form. onCreate re-inflates the layout and re-runs initData
			// without re-reading the intent, and then the shared image list is emptied.
			isRefrashActivity = false;
			onCreate(new Bundle());
			StringManager.INSTANCE.PROPETY_LIST_IMGS.clear();
			break;
		case 0:
			if (baseModel != null) {
				if (baseModel instanceof PropertyPublishShopModel) {
					UniversalDialog universalDialog = new UniversalDialog(this);
					if (REQUEST_CODE == 1) {
						universalDialog.startProgressDialog(handler, "发布成功");
						// Clearing shopId after a publish makes a following save create a new shop
						// instead of updating this one.
						shopId = null;
					} else if (REQUEST_CODE == 2) {
						ToastUtil.show(this, "保存成功");
						// A first save takes the new shop id from the reply, so later saves go to
						// the update URL.
						if (TextUtils.isEmpty(shopId)) {
							PropertyShopPublishBean shopPublish = (PropertyShopPublishBean) baseModel.getResult();
							shopId = shopPublish.getShopId();
						}
					}
					changeStatus = Boolean.TRUE;
				}

				// The shop-info reply requested in initData fills the form for editing.
				if (baseModel instanceof GetShopInfoModel) {
					PublishShopDetailBean publishShopDetailBean = (PublishShopDetailBean) baseModel.getResult();
					getPropertyInfoShowView(publishShopDetailBean);
				}
			}
			break;
		// 发送请求出错
		case -1:

			// On error, an upload model shows the upload-failure toast, and a publish or save
			// model shows the server's info text passed through StringUtil.removeYingHao.
			if (mUpdataModel != null && mUpdataModel instanceof UpdataModel) {
				ToastUtil.show(this, "图片上传失败");
			}

			if (baseModel != null && baseModel instanceof PropertyPublishShopModel) {
				if (REQUEST_CODE == 1) {
					ToastUtil.show(this, StringUtil.removeYingHao(((PropertyPublishShopModel) baseModel).getInfo()));
				} else if (REQUEST_CODE == 2) {
					ToastUtil.show(this, StringUtil.removeYingHao(((PropertyPublishShopModel) baseModel).getInfo()));
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 如果是编辑则进行初始化展示数据
	 */
	private void getPropertyInfoShowView(PublishShopDetailBean mdata) {
		// Restores both the visible text and the hidden codes; the codes go into each view's error
		// text, where sendPropertyPublishShopInfoRequest reads them back.
		if (mdata != null) {
			System.out.println("请求成功初始化数据");
			czoneId = mdata.getCzoneId(); // 商圈id
			// 商铺类型
			txtTypeContext.setError(mdata.getShopCtgyId(), null);
			// Stored as 'current,total', e.g. 3 and 10 give '3,10', matching the split in
			// sendPropertyPublishShopInfoRequest.
			String t = mdata.getCurrentFloor() + "," + mdata.getFloor();
			tvFloor.setError(t, null);
			txtPayMode.setError(mdata.getPayType(), null);
			txtDecoration.setError(mdata.getDecorate(), null);
			// Unparsable coordinates are logged and the earlier values stay, which are 0.0 if none
			// were set.
			try {
				pickAddressLongitude = Double.parseDouble(mdata.getxCoordinate());
				pickAddressLatitude = Double.parseDouble(mdata.getyCoordinate());
			} catch (Exception e) {
				e.printStackTrace();
			}

			txtBusinessCircle.setText(mdata.getCzoneName());
			txtTypeContext.setText(mdata.getShopCtgyName());
			editLeaseMoney.setText(mdata.getRentAmount());//租金
			editLeaseArea.setText(mdata.getArea());//面积
			tvTypeChoise.setText(mdata.getRentUnit());
			// Visible floor text, e.g. '第3层，共10层'.
			tvFloor.setText("第" + mdata.getCurrentFloor() + "层，共" + mdata.getFloor() + "层");
			editPropertyMoney.setText(mdata.getEstatePrice());//物业费
			txtAddress.setText(mdata.getLocation());//地址
			etPropertyTitle.setText(mdata.getTitle());//标题
			etPropertyPhone.setText(mdata.getMobile());//联系手机号
			etPropertyContext.setText(mdata.getContact());//联系人
			txtPayMode.setText(mdata.getPayTypeDsp());
			txtDecoration.setText(mdata.getDecorateDsp());
			eidtRemark.setText(mdata.getRemark());//附加说明
			String recommendFlow = mdata.getRecommendFlow();
			// Each grid position i stands for code i+1, so '2,5' selects positions 1 and 4; the
			// codes are also put back into mapOptions so they are sent again.
			if (recommendFlow != null && recommendFlow.length() > 0) {
				flowDsps = recommendFlow.split(",");
			}

			if (flowDsps != null && flowDsps.length > 0) {
				for (int i = 0; i < shjyArray.length; i++) {
					for (int j = 0; j < flowDsps.length; j++) {
						if ((i + 1 + "").equals(flowDsps[j])) {
							selectionMap.put(i, true);
							isselectMap.put(i, true);
							mapOptions.put(i, flowDsps[j]);
							// The adapter receives the full code array on each match.
							adapter.chageData(flowDsps);
						}
					}
				}
			}

			if (mdata.getPicUrls() != null) {
				// Each server URL becomes an image entry with a random id, an empty local path,
				// state 1 and attribute 0; the empty path makes initPropertyImg show the web URL.
				webUrls = StringUtil.getUrlList(mdata.getPicUrls());
				if (webUrls != null && webUrls.size() > 0) {
					imageLoader.displayImage(webUrls.get(0), imgCame, options);
					for (String item : webUrls) {
						UpLoadBitMap bitmap = new UpLoadBitMap();
						bitmap.setId(UUID.randomUUID().toString());
						bitmap.setLocalUrl("");
						bitmap.setWebUrl(item);
						bitmap.setState(1);
						bitmap.setImgAttribute(0);
						bmpLists.add(bitmap);
					}
				}
				// The list, with the server images appended, becomes the shared image list used by
				// the camera click and the selector screen.
				StringManager.INSTANCE.PROPETY_LIST_IMGS = bmpLists;
			}
		}
	}

	/**
	 * 校验数据
	 */
	private boolean chickEmptyView() {
		// Checks run top to bottom and stop at the first failure with a toast, so only one message
		// shows at a time.
		if (TextUtils.isEmpty(txtBusinessCircle.getText().toString().trim())) {
			ToastUtil.show(this, "商圈不能为空...");
			return false;
		}
		if (TextUtils.isEmpty(txtTypeContext.getText().toString().trim())) {
			ToastUtil.show(this, "商铺类型不能为空...");
			return false;
		}
		if (TextUtils.isEmpty(editLeaseMoney.getText().toString().trim())) {
			ToastUtil.show(this, "租金不能为空...");
			return false;
		}
		if (TextUtils.isEmpty(editLeaseArea.getText().toString().trim())) {
			ToastUtil.show(this, "出租面积不能为空...");
			return false;
		}

		// Area must parse as a number other than 0: 'abc' fails parsing, '0.0' is rejected and
		// '12.5' passes.
		if (!TextUtils.isEmpty(editLeaseArea.getText().toString().trim())) {
			double doubAt;
			try {
				doubAt = Double.parseDouble(editLeaseArea.getText().toString().trim());
			} catch (Exception e) {
				ToastUtil.show(this, "您输入的面积有误...");
				e.printStackTrace();
				return false;
			}
			if (doubAt == 0) {
				ToastUtil.show(this, "您输入的面积不能为0...");
				return false;
			}
		}

		if (TextUtils.isEmpty(tvFloor.getText().toString().trim())) {
			ToastUtil.show(this, "楼层不能为空...");
			return false;
		}

		if (TextUtils.isEmpty(editPropertyMoney.getText().toString().trim())) {
			ToastUtil.show(this, "物业费不能为空...");
			return false;
		}

		if (TextUtils.isEmpty(txtAddress.getText().toString().trim())) {
			ToastUtil.show(this, "地址不能为空...");
			return false;
		}

		if (TextUtils.isEmpty(etPropertyTitle.getText().toString().trim())) {
			ToastUtil.show(this, "标题不能为空...");
			return false;
		}

		if (TextUtils.isEmpty(etPropertyContext.getText().toString().trim())) {
			ToastUtil.show(this, "联系人不能为空...");
			return false;
		}

		// The code field is required only while logged out; a logged-in user needs just a phone
		// number that fits the pattern.
		String number = etPropertyPhone.getText().toString().trim();
		if (!TextUtils.isEmpty(number)) {
			boolean result = number
					.matches("^0(10)[0-9]{8}||0[2-9][0-9]{9}||[1][23456789][0-9]{9}||[1][34578][0-9]{9}$");
			if (result) {
				if (TextUtils.isEmpty(UserInfo.memberId)) {
					if (TextUtils.isEmpty(editVerificationCode.getText().toString().trim())) {
						ToastUtil.show(this, "验证码不能为空...");
						return false;
					}
				}
			} else {
				ToastUtil.show(this, "请输入正确格式的手机号码");
				return false;
			}
		} else {
			ToastUtil.show(this, "手机号码不能为空...");
			return false;
		}
		return true;
	}

	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Tapping toggles an option. Selecting sets selectionMap and isselectMap and stores code
		// position+1 in mapOptions (position 0 stores '1'); deselecting removes all three records.
		TextView txtPtss = (TextView) view.findViewById(R.id.tv_ptss_item);
		if (selectionMap.get(position)) {
			txtPtss.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_choose_codition_nomal));
			txtPtss.setTextColor(getResources().getColor(R.color.text_color));
			selectionMap.put(position, false);
			isselectMap.delete(position);
			mapOptions.remove(position);
		} else {

			// A fourth selection is refused with a toast, and nothing is stored.
			if (isselectMap.size() < 3) {
				txtPtss.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_orange_circle));
				txtPtss.setTextColor(getResources().getColor(R.color.zall_orange));
				selectionMap.put(position, true);
				isselectMap.put(position, true);
				mapOptions.put(position, position + 1 + "");
			} else {
				ToastUtil.show(this, "最多只能选择三项");
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Address result: the shown text joins province, city, district and the picked address,
		// and the returned coordinates replace any located ones.
		if (requestCode == Constant.REQUEST_CODE && resultCode == 1) {
			if (data == null)
				return;
			Bundle bundle = data.getExtras();
			if (bundle == null)
				return;
			String pickAddress = bundle.getString(StringManager.INSTANCE.PICK_ADDRESS); // 获取选择的地址
			pickAddressLatitude = bundle.getDouble(StringManager.INSTANCE.PICK_ADDRESS_LATITUDE);
			pickAddressLongitude = bundle.getDouble(StringManager.INSTANCE.PICK_ADDRESS_LONGITUDE);

			String province = bundle.getString(StringManager.INSTANCE.PICK_ADDRESS_PROVINCE);
			String city = bundle.getString(StringManager.INSTANCE.PICK_ADDRESS_CITYRETURN);
			String district = bundle.getString(StringManager.INSTANCE.PICK_ADDRESS_DISTRICT);

			if (pickAddress != null && pickAddress.length() > 0) {
				txtAddress.setText(province + city + district + pickAddress);
			} else {
				ToastUtil.show(this, "地址没有选择...");
			}
		}
		// Business-circle result: the id is kept even when the name is empty, in which case the
		// text is cleared.
		if (requestCode == Constant.FROM_CONZENAREA && resultCode == 1) { // 商圈选择
			if (data == null)
				return;
			Bundle bundle = data.getExtras();
			if (bundle == null)
				return;
			czoneName = data.getStringExtra("cozoneName");
			czoneId = data.getStringExtra("cozoneId");
			if (!TextUtils.isEmpty(data.getStringExtra("cozoneName"))) {
				txtBusinessCircle.setText(czoneName);
			} else {
				txtBusinessCircle.setText("");
			}
		}
	}

	/**
	 * Maps the literal 'null', which comes from concatenating a null error text with "", to an
	 * empty string.
	 */
	private String isNullString(String str) {
		if (str.equals("null")) {
			return "";
		} else {
			return str;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// A successful publish or save makes the shop list screen refresh.
		if (changeStatus) {
			EventBus.getDefault().post(new EventBusBean("event_update_release_shoplist"));
		}
		// Resets the shared image state so the next form opens without this one's photos.
		StringManager.INSTANCE.CHOOSEIMG = -1;
		StringManager.INSTANCE.CHOOSEIMAGE.clear();
		StringManager.INSTANCE.PROPETY_IMGS.clear();
		StringManager.INSTANCE.PROPETY_LIST_IMGS.clear();
		super.onDestroy();
	}

}
