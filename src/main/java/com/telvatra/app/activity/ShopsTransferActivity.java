/*
 * Activity that collects a shop-transfer listing and sends it to the server, either as a new
 * listing or as an edit of the one whose id arrives in the "propertyId" extra. onCreate finds the
 * views, wires the listeners and loads data. For an existing listing it requests the details over
 * HttpDataRequest, and the reply lands in handleCallBack, which fills the form. The submit,
 * all-submit and save actions validate through chickEmptyView, register the phone through Retrofit
 * first when no member is logged in, then build one JSON request whose endpoint depends on
 * REQUEST_CODE. Photos live in the shared StringManager.INSTANCE lists, which other screens fill
 * and onDestroy clears.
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
import com.telvatra.app.model.PropertyPicUpdateModel;
import com.telvatra.app.model.PropertyPublishShopModel;
import com.telvatra.app.model.UpLoadBitMap;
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
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/** 
 *商铺转让
 **/
public class ShopsTransferActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ImageView imgLeft;
	private TextView txtSave;
	private ScrollView sv;
	private ImageView imgCame;
	private RelativeLayout relaBusinessCircle;
	private TextView txtBusinessCircle;
	private RelativeLayout relaType;
	private TextView txtTypeContext;
	private LinearLayout linerLeaseMoney;
	private TextView tvTypeChoise;
	private LinearLayout lineShopsOptional;
	private RelativeLayout relaFloor;
	private TextView tvFloor;
	private ImageView imgAddress;
	private RelativeLayout relaPayMode;
	private TextView txtPayMode;
	private RelativeLayout relaDecoration;
	private TextView txtDecoration;
	private Button btnAllSubmit;
	private Button btnSubmit;
	private Button btnMoreInfo;
	private Button btnGetCode;
	/*商铺租金*/
	private EditText editLeaseMoney;
	/*面积*/
	private EditText edittransferArea;
	/*物业费*/
	private EditText editPropertyMoney;
	/*验证码*/
	private TextView editVerificationCode;
	/*备注*/
	private TextView eidtRemark;
	/*标题*/
	private EditText etPropertyTitle;
	/*联系人*/
	private EditText etPropertyContext;
	/*转让费*/
	private EditText editTransferMoney;
	/*地址*/
	private TextView txtAddress;
	/*商圈id*/
	private String czoneId;
	/*商圈名称*/
	private String czoneName;
	/*当前楼层*/
	private String currentFloor;
	/*总楼层*/
	private String floor;
	/*联系方式*/
	private EditText etPropertyPhone;
	/*经营方向*/
	private GridView optionalShjy;
