/*
 * Shows a paged list of accommodation search results, filtered by keyword, business zone, price,
 * room type and area through a tab bar of drop-down filter views. Start values are read in
 * onCreate through StringUtil.getValue. A rentalValue of "2" switches the price tab, the request
 * fields and the dictionary request from monthly rent to total price. Each filter change, keyword
 * search, pull-to-refresh or scroll to the end builds a JSON query in requestThirdLevelSearch from
 * the shared filter fields and currentPage. Results come back in handleCallBack, which replaces or
 * extends accommBeanList, the list the adapter draws from. Option lists for the drop-downs are
 * requested separately through selectHandler and routed to getSelectList.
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
 * 寓所条件查询结果
 */
public class AccommodationFindActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        RecyclerViewLoadMoreListener.OnLoadMoreListener, TextView.OnEditorActionListener {

    private TextView tvPropertySearch;
    private EditText ediTextProperty;
    private ExpandTabView expandTabView;
    private Button btPropertyleft;
    /**
     * Public so code holding this activity can reach the list and its refresh layout directly.
     */
    public RecyclerView recyclerView;
    /**
     * 分别为商圈、总价、租金、面积、户型
     **/
    private ThreeViewLevel viewCzone;
    private SecondLevelPriceView viewTotalPrice;
    private SecondLevelPriceView viewRentPrice;
    private SecondLevelAreaView viewArea;
    private ViewSingle viewType;

    /**
     * Filter views in tab order: zone, price (total or rent), room type, area. The indexes must
     * match mTextArray, because getPositon and the hard-coded tab indexes 1 and 3 in
     * handleCallBack rely on this order.
     */
    private ArrayList<View> mViewArray = new ArrayList<View>();
    private List<CodeBean> mCozoneAreaBeanFirstList;
    private List<CodeBean> mCozoneAreaBeanSecondList;
    private List<CodeBean> mCozoneAreaBeanThirdList;
    /**
     * Result rows shared by reference with the adapter, so handleCallBack changes this list in
     * place and then notifies the adapter instead of replacing it.
     */
    private List<PropertySecondSearchBean> accommBeanList;
    private List<CodeBean> stayCtgyIdList;
    /**
     * Holds either the rent or the total-price options, depending on which one initData requested
     * for this screen's rentalValue.
     */
    private List<CodeBean> priceList;
    private List<CodeBean> areaList;

    private ArrayList<String> mTextArray;
    private AccommodationThirdLevelAdapter adapter;

    private String keyword = "";
    private String czoneId = "";
    private String czoneName = "";
    /**
     * Each price and area filter has two mutually exclusive forms: a preset section code with its
     * display text, or a custom start/end pair. requestThirdLevelSearch sends the start/end pair
     * only while the section code is empty, so every setter clears the other form.
     */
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
    private String room = "";
    private String roomValue = "";
    /**
     * "2" means total-price mode everywhere in this class; any other value, null included, means
     * rent mode.
     */
    private String rentalValue;
    private String propertyType;
    private String propertyValue;
    /**
     * Next page to request. It is reset to 1 by every new search and incremented only after a page
     * of results has been applied.
     */
    private int currentPage = 1;
    /**
     * True while a load-more request is pending, so onRefresh can refuse a pull-to-refresh that
     * would reset currentPage in the middle of a page.
     */
    private boolean isLoadingMore = false;

    public SwipeRefreshLayout refreshLayout;
    private TextView tvEmpty;
    /**
     * Decides whether requestThirdLevelSearch shows the blocking progress dialog. It is true for
     * user searches and filter changes, and false for pull-to-refresh and load-more, which have
     * their own indicators.
     */
    private Boolean isResume = true;

    private Activity mContext;
    private LoadingDataDialog mDialog;

    /**
     * Receives only dictionary responses from requestSelect. Search results go to the inherited
     * handler instead.
     */
    private MyHandler selectHandler = new MyHandler(this);


    /**
     * 静态Handler内部类，其持有对外部类对象的弱引用
     */
    private static class MyHandler extends Handler {
        /**
         * The weak reference lets a message still queued after the activity is gone be dropped,
         * instead of keeping the activity alive.
         */
        private final WeakReference<AccommodationFindActivity> mActivity;

