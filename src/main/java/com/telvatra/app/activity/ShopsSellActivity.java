/*
 * Collects the details of a shop offered for sale, validates them, and sends them to the server
 * either to publish the listing or to save it as a draft. When the launching intent carries a
 * "propertyId", that stored shop is fetched and its reply, handled in handleCallBack, fills the
 * form through getPropertyInfoShowView. Submit and save clicks run chickEmptyView; when no member
 * id is set the user is first registered with a phone verification code, and only then is
 * sendPropertyPublishShopInfoRequest called. Photos are kept in the shared StringManager.INSTANCE
 * image lists, which onResume redraws from and onDestroy clears.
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
 * 发布商铺出售信息界面
 */
public class ShopsSellActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private Activity mContext;
    private ImageView imgLeft;
    private TextView txtSave;
    private ScrollView sv;
    private ImageView imgCame;
    private RelativeLayout relaBusinessCircle;
    private TextView txtBusinessCircle;
    private RelativeLayout relaType;
    private TextView txtTypeContext;
    private LinearLayout linerSellMoney;
    private TextView tvTypeChoise;
    private RelativeLayout relaFloor;
    private TextView tvFloor;
    private TextView txtAddress;
    private ImageView imgAddress;
    private EditText etPropertyTitle;
    private EditText etPropertyContext;
    private EditText etPropertyPhone;
    private LinearLayout lineShopsOptional;
    private GridView optionalShjy;
    /**
     * 是否显示登录
     */
    private LinearLayout linerIsLogin;
    private Button btnGetCode;
    private LinearLayout linerIsShowMoreInfo;
    private Button btnAllSubmit;
    private Button btnMoreInfo;
    private Button btnSubmit;
    private BackHintDialog backHintDialog;// 回退提醒
    private EditText editsellMoney;
    private EditText editSellArea;
    private EditText editPropertyMoney;
    private TextView editVerificationCode;
    private TextView eidtRemark;

    /**
     * Id of the shop being edited; empty means a new listing. It decides between the update and
     * save endpoints, is cleared after a successful publish, and is taken from the server reply
     * after the first successful save of a new listing.
     */
    private String shopId;

    /**
     * Labels of the recommended-business options shown in the grid; the option at index i is sent
     * to the server as the string i + 1.
     */
    private String[] shjyArray;
    private OptionalGridViewAdapter adapter;

    private UserApiService apiService;

    private CountDownButtonHelper helper;

    private LoadingDataDialog mDialog;

    /**
     * Remote picture URLs. Each submission rebuilds this list from the shared image list, and
     * loading an existing shop replaces it with the parsed URL list.
     */
    private List<String> webUrls;

    private Retrofit retrofit;

    /**
     * On/off state for every option position, seeded false for each label in initData; onItemClick
     * reads it to decide whether a tap selects or deselects.
     */
    SparseBooleanArray selectionMap = new SparseBooleanArray();
    /**
     * Holds only the selected positions, so its size is the number of options chosen; onItemClick
     * refuses a new choice once that size reaches three.
     */
    SparseBooleanArray isselectMap = new SparseBooleanArray();
    private boolean isCode;

    private int BUSINESS_Code = 200;
    // 滑动选择器
    private OptionsPickerView pvOptions;
    /**
     * Floor picker data, rebuilt on each floor click: items1 holds the current-floor labels, and
     * items2 holds the total-floor lists handed to the same picker.
     */
    private ArrayList<String> items1 = new ArrayList<String>();
    private ArrayList<ArrayList<String>> items2 = new ArrayList<ArrayList<String>>();

    /**
     * Selected options keyed by grid position, each value being position + 1 as a string; its
     * values joined with commas become the recommendFlow field.
     */
    Map<Integer, String> mapOptions;
    /**
     * Which action is in flight: -1 before any click, 1 for publish (either submit button) and 2
     * for save. It is set before validation and read again when the server answers, so each reply
     * is handled for the most recently clicked action.
     */
    private int REQUEST_CODE = -1;
    // 当前楼层
    private String currentFloor;
    // 总楼层
    private String floor;
    /**
     * True on first creation so initData reads shopId from the intent; message 101 sets it false
     * before calling onCreate again, so the rebuilt screen keeps the current shopId instead of
     * rereading the intent.
     */
    private boolean isRefrashActivity = true;
    /**
     * Set once the number of uploaded picture paths equals the number of chosen images.
     */
    private boolean isDeletePic = false;
    /**
     * Server paths returned by picture uploads, appended in handleCallBack case 0.
     */
    private List<String> goodsPicPath;

    /**
     * After onResume this field refers to the shared StringManager.INSTANCE.PROPETY_LIST_IMGS list
     * itself, so adding to it changes the list that the picture screens and the submission read.
     */
    private List<UpLoadBitMap> bmpLists = new LinkedList<UpLoadBitMap>();

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    /**
     * Set after any successful publish or save; onDestroy then posts an event that asks the
     * released-shop list to refresh.
     */
    private boolean changeStatus = Boolean.FALSE;

    /**
     * Request code for opening the picture selector. onActivityResult has no branch for it, so the
     * new pictures appear through onResume redrawing the cover from the shared list.
     */
    private int IMG_CHOISE_RESULT = 24;

    /**
     * Business-circle id, taken from the circle picker's result or from a loaded shop, and sent as
     * czoneId.
     */
    private String czoneId;
    private String czoneName;
    /**
     * Coordinates of the chosen address, set by device location, by the address picker or by a
     * loaded shop. They are sent as yCoordinate (latitude) and xCoordinate (longitude), and stay
     * 0.0 if none of these sources supplied a value.
     */
    private double pickAddressLatitude;
    private double pickAddressLongitude;
    private int time = 60;

    /**
     * Recommended option numbers of a loaded shop, split on commas.
     */
    private String[] flowDsps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shops_sell);
        mContext = this;
        initView();
        setListen();
        initData();
    }

    /**
     * Looks up every view once and pre-fills the phone field from UserInfo.phone; a loaded shop
     * later overwrites that value with its own mobile number.
     */
    private void initView() {
        TextView txtTitle = (TextView) findViewById(R.id.mtxt_title);
        txtTitle.setText("商铺出售");
        imgLeft = (ImageView) findViewById(R.id.iv_left);
        txtSave = (TextView) findViewById(R.id.shopssell_tv_save);
        sv = (ScrollView) findViewById(R.id.shop_sell_sv);
        imgCame = (ImageView) findViewById(R.id.shopssell_iv_came);
        relaBusinessCircle = (RelativeLayout) findViewById(R.id.shops_rl_business_circle);
        txtBusinessCircle = (TextView) findViewById(R.id.shops_tv_business_circle);
        relaType = (RelativeLayout) findViewById(R.id.shops_rl_type);
        txtTypeContext = (TextView) findViewById(R.id.shops_tv_type_context);
        linerSellMoney = (LinearLayout) findViewById(R.id.shopssell_ll_sellmoney);
        tvTypeChoise = (TextView) findViewById(R.id.shopssell_tv_typechoise);
        relaFloor = (RelativeLayout) findViewById(R.id.shopssell_rl_floor);
        tvFloor = (TextView) findViewById(R.id.shopssell_tv_floor);
        txtAddress = (TextView) findViewById(R.id.shopssell_tv_address);
        imgAddress = (ImageView) findViewById(R.id.shopssell_iv_address);
        etPropertyTitle = (EditText) findViewById(R.id.property_et_title);
        etPropertyContext = (EditText) findViewById(R.id.property_et_context);
        etPropertyPhone = (EditText) findViewById(R.id.property_et_phone);
        lineShopsOptional = (LinearLayout) findViewById(R.id.shops_sell_ll_optional);
        optionalShjy = (GridView) findViewById(R.id.optional_shjy);
        linerIsLogin = (LinearLayout) findViewById(R.id.shopssell_ll_islogin);
        btnGetCode = (Button) findViewById(R.id.shopssell_bt_getcode);
        linerIsShowMoreInfo = (LinearLayout) findViewById(R.id.shopssell_ll_isshowmoreinfo);
        btnAllSubmit = (Button) findViewById(R.id.shopssell_bt_all_submit);
        btnMoreInfo = (Button) findViewById(R.id.bt_more_info);
        btnSubmit = (Button) findViewById(R.id.bt_Submit);
        editsellMoney = (EditText) findViewById(R.id.shopssell_et_sellmoney);
        editSellArea = (EditText) findViewById(R.id.shopssell_et_sellarea);
        editPropertyMoney = (EditText) findViewById(R.id.shopssell_et_propertymoney);
        editVerificationCode = (TextView) findViewById(R.id.shopssell_et_verificationCode);
        eidtRemark = (TextView) findViewById(R.id.optional_medit_remark);
        etPropertyPhone.setText(UserInfo.phone);

    }

    @Override
    protected void onStart() {
        super.onStart();
        MobclickAgent.onEvent(this, EventId.SELL_SHOPS_PAGE_UV);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initPropertyImg();
    }

    /**
     * 显示选择的房产的默认图片
     */
    private void initPropertyImg() {
        // This assigns the shared list itself, not a copy, so later changes to bmpLists are seen
        // by every user of PROPETY_LIST_IMGS.
        bmpLists = StringManager.INSTANCE.PROPETY_LIST_IMGS;
        if (bmpLists != null && bmpLists.size() > 0) {
            if (bmpLists.get(0).getLocalUrl() != null && !bmpLists.get(0).getLocalUrl().equals("")) {
                // A non-empty local path is wrapped into a file-scheme URI that ImageLoader can
                // load; otherwise the first image's web URL is shown.
                String imageUrl = ImageDownloader.Scheme.FILE.wrap(bmpLists.get(0).getLocalUrl());
                imageLoader.displayImage(imageUrl, imgCame, options);
            } else {
                imageLoader.displayImage(bmpLists.get(0).getWebUrl(), imgCame, options);
            }
        } else {
            // With no pictures chosen, the cover falls back to the default shop drawable.
            imgCame.setImageResource(R.mipmap.shop);
        }
    }

    /**
     * Besides wiring the click listeners, this creates the Retrofit service and the countdown
     * helper, which the verification-code and registration requests need before any click arrives.
     */
    private void setListen() {
        imgLeft.setOnClickListener(this);
        linerSellMoney.setOnClickListener(this);
        relaFloor.setOnClickListener(this);
        btnMoreInfo.setOnClickListener(this);
        imgCame.setOnClickListener(this);
        relaType.setOnClickListener(this);
        relaBusinessCircle.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
        btnAllSubmit.setOnClickListener(this);
        txtSave.setOnClickListener(this);
        imgAddress.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        MyPropertyWatcherListener sellMoneyListener = new MyPropertyWatcherListener(editsellMoney);
        MyPropertyWatcherListener sellAreaListener = new MyPropertyWatcherListener(editSellArea);
        MyPropertyWatcherListener propertyMoneyListener = new MyPropertyWatcherListener(editPropertyMoney);

        editsellMoney.addTextChangedListener(sellMoneyListener);
        editSellArea.addTextChangedListener(sellAreaListener);
        editPropertyMoney.addTextChangedListener(propertyMoneyListener);

        // The shared Retrofit client produces the UserApiService used by requestVerificationCode
        // and sendLoginRequest.
        retrofit = RetrofitClient.getInstance();
        apiService = retrofit.create(UserApiService.class);
        helper =  new CountDownButtonHelper(btnGetCode, "获取验证码", Constant.SIXTY, 1);
    }

    private void initData() {
        // The image options are built before any image is displayed, because initPropertyImg and
        // getPropertyInfoShowView both pass them to ImageLoader.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_default_pic)
                .showImageOnFail(R.mipmap.icon_default_pic).cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // The shop id is read from the intent only on first creation; a rebuild triggered by
        // message 101 keeps the id already held.
        if (isRefrashActivity) {
            Intent intent = getIntent();
            shopId = intent.getStringExtra("propertyId");
        }
        // Device location is started only for a new listing, so that it cannot overwrite the
        // address of a shop loaded from the server.
        if (TextUtils.isEmpty(shopId)) {
            initAddress();
        }
        webUrls = new ArrayList<String>();

        mapOptions = new HashMap<Integer, String>();
        shjyArray = getResources().getStringArray(R.array.shops_shjy);
        isCode = true;
        // Seeds one false entry per option label, so selectionMap.get(position) has a value for
        // every grid cell.
        for (int i = 0; i < shjyArray.length; i++) {
            selectionMap.put(i, false);
        }
        mDialog = new LoadingDataDialog();

        backHintDialog = new BackHintDialog(this);
        goodsPicPath = new ArrayList<String>();
        adapter = new OptionalGridViewAdapter(shjyArray, this);
        optionalShjy.setAdapter(adapter);
        optionalShjy.setOnItemClickListener(this);
        // The phone-verification row is hidden when a member id exists, because chickEmptyView
        // then skips the code check and submission skips registration.
        if (UserInfo.memberId != null && UserInfo.memberId.length() > 0) {
            linerIsLogin.setVisibility(View.GONE);
        } else {
            linerIsLogin.setVisibility(View.VISIBLE);
        }

        if (UserInfo.memberId != null && UserInfo.memberId.length() > 0) {
            linerIsLogin.setVisibility(View.GONE);
        } else {
            linerIsLogin.setVisibility(View.VISIBLE);
        }

        // Editing an existing shop: its details are fetched, and the GetShopInfoModel reply fills
        // the form in handleCallBack case 0.
        if(!TextUtils.isEmpty(shopId)){
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("shopId",shopId);
            GetShopInfoModel taskNumModel = new GetShopInfoModel(URLConstant.SHOP_GETSHOP_INFO, jsonObject);
            HttpDataRequest.request(taskNumModel, handler);
            mDialog.startProgressDialog(this);
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();

        Intent intent = getIntent();
        // The intent here is the activity's own launch intent. Cases that call setClass on it
        // reuse that object, so its extras, such as "propertyId", travel to the next screen.
        switch (v.getId()) {
            // 完善资料
            case R.id.bt_more_info:
                MobclickAgent.onEvent(this, EventId.SELL_SHOPS_PERFECT_CLICK);
                lineShopsOptional.setVisibility(View.VISIBLE);
                linerIsShowMoreInfo.setVisibility(View.GONE);
                btnAllSubmit.setVisibility(View.VISIBLE);
                // The scroll is posted so that it runs after the layout has applied the visibility
                // changes above; scrolling right away would measure the old, shorter content.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sv.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;

            case R.id.shopssell_tv_save:
                //保存
                REQUEST_CODE = 2;
                // Nothing is sent unless every required field passes. When no member id is set,
                // sendLoginRequest registers the user first and then continues to the same
                // submission through loginGoto.
                if (chickEmptyView()) {
                    MobclickAgent.onEvent(this, EventId.SELL_SHOPS_SAVE_CLICK);
                    if (TextUtils.isEmpty(UserInfo.memberId)) {
                        sendLoginRequest();
                    } else {
                        sendPropertyPublishShopInfoRequest();
                    }
                }
                break;
            // 图片
            case R.id.shopssell_iv_came:
                MobclickAgent.onEvent(this, EventId.SELL_SHOPS_PHOTO_CLICK);
                // With no chosen pictures the chooser opens. Otherwise the selector opens for a
                // result, after every shared image has its attribute reset to 0.
                if (bmpLists == null || bmpLists.size() == 0) {
                    intent.setClass(this, ChooseImgActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(this, SelectorImgActivity.class);
                    for (UpLoadBitMap imgItem : StringManager.INSTANCE.PROPETY_LIST_IMGS) {
                        imgItem.setImgAttribute(0);
                    }
                    intent.putExtra("selectType","ShopsLease");
                    startActivityForResult(intent, IMG_CHOISE_RESULT);
                }
                break;
            // 出售金额
            case R.id.shopssell_ll_sellmoney:
                // The two unit choices for the sale price; the pick is shown in tvTypeChoise and
                // sent as saleUnit.
                List<String> leaseMoneyTypes = new ArrayList<String>();
                leaseMoneyTypes.add("万元");
                leaseMoneyTypes.add("元/㎡");
                PopWinShare.showPullDownMenu(this, tvTypeChoise, linerSellMoney, leaseMoneyTypes);
                break;
            // 楼层
            case R.id.shopssell_rl_floor:
                SystemUtil.closeKeybord(mContext);
                items1.clear();
                items2.clear();
                // The loop runs i from -3 to 99 and skips 0, so items1 holds 102 labels: floors
                // -3, -2, -1 and then 1 through 99.
                int i = -3;
                while (i < 100) {
                    if (i != 0) {
                        items1.add("第" + i + "层");
                    }
                    i++;
                }
                // Both total-floor lists hold the same 99 labels, from 1 to 99; the i != 0 test
                // never fails here because i starts at 1.
                ArrayList<String> items2_1 = new ArrayList<String>();
                i = 1;
                while (i < 100) {
                    if (i != 0) {
                        items2_1.add("共" + i + "层");
                    }
                    i++;
                }

                ArrayList<String> items2_2 = new ArrayList<String>();
                i = 1;
                while (i < 100) {
                    if (i != 0) {
                        items2_2.add("共" + i + "层");
                    }
                    i++;
                }
                items2.add(items2_1);
                items2.add(items2_2);
                pvOptions = new OptionsPickerView(this);
                PickerViewInit.initPickerView(this, pvOptions, items1, items2, tvFloor);
                pvOptions.show();
                break;
            // 地址
            case R.id.shopssell_iv_address:
                // Opens the address picker; its result is handled in the Constant.REQUEST_CODE
                // branch of onActivityResult.
                startActivityForResult(new Intent(this, PropertyAddressInputActivity.class), Constant.REQUEST_CODE);
                break;

            // 获取验证码
            case R.id.shopssell_bt_getcode:
                // Network, empty-number and format checks each stop early with a toast, so no
                // request is sent for input the server would reject.
                if (!AppUtil.isNetworkConnected(this)) {
                    ToastUtil.show(this, getResources().getString(R.string.nonetwork));
                    return;
                }
                String number = etPropertyPhone.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    ToastUtil.show(this, "手机号码不能为空...");
                    return;
                }
                // chickEmptyView checks the number against the same pattern again before any
                // submission.
                String rule = "^0(10)[0-9]{8}||0[2-9][0-9]{9}||[1][23456789][0-9]{9}||[1][34578][0-9]{9}$";
                if (!number.matches(rule)) {
                    ToastUtil.show(this, "请输入正确格式的手机号码");
                    return;
                }
                // The button countdown starts only from the request's success callback, so a
                // failed request leaves the button ready to press again.
                requestVerificationCode();

                break;
            // 提交
            case R.id.bt_Submit:
                // Both submit buttons set the publish code and share the same validation and
                // login-then-send path as save.
                REQUEST_CODE = 1;
                if (chickEmptyView()) {
                    MobclickAgent.onEvent(this, EventId.SELL_SHOPS_RELEASE_CLICK);
                    if (TextUtils.isEmpty(UserInfo.memberId)) {
                        sendLoginRequest();
                    } else {
                        sendPropertyPublishShopInfoRequest();
                    }
                }
                break;
            // 全部提交
            case R.id.shopssell_bt_all_submit:
                REQUEST_CODE = 1;
                if (chickEmptyView()) {
                    MobclickAgent.onEvent(this, EventId.SELL_SHOPS_RELEASE_CLICK);
                    if (TextUtils.isEmpty(UserInfo.memberId)) {
                        sendLoginRequest();
                    } else {
                        sendPropertyPublishShopInfoRequest();
                    }
                }
                break;
            // 商圈
            case R.id.shops_rl_business_circle:
                // The "cozoneType" extra is added to the launch intent before it is reused for the
                // circle picker; the result arrives in the Constant.FROM_CONZENAREA branch of
                // onActivityResult.
                intent.putExtra("cozoneType", "0");
                intent.setClass(ShopsSellActivity.this, BusinessCircleChoiseActivity.class);
                startActivityForResult(intent, Constant.FROM_CONZENAREA);
                break;
            // 商铺类型
            case R.id.shops_rl_type:
                SystemUtil.closeKeybord(mContext);
                // The keyboard is closed first so the picker is not covered. The shop-type labels
                // come from a string array, and the picker writes into txtTypeContext.
                pvOptions = new OptionsPickerView(this);
                PickerViewInit.initPickerView(this, pvOptions, StringUtil.arryToArrayList(getResources()
                        .getStringArray(R.array.shops_types)), txtTypeContext, 0);
                pvOptions.show();
                break;
            // 返回
            case R.id.iv_left:
                MobclickAgent.onEvent(this, EventId.SELL_SHOPS_BACK_CLICK);
                // The dialog is handed this screen's handler together with its title, and then
                // given the type string "12".
                backHintDialog.startProgressDialog(handler, "温馨提示");
                backHintDialog.setRealEstateType("12");
                break;

            default:
                break;
        }
    }

    /**
     * 初始化地址
     */
    private void initAddress() {
        // Fills the address text and coordinates from the position the location task reports; this
        // runs only for new listings, as decided in initData.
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
     * 商铺出售发布信息
     */
    private void sendPropertyPublishShopInfoRequest() {
        // Each selected option value is followed by a comma, in the map's iteration order. For
        // example, choosing grid positions 0 and 2 gives "1,3,".
        StringBuilder builder = new StringBuilder();
        for (Iterator<Map.Entry<Integer, String>> it = mapOptions.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, String> entry = it.next();
            builder.append(entry.getValue());
            builder.append(",");
        }

        String strtempOptions = builder.toString();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shopId", shopId);
        jsonObject.addProperty("czoneId", czoneId);
        jsonObject.addProperty("czoneName", txtBusinessCircle.getText().toString().trim());
        jsonObject.addProperty("rental", "2");
        // The category id is read from txtTypeContext's error text, where getPropertyInfoShowView
        // stores the loaded shop's category id. The type picker is also handed this same view.
        jsonObject.addProperty("shopCtgyId", txtTypeContext.getError().toString());
        jsonObject.addProperty("saleAmount", editsellMoney.getText().toString().trim());
        jsonObject.addProperty("saleUnit", tvTypeChoise.getText().toString().trim());
        jsonObject.addProperty("area", editSellArea.getText().toString().trim());
        // The error text holds "current,total". For example, "3,10" sets currentFloor to "3" and
        // floor to "10". An empty error text leaves both at their previous values.
        if (!TextUtils.isEmpty(tvFloor.getError().toString())) {
            String[] mStr = tvFloor.getError().toString().split(",");
            boolean flag = mStr != null & mStr.length > 0;
            if (flag) {
                currentFloor = mStr[0];
                floor = mStr[1];
            }
        }
        jsonObject.addProperty("currentFloor", currentFloor);
        jsonObject.addProperty("floor", floor);

        jsonObject.addProperty("estatePrice", editPropertyMoney.getText().toString().trim());

        jsonObject.addProperty("location", txtAddress.getText().toString().trim());
        // Longitude is sent as the x coordinate and latitude as the y coordinate, each turned into
        // text by string concatenation.
        jsonObject.addProperty("xCoordinate", pickAddressLongitude + "");
        jsonObject.addProperty("yCoordinate", pickAddressLatitude + "");
        jsonObject.addProperty("title", etPropertyTitle.getText().toString().trim());
        jsonObject.addProperty("contact", etPropertyContext.getText().toString().trim());
        jsonObject.addProperty("mobile", etPropertyPhone.getText().toString().trim());
        jsonObject.addProperty("verifyCode", editVerificationCode.getText().toString().trim());
        jsonObject.addProperty("recommendFlow", strtempOptions);
        jsonObject.addProperty("remark", eidtRemark.getText().toString().trim());
        // The picture list is rebuilt from the shared image list on every call, so pictures added
        // or removed on the picker screens are included in the request.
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

        // Publish always uses the publish endpoint. A save uses the update endpoint once a shop id
        // exists and the save endpoint before that, so the first save of a new listing creates the
        // record.
        if(REQUEST_CODE == 1){
            taskNumModel = new PropertyPublishShopModel(URLConstant.PROPERTY_PUBLISHSHOPINFO, jsonObject);
        }else if(REQUEST_CODE == 2){
            if(!TextUtils.isEmpty(shopId)){
                taskNumModel = new PropertyPublishShopModel(URLConstant.UPDATE_SHOP_INFO, jsonObject);
            }else{
                taskNumModel = new PropertyPublishShopModel(URLConstant.SAVE_SHOP_INFO, jsonObject);
            }
        }

        // The reply comes back through the handler to handleCallBack, which closes the progress
        // dialog opened next.
        HttpDataRequest.request(taskNumModel, handler);
        mDialog.startProgressDialog(this);
    }

    /**
     * 请求验证码
     */
    private void requestVerificationCode() {
        VerificationCodeParam param = new VerificationCodeParam();
        param.setMobile(etPropertyPhone.getText().toString().trim());
        param.setType("01");
        // The progress dialog is opened after the call is queued, and each of the three callbacks
        // closes it if it is showing.
        Call<BaseCallModel> call = apiService.sendSmsCode(param);
        call.enqueue(new MyCallback<BaseCallModel>() {
            @Override
            public void onSuc(Response<BaseCallModel> response) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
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

    private void sendLoginRequest() {
        RegisterParam param = new RegisterParam();
        param.setMobile(etPropertyPhone.getText().toString().trim());
        param.setVerifyCode(editVerificationCode.getText().toString());
        // Registers or signs in with the phone number and the typed verification code; the
        // progress dialog is closed in every callback.
        Call<BaseCallModel<BaseUserBean>> call = apiService.register(param);
        call.enqueue(new MyCallback<BaseCallModel<BaseUserBean>>() {
            @Override
            public void onSuc(Response<BaseCallModel<BaseUserBean>> response) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
                BaseCallModel<BaseUserBean> model = response.body();
                // Only a reply that carries user data continues to loginGoto. Without data the
                // dialog simply closes and nothing is submitted.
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
     * 登录跳转
     */
    private void loginGoto(BaseUserBean bean) {
        // The member id is stored first, so later validation skips the code check and the login
        // row hides. The user data is then saved and the listing is sent with the REQUEST_CODE
        // chosen by the original click.
        UserInfo.memberId = bean.getMemberId();
        if (!TextUtils.isEmpty(UserInfo.memberId)) {
            linerIsLogin.setVisibility(View.GONE);
        }
        saveUserInfo(this, bean);
        sendPropertyPublishShopInfoRequest();
        //发送更新用户修改的信息
        EventBus.getDefault().post(
                new EventBusBean("event_update_memberinfo"));
    }

    /**
     * 存储用户信息
     */
    private void saveUserInfo(Context context, BaseUserBean bean) {

        // Persists the returned user bean through BaseUserInfoSave.
        BaseUserInfoSave useInfo = new BaseUserInfoSave(context);
        useInfo.saveUserInfo(this, bean);
    }

    /**
     * 判断
     */
    private boolean chickEmptyView() {
        // Checks run top to bottom; the first failing field shows its toast and returns false, so
        // only one message appears per attempt.
        if (TextUtils.isEmpty(txtBusinessCircle.getText().toString().trim())) {
            ToastUtil.show(this, "商圈不能为空...");
            return false;
        }
        if (TextUtils.isEmpty(txtTypeContext.getText().toString().trim())) {
            ToastUtil.show(this, "商铺类型不能为空...");
            return false;
        }
        if (TextUtils.isEmpty(editsellMoney.getText().toString().trim())) {
            ToastUtil.show(this, "售价不能为空...");
            return false;
        }
        if (TextUtils.isEmpty(editSellArea.getText().toString().trim())) {
            ToastUtil.show(this, "面积不能为空...");
            return false;
        }
        // The area must also parse as a number that is not zero. For example, "abc" gives the
        // parse-error toast, while "0" and "0.00" give the zero toast.
        if (!TextUtils.isEmpty(editSellArea.getText().toString().trim())) {
            double areaNum;
            try {
                areaNum = Double.parseDouble(editSellArea.getText().toString().trim());
            } catch (Exception e) {
                ToastUtil.show(this, "您输入的面积有误...");
                e.printStackTrace();
                return false;
            }
            if (areaNum == 0) {
                ToastUtil.show(this, "您输入的面积不能为0...");
                return false;
            }
        }
        // The floor check looks at the displayed text, not at the error text that submission
        // splits.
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
        if(TextUtils.isEmpty(etPropertyContext.getText().toString().trim())){
            ToastUtil.show(this, "联系人不能为空...");
            return false;
        }
        String number = etPropertyPhone.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtil.show(this, "手机号码不能为空");
            return false;
        }
        String rule = "^0(10)[0-9]{8}||0[2-9][0-9]{9}||[1][23456789][0-9]{9}||[1][34578][0-9]{9}$";
        if (!number.matches(rule)) {
            ToastUtil.show(this, "请输入正确格式的手机号码");
            return false;
        }
        // A verification code is required only when no member id is set, because only then does
        // submission go through sendLoginRequest.
        if (TextUtils.isEmpty(UserInfo.memberId)) {
            if (TextUtils.isEmpty(editVerificationCode.getText().toString().trim())) {
                ToastUtil.show(this, "验证码不能为空...");
                return false;
            }
        }
        return true;
    }

    @Override
    public void handleCallBack(Message msg) {
        // msg.obj is classified as a request model or an upload model. The progress dialog is
        // closed for every message before the switch runs.
        Intent intent = new Intent();
        BaseModel baseModel = null;
        BaseUploadModel mBaseUploadModel = null;
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        if (msg.obj != null && msg.obj instanceof BaseUploadModel) {
            mBaseUploadModel = (BaseUploadModel) msg.obj;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.stopProgressDialog();
        }
        switch (msg.what) {
            case -1:
                // For a failed publish or save, the server's info text is shown as a toast after
                // it passes through StringUtil.removeYingHao; both branches do the same.
                if(baseModel != null && baseModel instanceof PropertyPublishShopModel){
                    if(REQUEST_CODE == 1){
                        ToastUtil.show(this, StringUtil.removeYingHao(((PropertyPublishShopModel) baseModel).getInfo()));
                    }else if(REQUEST_CODE == 2){
                        ToastUtil.show(this, StringUtil.removeYingHao(((PropertyPublishShopModel) baseModel).getInfo()));
                    }
                }
                break;
            case 0:
                // Each successful picture upload appends its returned path; once the count matches
                // the chosen-image count, isDeletePic is set.
                if (mBaseUploadModel != null && mBaseUploadModel instanceof PropertyPicUpdateModel) {
                    PropertyPicUpdateModel picPropertyPicUpdateModel = (PropertyPicUpdateModel) mBaseUploadModel;
                    goodsPicPath.add(picPropertyPicUpdateModel.getResult());
                    ToastUtil.show(this, "图片上传成功");
                    if (goodsPicPath.size() == StringManager.INSTANCE.CHOOSEIMAGE.size()) {
                        isDeletePic = true;
                    }
                }

                if (baseModel != null) {
                    // 发布或保存
                    if (baseModel instanceof PropertyPublishShopModel) {
                        // Any successful publish or save marks the list for refresh in onDestroy.
                        changeStatus = Boolean.TRUE;

                        UniversalDialog universalDialog =
                                new UniversalDialog(this);
                        // After publishing, shopId is cleared, so a later save from this screen
                        // creates a new record instead of updating the published one.
                        if (REQUEST_CODE == 1) {
                            universalDialog.startProgressDialog(handler, "发布成功");
                            shopId = null;

                        } else if (REQUEST_CODE == 2) {
                            ToastUtil.show(this, "保存成功");
                            // The first successful save of a new listing takes its shop id from
                            // the reply, which makes later saves go to the update endpoint.
                            if (TextUtils.isEmpty(shopId)) {
                                PropertyShopPublishBean shopPublish = (PropertyShopPublishBean) baseModel.getResult();
                                shopId = shopPublish.getShopId();
                            }
                        }
                    }
                    // 查询店铺信息
                    if(baseModel instanceof GetShopInfoModel){
                        PublishShopDetailBean publishShopDetailBean= (PublishShopDetailBean) baseModel.getResult();
                        getPropertyInfoShowView(publishShopDetailBean);
                    }
                }
                break;
            case 101:
                // Rebuilds the screen as a blank form by calling onCreate again, keeping the
                // current shopId. Option selections are cleared before the rebuild, and the shared
                // picture list after it.
                isRefrashActivity = false;
                isselectMap.clear();
                onCreate(new Bundle());
                StringManager.INSTANCE.PROPETY_LIST_IMGS.clear();
                break;

            default:
                break;
        }
    }

    // 返回结果显示到界面上
    private void getPropertyInfoShowView(PublishShopDetailBean mdata) {
        // Hidden ids travel in the views' error texts: the category id goes to txtTypeContext and
        // "current,total" goes to tvFloor. For example, current 3 and total 10 store "3,10" and
        // display "第3层，共10层".
        if (mdata != null) {
            czoneId = mdata.getCzoneId();
            //临时保存
            txtTypeContext.setError(mdata.getShopCtgyId(), null);
            String t = mdata.getCurrentFloor() + "," + mdata.getFloor();
            tvFloor.setError(t, null);

            // If either coordinate fails to parse, the error is printed and the coordinates keep
            // their previous values.
            try {
                pickAddressLongitude = Double.parseDouble(mdata.getxCoordinate());
                pickAddressLatitude = Double.parseDouble(mdata.getyCoordinate());
            } catch (Exception e) {
                e.printStackTrace();
            }

            txtBusinessCircle.setText(mdata.getCzoneName());
            txtTypeContext.setText(mdata.getShopCtgyName());
            editsellMoney.setText(mdata.getSaleAmount());
            tvTypeChoise.setText(mdata.getRentUnit());
            editSellArea.setText(mdata.getArea());
            tvFloor.setText("第" + mdata.getCurrentFloor() + "层，" + "共" +
                    mdata.getFloor() + "层");
            editPropertyMoney.setText(mdata.getEstatePrice());
            txtAddress.setText(mdata.getLocation());
            etPropertyTitle.setText(mdata.getTitle());
            etPropertyPhone.setText(mdata.getMobile());
            etPropertyContext.setText(mdata.getContact());
            // This second write to tvTypeChoise replaces the rent unit set above, so the sale unit
            // is what the form shows.
            tvTypeChoise.setText(mdata.getSaleUnit());

            String recommendFlow = mdata.getRecommendFlow();

            // For example, "2,5" marks grid positions 1 and 4 as selected, both in the state maps
            // and in the adapter.
            if(recommendFlow != null && recommendFlow.length() > 0){
                flowDsps = recommendFlow.split(",");
            }

            if (flowDsps != null && flowDsps.length > 0) {
                for (int i = 0; i < shjyArray.length; i++) {

                    for (int j = 0; j < flowDsps.length; j++) {
                        if (("" + (i + 1)).equals(flowDsps[j])) {
                            selectionMap.put(i, true);
                            isselectMap.put(i, true);
                            mapOptions.put(i, flowDsps[j]);
                            adapter.chageData(flowDsps);
                        }
                    }
                }
            }

            // Each loaded URL becomes an image entry with state 1, an empty local path and a fresh
            // random id. Because the local path is empty, initPropertyImg shows the web URL for
            // it.
            if (mdata.getPicUrls() != null) {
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
                // The list, with the loaded entries added, is stored back into the shared slot so
                // the picture screens see the loaded pictures.
                StringManager.INSTANCE.PROPETY_LIST_IMGS = bmpLists;
            }
            eidtRemark.setText(mdata.getRemark());
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A tap on a selected option deselects it and restores the normal style; a tap on an
        // unselected option selects it only while fewer than three are chosen.
        TextView txtPtss = (TextView) view.findViewById(R.id.tv_ptss_item);

        if (selectionMap.get(position)) {
            txtPtss.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_choose_codition_nomal));
            txtPtss.setTextColor(getResources().getColor(R.color.text_color));
            selectionMap.put(position, false);
            isselectMap.delete(position);
            mapOptions.remove(position);
        } else {
            // The limit is read from isselectMap's size. For example, with positions 0, 1 and 2
            // chosen, tapping position 5 only shows a toast, while tapping position 1 deselects
            // it.
            if (isselectMap.size() < 3) {
                txtPtss.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_orange_circle));
                txtPtss.setTextColor(getResources().getColor(R.color.zall_orange));
                selectionMap.put(position, true);
                isselectMap.put(position, true);
                mapOptions.put(position, (position + 1) + "");
            } else {
                ToastUtil.show(this, "最多只能选择三项");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address picker result: it is ignored unless the result code is 1 and extras are present.
        if (requestCode == Constant.REQUEST_CODE && resultCode == 1) {
            // 地址选择
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            String pickAddress = bundle
                    .getString(StringManager.INSTANCE.PICK_ADDRESS);
            // The coordinates are taken before the address text is checked, so they change even
            // when the picker returned no address.
            pickAddressLatitude = bundle
                    .getDouble(StringManager.INSTANCE.PICK_ADDRESS_LATITUDE);
            pickAddressLongitude = bundle
                    .getDouble(StringManager.INSTANCE.PICK_ADDRESS_LONGITUDE);
            String province = bundle
                    .getString(StringManager.INSTANCE.PICK_ADDRESS_PROVINCE);
            String city = bundle
                    .getString(StringManager.INSTANCE.PICK_ADDRESS_CITYRETURN);
            String district = bundle
                    .getString(StringManager.INSTANCE.PICK_ADDRESS_DISTRICT);
            if (null != pickAddress && pickAddress.length() > 0) {
                // The displayed address is province, city, district and the picked address joined
                // with no separators.
                txtAddress.setText(province + city + district + pickAddress);
            } else {
                ToastUtil.show(this, "地址没有选择...");
            }
        }
        // Business-circle result: the name and id come from intent extras, and an empty name
        // clears the displayed circle.
        if (requestCode == Constant.FROM_CONZENAREA && resultCode == 1 && data!=null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                czoneName = data
                        .getStringExtra("cozoneName");
                czoneId = data.getStringExtra("cozoneId");
                if (!TextUtils.isEmpty(data
                        .getStringExtra("cozoneName"))) {
                    txtBusinessCircle.setText(czoneName);
                } else {
                    txtBusinessCircle.setText("");
                }
            }
        }
    }

    /**
     * Expects a non-null argument and turns the literal text "null" into an empty string; any
     * other value is returned unchanged.
     */
    private String isNullString(String str) {
        if (str.equals("null")) {
            str = "";
        }
        return str;
    }

    @Override
    protected void onDestroy() {
        // The refresh event is posted before the shared image state is cleared, and only when a
        // publish or save succeeded here.
        if (changeStatus) {
            // 发送更新发布状态列表
            EventBus.getDefault().post(
                    new EventBusBean("event_update_release_shoplist"));
        }
        // Resets the shared image selection state so the next listing screen starts without this
        // screen's pictures.
        StringManager.INSTANCE.CHOOSEIMG = -1;
        StringManager.INSTANCE.CHOOSEIMAGE.clear();
        StringManager.INSTANCE.PROPETY_IMGS.clear();
        StringManager.INSTANCE.PROPETY_LIST_IMGS.clear();
        super.onDestroy();
    }

}
