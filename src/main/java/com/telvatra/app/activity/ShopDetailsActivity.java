/*
 * Shows one shop listing. It reads a shopId from the launching intent and sends two server
 * requests, one for the listing detail and one for the contact phone; their replies come back
 * through handleCallBack. The detail reply fills the views, builds the photo banner and places a
 * marker on the embedded 2D map. The favorite button sends a third request that adds or removes
 * the shop, tracked by isCollect; any successful reply sets isFavoritesOperate, so leaving the
 * page posts an EventBus event. The MapView is forwarded the activity lifecycle calls, and aMap
 * must be set before the detail reply is drawn.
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
import android.widget.Button;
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
import com.telvatra.app.adapter.ViewPagerBannerDetailAdapter;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.EventBusBean;
import com.telvatra.app.bean.GetShopInfoModel;
import com.telvatra.app.bean.PublishShopDetailBean;
import com.telvatra.app.model.FavorableSaveModel;
import com.telvatra.app.model.PropertyBindTelMode;
import com.telvatra.app.util.StringUtil;
import com.telvatra.app.util.SystemUtil;
import com.telvatra.app.view.FlowLayout;
import com.telvatra.app.view.LoadingDataDialog;
import com.telvatra.app.view.TagAdapter;
import com.telvatra.app.view.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 商铺
 */

public class ShopDetailsActivity extends BaseActivity implements View.OnClickListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener {

    private Context mContext;
    private Button btLeftBack;
    private Button myCollect;
    private TextView tvTitle;

    /**
     * Holds the last detail result assigned in handleCallBack before setViewData renders it.
     */
    private PublishShopDetailBean mShopDetailsBean;
    private AutoScrollViewPager autoViewPager;
    private PageIndicator mIndicator;
    private ViewPagerBannerDetailAdapter viewPagerAdapter;
    private MapView mapView;
    private ScrollView mScrollView;

    private TextView tvAccommTitle;// 标题
    private ImageView ivRental;
    private TagFlowLayout mFlowLayout;
    private TextView tvTotalPrices;
    private TextView tvTotalPricesSymbol;
    private TextView tvTransferfee;
    private TextView tvUnitPrice; // 每平米价格
    private TextView tvUpdateTime;
    private ImageView ivAddressGoto;
    private TextView tvPropertyfee;
    private TextView tvRentway;
    private TextView tvBuiltArea;
    private TextView tvFloor;
    private TextView tvAddress;// 地址
    private TextView tvCtype;
    private TextView tvDecorate;
    private TextView tvCzone;
    private TextView tvRemark;
    private TextView tvContactname;
    private TextView tvContactPhone;

    private LinearLayout llFitrunTag;
    private LinearLayout llRentway;

    private AMap aMap;
    /**
     * The single marker added by drawMarkerPoint; its title is the address text, which render
     * shows in the info window.
     */
    private Marker marker2;

    private LoadingDataDialog mDialog; // 自定義progressDialog
    /**
     * Set true on any successful favorite reply and never reset here; onClick (back) and onKeyDown
     * read it to decide whether to post the event.
     */
    private boolean isFavoritesOperate = false;// 是否进行过收藏操作