        public MyHandler(AccommodationFindActivity activity) {
            mActivity = new WeakReference<AccommodationFindActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseModel baseModel = null;
            if (msg.obj != null && msg.obj instanceof BaseModel) {
                baseModel = (BaseModel) msg.obj;
            }
            switch (msg.what) {
                case 0:
                    if (baseModel != null) {
                        if (baseModel instanceof CodeModel) {
                            CodeModel codeModel = (CodeModel) msg.obj;//字典表
                            if (mActivity.get() != null) {
                                mActivity.get().getSelectList(codeModel);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_shopsfind);
        mContext = this;
        rentalValue = StringUtil.getValue(mContext, "rentalValue");
        propertyType = StringUtil.getValue(mContext, "propertyType");
        propertyValue = StringUtil.getValue(mContext, "propertyValue");
        keyword = StringUtil.getValue(mContext, "keyWord");
        czoneId = StringUtil.getValue(mContext, "czoneId");
        czoneName = StringUtil.getValue(mContext, "czoneName");

        // With a propertyValue of "42", the incoming start/end prices are treated as total prices
        // and rentalValue is forced to "2", so the screen opens in total-price mode whatever
        // rentalValue was read.
        if ("42".equals(propertyValue)) {
            startTotalPrice = StringUtil.getValue(mContext, "startPrice");
            endTotalPrice = StringUtil.getValue(mContext, "endPrice");
            rentalValue = "2";
        } else {
            startPrice = StringUtil.getValue(mContext, "startPrice");
            endPrice = StringUtil.getValue(mContext, "endPrice");
        }
        startArea = StringUtil.getValue(mContext, "startArea");
        endArea = StringUtil.getValue(mContext, "endArea");
        initView();
        initData();
        setListener();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logs a page-view event on every start, including returns from the detail screen.
        MobclickAgent.onEvent(this, EventId.HOUSE_SCREENING_PAGE_UV);
    }

    private void initView() {
        mDialog = new LoadingDataDialog();
        btPropertyleft = (Button) findViewById(R.id.property_search_bt_left);
        ediTextProperty = (EditText) findViewById(R.id.property_search_ed);
        tvPropertySearch = (TextView) findViewById(R.id.property_search_tv);
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);


        // The filter views get the inherited handler, so their messages (such as the custom ranges
        // handled as 104 and 105) reach handleCallBack.
        viewCzone = new ThreeViewLevel(this, handler, "2");
        viewTotalPrice = new SecondLevelPriceView(AccommodationFindActivity.this, handler, expandTabView, "总价区间", "万元", "自定义总价区间");
        viewRentPrice = new SecondLevelPriceView(AccommodationFindActivity.this, handler, expandTabView, "租金区间", "元/月", "自定义租金区间");
        viewArea = new SecondLevelAreaView(AccommodationFindActivity.this, handler, expandTabView);
        viewType = new ViewSingle(this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.shopsfind_refresh_layout);
        tvEmpty = (TextView) findViewById(R.id.shopsfind_notice);
        recyclerView = (RecyclerView) findViewById(R.id.shopsfind_listview);
        // Fills the search box with the incoming keyword; requestThirdLevelSearch reads the box
        // itself, not the keyword field.
        ediTextProperty.setText(keyword);
        // Must run after all four filter views exist, because it puts them into mViewArray.
        initVaule();

    }

    /**
     * Builds the search query from the current filter fields and currentPage, then sends it. The
     * response comes back through handler into handleCallBack.
     */
    private void requestThirdLevelSearch() {
        // The dialog is skipped for refresh and load-more, which show their own spinner or footer.
        if (isResume) {
            mDialog.startProgressDialog(AccommodationFindActivity.this);
        }

        JsonObject js = new JsonObject();
        js.addProperty("keyword", ediTextProperty.getText().toString().trim());
        js.addProperty("czoneId", czoneId);
        js.addProperty("czoneName", czoneName);
        // Example: in total-price mode with totalPriceSection "" and a custom range 50 to 100, the
        // query carries startTotalPrice 50, endTotalPrice 100 and the unit 万元. After a preset is
        // chosen, it carries the section code and its text instead.
        if ("2".equals(rentalValue)) {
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
        // Area follows the same rule as price: a preset section if one is set, otherwise the
        // custom range, which may be empty strings.
        if (TextUtils.isEmpty(areaSection)) {
            js.addProperty("startArea", startArea);
            js.addProperty("endArea", endArea);
        } else {
            js.addProperty("areaSection", areaSection);
            js.addProperty("areaSectionValue", areaSectionValue);
        }
        js.addProperty("room", room);
        js.addProperty("roomValue", roomValue);
        js.addProperty("rental", rentalValue);
        js.addProperty("propertyTypeId", propertyType);
        js.addProperty("typeId", propertyValue);
        js.addProperty("page", currentPage + "");
        // The page size is sent as the fixed string "10".
        js.addProperty("row", "10");
        PropertyThirdSearchMode model = new PropertyThirdSearchMode(URLConstant.THIRD_ACCOMMODATION_SEARCH, js);
        HttpDataRequest.request(model, handler);
    }

    /**
     * The lists are created here, before the adapter, because the adapter keeps the accommBeanList
     * reference for the whole lifetime of the activity.
     */
    private void initData() {
        mCozoneAreaBeanFirstList = new ArrayList<CodeBean>();
        mCozoneAreaBeanSecondList = new ArrayList<CodeBean>();
        mCozoneAreaBeanThirdList = new ArrayList<CodeBean>();
        accommBeanList = new ArrayList<PropertySecondSearchBean>();
        stayCtgyIdList = new ArrayList<CodeBean>();
        priceList = new ArrayList<CodeBean>();
        areaList = new ArrayList<CodeBean>();

        adapter = new AccommodationThirdLevelAdapter(mContext, accommBeanList);
        adapter.setType("3");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Calls onLoadMore when the list is scrolled near its end, using Constant.PER_PAGE_COUNT
        // as its page-size hint.
        recyclerView.setOnScrollListener(new RecyclerViewLoadMoreListener(linearLayoutManager, this, Constant.PER_PAGE_COUNT));
        RefreshLayoutUtils.initOnCreate(refreshLayout, this);
        refreshLayout.setColorSchemeResources(R.color.zall_orange, R.color.zall_grad);
        recyclerView.setAdapter(adapter);
        // The first result page is requested together with the dictionaries for room type, the one
        // price list that fits the mode, and area. Their responses may arrive in any order.
        requestThirdLevelSearch();
        requestSelect(DircCodeManager.INSTANCE.ACCOMMODATION_HOUSETYPE);
        if ("2".equals(rentalValue)) {
            requestSelect(DircCodeManager.INSTANCE.ACCOMMODATION_TOTALPRICE);
        } else {
            requestSelect(DircCodeManager.INSTANCE.ACCOMMODATION_RENTALPRICE);
        }
        requestSelect(DircCodeManager.INSTANCE.ACCOMMODATION_AREA);

    }

    /**
     * Builds the tab bar. The price tab and its label depend on rentalValue, so only one of
     * viewTotalPrice and viewRentPrice is ever placed in a tab.
     */
    private void initVaule() {
        mViewArray.add(viewCzone);
        if ("2".equals(rentalValue)) {
            mViewArray.add(viewTotalPrice);
        } else {
            mViewArray.add(viewRentPrice);
        }
        mViewArray.add(viewType);
        mViewArray.add(viewArea);
        mTextArray = new ArrayList<String>();
        mTextArray.add("区域");
        if ("2".equals(rentalValue)) {
            mTextArray.add("总价");
        } else {
            mTextArray.add("租金");
        }
        mTextArray.add("户型");
        mTextArray.add("面积");
        expandTabView.setValue(mTextArray, mViewArray);
        // Sets each tab's title to its default label. onRefresh later compares against these
        // titles and restores them.
        for (int i = 0; i < mTextArray.size(); i++) {
            expandTabView.setTitle(mTextArray.get(i), i);
        }
    }

    private void setListener() {
        btPropertyleft.setOnClickListener(this);
        tvPropertySearch.setOnClickListener(this);
        ediTextProperty.setOnEditorActionListener(this);
        // setListener must follow initData, which creates the adapter.
        adapter.setItemClickListen(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen for the tapped row, passing its property id under the
                // key "stayId".
                PropertySecondSearchBean bean = accommBeanList.get(position);
                Intent intent = new Intent(mContext, AccommodationDetailsActivity.class);
                intent.putExtra("stayId", bean.getPropertyId());
                mContext.startActivity(intent);

            }
        });
        tvEmpty.setOnClickListener(this);
        // Every filter listener follows the same steps: log the event, update the tab title,
        // restart at page 1, store the new value and search again with the dialog shown.
        viewCzone.setOnSelectListener(new ThreeViewLevel.OnSelectListener() {
            @Override
            public void getValue(String codeId, String showText) {
                MobclickAgent.onEvent(mContext, EventId.HOUSE_SCREENING_BUSINESS_CLICK);
                onRefresh(viewCzone, showText);
                currentPage = 1;
                czoneId = codeId;
                czoneName = showText;
                isResume = true;
                requestThirdLevelSearch();
            }
        });
        viewTotalPrice.setOnSelectListener(new SecondLevelPriceView.OnSelectListener() {
            @Override
            public void getValue(String codeId, String showText) {
                MobclickAgent.onEvent(mContext, EventId.HOUSE_SCREENING_RENT_CLICK);
                onRefresh(viewTotalPrice, showText);
                currentPage = 1;
                totalPriceSection = codeId;
                totalPriceSectionValue = showText;
                // Clears the custom range so the chosen preset section is what
                // requestThirdLevelSearch sends.
                startTotalPrice = "";
                endTotalPrice = "";
                isResume = true;
                requestThirdLevelSearch();
            }
        });

        viewRentPrice.setOnSelectListener(new SecondLevelPriceView.OnSelectListener() {
            @Override
            public void getValue(String codeId, String showText) {
                MobclickAgent.onEvent(mContext, EventId.HOUSE_SCREENING_RENT_CLICK);
                onRefresh(viewRentPrice, showText);
                currentPage = 1;
                priceSection = codeId;
                priceSectionValue = showText;
                startPrice = "";
                endPrice = "";
                isResume = true;
                requestThirdLevelSearch();
            }
        });

        viewArea.setOnSelectListener(new SecondLevelAreaView.OnSelectListener() {
            @Override
            public void getValue(String codeId, String showText) {
                MobclickAgent.onEvent(mContext, EventId.HOUSE_SCREENING_AREA_CLICK);
                onRefresh(viewArea, showText);
                currentPage = 1;
                areaSection = codeId;
                areaSectionValue = showText;
                startArea = "";
                endArea = "";
                isResume = true;
                requestThirdLevelSearch();
            }
        });

        viewType.setOnSelectListener(new ViewSingle.OnSelectListener() {
            @Override
            public void getValue(String codeId, String showText) {
                MobclickAgent.onEvent(mContext, EventId.HOUSE_SCREENING_TYPE_CLICK);
                onRefresh(viewType, showText);
                currentPage = 1;
                // Room type has only a preset form, so there is no custom range to clear.
                room = codeId;
                roomValue = showText;
                isResume = true;
                requestThirdLevelSearch();
            }
        });
    }

    /**
     * Closes the open drop-down, then updates the title of the tab that holds the view. A real
     * choice becomes the title. An empty text, or one containing 不限, restores the default label.
     * Example: choosing 不限 in the area view (index 3) resets the title to 面积. The zone view keeps
     * its current title in that case.
     */
    private void onRefresh(View view, String showText) {
        expandTabView.onPressBack();
        // A view that is not in the tab bar gives -1, and its title is left alone.
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            if (!TextUtils.isEmpty(showText) && !showText.contains("不限")) {
                expandTabView.setTitle(showText, position);
            } else {
                if (view instanceof ThreeViewLevel) return;
                expandTabView.setTitle(mTextArray.get(position), position);
            }
        }
    }

