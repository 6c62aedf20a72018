/*
 * Builds the home screen: it inflates the layout, wires its widgets, then sends a batch of
 * requests for the banner, grid icons, counts, news, shops, housing, listing pictures and link
 * URLs. Most results come back as Messages through handleCallBack: what 0 carries a filled model
 * that getCallBack routes by its class, what -1 a failed one that falls back to locally saved
 * data, and what 114 is a tick from the news thread in run(). Without a network, the banner and
 * warehouse counts are rebuilt only from what earlier successful responses saved. The market rows
 * use a Retrofit callback instead. Pull-to-refresh runs initData again, and scrolling fades in the
 * title bar's colour.
 */
package com.telvatra.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.common.utils.AppUtil;
import com.vallenix.common.utils.NetUtil;
import com.vallenix.common.utils.ToastUtil;
import com.vallenix.core.cache.ACache;
import com.vallenix.core.customview.AutoScrollViewPager;
import com.vallenix.core.indicator.PageIndicator;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;
import com.tallevo.base.BaseModel;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.Constant;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.UserInfo;
import com.telvatra.app.activity.AccommodationChoiceActivity;
import com.telvatra.app.activity.AccommodationDetailsActivity;
import com.telvatra.app.activity.CloudMarketActivity;
import com.telvatra.app.activity.CloudWarehouseActivity;
import com.telvatra.app.activity.EntrustFindWareHouseActivity;
import com.telvatra.app.activity.EntrustPutWareHouseActivity;
import com.telvatra.app.activity.HomeSearchActivity;
import com.telvatra.app.activity.LoginActivity;
import com.telvatra.app.activity.MessageActivity;
import com.telvatra.app.activity.ShopChoiceActivity;
import com.telvatra.app.activity.ShopDetailsActivity;
import com.telvatra.app.adapter.CloudMarketAdapter;
import com.telvatra.app.adapter.GridViewAdapter;
import com.telvatra.app.adapter.GridViewHomeAdapter;
import com.telvatra.app.adapter.HomeHouseAdapter;
import com.telvatra.app.adapter.HomeShopAdapter;
import com.telvatra.app.adapter.SelectionHouseAdapter;
import com.telvatra.app.adapter.ViewPageBnnerAdapter;
import com.telvatra.app.adapter.ViewPageNoNetBnnerAdapter;
import com.telvatra.app.api.BaseCallModel;
import com.telvatra.app.api.MyCallback;
import com.telvatra.app.api.RetrofitClient;
import com.telvatra.app.api.service.HomePageApiService;
import com.telvatra.app.base.BaseFragment;
import com.telvatra.app.bean.AdvertBean;
import com.telvatra.app.bean.CloudMarketAdItemBean;
import com.telvatra.app.bean.CloundWareHosueCountBean;
import com.telvatra.app.bean.HomeHouseBean;
import com.telvatra.app.bean.HomeNavigatBean;
import com.telvatra.app.bean.HomeShopBean;
import com.telvatra.app.bean.HotTextViewBean;
import com.telvatra.app.bean.LianJieBean;
import com.telvatra.app.bean.MessageNumBean;
import com.telvatra.app.bean.NewHouseBean;
import com.telvatra.app.bean.ShouYeCountBean;
import com.telvatra.app.jsandroid.ExpressQueryActivty;
import com.telvatra.app.jsandroid.NewsWebViewActivity;
import com.telvatra.app.jsandroid.PropertyNewActivity;
import com.telvatra.app.jsandroid.TelephoneRechargActivity;
import com.telvatra.app.jsandroid.WebViewActivity;
import com.telvatra.app.model.AdYunMode;
import com.telvatra.app.model.AdvertMode;
import com.telvatra.app.model.CloundWareHosueCountMode;
import com.telvatra.app.model.HomeHouseMode;
import com.telvatra.app.model.HomeNavigatModel;
import com.telvatra.app.model.HomeShopMode;
import com.telvatra.app.model.LianJieMode;
import com.telvatra.app.model.MessageNumModel;
import com.telvatra.app.model.NewHouseMode;
import com.telvatra.app.model.ShouYeCountMode;
import com.telvatra.app.model.TextViewTTMode;
import com.telvatra.app.util.ImageURL;
import com.telvatra.app.util.SharedPrefHelper;
import com.telvatra.app.util.SpUtils;
import com.telvatra.app.util.StringUtil;
import com.telvatra.app.util.SystemUtil;
import com.telvatra.app.view.AutoTextView;
import com.telvatra.app.view.FooterView;
import com.telvatra.app.view.MyScrollViewTitle;
import com.telvatra.app.view.RefreshableView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * It implements Runnable so that the fragment itself is the body of the news ticker thread. The
 * RefreshableView interfaces let that view report a refresh, show the title bar and hide it, and
 * the two click interfaces serve the buttons and the icon grid.
 */
public class HomeFragment extends BaseFragment implements RefreshableView.RefreshListener, Runnable, View.OnClickListener, AdapterView.OnItemClickListener, RefreshableView.ShowLister, RefreshableView.GsonListener {
    /**
     * This is the loop condition of run(). It is set true when the first news list arrives and
     * false in onDestroy.
     */
    private boolean isTextRun;
    private RefreshableView mRefreshableView;
    private LinearLayout titleLayout;
    private RelativeLayout homeTopMessage;
    private HomeHouseAdapter houseAdapter;
    private HomeShopAdapter homeShopAdapter;
    private GridView mGridView_btn;  // 九宫格
    /**
     * This adapter holds the server-supplied grid icons. While it is unset, the grid shows the
     * local adapter built by initNavigat.
     */
    private GridViewAdapter navigatGrid;//九宫格图片
    private AutoScrollViewPager autoViewPager;// 自动轮播图
    private ListView list_home_shop;
    private ListView list_home_house;
    private RecyclerView hoseuRecyclerviewHorizontal;
    private SelectionHouseAdapter selectionHouseAdapter;

    private AutoTextView mautotextview;
    private MyScrollViewTitle scrollView;
    private ImageView home_house_more, ivHomeWarehouseFind, ivHomeWarehousePut, home_shop_more, ivcloudMraketMore, rlYunBigPic;
    private TextView tvWarehouseHandlingcapacityText, tvWarehouseHandlingcapacityUnit, tvWarehouseBillText, tvWarehouseBillUnit, tvWarehouseTvAreaText, tvWarehouseTvAreaUnit;
    private TextView txtMemberNum, txtTotalAmount, txtLogisticsNum, txtMemberNumText, txtTotalAmountText, txtLogisticsNumText;
    private LinearLayout llWarehouseHandlingCapacity, llWarehouseBill, llWarehouseArea;

