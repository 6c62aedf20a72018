/*
 * Shows one accommodation listing. On creation it sends a detail request and a contact-phone
 * request keyed by the listing id, and both replies come back through handleCallBack on the shared
 * handler. The detail reply fills the text views, tag flow, facility grid, photo pager and an AMap
 * marker in setViewData, while the phone reply only stores the number for the dial action. The
 * favourite button toggles through a save request whose returned operation code redraws the button
 * and marks that favourites changed, so leaving the page posts an EventBus event. The map view
 * must receive each Activity lifecycle call, and the overrides below forward them.
 */
package com.telvatra.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.common.utils.ToastUtil;
import com.vallenix.core.customview.AutoScrollViewPager;
import com.vallenix.core.indicator.PageIndicator;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;
import com.tallevo.base.BaseModel;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.UserInfo;
import com.telvatra.app.adapter.AccommodationDetailFacilityAdpter;
import com.telvatra.app.adapter.ViewPagerBannerDetailAdapter;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.EventBusBean;
import com.telvatra.app.bean.PropertyOptionBean;
import com.telvatra.app.bean.PublishAccommodationDetailBean;
import com.telvatra.app.model.FavorableSaveModel;
import com.telvatra.app.model.PropertyBindTelMode;
import com.telvatra.app.model.PublishAccommodationDetailModel;
import com.telvatra.app.util.StringUtil;
import com.telvatra.app.view.FlowLayout;
import com.telvatra.app.view.LoadingDataDialog;
import com.telvatra.app.view.TagAdapter;
import com.telvatra.app.view.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements its own click listener, info-window adapter and marker-click listener, so the map and
 * the buttons all report back to this instance.
 */
public class AccommodationDetailsActivity extends BaseActivity implements View.OnClickListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener{
    private Button btLeftBack;
    private TextView tvTitle;
    private TextView tvAccommTitle;
    private ImageView ivRental;
    private ImageView tvAddressGoto;

    private Context mContext;

    // 设施适配器
    private GridView gdFacility;
    private AccommodationDetailFacilityAdpter gdFacilityAdapter;
    private TagFlowLayout mFlowLayout;

    private TextView tvTotalPrices;
    private TextView tvTotalPricesSymbol;
    private TextView tvStatus;
    private TextView tvUnitPrice;
    private TextView tvUpdateTime;
    private TextView tvBuiltArea;
    private TextView tvFloor;
    private TextView tvHouseType;
    private TextView tvDecorate;
    private TextView tvOrientation;
    private TextView tvAddress;
    private TextView tvName;
    private TextView tvCzone;
    private TextView tvRemark;
    private TextView tvBuiltYearText;
    private TextView tvBuiltYear;
    private TextView tvPropertyRightText;
    private TextView tvPropertyRight;
    private TextView tvContactname;
    private TextView tvContactPhone;
    private TextView tvBuiltAreaType;
    /**
     * Shows the favourite state; its drawable, text and the isCollect flag are only changed
     * together in setCollect.
     */
    private Button myCollect;
    // modle
    private PublishAccommodationDetailBean mAccommDetail;
    /**
     * Facility options handed to the grid adapter, built from publishFacility in setViewData; when
     * the listing type is neither "1" nor "2" it is left as it was, which is null on a first load.
     */
    private List<PropertyOptionBean> mOptionBeans;
    /**
     * Facility labels read from a string array; the option builders index into it by position, so
     * it must hold at least nine entries for rent and eight for sale.
     */
    private String[] publishFacility;

    private LinearLayout llTag;
    private ScrollView mScrollView;
    /**
     * Listing id sent in every request of this page: detail, phone binding and favourite save.
     */
    private String stayId;
    /**
     * Listing type, with "1" taking the rent branch and "2" the sale branch in setViewData; read
     * at start but replaced by the server's value once the detail arrives.
     */
    private String type;
    /**
     * Number dialled by the contact action; it starts empty, so a tap before the phone reply
     * arrives opens the dialer with a bare "tel:" URI.
     */
    private String phone;
    /**
     * One progress dialog shared by the detail and favourite requests; handleCallBack hides it
     * when either reply comes back.
     */
    private LoadingDataDialog mDialog;