//  经营方向，获取的结果，服务器要求格式为1,2
	private String[] flowDsps; 
	/*未登录时输入验证码的区域*/
	private LinearLayout linerIsLogin;
	/*更多资料按钮所在区域*/
	private LinearLayout linerIsShowMoreInfo;
	/*已上传图片路径*/
	private List<String> goodsPicPath;
	/*拾取地址的经纬度*/
	private double pickAddressLatitude;
	private double pickAddressLongitude;
	/*商铺id*/
	private String shopId;
	//倒计时
	private CountDownButtonHelper helper;
    /**
     * Activity reference used for closing the soft keyboard before a picker opens.
     */
    private Activity mContext;
	private boolean isUploadPic = false;
	/**
	 * Set to true once the number of uploaded picture paths equals the number of images in
	 * StringManager.INSTANCE.CHOOSEIMAGE.
	 */
	private boolean isDeletePic = false;
	private int BUSINESS_Code = 200;
    /**
     * Selected state of each business-direction grid cell by position. initData puts false for
     * every entry of shjyArray, and onItemClick flips it.
     */
    SparseBooleanArray selectionMap = new SparseBooleanArray();
	/**
	 * Holds only the currently selected positions. Its size is what caps the selection at three in
	 * onItemClick.
	 */
	SparseBooleanArray  isselectMap=new SparseBooleanArray();
    /*商铺经营方向*/
	private String[]shjyArray;
	/**注册或发布商铺网络请求Dialog** */
	private LoadingDataDialog mDialog;
	/**
	 * Display options for imgCame, built in initData before any image is shown.
	 */
	private DisplayImageOptions options;
	/**加载类*/
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/**标志量*/
	private int REQUEST_CODE = -1;
	/**
	 * Web URLs of the listing's pictures. It is filled from the detail reply and rebuilt from the
	 * shared image list before each publish or save.
	 */
	private List<String> webUrls;
	private OptionsPickerView pvOptions;
	/**
	 * Floor picker data, rebuilt from scratch each time the floor row is tapped.
	 */
	private ArrayList<String> items1 = new ArrayList<>();
	private ArrayList<ArrayList<String>> items2 = new ArrayList<>();
	private OptionalGridViewAdapter adapter;
	/** 判断activity是否跳转 */
	private boolean isRefrashActivity = true;
	/**图片列表**/
	private List<UpLoadBitMap> bmpLists = new LinkedList<UpLoadBitMap>();
	/** 照片选择 */
	private int IMG_CHOISE_RESULT = 24;
	/** 是否显示获取验证码文字 */
	private boolean isCode;
	
	private BackHintDialog backHintDialog;
	//返回是否修改状态值
	private boolean changeStatus = Boolean.FALSE;
	private Retrofit retrofit;
	private UserApiService apiService;
	
	/**
	 * Order matters: views must be found before listeners are attached, and initData uses both.
	 * handleCallBack also calls this again for message 101.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shops_transfer);
		mContext = this;
		initView();
		setListen();
		initData();
	}
	
	/**
	 * 初始化获得view
	 */
	private void initView(){
		TextView txtTitle = (TextView) findViewById(R.id.mtxt_title);
		txtTitle.setText("商铺转让");
		imgLeft = (ImageView) findViewById(R.id.iv_left);
		txtSave = (TextView) findViewById(R.id.shopstransfer_tv_save);
		sv = (ScrollView) findViewById(R.id.shop_transfer_sv);
		imgCame = (ImageView) findViewById(R.id.shopstransfer_iv_came);
		relaBusinessCircle = (RelativeLayout) findViewById(R.id.shops_rl_business_circle);
		txtBusinessCircle = (TextView) findViewById(R.id.shops_tv_business_circle);
		relaType = (RelativeLayout) findViewById(R.id.shops_rl_type);
		txtTypeContext = (TextView) findViewById(R.id.shops_tv_type_context);
		
		linerLeaseMoney = (LinearLayout) findViewById(R.id.shopstransfer_ll_transfermoney);
		tvTypeChoise = (TextView) findViewById(R.id.shopstransfer_tv_typechoise);
		relaFloor = (RelativeLayout) findViewById(R.id.shopstransfer_rl_floor);
		tvFloor = (TextView) findViewById(R.id.shopstransfer_tv_floor);
		
		imgAddress = (ImageView) findViewById(R.id.shopstransfer_iv_address);
		etPropertyTitle = (EditText) findViewById(R.id.property_et_title);
		etPropertyContext = (EditText) findViewById(R.id.property_et_context);
		etPropertyPhone = (EditText) findViewById(R.id.property_et_phone);
		
		lineShopsOptional = (LinearLayout) findViewById(R.id.shops_ll_optional);
		relaPayMode = (RelativeLayout) findViewById(R.id.shopsoptional_rl_paymode);
		txtPayMode = (TextView) findViewById(R.id.shopsoptional_tv_paymode);
		relaDecoration = (RelativeLayout) findViewById(R.id.shopsoptional_rl_decoration);
		txtDecoration = (TextView) findViewById(R.id.shopsoptional_tv_decoration);
		optionalShjy = (GridView) findViewById(R.id.optional_shjy);
		linerIsLogin = (LinearLayout) findViewById(R.id.shopstransfer_ll_islogin);
		btnGetCode = (Button) findViewById(R.id.shopstransfer_bt_getcode);
		linerIsShowMoreInfo = (LinearLayout) findViewById(R.id.shopstransfer_ll_isshowmoreinfo);
		btnAllSubmit = (Button) findViewById(R.id.shopstransfer_bt_all_submit);
		btnMoreInfo = (Button) findViewById(R.id.bt_more_info);
		btnSubmit = (Button) findViewById(R.id.bt_Submit);
		/*商铺租金*/
		editLeaseMoney = (EditText) findViewById(R.id.shopstransfer_et_leasemoney);
		/*面积*/
		edittransferArea = (EditText) findViewById(R.id.shopstransfer_et_transferarea);
		/*物业费*/
		editPropertyMoney = (EditText) findViewById(R.id.shopstransfer_et_propertymoney);
		/*验证码*/
		editVerificationCode = (TextView) findViewById(R.id.shopstransfer_et_verificationCode);
		/*备注*/
		eidtRemark = (TextView) findViewById(R.id.optional_medit_remark);
		/*转让费*/
		editTransferMoney = (EditText) findViewById(R.id.shopstransfer_et_transfermoney);
		/*地址*/
		txtAddress = (TextView) findViewById(R.id.shopstransfer_tv_address);
		
		// Retrofit service used for the SMS code and registration calls. Listing data itself goes
		// through HttpDataRequest and the activity handler.
		retrofit = RetrofitClient.getInstance();
		apiService = retrofit.create(UserApiService.class);
		
		// Countdown on the get-code button, built with Constant.SIXTY and step 1.
		// requestVerificationCode starts it only after the SMS request succeeds.
		helper = new CountDownButtonHelper(btnGetCode,"获取验证码",Constant.SIXTY,1);
	}

	/**
	 * 友盟统计商铺转让页面打开次数
	 */
	@Override
	protected void onStart() {
		super.onStart();
		/**友盟统计商铺转让页面打开次数**/
		MobclickAgent.onEvent(this,EventId.TRANSFER_SHOPS_PAGE_UV);
	}
	
	/**
	 * 当从上传里面回来后刷新界面
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every return to the form, so the thumbnail reflects images chosen or removed in
		// the image screens.
		initPropertyImg();
	}
	/**
	 * 初始化图片
	 */
	private void initPropertyImg(){
		bmpLists = StringManager.INSTANCE.PROPETY_LIST_IMGS;
		if (bmpLists!=null && bmpLists.size()>0) {
			if (bmpLists.get(0).getLocalUrl()!=null  && !bmpLists.get(0).getLocalUrl().equals("")) {
				String imageUrl = ImageDownloader.Scheme.FILE.wrap(bmpLists.get(0).getLocalUrl());
				imageLoader.displayImage(imageUrl, imgCame, options);
			}else {
				//请求网络 网络图片
				imageLoader.displayImage(bmpLists.get(0).getWebUrl(), imgCame, options);
			}
		} else {
			// With no images, the default shop picture is shown.
			imgCame.setImageResource(R.mipmap.shop);
		}
	}
	
	/**
	 * 设置监听
	 */
	private void setListen(){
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
		btnSubmit.setOnClickListener(this);
		
		// Separate watchers on the four numeric fields, each built around its own EditText.
		MyPropertyWatcherListener Leaselistener=new MyPropertyWatcherListener(editLeaseMoney);
		MyPropertyWatcherListener transferArealistener=new MyPropertyWatcherListener(edittransferArea);
		MyPropertyWatcherListener propertyMoneylistener=new MyPropertyWatcherListener(editPropertyMoney);
		MyPropertyWatcherListener transferMoneylistener=new MyPropertyWatcherListener(editTransferMoney);
		editLeaseMoney.addTextChangedListener(Leaselistener);
		edittransferArea.addTextChangedListener(transferArealistener);
		editPropertyMoney.addTextChangedListener(propertyMoneylistener);
		editTransferMoney.addTextChangedListener(transferMoneylistener);
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(){
		
		// 设置图片未下载前的图片
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.icon_default_pic)
				.showImageOnFail(R.mipmap.icon_default_pic).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		if (isRefrashActivity) {
			shopId = getIntent().getStringExtra("propertyId");
		}
		/**新发布的商铺先定位当前地址**/
		if (TextUtils.isEmpty(shopId)) {
        	initAddress();
        }
		/**显示手机号码**/
		etPropertyPhone.setText(UserInfo.phone);
		/**存储选择以后的经营方向*/
		mapOptions = new HashMap<>();
		/** 经营方向*/
		shjyArray = getResources().getStringArray(R.array.shops_shjy);
		isCode=true;
		/**初始化选择经营方向*/
		isselectMap.clear();
		// Seeds every grid position as unselected, so selectionMap.get(position) in onItemClick
		// has a value for each cell.
		for (int i = 0; i < shjyArray.length; i++) {
			selectionMap.put(i, false);
		}
		mDialog = new LoadingDataDialog();
		backHintDialog = new BackHintDialog(this);
		goodsPicPath=new ArrayList<String>();
		webUrls = new ArrayList<String>();
		adapter = new OptionalGridViewAdapter(shjyArray, this);
		optionalShjy.setAdapter(adapter);
		optionalShjy.setOnItemClickListener(this);
		
		// The verification-code row is shown only when no member id is stored, matching the code
		// check in chickEmptyView.
		if (UserInfo.memberId != null && UserInfo.memberId.length() > 0) {
			linerIsLogin.setVisibility(View.GONE);
		} else {
			linerIsLogin.setVisibility(View.VISIBLE);
		}
		// Asks for the stored listing. A successful reply comes back as a GetShopInfoModel in
		// handleCallBack case 0 and is passed to getPropertyInfoShowView.
		if (!TextUtils.isEmpty(shopId)) {
			//请求商铺详情
			JsonObject jsonObject = new JsonObject();
			jsonObject.addProperty("shopId", shopId);
			GetShopInfoModel taskNumModel = new GetShopInfoModel(URLConstant.SHOP_GETSHOP_INFO,jsonObject);
			HttpDataRequest.request(taskNumModel, handler);
			mDialog.startProgressDialog(this);
		}
	}
	
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.iv_left:
			MobclickAgent.onEvent(this,EventId.TRANSFER_SHOPS_BACK_CLICK);
			// The back arrow does not finish directly; it opens a hint dialog that is given the
			// activity handler and the type "13".
			backHintDialog.startProgressDialog(handler, "温馨提示");
			backHintDialog.setRealEstateType("13");
			break;
		case R.id.shopstransfer_ll_transfermoney://租金类型
			List<String> leaseMoneyTypes = new ArrayList<String>();
			leaseMoneyTypes.add("元/月");
			leaseMoneyTypes.add("元/㎡/月");
			// Offers the two rent units, with tvTypeChoise as the text view and linerLeaseMoney as
			// the anchor. The request later sends tvTypeChoise's text as rentUnit.
			PopWinShare.showPullDownMenu(this, tvTypeChoise, linerLeaseMoney, leaseMoneyTypes);
			break;
		case R.id.shopsoptional_rl_paymode:// 支付方式选择
			SystemUtil.closeKeybord(mContext);
			// A new picker is created on each tap, filled from the pay-type array and bound to
			// txtPayMode.
			pvOptions = new OptionsPickerView<>(this);
			PickerViewInit.initPickerView(this, pvOptions,
					StringUtil.arryToArrayList(getResources().getStringArray(R.array.shops_paytypes)), txtPayMode, 0);
			pvOptions.show();
			break;
		case R.id.shopsoptional_rl_decoration:
			SystemUtil.closeKeybord(mContext);
			pvOptions = new OptionsPickerView<>(this);
			ArrayList<String> commonOffices = StringUtil.arryToArrayList(getResources().getStringArray(R.array.shops_decoration));
			PickerViewInit.initPickerView(this, pvOptions,
					commonOffices, txtDecoration, 0);
			pvOptions.show();
			break;
		case R.id.bt_more_info://点击更多资料点击事件
			MobclickAgent.onEvent(this,EventId.TRANSFER_SHOPS_PERFECT_CLICK);
			lineShopsOptional.setVisibility(View.VISIBLE);
			linerIsShowMoreInfo.setVisibility(View.GONE);
			btnAllSubmit.setVisibility(View.VISIBLE);
			// Posted rather than run at once, so the scroll happens after the newly visible
			// optional section has been laid out.
			handler.post(new Runnable() {
				public void run() {
					sv.fullScroll(ScrollView.FOCUS_DOWN);// 改变滚动条的位置
				}
			});
			break;
		case R.id.bt_Submit:// 发布按钮
			// REQUEST_CODE is set before validation, so a failed validation still leaves it at 1.
			// Both submit buttons take this same path.
			REQUEST_CODE = 1;
			if (chickEmptyView()) {
				MobclickAgent.onEvent(this,EventId.TRANSFER_SHOPS_RELEASE_CLICK);
				// 请求网络(上传信息)
				if (TextUtils.isEmpty(UserInfo.memberId)) {
					sendLoginRequest();
				} else {
					sendPropertyPublishShopInfoRequest();
				}
			}
			break;
		case R.id.shopstransfer_iv_came:
			MobclickAgent.onEvent(this,EventId.TRANSFER_SHOPS_PHOTO_CLICK);
			// With no images yet, the user goes straight to choosing. Otherwise the selector
			// opens, after every shared image's attribute is reset to 0.
			if (bmpLists==null || bmpLists.size()==0) {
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
		case R.id.shopstransfer_bt_all_submit://全部提交按钮
			REQUEST_CODE = 1;
			if (chickEmptyView()) {
				MobclickAgent.onEvent(this,EventId.TRANSFER_SHOPS_RELEASE_CLICK);
				if (TextUtils.isEmpty(UserInfo.memberId)) { //注册用户
					sendLoginRequest();
				} else { //使用原有用户信息
					sendPropertyPublishShopInfoRequest();
				}
			}
			break;
		case R.id.shopstransfer_bt_getcode:
			// The phone must be non-empty, the network reachable, and the number must match the
			// same pattern that chickEmptyView uses, before a code is requested.
			if (TextUtils.isEmpty(etPropertyPhone.getText().toString().trim())) {
				ToastUtil.show(this, "手机号不能为空");
				return;// 返回
			}
			if (!AppUtil.isNetworkConnected(this)) {
				ToastUtil.show(this, getResources().getString(R.string.nonetwork));
				return;// 返回
			}
			String num = etPropertyPhone.getText().toString().trim();
			if (!TextUtils.isEmpty(num)) {
				if (num.matches("^0(10)[0-9]{8}||0[2-9][0-9]{9}||[1][23456789][0-9]{9}||[1][34578][0-9]{9}$")) {
					requestVerificationCode();
				} else {
					ToastUtil.show(ShopsTransferActivity.this, "请输入正确格式的手机号码");
				}
			} else {
				ToastUtil.show(ShopsTransferActivity.this, "手机号码不能为空...");
			}
			break;
		case R.id.shopstransfer_tv_save://保存
			// Save uses REQUEST_CODE 2. It is validated exactly like publish, but the endpoint and
			// success message differ.
			REQUEST_CODE = 2;
			if (chickEmptyView()) {
				/** 友盟统计保存点击量 **/
				MobclickAgent.onEvent(this,EventId.TRANSFER_SHOPS_SAVE_CLICK);
				// 请求网络(上传信息)
				if (TextUtils.isEmpty(UserInfo.memberId)) {
					sendLoginRequest();
				} else {
					sendPropertyPublishShopInfoRequest();
				}
			}
					
			break;
	
		case R.id.shopstransfer_iv_address://跳转到定位结果选择页面
			Intent addressIntent = new Intent(this, PropertyAddressInputActivity.class);
			// onActivityResult reads the chosen address back, but only when resultCode is 1.
			startActivityForResult(addressIntent, Constant.REQUEST_CODE);
			break;
		case R.id.shops_rl_business_circle:// 点击选择商圈
			// Opens the business-circle chooser with type "0". The chosen name and id return
			// through onActivityResult under Constant.FROM_CONZENAREA.
			intent.putExtra("cozoneType", "0");
			intent.setClass(this, BusinessCircleChoiseActivity.class);
			startActivityForResult(intent, Constant.FROM_CONZENAREA);
			break;
		case R.id.shops_rl_type:// 商铺类型设置
			SystemUtil.closeKeybord(mContext);
			pvOptions = new OptionsPickerView<>(this);
			ArrayList<String> shopTypes = StringUtil.arryToArrayList(getResources().getStringArray(R.array.shops_types));
			PickerViewInit.initPickerView(this, pvOptions, shopTypes, txtTypeContext, 0);
			pvOptions.show();
			break;
		case R.id.shopstransfer_rl_floor:
			SystemUtil.closeKeybord(mContext);
			items1.clear();
			items2.clear();
			// Current floors run from -3 to 99 with 0 skipped: "第-3层" to "第-1层", then "第1层" to
			// "第99层", 102 entries in all.
			for (int i= -3;i<100;i++){
				if(i!=0){
					items1.add("第"+i+"层");
				}
			}
			// The second level is two identical lists of totals, "共1层" to "共99层", 99 entries each.
			ArrayList<String> items2_1= new ArrayList<String>();
			for (int i= 1;i<100;i++){
				if(i!=0){
					items2_1.add("共"+i+"层");
				}
			}
			ArrayList<String> items2_2= new ArrayList<String>();
			for (int i= 1;i<100;i++){
				if(i!=0){
					items2_2.add("共"+i+"层");
				}
			}
			items2.add(items2_1);
			items2.add(items2_2);
			pvOptions = new OptionsPickerView<>(this);
			PickerViewInit.initPickerView(this, pvOptions, items1, items2, tvFloor);
			pvOptions.show();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Requests an SMS code of type "01" for the trimmed phone. The loading dialog is started after
	 * the call is queued, and every callback stops it.
	 */
	private void requestVerificationCode() {
		VerificationCodeParam param = new VerificationCodeParam();
		param.setMobile(etPropertyPhone.getText().toString().trim());
		param.setType("01");
		Call<BaseCallModel> call = apiService.sendSmsCode(param);
		call.enqueue(new MyCallback<BaseCallModel>() {

			@Override
			public void onSuc(Response<BaseCallModel> response) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.stopProgressDialog();
				}
				// The countdown starts only on success, so a failed request leaves the button
				// ready to be tapped again.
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
	 * Registers (or logs in) with the phone and the entered code. Only a reply whose data is
	 * non-null continues to loginGoto.
	 */
	private void sendLoginRequest(){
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
				if (model.data != null) {
					loginGoto(model.data);
				}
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
	 * memberId is set before the listing is sent, so the send goes out as a logged-in member. The
	 * user is saved, the code row is hidden, and other screens are told the member info changed.
	 */
	private void loginGoto(BaseUserBean bean){
		UserInfo.memberId = bean.getMemberId();
        if (!TextUtils.isEmpty(UserInfo.memberId)) {
            linerIsLogin.setVisibility(View.GONE);
        }
        saveUserInfo(this, bean);
        sendPropertyPublishShopInfoRequest();
        EventBus.getDefault().post(new EventBusBean("event_update_memberinfo"));
	}
	
	/**
	 * 保存登录信息
	 * @param context
	 * @param bean
	 */
	private void saveUserInfo(Context context, BaseUserBean bean){
		BaseUserInfoSave useInfo= new BaseUserInfoSave(context);
		useInfo.saveUserInfo(this, bean);
	}

	/**
	 * 处理请求到的数据
	 * @param msg
	 */
	@Override
	public void handleCallBack(Message msg) {
		Intent intent = new Intent();
		BaseModel baseModel = null;
		BaseUploadModel mPropertyPicUpdateModel = null;
		if (msg.obj != null && msg.obj instanceof BaseModel ) {
			baseModel = (BaseModel) msg.obj;
		}
		if (msg.obj != null && msg.obj instanceof BaseUploadModel ) {
			mPropertyPicUpdateModel = (BaseUploadModel) msg.obj;
		}

		if (mDialog != null && mDialog.isShowing()) {
			mDialog.stopProgressDialog();
		}

		switch (msg.what) {
		// Failure reply: for either publish or save, the server's info text is shown after
		// StringUtil.removeYingHao.
		case -1:
			if (baseModel != null && baseModel instanceof PropertyPublishShopModel) {
				if(REQUEST_CODE == 1) {
					ToastUtil.show(this, StringUtil.removeYingHao(((PropertyPublishShopModel) baseModel).getInfo()));
				} else if(REQUEST_CODE == 2) {
					ToastUtil.show(this, StringUtil.removeYingHao(((PropertyPublishShopModel) baseModel).getInfo()));
				}
			}
			break;
			case 0:
				// A picture upload result adds its server path to goodsPicPath.
				if (mPropertyPicUpdateModel != null && mPropertyPicUpdateModel instanceof PropertyPicUpdateModel) {
					PropertyPicUpdateModel picPropertyPicUpdateModel = (PropertyPicUpdateModel) mPropertyPicUpdateModel;
					goodsPicPath.add(picPropertyPicUpdateModel.getResult());
					ToastUtil.show(this, "图片上传成功");
					if (goodsPicPath.size() == StringManager.INSTANCE.CHOOSEIMAGE.size()) {
						isDeletePic = true;
					}
				}
				if (baseModel != null) {
					if (baseModel instanceof PropertyPublishShopModel) {// 商铺上传
						UniversalDialog universalDialog = new UniversalDialog(this);
						// After a publish, shopId is cleared so that the next publish from this
						// form is not tied to the old listing.
						if (REQUEST_CODE==1) {
							universalDialog.startProgressDialog(handler, "发布成功");
							shopId=null;
						} else if(REQUEST_CODE==2) {
							ToastUtil.show(this, "保存成功");
							// After the first save, the id returned by the server is kept. A later
							// save then takes the update endpoint instead of creating another
							// listing.
							if (shopId==null || shopId=="") {
								PropertyShopPublishBean shopPublish = (PropertyShopPublishBean) baseModel.getResult();
								shopId = shopPublish.getShopId();
							}
						}
						changeStatus = Boolean.TRUE;
					}
					// A detail reply fills the form.
					if (baseModel instanceof GetShopInfoModel) {
						PublishShopDetailBean publishShopDetailBean = (PublishShopDetailBean)baseModel.getResult();
						getPropertyInfoShowView(publishShopDetailBean);
					}
					
				}
				break;
		// Reset path: onCreate runs again with isRefrashActivity false, so the intent id is not
		// reread, and the shared picture list is then emptied.
		case 101:
			isRefrashActivity = false;
			onCreate(new Bundle());
			StringManager.INSTANCE.PROPETY_LIST_IMGS.clear();
			break;
		// Countdown tick, with msg.arg1 carrying the seconds left, e.g. "42秒".
		case 748:
			if (isCode) {
				btnGetCode.setText("获取验证码");
			} else {
				btnGetCode.setText(msg.arg1 + "秒");
			}
			break;
		default:
			break;
		}

	}
	
	/**
	 * Ids that the request needs but the user never sees (shop category, pay type, decoration,
	 * floors) are kept as each view's error text via setError(text, null).
	 * sendPropertyPublishShopInfoRequest reads them back with getError.
	 */
	private void getPropertyInfoShowView(PublishShopDetailBean mdata){
		
		if (mdata != null) {
			czoneId=mdata.getCzoneId();
			txtTypeContext.setError(mdata.getShopCtgyId(),null);//商铺类型
			//计算商铺当前楼层和总楼层
			String t=mdata.getCurrentFloor()+","+mdata.getFloor();
			tvFloor.setError(t,null);
			txtPayMode.setError(mdata.getPayType(),null);//支付类型
			txtDecoration.setError(mdata.getDecorate(),null);//装修类型
			// If either coordinate fails to parse, the stack trace is printed and the earlier
			// values stay.
			try {
				pickAddressLongitude = Double.parseDouble(mdata.getxCoordinate());
				pickAddressLatitude = Double.parseDouble(mdata.getyCoordinate());
			} catch (Exception e) {
				e.printStackTrace();
			}
			/*商圈*/
			txtBusinessCircle.setText(mdata.getCzoneName());
			/*商铺类型*/
			txtTypeContext.setText(mdata.getShopCtgyName());
			/*租金*/
			editLeaseMoney.setText(mdata.getRentAmount());
			/*营业面积*/
			edittransferArea.setText(mdata.getArea());
			/*租金单位*/
			tvTypeChoise.setText(mdata.getRentUnit());
			/*当前楼层*/
			tvFloor.setText("第"+mdata.getCurrentFloor()+"层，共"+mdata.getFloor()+"层");
			/*物业费*/
			editPropertyMoney.setText(mdata.getEstatePrice());
			/*地址*/
			txtAddress.setText(mdata.getLocation());
			/*标题*/
			etPropertyTitle.setText(mdata.getTitle());
			/*手机号*/
			etPropertyPhone.setText(mdata.getMobile());
			/*联系人*/
			etPropertyContext.setText(mdata.getContact());
			/*支付方式*/
			txtPayMode.setText(mdata.getPayTypeDsp());
			/*装修类型*/
			txtDecoration.setText(mdata.getDecorateDsp());
			/*转让费*/
			editTransferMoney.setText(mdata.getTransferAmount());
			/*经营方向，返回值是字符串，格式为1,2，我们映射到列表中的)*/
			String recommendFlow = mdata.getRecommendFlow();
			// The server sends one-based positions, e.g. "1,3". These select grid positions 0 and
			// 2, and mapOptions becomes {0:"1", 2:"3"}.
			if (recommendFlow != null && recommendFlow.length()>0) {
				flowDsps = recommendFlow.split(",");
			}
			if (flowDsps != null && flowDsps.length > 0) {
				for (int i = 0; i < shjyArray.length; i++) {//0 1 2 3 4 5 --1 2 3 4 5 6
					for (int j = 0; j < flowDsps.length; j++) {
						if (("" + (i + 1)).equals(flowDsps[j])) {
							selectionMap.put(i, true);
							isselectMap.put(i, true);
							mapOptions.put(i, flowDsps[j]);
							// Called once for each matching position, each time with the full
							// flowDsps array.
							adapter.chageData(flowDsps);
						}
					}
				}
			}
			// Each picture URL becomes an UpLoadBitMap with an empty local path, a random id,
			// state 1 and attribute 0. The list is then published to the shared image list, so the
			// image screens and initPropertyImg see it.
			if (mdata.getPicUrls()!=null) {
				webUrls = StringUtil.getUrlList(mdata.getPicUrls());
				if (webUrls!=null && webUrls.size()>0) {
					imageLoader.displayImage(webUrls.get(0), imgCame, options);
					for(String item : webUrls) {
						UpLoadBitMap bitmap = new UpLoadBitMap();
						bitmap.setId(UUID.randomUUID().toString());
						bitmap.setLocalUrl("");
						bitmap.setWebUrl(item);
						bitmap.setState(1);
						bitmap.setImgAttribute(0);
						bmpLists.add(bitmap);
					}
				}
				StringManager.INSTANCE.PROPETY_LIST_IMGS=bmpLists;
			}
			/*备注*/
			eidtRemark.setText(mdata.getRemark());
			
		}
	}

	/**
	 * 校验表单输入是否完整
	 */
	private boolean chickEmptyView(){
		boolean isChick = false;
		if (TextUtils.isEmpty(txtBusinessCircle.getText().toString().trim())) {
			ToastUtil.show(this, "商圈不能为空...");
		} else if (TextUtils.isEmpty(txtTypeContext.getText().toString().trim())) {
			ToastUtil.show(this, "商铺类型不能为空...");
		} else if(TextUtils.isEmpty(editLeaseMoney.getText().toString().trim())) {
			ToastUtil.show(this, "商铺租金不能为空...");
		}else if(TextUtils.isEmpty(editTransferMoney.getText().toString().trim())) {
			ToastUtil.show(this, "转让费不能为空...");
		}else if (TextUtils.isEmpty(edittransferArea.getText().toString().trim())) {
			ToastUtil.show(this, "面积不能为空...");
		}else {
			if (!TextUtils.isEmpty(edittransferArea.getText().toString().trim())) {
				double m;
				try {
					// Area must parse as a number and not be zero: "abc" shows the invalid-area
					// toast, and "0" or "0.0" shows the zero toast.
					m=Double.parseDouble(edittransferArea.getText().toString().trim());
					
				} catch (Exception e) {
					ToastUtil.show(this, "您输入的面积有误...");
					e.printStackTrace();
					return isChick;
				}
				if (m==0) {
					ToastUtil.show(this, "您输入的面积不能为0...");
					
					return isChick;
				} 
			}
			if(TextUtils.isEmpty(tvFloor.getText().toString().trim())) {
				ToastUtil.show(this, "楼层不能为空...");
			}else if(TextUtils.isEmpty(editPropertyMoney.getText().toString().trim())) {
				ToastUtil.show(this, "物业费不能为空...");
			}else if (TextUtils.isEmpty(txtAddress.getText().toString().trim())) {
				ToastUtil.show(this, "地址不能为空...");
			} else if (TextUtils.isEmpty(etPropertyTitle.getText().toString().trim())) {
				ToastUtil.show(this, "标题不能为空...");
			} else if (TextUtils.isEmpty(etPropertyContext.getText().toString().trim())) {
				ToastUtil.show(this, "联系人不能为空...");
			} else {
				String number = etPropertyPhone.getText().toString().trim();
				// The verification code is required only when no member id is stored.
				if (!TextUtils.isEmpty(number)) {
					// 先要验证手机号码之后才能添加数据
					if (number.matches("^0(10)[0-9]{8}||0[2-9][0-9]{9}||[1][23456789][0-9]{9}||[1][34578][0-9]{9}$")) {
						// 验证验证码
						if (TextUtils.isEmpty(UserInfo.memberId) && TextUtils.isEmpty(editVerificationCode.getText().toString().trim())) {
							ToastUtil.show(this, "验证码不能为空...");
						} else {
							isChick = true;
						}
					} else {
						ToastUtil.show(this, "请输入正确格式的手机号码");
					}
				} else {
					ToastUtil.show(this, "手机号码不能为空");
				}
			}
		}
		return isChick;
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView txtPtss = (TextView) view.findViewById(R.id.tv_ptss_item);
        if (selectionMap.get(position)) {
            txtPtss.setBackgroundDrawable((getResources().getDrawable(R.drawable.bg_choose_codition_nomal)));
            txtPtss.setTextColor(getResources().getColor(R.color.text_color));
            selectionMap.put(position, false);
            isselectMap.delete(position);
            mapOptions.remove(position);
        } else {
            if (isselectMap.size() < 3) {
                txtPtss.setBackgroundDrawable((getResources().getDrawable(R.drawable.white_orange_circle)));
                txtPtss.setTextColor(getResources().getColor(R.color.zall_orange));
                selectionMap.put(position, true);
                isselectMap.put(position, true);
                // Stores the one-based value the server expects, so position 2 is stored as "3".
                mapOptions.put(position, "" + (position + 1));
            } else {
                ToastUtil.show(this, "最多只能选择三项");
            }
        }
    }
//  存储选择以后的经营方向
	Map<Integer,String> mapOptions;
	
	/**
	 * Joins the selected direction values with a comma after each, in HashMap iteration order. For
	 * example {0:"1", 2:"3"} gives "1,3,", and no selection gives "".
	 */
	private void sendPropertyPublishShopInfoRequest() {
		StringBuilder builder=new StringBuilder();
		for(Iterator<Map.Entry<Integer, String>> it = mapOptions.entrySet().iterator(); it.hasNext();){
			Map.Entry<Integer,String> en2= it.next();
			builder.append(en2.getValue()).append(",");
	    }
		String strOptions=builder.toString();
		
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("shopId", shopId);
		jsonObject.addProperty("czoneId", czoneId);
		jsonObject.addProperty("czoneName", txtBusinessCircle.getText().toString().trim());
		jsonObject.addProperty("rental", "3");
		// The category id is the error text that getPropertyInfoShowView stored on txtTypeContext.
		jsonObject.addProperty("shopCtgyId", ""+txtTypeContext.getError());
		jsonObject.addProperty("rentAmount", editLeaseMoney.getText().toString().trim());
		jsonObject.addProperty("rentUnit", tvTypeChoise.getText().toString().trim());
		jsonObject.addProperty("area", edittransferArea.getText().toString().trim());
		jsonObject.addProperty("transferAmount", editTransferMoney.getText().toString().trim());
		// Splits the stored "current,total" floor text, so "3,10" gives currentFloor "3" and floor
		// "10". Without error text, the fields keep their earlier values.
		if (!TextUtils.isEmpty(tvFloor.getError().toString())) {
			String[] mStr=tvFloor.getError().toString().split(",");
			boolean b=mStr!=null &mStr.length>0;
			if (b) {
				currentFloor=mStr[0];
				floor=mStr[1];
			}
		} 
		jsonObject.addProperty("currentFloor", currentFloor);
		jsonObject.addProperty("floor",floor);
		jsonObject.addProperty("estatePrice", editPropertyMoney.getText().toString().trim());
		jsonObject.addProperty("location", txtAddress.getText().toString().trim());
		jsonObject.addProperty("xCoordinate", pickAddressLongitude+"");
		jsonObject.addProperty("yCoordinate", pickAddressLatitude+"");
		jsonObject.addProperty("title", etPropertyTitle.getText().toString().trim());
		jsonObject.addProperty("contact", etPropertyContext.getText().toString().trim());
		jsonObject.addProperty("mobile", etPropertyPhone.getText().toString().trim());
		jsonObject.addProperty("verifyCode", editVerificationCode.getText().toString().trim());
		// "" + null yields "null", which isNullString turns into an empty string.
		jsonObject.addProperty("payType", isNullString(txtPayMode.getError()+""));
		jsonObject.addProperty("decorate", isNullString(txtDecoration.getError()+""));
		jsonObject.addProperty("recommendFlow", strOptions);
		jsonObject.addProperty("remark", eidtRemark.getText().toString().trim());
		
		// Rebuilt from the shared image list on each send, so photos added or removed in the image
		// screens are included. Each web URL is sent as {"picUrl": url}.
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
		// Publish always uses the publish endpoint. Save uses the update endpoint when a shopId is
		// known, otherwise the save endpoint.
		if (REQUEST_CODE == 1) {
			taskNumModel = new PropertyPublishShopModel(URLConstant.PROPERTY_PUBLISHSHOPINFO, jsonObject);
		} else if (REQUEST_CODE == 2) {
			if (shopId!=null && shopId!="") {
				taskNumModel = new PropertyPublishShopModel(URLConstant.UPDATE_SHOP_INFO, jsonObject);
			} else {
				taskNumModel = new PropertyPublishShopModel(URLConstant.SAVE_SHOP_INFO, jsonObject);
			}
		}
		HttpDataRequest.request(taskNumModel, handler);
		mDialog.startProgressDialog(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Address result: the coordinates are taken even when no address text comes back. The
		// shown text joins province, city, district and the picked address.
		if (requestCode == Constant.REQUEST_CODE && resultCode == 1) {
            if (data == null) {
                return;
            }
			Bundle bundle = data.getExtras();
			if (bundle == null) {
				return;
			}
			String pickAddress = bundle.getString(StringManager.INSTANCE.PICK_ADDRESS);
			pickAddressLatitude = bundle.getDouble(StringManager.INSTANCE.PICK_ADDRESS_LATITUDE);
			pickAddressLongitude = bundle.getDouble(StringManager.INSTANCE.PICK_ADDRESS_LONGITUDE);
			String province = bundle.getString(StringManager.INSTANCE.PICK_ADDRESS_PROVINCE);
			String city = bundle.getString(StringManager.INSTANCE.PICK_ADDRESS_CITYRETURN);
			String district = bundle.getString(StringManager.INSTANCE.PICK_ADDRESS_DISTRICT);
			if (pickAddress!=null && pickAddress.length()>0) {
				txtAddress.setText(province + city + district + pickAddress);
			} else {
				ToastUtil.show(this, "地址没有选择...");
				return;
			}
		}
		// Business-circle result: id and name come from the extras, and an empty name clears the
		// shown circle.
		if (requestCode == Constant.FROM_CONZENAREA && resultCode == 1) {
			if (data == null) {
				return;
			}
			Bundle bundle = data.getExtras();
			if (bundle == null) {
				return;
			} 
			czoneName=data.getStringExtra("cozoneName");
			czoneId=data.getStringExtra("cozoneId");
			if (!TextUtils.isEmpty(data.getStringExtra("cozoneName"))) {
				txtBusinessCircle.setText(czoneName);
			} else {
				txtBusinessCircle.setText("");
			}
		}
	}

	/** 直接初始化地址位置 */
	private void initAddress() {
		LocationTask locationTask = LocationTask.getInstance(this);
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
	
	/**
	 * Maps the literal "null", which string concatenation produces for a missing error text, to an
	 * empty string; any other value passes unchanged.
	 */
	private String isNullString(String str){
		return str.equals("null")?"":str;
	}
	
	/**
	 * Posts the list-refresh event only when something was published or saved. Clearing the
	 * StringManager image state means the next form starts without leftover pictures.
	 */
	@Override
	protected void onDestroy() {
		if (changeStatus) {
			EventBus.getDefault().post(new EventBusBean("event_update_release_shoplist"));
		}
		StringManager.INSTANCE.CHOOSEIMG = -1;
		StringManager.INSTANCE.CHOOSEIMAGE.clear();
		StringManager.INSTANCE.PROPETY_IMGS.clear();
		StringManager.INSTANCE.PROPETY_LIST_IMGS.clear();
		super.onDestroy();
	}
}