    private TextView home_message_num;
    private LinearLayout llCloudMarketList;
    private LinearLayout linerSearch;
    private TextView tvServiceCallcharge, tvServiceExpressage_query, tvServicePropertyfee, tvServiceCarInsuance;
    /**
     * This stays null until an AdYunMode response has at least one item. The big-picture click
     * reads only element 0.
     */
    private List<AdvertBean> mYunList = null;

    private Context mContext;
    protected ImageLoader imageLoader = ImageLoader.getInstance(); // 图片加载
    /**
     * Both the loading placeholder and the failure placeholder are the default picture. RGB_565
     * uses 2 bytes per pixel instead of ARGB_8888's 4, with no alpha channel.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_default_pic) // 设置图片在加载时显示的图片
            .showImageOnFail(R.mipmap.icon_default_pic) // 设置图片加载失败时显示的图片
            .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)  // 设置图片的解码类型
            .build();

    /**
     * This is the scroll distance, in pixels, over which the title bar goes from fully transparent
     * to fully opaque.
     */
    private int fadingHeight = 250;
    private PageIndicator mIndicator;
    private MessageNumBean messageNum;
    private String numStr;
    private ColorDrawable drawable;
    private static final int START_ALPHA = 0;
    private static final int END_ALPHA = 255;
    private List<HomeHouseBean> mListHouse;
    private ShouYeCountBean mShouYeCountBean;
    /**
     * initViewpage hands this same list instance to viewPageBnnerAdapter, so getCallBack clears
     * and refills it in place. Assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<AdvertBean> mAdvertBean = new ArrayList<>();
    /**
     * These are the banner URLs for offline display. The array stays empty, giving zero pages,
     * when nothing has been cached.
     */
    private String[] mAdvertBeanArray = new String[0];
    private List<HomeNavigatBean> mListNavigat;
    private List<HotTextViewBean> mHotTextViewBean;
    /**
     * This flag makes sure only one ticker thread is started, however many times a refresh brings
     * news back.
     */
    private boolean isFirstinitthread = true;
    /**
     * This is the index of the headline currently shown. The ticker click handler reads it, so it
     * must stay below mHotTextViewBean.size().
     */
    private int sCount = 0;
    private ViewPageBnnerAdapter viewPageBnnerAdapter;
    private ViewPageNoNetBnnerAdapter noNetBnnerAdapter;
    private HomePageApiService homePageApiService;
    private Retrofit retrofit;
    private FooterView footerView;
    /**
     * These three beans start empty and are replaced when the LianJieMode response tagged with the
     * matching platform arrives. Grid positions 5 to 7 read their URLs.
     */
    private LianJieBean zallgo = new LianJieBean();
    private LianJieBean zallJingFu = new LianJieBean();
    private LianJieBean zallSoon = new LianJieBean();
    /**
     * This cache holds the last warehouse count bean under the key
     * "cloundwarehosue_countbean_key". It is read when the device is offline and when the count
     * request fails.
     */
    private ACache aCache;
    /**
     * This list is shared with selectionHouseAdapter, so it is cleared and refilled in place and
     * then the adapter is notified.
     */
    private List<NewHouseBean> newHouseBeanList = new ArrayList<>();

    public HomeFragment() {
    }

    /**
     * Grid position 4 switches tabs through footerView. When the system recreates the fragment it
     * uses the no-argument constructor, footerView stays null, and that grid item only logs its
     * event.
     */
    @SuppressLint("ValidFragment")
    public HomeFragment(FooterView footerView) {
        this.footerView = footerView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every adapter, request and intent in this class uses mContext. onAttach runs before
        // onCreateView, so the field is set before any use.
        mContext = context;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // initView must run first, because initData uses the drawable, the Retrofit service and
        // the cache that initView creates. Listeners are attached only after the views exist.
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        initView(view);
        initData();
        setListen();
        return view;
    }

    private void initView(View view) {
        // The refreshable root plays three listener roles: it reports a pull refresh, a request to
        // show the title bar and a request to hide it.
        mRefreshableView = (RefreshableView) view.findViewById(R.id.refresh_root);
        mRefreshableView.setRefreshListener(this);
        mRefreshableView.setShowLister(this);
        mRefreshableView.setGsonListener(this);
        titleLayout = (LinearLayout) view.findViewById(R.id.home_title);
        home_message_num = (TextView) view.findViewById(R.id.home_message_num);
        autoViewPager = (AutoScrollViewPager) view.findViewById(R.id.shopdetail_vp_pic);
        mIndicator = (PageIndicator) view.findViewById(R.id.shopdetail_indicator);
        linerSearch = (LinearLayout) view.findViewById(R.id.mliner_search);
        homeTopMessage = (RelativeLayout) view.findViewById(R.id.home_top_message);
        txtLogisticsNum = (TextView) view.findViewById(R.id.mtxt_logisticsNum);
        txtTotalAmount = (TextView) view.findViewById(R.id.mtxt_totalAmount);
        txtMemberNum = (TextView) view.findViewById(R.id.mtxt_memberNum);
        txtTotalAmountText = (TextView) view.findViewById(R.id.mtxt_totalAmount_text);
        txtLogisticsNumText = (TextView) view.findViewById(R.id.mtxt_logisticsNum_text);
        txtMemberNumText = (TextView) view.findViewById(R.id.mtxt_memberNum_text);
        mautotextview = (AutoTextView) view.findViewById(R.id.mautotextview);
        mGridView_btn = (GridView) view.findViewById(R.id.mgridView);
        scrollView = (MyScrollViewTitle) view.findViewById(R.id.mscroolview);

        ivHomeWarehouseFind = (ImageView) view.findViewById(R.id.home_warehouse_find);
        ivHomeWarehousePut = (ImageView) view.findViewById(R.id.home_warehouse_put);
        llWarehouseHandlingCapacity = (LinearLayout) view.findViewById(R.id.home_warehouse_ll_handlingcapacity);
        llWarehouseBill = (LinearLayout) view.findViewById(R.id.home_warehouse_ll_cloud_bill);
        llWarehouseArea = (LinearLayout) view.findViewById(R.id.home_warehouse_ll_area);
        tvWarehouseHandlingcapacityText = (TextView) view.findViewById(R.id.home_warehouse_tv_handlingcapacity_text);
        tvWarehouseHandlingcapacityUnit = (TextView) view.findViewById(R.id.home_warehouse_tv_handlingcapacity_unit);
        tvWarehouseBillText = (TextView) view.findViewById(R.id.home_warehouse_tv_cloud_bill_text);
        tvWarehouseBillUnit = (TextView) view.findViewById(R.id.home_warehouse_tv_bill_unit);
        tvWarehouseTvAreaText = (TextView) view.findViewById(R.id.home_warehouse_tv_area_text);
        tvWarehouseTvAreaUnit = (TextView) view.findViewById(R.id.home_warehouse_tv_area_unit);

        list_home_shop = (ListView) view.findViewById(R.id.list_home_shop);
        list_home_house = (ListView) view.findViewById(R.id.list_home_house);

        home_shop_more = (ImageView) view.findViewById(R.id.home_shop_more);
        home_house_more = (ImageView) view.findViewById(R.id.home_house_more);
        ivcloudMraketMore = (ImageView) view.findViewById(R.id.cloud_mraket_iv_more);
        llCloudMarketList = (LinearLayout) view.findViewById(R.id.ll_cloudMarket_list);
        hoseuRecyclerviewHorizontal = (RecyclerView) view.findViewById(R.id.hoseu_recyclerview_horizontal);
        rlYunBigPic = (ImageView) view.findViewById(R.id.rl_yun_bigpic);

        tvServiceCallcharge = (TextView) view.findViewById(R.id.home_small_service_tv_callcharge);
        tvServiceExpressage_query = (TextView) view.findViewById(R.id.home_small_service_tv_expressage_query);
        tvServicePropertyfee = (TextView) view.findViewById(R.id.home_small_service_tv_propertyfee);
        tvServiceCarInsuance = (TextView) view.findViewById(R.id.home_small_service_tv_car_insuance);
        // The horizontal adapter must exist before requestNewHosue's result arrives, because that
        // result only refills the shared list and calls notifyDataSetChanged.
        loadCloudMarket();
        // This installs the online banner adapter over an empty list. Real pictures appear once
        // the AdvertMode result refills mAdvertBean. When the device is offline, initCacheHomePic
        // replaces this adapter.
        initViewpage();
        // The grid is filled from local resources at once, so it is never blank while the server
        // icons load or if they fail.
        initNavigat();
        // 0xfffe6600 is an opaque ARGB colour. initData then drops its alpha to 0, and the scroll
        // listener raises it again.
        drawable = new ColorDrawable(0xfffe6600);
        retrofit = RetrofitClient.getInstance();
        // The Retrofit service is used only by getMarektListData. Every other request goes through
        // HttpDataRequest and the handler.
        homePageApiService = retrofit.create(HomePageApiService.class);

        // The cache must exist here because initData reads it straight away on the offline path.
        aCache = ACache.get(mContext);
    }