    private AutoScrollViewPager autoViewPager;
    public PageIndicator mIndicator;

    private ViewPagerBannerDetailAdapter viewPagerAdapter;

    // 地图相关
    private MapView mapView;
    private AMap aMap;
    /**
     * Kept so its info window can be opened after the camera has moved.
     */
    private Marker marker2;

    /**
     * Mirrors the button state set in setCollect; onClick reads it to decide whether the next
     * request adds or removes the favourite.
     */
    private boolean isCollect = Boolean.FALSE;
    /**
     * Set after any successful favourite save; back navigation then posts an EventBus event so
     * other screens can refresh.
     */
    private boolean isFavoritesOperate = Boolean.FALSE;

    /**
     * Taken from the detail's y coordinate (latitude) and x coordinate (longitude) and passed to
     * the nearby-search screen; both stay 0.0 until the detail arrives.
     */
    private double latitude;
    private double longitude;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature has to be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_accommodation_details);
        mContext = this;
        phone = "";
        stayId = StringUtil.getValue(this, "stayId");
        type = StringUtil.getValue(this, "rental");
        // The dialog must exist before initData runs, because requestForDetail shows it straight
        // away.
        mDialog = new LoadingDataDialog();
        // Order matters: views are looked up first, because initMapView calls onCreate on the
        // found MapView and setListener attaches to the found views; the data requests go out
        // last.
        initView();
        initMapView(savedInstanceState);
        setListener();
        initData();
    }

    private void initView() {
        btLeftBack = (Button) findViewById(R.id.real_estate_detail_bt_left);
        tvTitle = (TextView) findViewById(R.id.real_estate_detail_tv_title);
        mIndicator = (PageIndicator) findViewById(R.id.accommodation_details_indicator);
        autoViewPager = (AutoScrollViewPager) findViewById(R.id.accommodation_details_vp_pic);
        mScrollView = (ScrollView) findViewById(R.id.accommodation_details_scrollView);
        tvAccommTitle = (TextView) findViewById(R.id.accommodation_details_tv_title);
        ivRental = (ImageView) findViewById(R.id.accommodation_details_img_rental);
        tvAddressGoto = (ImageView) findViewById(R.id.accommodation_details_tv_address_goto);
        mFlowLayout = (TagFlowLayout) findViewById(R.id.accommodation_details_ll_tag);
        tvTotalPrices = (TextView) findViewById(R.id.accommodation_details_tv_total_prices);
        tvTotalPricesSymbol = (TextView) findViewById(R.id.accommodation_details_tv_total_prices_symbol);
        tvStatus = (TextView) findViewById(R.id.accommodation_details_tv_status);
        tvUnitPrice = (TextView) findViewById(R.id.accommodation_details_tv_unit_price);
        tvUpdateTime = (TextView) findViewById(R.id.accommodation_details_tv_update_time);
        tvBuiltArea = (TextView) findViewById(R.id.accommodation_details_tv_built_area);
        tvFloor = (TextView) findViewById(R.id.accommodation_details_tv_floor);
        tvHouseType = (TextView) findViewById(R.id.accommodation_details_tv_housetype);
        tvDecorate = (TextView) findViewById(R.id.accommodation_details_tv_decorate);
        tvOrientation = (TextView) findViewById(R.id.accommodation_details_tv_orientation);
        tvAddress = (TextView) findViewById(R.id.accommodation_details_tv_address);
        tvName = (TextView) findViewById(R.id.accommodation_details_tv_name);
        tvCzone = (TextView) findViewById(R.id.accommodation_details_tv_czone);
        tvRemark = (TextView) findViewById(R.id.accommodation_details_tv_remark);
        gdFacility = (GridView) findViewById(R.id.accommodation_details_gd_facility);
        tvBuiltYearText = (TextView) findViewById(R.id.accommodation_details_tv_built_year_text);
        tvBuiltYear = (TextView) findViewById(R.id.accommodation_details_tv_built_year);
        tvPropertyRightText = (TextView) findViewById(R.id.accommodation_details_tv_property_right_text);
        tvPropertyRight = (TextView) findViewById(R.id.accommodation_details_tv_property_right);
        mapView = (MapView) findViewById(R.id.accommodation_details_map);
        myCollect = (Button) findViewById(R.id.real_estate_bt_collect);
        tvContactname = (TextView) findViewById(R.id.real_estate_tv_contactname);
        tvContactPhone = (TextView) findViewById(R.id.real_estate_tv_contactPhone);
    }

    private void initData() {
        tvTitle.setText(mContext.getString(R.string.accommodation_detail));

        // Defaults to the rental labels; setViewData swaps in the sale array when the listing
        // turns out to be a sale.
        publishFacility = getResources().getStringArray(R.array.publish_accommodation_rent);
        // Both requests run at once on the same handler, so the phone reply may arrive before or
        // after the detail.
        requestForDetail();
        requestForMoblie();
    }

    private void setListener() {
        btLeftBack.setOnClickListener(this);
        myCollect.setOnClickListener(this);
        tvContactPhone.setOnClickListener(this);
        tvAddressGoto.setOnClickListener(this);
        // The map view and the arrow beside the address lead to the same nearby-search screen.
        mapView.setOnClickListener(this);
    }

    private void initViewPager(List<String> urlList) {
        viewPagerAdapter = new ViewPagerBannerDetailAdapter(mContext, urlList);
        autoViewPager.setAdapter(viewPagerAdapter);
        // Pages switch every 3000 ms; the indicator is bound after the adapter is set so it can
        // follow the pager's pages.
        autoViewPager.setInterval(3000);
        autoViewPager.startAutoScroll();
        autoViewPager.setCurrentItem(0);
        mIndicator.setViewPager(autoViewPager);
    }

    /**
     * 网络请求：房源详情
     */
    private void requestForDetail() {
        JsonObject handshakeData = new JsonObject();
        handshakeData.addProperty("stayId", stayId);
        PublishAccommodationDetailModel model = new PublishAccommodationDetailModel(URLConstant.ACCOMMODATION_DETAIL,handshakeData);
        // The reply returns through handler to handleCallBack as a
        // PublishAccommodationDetailModel.
        HttpDataRequest.request(model, handler);
        // Only this request and the favourite save show the dialog; the phone request runs without
        // one.
        mDialog.startProgressDialog(this);
    }


    /**
     * 网络请求：绑定手机号
     */
    private void requestForMoblie() {
        JsonObject handshakeData = new JsonObject();
        handshakeData.addProperty("stayId", stayId);
        PropertyBindTelMode model = new PropertyBindTelMode(URLConstant.STAY_BINDTEL,handshakeData);
        // The number is read from getMoblie on the returned model in handleCallBack.
        HttpDataRequest.request(model, handler);
    }


    /**
     * 界面初始化数据
     */
    private void setViewData(PublishAccommodationDetailBean mAccommDetail) {
        if (mAccommDetail != null) {
            // The server's rental flag replaces the one read at startup, so the branches below
            // follow the loaded data.
            type = mAccommDetail.getRental();
            tvAccommTitle.setText(mAccommDetail.getTitle());

            // Only when both total and unit price read "面议" is that text shown alone, with empty
            // symbol and unit price; if just one of them is "面议", the else branch shows both raw
            // values as they are.
            if ("面议".equals(mAccommDetail.getTotalPrice())
            && "面议".equals(mAccommDetail.getPrice())){
                tvTotalPrices.setText("面议");
                tvTotalPricesSymbol.setText("");
                tvUnitPrice.setText("");
            }else{
                tvTotalPrices.setText(mAccommDetail.getTotalPrice());
                tvTotalPricesSymbol.setText(mAccommDetail.getTotalSymbol());
                // The unit price is wrapped as "(" + price + symbol + ")", e.g. price 12000 with
                // symbol S gives "(12000S)".
                tvUnitPrice.setText("(" + mAccommDetail.getPrice() + mAccommDetail.getSymbol() + ")");
            }

            // Rent listings reuse the built-year and property-right rows for rental mode and
            // payment mode.
            if ("1".equals(type)) {
                publishFacility = getResources().getStringArray(R.array.publish_accommodation_rent);
                ivRental.setImageResource(R.mipmap.ic_property_rent);
                tvBuiltYearText.setText("租赁方式:");
                tvPropertyRightText.setText("支付方式:");
                tvBuiltYear.setText(mAccommDetail.getRentTypeDsp());

                if (!TextUtils.isEmpty(mAccommDetail.getPayTypeDsp())){
                    tvPropertyRight.setText(mAccommDetail.getPayTypeDsp());
                }else {
                    // An empty payment description hides the value view instead of showing a
                    // blank.
                    tvPropertyRight.setVisibility(View.GONE);
                }
                // Rent options must be built after publishFacility is set to the rent array above,
                // since they copy labels by index.
                mOptionBeans = getRentOptionBeanList();
            } else if ("2".equals(type)) {
                publishFacility = getResources().getStringArray(R.array.publish_accommodation_sell);
                ivRental.setImageResource(R.mipmap.ic_property_sell);
                tvBuiltYearText.setText("建筑年代:");

                 // An empty year shows "无"; otherwise the value gets the "年" suffix, so Y becomes
                 // "Y年".
                 if (TextUtils.isEmpty(mAccommDetail.getYear())){
                     tvBuiltYear.setText("无");
                 }else {
                     tvBuiltYear.setText(mAccommDetail.getYear() + "年");
                 }

                tvPropertyRightText.setText("产权性质:");
                if (!TextUtils.isEmpty(mAccommDetail.getPropertyRightDsp())){
                    tvPropertyRight.setText(mAccommDetail.getPropertyRightDsp());
                }else {
                    tvPropertyRight.setVisibility(View.GONE);
                }
                mOptionBeans = getSellOptionBeanList();
            } else {
                // Unknown types hide the property-right value and leave the facility options as
                // they were.
                tvPropertyRight.setVisibility(View.GONE);
            }

            // The estate name falls back to the listing title when it is empty.
            if (TextUtils.isEmpty(mAccommDetail.getVillageName())){
                tvName.setText(mAccommDetail.getTitle());
            }else {
                tvName.setText(mAccommDetail.getVillageName());
            }
            tvBuiltArea.setText(mAccommDetail.getArea()+mContext.getResources().getString(R.string.area_symbol));
            tvCzone.setText(mAccommDetail.getCzoneName());
            // Sets the button and isCollect from the server's favourite flag, where "1" means
            // already saved.
            setCollect(myCollect,mAccommDetail.getIsFavorite());
            tvHouseType.setText(mAccommDetail.getRoom());

            tvDecorate.setText(StringUtil.setTextString(mAccommDetail.getDecorateDsp()));

            // An empty floor shows "无"; otherwise the value gets the "层" suffix.
            if (TextUtils.isEmpty(mAccommDetail.getFloorDsp())){
                tvFloor.setText("无");
            }else {
                tvFloor.setText(mAccommDetail.getFloorDsp() + "层");
            }

            tvContactname.setText("联系人："+mAccommDetail.getContact());
            tvUpdateTime.setText(mAccommDetail.getUpdateTimeStr());
            // The address text must be set before drawMarkerPoint, which reads it as the marker
            // title, and before any map tap, which passes it to the search screen.
            tvAddress.setText(StringUtil.removeSpace(mAccommDetail.getLocation()));
            tvOrientation.setText(mAccommDetail.getOrientationDsp());
            tvRemark.setText(StringUtil.setTextString(mAccommDetail.getRemark()));

            //标签与配套设施
            dispayPropertyTag(mAccommDetail.getFlagDsp());
            // The adapter receives the option list chosen by type together with getCompleteSet
            // from the detail.
            gdFacilityAdapter = new AccommodationDetailFacilityAdpter(mContext,mOptionBeans,mAccommDetail.getCompleteSet());
            gdFacility.setAdapter(gdFacilityAdapter);

            latitude = StringUtil.stringToDouble(mAccommDetail.getyCoordinate());
            longitude = StringUtil.stringToDouble(mAccommDetail.getxCoordinate());

            // The coordinates are parsed again here rather than reusing the fields; y is latitude
            // and x is longitude.
            LatLng latLng = new LatLng(StringUtil.stringToDouble(mAccommDetail.getyCoordinate()), StringUtil.stringToDouble(mAccommDetail.getxCoordinate()));
            drawMarkerPoint(latLng);

            // Without picture URLs the pager shows the default image as its background and gets no
            // adapter.
            if (mAccommDetail.getPicUrls() != null) {
                initViewPager(StringUtil.getUrlList(mAccommDetail.getPicUrls()));
            }else {
                autoViewPager.setBackgroundResource(R.mipmap.icon_default_pic);
            }
        }
    }



    // 出租选项
    private List<PropertyOptionBean> getRentOptionBeanList() {
        List<PropertyOptionBean> mBeans = new ArrayList<PropertyOptionBean>();
        // Ids are the string form of i+11, so the first nine labels get "11" to "19", e.g. i=0
        // gives "11" and i=8 gives "19"; an array shorter than nine throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 9; i++) {
            mBeans.add(new PropertyOptionBean(""+(i+11),publishFacility[i]));
        }
        // The last two options carry fixed ids "110" and "111" and fixed labels rather than array
        // entries.
        mBeans.add(new PropertyOptionBean("110", "热水器"));
        mBeans.add(new PropertyOptionBean("111", "洗衣机"));
        return mBeans;
    }

    // 出售选项
    private List<PropertyOptionBean> getSellOptionBeanList() {

        List<PropertyOptionBean> mBeans = new ArrayList<PropertyOptionBean>();
        // Sale options take the first eight labels with ids "21" to "28", e.g. i=3 gives "24".
        for (int i = 0; i < 8; i++) {
            mBeans.add(new PropertyOptionBean(""+(i+21),publishFacility[i]));
        }
        return mBeans;
    }

    /*
     * 显示房源标签
     */
    private void dispayPropertyTag(String flagDsp) {
        // A null array from stringsToArray leaves the flow layout without a new adapter, so no
        // tags appear on a first load.
        if (StringUtil.stringsToArray(flagDsp) != null) {
            mFlowLayout.setAdapter(new TagAdapter<String>(StringUtil.stringsToArray(flagDsp)) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflated against mFlowLayout with attachToRoot false, so the layout params
                    // come from the parent while the flow layout adds the view itself.
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_accommodation_deatil_tags, mFlowLayout,
                            false);
                    tv.setBackgroundResource(R.drawable.real_estate_stay_bg);
                    tv.setTextColor(mContext.getResources().getColor(R.color.homeHouse_theme_color));
                    tv.setText(s);
                    return tv;
                }
            });
        }

    }

    /*
     * 更新收藏按钮状态
     */
    private void setCollect(Button tv,String shoucan){
        // Only "1" counts as saved; "2", null or any other value shows the unsaved icon and text.
        if("1".equals(shoucan)){
            Drawable drawable= getResources().getDrawable(R.mipmap.ic_shoucang_select_xhdpi);
            // setCompoundDrawables draws nothing without bounds, so the minimum size is applied
            // first; the drawable sits above the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null,drawable,null,null);
            isCollect = Boolean.TRUE;
            tv.setText("已收藏");
        }else{
            Drawable drawable= getResources().getDrawable(R.mipmap.ic_shoucang_nomal_xhdpi);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null,drawable,null,null);
            isCollect = Boolean.FALSE;
            tv.setText("收藏");
        }
    }

    /*
     * 用户点击收藏、取消收藏
     * @param favoriteType 是否收藏
     */
    private void sendFavorableRequset(boolean favoriteType){
        // Without a logged-in member id, no request is sent and only a login reminder toast
        // appears.
        if (!TextUtils.isEmpty(UserInfo.memberId)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("resId",stayId);
            // Resource type "4" is fixed for this screen; operation "1" adds the favourite and "2"
            // removes it.
            jsonObject.addProperty("favoriteType","4");
            if (favoriteType){
                jsonObject.addProperty("operation","1");
            }else{
                jsonObject.addProperty("operation","2");
            }
            FavorableSaveModel bankCardModel = new FavorableSaveModel(URLConstant.FAVORITE_SAVE,jsonObject);
            HttpDataRequest.request(bankCardModel, handler);
            mDialog.startProgressDialog(this);
        }else{
            ToastUtil.show(this, getResources().getString(R.string.login_reminder));
        }
    }

    @Override
    public void handleCallBack(Message msg) {
        BaseModel baseModel = null;
        // Any other kind of message object leaves baseModel null, which skips every branch below.
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        // The dialog is closed for detail and favourite replies whatever msg.what is, so a failed
        // request still clears it.
        if (baseModel instanceof PublishAccommodationDetailModel) {
            if(mDialog != null && mDialog.isShowing()){
                mDialog.stopProgressDialog();
            }
        }
        if (baseModel instanceof FavorableSaveModel) {
            if(mDialog != null && mDialog.isShowing()){
                mDialog.stopProgressDialog();
            }
        }
        // Only what 0 is handled as success; other codes do nothing beyond closing the dialog.
        switch (msg.what) {
            case 0:
                if (baseModel != null) {
                    if (baseModel instanceof FavorableSaveModel) {
                        isFavoritesOperate = Boolean.TRUE;
                        FavorableSaveModel favorableSaveModel = (FavorableSaveModel)baseModel;
                        // The result is the operation code sent back by the server; passing it to
                        // setCollect makes "1" show saved and "2" unsaved, keeping isCollect in
                        // step with the server.
                        String operation = (String) favorableSaveModel.getResult();
                        setCollect(myCollect,operation);
                        if ("1".equals(operation)) {
                            ToastUtil.show(this, getResources().getString(R.string.shoucang_succeed));
                        }else if ("2".equals(operation)){
                            ToastUtil.show(this, getResources().getString(R.string.cancel_shoucang));
                        }
                    }else if (baseModel instanceof PublishAccommodationDetailModel){
                        // The detail bean is kept in the field and rendered at once.
                        mAccommDetail = (PublishAccommodationDetailBean) baseModel.getResult();
                        setViewData(mAccommDetail);
                    }else if (baseModel instanceof PropertyBindTelMode){//绑定手机号
                        PropertyBindTelMode mode = (PropertyBindTelMode) baseModel;
                        // Only stored; the number is used when the contact view is tapped.
                        phone = mode.getMoblie();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Map and address-arrow taps open the same nearby-search screen with the listing's
            // coordinates and its displayed address.
            case R.id.accommodation_details_map:
                MobclickAgent.onEvent(mContext,EventId.HOUSE_DETAIL_MAP_CLICK);
                Intent intent = new Intent(mContext, PoiAroundSearchActivity.class);
                intent.putExtra("latitude",latitude);
                intent.putExtra("longitude",longitude);
                intent.putExtra("address",tvAddress.getText().toString());
                startActivity(intent);
                break;
            case R.id.real_estate_bt_collect:
                MobclickAgent.onEvent(mContext,EventId.HOUSE_DETAIL_COLLECTION_CLICK);
                // isCollect picks the opposite operation: a saved listing sends remove, an unsaved
                // one sends add.
                if (isCollect){
                    sendFavorableRequset(false);
                }else {
                    sendFavorableRequset(true);
                }
                break;
            case R.id.real_estate_tv_contactPhone:
                MobclickAgent.onEvent(mContext,EventId.HOUSE_DETAIL_PHONE_CLICK);
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentPhone);
                break;

            case R.id.accommodation_details_tv_address_goto:
                MobclickAgent.onEvent(mContext,EventId.HOUSE_DETAIL_MAP_CLICK);
                Intent intentMap = new Intent(mContext, PoiAroundSearchActivity.class);
                intentMap.putExtra("latitude",latitude);
                intentMap.putExtra("longitude",longitude);
                intentMap.putExtra("address",tvAddress.getText().toString());
                startActivity(intentMap);
                break;
            case R.id.real_estate_detail_bt_left:
                // Notifies listeners that favourites changed before closing the page.
                if (isFavoritesOperate){
                    EventBus.getDefault().post(new EventBusBean("event_fromfavorites"));
                }
                finish();
                break;
            default:break;
        }
    }

    /**
     * 初始化地图
     */
    private void initMapView(Bundle savedInstanceState) {
        // The MapView needs the saved state passed to its own onCreate before getMap is used.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        if (aMap == null) {
            aMap = mapView.getMap();
        }
    }

    /**
     * 显示标注点
     */
    private void drawMarkerPoint(LatLng latLng) {
        // Registered here so marker taps and info windows use this activity's overrides.
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);// 必须设置

        // An anchor of 0.5, 0.5 centres the icon on the coordinate; the title is the address text
        // that render puts in the info window.
        marker2 = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.point4)))
                .position(latLng).title(tvAddress.getText().toString()));

        // 显示缩放和比例尺控件
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(Boolean.TRUE);
        mUiSettings.setScaleControlsEnabled(Boolean.TRUE);

        // 设置缩放级别
        CameraPosition cameraPosition = new CameraPosition(latLng,
                15, 0, 0);

        // The camera is centred on the listing at zoom 15 with no tilt and no bearing.
        CameraUpdate mCameraUpdate = CameraUpdateFactory
                .newCameraPosition(cameraPosition);

        aMap.moveCamera(mCameraUpdate);

        // Opens the custom window from getInfoWindow without waiting for a tap.
        marker2.showInfoWindow();// 设置默认显示一个infowinfow
    }

    /**
     * 必须重写以下方法
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map view follows the activity lifecycle; each override calls super
        // first.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logged on every start, including returns from the dialer or the search screen.
        MobclickAgent.onEvent(this,EventId.HOUSE_DETAIL_PAGE_UV);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs on every key press, not only Back; the default handling that follows finishes the
        // activity for Back.
        if (isFavoritesOperate){
            EventBus.getDefault().post(new EventBusBean("event_fromfavorites"));
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public boolean onMarkerClick(Marker arg0) {
        // Returning true consumes the marker tap, so the map's default reaction is skipped.
        return true;
    }

    @Override
    public View getInfoContents(Marker arg0) {
        // Returns null, since the whole window is built in getInfoWindow.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflated with a null parent because the map hosts this view, not a view tree of this
        // activity.
        View infoWindow = getLayoutInflater().inflate(
                R.layout.custom_info_window, null);

        render(marker, infoWindow);
        return infoWindow;
    }

    /**
     * 自定义infowinfow窗口
     */
    public void render(Marker marker, View view) {
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.title));
        // A null title shows an empty line.
        if (title != null) {
            SpannableString titleText = new SpannableString(title);
            titleText.setSpan(null, 0, titleText.length(), 0);
            titleUi.setText(titleText);

        } else {
            titleUi.setText("");
        }
        // drawMarkerPoint sets no snippet, so for this marker the snippet view is hidden.
        String snippet = marker.getSnippet();
        TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));


        if (!TextUtils.isEmpty(snippet)) {
            SpannableString snippetText = new SpannableString(snippet);
            snippetText.setSpan(null, 0, snippetText.length(), 0);
            snippetUi.setText(snippetText);
        } else {
            snippetUi.setVisibility(View.GONE);
        }
    }
}
