/*
 * Shows a paged, filterable list of warehouse listings and opens a detail screen when a row is
 * tapped. onCreate reads the starting filters, builds a four-tab ExpandTabView (area, price, size,
 * type), starts the first search and requests the dictionary codes that fill the filter tabs. Tab
 * choices, custom ranges (messages 104 and 105), keyword search, pull-to-refresh and load-more all
 * change the shared filter fields and the page counter, then call requestThirdLevelSearch; its
 * replies are handled in handleCallBack. Dictionary replies go through the static MyHandler to
 * getSelectList. rentalValue, fixed during onCreate, decides whether the price tab filters by
 * total price or by rent.
 */
package com.telvatra.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vallenix.common.utils.ToastUtil;
import com.vallenix.core.refreshrecyclerview.RecyclerViewLoadMoreListener;
import com.vallenix.core.refreshrecyclerview.RefreshLayoutUtils;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;
import com.tallevo.base.BaseModel;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.Constant;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.adapter.AccommodationThirdLevelAdapter;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.CodeBean;
import com.telvatra.app.bean.PropertySecondSearchBean;
import com.telvatra.app.model.CodeModel;
import com.telvatra.app.model.PropertyThirdSearchMode;
import com.telvatra.app.util.StringUtil;
import com.telvatra.app.view.DircCodeManager;
import com.telvatra.app.view.ExpandTabView;
import com.telvatra.app.view.LoadingDataDialog;
import com.telvatra.app.view.OnItemClickListener;
import com.telvatra.app.view.SecondLevelAreaView;
import com.telvatra.app.view.SecondLevelPriceView;
import com.telvatra.app.view.ThreeViewLevel;
import com.telvatra.app.view.ViewSingle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 仓库搜索
 */