    /**
     * This is called from onCreateView and from every pull refresh. The requests before the
     * network check are always sent. The banner, grid and count requests go out only when a
     * network is connected; otherwise the screen is filled from saved data.
     */
    private void initData() {
        titleLayout.setBackgroundDrawable(drawable);//背景0 消失
        // At the top of the page the title bar is fully transparent. Calling this from a refresh
        // also resets it to transparent.
        drawable.setAlpha(START_ALPHA);
        getMarektListData();
        // 获取精选优质榜最新数据
        requestNewHosue();
        // 请求云市场大图
        requestAdYunPic();
        // 请求精选商家
        shopData();
        // 请求附近住宅
        houseData();
        // 请求对接数据
        sendRequset(Constant.ZALLGO);
        // All three link requests hit the same URL. Each one is tagged with its platform so that
        // getCallBack can tell the responses apart.
        sendRequset(Constant.ZALLJINFU);
        sendRequset(Constant.ZALLSOON);
        // 获取快讯新闻
        requestTextTT();
        if (!NetUtil.isNetworkConnected(mContext)) {
            initCacheHomePic();
            // The cache returns null when nothing has been saved yet. setCloundWareHosueCountData
            // ignores null and leaves the labels unchanged.
            setCloundWareHosueCountData((CloundWareHosueCountBean) aCache.getAsObject("cloundwarehosue_countbean_key"));
        } else {
            requestViewpageData(); // 获取广告图片的数据
            requestNavigat(); // 获取九宫格图片
            // 获取首页统计数据
            requestWareHouseCount();
        }
    }