    /**
     * Matches by identity, not equals, and returns the view's index in mViewArray, or -1 when the
     * view is absent.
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
        // The first back press only closes an open drop-down; the activity finishes only when none
        // was open.
        if (!expandTabView.onPressBack()) {
            finish();
        }
    }

    /**
     * 请求字典
     */
    private void requestSelect(String codeTypeId) {
        JsonObject js = new JsonObject();
        js.addProperty("codeTypeId", codeTypeId);

        CodeModel codeModel = new CodeModel(URLConstant.GET_DICTIONARY, js);
        codeModel.setType(codeTypeId);
        HttpDataRequest.request(codeModel, selectHandler);
    }

    @Override
    public void handleCallBack(Message msg) {
        BaseModel baseModel = null;
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        if (baseModel instanceof PropertyThirdSearchMode) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.stopProgressDialog();
            }
        }
        if (baseModel instanceof CodeModel) {
            // Zone dictionary data is loaded by the zone view with its own loading dialog, which
            // is closed here once any CodeModel arrives.
            if (viewCzone.getmDataDialog().get() != null && ((LoadingDataDialog) viewCzone.getmDataDialog().get()).isShowing()) {
                ((LoadingDataDialog) viewCzone.getmDataDialog().get()).stopProgressDialog();
            }
        }