public class WarehouseFindActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        RecyclerViewLoadMoreListener.OnLoadMoreListener,
        TextView.OnEditorActionListener {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    private ExpandTabView expandTabView;
    /**
     * Kept parallel to mTextArray: the view at index i is the drop-down for tab i, and getPositon
     * finds that index by identity.
     */
    private ArrayList<View> mViewArray = new ArrayList<>();

    // 三级区域查询
    private ThreeViewLevel viewCzone;
    /**
     * Filled from CodeModel replies of level 1, 2 and 3 in handleCallBack; each list is cleared
     * and refilled, then handed to viewCzone.
     */
    private List<CodeBean> mCozoneAreaBeanFirstList;
    private List<CodeBean> mCozoneAreaBeanSecondList;
    private List<CodeBean> mCozoneAreaBeanThirdList;

    // 二级总价查询
    private SecondLevelPriceView viewTotalPrice;

    // 二级租金查询
    private SecondLevelPriceView viewRentPrice;

    // 二级面积查询
    private SecondLevelAreaView viewArea;

    //二级类型查询
    private ViewSingle viewType;

    /**
     * Shown by requestThirdLevelSearch only when isResume is true, and hidden in handleCallBack
     * when a search reply arrives.
     */
    private LoadingDataDialog mDialog;//加载动画

    private List<CodeBean> warehouseCtgyList;

    /**
     * Used for both rent and total price, but initData requests only one of those two code types,
     * so they don't overwrite each other.
     */
    private List<CodeBean> priceList;

    private List<CodeBean> areaList;

    private TextView tvEmpty;

    private Boolean isResume = true;

    /**
     * Used only for dictionary requests from requestSelect. Search requests go through the
     * inherited handler instead.
     */
    private WarehouseFindActivity.MyHandler selectHandler = new WarehouseFindActivity.MyHandler(this);

    /**
     * Static, and holds the activity through a WeakReference, so a queued dictionary reply does
     * not keep a finished activity reachable. onDestroy also clears its queue.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<WarehouseFindActivity> mActivity;

        public MyHandler(WarehouseFindActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseModel baseModel = null;
            // Anything that is not a BaseModel leaves baseModel null, so case 0 below does nothing
            // for it.
            if (msg.obj != null && msg.obj instanceof BaseModel) {
                baseModel = (BaseModel) msg.obj;
            }
            switch (msg.what) {
                // Only what == 0 with a CodeModel is acted on. Any other code is ignored,
                // including failed requests.
                case 0:
                    if (baseModel != null && baseModel instanceof CodeModel) {
                        CodeModel codeModel = (CodeModel) msg.obj;
                        // get() is null once the activity has been collected, and the reply is
                        // then dropped.
                        if (mActivity.get() != null)
                            mActivity.get().getSelectList(codeModel);
                    }
                    break;
            }
        }
    };

    private Activity mContext;
    private TextView tvPropertySearch;
    private ArrayList<String> mTextArray;
    private Button btPropertyleft;
    private EditText ediTextProperty;
    /**
     * The next page to request. Every path that starts a new search resets it to 1, and
     * handleCallBack increments it after each non-null result, so after the first page it is 2.
     */
    private int page = 1;
    /**
     * True from onLoadMore until the next handleCallBack. While it is set, pull-to-refresh is
     * refused.
     */
    private boolean isLoadingMore = false;

    // #搜索关键词#
    private String keyword = "";
    // 商圈Id
    private String czoneId = "";
    // 商圈名称
    private String czoneName = "";
    // 总价区间
    private String totalPriceSection = "";
    /**
     * Each filter is either a chosen section (code and label) or a custom start/end pair. Choosing
     * one form clears the other, and requestThirdLevelSearch sends the section when it is
     * non-empty, otherwise the start/end values.
     */
    private String totalPriceSectionValue = "";
    private String startTotalPrice = "";
    private String endTotalPrice = "";
    private String priceSection = "";
    private String priceSectionValue = "";
    private String startPrice = "";
    private String endPrice = "";
    // 面积区间
    private String areaSection = "";
    private String areaSectionValue = "";
    private String startArea = "";
    private String endArea = "";
    // 仓库类型
    private String ctgyId = "";
    private String ctgyIdValue = "";

    /**
     * Sent unchanged as typeId and propertyTypeId in every search request.
     */
    private String propertyValue;
    private String propertyType;
    // 租赁类型
    private String rentalValue;

    private AccommodationThirdLevelAdapter adapter;

    /**
     * The same list object is given to the adapter in initData, so it is changed in place, never
     * reassigned.
     */
    private List<PropertySecondSearchBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_shopsfind);
        mContext = WarehouseFindActivity.this;
        // 获取二级进入此界面的元素值
        rentalValue = StringUtil.getValue(mContext, "rentalValue");
        propertyValue = StringUtil.getValue(mContext, "propertyValue");
        propertyType = StringUtil.getValue(mContext, "propertyType");
        keyword = StringUtil.getValue(mContext, "keyWord");
        ctgyId = StringUtil.getValue(mContext, "ctgyId");
        czoneId = StringUtil.getValue(mContext, "czoneId");
        // For propertyValue "22" the incoming start/end prices go to the total-price fields and
        // rentalValue is forced to "2". That gives the screen a total-price tab, and requests use
        // startTotalPrice and endTotalPrice instead of startPrice and endPrice.
        if("22".equals(propertyValue)){
            startTotalPrice = StringUtil.getValue(mContext, "startPrice");
            endTotalPrice = StringUtil.getValue(mContext, "endPrice");
            rentalValue = "2";
        } else {
            startPrice = StringUtil.getValue(mContext, "startPrice");
            endPrice = StringUtil.getValue(mContext, "endPrice");
        }
        // Area bounds are read the same way whatever propertyValue is.
        startArea = StringUtil.getValue(mContext, "startArea");
        endArea = StringUtil.getValue(mContext, "endArea");
        mDialog = new LoadingDataDialog();
        // The order matters. initView builds the tabs from rentalValue, so it runs after
        // rentalValue is read. initData creates the adapter that setListener uses, so setListener
        // must come last.
        initView();
        initData();
        setListener();
    }

    private void initView() {
        btPropertyleft = (Button) this.findViewById(R.id.property_search_bt_left);
        ediTextProperty = (EditText) this.findViewById(R.id.property_search_ed);
        tvPropertySearch = (TextView) this.findViewById(R.id.property_search_tv);
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        // The area, price and size views are given the same handler that search requests use. The
        // type view is not given a handler.
        viewCzone = new ThreeViewLevel(this, handler, "2");
        viewTotalPrice = new SecondLevelPriceView(this, handler, expandTabView,
                "总价区间", "万元", "自定义总价区间");
        viewRentPrice = new SecondLevelPriceView(this, handler, expandTabView,
                "租金区间", "元/月", "自定义租金区间");
        viewArea = new SecondLevelAreaView(this, handler, expandTabView);
        viewType = new ViewSingle(this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.shopsfind_refresh_layout);
        tvEmpty = (TextView) findViewById(R.id.shopsfind_notice);
        recyclerView = (RecyclerView) findViewById(R.id.shopsfind_listview);
        // Seeds the search box. requestThirdLevelSearch reads the keyword from this box, not from
        // the keyword field.
        ediTextProperty.setText(keyword);
        initVaule();
    }

    private void setListener() {
        btPropertyleft.setOnClickListener(this);
        tvPropertySearch.setOnClickListener(this);
        ediTextProperty.setOnEditorActionListener(this);
        // position indexes directly into data, the list the adapter displays, so it must match the
        // adapter's row order.
        adapter.setItemClickListen(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PropertySecondSearchBean bean = data.get(position);
                Intent intent = new Intent(mContext, WarehouseDetailsActivity.class);
                intent.putExtra("warehouseId", bean.getPropertyId());
                mContext.startActivity(intent);
            }
        });

        // Every tab listener follows the same steps: log the event, close the panel and update the
        // tab title, reset to page 1, store the choice, set isResume so the dialog is shown, and
        // search again.
        viewCzone.setOnSelectListener(new ThreeViewLevel.OnSelectListener() {
            @Override
            public void getValue(String codeId, String showText) {
                MobclickAgent.onEvent(mContext, EventId.WAREHOUSE_SCREENING_BUSINESS_CLICK);
                onRefresh(viewCzone, showText);
                page = 1;
                czoneId = codeId;
                czoneName = showText;
                isResume = true;
                requestThirdLevelSearch();
            }
        });

        // Clearing the custom bounds makes the request send totalPriceSection. This listener logs
        // the same analytics event as the rent listener.
        viewTotalPrice.setOnSelectListener(new SecondLevelPriceView.OnSelectListener() {
            @Override
            public void getValue(String codeId, String showText) {
                MobclickAgent.onEvent(mContext, EventId.WAREHOUSE_SCREENING_RENT_CLICK);
                onRefresh(viewTotalPrice, showText);
                page = 1;
                totalPriceSection = codeId;
                totalPriceSectionValue = showText;
                startTotalPrice = "";
                endTotalPrice = "";
                isResume = true;
                requestThirdLevelSearch();
            }
        });

        // Clearing the custom bounds makes the request send priceSection and priceSectionValue.
        viewRentPrice.setOnSelectListener(new SecondLevelPriceView.OnSelectListener() {
            @Override
            public void getValue(String codeId, String showText) {
                MobclickAgent.onEvent(mContext, EventId.WAREHOUSE_SCREENING_RENT_CLICK);
                onRefresh(viewRentPrice, showText);
                page = 1;
                priceSection = codeId;
                priceSectionValue = showText;
                startPrice = "";
                endPrice = "";
                isResume = true;
                requestThirdLevelSearch();
            }
        });

        // As with price, choosing an area section discards any custom area range.
        viewArea.setOnSelectListener(new SecondLevelAreaView.OnSelectListener() {
            @Override
            public void getValue(String codeId, String showText) {
                MobclickAgent.onEvent(mContext, EventId.WAREHOUSE_SCREENING_AREA_CLICK);
                onRefresh(viewArea, showText);
                page = 1;
                areaSection = codeId;
                areaSectionValue = showText;
                startArea = "";
                endArea = "";
                isResume = true;
                requestThirdLevelSearch();
            }
        });

        // The type filter has no custom range, so only ctgyId and ctgyIdValue change.
        viewType.setOnSelectListener(new ViewSingle.OnSelectListener() {
            @Override
            public void getValue(String id, String showText) {
                MobclickAgent.onEvent(mContext, EventId.WAREHOUSE_SCREENING_TYPE_CLICK);
                onRefresh(viewType, showText);
                page = 1;
                ctgyId = id;
                ctgyIdValue = showText;
                isResume = true;
                requestThirdLevelSearch();
            }
        });
    }

    /**
     * Both arrays are built in the same order with the same rentalValue check, so for rentalValue
     * "2" tab 1 is the total-price view titled "总价", and otherwise it is the rent view titled
     * "租金". handleCallBack relies on price being index 1 and area being index 2.
     */
    private void initVaule() {
        mViewArray.add(viewCzone);
        if("2".equals(rentalValue))
            mViewArray.add(viewTotalPrice);
        else
            mViewArray.add(viewRentPrice);
        mViewArray.add(viewArea);
        mViewArray.add(viewType);

        mTextArray = new ArrayList<>();
        mTextArray.add("区域");
        if("2".equals(rentalValue))
            mTextArray.add("总价");
        else
            mTextArray.add("租金");
        mTextArray.add("面积");
        mTextArray.add("类型");

        expandTabView.setValue(mTextArray, mViewArray);
        // Sets each tab title again after setValue, giving each tab its default label.
        for (int i = 0; i < mTextArray.size(); i++) {
            expandTabView.setTitle(mTextArray.get(i), i);
        }
    }

    private void initData() {
        data = new ArrayList<>();
        mCozoneAreaBeanFirstList = new ArrayList<>();
        mCozoneAreaBeanSecondList = new ArrayList<>();
        mCozoneAreaBeanThirdList = new ArrayList<>();
        warehouseCtgyList = new ArrayList<>();
        priceList = new ArrayList<>();
        areaList = new ArrayList<>();
        // The adapter receives the shared data list, so later changes to data only need a notify
        // call to show on screen.
        adapter = new AccommodationThirdLevelAdapter(mContext, data);
        adapter.setType("1");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Calls onLoadMore as the list scrolls, with Constant.PER_PAGE_COUNT as the page size.
        recyclerView.setOnScrollListener(new RecyclerViewLoadMoreListener(linearLayoutManager, this, Constant.PER_PAGE_COUNT));
        RefreshLayoutUtils.initOnCreate(refreshLayout, this);
        refreshLayout.setColorSchemeResources(R.color.zall_orange, R.color.zall_grad);
        recyclerView.setAdapter(adapter);
        // The search starts before the dictionary requests, so results can appear while the tab
        // options are still loading.
        requestThirdLevelSearch();
        requestSelect(DircCodeManager.INSTANCE.WAREHOUSE_CTYPE);
        // Requests only the price code type that matches the tab built in initVaule.
        if("2".equals(rentalValue))
            requestSelect(DircCodeManager.INSTANCE.WAREHOUSERENTAL_TOTALPRICE);
        else
            requestSelect(DircCodeManager.INSTANCE.WAREHOUSERENTAL_RENTPRICE);
        requestSelect(DircCodeManager.INSTANCE.WAREHOUSE_AREA);
    }

    /**
     * Closes the open panel, then updates the matching tab title only if it changed. A real choice
     * becomes the title. Empty text, or text containing "不限", restores the default label, except
     * for the area view, whose title is left as it is. For example, choosing "不限" on the price tab
     * sets the title back to "租金".
     */
    private void onRefresh(View view, String showText) {
        expandTabView.onPressBack();
        int position = getPositon(view);
        // A view not in mViewArray returns -1 and leaves every title unchanged.
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            if (!TextUtils.isEmpty(showText) && !showText.contains("不限")) {
                expandTabView.setTitle(showText, position);
            } else if (!(view instanceof ThreeViewLevel)) {
                expandTabView.setTitle(mTextArray.get(position), position);
            }
        }
    }

    /**
     * Compares by reference, so only the view instances added in initVaule are found.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView)
                return i;
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when onPressBack returns false. Otherwise the back press is
        // used up by the tab view.
        if (!expandTabView.onPressBack())
            finish();
    }

    /**
     * 仓库搜索请求
     */
    private void requestThirdLevelSearch() {
        // The blocking dialog is shown only while isResume is true. Pull-to-refresh and load-more
        // set it to false because they show their own indicators. It stays false until a filter
        // change or a new search sets it back to true.
        if (isResume)
            mDialog.startProgressDialog(this);
        // The body is rebuilt from the current field values on every call, so each field must be
        // updated before this method runs.
        JsonObject js = new JsonObject();
        // #搜索关键词#
        js.addProperty("keyword", ediTextProperty.getText().toString().trim());
        // 商圈Id
        js.addProperty("czoneId", czoneId);
        // 商圈名称
        js.addProperty("czoneName", czoneName);
        // 总价或租金：选中的区间，否则自定义的起止值
        if("2".equals(rentalValue)) {
            // An empty section means the custom range is used. If no custom range was set either,
            // the start and end are sent as empty strings, or as null if the starting value was
            // null.
            if (TextUtils.isEmpty(totalPriceSection)) {
                js.addProperty("startTotalPrice", startTotalPrice);
                js.addProperty("endTotalPrice", endTotalPrice);
                js.addProperty("totalSymbol", "万元");
            } else {
                js.addProperty("totalPriceSection", totalPriceSection);
                js.addProperty("totalPriceSectionValue", totalPriceSectionValue);
            }
        } else {
            // The same rule as for total price, using the rent fields and unit.
            if (TextUtils.isEmpty(priceSection)) {
                js.addProperty("startPrice", startPrice);
                js.addProperty("endPrice", endPrice);
                js.addProperty("symbol", "元/月");
            } else {
                js.addProperty("priceSection", priceSection);
                js.addProperty("priceSectionValue", priceSectionValue);
            }
        }
        // 面积：选中的区间，否则自定义的起止值
        if (TextUtils.isEmpty(areaSection)) {
            js.addProperty("startArea", startArea);
            js.addProperty("endArea", endArea);
        } else {
            js.addProperty("areaSection", areaSection);
            js.addProperty("areaSectionValue", areaSectionValue);
        }
        // 仓库类型
        js.addProperty("ctgyId", ctgyId);
        js.addProperty("ctgyIdValue", ctgyIdValue);
        // 租赁类型
        js.addProperty("rental", rentalValue);
        js.addProperty("propertyTypeId", propertyType);
        js.addProperty("typeId", propertyValue);
        // 页码
        js.addProperty("page", page + "");
        // 每页条数
        js.addProperty("row", "10");
        // The reply comes back as this model and is recognised in handleCallBack by its type.
        PropertyThirdSearchMode model = new PropertyThirdSearchMode(
                URLConstant.THIRD_WAREHOUS_SEARCH, js);
        HttpDataRequest.request(model, handler);
    }

    @Override
    public void handleCallBack(Message msg) {
        // Both search replies and area-code replies arrive here, and they are told apart by their
        // model type.
        BaseModel baseModel = null;
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        // Search replies close the activity's loading dialog.
        if (baseModel instanceof PropertyThirdSearchMode && mDialog != null && mDialog.isShowing())
            mDialog.stopProgressDialog();
        // CodeModel replies close the area view's own dialog instead, if it is still held and
        // showing.
        if (baseModel instanceof CodeModel && viewCzone.getmDataDialog()
                .get() != null && viewCzone.getmDataDialog().get().isShowing())
            viewCzone.getmDataDialog().get().stopProgressDialog();
        switch (msg.what) {
            case 0:
                // A non-null result list is needed before anything changes.
                if (baseModel instanceof PropertyThirdSearchMode) {
                    PropertyThirdSearchMode accommMode = (PropertyThirdSearchMode) baseModel;
                    List<PropertySecondSearchBean> mrows = accommMode.getResult();
                    if (mrows != null) {
                        // Page 1 replaces the list, and the full refresh also updates the empty
                        // notice. Later pages are appended with a range insert: with 10 rows shown
                        // and 10 new rows, rows 10 to 19 are inserted.
                        if (page == 1) {
                            data.clear();
                            data.addAll(mrows);
                            notifyDataSetChanged();
                            page++;
                        } else {
                            data.addAll(mrows);
                            adapter.setLoading(false);
                            adapter.notifyItemRangeInserted(data.size() - mrows.size(),
                                    mrows.size());
                            page++;
                        }
                    } else {
                        // A null result keeps the list as it is and does not advance page, so the
                        // next load-more asks for the same page.
                        ToastUtil.show(mContext, mContext.getString(R.string.have_no_more_data));
                    }
                }
                if (baseModel instanceof CodeModel) {
                    CodeModel codeModel = (CodeModel) baseModel;
                    // Each level fills its own list, so replies for different levels can arrive in
                    // any order.
                    if (1 == codeModel.getLevel()) {
                        mCozoneAreaBeanFirstList.clear();
                        mCozoneAreaBeanFirstList.addAll(codeModel.getListResult());
                        viewCzone.setmCodeBeanFirstList(mCozoneAreaBeanFirstList);
                    }
                    if (2 == codeModel.getLevel()) {
                        mCozoneAreaBeanSecondList.clear();
                        mCozoneAreaBeanSecondList.addAll(codeModel.getListResult());
                        viewCzone.setmCodeBeanSecondList(mCozoneAreaBeanSecondList);
                    }
                    if (3 == codeModel.getLevel()) {
                        mCozoneAreaBeanThirdList.clear();
                        mCozoneAreaBeanThirdList.addAll(codeModel.getListResult());
                        viewCzone.setmCodeBeanThirdList(mCozoneAreaBeanThirdList);
                    }
                }
                break;
            // 自定义价格区间
            case 104:
                // Custom price range, sent as "start,end". For example, "12,30" gives start "12"
                // and end "30", and tab 1 becomes "12-30万元" or "12-30元".
                String strPrice = (String) msg.obj;
                if (!TextUtils.isEmpty(strPrice)) {
                    // Input without exactly two parts is ignored. "12,30,40" is ignored, and so is
                    // "12,", because split drops trailing empty strings and leaves one part.
                    String[] mStr = strPrice.split(",");
                    if (mStr != null & mStr.length == 2) {
                        if("2".equals(rentalValue)) {
                            startTotalPrice = mStr[0];
                            endTotalPrice = mStr[1];
                            totalPriceSection = "";
                            totalPriceSectionValue = "";
                            page = 1;
                            // Index 1 is the price tab, following the order built in initVaule.
                            expandTabView.setTitle(startTotalPrice + "-" + endTotalPrice + "万元", 1);
                            isResume = true;
                            requestThirdLevelSearch();
                        } else {
                            startPrice = mStr[0];
                            endPrice = mStr[1];
                            priceSection = "";
                            priceSectionValue = "";
                            page = 1;
                            expandTabView.setTitle(startPrice + "-" + endPrice + "元", 1);
                            isResume = true;
                            requestThirdLevelSearch();
                        }
                    }
                }
                break;
            // 自定义面积区间
            case 105:
                String strArea = (String) msg.obj;
                if (!TextUtils.isEmpty(strArea)) {
                    String[] mStr = strArea.split(",");
                    // The same two-part rule as the custom price range. A valid range clears the
                    // area section and sets the title of tab 2.
                    if (mStr != null & mStr.length == 2) {
                        startArea = mStr[0];
                        endArea = mStr[1];
                        areaSection = "";
                        areaSectionValue = "";
                        page = 1;
                        expandTabView.setTitle(startArea + "-" + endArea + "㎡", 2);
                        isResume = true;
                        requestThirdLevelSearch();
                    }
                }
                break;
        }

        // Runs for every message, so the refresh spinner, the loading footer and isLoadingMore are
        // reset after any reply.
        refreshLayout.setRefreshing(false);
        adapter.setLoading(false);
        isLoadingMore = false;
        // Redraws the last row so the footer shows the new loading state.
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
    }


    /**
     * Fetches the dictionary list for one code type, and the reply goes to MyHandler.
     */
    private void requestSelect(String codeTypeId) {
        JsonObject js = new JsonObject();
        js.addProperty("codeTypeId", codeTypeId);
        CodeModel codeModel = new CodeModel(URLConstant.GET_DICTIONARY, js);
        // The type stored here is what getSelectList compares on to pick the target list and view.
        codeModel.setType(codeTypeId);
        HttpDataRequest.request(codeModel, selectHandler);
    }


    private void getSelectList(CodeModel codeModel) {
        // A type that matches none of the four branches is ignored.
        if (codeModel.getType().equals(DircCodeManager.INSTANCE.WAREHOUSE_CTYPE)) {
            warehouseCtgyList.clear();
            warehouseCtgyList.addAll(codeModel.getResult());
            viewType.setData(warehouseCtgyList);
        } else if (codeModel.getType().equals(DircCodeManager.INSTANCE.WAREHOUSERENTAL_RENTPRICE)) {
            priceList.clear();
            priceList.addAll(codeModel.getResult());
            viewRentPrice.setData(priceList);
        } else if (codeModel.getType().equals(DircCodeManager.INSTANCE.WAREHOUSERENTAL_TOTALPRICE)) {
            // Writes to the same priceList as the rent branch. Only one of the two types is ever
            // requested.
            priceList.clear();
            priceList.addAll(codeModel.getResult());
            viewTotalPrice.setData(priceList);
        } else if (codeModel.getType().equals(DircCodeManager.INSTANCE.WAREHOUSE_AREA)) {
            areaList.clear();
            areaList.addAll(codeModel.getResult());
            viewArea.setData(areaList);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.property_search_bt_left://返回
                finish();
                break;
            case R.id.property_search_tv:
                // An empty keyword only shows a toast, so the search button cannot search with no
                // keyword.
                if (TextUtils.isEmpty(ediTextProperty.getText())) {
                    ToastUtil.show(mContext, "请输入搜索的关键字");
                } else {
                    MobclickAgent.onEvent(this, EventId.WAREHOUSE_SCREENING_SEARCH_CLICK);
                    page = 1;
                    isResume = true;
                    requestThirdLevelSearch();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handler = false;
        // Handles the keyboard's search action, or a hardware Enter key-down. Checking for
        // ACTION_DOWN keeps a single key press from being handled twice.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            if (TextUtils.isEmpty(ediTextProperty.getText())) {
                ToastUtil.show(mContext, "请输入搜索的关键字");
            } else {
                page = 1;
                isResume = true;
                requestThirdLevelSearch();
            }
            // Returning true marks the action as handled, even when the keyword was empty and only
            // a toast was shown.
            handler = true;
        }
        return handler;
    }

    /**
     * 刷新列表，无数据时显示空提示
     */
    private void notifyDataSetChanged() {
        // With fewer rows than a full page there is nothing more to load, so the loading footer is
        // switched off.
        if(data.size() < Constant.PER_PAGE_COUNT) {
            adapter.setLoading(false);
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMore() {
        // Does nothing unless the adapter allows more loading. isResume is set to false so the
        // footer, not the dialog, shows progress.
        if (adapter.canLoadMore()) {
            isResume = false;
            adapter.setLoading(true);
            isLoadingMore = true;
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
            requestThirdLevelSearch();
        }
    }

    @Override
    public void onRefresh() {
        // A pull while a load-more is running is cancelled, so that resetting page to 1 cannot
        // clash with a page being appended.
        if (isLoadingMore) {
            refreshLayout.setRefreshing(false);
            return;
        }
        // Pull-to-refresh shows its own spinner, so the dialog is suppressed and page 1 is fetched
        // again with the current filters.
        isResume = false;
        refreshLayout.setRefreshing(true);
        page = 1;
        requestThirdLevelSearch();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logs a page-view event each time the screen starts, including when returning from the
        // detail screen.
        MobclickAgent.onEvent(this, EventId.WAREHOUSE_SCREENING_PAGE_UV);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any dictionary replies still queued, so getSelectList does not run after the
        // activity is destroyed.
        selectHandler.removeCallbacksAndMessages(null);
    }
}