    private void loadCloudMarket() {
        // A staggered grid with a span of 1 and horizontal orientation lays the items out as a
        // single horizontal row.
        hoseuRecyclerviewHorizontal.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        selectionHouseAdapter = new SelectionHouseAdapter(mContext, newHouseBeanList);
        hoseuRecyclerviewHorizontal.setAdapter(selectionHouseAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread badge is refreshed on every resume. Coming back from MessageActivity or
        // LoginActivity therefore updates it without a full refresh.
        infoNum();

    }

    /**
     * 如果没有网络 初始化缓存中的图片
     */
    private void initCacheHomePic() {
        String cachePicUrl = SharedPrefHelper.getInstance(mContext).getString("homepic");
        if (!TextUtils.isEmpty(cachePicUrl)) {
            String[] subPicUrl = cachePicUrl.split(",");
            mAdvertBeanArray = subPicUrl;
        }
        noNetBnnerAdapter = new ViewPageNoNetBnnerAdapter(mContext, mAdvertBeanArray);
        // The offline adapter uses the same image height and the same 3000 ms interval as the
        // online one, so both banners look alike.
        noNetBnnerAdapter.setHeightImage(170);
        autoViewPager.setAdapter(noNetBnnerAdapter);
        autoViewPager.setInterval(3000); // 设置轮播间隔
        autoViewPager.startAutoScroll(); // 开始轮播
        autoViewPager.setCurrentItem(0);
        mIndicator.setViewPager(autoViewPager);
    }

    /**
     * 请求失败时 初始化缓存中的统计
     */
    private void initCacheShouYeCount() {
        String memberNum = SpUtils.getString(mContext, "memberNum", "");
        String totalAmount = SpUtils.getString(mContext, "totalAmount", "");
        String logisticsNum = SpUtils.getString(mContext, "logisticsNum", "");
        txtMemberNum.setText(memberNum);
        txtTotalAmount.setText(totalAmount);
        txtLogisticsNum.setText(logisticsNum);
    }

    /**
     * 请求九宫格图片
     */
    private void requestNavigat() {
        // The result arrives as a HomeNavigatModel. An empty result or a failure restores the
        // local grid.
        JsonObject handshakeData = new JsonObject();
        handshakeData.addProperty("sysPlatform", "1");
        HomeNavigatModel taskNumModel = new HomeNavigatModel(URLConstant.DIS_NAVIGATION_IMG, handshakeData);
        HttpDataRequest.request(taskNumModel, handler);
    }

    /**
     * 请求广告图片的数据
     */
    private void requestViewpageData() {
        // The page and position values differ from requestAdYunPic's "02"/"01" on the same URL.
        // The two requests use different model classes, so their responses are routed separately.
        JsonObject handshakeData = new JsonObject();
        handshakeData.addProperty("picPage", "01");
        handshakeData.addProperty("picPosition", "01");
        AdvertMode taskNumModel = new AdvertMode(URLConstant.ADVERT, handshakeData);
        HttpDataRequest.request(taskNumModel, handler);
    }

    /**
     * 获取统计 收益、会员、单量
     */
    private void requestWareHouseCount() {
        // This request carries no body. Its result is routed by the CloundWareHosueCountMode
        // branch, which also caches it.
        CloundWareHosueCountMode mode = new CloundWareHosueCountMode(URLConstant.SHOUYECOUNT);
        HttpDataRequest.request(mode, handler);
    }

    /**
     * 获取快讯新闻
     */
    private void requestTextTT() {
        JsonObject handshakeData = new JsonObject();
        handshakeData.addProperty("newsPublictype", "1");
        TextViewTTMode taskNumModel = new TextViewTTMode(URLConstant.HOTTEXTVIEW, handshakeData);
        HttpDataRequest.request(taskNumModel, handler);
    }

    /**
     * 显示未读消息的总数
     */
    private void infoNum() {
        // Only a logged-in member, meaning a non-empty memberId, asks for an unread count.
        // Otherwise the badge is hidden straight away.
        if (!TextUtils.isEmpty(UserInfo.memberId)) {
            JsonObject handshakeData = new JsonObject();
            handshakeData.addProperty("memberId", UserInfo.memberId);
            MessageNumModel taskNumModel = new MessageNumModel(URLConstant.MESSAGE_NUM_ALL, handshakeData);
            HttpDataRequest.request(taskNumModel, handler);
        } else {
            home_message_num.setVisibility(View.GONE);
        }
    }

    /**
     * 精选优质楼盘
     */
    private void requestNewHosue() {
        // The body is an empty JSON object, and the server decides which listings to return.
        JsonObject handshakeData = new JsonObject();
        NewHouseMode taskNumModel = new NewHouseMode(URLConstant.HOME_NEW_HOUSE_LIST, handshakeData);
        HttpDataRequest.request(taskNumModel, handler);
    }


    /**
     * 请求附近住宅
     */
    private void houseData() {
        // This asks for the first page of 4 rows. The row count later sets the list height through
        // setListViewHeightBasedOnChildren.
        JsonObject js = new JsonObject();
        js.addProperty("rows", "4");
        js.addProperty("page", "1");
        js.addProperty("level", "1");
        HomeHouseMode model = new HomeHouseMode(URLConstant.ACCOMMODATION, js);
        HttpDataRequest.request(model, handler);
    }

    /**
     * 请求精选商家
     */
    private void shopData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("rows", "4");
        jsonObject.addProperty("page", "1");
        jsonObject.addProperty("level", "1");
        HomeShopMode taskNumModel = new HomeShopMode(URLConstant.SHOPCHOICE, jsonObject);
        HttpDataRequest.request(taskNumModel, handler);
    }

    /**
     * 请求 发现 h5对接
     */
    private void sendRequset(String platform) {
        // setType stores the platform on the model, and the response echoes it back. That tag is
        // the only way getCallBack can tell which of zallgo, zallJingFu and zallSoon to fill.
        JsonObject lianjieJS = new JsonObject();
        lianjieJS.addProperty("platform", platform);
        LianJieMode lianJieMode = new LianJieMode(URLConstant.LIANJIE, lianjieJS);
        lianJieMode.setType(platform);
        HttpDataRequest.request(lianJieMode, handler);
    }