        switch (msg.what) {
            case 0:
                if (baseModel instanceof PropertyThirdSearchMode) {
                    PropertyThirdSearchMode accommMode = (PropertyThirdSearchMode) baseModel;
                    List<PropertySecondSearchBean> mrows = accommMode.getResult();
                    if (mrows != null) {
                        // Page 1 replaces the list. Later pages are appended, and only the new
                        // range is announced. Example: with 10 rows shown and 10 new rows, the
                        // insert starts at index 10 with a count of 10. currentPage advances in
                        // both cases.
                        if (currentPage == 1) {
                            accommBeanList.clear();
                            accommBeanList.addAll(mrows);
                            notifyDataSetChanged();
                            currentPage++;
                        } else {
                            accommBeanList.addAll(mrows);
                            adapter.setLoading(false);
                            adapter.notifyItemRangeInserted(accommBeanList.size() - mrows.size(), mrows.size());
                            currentPage++;
                        }
                    } else {
                        // A null result is reported as no more data, and currentPage stays
                        // unchanged.
                        ToastUtil.show(mContext, mContext.getString(R.string.have_no_more_data));
                    }
                }
                if (baseModel instanceof CodeModel) {
                    CodeModel codeModel = (CodeModel) baseModel;
                    //商圈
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
            //自定义价格范围
            case 104:
                // The view sends the custom range as one "start,end" string. Anything that does
                // not split into exactly two parts is ignored.
                String strPrice = (String) msg.obj;

                if (!TextUtils.isEmpty(strPrice)) {
                    String[] mStr = strPrice.split(",");
                    if (mStr != null & mStr.length == 2) {
                        if ("2".equals(rentalValue)) {
                            startTotalPrice = mStr[0];
                            endTotalPrice = mStr[1];
                            totalPriceSection = "";
                            totalPriceSectionValue = "";
                            // Example: "50,100" in total-price mode sets 50 and 100, clears the
                            // preset section, titles the price tab (index 1) "50-100万元" and
                            // searches again from page 1.
                            expandTabView.setTitle(startTotalPrice + "-" + endTotalPrice + "万元", 1);
                            isResume = true;
                            currentPage = 1;
                            requestThirdLevelSearch();
                        } else {
                            startPrice = mStr[0];
                            endPrice = mStr[1];
                            priceSection = "";
                            priceSectionValue = "";
                            currentPage = 1;
                            // In rent mode the same input titles the tab "50-100元".
                            expandTabView.setTitle(startPrice + "-" + endPrice + "元", 1);
                            isResume = true;
                            requestThirdLevelSearch();
                        }
                    }
                }

                break;
            //自定义面积范围
            case 105:
                String strArea = (String) msg.obj;

                if (!TextUtils.isEmpty(strArea)) {
                    String[] mStr = strArea.split(",");
                    if (mStr != null & mStr.length == 2) {
                        startArea = mStr[0];
                        endArea = mStr[1];
                        areaSection = "";
                        areaSectionValue = "";
                        // Area uses tab index 3 and the ㎡ unit; otherwise it follows the same
                        // steps as the custom price.
                        expandTabView.setTitle(startArea + "-" + endArea + "㎡", 3);
                        isResume = true;
                        currentPage = 1;
                        requestThirdLevelSearch();
                    }
                }
                break;
        }

        // Runs after every message, so the refresh spinner, the loading footer and the
        // isLoadingMore flag are cleared even when a request gives no rows. The last item is
        // redrawn to update the footer.
        refreshLayout.setRefreshing(false);
        adapter.setLoading(false);
        isLoadingMore = false;
        adapter.notifyItemChanged(adapter.getItemCount() - 1);

    }

