/*
 * Shows one warehouse listing. onCreate reads the listing id and deal type, binds views and
 * listeners, sends a detail request and a contact-phone request, and then sets up the map. Replies
 * come back through handleCallBack, which either fills the page through setViewData (prices, tags,
 * facilities, photo carousel and a map marker) or stores the phone number. The favourite button
 * sends a toggle request whose reply updates isCollect and isFavoritesOperate, and while that flag
 * is set, leaving the page posts an EventBus refresh event. The MapView works because each
 * activity lifecycle call is forwarded to it, and its marker's info window is drawn from a custom
 * layout.
 */
package com.telvatra.app.activity;

import android.app.Activity;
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
import com.telvatra.app.bean.PublishWarehouseDetailBean;
import com.telvatra.app.model.FavorableSaveModel;
import com.telvatra.app.model.PropertyBindTelMode;
import com.telvatra.app.model.PublishWarehouseDetailModel;
import com.telvatra.app.util.StringUtil;
import com.telvatra.app.util.SystemUtil;
import com.telvatra.app.view.FlowLayout;
import com.telvatra.app.view.LoadingDataDialog;
import com.telvatra.app.view.TagAdapter;
import com.telvatra.app.view.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 仓库详情
 */
public class WarehouseDetailsActivity extends BaseActivity implements View.OnClickListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener {

    private Activity mContext;
    private Button btLeftBack;
    private TextView tvTitle;

    private AutoScrollViewPager autoViewPager;
    private ViewPagerBannerDetailAdapter viewPagerAdapter;
    private PageIndicator mIndicator;
    private ScrollView mScrollView;
    private TextView tvAccommTitle;
    private ImageView ivRental;
    private TextView tvTotalPrices;
    private TextView tvTotalPricesSymbol;
    private TextView tvUnitPrice;
    private TextView tvUpdateTime;
    private TextView tvBuiltArea;
    private TextView tvFloor;
    private TextView tvDoorheight;
    private TextView tvAddress;
    private TextView tvDistribution;
    private TextView tvCtype;
    private TextView tvCzone;
    private TextView tvRemark;
    private LinearLayout llFirefightingsystemTag;
    private LinearLayout llCertificateTag;
    private TextView tvLoadingplatform;
    private TextView tvLiftdoor;
    private TextView tvCanopy;
    private TextView tvOpenstorage;
    private TextView tvTrusteeship;
    private TextView tvTransferfee;

    private MapView mapView;
    private AMap aMap;
    /**
     * The marker added by drawMarkerPoint. Each call adds a new marker, and this field keeps only
     * the latest one.
     */
    private Marker marker2;

    /** 地址跳转按钮 */
    private ImageView ivAddressGoto;
    /** 流式布局 */
    private TagFlowLayout mFlowLayout;
    /** 收藏按钮 */
    private Button myCollect;
    private LoadingDataDialog mDialog;