    /**
     * The Activity and Fragment click listeners are all this fragment, so onClick and onItemClick
     * dispatch by view id and by position.
     */
    private void setListen() {
        mGridView_btn.setOnItemClickListener(this);
        mautotextview.setOnClickListener(this);
        home_shop_more.setOnClickListener(this);
        home_house_more.setOnClickListener(this);
        ivcloudMraketMore.setOnClickListener(this);
        linerSearch.setOnClickListener(this);
        homeTopMessage.setOnClickListener(this);

        ivHomeWarehouseFind.setOnClickListener(this);
        ivHomeWarehousePut.setOnClickListener(this);

        tvServiceCallcharge.setOnClickListener(this);
        tvServiceExpressage_query.setOnClickListener(this);
        tvServicePropertyfee.setOnClickListener(this);
        tvServiceCarInsuance.setOnClickListener(this);
        rlYunBigPic.setOnClickListener(this);
        scrollView.setOnScrollChangedListener(scrollChangedListener); // 滑动
        // homeShopAdapter is created only when shops arrive. Before that the list has no rows, so
        // this handler cannot run with a null adapter.
        list_home_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_SELECTION_SHOPS_GODETAIL_CLICK);
                HomeShopBean shopBaseBean = (HomeShopBean) homeShopAdapter.getItem(position);
                Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                intent.putExtra("shopId", shopBaseBean.getShopId());
                mContext.startActivity(intent);
            }
        });

        // A tap on a house row logs both the section-wide event and the detail event, then opens
        // the detail screen by stayId.
        list_home_house.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_NEAR_HOUSE_ALL_CLICK);
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_NEAR_HOUSE_GODETAIL_CLICK);
                HomeHouseBean accBean = (HomeHouseBean) houseAdapter.getItem(position);
                Intent intent = new Intent(mContext, AccommodationDetailsActivity.class);
                intent.putExtra("stayId", accBean.getStayId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 初始化Viewpage
     */
    private void initViewpage() {
        // The adapter keeps a reference to mAdvertBean, which starts empty. getCallBack fills the
        // list and calls notifyDataSetChanged.
        viewPageBnnerAdapter = new ViewPageBnnerAdapter(mContext, mAdvertBean);
        viewPageBnnerAdapter.setHeightImage(170);
        viewPageBnnerAdapter.setAdvertType("00");
        autoViewPager.setAdapter(viewPageBnnerAdapter);
        autoViewPager.setInterval(3000); // 设置轮播间隔
        autoViewPager.startAutoScroll(); // 开始轮播
        autoViewPager.setCurrentItem(0);
        mIndicator.setViewPager(autoViewPager);
    }

    /**
     * 初始化九宫格
     */
    private void initNavigat() {
        // Titles and icons are paired by index, so the string array needs at least 8 entries.
        // Their order must match the cases 0 to 7 in onItemClick.
        String[] strFounc = mContext.getResources().getStringArray(R.array.home_navi_tab);
        int[] imgFounc = {R.mipmap.icon_navi_cangchu, R.mipmap.icon_navi_cloud_market, R.mipmap.icon_navi_shangpu,
                R.mipmap.icon_navi_zhuzhai, R.mipmap.icon_navi_wei, R.mipmap.icon_navi_zhuoergou,
                R.mipmap.icon_navi_zhuojinfu, R.mipmap.icon_navi_zhuojisong};
        List<HomeNavigatBean> mFoun_Data = new ArrayList<>();
        for (int i = 0; i < imgFounc.length; i++) {

            HomeNavigatBean bean = new HomeNavigatBean(strFounc[i], imgFounc[i]);
            mFoun_Data.add(bean);
        }
        GridViewHomeAdapter gvhAdapter = new GridViewHomeAdapter(mContext, mFoun_Data);
        mGridView_btn.setAdapter(gvhAdapter);
    }

    /**
     * 隐藏标题栏
     */
    @Override
    public void gsonTopLister(RefreshableView view) {
        titleLayout.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        // Each case logs an analytics event first, then opens a screen or shows a toast. Cases
        // that need a member check memberId and send a logged-out user to LoginActivity instead.
        switch (v.getId()) {
            case R.id.home_small_service_tv_callcharge:
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_MICRO_SERVICE_PHONE_CLICK);
                if (TextUtils.isEmpty(UserInfo.memberId)) {
                    ToastUtil.show(mContext, "登录之后才能使用");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, TelephoneRechargActivity.class);
                    intent.putExtra("url", URLConstant.HTML_RECHAGEPHONE);
                    startActivity(intent);
                }
                break;
            case R.id.home_small_service_tv_expressage_query:
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_MICRO_SERVICE_COURIER_CLICK);
                if (TextUtils.isEmpty(UserInfo.memberId)) {
                    ToastUtil.show(mContext, "登录之后才能使用");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ExpressQueryActivty.class);
                    intent.putExtra("url", URLConstant.HTML_EXPRESSQUERY);
                    startActivity(intent);
                }
                break;
            case R.id.home_small_service_tv_propertyfee:
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_MICRO_SERVICE_PROPERTY_CLICK);
                ToastUtil.show(mContext, "敬请期待");
                break;
            case R.id.home_small_service_tv_car_insuance:
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_MICRO_SERVICE_CAR_CLICK);
                ToastUtil.show(mContext, "敬请期待");
                break;
            case R.id.cloud_mraket_iv_more:
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_CLOUD_MARKET_MORE_CLICK);
                Intent intent = new Intent(mContext, CloudMarketActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_yun_bigpic:
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_CLOUD_MARKET_ALL_CLICK);
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_CLOUD_MARKET_ADVERTISING_CLICK);
                // Only the first ad of the last non-empty AdYunMode result is used. Its link's id
                // is appended to the page URL and also passed on its own.
                if (mYunList != null && mYunList.size() > 0) {
                    if (mYunList.get(0) != null) {
                        String urlValue = mYunList.get(0).getLinkUrl();
                        Intent intent1 = new Intent(mContext, PropertyNewActivity.class);
                        intent1.putExtra("url", URLConstant.HTML_NEWMarket + interceptingId(urlValue));
                        intent1.putExtra("new_property_id", interceptingId(urlValue));
                        startActivity(intent1);
                    }
                }
                break;
            case R.id.home_house_more:
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_NEAR_HOUSE_MORE_CLICK);
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_NEAR_HOUSE_ALL_CLICK);
                Intent intent1 = new Intent(mContext, AccommodationChoiceActivity.class);
                startActivity(intent1);
                break;
            case R.id.home_shop_more:
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_SELECTION_SHOPS_MORE_CLICK);
                Intent intent2 = new Intent();
                intent2.setClass(mContext, ShopChoiceActivity.class);
                startActivity(intent2);
                break;
            case R.id.mautotextview:
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_ZALL_HEADLINES_CLICK);
                // This opens the headline the ticker is showing at index sCount. The news id
                // travels under the "url" key, together with type "02".
                if (mHotTextViewBean != null && mHotTextViewBean.size() > 0) {
                    Intent intent5 = new Intent(mContext, NewsWebViewActivity.class);
                    intent5.putExtra("title", mHotTextViewBean.get(sCount).getNewsTitle());
                    intent5.putExtra("url", mHotTextViewBean.get(sCount).getNewsId());
                    intent5.putExtra("type", "02");
                    startActivity(intent5);
                }
                break;
            case R.id.home_warehouse_find://委托找仓
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_LOOKING_WAREHOUSE_CLICK);
                Intent intent6 = new Intent();
                intent6.setClass(mContext, EntrustFindWareHouseActivity.class);
                intent6.putExtra("from_homepage_key", "from_homepage_value");
                startActivity(intent6);
                break;
            case R.id.home_warehouse_put://委托放货
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_LOOKING_GOODS_CLICK);
                Intent intent7 = new Intent();
                intent7.setClass(mContext, EntrustPutWareHouseActivity.class);
                intent7.putExtra("from_homepage_key", "from_homepage_value");
                startActivity(intent7);
                break;
            case R.id.mliner_search: {
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_SEARCH_CLICK);
                Intent intent8 = new Intent();
                intent8.setClass(mContext, HomeSearchActivity.class);
                startActivity(intent8);
            }
            break;
            case R.id.home_top_message: {
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_MESSAGE_CLICK);
                Intent intent9 = new Intent();
                if (TextUtils.isEmpty(UserInfo.memberId)) {
                    intent9.setClass(mContext, LoginActivity.class);
                    startActivity(intent9);
                } else {
                    intent9.setClass(mContext, MessageActivity.class);
                    startActivity(intent9);
                }
            }
            break;
        }
    }

    /**
     * This splits on '=' and returns the second piece. For "page?id=42" the pieces are "page?id"
     * and "42", giving "42"; for "p?a=1&id=2" it gives "1&id". An empty URL, or one without '=',
     * gives "".
     */
    private String interceptingId(String url) {
        String string = "";
        if (!TextUtils.isEmpty(url)) {
            String[] strs = url.split("\\=");
            if (strs != null && strs.length >= 2) {
                string = strs[1];
            }
        }
        return string;
    }

    /**
     * 九宫格点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position drives the switch, so the server-supplied grid must list its icons in the same
        // order as the local one built by initNavigat.
        Intent intent = new Intent();
        switch (position) {
            case 0:// 仓储服务
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_WAREHOUSING_SERVICES_CLICK);
                intent.setClass(mContext, CloudWarehouseActivity.class);
                startActivity(intent);
                break;
            case 1: //云市场
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_CLOUD_MARKET_CLICK);
                intent.setClass(mContext, CloudMarketActivity.class);
                startActivity(intent);
                break;
            case 2:// 精选商铺
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_SELECTION_SHOPS_CLICK);
                intent.setClass(mContext, ShopChoiceActivity.class);
                startActivity(intent);
                break;
            case 3: // 附近住宿
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_NEAR_HOUSE_CLICK);
                intent.setClass(mContext, AccommodationChoiceActivity.class);
                startActivity(intent);
                break;
            case 4:// 微服务
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_MICRO_SERVICE_CLICK);
                // footerView is null when the no-argument constructor was used. The event is still
                // logged, but no tab changes.
                if (footerView != null) {
                    footerView.changeCurrentTab(1);
                }
                break;
            case 5:// 卓尔购
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_FIND_ZALLGO_CLICK);
                intent.setClass(mContext, WebViewActivity.class);
                // A response whose result was null sets zallgo to null. In that case the WebView
                // opens with only a title and no url extra.
                if (zallgo != null) {
                    intent.putExtra("url", "" + zallgo.getUrl());
                }
                intent.putExtra("title", "卓尔购");
                startActivity(intent);
                break;
            case 6:// 卓金服
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_FIND_ZALLJINFU_CLICK);
                Intent intent3 = new Intent();
                intent3.setClass(mContext, WebViewActivity.class);
                if (zallJingFu != null) {
                    intent3.putExtra("url", "" + zallJingFu.getUrl());
                }
                intent3.putExtra("title", "卓金服");
                startActivity(intent3);
                break;
            case 7:// 卓集送
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_FIND_ZALLSOON_CLICK);
                Intent intent4 = new Intent();
                intent4.setClass(mContext, WebViewActivity.class);
                if (zallSoon != null) {
                    intent4.putExtra("url", "" + zallSoon.getUrl());
                }
                intent4.putExtra("title", "卓集送");
                startActivity(intent4);
                break;
        }
    }

    @Override
    public void handleCallBack(Message msg) {
        // The model is taken only when obj really is a BaseModel. A null model makes the -1 branch
        // just stop the refresh, and makes the 0 branch do nothing.
        BaseModel baseModel = null;
        if (msg.obj != null) {
            if (msg.obj instanceof BaseModel) {
                baseModel = (BaseModel) msg.obj;
            }
        }
        switch (msg.what) {
            case -1:
                // Whichever request failed, the refresh indicator stops and the title bar comes
                // back. The model's class then picks the fallback.
                mRefreshableView.finishRefresh();
                titleLayout.setVisibility(View.VISIBLE);
                if (baseModel instanceof HomeNavigatModel) {// 九宫格图片没有数据的情况
                    // This restores the local icon grid when the server grid fails.
                    initNavigat();
                } else if (baseModel instanceof AdvertMode) {// 如果获取轮播图失败 加载缓存中的数据
                    initCacheHomePic();
                } else if (baseModel instanceof ShouYeCountMode) {// 如果首页统计接口失败 加载缓存中的数据
                    // This shows the member, amount and logistics values saved the last time a
                    // ShouYeCountMode succeeded.
                    initCacheShouYeCount();
                } else if (baseModel instanceof CloundWareHosueCountMode) {
                    setCloundWareHosueCountData((CloundWareHosueCountBean) aCache.getAsObject("cloundwarehosue_countbean_key"));
                } else if (baseModel instanceof NewHouseMode) {
                    hoseuRecyclerviewHorizontal.setBackgroundResource(R.mipmap.icon_default_pic);
                } else if (baseModel instanceof AdYunMode) {
                    String pic = SharedPrefHelper.getInstance(mContext).getString("yunad");
                    if (!TextUtils.isEmpty(pic)) {
                        // The saved URL is converted for a picture sized to the screen width by
                        // 160 dp, which dp2px turns into pixels. The same conversion is used on
                        // success.
                        String convertUrl = ImageURL.convertUrl(pic, AppUtil.deviceWidth(mContext), AppUtil.dp2px(mContext, 160));
                        imageLoader.displayImage(convertUrl, rlYunBigPic, options);
                    } else {
                        // When no URL was ever saved, a bundled picture is set as the view's
                        // background.
                        rlYunBigPic.setBackgroundResource(R.mipmap.ic_hankoubei);
                    }
                }
                break;
            case 0:
                if (baseModel != null) {
                    getCallBack(baseModel);
                }
                break;
            // Ticker step, posted every 3 s by run(). It advances sCount cyclically; with 3
            // items it goes 0, 1, 2, 0, and the text shown is always the item at sCount.
            case 114://通知UI更新
                if (mHotTextViewBean != null && mHotTextViewBean.size() > 0) {
                    int size = mHotTextViewBean.size();
                    if (sCount < size - 1) {
                        sCount++;
                    } else {
                        sCount = 0;
                    }
                    mautotextview.next();
                    mautotextview.setText(mHotTextViewBean.get(sCount).getNewsTitle());
                }
                break;
        }
    }

    /**
     * 获取数据后的UI显示
     */
    private void getCallBack(BaseModel baseModel) {
        // Each branch fills its section of the screen. The banner, statistics, warehouse counts
        // and big picture also save what they receive, for the offline and failure paths.
        if (baseModel instanceof AdvertMode) { // 轮播图
            mRefreshableView.finishRefresh();
            titleLayout.setVisibility(View.VISIBLE);
            AdvertMode mode = (AdvertMode) baseModel;
            // The URLs are joined with commas and no trailing comma: the pictures a, b and c give
            // "a,b,c". initCacheHomePic splits this string back apart.
            StringBuffer buffer = new StringBuffer();
            if (mode.getResult() != null && mode.getResult().size() > 0) {
                mAdvertBean.clear();
                mAdvertBean.addAll(mode.getResult());
                for (int i = 0; i < mAdvertBean.size(); i++) {
                    if (i < mAdvertBean.size() - 1) {
                        buffer.append(mAdvertBean.get(i).getPicUrl()).append(",");
                    } else {
                        buffer.append(mAdvertBean.get(i).getPicUrl());
                    }
                }
                SharedPrefHelper.getInstance(mContext).putString("homepic", buffer.toString());
                // Setting the online adapter again puts it back in case initCacheHomePic installed
                // the offline adapter after an earlier failure.
                autoViewPager.setAdapter(viewPageBnnerAdapter);
                viewPageBnnerAdapter.notifyDataSetChanged();
            }
        } else if (baseModel instanceof ShouYeCountMode) { // 首页统计数据
            mShouYeCountBean = (ShouYeCountBean) baseModel.getResult();
            // The three strings are saved under the keys that initCacheShouYeCount reads.
            SpUtils.putString(mContext, "memberNum", mShouYeCountBean.getMemberNum());
            SpUtils.putString(mContext, "totalAmount", mShouYeCountBean.getTotalAmount());
            SpUtils.putString(mContext, "logisticsNum", mShouYeCountBean.getLogisticsNum());
            txtMemberNum.setText(mShouYeCountBean.getMemberNum());
            txtTotalAmount.setText(mShouYeCountBean.getTotalAmount());
            txtLogisticsNum.setText(mShouYeCountBean.getLogisticsNum());
        } else if (baseModel instanceof TextViewTTMode) {
            // A later refresh swaps in the new list without resetting sCount or starting another
            // thread, so the ticker continues from its current index.
            mHotTextViewBean = (List<HotTextViewBean>) baseModel.getResult();
            // 开启线程，轮播快讯
            isTextRun = true;
            if (isFirstinitthread) {
                new Thread(this).start();
                isFirstinitthread = false;
            }

        } else if (baseModel instanceof HomeShopMode) { // 精选商家
            HomeShopMode model = (HomeShopMode) baseModel;
            List<HomeShopBean> mListShop = model.getResult();
            if (mListShop != null && mListShop.size() > 0) {
                // A new adapter is built for each response. The list height is then set to the
                // full height of all rows, so it shows every row without scrolling on its own.
                homeShopAdapter = new HomeShopAdapter(mContext, mListShop);
                list_home_shop.setAdapter(homeShopAdapter);
                setListViewHeightBasedOnChildren(list_home_shop, homeShopAdapter);
            }
        } else if (baseModel instanceof HomeHouseMode) { // 附近住宿
            HomeHouseMode mode = (HomeHouseMode) baseModel;
            mListHouse = mode.getResult();
            if (mListHouse != null && mListHouse.size() > 0) { // 附近住宿
                houseAdapter = new HomeHouseAdapter(mContext, mListHouse);
                list_home_house.setAdapter(houseAdapter);
                setListViewHeightBasedOnChildren(list_home_house, houseAdapter);
            }
        } else if (baseModel instanceof HomeNavigatModel) {// 九宫格图片

            HomeNavigatModel bean = (HomeNavigatModel) baseModel;
            // An empty or null server list puts the local 8-item grid back.
            mListNavigat = bean.getResult();
            if (mListNavigat != null && mListNavigat.size() > 0) {
                navigatGrid = new GridViewAdapter(mContext, mListNavigat);
                mGridView_btn.setAdapter(navigatGrid);
            } else {
                initNavigat();
            }
        } else if (baseModel instanceof LianJieMode) { // h5链接
            LianJieMode lianJieMode = (LianJieMode) baseModel;
            // Exactly one of the three constants matches the tag set in sendRequset, so only one
            // bean is replaced per response.
            if (lianJieMode.getType().equals(Constant.ZALLGO)) {
                zallgo = (LianJieBean) lianJieMode.getResult();
            }
            if (lianJieMode.getType().equals(Constant.ZALLJINFU)) {
                zallJingFu = (LianJieBean) lianJieMode.getResult();
            }
            if (lianJieMode.getType().equals(Constant.ZALLSOON)) {
                zallSoon = (LianJieBean) lianJieMode.getResult();
            }
        } else if (baseModel instanceof MessageNumModel) { // 顶部小铃铛
            MessageNumModel bean = (MessageNumModel) baseModel;
            messageNum = (MessageNumBean) bean.getResult();
            numStr = messageNum.getNum();
            if (!TextUtils.isEmpty(numStr)) {
                // The count is parsed as an int. "3" shows the badge, while "0" or an empty string
                // hides it.
                if (Integer.parseInt(numStr) > 0) {
                    home_message_num.setVisibility(View.VISIBLE);
                } else {
                    home_message_num.setVisibility(View.GONE);
                }
            } else {
                home_message_num.setVisibility(View.GONE);
            }
        } else if (baseModel instanceof CloundWareHosueCountMode) { // 首页网络统计
            CloundWareHosueCountMode mode = (CloundWareHosueCountMode) baseModel;
            CloundWareHosueCountBean bean = mode.getResult();
            setCloundWareHosueCountData(bean);
            // The bean is cached after it is displayed, so the offline and failure paths show the
            // last successful counts.
            aCache.put("cloundwarehosue_countbean_key",bean);
        } else if (baseModel instanceof NewHouseMode) { // 精选优质楼盘
            NewHouseMode mode = (NewHouseMode) baseModel;
            List<NewHouseBean> newHouses = mode.getResult();
            // The list is cleared before the empty check, so an empty result removes the old
            // listings and shows the placeholder background instead.
            newHouseBeanList.clear();
            if (newHouses != null && newHouses.size() > 0) {
                newHouseBeanList.addAll(newHouses);
                selectionHouseAdapter.notifyDataSetChanged();
                hoseuRecyclerviewHorizontal.setBackgroundResource(R.color.white);
            } else {
                hoseuRecyclerviewHorizontal.setBackgroundResource(R.mipmap.icon_default_pic);
            }
        } else if (baseModel instanceof AdYunMode) { // 云广告图
            AdYunMode mode = (AdYunMode) baseModel;
            if (mode.getResult() != null && mode.getResult().size() > 0) {
                // mYunList is replaced only by a non-empty result. After an empty one, the
                // big-picture click still uses the previous list.
                mYunList = mode.getResult();
                String picUrl = mYunList.get(0).getPicUrl();
                // "yunad" is the key the failure branch of handleCallBack reads back.
                SharedPrefHelper.getInstance(mContext).putString("yunad",picUrl);
                String convertUrl = ImageURL.convertUrl(picUrl, AppUtil.deviceWidth(mContext), AppUtil.dp2px(mContext, 160));
                imageLoader.displayImage(convertUrl, rlYunBigPic, options);
            } else {
                rlYunBigPic.setBackgroundResource(R.mipmap.ic_hankoubei);
            }
        }

    }

    /**
     * A null bean leaves everything unchanged. Each non-empty count string is split into
     * characters and handed to SystemUtil.displayTags with a per-digit layout; for example, "1024"
     * gives four characters.
     */
    private void setCloundWareHosueCountData(CloundWareHosueCountBean bean) {
        if (bean != null) {
            txtLogisticsNum.setText(bean.getLogisticsNum());
            txtTotalAmount.setText(bean.getTotalAmount());
            txtMemberNum.setText(bean.getMemberNum());
            txtLogisticsNumText.setText(bean.getLogisticsStr());
            txtTotalAmountText.setText(bean.getTotalAmountStr());
            txtMemberNumText.setText(bean.getMemberStr());
            tvWarehouseHandlingcapacityText.setText(bean.getThroughputHead());
            tvWarehouseHandlingcapacityUnit.setText(bean.getThroughputEnd());
            tvWarehouseBillText.setText(bean.getBillHead());
            tvWarehouseBillUnit.setText(bean.getBillEnd());
            tvWarehouseTvAreaText.setText(bean.getDepotHead());
            tvWarehouseTvAreaUnit.setText(bean.getDepotEnd());
            if (!TextUtils.isEmpty(bean.getThroughputCount())) {
                SystemUtil.displayTags(mContext, bean.getThroughputCount().toCharArray(), llWarehouseHandlingCapacity, R.layout.item_warehouse_num_tags);
            }
            if (!TextUtils.isEmpty(bean.getBillCount())) {
                SystemUtil.displayTags(mContext, bean.getBillCount().toCharArray(), llWarehouseBill, R.layout.item_warehouse_num_tags);
            }
            if (!TextUtils.isEmpty(bean.getDepotArea())) {
                SystemUtil.displayTags(mContext, bean.getDepotArea().toCharArray(), llWarehouseArea, R.layout.item_warehouse_num_tags);
            }
        }
    }

    private void getMarektListData() {

        // enqueue runs the call asynchronously, and its answer comes to the callback below rather
        // than to handleCallBack.
        Call<BaseCallModel<List<CloudMarketAdItemBean>>> call = homePageApiService.getCloudMarketAdItem();
        call.enqueue(new MyCallback<BaseCallModel<List<CloudMarketAdItemBean>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<CloudMarketAdItemBean>>> response) {
                BaseCallModel<List<CloudMarketAdItemBean>> baseCallModel = response.body();
                // A null data list leaves the current rows in place. Failure and cancellation are
                // ignored, so the section keeps whatever it last showed.
                List<CloudMarketAdItemBean> cloudMarketAdItemBeanList = baseCallModel.data;
                if (cloudMarketAdItemBeanList != null) {
                    setCloudMarketData(cloudMarketAdItemBeanList);
                }
            }

            @Override
            public void onFail(String message) {

            }

            @Override
            public void onCallCancel() {

            }
        });
    }

    private void setCloudMarketData(List<CloudMarketAdItemBean> cloudMarketAdItemBeanList) {
        // An empty list keeps the existing rows. Otherwise every old row is removed before
        // rebuilding, so a refresh does not add duplicate rows.
        if (cloudMarketAdItemBeanList.size() > 0) {
            llCloudMarketList.removeAllViews();
            for (int i = 0; i < cloudMarketAdItemBeanList.size(); i++) {
                CloudMarketAdItemBean mCloudMarketAdItemBean = cloudMarketAdItemBeanList.get(i);
                if (mCloudMarketAdItemBean != null) {
                    createViewRelative(mCloudMarketAdItemBean, mContext, llCloudMarketList);
                }
            }
        }
    }

    public void createViewRelative(CloudMarketAdItemBean mCloudMarketAdItemBean, Context mContext, ViewGroup ll) {
        // The layout is inflated against the parent without attaching it, so it gets the right
        // layout params. It is added only at the end, after it is filled.
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.fragment_market_vertical_list, ll, false);
        TextView tv = (TextView) rl.findViewById(R.id.cloud_mraket_tv_item01);
        RecyclerView recyclerView = (RecyclerView) rl.findViewById(R.id.cloud_mraket_recyclerview_item01);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        if (mCloudMarketAdItemBean.getPicList() != null) {
            CloudMarketAdapter mCloudMarketAdapter = new CloudMarketAdapter(mContext, mCloudMarketAdItemBean.getPicList());
            mCloudMarketAdapter.setCategory("" + mCloudMarketAdItemBean.getSort());
            recyclerView.setAdapter(mCloudMarketAdapter);
            // Resource 0 removes the placeholder background that the else branch would set.
            recyclerView.setBackgroundResource(0);
        } else {
            recyclerView.setBackgroundResource(R.mipmap.icon_default_pic);
        }
        tv.setText(mCloudMarketAdItemBean.getAdvText());
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // colour is applied only when StringUtil accepts it.
        if (StringUtil.isClolorString(mCloudMarketAdItemBean.getaColor())) {
            tv.setBackgroundColor(Color.parseColor(mCloudMarketAdItemBean.getaColor()));
        }
        ll.addView(rl);
    }

    // 请求云市场大图
    private void requestAdYunPic() {
        // This uses the same URL as the banner request but with page "02". The AdYunMode class
        // routes its response to the big-picture view.
        JsonObject handshakeData = new JsonObject();
        handshakeData.addProperty("picPage", "02");
        handshakeData.addProperty("picPosition", "01");
        AdYunMode yunAdPic = new AdYunMode(URLConstant.ADVERT, handshakeData);
        HttpDataRequest.request(yunAdPic, handler);
    }

    /**
     * 监听刷新
     */
    @Override
    public void onRefresh(RefreshableView view) {
        // A refresh sends every request again and resets the title bar to transparent. The ticker
        // thread keeps running and is not started again.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the flag to false ends the ticker loop. The thread stops after its current
        // sleep, up to 3 seconds later.
        isTextRun = false;
    }

    @Override
    public void run() {
        try {
            // This runs on the worker thread and only posts Messages. The handler updates the
            // views on its own thread. The first tick goes out at once, and each later one follows
            // a 3000 ms sleep.
            while (isTextRun) {
                Message msg = Message.obtain();
                msg.what = 114;
                handler.sendMessage(msg);
                Thread.sleep(3000); // 每3秒切换一条快讯
            }
        } catch (InterruptedException e) {
            e.printStackTrace();

        }
    }

    /* 监听视图显示出来  */
    @Override
    public void getShowLister(RefreshableView view) {
        // RefreshableView calls this through ShowLister to undo gsonTopLister.
        titleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 滑动监听 根据滚动距离调整标题栏背景的透明度
     */
    private MyScrollViewTitle.OnScrollChangedListener scrollChangedListener = new MyScrollViewTitle.OnScrollChangedListener() {
        @Override
        public void onScrollChanged(MyScrollViewTitle who, int x, int y, int oldx, int oldy) {
            // y is capped at fadingHeight, so the alpha stops at 255. For example, y = 125 gives 0
            // + 125 * 255 / 250 = 127 with integer division, and any y of 250 or more gives 255.
            if (y > fadingHeight) {
                y = fadingHeight;
            }
            drawable.setAlpha(START_ALPHA + (y * (END_ALPHA - START_ALPHA) / fadingHeight));
        }
    };

    /**
     * 动态设置ListView的高度
     */
    public void setListViewHeightBasedOnChildren(ListView listView, BaseAdapter adapter) {
        // Only row 0 is measured, and its height is multiplied by the row count, so every row is
        // taken to be as tall as the first. measure(0, 0) passes UNSPECIFIED specs. For example, 4
        // rows of 200 px with 1 px dividers give 800 + 3 = 803.
        View listItem = adapter.getView(0, null, listView);
        listItem.measure(0, 0);
        int count = adapter.getCount();
        int totalHeight = (count) * listItem.getMeasuredHeight();

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * (count - 1);
        listView.setLayoutParams(params);
    }
}