    /**
     * Taken from the "shopId" extra; sent as "shopId" in both detail requests and as "resId" in
     * the favorite request.
     */
    private String shopId;
    /**
     * Stays empty until the bind-tel reply arrives, so an early tap on the phone view dials a bare
     * "tel:" URI.
     */
    private String phone = "";
    // 租售类型
    private String type;
    // 判断是否收藏
    private boolean isCollect = Boolean.FALSE;
    //纬度
    private double latitude;
    //经度
    private double longitude;
    /**
     * Not looked up in initView, so it stays null in the code shown.
     */
    private TextView tvBuildingareaText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initView, because every findViewById there needs the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details);

        mContext = this;
        shopId = getIntent().getStringExtra("shopId");
        // Starting value from the "rental" extra; getValue gives "" when the extra is absent, and
        // setViewData replaces it with the server's value.
        type = getValue("rental");

        mDialog = new LoadingDataDialog();

        // Views must be bound before setListener attaches listeners to them.
        initView();
        setListener();

        // initData sends the requests before initMapView obtains aMap, so drawMarkerPoint works
        // only if the detail reply is handled after onCreate returns.
        initData();
        initMapView(savedInstanceState);

    }

    /**
     * 初始化view
     */
    private void initView() {
        btLeftBack = (Button) findViewById(R.id.real_estate_detail_bt_left);
        tvTitle = (TextView) findViewById(R.id.real_estate_detail_tv_title);
        mIndicator = (PageIndicator) findViewById(R.id.accommodation_details_indicator);
        autoViewPager = (AutoScrollViewPager) findViewById(R.id.accommodation_details_vp_pic);
        mScrollView = (ScrollView) findViewById(R.id.accommodation_details_scrollView);
        tvAccommTitle = (TextView) findViewById(R.id.accommodation_details_tv_title);
        ivRental = (ImageView) findViewById(R.id.accommodation_details_img_rental);

        mFlowLayout = (TagFlowLayout) findViewById(R.id.accommodation_details_ll_tag);
        tvTotalPrices = (TextView) findViewById(R.id.shop_details_tv_total_prices);
        tvTotalPricesSymbol = (TextView) findViewById(R.id.shop_details_tv_total_prices_symbol);
        tvTransferfee = (TextView) findViewById(R.id.shop_details_tv_transferfee);
        tvUnitPrice = (TextView) findViewById(R.id.shop_details_tv_unit_price);
        tvUpdateTime = (TextView) findViewById(R.id.shop_details_tv_update_time);
        ivAddressGoto = (ImageView) findViewById(R.id.shop_details_iv_address_goto);
        tvPropertyfee = (TextView) findViewById(R.id.shop_details_tv_propertyfee);
        tvRentway = (TextView) findViewById(R.id.shop_details_tv_rentway);
        tvBuiltArea = (TextView) findViewById(R.id.shop_details_tv_built_area);
        tvFloor = (TextView) findViewById(R.id.shop_details_tv_floor);
        tvAddress = (TextView) findViewById(R.id.shop_details_tv_address);
        tvCtype = (TextView) findViewById(R.id.shop_details_tv_ctype);
        tvDecorate = (TextView) findViewById(R.id.shop_details_tv_decorate);
        tvCzone = (TextView) findViewById(R.id.shop_details_tv_czone);
        tvRemark = (TextView) findViewById(R.id.shop_details_tv_remark);
        llFitrunTag = (LinearLayout) findViewById(R.id.shop_details_ll_fitrun_tag);
        llRentway = (LinearLayout) findViewById(R.id.shop_details_ll_rentway);
        mapView = (MapView) findViewById(R.id.shop_details_map);

        myCollect = (Button) findViewById(R.id.real_estate_bt_collect);
        tvContactname = (TextView) findViewById(R.id.real_estate_tv_contactname);
        tvContactPhone = (TextView) findViewById(R.id.real_estate_tv_contactPhone);

    }


    private void initData() {
        // Sets the header title, then sends the detail and phone requests; only the detail request
        // opens the loading dialog.
        tvTitle.setText(mContext.getString(R.string.shop_detail));
        requestDetail();

        requestForMoblie();
    }

    private void requestDetail() {
        JsonObject jsonObject = new JsonObject();
        // Request body is {"shopId": shopId}; replies are routed to handleCallBack by model type.
        jsonObject.addProperty("shopId", shopId);
        GetShopInfoModel taskNumModel = new GetShopInfoModel(URLConstant.SHOP_GETSHOP_INFO, jsonObject);
        HttpDataRequest.request(taskNumModel, handler);
        // The dialog is opened after the request is sent and closed in handleCallBack when a
        // GetShopInfoModel reply arrives, whatever msg.what is.
        mDialog.startProgressDialog(this);
    }

    /**
     * 经纪人电话信息
     */
    private void requestForMoblie() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shopId", shopId);
        PropertyBindTelMode model = new PropertyBindTelMode(URLConstant.SHOP_BINDTEL, jsonObject);
        // No dialog here, so handleCallBack closes nothing for PropertyBindTelMode replies.
        HttpDataRequest.request(model, handler);
    }

    private void setListener() {
        // All five views go through onClick. The map view and the address icon share one branch
        // there.
        btLeftBack.setOnClickListener(this);
        myCollect.setOnClickListener(this);

        ivAddressGoto.setOnClickListener(this);
        tvContactPhone.setOnClickListener(this);
        mapView.setOnClickListener(this);

    }


    private String getValue(String type) {
        Intent intent = getIntent();
        // Returns "" rather than null for a missing extra, so chooseType gets a non-null string
        // until the server value arrives.
        if (intent.hasExtra(type)) {
            return intent.getStringExtra(type);
        } else {
            return "";
        }
    }

    /**
     * 接口获取填充数据
     */
    private void setViewData(PublishShopDetailBean bean) {
        // A null result leaves every view as laid out.
        if (bean != null) {
            type = bean.getRental();

            // Only when both total and unit price are "面议" are the symbol and unit price blanked.
            // If only one is, the raw strings are shown: total "面议" with price "80" still gives
            // "(80" + symbol + ")".
            if ("面议".equals(bean.getTotalPrice()) && "面议".equals(bean.getPrice())){
                tvTotalPrices.setText("面议");
                tvTotalPricesSymbol.setText("");
                tvUnitPrice.setText("");
            }else {
                tvTotalPrices.setText(bean.getTotalPrice());
                tvTotalPricesSymbol.setText(bean.getTotalSymbol());
                // Unit price is price and symbol joined inside parentheses, e.g. "80" and a symbol
                // S give "(80S)".
                tvUnitPrice.setText("(" + bean.getPrice() + bean.getSymbol() + ")");
            }

            //根据租售类型设置标识、租售方式和转让费
            chooseType(bean,type);

            type = bean.getRental();

            // Title is shown as received; getRental was already copied into type, so chooseType
            // below sees the server value.
            tvAccommTitle.setText(bean.getTitle());
            chooseType(bean,type);

            tvUpdateTime.setText(bean.getUpdateTimeStr());
            // Area has the area_symbol string resource appended.
            tvBuiltArea.setText(bean.getArea() + mContext.getResources().getString(R.string.area_symbol));

            // An empty or null floor shows "无"; otherwise "层" is appended, e.g. "3" gives "3层".
            if (TextUtils.isEmpty(bean.getFloorDsp())){
                tvFloor.setText("无");
            }else {
                tvFloor.setText(bean.getFloorDsp() + "层");
            }

            tvDecorate.setText(StringUtil.setTextString(bean.getDecorateDsp()));
            tvAddress.setText(StringUtil.removeSpace(bean.getLocation()));
            tvCtype.setText(bean.getShopCtgyName());
            tvCzone.setText(bean.getCzoneName());
            tvRemark.setText(bean.getRemark());

            // The contact name is prefixed with a fixed label; a null contact shows as the text
            // "null".
            tvContactname.setText("联系人：" + bean.getContact());
            // An empty or null fee shows "无"; otherwise the propertyfee_symbol resource is
            // appended.
            if (!TextUtils.isEmpty(bean.getEstatePrice())){
                tvPropertyfee.setText(bean.getEstatePrice() + mContext.getResources().getString(R.string.propertyfee_symbol));
            }else {
                tvPropertyfee.setText("无");
            }

            dispayPropertyTag(bean.getFlagDsp());

            // Recommended-flow tags are split by StringUtil and rendered into llFitrunTag with the
            // facility item layout; the trailing 3 is passed to SystemUtil.displayTags unchanged.
            SystemUtil.displayTags(mContext, StringUtil.stringsToArray(bean.getRecommendFlowDsp()), llFitrunTag, R.layout.item_accommodation_deatil_facility, 3);

            // isFavorite "1" marks the button as favorited and sets isCollect; any other value
            // clears it.
            setCollect(myCollect, bean.getIsFavorite());
            // The y coordinate is used as latitude and x as longitude; these fields feed the
            // map-search intent in onClick.
            latitude = StringUtil.stringToDouble(bean.getyCoordinate());
            longitude = StringUtil.stringToDouble(bean.getxCoordinate());

            LatLng latLng = new LatLng(StringUtil.stringToDouble(bean.getyCoordinate()), StringUtil.stringToDouble(bean.getxCoordinate()));
            // Needs aMap from initMapView. tvAddress was set above, so the marker title carries
            // the address.
            drawMarkerPoint(latLng);
            // Without picture URLs the banner shows the default picture as its background and no
            // adapter is set.
            if (bean.getPicUrls() != null){
                initViewPager(StringUtil.getUrlList(bean.getPicUrls()));
            }else {
                autoViewPager.setBackgroundResource(R.mipmap.icon_default_pic);
            }
        }
    }

    /**
     * 显示房源标签
     * @param flagDsp
     */
    private void dispayPropertyTag(String flagDsp) {
        // When StringUtil returns null for the flags string, no adapter is set and the flow layout
        // stays empty.
        if(StringUtil.stringsToArray(flagDsp)!=null){
            mFlowLayout.setAdapter(new TagAdapter<String>(StringUtil.stringsToArray(flagDsp)) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflated against mFlowLayout for its layout params but not attached, because
                    // TagFlowLayout adds the returned view itself.
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_accommodation_deatil_tags, mFlowLayout, false);
                    tv.setBackgroundResource(R.drawable.real_estate_shop_bg);
                    tv.setTextColor(mContext.getResources().getColor(R.color.homeshop_theme_color));
                    tv.setText(s);
                    return tv;
                }
            });
        }
    }

    /**
     * 根据租售类型设置标识、租售方式和转让费
     */
    private void chooseType(PublishShopDetailBean bean, String type){
        // "1" is rent: rent badge and payment row shown. "2" is sale: payment row hidden. Any
        // other value, including "", takes the transfer branch. Only that branch shows the
        // transfer fee, and the other two never hide it.
        if("1".equals(type)){
            ivRental.setImageResource(R.mipmap.ic_property_rent);
            llRentway.setVisibility(View.VISIBLE);
            tvRentway.setText(bean.getPayTypeDsp());
        } else if("2".equals(type)){
            ivRental.setImageResource(R.mipmap.ic_property_sell);
            llRentway.setVisibility(View.GONE);
        } else {
            ivRental.setImageResource(R.mipmap.ic_property_transfer);
            llRentway.setVisibility(View.VISIBLE);
            tvRentway.setText(bean.getPayTypeDsp());
            tvTransferfee.setVisibility(View.VISIBLE);
            // Empty and "面议" both give the negotiable label; otherwise the amount gets "万元", e.g.
            // "12" gives "转让费:12万元".
            if(TextUtils.isEmpty(bean.getTransferAmount())){
                tvTransferfee.setText("转让费:面议");
            }else if("面议".equals(bean.getTransferAmount())){
                tvTransferfee.setText("转让费:面议");
            }else {
                tvTransferfee.setText("转让费:" + bean.getTransferAmount() + "万元");
            }
        }
    }

    /**
     * 绘制图层上的点
     */
    private void drawMarkerPoint(LatLng latLng){
        // Anchor (0.5, 0.5) centers the icon on the point; the title is read from tvAddress, so
        // setViewData must set the address first.
        marker2 = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.point4))).position(latLng).title(tvAddress.getText().toString()));
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(Boolean.TRUE);
        mUiSettings.setScaleControlsEnabled(true);
        //定位到当前地点
        CameraPosition cameraPosition = new CameraPosition(latLng, 15, 0, 0);
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        aMap.moveCamera(mCameraUpdate);

        aMap.setOnMarkerClickListener(this);
        // The adapter must be registered before showInfoWindow, or the default window would be
        // drawn instead of custom_info_window.
        aMap.setInfoWindowAdapter(this);
        marker2.showInfoWindow();

    }


    /**
     * 收藏请求
     */
    private void sendFavorableRequset(boolean favorable) {
        // Only sent when UserInfo.memberId is non-empty; otherwise a login reminder toast is shown
        // and nothing is sent.
        if(!TextUtils.isEmpty(UserInfo.memberId)){
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("resId", shopId);
            // favoriteType "1" is sent for shops; operation "1" adds the favorite and "2" removes
            // it.
            jsonObject.addProperty("favoriteType", "1");

            if (favorable){
                jsonObject.addProperty("operation", "1");
            }else {
                jsonObject.addProperty("operation", "2");
            }
            FavorableSaveModel bankCardModel = new FavorableSaveModel(URLConstant.FAVORITE_SAVE, jsonObject);
            HttpDataRequest.request(bankCardModel, handler);
            // Closed in handleCallBack when the FavorableSaveModel reply arrives.
            mDialog.startProgressDialog(this);
        }else {
            ToastUtil.show(this,getResources().getString(R.string.login_reminder));
        }
    }

    /**
     * 设置收藏状态
     *
     * @param shoucan
     */
    private void setCollect(Button tv, String shoucan) {
        // Only the exact string "1" counts as favorited; null or any other value shows the plain
        // icon and the "收藏" label.
        if("1".equals(shoucan)){
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_shoucang_select_xhdpi);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size first or the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, drawable, null, null);
            isCollect = Boolean.TRUE;
            tv.setText("已收藏");
        }else {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_shoucang_nomal_xhdpi);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, drawable, null, null);
            isCollect = Boolean.FALSE;
            tv.setText("收藏");
        }

    }

    /**
     * 图片轮播 和 小圆点的 指示器
     *
     * @param urlLists 网络图片
     */
    private void initViewPager(List<String> urlLists) {
        // Builds the banner from the URL list, auto-scrolls every 3000 ms from page 0, then binds
        // the dot indicator to the pager that now has its adapter.
        viewPagerAdapter = new ViewPagerBannerDetailAdapter(mContext, urlLists);
        autoViewPager.setAdapter(viewPagerAdapter);
        autoViewPager.setInterval(3000);
        autoViewPager.startAutoScroll();
        autoViewPager.setCurrentItem(0);
        mIndicator.setViewPager(autoViewPager);

    }

    @Override
    public void handleCallBack(Message msg) {


        // A missing or non-BaseModel msg.obj leaves baseModel null, so no dialog is closed and no
        // branch below runs.
        BaseModel baseModel = null;
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }

        // The dialog is closed for detail and favorite replies whether they succeeded or not; only
        // msg.what 0 is treated as success below.
        if (baseModel instanceof GetShopInfoModel) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.stopProgressDialog();
            }
        }

        if (baseModel instanceof FavorableSaveModel) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.stopProgressDialog();
            }
        }
        switch (msg.what) {
            case 0:
                if (baseModel != null) {
                    if (baseModel instanceof GetShopInfoModel) {//商铺详情
                        mShopDetailsBean = (PublishShopDetailBean) baseModel.getResult();
                        setViewData(mShopDetailsBean);
                    } else if (baseModel instanceof FavorableSaveModel) {//处理收藏
                        // Any successful favorite reply marks the page as changed, even if the
                        // returned operation matches neither case below.
                        isFavoritesOperate = Boolean.TRUE;
                        FavorableSaveModel favorableSaveModel = (FavorableSaveModel) baseModel;
                        // The result is read as the operation code: "1" goes to setCollect and
                        // marks the shop favorited, and "2" is not "1", so it clears it.
                        String operation = (String) favorableSaveModel.getResult();

                        if ("1".equals(operation)) { //1 收藏
                            ToastUtil.show(this, getResources().getString(R.string.shoucang_succeed));
                            setCollect(myCollect, operation);
                        } else if ("2".equals(operation)) {//2 取消收藏
                            ToastUtil.show(this, getResources().getString(R.string.cancel_shoucang));
                            setCollect(myCollect, operation);
                        }
                    } else if (baseModel instanceof PropertyBindTelMode) { //联系电话
                        PropertyBindTelMode mode = (PropertyBindTelMode) baseModel;
                        // Stored for the dial intent built in onClick.
                        phone = mode.getMoblie();
                    }
                }

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.real_estate_detail_bt_left://返回
                // The event is posted only after a successful favorite change, and is sent before
                // finish().
                if (isFavoritesOperate){
                    EventBus.getDefault().post(new EventBusBean("event_fromfavorites"));
                }
                finish();
                break;

            case R.id.real_estate_bt_collect://收藏
                MobclickAgent.onEvent(mContext, EventId.SHOPS_DETAIL_COLLECTION_CLICK);
                // Sends the opposite of the current state: a removal when isCollect is true, an
                // add when false.
                if (isCollect) {
                    sendFavorableRequset(Boolean.FALSE);
                } else {
                    sendFavorableRequset(Boolean.TRUE);
                }
                break;

            case R.id.real_estate_tv_contactPhone:// 立即咨询
                MobclickAgent.onEvent(mContext, EventId.SHOPS_DETAIL_PHONE_CLICK);
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            case R.id.shop_details_iv_address_goto: // 去地图
            // Falls through, so the address icon and the map view both open the POI search screen.
            // The coordinates are 0.0 until the detail reply has been handled.
            case R.id.shop_details_map:
                MobclickAgent.onEvent(mContext, EventId.SHOPS_DETAIL_MAP_CLICK);
                intent = new Intent(mContext, PoiAroundSearchActivity.class);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("address", tvAddress.getText().toString());
                startActivity(intent);

                break;
        }

    }


    /**
     * 初始化AMap对象
     */
    private void initMapView(Bundle savedInstanceState) {
        // The MapView has to get onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        if (aMap == null) {
            aMap = mapView.getMap();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the marker click to the map's default handling.
        return false;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The custom layout is inflated on each call and filled by render, then returned as the
        // whole info window.
        View infoWindow = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        render(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * A null title gives an empty title view; a null or empty snippet hides the snippet view. The
     * marker here sets no snippet, so the snippet view is hidden.
     */
    public void render(Marker marker, View view) {
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.title));
        if (title != null) {
            SpannableString titleText = new SpannableString(title);
            titleText.setSpan(0, 0, titleText.length(), 0);
            titleUi.setText(titleText);
        } else {
            titleUi.setText("");
        }
        String snippet = marker.getSnippet();
        TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
        if (!TextUtils.isEmpty(snippet)) {
            SpannableString snippetText = new SpannableString(snippet);
            snippetText.setSpan(0, 0, snippetText.length(), 0);
            snippetUi.setText(snippetText);
        } else {
            snippetUi.setVisibility(View.GONE);
        }
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle call is passed to the MapView so it can resume, pause, save and release
        // its map state with the activity.
        mapView.onResume();

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logged on every onStart, so coming back to this page from another screen records the
        // event again.
        MobclickAgent.onEvent(this, EventId.SHOPS_DETAIL_PAGE_UV);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Runs for any key, not only back; the event is posted before the default handling, which
        // finishes the activity on back.
        if (isFavoritesOperate){
            EventBus.getDefault().post(new EventBusBean("event_fromfavorites"));
        }
        return super.onKeyDown(keyCode, event);
    }



}
