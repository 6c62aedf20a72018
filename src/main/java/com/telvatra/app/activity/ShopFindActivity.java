/*
 * Shows a filterable, paged list of shop listings with a keyword box and four dropdown tabs:
 * business area, price, area and type. Initial criteria are read by key in onCreate, and every
 * search builds a JSON query from the current field state through requestThirdLevelSearch. Search
 * results come back in handleCallBack, which replaces the list on page 1 and appends on later
 * pages. Dictionary option lists go through the separate MyHandler to getSelectList, which fills
 * the tab views. Each filter change, custom range, keyword search or pull-to-refresh resets page
 * to 1 before requesting; load-more keeps the page already advanced by the last success.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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

public class ShopFindActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreListener.OnLoadMoreListener, TextView.OnEditorActionListener {

    private Button btPropertyleft;
    private EditText ediTextProperty;
    private TextView tvPropertySearch;
    private ExpandTabView expandTabView;
    /**
     * Tab views in the order passed to expandTabView, so an index here is also the tab index that
     * setTitle and getPositon use.
     */
    private ArrayList<View> mViewArray = new ArrayList<View>();
    private ThreeViewLevel viewCzone;//商圈
    private SecondLevelPriceView viewTotalPrice;//总价
    private SecondLevelPriceView viewRentPrice;//租金
    private SecondLevelAreaView viewArea;//面积
    private ViewSingle viewType; //类型
    private ArrayList<String> mTextArray;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    private TextView tvEmpty;
    private AccommodationThirdLevelAdapter adapter;
    private List<PropertySecondSearchBean> data;
    /**
     * Next page to request; starts at 1 and is incremented in handleCallBack only after a
     * successful non-null result.
     */
    private int page = 1;
    /**
     * True while a load-more request is in flight; onRefresh checks it to refuse a
     * pull-to-refresh, and handleCallBack clears it.
     */
    private boolean isLoadingMore = false;
    /**
     * When true, requestThirdLevelSearch shows the blocking progress dialog; pull-to-refresh and
     * load-more set it false because they show their own indicator.
     */
    private Boolean isResume = true;//是否首次加载、切换条件
    private String keyword = "";
    private String czoneId = "";
    private String czoneName = "";
    private String totalPriceSection = "";
    private String totalPriceSectionValue = "";
    private String startTotalPrice = "";
    private String endTotalPrice = "";
    private String priceSection = "";
    private String priceSectionValue = "";
    private String startPrice = "";
    private String endPrice = "";
    private String areaSection = "";
    private String areaSectionValue = "";
    private String startArea = "";
    private String endArea = "";
    private String ctgyId = "";
    private String ctgyIdValue = "";
    private String propertyType;//物业类型
    private String rentalValue;//	求租求售：1租、2售
    private String propertyValue;//typeId	物业二级类型id

    private LoadingDataDialog mDialog;

    /**
     * Backing lists for the three cascading levels of the business-area tab, refilled from level
     * 1, 2 and 3 CodeModel results in handleCallBack.
     */
    private List<CodeBean> mCozoneAreaBeanFirstList;
    private List<CodeBean> mCozoneAreaBeanSecondList;
    private List<CodeBean> mCozoneAreaBeanThirdList;
    private List<CodeBean> categoryList;//类型
    private List<CodeBean> rentList;//租金
    private List<CodeBean> areaList;//面积区间
    /**
     * Receives only dictionary responses; it is static with a weak reference so a pending message
     * cannot keep the activity alive, and onDestroy drops its queue.
     */
    private MyHandler selectHandler = new MyHandler(this);
    private Activity mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopsfind);
        mContext = this;

        // Criteria must be read before initView, because initView puts keyword into the edit box
        // and initVaule picks the price tab from rentalValue.
        rentalValue = StringUtil.getValue(mContext, "rentalValue");
        propertyValue = StringUtil.getValue(mContext, "propertyValue");
        propertyType = StringUtil.getValue(mContext, "propertyType");
        keyword = StringUtil.getValue(mContext, "keyWord");
        ctgyId = StringUtil.getValue(mContext, "ctgyId");
        czoneId = StringUtil.getValue(mContext, "czoneId");
        czoneName = StringUtil.getValue(mContext, "czoneName");
        // When propertyValue is "12", the saved price bounds go into the total-price fields and
        // rentalValue is forced to "2" (sale, per its field comment), so the total-price tab and
        // query fields are used.
        if("12".equals(propertyValue)){
            startTotalPrice = StringUtil.getValue(mContext, "startPrice");
            endTotalPrice = StringUtil.getValue(mContext, "endPrice");
            rentalValue = "2";
        }else{
            startPrice = StringUtil.getValue(mContext, "startPrice");
            endPrice = StringUtil.getValue(mContext, "endPrice");
        }
        startArea = StringUtil.getValue(mContext, "startArea");
        endArea = StringUtil.getValue(mContext, "endArea");
        Log.e("TAG", "-----------"+rentalValue+","+propertyType+","+propertyValue);


        // initData must run before setListener because setListener attaches a click listener to
        // the adapter that initData creates.
        mDialog = new LoadingDataDialog();
        initView();
        initData();
        setListener();
    }

    private void initView() {
        btPropertyleft = (Button) findViewById(R.id.property_search_bt_left);
        ediTextProperty = (EditText) findViewById(R.id.property_search_ed);
        tvPropertySearch = (TextView) findViewById(R.id.property_search_tv);
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        viewCzone = new ThreeViewLevel(this, handler, "1");
        // Both price views are built, but initVaule adds only one to the tabs, chosen by
        // rentalValue; the other stays unattached.
        viewTotalPrice= new SecondLevelPriceView(this, handler, expandTabView, "总价区间", "万元","自定义总价区间");
        viewRentPrice = new SecondLevelPriceView(this, handler, expandTabView, "租金区间", "元/月","自定义租金区间");
        viewArea = new SecondLevelAreaView(this, handler, expandTabView);
        viewType = new ViewSingle(this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.shopsfind_refresh_layout);
        tvEmpty = (TextView) findViewById(R.id.shopsfind_notice);
        recyclerView = (RecyclerView) findViewById(R.id.shopsfind_listview);
        // Pre-fills the box so the first request, which reads the keyword from this view, uses the
        // saved keyword.
        ediTextProperty.setText(keyword);
        initVaule();
    }

    /**
     * Fixes the tab order as area, price, size, type; handleCallBack hard-codes index 1 for the
     * price title and 2 for the size title, so this order must not change.
     */
    private void initVaule() {
        mViewArray.add(viewCzone);
        if ("2".equals(rentalValue)) {
            mViewArray.add(viewTotalPrice);
        } else {
            mViewArray.add(viewRentPrice);
        }
        mViewArray.add(viewArea);
        mViewArray.add(viewType);

        mTextArray = new ArrayList<String>();
        mTextArray.add("商圈");
        if ("2".equals(rentalValue)) {//租售 1租、2售
            mTextArray.add("总价");
        } else {
            mTextArray.add("租金");
        }
        mTextArray.add("面积");
        mTextArray.add("类型");

        expandTabView.setValue(mTextArray, mViewArray);
        for (int i = 0; i < mTextArray.size(); i++) {
            expandTabView.setTitle(mTextArray.get(i), i);
        }
    }

    /**
     * Closes the open dropdown and updates the tab title of the given view after a selection.
     */
    private void onRefresh(View view, String showText) {
        expandTabView.onPressBack();
        int position = getPositon(view);
        // Nothing changes when the view is not a tab (position -1) or the title already equals the
        // choice.
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            // An empty choice or one containing "不限" restores the default tab text, e.g. choosing
            // "不限" in the size tab at position 2 resets it to "面积"; the business-area tab keeps
            // its current title in that case.
            if (!TextUtils.isEmpty(showText)&&!showText.contains("不限")) {
                expandTabView.setTitle(showText, position);
            } else {
                if (!(view instanceof ThreeViewLevel)) {
                    expandTabView.setTitle(mTextArray.get(position), position);
                }
            }
        }
    }

    /**
     * Compares by identity, since each tab holds a distinct view instance.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open dropdown; the activity finishes only when
        // onPressBack reports nothing was open.
        if (!expandTabView.onPressBack()) {
            finish();
        }

    }

    private void setListener() {
        btPropertyleft.setOnClickListener(this);
        tvPropertySearch.setOnClickListener(this);
        ediTextProperty.setOnEditorActionListener(this);

        adapter.setItemClickListen(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes data directly, which relies on the adapter showing data in the
                // same order.
                PropertySecondSearchBean bean = data.get(position);
                Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                intent.putExtra("shopId", bean.getPropertyId());
                mContext.startActivity(intent);
            }
        });

        // Each filter listener stores the chosen code and label, resets page to 1 and sets
        // isResume so the new search shows the progress dialog.
        viewCzone.setOnSelectListener(new ThreeViewLevel.OnSelectListener() {
            @Override
            public void getValue(String codeId, String showText) {
                MobclickAgent.onEvent(mContext,EventId.SHOPS_SCREENING_BUSINESS_CLICK);
                onRefresh(viewCzone, showText);
                page = 1;
                czoneId = codeId;
                czoneName = showText;
                isResume = true;
                requestThirdLevelSearch();
            }
        });

        viewTotalPrice.setOnSelectListener(new SecondLevelPriceView.OnSelectListener() {
            @Override
            public void getValue(String codeId, String showText) {
                MobclickAgent.onEvent(mContext,EventId.SHOPS_SCREENING_RENT_CLICK);
                onRefresh(viewTotalPrice, showText);
                page = 1;
                totalPriceSection = codeId;
                totalPriceSectionValue = showText;
                isResume = true;
                requestThirdLevelSearch();
            }
        });

        viewRentPrice.setOnSelectListener(new SecondLevelPriceView.OnSelectListener() {
            @Override
            public void getValue(String codeId, String showText) {
                MobclickAgent.onEvent(mContext,EventId.SHOPS_SCREENING_RENT_CLICK);
                onRefresh(viewRentPrice, showText);
                page = 1;
                priceSection = codeId;
                priceSectionValue = showText;
                isResume = true;
                requestThirdLevelSearch();
            }
        });

        viewArea.setOnSelectListener(new SecondLevelAreaView.OnSelectListener() {
            @Override
            public void getValue(String codeId, String showText) {
                MobclickAgent.onEvent(mContext,EventId.SHOPS_SCREENING_AREA_CLICK);
                onRefresh(viewArea, showText);
                page = 1;
                areaSection = codeId;
                areaSectionValue = showText;
                // A list choice discards any custom size range, so a later choice with an empty
                // code does not resend old custom bounds.
                startArea = "";
                endArea = "";
                isResume = true;
                requestThirdLevelSearch();
            }
        });

        viewType.setOnSelectListener(new ViewSingle.OnSelectListener() {
            @Override
            public void getValue(String codeId, String showText) {
                MobclickAgent.onEvent(mContext,EventId.SHOPS_SCREENING_TYPE_CLICK);
                onRefresh(viewType, showText);
                page = 1;
                ctgyId = codeId;
                ctgyIdValue = showText;
                isResume = true;
                requestThirdLevelSearch();
            }
        });
    }

    /**
     * Builds the query from the current fields and the live text of the edit box, so changing a
     * filter also applies whatever keyword is typed.
     */
    private void requestThirdLevelSearch() {
        if (isResume) {
            mDialog.startProgressDialog(this);
        }
        JsonObject js = new JsonObject();
        js.addProperty("keyword", ediTextProperty.getText().toString().trim());
        js.addProperty("czoneId", czoneId);
        js.addProperty("czoneName", czoneName);
        // With rentalValue "2" only total-price fields are sent, in the unit "万元"; otherwise only
        // rent fields are sent, in "元/月".
        if ("2".equals(rentalValue)) {
            // A chosen section code wins over custom bounds; custom bounds are sent only when the
            // code is empty, which the range messages in handleCallBack ensure by clearing it.
            if (TextUtils.isEmpty(totalPriceSection)) {
                js.addProperty("startTotalPrice", startTotalPrice);
                js.addProperty("endTotalPrice", endTotalPrice);
                js.addProperty("totalSymbol", "万元");
            } else {
                js.addProperty("totalPriceSection", totalPriceSection);
                js.addProperty("totalPriceSectionValue", totalPriceSectionValue);
            }
        } else {
            if (TextUtils.isEmpty(priceSection)) {
                js.addProperty("startPrice", startPrice);
                js.addProperty("endPrice", endPrice);
                js.addProperty("symbol", "元/月");
            } else {
                js.addProperty("priceSection", priceSection);
                js.addProperty("priceSectionValue", priceSectionValue);
            }
        }
        if (TextUtils.isEmpty(areaSection)) {
            js.addProperty("startArea", startArea);
            js.addProperty("endArea", endArea);
        } else {
            js.addProperty("areaSection", areaSection);
            js.addProperty("areaSectionValue", areaSectionValue);
        }
        js.addProperty("ctgyId", ctgyId);
        js.addProperty("ctgyIdValue", ctgyIdValue);
        js.addProperty("rental", rentalValue);
        js.addProperty("propertyTypeId", propertyType);
        js.addProperty("typeId", propertyValue);
        // The page goes as a string; each page asks for 10 rows.
        js.addProperty("page", "" + page);
        js.addProperty("row", "10");

        PropertyThirdSearchMode model = new PropertyThirdSearchMode(URLConstant.THIRD_SHOP_SEARCH, js);
        HttpDataRequest.request(model, handler);
    }

    private void initData() {
        mCozoneAreaBeanFirstList = new ArrayList<>();
        mCozoneAreaBeanSecondList = new ArrayList<>();
        mCozoneAreaBeanThirdList = new ArrayList<>();
        data = new ArrayList<>();
        adapter = new AccommodationThirdLevelAdapter(mContext, data);
        adapter.setType("0");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The scroll listener calls onLoadMore as the list nears its end, using PER_PAGE_COUNT as
        // its page size.
        recyclerView.setOnScrollListener(new RecyclerViewLoadMoreListener(linearLayoutManager, this, Constant.PER_PAGE_COUNT));
        RefreshLayoutUtils.initOnCreate(refreshLayout, this);
        refreshLayout.setColorSchemeResources(R.color.zall_orange, R.color.zall_grad);
        recyclerView.setAdapter(adapter);
        // The first search and the dictionary requests are issued together; their responses go to
        // different handlers and may arrive in any order.
        requestThirdLevelSearch();
        sendDicRequest();
    }

    /**
     * Loads the option lists for the size, price and type tabs; only one price dictionary is
     * requested, matching the price tab chosen in initVaule.
     */
    private void sendDicRequest() {
        areaList = new ArrayList<CodeBean>();
        rentList = new ArrayList<CodeBean>();
        categoryList = new ArrayList<CodeBean>();
        initDicRequest(areaList, DircCodeManager.INSTANCE.SHOP_AREA);
        if ("2".equals(rentalValue)) {//租售 1租、2售
            initDicRequest(rentList, DircCodeManager.INSTANCE.SHOP_TOTALPRICE);
        } else {
            initDicRequest(rentList, DircCodeManager.INSTANCE.SHOP_RENTPRICE);
        }
        initDicRequest(categoryList,DircCodeManager.INSTANCE.SHOP_CATEGORY);
    }

    /**
     * 字典请求
     *
     * @param codeBeans
     */
    private void initDicRequest(List<CodeBean> codeBeans, String codeTypeId) {
        // Emptied at once, so a tab shows no stale options until its response arrives.
        codeBeans.clear();
        JsonObject js = new JsonObject();
        js.addProperty("codeTypeId", codeTypeId);
        CodeModel codeBeanModel = new CodeModel(URLConstant.GET_DICTIONARY, js);
        // Tags the model with its code type so getSelectList can tell which tab the response
        // belongs to.
        codeBeanModel.setType(codeTypeId);
        HttpDataRequest.request(codeBeanModel, selectHandler);
    }

    private static class MyHandler extends Handler {
        private final WeakReference<ShopFindActivity> mActivity;

        public MyHandler(ShopFindActivity activity) {
            mActivity = new WeakReference<ShopFindActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseModel baseModel = null;
            // Anything other than a BaseModel leaves baseModel null and is ignored.
            if (msg.obj != null && msg.obj instanceof BaseModel) {
                baseModel = (BaseModel) msg.obj;
            }
            switch (msg.what) {
                // Only code 0 with a CodeModel is forwarded; other codes, including failures, are
                // dropped and the tab keeps its empty list.
                case 0:
                    if (baseModel != null && baseModel instanceof CodeModel) {
                        CodeModel codeModel = (CodeModel) msg.obj;
                        // If the activity has already been collected, the response is discarded.
                        if (mActivity.get() != null)
                            mActivity.get().getSelectList(codeModel);
                    }
                    break;
            }
        }
    }

    /**
     * Routes a dictionary response by the type set in initDicRequest; rentList can serve either
     * price dictionary because only one of them is ever requested.
     */
    private void getSelectList(CodeModel codeModel) {
        if (codeModel.getType().equals(DircCodeManager.INSTANCE.SHOP_AREA)) {
            areaList.clear();
            areaList.addAll(codeModel.getResult());
            viewArea.setData(areaList);
        } else if(codeModel.getType().equals(DircCodeManager.INSTANCE.SHOP_TOTALPRICE)){
            rentList.clear();
            rentList.addAll(codeModel.getResult());
            viewTotalPrice.setData(rentList);
        } else if(codeModel.getType().equals(DircCodeManager.INSTANCE.SHOP_RENTPRICE)){
            rentList.clear();
            rentList.addAll(codeModel.getResult());
            viewRentPrice.setData(rentList);
        } else if (codeModel.getType().equals(DircCodeManager.INSTANCE.SHOP_CATEGORY)) {
            categoryList.clear();
            categoryList.addAll(codeModel.getResult());
            viewType.setData(categoryList);
        }
    }

    /**
     * Handles search results, business-area code lists, and the custom range messages 104 (price)
     * and 105 (size).
     */
    @Override
    public void handleCallBack(Message msg) {
        BaseModel baseModel = null;
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        // Any search response, success or failure, closes the progress dialog opened by
        // requestThirdLevelSearch.
        if (baseModel instanceof PropertyThirdSearchMode) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.stopProgressDialog();
            }
        }
        if (baseModel instanceof CodeModel) {
            if (viewCzone.getmDataDialog().get() != null && ((LoadingDataDialog) viewCzone.getmDataDialog().get()).isShowing()) {
                ((LoadingDataDialog) viewCzone.getmDataDialog().get()).stopProgressDialog();
            }
        }
        switch (msg.what) {
            case -1:
                if (baseModel instanceof PropertyThirdSearchMode) {
                    // page advances only on success, so the next load-more asks for the failed
                    // page again.
                    adapter.notifyDataSetChanged();
                }
                break;
            case 0:
                if (baseModel instanceof PropertyThirdSearchMode) {
                    PropertyThirdSearchMode accommMode = (PropertyThirdSearchMode) baseModel;
                    List<PropertySecondSearchBean> mrows = accommMode.getResult();
                    // A null result means no rows; the toast is shown and page stays put, so the
                    // next load-more asks for the same page.
                    if (mrows != null) {
                        // Page 1 replaces the list and goes through notifyDataSetChanged so the
                        // empty notice is updated; an empty non-null page 1 still advances page to
                        // 2.
                        if (page == 1) {
                            data.clear();
                            data.addAll(mrows);
                            notifyDataSetChanged();
                            page++;
                        } else {
                            data.addAll(mrows);
                            adapter.setLoading(false);
                            // Inserts only the new rows: with 10 rows shown and 10 received, data
                            // grows to 20 and rows 10 to 19 are inserted.
                            adapter.notifyItemRangeInserted(data.size() - mrows.size(), mrows.size());
                            page++;
                        }
                    } else {
                        ToastUtil.show(mContext, mContext.getString(R.string.have_no_more_data));
                    }
                }
                // Code lists for the business-area tab carry a level, 1 to 3, that picks which
                // cascading list they refill.
                if (baseModel instanceof CodeModel) {
                    CodeModel codeModel = (CodeModel) baseModel;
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
            // The price message carries "start,end" as a string; "100,300" sets start 100 and end
            // 300.
            case 104:
                String strPrice = (String) msg.obj;
                if (!TextUtils.isEmpty(strPrice)) {
                    String[] mStr = strPrice.split(",");
                    // Exactly two parts are required; "100," splits to one part because split
                    // drops trailing empty strings, so it is ignored, while ",300" passes with an
                    // empty start.
                    if (null != mStr & mStr.length == 2) {
                        if ("2".equals(rentalValue)) {//租售 1租、2售
                            startTotalPrice = mStr[0];
                            endTotalPrice = mStr[1];
                            // The section code is cleared so requestThirdLevelSearch sends the
                            // custom bounds instead.
                            totalPriceSection = "";
                            totalPriceSectionValue = "";
                            page = 1;
                            // Tab index 1 is the price tab by the order built in initVaule.
                            expandTabView.setTitle(startTotalPrice + "-" + endTotalPrice+"万元", 1);
                            isResume = true;
                            requestThirdLevelSearch();
                        } else {
                            startPrice = mStr[0];
                            endPrice = mStr[1];
                            priceSection = "";
                            priceSectionValue = "";
                            page = 1;
                            expandTabView.setTitle(startPrice + "-" + endPrice+"元", 1);
                            isResume = true;
                            requestThirdLevelSearch();
                        }
                    }
                }
                break;
            // Same flow as 104 for size bounds, shown on tab index 2 with the "㎡" unit.
            case 105:
                String strArea = (String) msg.obj;
                if (!TextUtils.isEmpty(strArea)) {
                    String[] mStr = strArea.split(",");
                    if (null != mStr & mStr.length == 2) {
                        startArea = mStr[0];
                        endArea = mStr[1];
                        areaSection = "";
                        areaSectionValue = "";
                        page = 1;
                        expandTabView.setTitle(startArea + "-" + endArea+"㎡", 2);
                        isResume = true;
                        requestThirdLevelSearch();
                    }
                }
                break;
        }
        // Runs after every message, so the refresh spinner and load-more state are reset even on
        // failure or an ignored message.
        refreshLayout.setRefreshing(false);
        adapter.setLoading(false);
        isLoadingMore = false;
        // Rebinds the last adapter position so it reflects setLoading(false).
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        switch (i) {
            case R.id.property_search_bt_left:
                finish();
                break;
            case R.id.property_search_tv:
                // An empty keyword only shows a toast; no request is made.
                if (TextUtils.isEmpty(ediTextProperty.getText())) {
                    ToastUtil.show(mContext, "请输入搜索的关键字");
                } else {
                    MobclickAgent.onEvent(mContext, EventId.SHOPS_SCREENING_SEARCH_CLICK);
                    page = 1;
                    isResume = true;
                    requestThirdLevelSearch();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Used for page-1 results: a first page shorter than PER_PAGE_COUNT turns loading off, and the
     * empty notice shows only when data has no rows.
     */
    private void notifyDataSetChanged() {
        if (data.size() < Constant.PER_PAGE_COUNT) {
            adapter.setLoading(false);
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * called when recyclerView need load more
     */
    @Override
    public void onLoadMore() {
        // The adapter decides whether another page may be fetched; page already points at the next
        // page after the last success.
        if (adapter.canLoadMore()) {
            isResume = false;
            adapter.setLoading(true);
            isLoadingMore = true;
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
            requestThirdLevelSearch();
        }
    }

    /**
     * called when refreshLayout need refresh
     */
    @Override
    public void onRefresh() {
        // A pull during load-more is refused: resetting page to 1 here would make the pending
        // append response be treated as page 1 and replace the list.
        if (isLoadingMore) {
            refreshLayout.setRefreshing(false);
            return;
        }
        isResume = false;
        refreshLayout.setRefreshing(true);
        page = 1;
        requestThirdLevelSearch();
    }

    /**
     * Handles the keyboard search action or an Enter key-down; returns true to consume it even
     * when the keyword is empty.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard before validating, so it closes in both outcomes.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            if (TextUtils.isEmpty(ediTextProperty.getText())) {
                ToastUtil.show(mContext, "请输入搜索的关键字");
            } else {
                page = 1;
                isResume = true;
                requestThirdLevelSearch();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        //友盟统计
         MobclickAgent.onEvent(mContext, EventId.SHOPS_SCREENING_PAGE_UV);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending dictionary messages so none is delivered after the activity is destroyed.
        selectHandler.removeCallbacksAndMessages(null);
    }
}