    /**
     * Result of the last successful detail reply, stored just before setViewData renders it.
     */
    private PublishWarehouseDetailBean mDetailBean;
    /**
     * Listing id read in onCreate. It is sent as warehouseId in both startup requests and as resId
     * in the favourite request.
     */
    private String warehouseId;
    /**
     * Becomes true after any favourite reply with code 0. From then on, the back button and
     * onKeyDown post a refresh event before the page is left.
     */
    private boolean isFavoritesOperate = false;
    /**
     * Deal type. It is read in onCreate and then replaced by the server's rental value in
     * setViewData. 1 means rent, 2 means sale, and anything else is treated as a transfer.
     */
    private String type;
    /** 经纬度 */
    private double latitude, longitude;
    /** 联系人电话 */
    private String phone = "";
    /** 是否收藏 */
    private boolean isCollect = false;
    /**
     * The name comes from the detail bean, but the number dialled when tvContactPhone is tapped
     * comes from the separate bind-tel reply stored in phone.
     */
    private TextView tvContactname;
    private TextView tvContactPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or Android rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_warehouse_details);
        mContext = WarehouseDetailsActivity.this;

        // Both values are read through StringUtil.getValue. The rental value is only a starting
        // point, because setViewData overwrites it with the server's value.
        warehouseId = StringUtil.getValue(mContext,"warehouseId");
        type = StringUtil.getValue(mContext,"rental");
        initView();
        setListener();
        // initData sends its requests before initMapView assigns aMap. drawMarkerPoint is reached
        // from the detail reply and uses aMap, so that reply must be handled only after
        // initMapView has run.
        initData();
        /** 初始化地图 */
        initMapView(savedInstanceState);
    }



    /**
     * Only looks views up. It must run before setListener and setViewData, which use every field
     * assigned here.
     */
    private void initView() {
        /** 顶部 */
        btLeftBack = (Button) findViewById(R.id.real_estate_detail_bt_left);
        tvTitle = (TextView) findViewById(R.id.real_estate_detail_tv_title);

        mIndicator  = (PageIndicator)findViewById(R.id.accommodation_details_indicator);
        autoViewPager  = (AutoScrollViewPager)findViewById(R.id.accommodation_details_vp_pic);

        mScrollView = (ScrollView) findViewById(R.id.accommodation_details_scrollView);

        tvAccommTitle = (TextView) findViewById(R.id.accommodation_details_tv_title);
        ivRental = (ImageView) findViewById(R.id.accommodation_details_img_rental);
        mFlowLayout = (TagFlowLayout)findViewById(R.id.accommodation_details_ll_tag);

        tvTotalPrices = (TextView) findViewById(R.id.warehouse_details_tv_total_prices);
        tvTotalPricesSymbol = (TextView) findViewById(R.id.warehouse_details_tv_total_prices_symbol);
        tvTransferfee = (TextView) findViewById(R.id.warehouse_details_tv_transferfee);
        tvUnitPrice = (TextView) findViewById(R.id.warehouse_details_tv_unit_price);
        tvUpdateTime = (TextView) findViewById(R.id.warehouse_details_tv_update_time);
        ivAddressGoto = (ImageView) findViewById(R.id.warehouse_details_iv_address_goto);

        tvBuiltArea = (TextView) findViewById(R.id.warehouse_details_tv_built_area);
        tvFloor = (TextView) findViewById(R.id.warehouse_details_tv_floorheight);
        tvDoorheight = (TextView) findViewById(R.id.warehouse_details_tv_doorheight);
        tvAddress = (TextView) findViewById(R.id.warehouse_details_tv_address);
        tvDistribution = (TextView) findViewById(R.id.warehouse_details_tv_distribution);
        tvCtype = (TextView) findViewById(R.id.warehouse_details_tv_ctype);
        tvCzone = (TextView) findViewById(R.id.warehouse_details_tv_czone);
        tvRemark = (TextView) findViewById(R.id.warehouse_details_tv_remark);

        /** 消防系统及认证 */
        llFirefightingsystemTag = (LinearLayout) findViewById(R.id.warehouse_details_ll_firefightingsystem_tag);
        llCertificateTag = (LinearLayout) findViewById(R.id.warehouse_details_ll_certificate_tag);
        tvLoadingplatform = (TextView) findViewById(R.id.warehouse_details_tv_loadingplatform);
        tvLiftdoor = (TextView) findViewById(R.id.warehouse_details_tv_liftdoor);
        tvCanopy = (TextView) findViewById(R.id.warehouse_details_tv_canopy);
        tvOpenstorage = (TextView) findViewById(R.id.warehouse_details_tv_openstorage);
        tvTrusteeship = (TextView) findViewById(R.id.warehouse_details_tv_trusteeship);

        /** 地图 */
        mapView = (MapView) findViewById(R.id.warehouse_details_map);

        myCollect = (Button)findViewById(R.id.real_estate_bt_collect);
        //联系人及电话
        tvContactname = (TextView) findViewById(R.id.real_estate_tv_contactname);
        tvContactPhone = (TextView) findViewById(R.id.real_estate_tv_contactPhone);

    }

    private void initData() {
        // The dialog is created here but shown only by sendFavorableRequset. Nothing here orders
        // the two requests below, so their replies are handled independently.
        mDialog = new LoadingDataDialog();
        tvTitle.setText(mContext.getString(R.string.warehouse_detail));

        requestForDetail();
        /** 获取联系人电话 */
        requestForMoblie();
    }

    /** 获取仓库详情 */
    private void requestForDetail() {
        // The request body holds a single warehouseId field. The reply reaches handleCallBack as a
        // PublishWarehouseDetailModel.
        JsonObject handshakeData = new JsonObject();
        handshakeData.addProperty("warehouseId", warehouseId);

        PublishWarehouseDetailModel model = new PublishWarehouseDetailModel(URLConstant.WAREHOUSE_DETAIL, handshakeData);

        HttpDataRequest.request(model, handler);
    }

    /**** 获取联系人电话 */
    private void requestForMoblie() {
        JsonObject handshakeData = new JsonObject();
        handshakeData.addProperty("warehouseId", warehouseId);
        // The reply reaches handleCallBack as a PropertyBindTelMode and only fills phone.
        PropertyBindTelMode model = new PropertyBindTelMode(URLConstant.WAREHOUSE_BINDTEL, handshakeData);
        HttpDataRequest.request(model, handler);
    }

    /**
     * 设置导览图
     *
     * @param urlList
     */
    private void initViewPager(List<String> urlList) {

        /**
         * ViewPager初始化，加载数据
         */
        viewPagerAdapter = new ViewPagerBannerDetailAdapter(mContext, urlList);
        // The adapter is set before the indicator is attached, so the pager already has pages when
        // mIndicator binds to it. Pages turn automatically every 3000 ms, starting from the first.
        autoViewPager.setAdapter(viewPagerAdapter);
        autoViewPager.setInterval(3000);
        autoViewPager.startAutoScroll();
        autoViewPager.setCurrentItem(0);
        mIndicator.setViewPager(autoViewPager);
    }

    private void setListener() {
        /*** 顶部 */
        btLeftBack.setOnClickListener(this);
        myCollect.setOnClickListener(this);
        tvContactPhone.setOnClickListener(this);
        ivAddressGoto.setOnClickListener(this);
        mapView.setOnClickListener(this);
    }


    /** 设置控件数据 */
    private void setViewData(PublishWarehouseDetailBean bean) {
        // A null bean leaves every view as laid out. In that case no marker is drawn and no
        // carousel is started.
        if(bean != null) {
            /** 仓库类型 */
            type = bean.getRental();
            tvAccommTitle.setText(bean.getTitle());

            /** 页面配置有些差异 */
            if("面议".equals(bean.getTotalPrice()) && "面议".equals(bean.getPrice())) {
                tvTotalPrices.setText("面议");
                tvTotalPricesSymbol.setText("");
                tvUnitPrice.setText("");
            }else {
                tvTotalPrices.setText(bean.getTotalPrice());
                tvTotalPricesSymbol.setText(bean.getTotalSymbol());
                // The unit price, with its symbol, is wrapped in brackets. For example, price 1.2
                // with symbol S gives (1.2S).
                tvUnitPrice.setText("(" + bean.getPrice() + bean.getSymbol() + ")");
            }

            chooseType(bean,type);

            tvUpdateTime.setText(bean.getUpdateTimeStr());

            tvBuiltArea.setText(bean.getArea() + mContext.getResources().getString(R.string.area_symbol));
            // Only the floor height is checked for empty. An empty value shows 无, and otherwise a
            // value such as 8 shows 8米.
            if(TextUtils.isEmpty(bean.getFloorHeight())) {
                tvFloor.setText("无");
            }else {
                tvFloor.setText(bean.getFloorHeight() + "米");
            }

            tvDoorheight.setText(bean.getDoorHeight() + "米");
            tvAddress.setText(StringUtil.removeSpace(bean.getLocation()));
            tvDistribution.setText(StringUtil.setTextString(bean.getDistribution()));
            tvCtype.setText(bean.getWarehouseCtgyName());
            tvCzone.setText(bean.getCzoneName());
            tvRemark.setText(bean.getRemark());
            /** 联系人 */
            tvContactname.setText("联系人："+bean.getContact());

            /** 属性标签 */
            dispayPropertyTag(bean.getFlagDsp());
            /** 消防系统 */
            SystemUtil.displayTags(mContext,StringUtil.stringsToArray(bean.getFireProtectionSystemDsp()),llFirefightingsystemTag,R.layout.item_accommodation_deatil_facility);
            /** 认证 */
            SystemUtil.displayTags(mContext,StringUtil.stringsToArray(bean.getDocumentsDsp()),llCertificateTag,R.layout.item_accommodation_deatil_facility);

            /** 是否收藏 */
            setCollect(myCollect,bean.getIsFavorite());
            /** 装卸平台 */
            displayFacility(tvLoadingplatform,bean.getHasDock());
            /** 升降门 */
            displayFacility(tvLiftdoor,bean.getHasLiftDoor());
            /** 雨棚 */
            displayFacility(tvCanopy,bean.getHasCanopy());
            /** 露天堆场 */
            displayFacility(tvOpenstorage,bean.getHasOpenAir());
            /** 托管情况（园区） */
            displayFacility(tvTrusteeship,bean.getHasTrusteeship());

            /** 地图，经纬度 */
            latitude = StringUtil.stringToDouble(bean.getyCoordinate());
            // Latitude comes from the y coordinate and longitude from the x coordinate. The same
            // strings are parsed again for the marker, so the marker and the values passed to the
            // search page agree.
            longitude = StringUtil.stringToDouble(bean.getxCoordinate());
            LatLng latLng = new LatLng(StringUtil.stringToDouble(bean.getyCoordinate()),StringUtil.stringToDouble(bean.getxCoordinate()));
            // drawMarkerPoint takes the marker title from tvAddress, so it has to run after
            // tvAddress is set above.
            drawMarkerPoint(latLng);

            /** 设置房源展示图 */
            if(bean.getPicUrls() != null) {
                // StringUtil.getUrlList turns picUrls into a list for the carousel. A null picUrls
                // shows the default picture as the pager background instead.
                initViewPager(StringUtil.getUrlList(bean.getPicUrls()));
            }else {
                autoViewPager.setBackgroundResource(R.mipmap.icon_default_pic);
            }

        }
    }

    /** 选择租售/转让 */
    private void chooseType(PublishWarehouseDetailBean bean,String type) {
        /** 出租出售模式的价格 */
        if("1".equals(type)) {
            // Type 1 shows the rent icon and type 2 the sale icon. Neither branch touches the
            // transfer fee view.
            ivRental.setImageResource(R.mipmap.ic_property_rent);

        }else if("2".equals(type)) {
            ivRental.setImageResource(R.mipmap.ic_property_sell);

        }else {
            /** 转让 */
            ivRental.setImageResource(R.mipmap.ic_property_transfer);
            // Any other type, including null, counts as a transfer. Only this branch makes the fee
            // view visible.
            tvTransferfee.setVisibility(android.view.View.VISIBLE);
            /** 转让费 */
            if(TextUtils.isEmpty(bean.getTransferAmount())) {
                // An empty amount and 面议 both display as negotiable.
                tvTransferfee.setText("转让费:面议");
            }else if("面议".equals(bean.getTransferAmount())) {
                tvTransferfee.setText("转让费:面议");
            }else {
                // Other amounts are shown in units of 万元. For example, 30 gives 转让费:30万元.
                tvTransferfee.setText("转让费:" + bean.getTransferAmount() + "万元");
            }
        }
    }

    /** 设置属性标签 */
    private void dispayPropertyTag(String flagDsp) {
        // stringsToArray is called once for the null test and again for the adapter. When it
        // returns null, the flow layout keeps whatever adapter it had.
        if(StringUtil.stringsToArray(flagDsp) != null) {
            mFlowLayout.setAdapter(new TagAdapter<String>(StringUtil.stringsToArray(flagDsp)) {
                @Override
                public android.view.View getView(FlowLayout parent, int position, String s) {

                    // Each tag is inflated against mFlowLayout without being attached. It gets
                    // layout params from the parent, and adding the view is left to the flow
                    // layout.
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_accommodation_deatil_tags,
                            mFlowLayout, false);
                    tv.setBackgroundResource(R.drawable.real_estate_warehouse_bg);
                    tv.setTextColor(mContext.getResources().getColor(R.color.homeWare_theme_color));
                    tv.setText(s);

                    return tv;
                }
            });
        }
    }

    /**
     * 判断仓库是否有装卸平台，升降门.....
     * 有无分别显示不同的图标
     */
    private void displayFacility(TextView tv,String has) {
        // Only the exact string 1 counts as present. Null, empty or any other value shows the
        // no-facility icon.
        if(!TextUtils.isEmpty(has) && "1".equals(has)) {
            Drawable drawable= getResources().getDrawable(R.mipmap.ic_peitao_xhdpi);
            // setCompoundDrawables draws a drawable within its own bounds, so the bounds are set
            // to the minimum size first. Without them the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),  drawable.getMinimumHeight());
            tv.setCompoundDrawables(drawable,null,null,null);
        }else {
            Drawable drawable= getResources().getDrawable(R.mipmap.ic_wupeitao);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),  drawable.getMinimumHeight());
            tv.setCompoundDrawables(drawable,null,null,null);
        }
    }

    /** 是否收藏 */
    private void setCollect(Button tv,String shoucan) {
        // Only 1 means saved, and null or any other value shows the unsaved state. The isCollect
        // value set here decides which operation the next button click sends.
        if("1".equals(shoucan)) {
            /** 做出相应的样式改变 */
            Drawable drawable= getResources().getDrawable(R.mipmap.ic_shoucang_select_xhdpi);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),  drawable.getMinimumHeight());
            // The icon goes in the top slot, above the button text.
            tv.setCompoundDrawables(null,drawable,null,null);
            isCollect = true;
            tv.setText("已收藏");
        }else {
            /** 做出相应的样式改变 */
            Drawable drawable= getResources().getDrawable(R.mipmap.ic_shoucang_nomal_xhdpi);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),  drawable.getMinimumHeight());
            tv.setCompoundDrawables(null,drawable,null,null);
            isCollect = false;
            tv.setText("收藏");
        }
    }

    /**
     *在指定位置添加marker
     */
    private void drawMarkerPoint(LatLng latLng) {
        // 设置marker点的样式
        marker2 = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(
                                getResources(), R.mipmap.point4)))
                .position(latLng).title(tvAddress.getText().toString()));

        // 对地图的设置
        UiSettings mUiSettings = aMap.getUiSettings();
        // 显示地图的放大缩小按钮
        mUiSettings.setZoomControlsEnabled(true);
        // Enables the zoom buttons and the scale bar on the map.
        mUiSettings.setScaleControlsEnabled(true);

        // Centres the camera on the marker at zoom 15, with no tilt and no rotation.
        CameraPosition cameraPosition = new CameraPosition(latLng, 15f, 0, 0);
        CameraUpdate mCameraUpdate = CameraUpdateFactory
                .newCameraPosition(cameraPosition);

        aMap.moveCamera(mCameraUpdate);
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);

        // Opening the window goes through getInfoWindow below, which renders the address title in
        // the custom layout.
        marker2.showInfoWindow();
    }

    /**** 收藏与取消收藏操作 */
    private void sendFavorableRequset(boolean favorable) {
        // A non-empty UserInfo.memberId is the only login test. Without it, a reminder toast is
        // shown and no request is sent.
        if(!TextUtils.isEmpty(UserInfo.memberId)) {
            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("resId", warehouseId);
            // favoriteType is fixed at 2 on this page. Operation 1 adds and 2 removes, and
            // handleCallBack reads the reply's result with the same codes.
            jsonObject.addProperty("favoriteType", "2");
            if(favorable) {
                jsonObject.addProperty("operation", "1");
            }else {
                jsonObject.addProperty("operation", "2");
            }

            FavorableSaveModel bankCardModel = new FavorableSaveModel(URLConstant.FAVORITE_SAVE, jsonObject);
            HttpDataRequest.request(bankCardModel, handler);
            // The dialog opens after the request is queued. handleCallBack closes it when the
            // FavorableSaveModel reply arrives.
            mDialog.startProgressDialog(this);
        } else {
            ToastUtil.show(mContext, getResources().getString(R.string.login_reminder));
        }
    }

    @Override
    public void handleCallBack(Message msg) {
        // If msg.obj is not a BaseModel, baseModel stays null, and the switch below then does
        // nothing.
        BaseModel baseModel = null;

        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }

        // Detail and favourite replies close the dialog when it is showing, but a phone reply
        // never does.
        if(baseModel instanceof PublishWarehouseDetailModel && mDialog != null && mDialog.isShowing()) {
            mDialog.stopProgressDialog();
        }

        if(baseModel instanceof FavorableSaveModel && mDialog != null && mDialog.isShowing()) {
            mDialog.stopProgressDialog();
        }

        // Only code 0 is handled. Any other code does nothing, so a failed favourite request
        // leaves isCollect and the button unchanged.
        switch (msg.what) {
            case 0:
                if (baseModel != null) {
                    if(baseModel instanceof FavorableSaveModel) {
                        isFavoritesOperate = true;
                        FavorableSaveModel favorableSaveModel = (FavorableSaveModel) baseModel;
                        // The result is cast to String and treated as the new state. 1 shows saved
                        // with a success toast, and 2 shows unsaved with a cancel toast. Any other
                        // value resets the button to unsaved without a toast.
                        String operation = (String) favorableSaveModel.getResult();
                        setCollect(myCollect,operation);
                        if("1".equals(operation)) {
                            ToastUtil.show(mContext, getResources().getString(R.string.shoucang_succeed));
                        }else if("2".equals(operation)){
                            ToastUtil.show(mContext, getResources().getString(R.string.cancel_shoucang));
                        }

                    } else if(baseModel instanceof PublishWarehouseDetailModel) {
                        mDetailBean = (PublishWarehouseDetailBean) baseModel.getResult();
                        /** 设置控件数据 */
                        setViewData(mDetailBean);

                    } else if(baseModel instanceof PropertyBindTelMode) {
                        PropertyBindTelMode mode = (PropertyBindTelMode) baseModel;
                        // Stored for the dial button. Until this reply arrives, phone stays empty.
                        phone = mode.getMoblie();

                    }
                }

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /** 收藏 */
            case R.id.real_estate_bt_collect:
                // The analytics event is logged on every click, whether the user is logged in or
                // not.
                MobclickAgent.onEvent(mContext, EventId.WAREHOUSE_DETAIL_COLLECTION_CLICK);
                // The current isCollect picks the opposite operation, so each successful reply
                // toggles the state.
                if(isCollect) {
                    /** 取消收藏操作 */
                    sendFavorableRequset(false);
                }else {
                    /** 收藏操作 */
                    sendFavorableRequset(true);
                }
                break;
            /** 联系方式 */
            case R.id.real_estate_tv_contactPhone:

                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call. Before the bind-tel reply, the URI is just tel: with no number.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                MobclickAgent.onEvent(mContext, EventId.WAREHOUSE_DETAIL_PHONE_CLICK);
                break;
            /** 跳转到周边搜索页，传入仓库位置 */
            case R.id.warehouse_details_iv_address_goto:
            case R.id.warehouse_details_map:
                MobclickAgent.onEvent(mContext, EventId.WAREHOUSE_DETAIL_MAP_CLICK);
                // The stored coordinates and the shown address are passed to
                // PoiAroundSearchActivity. Before a detail reply, both coordinates are 0.0 and the
                // address is whatever tvAddress shows.
                Intent intent2 = new Intent(mContext, PoiAroundSearchActivity.class);
                intent2.putExtra("latitude", latitude);
                intent2.putExtra("longitude", longitude);
                intent2.putExtra("address", tvAddress.getText().toString());
                startActivity(intent2);
                break;
            case R.id.real_estate_detail_bt_left:
                /**
                 * 给收藏界面发送刷新通知
                 */
                if(isFavoritesOperate) {
                    // The event is posted only after a successful favourite reply, so simply
                    // viewing the page never triggers it.
                    EventBus.getDefault().post(new EventBusBean("event_fromfavorites"));
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click to the map's default marker handling.
        return false;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null here, because getInfoWindow below always supplies the whole window.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is inflated on each call, and render fills it from the marker's title and
        // snippet.
        View infoWindow = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        render(marker, infoWindow);
        return infoWindow;
    }

    public void render(Marker marker, View view) {

        // A null title clears the text. The marker added on this page always uses the address as
        // its title.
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
        // drawMarkerPoint sets no snippet, so for that marker this view is hidden.
        if (TextUtils.isEmpty(snippet)) {
            snippetUi.setVisibility(View.GONE);
        } else {
            SpannableString snippetText = new SpannableString(snippet);
            snippetText.setSpan(0, 0, snippetText.length(), 0);
            snippetUi.setText(snippetText);
        }
    }

    // 初始化地图
    private void initMapView(Bundle savedInstanceState) {

        // mapView.onCreate must run before getMap. The null check keeps an already obtained map
        // object.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView depends on each activity lifecycle call being forwarded to it. This method and
        // the three that follow do that.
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
        // Saves the map state into the bundle, and onCreate later hands that bundle back through
        // initMapView.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the map release its resources when the activity is destroyed.
        mapView.onDestroy();
    }

    /**友盟统计*/
    @Override
    protected void onStart() {
        super.onStart();
        // Logged on every onStart, so each return to the page counts again.
        MobclickAgent.onEvent(this, EventId.WAREHOUSE_DETAIL_PAGE_UV);
    }

    /**
     * 解决点击手机返回键时同样需要通知更新界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key that reaches the activity, not only back. So once a favourite reply
        // has succeeded, each key press posts the event, and the key is then handled as usual.
        if(isFavoritesOperate) {
            EventBus.getDefault().post(new EventBusBean("event_fromfavorites"));
        }
        return super.onKeyDown(keyCode, event);
    }
}
