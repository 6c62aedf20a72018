/*
 * Runs a two-step form for listing a home for sale. The first step is on screen at once; the
 * second step (property-right term, building year, facilities, description) is inflated from a
 * ViewStub when asked for. onCreate binds the views and listeners, then either fetches the listing
 * named by the intent's stayId and fills the form from it, or starts a location lookup to prefill
 * the address. Save, publish and update all build one JSON body in commonRequest and send it
 * through HttpDataRequest, whose replies reach handleCallBack through the shared handler. A user
 * without a memberId is first registered with the SMS code, and loginGoto then resumes the pending
 * save or publish by operateType. Picked photos live in the shared StringManager image list, which
 * this screen reads on resume, turns into picUrls and clears on destroy.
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
import com.tallevo.communication.UploadRequest;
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

/**
 * <b>包名： </b> com.telvatra.app.activity<br/>
 * <b>类名称：</b> PropertyPublishAccommodationSellingActivity<br/>
 * <b>类描述： </b>住宿二手房发布<br/>
 */
public class PropertyPublishAccommodationSellingActivity extends BaseActivity implements View
        .OnClickListener {
    private Button btLeftBack;//标题栏左上按钮
    private TextView tvTitle;//标题栏标题
    private TextView tvRightSave;//标题栏右上按钮
    private ScrollView mScrollView;
    /**
     * Set to this in onCreate and passed to the dialogs, pickers and toasts.
     */
    private Activity mContext;
    /*一步*/
    /*区域*/
    private TextView tvCzoneName;
    /*"图片*/
    private ImageView imgCame;

    private EditText edTextCommunity;//小区
    private TextView tvChoosecommunity;//外面为了解决hint不能居中(下面同理)
    private EditText ediTextDetailaddress;//详细地址
    private ImageView ivDetailaddress;//详细地址右侧图标
    /*出售价格*/
    private EditText editTextSellprice;
    private EditText editTextBuildingArea;//面积
    /*户型*/
    private TextView tvHousetype;
    /*楼层*/
    private TextView tvFloor;
    /*装修方式*/
    private TextView tvDecorate;
    /*朝向*/
    private TextView tvOrientation;

    private EditText editTextTitle;//标题
    private EditText editTextContact;//联系人
    private EditText editTextPhonenumber;//手机号码
    /*获取验证码*/
    private EditText editTextVerificationcode;
    /**
     * Driven by helper, a countdown that starts only after the SMS code request succeeds.
     */
    private Button btVerificationcode;

    /*营销推广*/
    private CheckBox cbPulishNomalPopularize;
    private CheckBox cbPulishTopPopularize;
    /**
     * Hidden after its first click, so the stub below is inflated only once.
     */
    private Button btStepForwardComplete;
    private Button btPublishProperty;//发布房源按钮

    /*第二步界面如下*/
    private View vIncludePublishFillout;
    /**
     * Holds the second-step layout; ViewStub.inflate throws on a second call, and hiding the
     * next-step button keeps initViewSub to a single run.
     */
    private ViewStub stub;
    /*产权年限*/
    private TextView tvPropertyRight;
    /*建筑年代*/
    private TextView tvBuildingYears;
    /*配套设施*/
    private CheckBox cbFacility;
    private GridView gdvGridViewFacility;
    /*房源描述*/
    private EditText edDescribe;
    /*注册验证*/
    private View vPublishVerificationcode;

    private UniversalDialog universalDialog;
    private BackHintDialog backHintDialog;
    /**
     * Facility grid adapter over mOptionBeans; clearInfo replaces it with a fresh instance to drop
     * all selections.
     */
    private SelectionAccommodationConditionNewsAdapter selectionAccommodationCondition;
    private boolean isUploadPic;//图片是否上传标记
    private List<String> mPicUrlList = new ArrayList<>();//上传图片后返回的图片Url集合
    /**
     * Eight facility options built once in initData, with ids 21 to 28.
     */
    private List<PropertyOptionBean> mOptionBeans;

    /*配套设施选项的数组*/
    private String[] publishFacility;

    private DisplayImageOptions options;

    private CountDownButtonHelper helper;//倒计时

    /**
     * One loading dialog shared by every request: shown after sending, hidden by handleCallBack or
     * by the Retrofit callbacks.
     */
    private LoadingDataDialog mDialog;


    /*年份的集合*/
    private ArrayList<String> buildingYears = new ArrayList<>();


    /**
     * First column of the room-type picker, "1室" to "9室"; houseitems2 and houseitems3 hold, for
     * each room entry, the shared hall list and the list of bath lists.
     */
    private ArrayList<String> houseitems1;
    private ArrayList<ArrayList<String>> houseitems2;
    private ArrayList<ArrayList<ArrayList<String>>> houseitems3;

    /**
     * Current-floor column, "第-3层" up to "第99层" with no floor 0; flootItem02 pairs it with the
     * shared total-floor list.
     */
    private ArrayList<String> flootItem01;
    private ArrayList<ArrayList<String>> flootItem02;

    /**
     * Total-floor labels "共1层" to "共99层".
     */
    private ArrayList<String> flootItem;
    private ArrayList<String> houseDefend;
    private ArrayList<ArrayList<String>> houseItem02;
    private ArrayList<String> houseBoard;

    /**
     * One picker per choice, created in initData and set up again by PickerViewInit on each click
     * before it is shown.
     */
    private OptionsPickerView pvhousetypeOptions;

    private OptionsPickerView pvOptionsyears;

    private OptionsPickerView pvOptionsfloor;

    private OptionsPickerView pvorientationOptions;

    private OptionsPickerView pvdecorateOptions;

    private OptionsPickerView pvpropertyRightOptions;
    /*缓存设置的图片*/
    private List<UpLoadBitMap> bmpLists = new LinkedList<>();
    /**
     * Universal Image Loader singleton, used here for the cover image.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Request code for the image selector; onActivityResult has no branch for it, and the cover is
     * refreshed from the shared list in onResume instead.
     */
    private int IMG_CHOISE_RESULT = 24;

    /*网络请求*/
    private UserApiService apiService;

    /**
     * Shared Retrofit client; apiService is created from it for the SMS and register calls.
     */
    private Retrofit retrofit;


    /**
     * Order matters: the dialogs must exist before initData can start a detail request, and
     * initView must bind the views before setListener and initData use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_publish_accommodationselling);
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
        // Counts a page view each time the screen becomes visible, not only when it is created.
        MobclickAgent.onEvent(this, EventId.SELL_HOUSE_PAGE_UV);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the shared image list on every resume, so coming back from the image screens
        // refreshes the cover.
        initPropertyImg();
    }

    private void initPropertyImg() {
        // bmpLists becomes the same list object as the shared StringManager list, so later
        // additions in setViewData land there too.
        bmpLists = StringManager.INSTANCE.PROPETY_LIST_IMGS;
        if (bmpLists != null && bmpLists.size() > 0) {
            if (bmpLists.get(0).getLocalUrl() != null && !bmpLists.get(0).getLocalUrl().equals("")) {
                String imageUrl = ImageDownloader.Scheme.FILE.wrap(bmpLists.get(0).getLocalUrl());
                imageLoader.displayImage(imageUrl, imgCame, options);
            } else {
                imageLoader.displayImage(bmpLists.get(0).getWebUrl(), imgCame, options);
            }

        } else {
            // With no images, the default banner is shown.
            imgCame.setImageResource(R.mipmap.zhusu_banner);
        }
    }

    private void initView() {
        btLeftBack = (Button) findViewById(R.id.property_bt_left);
        tvTitle = (TextView) findViewById(R.id.property_tv_title);
        tvRightSave = (TextView) findViewById(R.id.property_tv_right);
        mScrollView = (ScrollView) findViewById(R.id.property_publish_accommodationsell_scrollview);
        /*区域*/
        tvCzoneName = (TextView) findViewById(R.id.publish_accommodation_tv_district);
        /*图片*/
        imgCame = (ImageView) findViewById(R.id.property_publish_bg);
        // Default banner until initPropertyImg or a fetched listing replaces it.
        imgCame.setImageResource(R.mipmap.zhusu_banner);
        /*小区*/
        edTextCommunity = (EditText) findViewById(R.id.publish_accommodation_ed_community);
        tvChoosecommunity = (TextView) findViewById(R.id.publish_accommodation_tv_choosecommunity);
        /*详细地址*/
        ediTextDetailaddress = (EditText) findViewById(R.id.publish_accommodation_ed_detailaddress);
        ivDetailaddress = (ImageView) findViewById(R.id.publish_accommodation_iv_detailaddress);
        /*出售价格*/
        editTextSellprice = (EditText) findViewById(R.id.publish_accommodationSell_ed_sellprice);
        /*建筑面积*/
        editTextBuildingArea = (EditText) findViewById(R.id.publish_accommodationSell_ed_building_area);
        // Each watcher is bound to one field, so price and area need separate instances.
        MyPropertyWatcherListener watcherListenerPrice = new MyPropertyWatcherListener(editTextSellprice);
        MyPropertyWatcherListener watcherListenerArea = new MyPropertyWatcherListener(editTextBuildingArea);
        editTextSellprice.addTextChangedListener(watcherListenerPrice);
        editTextBuildingArea.addTextChangedListener(watcherListenerArea);

        /*户型*/
        tvHousetype = (TextView) findViewById(R.id.publish_accommodationSell_tv_housetype);
        /*楼层*/
        tvFloor = (TextView) findViewById(R.id.publish_accommodationSell_tv_floor);
        /*装修方式*/
        tvDecorate = (TextView) findViewById(R.id.publish_accommodationSell_tv_decorate);
        /*朝向*/
        tvOrientation = (TextView) findViewById(R.id.publish_accommodationSell_tv_orientation);
        /*标题*/
        editTextTitle = (EditText) findViewById(R.id.publish_accommodation_ed_title);
        /*联系人*/
        editTextContact = (EditText) findViewById(R.id.publish_accommodation_ed_contact);
        /*手机*/
        editTextPhonenumber = (EditText) findViewById(R.id.publish_accommodation_ed_phonenumber);
        /*验证码*/
        editTextVerificationcode = (EditText) findViewById(R.id.publish_ed_verificationcode);
        /*获取验证码*/
        btVerificationcode = (Button) findViewById(R.id.publish_bt_verificationcode);

        /*营销推广*/
        cbPulishNomalPopularize = (CheckBox) findViewById(R.id.pulish_nomal_popularize);

        cbPulishTopPopularize = (CheckBox) findViewById(R.id.pulish_top_popularize);

        btStepForwardComplete = (Button) findViewById(R.id.publish_bt_step_forward_complete);

        btPublishProperty = (Button) findViewById(R.id.publish_bt_property);

        // Second-step views aren't looked up here; they exist only after initViewSub inflates this
        // stub.
        stub = (ViewStub) findViewById(R.id.stub_accommodation_publish_sell_choose);

        vPublishVerificationcode = findViewById(R.id.include_accommodation_sell_publish_verificationcode);

        vIncludePublishFillout = findViewById(R.id.include_accommodation_sell_publish_fillout);
    }


    private void initData() {
        // The Retrofit service handles the SMS code and registration; listing requests go through
        // HttpDataRequest and the handler instead.
        retrofit = RetrofitClient.getInstance();
        apiService = retrofit.create(UserApiService.class);
        // Placeholder image while loading and on failure, memory cache, exact scaling and RGB_565
        // bitmaps, which take two bytes per pixel.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R
                .mipmap.icon_default_pic).showImageOnFail(R.mipmap.icon_default_pic)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Created before any request so that commonRequest can clear it.
        webUrls = new ArrayList<>();
        helper = new CountDownButtonHelper(btVerificationcode, "获取验证码", Constant.SIXTY, 1);
        // Must be loaded before getOptionBeanList, which reads its first eight entries.
        publishFacility = getResources().getStringArray(R.array.publish_accommodation_sell);
        /*设置标题*/
        tvTitle.setText(getResources().getString(R.string.publish_accommodation_sell));
        /*初始化配套设施选项*/
        mOptionBeans = getOptionBeanList();
        /*房源详情初始化*/
        stayId = getValue("stayId");//房源id
        /*初始化详情*/
        if (!TextUtils.isEmpty(getValue("stayId"))) {
            /*请求详情*/
            requestForDetail();
        } else {
            /*初始化地址*/
            initAddress();
        }
        // Built after mOptionBeans; the grid receives it only once the second step is inflated.
        selectionAccommodationCondition = new SelectionAccommodationConditionNewsAdapter(mContext,
                mOptionBeans);
        /*判断是否有memberId*/
        if (!TextUtils.isEmpty(UserInfo.memberId)) {
            // A logged-in user skips SMS verification and gets the stored phone prefilled.
            vPublishVerificationcode.setVisibility(View.GONE);
            editTextPhonenumber.setText(UserInfo.phone);
        }

        flootItem01 = new ArrayList<>();
        flootItem02 = new ArrayList<>();
        flootItem = getFloorList();//楼层
        houseBoard = getHouseList();//厅
        houseDefend = getHouseListDefend();//卫
        // Needs houseDefend from the line above; each of its ten entries is that same list.
        houseItem02 = getHouseListList();//卫
        houseitems1 = new ArrayList<>();
        houseitems2 = new ArrayList<>();
        houseitems3 = new ArrayList<>();


        // Picker objects are created up front but filled with data only when their label is
        // clicked.
        pvhousetypeOptions = new OptionsPickerView(mContext);
        pvOptionsyears = new OptionsPickerView(mContext);
        pvOptionsfloor = new OptionsPickerView(mContext);
        pvorientationOptions = new OptionsPickerView(mContext);
        pvdecorateOptions = new OptionsPickerView(mContext);
        pvpropertyRightOptions = new OptionsPickerView(mContext);

        // 楼层 = 第-3层，...，第-1层，第1层，...，第99层（没有第0层）
        for (int i = -3; i < 100; i++) {
            // Floor 0 is skipped, so the labels run from "第-3层" to "第99层", 102 entries.
            if (i != 0) {
                flootItem01.add("第" + i + "层");
            }
            flootItem02.add(flootItem);

            // Only i from 1 to 9 adds a room entry; for example "3室" is paired with halls "0厅" to
            // "9厅" and the bath lists.
            if (i > 0 && i < 10) {
                houseitems1.add(i + "室");
                houseitems2.add(houseBoard);
                houseitems3.add(houseItem02);
            }
        }


        // Building years 1949 through 2016 as strings, 68 entries.
        for (int i = 1949; i < 2017; i++) {
            buildingYears.add("" + i);

        }
    }

    /**
     * 定位获取当前地址和经纬度
     */
    private void initAddress() {
        // The location arrives later through the listener.
        LocationTask locationTask = LocationTask.getInstance(mContext);
        locationTask.setOnLocationGetListener(new OnLocationGetListener() {

            @Override
            public void onLocationGet(PositionEntity entity) {
                // A null entity leaves the address and coordinates unchanged.
                if (entity != null) {
                    // 设置地址、经纬度
                    ediTextDetailaddress.setText(entity.address);
                    addressLatitude = entity.latitue + "";
                    addressLongitude = entity.longitude + "";
                }
            }
        });
        locationTask.startLocate(true);
    }

    /**
     * 获取 PropertyOptionBean 集合
     *
     * @return
     */
    private List<PropertyOptionBean> getOptionBeanList() {
        List<PropertyOptionBean> mBeans = new ArrayList<PropertyOptionBean>();
        // Pairs id (i + 21) with label publishFacility[i], so i = 0 gives id "21"; publishFacility
        // needs at least eight entries or this loop throws.
        for (int i = 0; i < 8; i++) {
            mBeans.add(new PropertyOptionBean((i + 21) + "", publishFacility[i]));
        }
        return mBeans;
    }


    /**
     * 获取集合楼层
     *
     * @return
     */
    private ArrayList<String> getFloorList() {
        ArrayList<String> list = new ArrayList<String>();
        // Ninety-nine totals, "共1层" to "共99层".
        for (int i = 1; i < 100; i++) {
            list.add("共" + i + "层");
        }
        return list;
    }

    /**
     * 获取集合厅
     *
     * @return
     */
    private ArrayList<String> getHouseList() {
        ArrayList<String> list = new ArrayList<String>();
        // Halls "0厅" to "9厅", ten entries.
        for (int i = 0; i < 10; i++) {
            list.add((i + "") + "厅");
        }
        return list;
    }

    /**
     * 获取集合 卫
     *
     * @return
     */
    private ArrayList<String> getHouseListDefend() {
        ArrayList<String> list = new ArrayList<String>();
        // Baths "0卫" to "9卫", ten entries.
        for (int i = 0; i < 10; i++) {
            list.add((i + "") + "卫");
        }
        return list;
    }

    /**
     * 获取ArrayList<ArrayList<String>>  存放卫
     *
     * @return
     */
    private ArrayList<ArrayList<String>> getHouseListList() {
        ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
        // Adds the same houseDefend object ten times, one per hall, to form the third picker
        // column.
        for (int i = 0; i < 10; i++) {
            list.add(houseDefend);
        }
        return list;
    }

    /**
     * Second-step views get their listeners in initViewSub, since they don't exist yet at this
     * point.
     */
    private void setListener() {
        /*返回*/
        btLeftBack.setOnClickListener(this);
        /*保存*/
        tvRightSave.setOnClickListener(this);
        /*区域*/
        tvCzoneName.setOnClickListener(this);
        /*图片*/
        imgCame.setOnClickListener(this);
        /*详细地址*/
        ivDetailaddress.setOnClickListener(this);
        /*户型*/
        tvHousetype.setOnClickListener(this);
        /*楼层*/
        tvFloor.setOnClickListener(this);
        /*装修方式*/
        tvDecorate.setOnClickListener(this);
        /*朝向*/
        tvOrientation.setOnClickListener(this);
        /*获取验证码*/
        btVerificationcode.setOnClickListener(this);
        /*第二步信息*/
        /*下一步*/
        btStepForwardComplete.setOnClickListener(this);
        /*房源发布*/
        btPublishProperty.setOnClickListener(this);
        /*监听输入的地址的变化,给地址经纬度赋值为空*/
        ediTextDetailaddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the address, typed or set in code, drops the coordinates, so code
                // that sets coordinates does so after setting the text.
                addressLatitude = "";
                addressLongitude = "";
            }
        });

    }

    @Override
    public void onClick(View v) {
        // One Intent object is shared by the branches that start another screen.
        Intent intent = new Intent();
        switch (v.getId()) {
            /*产权年限*/
            case R.id.publish_accommodationSell_tv_property_right:
                // Each picker branch closes the keyboard, sets up its picker with the list and
                // target label, then shows it.
                SystemUtil.closeKeybord(mContext);
                // The string array is copied into a new ArrayList on every click.
                PickerViewInit.initPickerView(mContext, pvpropertyRightOptions, arryToArrayList(getResources().getStringArray(R.array.propertyright_types)), tvPropertyRight, 0);
                pvpropertyRightOptions.show();
                break;
            /*建筑年代*/
            case R.id.publish_accommodationSell_tv_building_years:
                SystemUtil.closeKeybord(mContext);
                PickerViewInit.initPickerView(mContext, pvOptionsyears, buildingYears, tvBuildingYears, 65);
                pvOptionsyears.show();
                break;
            /*配套设施全选*/
            case R.id.publish_accommodationSell_cb_facility:
                // flag holds the next action: true means this click selects all and flips it to
                // false, so the next click clears all.
                if (flag) {
                    flag = false;
                    selectionAccommodationCondition.setAllSelect(true);
                } else {
                    flag = true;
                    selectionAccommodationCondition.setAllSelect(false);
                }
                break;
            /*户型*/
            case R.id.publish_accommodationSell_tv_housetype:
                SystemUtil.closeKeybord(mContext);
                PickerViewInit.initPickerView(mContext, pvhousetypeOptions, houseitems1, houseitems2, houseitems3, tvHousetype);
                pvhousetypeOptions.show();
                break;
            /*楼层*/
            case R.id.publish_accommodationSell_tv_floor:
                SystemUtil.closeKeybord(mContext);
                // Two-column floor picker; commonRequest later reads tvFloor's error slot as
                // "current,total".
                PickerViewInit.initPickerView(mContext, pvOptionsfloor, flootItem01, flootItem02, tvFloor);
                pvOptionsfloor.show();
                break;
            /*装修方式*/
            case R.id.publish_accommodationSell_tv_decorate:
                SystemUtil.closeKeybord(mContext);
                PickerViewInit.initPickerView(mContext, pvdecorateOptions, arryToArrayList(getResources().getStringArray(R.array.decorate_types)), tvDecorate, 0);
                pvdecorateOptions.show();
                break;
            /*朝向*/
            case R.id.publish_accommodationSell_tv_orientation:
                SystemUtil.closeKeybord(mContext);
                PickerViewInit.initPickerView(mContext, pvorientationOptions, arryToArrayList(getResources().getStringArray(R.array.orientation_types)), tvOrientation, 0);
                pvorientationOptions.show();
                break;
            /*返回*/
            case R.id.property_bt_left:
            /*友盟统计卖房页面返回的次数*/
                MobclickAgent.onEvent(this, EventId.SELL_HOUSE_BACK_CLICK);
                backHintDialog.startProgressDialog(handler, "");
                backHintDialog.setRealEstateType("42");
                break;


            /*保存*/
            case R.id.property_tv_right:
            /*友盟，点击保存按钮*/
                operateType = FROM_SAVE;
                // isHasEmpty shows a toast for the first missing field and returns true, which
                // stops the save.
                if (!isHasEmpty()) {
                    MobclickAgent.onEvent(this, EventId.SELL_HOUSE_SAVE_CLICK);
                    // A stayId in the intent means the screen was opened for an existing listing.
                    if (!TextUtils.isEmpty(getValue("stayId"))) {
                        fromPublishList();
                    } else {
                        fromPublishEntrance();
                    }
                }
                break;
            /*下一步*/
            case R.id.publish_bt_step_forward_complete:
            /*友盟，完善信息界面button点击次数*/
                MobclickAgent.onEvent(this, EventId.SELL_HOUSE_PERFECT_CLICK);
                /*初始化第二块界面*/
                initViewSub(stub);
                /*自动滚动到底部*/
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted rather than called directly, so the scroll runs after the newly
                        // inflated views are laid out.
                        mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                /*详情已返回时填充第二步数据*/
                if (accommodationDetailBean != null) {
                    // If the detail reply came before this click, the new second-step views are
                    // filled from it; a reply that arrives later fills only step one.
                    setHitData(accommodationDetailBean);
                }
                // Hiding the button prevents a second inflate of the stub.
                btStepForwardComplete.setVisibility(View.GONE);

                break;
            /*发布房源*/
            case R.id.publish_bt_property:
                // operateType is set before validation so that loginGoto knows to publish after
                // registration.
                operateType = FROM_PUBISH;
                if (!isHasEmpty()) {
                    /*友盟，点击发布按钮的次数*/
                    MobclickAgent.onEvent(this, EventId.SELL_HOUSE_RELEASE_CLICK);
                    // Copies second-step inputs into fields before the request body is built; it
                    // returns at once if step two was never opened.
                    initHitInfo();
                    /*未登录时先注册登录再发布*/
                    if (TextUtils.isEmpty(UserInfo.memberId)) {
                        // Registration is asynchronous; publishing continues in loginGoto once it
                        // succeeds.
                        requsetLogin();
                        initHitInfo();
                    } else {
                        initHitInfo();
                        // stayId is empty for a new listing, or holds the listing that was opened
                        // or saved earlier.
                        requestPublish(stayId);
                    }
                }
                break;
            /*上传图片*/
            case R.id.property_publish_bg:
            /*友盟统计点击 点击照相机的次数*/
                MobclickAgent.onEvent(this, EventId.SELL_HOUSE_PHOTO_CLICK);
                // With no images yet, the chooser opens; otherwise the selector opens over the
                // existing list.
                if (bmpLists == null || bmpLists.size() == 0) {
                    intent.setClass(this, ChooseImgActivity.class);
                    startActivity(intent);

                } else {
                    intent.setClass(this, SelectorImgActivity.class);
                    for (UpLoadBitMap item : StringManager.INSTANCE.PROPETY_LIST_IMGS) {
                        // Every shared image gets attribute 0 before the selector opens.
                        item.setImgAttribute(0);
                    }
                    intent.putExtra("selectType", "ShopsLease");
                    startActivityForResult(intent, IMG_CHOISE_RESULT);
                }
                break;
            /*验证码获取*/
            case R.id.publish_bt_verificationcode:
                /*先判断网络是否连接,再调用验证码*/
                if (NetUtil.GetNetype(mContext) != NetUtil.NETTYPE_NONE) {
                    // The phone must be 11 digits: 1, then one of 3, 4, 5, 7 or 8, then nine
                    // digits. "13912345678" passes and "12912345678" fails.
                    if (editTextPhonenumber.getText().toString().trim().matches("^[1][34578][0-9]{9}$")) {
                        requestVerificationCode();
                    } else {
                        ToastUtil.show(this, "请输入正确格式的手机号码");
                    }
                } else {
                    ToastUtil.show(mContext, "亲，您好像断网了");
                }
                break;
            /********* 区域跳转***********/
            case R.id.publish_accommodation_tv_district:
                intent.setClass(this, BusinessCircleChoiseActivity.class);
                intent.putExtra("title", "区域选择");
                intent.putExtra("cozoneType", "3");
                // The result is handled in onActivityResult under Constant.FROM_CONZENAREA with
                // resultCode 1.
                startActivityForResult(intent, Constant.FROM_CONZENAREA);
                break;
            /***************详细地址跳转到地图页面************/
            case R.id.publish_accommodation_iv_detailaddress:
                intent.setClass(this, PropertyAddressInputActivity.class);
                // The picked address comes back under Constant.FROM_ACCOMMODATIONSELL with
                // resultCode 1.
                startActivityForResult(intent, Constant.FROM_ACCOMMODATIONSELL);
                break;
            default:
                break;
        }

    }

    /*从发布列表进来提交*/
    private void fromPublishList() {
        // Opened from the list, so there is no login check here; an empty stayId means a fresh
        // save, otherwise the listing is updated.
        initHitInfo();
        if (TextUtils.isEmpty(stayId)) {
            requestSave();
        } else {
            updateInfo(stayId);
        }

    }

    /*从发布入口进来提交*/
    private void fromPublishEntrance() {
        // Opened from the entry point: an unregistered user registers first and loginGoto then
        // saves. A registered user updates once a save has succeeded and returned a stayId, and
        // saves otherwise.
        if (TextUtils.isEmpty(UserInfo.memberId)) {
            requsetLogin();
            initHitInfo();
        } else {
            initHitInfo();
            if (saveSucessed && !TextUtils.isEmpty(stayId)) {
                updateInfo(stayId);
            } else {
                requestSave();
            }
        }

    }

    /*转成arraylist集合*/
    private ArrayList<String> arryToArrayList(String[] arry) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < arry.length; i++) {
            list.add(arry[i]);
        }
        return list;
    }

    /*房源描述的初始化提交信息*/
    private void initHitInfo() {
        // Before step two is inflated these views are null, so the fields keep what setViewData
        // loaded from a fetched listing, or stay empty.
        if (tvPropertyRight == null || tvBuildingYears == null || edDescribe == null) {
            return;
        }
        /*判断不等空,再赋值*/
        if (!TextUtils.isEmpty(tvPropertyRight.getError())) {
            propertyRight = tvPropertyRight.getError() + "";
        }
        // The year is the label text itself, e.g. "2005".
        year = tvBuildingYears.getText().toString();
        describle = edDescribe.getText() + "";
        // The facility selection comes from the adapter as one string and is sent as completeSet.
        completeSet = selectionAccommodationCondition.getResult();
    }

    /*初始化第二块界面*/
    private void initViewSub(ViewStub stub) {
        // Must run only once: ViewStub.inflate throws IllegalStateException on a second call
        // because the stub has left the hierarchy.
        stub.inflate();
        vIncludePublishFillout.setVisibility(View.VISIBLE);
        // Looked up by the inflated layout's id, which takes the stub's place in the hierarchy.
        View view = findViewById(R.id.include_accommodation_publish_sell_choose);
        tvPropertyRight = (TextView) view.findViewById(R.id.publish_accommodationSell_tv_property_right);
        tvBuildingYears = (TextView) view.findViewById(R.id.publish_accommodationSell_tv_building_years);
        cbFacility = (CheckBox) view.findViewById(R.id.publish_accommodationSell_cb_facility);
        gdvGridViewFacility = (GridView) view.findViewById(R.id.publish_accommodationSell_gd_facility);
        edDescribe = (EditText) view.findViewById(R.id.publish_accommodationSell_ed_describe);
        tvPropertyRight.setOnClickListener(this);
        tvBuildingYears.setOnClickListener(this);
        // These listeners route to the property-right, year and select-all branches of onClick.
        cbFacility.setOnClickListener(this);
        /*绑定数据*/
        gdvGridViewFacility.setAdapter(selectionAccommodationCondition);
    }

    private void upDatePic() {
        int size = StringManager.INSTANCE.CHOOSEIMAGE.size();
        for (int i = 0; i < size; i++) {
            PropertyPicUpdateModel taskNumModel =
                    new PropertyPicUpdateModel(URLConstant.UPLOADIMG, StringManager.INSTANCE
                            .CHOOSEIMAGE.get(i));
            UploadRequest.request(taskNumModel, handler);
        }
    }

    /*请求验证码*/
    private void requestVerificationCode() {
        // Sends the trimmed phone to the SMS endpoint; the button countdown starts only on
        // success.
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

        // The dialog is shown after enqueue, and each callback hides it only if it is still
        // showing.
        mDialog.startProgressDialog(this);
    }

    /*自动登录*/
    private void requsetLogin() {
        // Registers with the phone and SMS code. A reply with user data continues in loginGoto; a
        // failure only shows its message, and the pending save or publish does not happen.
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
                // A success whose data is null does nothing further.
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

    /*登录发布*/
    private void loginGoto(BaseUserBean bean) {
        // memberId is set globally so that later clicks skip registration, and the code section is
        // hidden as well.
        UserInfo.memberId = bean.getMemberId();
        if (!TextUtils.isEmpty(UserInfo.memberId)) {
            vPublishVerificationcode.setVisibility(View.GONE);
        }
        saveUserInfo(this, bean);
        // Resumes the action the user started, save or publish; an operateType of 0 does neither.
        if (operateType == FROM_SAVE) {
            requestSave();
        } else if (operateType == FROM_PUBISH) {
            requestPublish(stayId);
        }
        // Screens listening on EventBus are told that the member info changed.
        EventBus.getDefault().post(new EventBusBean("event_update_memberinfo"));
    }

    /*保存用户信息*/
    private void saveUserInfo(Context context, BaseUserBean bean) {
        BaseUserInfoSave useInfo = new BaseUserInfoSave(context);
        useInfo.saveUserInfo(this, bean);
    }

    /*发布房源*/
    private void requestPublish(String stayId) {
        // Publish sends stayId, possibly empty, in the body; the reply is handled in
        // handleCallBack by model type.
        PublishAccommodationModel model = new PublishAccommodationModel(URLConstant
                .ACCOMMODATION_PUBLISH, commonRequest(stayId, true));
        HttpDataRequest.request(model, handler);
        mDialog.startProgressDialog(this);
    }

    /*保存房源*/
    private void requestSave() {
        // Save never sends a stayId key, because flag false leaves it out; the reply supplies the
        // new id.
        PublishAccommodationSaveModel model = new
                PublishAccommodationSaveModel(URLConstant.ACCOMMODATION_SAVE, commonRequest("", false));
        HttpDataRequest.request(model, handler);
        mDialog.startProgressDialog(this);
    }

    /*更新发布保存的房源信息*/
    private void updateInfo(String stayId) {
        // Update sends the known stayId.
        PublishAccommodationEditModel model = new PublishAccommodationEditModel(URLConstant
                .ACCOMMODATION_EDIT, commonRequest(stayId, true));
        HttpDataRequest.request(model, handler);
        mDialog.startProgressDialog(this);
    }

    /*请求房源详情*/
    private void requestForDetail() {
        // The body holds only the intent's stayId; the reply fills the form through setViewData.
        JsonObject handshakeData = new JsonObject();
        handshakeData.addProperty("stayId", getValue("stayId"));
        PublishAccommodationDetailModel model = new PublishAccommodationDetailModel(URLConstant
                .ACCOMMODATION_DETAIL, handshakeData);
        HttpDataRequest.request(model, handler);
        mDialog.startProgressDialog(this);
    }


    /*拼装保存、发布、更新共用的请求参数*/
    private JsonObject commonRequest(String stayId, boolean flag) {
        JsonObject handshakeData = new JsonObject();
        // Only publish and update include stayId; save passes false.
        if (flag) handshakeData.addProperty("stayId", stayId);
        // Rebuilt from the shared image list on every call. For example, two images give picUrls
        // [{"picUrl": a}, {"picUrl": b}].
        webUrls.clear();
        for (int i = 0; i < StringManager.INSTANCE
                .PROPETY_LIST_IMGS.size(); i++) {
            webUrls.add(StringManager.INSTANCE.PROPETY_LIST_IMGS.get(i).getWebUrl());
        }

        JsonArray picJsonArray = new JsonArray();
        for (String path : webUrls) {
            JsonObject jsonPicPath = new JsonObject();
            jsonPicPath.addProperty("picUrl", path);
            picJsonArray.add(jsonPicPath);
        }
        handshakeData.add("picUrls", picJsonArray);
        handshakeData.addProperty("rental", "2");
        /*区域id*/
        handshakeData.addProperty("czoneId", czoneId);
        handshakeData.addProperty("czoneName", czoneName);
        handshakeData.addProperty("villageName", edTextCommunity.getText().toString());
        handshakeData.addProperty("location", ediTextDetailaddress.getText().toString());
        // x is the longitude and y the latitude; both are empty strings after a manual edit of the
        // address.
        handshakeData.addProperty("xCoordinate", addressLongitude);
        handshakeData.addProperty("yCoordinate", addressLatitude);
        handshakeData.addProperty("saleAmount", editTextSellprice.getText().toString());
        /*单位是万*/
        handshakeData.addProperty("saleUnit", "万元");
        handshakeData.addProperty("area", editTextBuildingArea.getText().toString());
        handshakeData.addProperty("room", tvHousetype.getText().toString());
        String floor = "";
        String currentFloor = "";
        /*判断是否为空，在判断是否分割为2个字符串*/
        if (!TextUtils.isEmpty(tvFloor.getError())) {
            // The floor error holds "current,total": "5,18" gives currentFloor "5" and floor "18",
            // and any other shape leaves both empty.
            String[] mStr = tvFloor.getError().toString().split(",");
            if (mStr != null & mStr.length == 2) {
                currentFloor = mStr[0];
                floor = mStr[1];
            }
        }
        handshakeData.addProperty("currentFloor", currentFloor);
        handshakeData.addProperty("floor", floor);
        // Decorate and orientation send the code kept in each view's error slot, as setViewData
        // stores it, not the displayed label.
        handshakeData.addProperty("decorate", tvDecorate.getError() + "");
        handshakeData.addProperty("orientation", tvOrientation.getError() + "");

        handshakeData.addProperty("title", editTextTitle.getText().toString());
        handshakeData.addProperty("contact", editTextContact.getText().toString());
        // The phone is trimmed; the verification code is sent as typed.
        handshakeData.addProperty("mobile", editTextPhonenumber.getText().toString().trim());
        handshakeData.addProperty("verifyCode", editTextVerificationcode.getText().toString());
        // Second-step values come from the fields set by initHitInfo or setViewData, not from the
        // views.
        handshakeData.addProperty("propertyRight", propertyRight);
        handshakeData.addProperty("year", year);

        handshakeData.addProperty("completeSet", completeSet);
        /*房源描述*/
        handshakeData.addProperty("remark", describle);
        return handshakeData;
    }

    /*获取入参的值*/
    private String getValue(String type) {
        // A missing extra yields an empty string instead of null, so TextUtils.isEmpty checks
        // cover both cases.
        Intent intent = getIntent();
        if (intent.hasExtra(type)) {
            return intent.getStringExtra(type);
        } else {
            return "";
        }
    }

    @Override
    public void handleCallBack(Message msg) {
        // msg.obj may be an HTTP model or an upload model; each is cast only when its type
        // matches, and the other stays null.
        BaseModel baseModel = null;
        BaseUploadModel mUpdataModel = null;
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        if (msg.obj != null && msg.obj instanceof BaseUploadModel) {
            mUpdataModel = (BaseUploadModel) msg.obj;
        }
        // The loading dialog is closed for every reply before dispatch.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.stopProgressDialog();
        }
        switch (msg.what) {
            // what -1 is a failure; the server's info text is shown for publish, save or edit.
            case -1:
                if (baseModel instanceof PublishAccommodationModel) {
                    ToastUtil.show(mContext, ((PublishAccommodationModel) baseModel).getInfo());
                }
                if (baseModel instanceof PublishAccommodationSaveModel) {
                    ToastUtil.show(mContext, ((PublishAccommodationSaveModel) baseModel).getInfo());
                }
                if (baseModel instanceof PublishAccommodationEditModel) {
                    ToastUtil.show(mContext, ((PublishAccommodationEditModel) baseModel).getInfo());
                }
                if (mUpdataModel != null && mUpdataModel instanceof PropertyPicUpdateModel) {
                    ToastUtil.show(mContext, "上传失败");
                }
                break;
            // what 0 is a success, and the model type tells which request replied.
            case 0:
                if (mUpdataModel != null && mUpdataModel instanceof PropertyPicUpdateModel) {
                    PropertyPicUpdateModel picUpdataModel = (PropertyPicUpdateModel) mUpdataModel;
                    mPicUrlList.add(picUpdataModel.getResult().toString());
                    if (mPicUrlList.size() == StringManager.INSTANCE.CHOOSEIMAGE.size()) {
                    }
                    ToastUtil.show(mContext, "上传成功");
                }
            /*获取房源详情成功*/
                if (baseModel instanceof PublishAccommodationDetailModel) {
                    // Kept so that the second step can be filled later if it is opened after this
                    // reply.
                    accommodationDetailBean = (PublishAccommodationDetailBean) baseModel
                            .getResult();
                    setViewData(accommodationDetailBean);
                }
            /*保存房源成功*/
                if (baseModel instanceof PublishAccommodationSaveModel) {
                    PublishAccommodationSaveModel model = (PublishAccommodationSaveModel)
                            baseModel;
                    // Storing the new id and setting saveSucessed make the next save from the
                    // entry point an update instead of a second listing.
                    stayId = model.getResult().getStayId();
                    saveSucessed = true;
                    ToastUtil.show(mContext, "保存成功");
                    // changeStatus makes onDestroy post the list-refresh event.
                    changeStatus = true;
                }
            /*发布房源成功*/
                if (baseModel instanceof PublishAccommodationModel) {
                    // After publishing, stayId is cleared so that a further save or publish starts
                    // a new listing.
                    universalDialog.startProgressDialog(handler, "发布成功");
                    stayId = "";
                    changeStatus = true;
                }
            /*更新已经保存的房源数据*/
                if (baseModel instanceof PublishAccommodationEditModel) {
                    ToastUtil.show(mContext, ((PublishAccommodationEditModel) baseModel).getInfo());
                    changeStatus = true;
                }

                break;
            // what 101 clears the whole form.
            case 101:
                clearInfo();
                break;
            default:
                break;
        }
    }

    /*填充得到的详情数据*/
    private void setViewData(PublishAccommodationDetailBean accommodationDetailBean) {
        // Each label is set together with its backing field, because commonRequest reads the
        // fields and error slots, not the display text, for these values.
        tvCzoneName.setText(accommodationDetailBean.getCzoneName());
        czoneId = accommodationDetailBean.getCzoneId();
        czoneName = accommodationDetailBean.getCzoneName();
        edTextCommunity.setText(accommodationDetailBean.getVillageName());
        // The text is set before the coordinates so that the address watcher's clearing doesn't
        // wipe them.
        ediTextDetailaddress.setText(accommodationDetailBean.getLocation());
        addressLongitude = accommodationDetailBean.getxCoordinate();
        addressLatitude = accommodationDetailBean.getyCoordinate();
        editTextSellprice.setText(accommodationDetailBean.getSaleAmount());
        editTextBuildingArea.setText(accommodationDetailBean.getArea());
        tvHousetype.setText(accommodationDetailBean.getRoom());
        // The floor label is rebuilt, e.g. "第5层,共18层", while the error slot gets "5,18" for
        // commonRequest.
        tvFloor.setText("第" + accommodationDetailBean.getCurrentFloor() + "层,共" +
                accommodationDetailBean.getFloor() + "层");
        tvFloor.setError(accommodationDetailBean.getCurrentFloor() + "," + accommodationDetailBean
                .getFloor(), null);
        tvDecorate.setText(accommodationDetailBean.getDecorateDsp());
        tvDecorate.setError(accommodationDetailBean.getDecorate(), null);
        tvOrientation.setText(accommodationDetailBean.getOrientationDsp());
        tvOrientation.setError(accommodationDetailBean.getOrientation(), null);
        editTextTitle.setText(accommodationDetailBean.getTitle());
        editTextContact.setText(accommodationDetailBean.getContact());
        editTextPhonenumber.setText(accommodationDetailBean.getMobile());
        // Second-step values go into fields only; the step-two views receive them in setHitData
        // once opened.
        propertyRight = accommodationDetailBean.getPropertyRight();
        year = accommodationDetailBean.getYear();
        describle = accommodationDetailBean.getRemark();
        completeSet = accommodationDetailBean.getCompleteSet();
        /*第一步初始化图片*/
        if (accommodationDetailBean.getPicUrls() != null) {
            // picUrls are turned into a URL list, and the first URL becomes the cover.
            webUrls = StringUtil.getUrlList(accommodationDetailBean.getPicUrls());
            /*判断是不是有图片*/
            if (webUrls != null && webUrls.size() > 0) {
                imageLoader.displayImage(webUrls.get(0), imgCame, options);
                for (String item : webUrls) {
                    UpLoadBitMap bitmap = new UpLoadBitMap();
                    // Each fetched image gets a random id, an empty local path (so initPropertyImg
                    // uses the web URL), state 1 and attribute 0.
                    bitmap.setId(UUID.randomUUID().toString());
                    bitmap.setLocalUrl("");
                    bitmap.setWebUrl(item);
                    bitmap.setState(1);
                    bitmap.setImgAttribute(0);
                    bmpLists.add(bitmap);
                }
            }
            // Stored in the shared list so the image screens and commonRequest see the fetched
            // images.
            StringManager.INSTANCE.PROPETY_LIST_IMGS = bmpLists;
        }

    }

    /*用详情数据填充第二步界面,第二步界面未初始化时不填充*/
    private void setHitData(PublishAccommodationDetailBean accommodationDetailBean) {
        // Does nothing until step two has been inflated.
        if (tvPropertyRight == null || cbFacility == null) {
            return;
        }
        // The select-all box starts unchecked.
        cbFacility.setChecked(false);
        tvPropertyRight.setText(accommodationDetailBean.getPropertyRightDsp());
        // The code goes into the error slot and the label into the text, matching what initHitInfo
        // reads.
        tvPropertyRight.setError(accommodationDetailBean.getPropertyRight(), null);
        tvBuildingYears.setText(accommodationDetailBean.getYear());
        edDescribe.setText(accommodationDetailBean.getRemark());
        /*初始化得到的checkbox*/
        selectionAccommodationCondition.setCompletSet(accommodationDetailBean.getCompleteSet());
        // The adapter is set again so the grid redraws with the restored selection.
        gdvGridViewFacility.setAdapter(selectionAccommodationCondition);
    }

    /*需要清空的信息*/
    private void clearInfo() {
        // Resets the step-one fields and views, the shared image list and the cover, and, only if
        // step two exists, its views and facility adapter.
        tvCzoneName.setText("");
        czoneName = "";
        czoneId = "";
        describle = "";
        propertyRight = "";
        year = "";
        completeSet = "";

        addressLatitude = "";
        addressLongitude = "";
        completeSet = "";

        edTextCommunity.setText("");
        ediTextDetailaddress.setText("");
        editTextSellprice.setText("");
        editTextBuildingArea.setText("");
        editTextContact.setText("");
        tvHousetype.setText("");
        tvFloor.setText("");
        tvDecorate.setText("");
        tvOrientation.setText("");
        editTextTitle.setText("");

        imgCame.setVisibility(View.VISIBLE);
        mPicUrlList.clear();
        // Clears the shared list, which bmpLists also refers to.
        StringManager.INSTANCE.PROPETY_LIST_IMGS.clear();
        imgCame.setImageResource(R.mipmap.zhusu_banner);
        /*第二步的信息*/
        if (tvPropertyRight != null) {
            tvPropertyRight.setText("");
            tvPropertyRight.setError(null, null);
            tvBuildingYears.setText("");
            edDescribe.setText("");
            cbFacility.setChecked(false);
            // flag goes back to true so the next select-all click selects.
            flag = true;
            /*重置配置设施*/
            selectionAccommodationCondition = new SelectionAccommodationConditionNewsAdapter(mContext, mOptionBeans);
            gdvGridViewFacility.setAdapter(selectionAccommodationCondition);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent is ignored.
        if (data != null) {
            // Only resultCode 1 counts as a picked address; the text is province, city, district
            // and name joined without a separator.
            if (requestCode == Constant.FROM_ACCOMMODATIONSELL && resultCode == 1) {
                String addressName = data.getStringExtra(StringManager.INSTANCE.PICK_ADDRESS);
                String startProvince = data.getStringExtra(StringManager.INSTANCE.PICK_ADDRESS_PROVINCE);
                String startCity = data.getStringExtra(StringManager.INSTANCE.PICK_ADDRESS_CITYRETURN);
                String startDistrict = data.getStringExtra(StringManager.INSTANCE
                        .PICK_ADDRESS_DISTRICT);
                ediTextDetailaddress.setText(startProvince + startCity + startDistrict +
                        addressName);
                // Missing coordinates default to 0 and become the string "0.0"; they are set after
                // the text so the watcher doesn't erase them.
                addressLatitude = data.getDoubleExtra(StringManager.INSTANCE.PICK_ADDRESS_LATITUDE, 0) + "";
                addressLongitude = data.getDoubleExtra(StringManager.INSTANCE.PICK_ADDRESS_LONGITUDE, 0) + "";
            }
        /*第一步获取的区域选择*/
            if (requestCode == Constant.FROM_CONZENAREA && resultCode == 1) {
                // Name and id are stored even when empty, and the label is cleared in that case.
                czoneName = data.getStringExtra("cozoneName");
                czoneId = data.getStringExtra("cozoneId");
                if (!TextUtils.isEmpty(data.getStringExtra("cozoneName"))) {
                    tvCzoneName.setText(czoneName);
                } else {
                    tvCzoneName.setText("");
                }
            }
        }
    }

    /*判断是否有空的数据*/
    private boolean isHasEmpty() {
        // Checks the fields in form order and stops at the first problem with one toast; true
        // means the request must not be sent.
        boolean z = false;
        if (TextUtils.isEmpty(tvCzoneName.getText())) {
            ToastUtil.show(mContext, "请选择区域");
            z = true;
        } else if (TextUtils.isEmpty(edTextCommunity.getText())) {
            ToastUtil.show(mContext, "请输入小区");
            z = true;
        } else if (TextUtils.isEmpty(ediTextDetailaddress.getText())) {
            ToastUtil.show(mContext, "请选择详细地址");
            z = true;
        } else if (TextUtils.isEmpty(editTextSellprice.getText())) {
            ToastUtil.show(mContext, "请输入价格");
            z = true;
        } else if (TextUtils.isEmpty(editTextBuildingArea.getText())) {
            ToastUtil.show(mContext, "请输入建筑面积");
            z = true;
        } else {
            // The area must parse as a number and must not be zero: "abc" fails to parse, and "0"
            // and "0.00" both give 0.
            if (!TextUtils.isEmpty(editTextBuildingArea.getText().toString().trim())) {
                double area = 0;
                try{
                    area = Double.parseDouble(editTextBuildingArea.getText().toString().trim());
                } catch (Exception e) {
                    ToastUtil.show(this, "您输入的面积有误...");
                    e.printStackTrace();
                    // Returns at once and skips the remaining checks.
                    return true;
                }
                if (area == 0) {
                    ToastUtil.show(this, "您输入的面积不能为0...");
                    return true;
                }
            }
            if (TextUtils.isEmpty(tvHousetype.getText())) {
                ToastUtil.show(mContext, "请选择户型");
                z = true;
            } else if (TextUtils.isEmpty(tvFloor.getText())) {
                ToastUtil.show(mContext, "请选择楼层");
                z = true;
            } else if (TextUtils.isEmpty(tvDecorate.getText())) {
                ToastUtil.show(mContext, "请选择装修方式");
                z = true;
            } else if (TextUtils.isEmpty(tvOrientation.getText())) {
                ToastUtil.show(mContext, "请选择朝向方式");
                z = true;
            } else if (TextUtils.isEmpty(editTextTitle.getText())) {
                ToastUtil.show(mContext, "请输入标题");
                z = true;
            } else if (TextUtils.isEmpty(editTextContact.getText())) {
                ToastUtil.show(mContext, "请输入联系人");
                z = true;
            } else if (!editTextPhonenumber.getText().toString().trim().matches("^[1][34578][0-9]{9}$")) {
                ToastUtil.show(this, "请输入正确格式的手机号码");
                z = true;
            }
            /*当验证码显示的时候才需要验证*/
            else if (vPublishVerificationcode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(editTextVerificationcode.getText())) {
                // A code is required only while the verification section is visible, which means
                // there is no memberId.
                ToastUtil.show(mContext, "请输入验证码");
                z = true;
            }
        }
        return z;
    }


    @Override
    protected void onDestroy() {
        // Any successful save, publish or edit during this visit asks the listing list to refresh.
        if (changeStatus) {
            EventBus.getDefault().post(new EventBusBean("event_update_release_accommodationlist"));
        }
        /*退出页面清除所有信息*/
        StringManager.INSTANCE.CHOOSEIMG = -1;
        // Shared image state is cleared so the next form starts empty.
        StringManager.INSTANCE.CHOOSEIMAGE.clear();
        StringManager.INSTANCE.PROPETY_IMGS.clear();
        StringManager.INSTANCE.PROPETY_LIST_IMGS.clear();
        super.onDestroy();
    }

    /*****
     * 网络相关
     *****/
    /*详情中需要的信息*/
    private PublishAccommodationDetailBean accommodationDetailBean;

    /**
     * Scratch list of image URLs, rebuilt in commonRequest and replaced in setViewData.
     */
    private List<String> webUrls;

    /*需要保存的信息*/
    /*发布用的房源id*/
    private String stayId = "";
    /*第二步的全选按钮状态*/
    private boolean flag = true;
    /*纬度，经度*/
    private String addressLatitude = "";
    /**
     * Coordinates kept as strings; empty when unknown or after the address text changes.
     */
    private String addressLongitude = "";
    /*描述*/
    private String describle = "";
    /*产权年限*/
    private String propertyRight = "";
    /*年代*/
    private String year = "";
    /*区域id czone*/
    private String czoneId = "";
    /*区域name czone*/
    private String czoneName = "";
    /*配置设施*/
    private String completeSet = "";

    /**
     * Set once a save returns an id; only fromPublishEntrance reads it.
     */
    private boolean saveSucessed = false;
    /*判断从哪里来发布或是保存请求*/
    private int operateType = 0;
    /**
     * Values of operateType; its start value 0 matches neither.
     */
    private static final int FROM_SAVE = 1;
    private static final int FROM_PUBISH = 2;
    /*从列表进来必须刷新列表*/
    private boolean changeStatus = false;

}
