/*
 * Runs a form for listing a home for rent. The user fills in district, community, address, rent,
 * area, layout, floor, decoration, rent type, title and contact, can open an extra section for
 * orientation, payment, description and facilities, and then saves a draft or publishes. onCreate
 * wires views, listeners and picker data, then either loads an existing listing when the intent
 * carries a stayId or starts a location lookup to prefill the address. Save, publish and edit all
 * build their JSON body in commonRequest and post it through HttpDataRequest with this activity's
 * handler; replies come back to handleCallBack, which branches on the model type. Photos live in
 * the shared StringManager.INSTANCE.PROPETY_LIST_IMGS list, which onResume re-reads and onDestroy
 * clears, and a user with no memberId is registered by phone and SMS code before the pending save
 * or publish is sent.
 */
package com.telvatra.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.common.utils.NetUtil;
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
import com.telvatra.app.adapter.SelectionAccommodationConditionNewsAdapter;
import com.telvatra.app.api.BaseCallModel;
import com.telvatra.app.api.MyCallback;
import com.telvatra.app.api.RetrofitClient;
import com.telvatra.app.api.entity.RegisterParam;
import com.telvatra.app.api.entity.VerificationCodeParam;
import com.telvatra.app.api.service.UserApiService;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.BaseUserBean;
import com.telvatra.app.bean.EventBusBean;
import com.telvatra.app.bean.PropertyOptionBean;
import com.telvatra.app.bean.PublishAccommodationDetailBean;
import com.telvatra.app.model.PropertyPicUpdateModel;
import com.telvatra.app.model.PublishAccommodationDetailModel;
import com.telvatra.app.model.PublishAccommodationEditModel;
import com.telvatra.app.model.PublishAccommodationModel;
import com.telvatra.app.model.PublishAccommodationSaveModel;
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
import com.telvatra.app.view.UniversalDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PropertyPublishAccommodationRentActivity extends BaseActivity implements View.OnClickListener {
    private Activity mContext;
    private ScrollView mScrollview;
    private Button btLeftBack, btStepForwardComplete,btVerificationcode, btPublishProperty;
    private TextView tvTitle, tvRightSave, tvChoosecommunity, tvOrientation, tvRentWay, tvHousetype, tvDecorate, tvPayway, tvConzoneName, tvFloor;
    private EditText edDescribe, edTextCommunity, ediTextTitle, ediTextContact, editTextDetailaddress, editTextRentprice, editTextRentArea, editTextPhonenumber, editTextVerificationcode;
    private ImageView imgCame, ivDetailaddress;
    private GridView gdvGridViewFacility;
    private LoadingDataDialog mDialog;
    private BackHintDialog backHintDialog;
    private View vIncludePublishFillout, vPublishVerificationcode, vPublishRentChoose;
    private ViewStub stub;
    private String[] publishFacility;
    private CheckBox cbFacility, cbPulishNomalPopularize, cbPulishTopPopularize;
    private SelectionAccommodationConditionNewsAdapter selectionAccommodationCondition;
    private OptionsPickerView pvfloorOptions, pvhousetypeOptions, pvdecorateOptions, pvrentwayOptions, pvorientationOptions, pvpaywayOptions;
    /**
     * flootItem01 holds the current-floor labels and flootItem the total-floor labels; every row
     * of flootItem02 is the same flootItem list. houseItem01 holds hall counts and houseDefend
     * bathroom counts.
     */
    private ArrayList<String> flootItem, flootItem01,houseDefend, houseItem01, houseitems1;
    private ArrayList<ArrayList<String>> flootItem02, houseItem02, houseitems2;
    /**
     * Third level of the layout picker: for each room count, one bathroom list per hall count,
     * with all rows referring to the same shared lists.
     */
    private ArrayList<ArrayList<ArrayList<String>>> houseitems3;
    private List<PropertyOptionBean> mOptionBeans;
    /**
     * Remote image URLs. commonRequest rebuilds this list from the shared image list on each
     * request, and setViewData replaces it with the loaded listing's URLs.
     */
    private List<String>       webUrls;
    private UniversalDialog universalDialog;
    /**
     * Listing loaded by requestForDetail. It stays null for a new listing, so the step-forward
     * click checks it before filling the extra section.
     */
    private PublishAccommodationDetailBean accommodationDetailBean;
    private List<String> mPicUrlList = new ArrayList<>();
    /**
     * saveSucessed becomes true after a successful save, and together with a non-empty stayId it
     * turns a later save from the new-listing entrance into an edit. isChecked is the action of
     * the next facility-checkbox click: true means that click selects all.
     */
    private boolean saveSucessed = Boolean.FALSE, isChecked = true;
    private boolean isHasUpdata;
    /**
     * onResume replaces this with the shared StringManager list itself, so items that setViewData
     * adds here land in that shared list.
     */
    private List<UpLoadBitMap> bmpLists = new LinkedList<>();
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private int IMG_CHOISE_RESULT = 24;
    private Retrofit retrofit;
    private UserApiService apiService;
    private CountDownButtonHelper helper;

    //发布过的信息
    private String  stayId = "", czoneId = "", czoneName = "", orientation = "",
            payway = "", describle = "", addressLatitude = "", addressLongitude = "",
            completeSet = "";
    /**
     * loginGoto reads this after registration to choose between requestSave and requestPublish.
     * Both click branches therefore set it before validation and before registering.
     */
    private int operateType = 0;                        //1.代表保存操作 2 代表发布操作
    /**
     * onDestroy posts the list-refresh event only when this is true. Any successful save, publish
     * or edit sets it.
     */
    private boolean changeStatus = Boolean.FALSE;       //判断是否改变，保存，发布，编辑 如果改变从管理页面跳转过来则刷新接口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dialogs are created before initData because initData may call requestForDetail,
        // which shows mDialog at once.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_publish_accommodationrent);
        mContext = this;
        mDialog = new LoadingDataDialog();
        universalDialog = new UniversalDialog(mContext);
        backHintDialog = new BackHintDialog(mContext);
        initView();
        setListener();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Counts one page view per start, so returning from a picker screen counts again.
        MobclickAgent.onEvent(this, EventId.RENTAL_HOUSE_PAGE_UV);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the photos on every return, so pictures chosen in ChooseImgActivity or
        // SelectorImgActivity show up in the banner.
        initPropertyImg();
    }
    /**
     * 初始化图片
     */
    private void initPropertyImg() {
        // This assigns a reference, not a copy: from here on bmpLists and the shared list are the
        // same object.
        bmpLists = StringManager.INSTANCE.PROPETY_LIST_IMGS;
        if (bmpLists != null && bmpLists.size() > 0) {
            // A locally picked file is shown in preference to its web URL and is wrapped with the
            // file scheme so ImageLoader can read it from disk.
            if (bmpLists.get(0).getLocalUrl() != null && !bmpLists.get(0).getLocalUrl().equals("")) {
                String imageUrl = ImageDownloader.Scheme.FILE.wrap(bmpLists.get(0).getLocalUrl());
                imageLoader.displayImage(imageUrl, imgCame, options);
            } else {
                imageLoader.displayImage(bmpLists.get(0).getWebUrl(), imgCame, options);
            }
        } else {
            // With no photos the banner falls back to the default rental image.
            imgCame.setImageResource(R.mipmap.zhusu_banner);
        }
    }
    /**
     * 初始化组件
     */
    private void initView() {
        btLeftBack = (Button) findViewById(R.id.property_bt_left);
        tvTitle = (TextView) findViewById(R.id.property_tv_title);
        tvRightSave = (TextView) findViewById(R.id.property_tv_right);
        mScrollview = (ScrollView) findViewById(R.id.property_publish_accommodationrent_scrollview);
        imgCame = (ImageView) findViewById(R.id.property_publish_bg);
        imgCame.setImageResource(R.mipmap.zhusu_banner);
        tvConzoneName = (TextView) findViewById(R.id.publish_accommodation_tv_district);
        edTextCommunity = (EditText) findViewById(R.id.publish_accommodation_ed_community);
        tvChoosecommunity = (TextView) findViewById(R.id.publish_accommodation_tv_choosecommunity);
        editTextDetailaddress = (EditText) findViewById(R.id.publish_accommodation_ed_detailaddress);
        ivDetailaddress = (ImageView) findViewById(R.id.publish_accommodation_iv_detailaddress);
        editTextRentprice = (EditText) findViewById(R.id.publish_accommodationRent_ed_rentprice);
        editTextRentArea = (EditText) findViewById(R.id.publish_accommodationRent_ed_building_area);
        MyPropertyWatcherListener watcherListenerPrice = new MyPropertyWatcherListener(editTextRentprice);
        MyPropertyWatcherListener watcherListenerArea  = new MyPropertyWatcherListener(editTextRentArea);
        editTextRentprice.addTextChangedListener(watcherListenerPrice);
        editTextRentArea.addTextChangedListener(watcherListenerArea);
        tvHousetype = (TextView) findViewById(R.id.publish_accommodationRent_tv_housetype);
        tvFloor = (TextView) findViewById(R.id.publish_accommodationRent_tv_floor);
        tvRentWay = (TextView) findViewById(R.id.publish_accommodationRent_tv_rentway);
        tvDecorate = (TextView) findViewById(R.id.publish_accommodationRent_tv_decorate);
        ediTextTitle = (EditText) findViewById(R.id.publish_accommodation_ed_title);
        ediTextContact = (EditText) findViewById(R.id.publish_accommodation_ed_contact);
        editTextPhonenumber = (EditText) findViewById(R.id.publish_accommodation_ed_phonenumber);
        editTextVerificationcode = (EditText) findViewById(R.id.publish_ed_verificationcode);
        btVerificationcode = (Button) findViewById(R.id.publish_bt_verificationcode);
        cbPulishNomalPopularize = (CheckBox) findViewById(R.id.pulish_nomal_popularize);
        cbPulishTopPopularize = (CheckBox) findViewById(R.id.pulish_top_popularize);
        btStepForwardComplete = (Button) findViewById(R.id.publish_bt_step_forward_complete);
        btPublishProperty = (Button) findViewById(R.id.publish_bt_property);
        vPublishVerificationcode = findViewById(R.id.include_accommodation_rent_publish_verificationcode);
        vIncludePublishFillout = findViewById(R.id.include_accommodation_rent_publish_fillout);
        stub = (ViewStub) findViewById(R.id.stub_accommodation_publish_rent_choose);
    }
    /**
     * 初始化数据
     */
    private void initData() {
        retrofit = RetrofitClient.getInstance();
        apiService = retrofit.create(UserApiService.class);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_default_pic) //设置图片在下载期间显示的图片
                .showImageOnFail(R.mipmap.icon_default_pic)//设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        webUrls = new ArrayList<>();
        // Countdown helper for the SMS button. requestVerificationCode starts it only after the
        // send succeeds.
        helper = new CountDownButtonHelper(btVerificationcode, "获取验证码", Constant.SIXTY, 1);
        publishFacility = getResources().getStringArray(R.array.publish_accommodation_rent);
        // getOptionBeanList indexes publishFacility, so the string array must be read on the line
        // above first.
        mOptionBeans = getOptionBeanList();
        tvTitle.setText(getResources().getString(R.string.publish_accommodation_rent));
        // A non-empty stayId extra means an existing listing: its details are fetched to fill the
        // form. Without one, the device location prefills the address instead.
        stayId = getValue("stayId");
        if(!TextUtils.isEmpty(getValue("stayId"))){
            requestForDetail();
        }else{
            initAddress();
        }
        // The adapter is built here but attached to the grid only in initViewSub, once the stub is
        // inflated.
        selectionAccommodationCondition = new SelectionAccommodationConditionNewsAdapter(mContext, mOptionBeans);
        // For a logged-in user the verification row is hidden and the phone is prefilled. Because
        // the row is hidden, isHasEmpty skips the code check and publish or save go straight to
        // the server.
        if(!TextUtils.isEmpty(UserInfo.memberId)){
            vPublishVerificationcode.setVisibility(View.GONE);
            editTextPhonenumber.setText(UserInfo.phone);
        }
        //数据铺垫
        flootItem01 = new ArrayList<>();
        flootItem02 = new ArrayList<>();
        flootItem = getFloorList();
        houseItem01 = getHouseList();
        houseDefend = getHouseListDefend();
        houseItem02 = getHouseListList();

        houseitems1 = new ArrayList<>();
        houseitems2 = new ArrayList<>();
        houseitems3 = new ArrayList<>();
        pvfloorOptions = new OptionsPickerView<>(mContext);
        pvhousetypeOptions = new OptionsPickerView<>(mContext);
        pvdecorateOptions =  new OptionsPickerView<>(mContext);
        pvrentwayOptions = new OptionsPickerView<>(mContext);
        pvorientationOptions = new OptionsPickerView<>(mContext);
        pvpaywayOptions = new OptionsPickerView<>(mContext);

        // One pass over i from -3 to 99. It builds the current-floor labels, skipping 0 so they
        // run 第-3层 … 第-1层, 第1层 … 第99层, and attaches the total-floor list to a second-level row.
        // For i from 1 to 9 it also adds 1室 to 9室, each paired with the hall list and the
        // hall-to-bathroom lists.
        for (int i = -3; i < 100; i++) {
            if (i != 0) {//跳过0
                flootItem01.add("第" + i + "层");
            }
            flootItem02.add(flootItem);
            //房间1~9室
            if(i > 0 && i < 10){
                houseitems1.add(i + "室");
                houseitems2.add(houseItem01);
                houseitems3.add(houseItem02);
            }
        }
    }
    /**
     * 配套设置
     * @return
     */
    private List<PropertyOptionBean> getOptionBeanList() {
        List<PropertyOptionBean> mBeans = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            mBeans.add(new PropertyOptionBean(i + 11 + "", publishFacility[i]));
        }
        mBeans.add(new PropertyOptionBean("110", "热水器"));
        mBeans.add(new PropertyOptionBean("111", "洗衣机"));
        return mBeans;
    }
    /**
     * 楼层列表
     *
     * @return
     */
    private ArrayList<String> getFloorList() {
        ArrayList<String> list = new ArrayList<>();
        for (int j = 1; j < 100; j++) {
            list.add("共" + j + "层");
        }
        return list;
    }
    /**
     * 户型列表
     *
     * @return
     */
    private ArrayList<String> getHouseList() {
        ArrayList<String> list = new ArrayList<>();
        for (int j = 0; j < 10; j++) {
            list.add(j + "厅");
        }
        return list;
    }
    /**
     * 户型列表
     *
     * @return
     */
    private ArrayList<String> getHouseListDefend() {
        ArrayList<String> list = new ArrayList<>();
        for (int j = 0; j < 10; j++) {
            list.add(j + "卫");
        }
        return list;
    }
    /**
     * 户型列表
     *
     * @return
     */
    private ArrayList<ArrayList<String>> getHouseListList() {
        ArrayList<ArrayList<String>> list = new ArrayList<>();
        for (int j = 0; j < 10; j++) {
            list.add(houseDefend);
        }
        return list;
    }
    /**
     * 初始化监听器
     */
    private void setListener() {
        // Orientation, payment and facility-checkbox listeners are not set here because those
        // views exist only after initViewSub inflates the stub.
        btLeftBack.setOnClickListener(this);
        tvRightSave.setOnClickListener(this);
        imgCame.setOnClickListener(this);
        btStepForwardComplete.setOnClickListener(this);
        btPublishProperty.setOnClickListener(this);
        tvHousetype.setOnClickListener(this);
        tvFloor.setOnClickListener(this);
        tvRentWay.setOnClickListener(this);
        tvDecorate.setOnClickListener(this);
        tvConzoneName.setOnClickListener(this);
        ivDetailaddress.setOnClickListener(this);
        btVerificationcode.setOnClickListener(this);
        editTextDetailaddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                addressLatitude = "";
                addressLongitude = "";
            }
        });
    }
    /**
     * 点击跳转
     * @param v
     */
    @Override
    public void onClick(View v) {
        // One Intent is created up front and used only by the cases that navigate to another
        // screen.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.property_bt_left://返回
                MobclickAgent.onEvent(this, EventId.RENTAL_HOUSE_BACK_CLICK);
                // The back-hint dialog gets this activity's handler, the same one that
                // handleCallBack serves.
                backHintDialog.startProgressDialog(handler, "");
                backHintDialog.setRealEstateType("41");//租赁发布key
                break;
            case R.id.property_tv_right://保存
                // Set before validation so that, if registration is needed, loginGoto later sends
                // a save.
                operateType = 1;
                if (!isHasEmpty()) {
                    MobclickAgent.onEvent(this, EventId.RENTAL_HOUSE_SAVE_CLICK);
                    // No stayId extra means the screen was opened to create a listing; with one,
                    // it was opened from the management list to edit.
                    if(TextUtils.isEmpty(getValue("stayId"))){//判断入口是否为发布管理页面
                        fromPublishEntrance();
                    }else{
                        fromPublishList();
                    }
                }
                break;
            case R.id.property_publish_bg://图片
                MobclickAgent.onEvent(this, EventId.RENTAL_HOUSE_PHOTO_CLICK);
                // With no photos yet, the chooser opens. Otherwise the selector opens for a
                // result, after each shared photo's attribute is reset to 0.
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
            case R.id.publish_accommodation_tv_district://区域
                intent.setClass(this, BusinessCircleChoiseActivity.class);
                intent.putExtra("title", "区域");
                // The picked district comes back in onActivityResult under FROM_CONZENAREA with
                // result code 1.
                intent.putExtra("cozoneType", "3");
                startActivityForResult(intent, Constant.FROM_CONZENAREA);
                break;
            case R.id.publish_accommodation_iv_detailaddress://详细地址
                intent.setClass(this, PropertyAddressInputActivity.class);
                startActivityForResult(intent, Constant.FROM_ACCOMMODATIONRENT);
                break;
            case R.id.publish_accommodationRent_tv_orientation://朝向
                SystemUtil.closeKeybord(mContext);
                // The picker is set up on each click with the orientation array and the target
                // TextView, then shown.
                PickerViewInit.initPickerView(mContext, pvorientationOptions,
                        StringUtil.arryToArrayList(getResources().getStringArray(R.array.orientation_types)), tvOrientation,0);
                pvorientationOptions.show();
                break;
            case R.id.publish_accommodationRent_tv_payway://付款方式
                SystemUtil.closeKeybord(mContext);
                PickerViewInit.initPickerView(mContext, pvpaywayOptions,
                        StringUtil.arryToArrayList(getResources().getStringArray(R.array.payway_types)), tvPayway,0);
                pvpaywayOptions.show();
                break;
            case R.id.publish_accommodationRent_cb_facility://便利设施
                // Alternates between selecting all facilities and clearing them: the first click
                // selects all, the second clears, and so on.
                if (isChecked) {
                    isChecked = false;
                    selectionAccommodationCondition.setAllSelect(Boolean.TRUE);
                } else {
                    isChecked = true;
                    selectionAccommodationCondition.setAllSelect(Boolean.FALSE);
                }
                break;
            case R.id.publish_accommodationRent_tv_housetype://户型
                SystemUtil.closeKeybord(mContext);
                // Three-level layout picker: room count, then hall count, then bathroom count,
                // built in initData.
                PickerViewInit.initPickerView(mContext, pvhousetypeOptions,houseitems1,houseitems2,houseitems3,
                        tvHousetype);
                pvhousetypeOptions.show();
                break;
            case R.id.publish_accommodationRent_tv_floor://楼层
                SystemUtil.closeKeybord(mContext);
                // Two-level picker: current floor, then total floors.
                PickerViewInit.initPickerView(mContext, pvfloorOptions, flootItem01, flootItem02,tvFloor);
                pvfloorOptions.show();
                break;
            case R.id.publish_accommodationRent_tv_decorate://装修
                SystemUtil.closeKeybord(mContext);
                PickerViewInit.initPickerView(mContext, pvdecorateOptions,
                        StringUtil.arryToArrayList(getResources().getStringArray(R.array.decorate_types)),tvDecorate,0);
                pvdecorateOptions.show();
                break;
            case R.id.publish_accommodationRent_tv_rentway://出租方式
                SystemUtil.closeKeybord(mContext);
                PickerViewInit.initPickerView(mContext, pvrentwayOptions,
                        StringUtil.arryToArrayList(getResources().getStringArray(R.array.rentway_types)), tvRentWay,0);
                pvrentwayOptions.show();
                break;
            case R.id.publish_bt_step_forward_complete://完善房源
                MobclickAgent.onEvent(this, EventId.RENTAL_HOUSE_PERFECT_CLICK);
                // The button is hidden below because a ViewStub can be inflated only once; a
                // second inflate would throw. The scroll is posted so it runs after the new views
                // have been laid out.
                initViewSub(stub);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollview.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                // When an existing listing was loaded, its optional fields are copied into the
                // newly inflated views.
                if (accommodationDetailBean != null) {
                    setHitData();
                }
                btStepForwardComplete.setVisibility(View.GONE);
                break;
            case R.id.publish_bt_property://房源发布
                operateType = 2;
                if (!isHasEmpty()) {
                    MobclickAgent.onEvent(this, EventId.RENTAL_HOUSE_RELEASE_CLICK);
                    // A user who is not logged in is registered first. initHitInfo runs at once so
                    // the optional fields are captured before the asynchronous register call
                    // returns, and loginGoto then sends the publish. A logged-in user publishes
                    // straight away with the current stayId, which is empty for a new listing.
                    if(TextUtils.isEmpty(UserInfo.memberId)){
                        requsetLogin();
                        initHitInfo();
                    }else{
                        initHitInfo();
                        requestPublish(stayId);
                    }
                }
                break;
            case R.id.publish_bt_verificationcode://获取验证码
                helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
                    @Override
                    public void finish() {

                    }
                });
                // Checks the network first, then the phone format, and only then requests a code.
                if(NetUtil.GetNetype(mContext) != NetUtil.NETTYPE_NONE) {
                    // Accepts 11 digits that start with 1 followed by 3, 4, 5, 7 or 8. A number
                    // starting 13 with nine more digits passes; one starting 12 or one with ten
                    // digits fails.
                    if (editTextPhonenumber.getText().toString().trim().matches("^[1][34578][0-9]{9}$")) {
                        requestVerificationCode();
                    } else {
                        ToastUtil.show(this, "请输入正确格式的手机号码");
                    }
                }else{
                    ToastUtil.show(mContext,"亲，您好像断网了");
                }
                break;
        }
    }
    /***************************************根据来源分别保存***********************************************/
    /**
     * 保存入口是点击保存从发布管理页面进入则直接保存
     */
    private void fromPublishList() {
        initHitInfo();
        if(TextUtils.isEmpty(stayId)){
            requestSave();
        }else{
            updateInfo(stayId);
        }
    }
    /**
     * 再发布入口点击保存时需要判断是否已保存，是否有用户名，
     */
    private void fromPublishEntrance() {
        if (TextUtils.isEmpty(UserInfo.memberId)) {
            requsetLogin();
            initHitInfo();
        }else{
            initHitInfo();
            if(saveSucessed && !TextUtils.isEmpty(stayId)){
                updateInfo(stayId);
            }else{
                requestSave();
            }
        }
    }

    /***************************************完善房源***********************************************/
    /**
     * 加载完善房源布局
     *
     * @param stub
     */
    private void initViewSub(ViewStub stub) {
        stub.inflate();
        vIncludePublishFillout.setVisibility(View.VISIBLE);
        vPublishRentChoose = findViewById(R.id.include_accommodation_publish_rent_choose);
        tvOrientation = (TextView) vPublishRentChoose.findViewById(R.id.publish_accommodationRent_tv_orientation);
        tvPayway = (TextView) vPublishRentChoose.findViewById(R.id.publish_accommodationRent_tv_payway);
        edDescribe = (EditText) vPublishRentChoose.findViewById(R.id.publish_accommodationRent_ed_describe);
        cbFacility = (CheckBox) vPublishRentChoose.findViewById(R.id.publish_accommodationRent_cb_facility);
        gdvGridViewFacility = (GridView) vPublishRentChoose.findViewById(R.id.publish_accommodationRent_gd_facility);
        gdvGridViewFacility.setAdapter(selectionAccommodationCondition);
        tvOrientation.setOnClickListener(this);
        tvPayway.setOnClickListener(this);
        cbFacility.setOnClickListener(this);
    }
    /**
     * 初始化不需要填写的数据
     */
    private void initHitInfo() {
        if (tvOrientation != null) {
            if (!TextUtils.isEmpty(tvOrientation.getError())) {
                orientation = tvOrientation.getError() + "";
            }
            if (!TextUtils.isEmpty(tvPayway.getError())) {
                payway = tvPayway.getError() + "";
            }
            describle = edDescribe.getText() + "";
            completeSet = selectionAccommodationCondition.getResult();
        }
    }
    /***************************************网络请求***********************************************/
    /**
     * 获取验证码
     */
    private void requestVerificationCode() {
        // Sends an SMS code request of type "01" for the typed phone. The progress dialog is shown
        // after the call is queued, each callback closes it if open, and the countdown starts only
        // on success.
        VerificationCodeParam param = new VerificationCodeParam();
        param.setMobile(editTextPhonenumber.getText().toString().trim());
        param.setType("01");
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
    /**
     * 注册登录
     */
    private void requsetLogin() {
        // Registers or logs in with the typed phone and code. On success with user data, loginGoto
        // continues the pending save or publish; a reply with null data ends the flow without
        // sending anything.
        RegisterParam param = new RegisterParam();
        param.setMobile(editTextPhonenumber.getText().toString().trim());
        param.setVerifyCode(editTextVerificationcode.getText().toString());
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
     * 获取userinfo 跳转
     */
    private void loginGoto(BaseUserBean bean) {
        // Stores the new memberId, hides the code row, saves the user locally, then sends the save
        // or publish chosen by operateType, and finally posts an event so other screens refresh
        // member info.
        UserInfo.memberId = bean.getMemberId();
        if(!TextUtils.isEmpty(UserInfo.memberId)){
            vPublishVerificationcode.setVisibility(View.GONE);
        }
        // 保存登录信息
        saveUserInfo(this, bean);
        if(operateType == 1){//保存
            requestSave();
        }else if(operateType == 2){//发布
            requestPublish(stayId);
        }
        EventBus.getDefault().post(new EventBusBean("event_update_memberinfo"));
    }
    /**
     * 本地保存用户信息
     */
    private void saveUserInfo(Context context, BaseUserBean bean) {
        // The passed context builds the store, while the activity itself is passed to
        // saveUserInfo.
        BaseUserInfoSave useInfo = new BaseUserInfoSave(context);
        useInfo.saveUserInfo(this, bean);
    }
    /**
     * 保存
     */
    private void requestSave() {
        // The body omits stayId (flag false), so the server receives a new draft; the returned id
        // is kept in handleCallBack.
        PublishAccommodationSaveModel model = new PublishAccommodationSaveModel(URLConstant.ACCOMMODATION_SAVE, commonRequest("", false));
        HttpDataRequest.request(model, handler);
        mDialog.startProgressDialog(this);
    }
    /**
     * 租赁发布
     */
    private void requestPublish(String stayId) {
        // The body includes stayId even when it is empty, which is the case for a brand-new
        // listing.
        PublishAccommodationModel model = new PublishAccommodationModel(URLConstant.ACCOMMODATION_PUBLISH, commonRequest(stayId, true));
        HttpDataRequest.request(model, handler);
        mDialog.startProgressDialog(this);
    }
    /**
     * 编辑
     */
    private void updateInfo(String stayId) {
        // Edits the record named by stayId with the full current form.
        PublishAccommodationEditModel model = new PublishAccommodationEditModel(URLConstant.ACCOMMODATION_EDIT, commonRequest(stayId, true));
        HttpDataRequest.request(model, handler);
        mDialog.startProgressDialog(this);
    }
    /**
     * 供租管理--数据回填
     */
    private void requestForDetail() {
        // The body carries only the stayId from the intent; the reply fills the form through
        // setViewData.
        JsonObject handshakeData = new JsonObject();
        handshakeData.addProperty("stayId",getValue("stayId"));
        PublishAccommodationDetailModel model = new PublishAccommodationDetailModel(URLConstant.ACCOMMODATION_DETAIL, handshakeData);
        HttpDataRequest.request(model, handler);
        mDialog.startProgressDialog(this);
    }
    /**
     * 收集上传信息
     * @param stayId
     * @param flag
     * @return
     */
    private JsonObject commonRequest(String stayId, boolean flag) {
        // Builds the shared request body from the form, the picked district, the coordinates and
        // the optional fields captured by initHitInfo. Only when flag is true is stayId added.
        // rental is fixed to "1" and rentUnit to 元/月.
        JsonObject handshakeData = new JsonObject();
        if (flag) {
            handshakeData.addProperty("stayId", stayId);
        }
        // Rebuilt on each call from the shared photo list, in that list's order, so removed photos
        // are not sent again.
        webUrls.clear();
        for (int i = 0; i < StringManager.INSTANCE.PROPETY_LIST_IMGS.size(); i++) {
            String url = StringManager.INSTANCE.PROPETY_LIST_IMGS.get(i).getWebUrl();
            webUrls.add(url);
        }
        JsonArray picJsonArray = new JsonArray();
        for (String path : webUrls) {
            JsonObject jsonPicPath = new JsonObject();
            jsonPicPath.addProperty("picUrl", path);
            picJsonArray.add(jsonPicPath);
        }
        handshakeData.add("picUrls", picJsonArray);
        handshakeData.addProperty("rental", "1");
        handshakeData.addProperty("czoneId", czoneId);
        handshakeData.addProperty("czoneName", czoneName);
        handshakeData.addProperty("villageName", edTextCommunity.getText().toString());
        handshakeData.addProperty("location", editTextDetailaddress.getText().toString());
        // xCoordinate carries longitude and yCoordinate latitude; both are empty strings after the
        // user edits the address text by hand.
        handshakeData.addProperty("xCoordinate", addressLongitude);
        handshakeData.addProperty("yCoordinate", addressLatitude);
        handshakeData.addProperty("rentAmount", editTextRentprice.getText().toString());
        handshakeData.addProperty("rentUnit", "元/月");
        handshakeData.addProperty("area", editTextRentArea.getText().toString());//面积
        // The layout is sent as the picker's display text, not as separate numbers.
        handshakeData.addProperty("room", tvHousetype.getText().toString());
        String currentFloor = "", floor = "";
        // The floor view's error slot holds "current,total". For example "5,18" splits into
        // currentFloor "5" and floor "18"; any value that does not split into exactly two parts
        // leaves both empty.
        if (!TextUtils.isEmpty(tvFloor.getError())) {
            String[] mStr = tvFloor.getError().toString().split(",");
            if (mStr != null & mStr.length == 2) {
                currentFloor = mStr[0];
                floor = mStr[1];
            }

        }
        int getRentWay ;// 租赁方式 1 代表整租，2 代表合租
        // Only the exact text 整租 gives 1. Empty text or any other choice gives 2.
        if (TextUtils.isEmpty(tvRentWay.getText().toString()) || !"整租".equals(tvRentWay.getText().toString())) {
            getRentWay = 2;
        }else {
            getRentWay = 1;
        }
        handshakeData.addProperty("currentFloor", currentFloor);
        handshakeData.addProperty("floor", floor);
        // Decoration is sent as the code kept in the view's error slot, not its display text.
        handshakeData.addProperty("decorate", tvDecorate.getError() + "");
        handshakeData.addProperty("rentType", getRentWay + "");
        handshakeData.addProperty("title", ediTextTitle.getText().toString());
        handshakeData.addProperty("contact", ediTextContact.getText().toString());
        handshakeData.addProperty("mobile", editTextPhonenumber.getText().toString().trim());
        handshakeData.addProperty("verifyCode", editTextVerificationcode.getText().toString());
        handshakeData.addProperty("orientation", orientation);
        handshakeData.addProperty("payType", payway);
        handshakeData.addProperty("completeSet", completeSet);
        handshakeData.addProperty("remark", describle);
        return handshakeData;
    }
    /**
     * 获取传递过来的参数
     * @return
     */
    private String getValue(String type){
        // Returns "" when the extra is absent, so callers can test the result with
        // TextUtils.isEmpty.
        Intent intent = getIntent();
        return intent.hasExtra(type) ? intent.getStringExtra(type) : "";
    }
    /**
     * 获取定位接口
     */
    private void initAddress() {
        // Runs only for new listings. When a position arrives, the address text is set first and
        // the coordinates after it, so the address watcher's clearing does not wipe them.
        LocationTask locationTask = LocationTask.getInstance(mContext);
        locationTask.setOnLocationGetListener(new OnLocationGetListener() {
            @Override
            public void onLocationGet(PositionEntity entity) {
                if (entity != null) {
                    editTextDetailaddress.setText(entity.address);
                    addressLatitude = "" + entity.latitue;
                    addressLongitude = "" + entity.longitude;
                }
            }
        });
        locationTask.startLocate(true);
    }
    /***************************************网络回调***********************************************/
    @Override
    public void handleCallBack(Message msg) {
        // msg.obj may be a BaseModel (save, publish, edit, detail) or a BaseUploadModel (photo
        // upload). The progress dialog is closed for every message before branching on what: 0
        // success, -1 failure, 101 clear the form.
        BaseModel baseModel = null;
        BaseUploadModel mUpdataModel = null;
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        if (msg.obj != null && msg.obj instanceof BaseUploadModel) {
            mUpdataModel = (BaseUploadModel) msg.obj;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.stopProgressDialog();
        }
        switch (msg.what) {
            case 0://成功
                if (mUpdataModel != null && mUpdataModel instanceof PropertyPicUpdateModel) {
                    PropertyPicUpdateModel picUpdataModel = (PropertyPicUpdateModel) mUpdataModel;
                    // A successful photo upload adds its result to mPicUrlList and shows a toast.
                    mPicUrlList.add(picUpdataModel.getResult().toString());
                    if (mPicUrlList.size() == StringManager.INSTANCE.CHOOSEIMAGE.size()) {

                    }
                    ToastUtil.show(mContext, "上传成功");
                }
                if (baseModel instanceof PublishAccommodationDetailModel) {
                    // Detail reply: keep the bean and fill the main form from it.
                    accommodationDetailBean = (PublishAccommodationDetailBean) baseModel.getResult();
                    setViewData();
                }
                if (baseModel instanceof PublishAccommodationSaveModel) {
                    PublishAccommodationSaveModel model = (PublishAccommodationSaveModel) baseModel;
                    // Keeps the new record id and marks the draft as saved, so the next save from
                    // the new-listing entrance becomes an edit.
                    stayId = model.getResult().getStayId();
                    saveSucessed = Boolean.TRUE;
                    ToastUtil.show(mContext, "保存成功");
                    changeStatus = Boolean.TRUE;
                }
                if (baseModel instanceof PublishAccommodationModel) {
                    changeStatus = Boolean.TRUE;
                    // The success dialog is given the same handler. Clearing stayId makes a
                    // further publish or save from this screen treat the form as a new listing.
                    universalDialog.startProgressDialog(handler, "发布成功");
                    stayId = "";
                }
                if(baseModel instanceof PublishAccommodationEditModel){
                    changeStatus = Boolean.TRUE;
                    ToastUtil.show(mContext, ((PublishAccommodationEditModel) baseModel).getInfo());
                }
                break;
            case -1://失败
                // On failure, each request type shows the server's info text; a failed photo
                // upload shows a fixed message.
                if (baseModel instanceof PublishAccommodationModel) {
                    ToastUtil.show(mContext, ((PublishAccommodationModel) baseModel).getInfo());
                }
                if (baseModel instanceof PublishAccommodationSaveModel) {
                    ToastUtil.show(mContext, ((PublishAccommodationSaveModel) baseModel).getInfo());
                }
                if(baseModel instanceof PublishAccommodationEditModel){
                    ToastUtil.show(mContext,  ((PublishAccommodationEditModel) baseModel).getInfo());
                }
                if (mUpdataModel != null && mUpdataModel instanceof PropertyPicUpdateModel) {
                    ToastUtil.show(mContext, "上传失败");
                }
                break;
            case 101://返回
                // Empties the form and the shared photo list for a fresh entry.
                clearInfo();
                break;
            default:
                break;
        }
    }
    /***************************************页面填充***********************************************/
    /**
     * 填充供租信息的详情
     */
    private void setViewData() {
        // Fills the main form from the loaded listing. Coded fields put the display text in the
        // view and the code in its error slot (setError with a null icon), and commonRequest and
        // initHitInfo read the codes back from there. The coordinates are assigned after the
        // address setText because the address watcher clears them on every text change.
        if (accommodationDetailBean != null) {
            tvConzoneName.setText(accommodationDetailBean.getCzoneName());
            czoneId = accommodationDetailBean.getCzoneId();
            czoneName = accommodationDetailBean.getCzoneName();
            edTextCommunity.setText(accommodationDetailBean.getVillageName());
            editTextDetailaddress.setText(accommodationDetailBean.getLocation());
            addressLongitude = accommodationDetailBean.getxCoordinate();
            addressLatitude = accommodationDetailBean.getyCoordinate();
            editTextRentprice.setText(accommodationDetailBean.getRentAmount());
            editTextRentArea.setText(accommodationDetailBean.getArea());
            tvHousetype.setText(accommodationDetailBean.getRoom());
            // Example: current floor 5 of 18 shows 第5层,共18层 and stores "5,18" for commonRequest to
            // split.
            tvFloor.setText("第" + accommodationDetailBean.getCurrentFloor() + "层,共" + accommodationDetailBean.getFloor() + "层");
            tvFloor.setError(accommodationDetailBean.getCurrentFloor() + "," + accommodationDetailBean.getFloor(), null);

            tvDecorate.setText(accommodationDetailBean.getDecorateDsp());
            tvDecorate.setError(accommodationDetailBean.getDecorate(), null);

            tvRentWay.setText(accommodationDetailBean.getRentTypeDsp());
            tvRentWay.setError(accommodationDetailBean.getRentType(), null);

            ediTextTitle.setText(accommodationDetailBean.getTitle());
            ediTextContact.setText(accommodationDetailBean.getContact());
            editTextPhonenumber.setText(accommodationDetailBean.getMobile());

            orientation = accommodationDetailBean.getOrientation();
            // An empty payment type from the server leaves any earlier payway value in place.
            if (!TextUtils.isEmpty(accommodationDetailBean.getPayType())) {
                payway = accommodationDetailBean.getPayType();
            }
            completeSet = accommodationDetailBean.getCompleteSet();
            describle = accommodationDetailBean.getRemark();
            //利用imageloader加载
            if (accommodationDetailBean.getPicUrls() != null) {
                // Each remote URL becomes a photo entry with a random id, no local path, state 1
                // and attribute 0. Entries are appended to bmpLists, the shared list set in
                // onResume, and the result is published back to StringManager; the first URL is
                // shown in the banner.
                webUrls = StringUtil.getUrlList(accommodationDetailBean.getPicUrls());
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
                StringManager.INSTANCE.PROPETY_LIST_IMGS = bmpLists;
            }
        }
    }
    /**
     * 填充供租信息的详情
     */
    private void setHitData() {
        // Fills the extra section from the loaded listing, code in the error slot and text for
        // display. It does nothing before the stub is inflated, and the caller checks that the
        // bean is not null. Re-setting the adapter makes the grid redraw with the restored
        // facility selection.
        if(tvOrientation != null && cbFacility != null){
            tvOrientation.setText(accommodationDetailBean.getOrientationDsp());
            tvOrientation.setError(accommodationDetailBean.getOrientation(), null);
            cbFacility.setChecked(Boolean.FALSE);
            tvPayway.setText(accommodationDetailBean.getPayTypeDsp());
            tvPayway.setError(accommodationDetailBean.getPayType(), null);
            edDescribe.setText(accommodationDetailBean.getRemark());
            selectionAccommodationCondition.setCompletSet(accommodationDetailBean.getCompleteSet());
            gdvGridViewFacility.setAdapter(selectionAccommodationCondition);
        }
    }
    /**
     * 清空从详情带回的数据
     */
    private void clearInfo() {
        // Resets every field loaded or typed for a listing, except phone and verification code,
        // and clears the shared photo list. If the extra section exists, a new facility adapter
        // replaces the old one so all selections are dropped, and isChecked is reset so the next
        // checkbox click selects all again.
        tvConzoneName.setText("");
        czoneName = "";
        czoneId = "";
        orientation = "";
        payway = "";
        addressLatitude = "";
        addressLongitude = "";
        describle = "";
        completeSet = "";

        editTextDetailaddress.setText("");
        edTextCommunity.setText("");
        editTextRentprice.setText("");
        editTextRentArea.setText("");
        ediTextContact.setText("");
        tvHousetype.setText("");
        tvFloor.setText("");
        tvDecorate.setText("");
        tvDecorate.setError("", null);
        tvRentWay.setText("");
        tvRentWay.setError("", null);
        ediTextTitle.setText("");
        imgCame.setVisibility(View.VISIBLE);

        mPicUrlList.clear();
        StringManager.INSTANCE.PROPETY_LIST_IMGS.clear();
        imgCame.setImageResource(R.mipmap.zhusu_banner);
        if (tvOrientation != null) {
            selectionAccommodationCondition = new SelectionAccommodationConditionNewsAdapter(mContext, mOptionBeans);
            tvOrientation.setText("");
            tvOrientation.setError("", null);
            tvPayway.setText("");
            tvPayway.setError("", null);
            edDescribe.setText("");
            cbFacility.setChecked(Boolean.FALSE);
            isChecked = true;
            gdvGridViewFacility.setAdapter(selectionAccommodationCondition);
        }
    }
    /***************************************activity回传***********************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data Intent is ignored. Both handled request codes expect result code 1.
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null){
            //处理详细地址
            if (requestCode == Constant.FROM_ACCOMMODATIONRENT && resultCode == 1) {
                String addressName = data.getStringExtra(StringManager.INSTANCE.PICK_ADDRESS);
                String startProvince = data.getStringExtra(StringManager.INSTANCE.PICK_ADDRESS_PROVINCE);
                String startCity = data.getStringExtra(StringManager.INSTANCE.PICK_ADDRESS_CITYRETURN);
                String startDistrict = data.getStringExtra(StringManager.INSTANCE.PICK_ADDRESS_DISTRICT);
                // The stored address is province + city + district + the picked name. The
                // coordinates are assigned afterwards because this setText triggers the watcher
                // that clears them; a missing extra yields 0, stored as "0.0".
                editTextDetailaddress.setText(startProvince + startCity + startDistrict + addressName);
                addressLatitude = data.getDoubleExtra(StringManager.INSTANCE.PICK_ADDRESS_LATITUDE, 0) + "";
                addressLongitude = data.getDoubleExtra(StringManager.INSTANCE.PICK_ADDRESS_LONGITUDE, 0) + "";
                Log.e("TAG", "----------------" + addressLatitude + "," + addressLongitude);
            }
            if (requestCode == Constant.FROM_CONZENAREA && resultCode == 1) {
                // The district id and name are taken from the result even when empty, and the
                // visible name is blanked in that case.
                czoneName = data.getStringExtra("cozoneName");
                czoneId = data.getStringExtra("cozoneId");
                if (!TextUtils.isEmpty(data.getStringExtra("cozoneName"))) {
                    tvConzoneName.setText(czoneName);//区域名称
                } else {
                    tvConzoneName.setText("");
                }
            }
        }
    }
    /***************************************页面验证*******************************************************/
    /**
     * 非空判断
     *
     * @return
     */
    private boolean isHasEmpty() {
        // Returns true when a required field is missing or invalid, toasting only the first
        // problem in form order: district, community, address, rent, area, then layout, floor,
        // decoration, rent type, title, contact, phone and code. The area must parse as a number
        // other than zero, so "abc" and "0.0" are both rejected and end the check immediately.
        boolean flag = Boolean.FALSE;
        if (TextUtils.isEmpty(tvConzoneName.getText())) {
            ToastUtil.show(mContext, "请选择区域");
            flag = Boolean.TRUE;
        } else if (TextUtils.isEmpty(edTextCommunity.getText())) {
            ToastUtil.show(mContext, "请选择小区");
            flag = Boolean.TRUE;
        } else if (TextUtils.isEmpty(editTextDetailaddress.getText())) {
            ToastUtil.show(mContext, "请输入详细地址");
            flag = Boolean.TRUE;
        } else if (TextUtils.isEmpty(editTextRentprice.getText())) {
            ToastUtil.show(mContext, "请输入租金");
            flag = Boolean.TRUE;
        } else if (TextUtils.isEmpty(editTextRentArea.getText())) {
            ToastUtil.show(mContext, "请输入出租面积");
            flag = Boolean.TRUE;
        } else {
            if (!TextUtils.isEmpty(editTextRentArea.getText().toString().trim())) {
                //用于处理是否输入面积 为非0数字
                double mPropertyNumber = 0;
                try {
                    mPropertyNumber = Double.parseDouble(editTextRentArea.getText().toString().trim());
                } catch (Exception e) {
                    ToastUtil.show(this, "您输入的面积有误...");
                    e.printStackTrace();
                    return Boolean.TRUE;
                }
                if (mPropertyNumber == 0) {
                    ToastUtil.show(this, "您输入的面积不能为0...");
                    return Boolean.TRUE;
                }
            }
            if (TextUtils.isEmpty(tvHousetype.getText())) {
                ToastUtil.show(mContext, "请选择户型");
                flag = Boolean.TRUE;
            } else if (TextUtils.isEmpty(tvFloor.getText())) {
                ToastUtil.show(mContext, "请选择楼层");
                flag = Boolean.TRUE;
            } else if (TextUtils.isEmpty(tvDecorate.getText())) {
                ToastUtil.show(mContext, "请选择装修方式");
                flag = Boolean.TRUE;
            } else if (TextUtils.isEmpty(tvRentWay.getText())) {
                ToastUtil.show(mContext, "请选择租赁方式");
                flag = Boolean.TRUE;
            } else if (TextUtils.isEmpty(ediTextTitle.getText())) {
                ToastUtil.show(mContext, "请输入标题");
                flag = Boolean.TRUE;
            } else if (TextUtils.isEmpty(ediTextContact.getText())) {
                ToastUtil.show(mContext, "请输入联系人");
                flag = Boolean.TRUE;
            } else if (!editTextPhonenumber.getText().toString().trim().matches("^[1][34578][0-9]{9}$")) {
                ToastUtil.show(this, "请输入正确格式的手机号码");
                flag = Boolean.TRUE;
            } else if (vPublishVerificationcode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(editTextVerificationcode.getText())) {
                ToastUtil.show(mContext, "请输入验证码");
                flag = Boolean.TRUE;
            }
        }
        return flag;
    }

    /**
     * 暂停
     */
    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * 结束销毁
     */
    @Override
    protected void onDestroy() {
        // Before the activity is destroyed, a refresh event is posted if any save, publish or edit
        // succeeded, and the shared image stores are reset so the next listing screen starts with
        // no photos.
        if (changeStatus) {//操作过则通知刷新列表
            EventBus.getDefault().post(new EventBusBean("event_update_release_accommodationlist"));
        }
        StringManager.INSTANCE.CHOOSEIMG = -1;
        StringManager.INSTANCE.CHOOSEIMAGE.clear();
        StringManager.INSTANCE.PROPETY_IMGS.clear();
        StringManager.INSTANCE.PROPETY_LIST_IMGS.clear();
        super.onDestroy();
    }
}