    /**
     * 获取户型，租金，总价，面积列表
     */
    private void getSelectList(CodeModel codeModel) {
        if (codeModel.getType().equals(DircCodeManager.INSTANCE.ACCOMMODATION_HOUSETYPE)) {

            stayCtgyIdList.clear();
            stayCtgyIdList.addAll(codeModel.getResult());
            viewType.setData(stayCtgyIdList);

        } else if (codeModel.getType().equals(DircCodeManager.INSTANCE.ACCOMMODATION_RENTALPRICE)) {

            priceList.clear();
            priceList.addAll(codeModel.getResult());
            viewRentPrice.setData(priceList);

        } else if (codeModel.getType().equals(DircCodeManager.INSTANCE.ACCOMMODATION_TOTALPRICE)) {

            priceList.clear();
            priceList.addAll(codeModel.getResult());
            viewTotalPrice.setData(priceList);

        } else if (codeModel.getType().equals(DircCodeManager.INSTANCE.ACCOMMODATION_AREA)) {

            areaList.clear();
            areaList.addAll(codeModel.getResult());
            viewArea.setData(areaList);

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.property_search_bt_left:
                finish();
                break;
            case R.id.property_search_tv:
                // A search with an empty box shows a prompt and sends no request.
                if (TextUtils.isEmpty(ediTextProperty.getText())) {
                    ToastUtil.show(mContext, "请输入搜索的关键字");
                    return;
                }
                MobclickAgent.onEvent(mContext, EventId.HOUSE_SCREENING_SEARCH_CLICK);
                isResume = true;
                currentPage = 1;
                requestThirdLevelSearch();
                break;
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Reacts to the keyboard's search action, or to a hardware Enter on key-down only, so a
        // single press does not search twice.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            if (TextUtils.isEmpty(ediTextProperty.getText())) {
                ToastUtil.show(mContext, "请输入搜索的关键字");
            } else {
                currentPage = 1;
                isResume = true;
                requestThirdLevelSearch();
            }

            // Returns true for either key so the editor does not run its default action as well.
            handled = true;
        }
        return handled;
    }

    /**
     * Redraws the whole list after a first page. A first page shorter than Constant.PER_PAGE_COUNT
     * turns the loading footer off, and the empty notice is shown only when no rows came back.
     */
    private void notifyDataSetChanged() {
        if (accommBeanList.size() < Constant.PER_PAGE_COUNT) {
            adapter.setLoading(false);
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(accommBeanList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMore() {
        // Runs only when the adapter allows more loading. isLoadingMore is set so that a
        // pull-to-refresh cannot reset currentPage while this page is pending.
        if (adapter.canLoadMore()) {
            isResume = false;
            adapter.setLoading(true);
            isLoadingMore = true;
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
            requestThirdLevelSearch();           //加载更多
        }
    }

    @Override
    public void onRefresh() {
        // While a load-more request is pending, the pull is cancelled at once; otherwise page 1 is
        // reloaded without the progress dialog.
        if (isLoadingMore) {
            refreshLayout.setRefreshing(false);
            return;
        }
        isResume = false;
        refreshLayout.setRefreshing(true);
        currentPage = 1;
        requestThirdLevelSearch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any dictionary responses still queued for this activity.
        selectHandler.removeCallbacksAndMessages(null);
    }
}
