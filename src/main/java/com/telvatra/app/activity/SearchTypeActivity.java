/*
 * Shows how many search results each category has for a keyword and opens the matching result
 * screen for a chosen category. The keyword comes from the starting intent, or from the search box
 * when the user submits it with the keyboard. sendSearchTypeCounts hides the result views, starts
 * an HTTP request through the shared handler and shows a dialog. handleCallBack then either fills
 * the list or shows the empty view. The last keyword sent is kept in intentkeyWord and passed on
 * to each result screen.
 */
package com.telvatra.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.common.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;
import com.tallevo.base.BaseModel;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.adapter.SearchTypeAdapter;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.SearchTypeCountsBean;
import com.telvatra.app.model.SearchTypeCountsModel;
import com.telvatra.app.view.LoadingDataDialog;

import java.util.List;

public class SearchTypeActivity extends BaseActivity implements View.OnClickListener,
        TextView.OnEditorActionListener, AdapterView.OnItemClickListener {
    private ImageView imgLeft;
    private ListView lvSearchType;
    private SearchTypeAdapter adapter;

    private LoadingDataDialog mDialog;
    // 显示查询信息类别统计
    private List<SearchTypeCountsBean> searchTypeCountsListBean;

    private EditText editSearchContext;// 搜索内容框
    private TextView txtSearchType;// 共多少个结果
    private TextView txtEmpty;

    private String keyWordStr;// 第一次跳转进来关键字
    /**
     * Set only when a request is sent, so a result screen gets the keyword those counts belong to,
     * even if the box was edited later without searching.
     */
    private String intentkeyWord;//发出请求勾选的关键字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_type);
        initView();
        initListen();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        MobclickAgent.onEvent(this, EventId.HOMEPAGE_SEARCH_RESULT_PAGE_UV);
    }

    private void initView(){
        imgLeft = (ImageView)findViewById(R.id.search_type_iv_left);
        lvSearchType = (ListView)findViewById(R.id.search_type_lv);
        txtEmpty = (TextView)findViewById(R.id.empty);
        editSearchContext = (EditText)findViewById(R.id.searchtype_et_search_context);
        txtSearchType=(TextView)findViewById(R.id.search_type_tv_total);

        // Keeps the keyboard hidden when the screen opens, even though the search box is filled in
        // from the intent.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    private void initListen(){
        imgLeft.setOnClickListener(this);
        lvSearchType.setOnItemClickListener(this);
        editSearchContext.setOnEditorActionListener(this);
    }

    /**
     * The dialog and adapter must exist before the first request, which is sent straight from here
     * with the keyword from the intent.
     */
    private void initData(){
        mDialog = new LoadingDataDialog();
        adapter=new SearchTypeAdapter(this);

        keyWordStr = getIntent().getStringExtra("keyWord");
        editSearchContext.setText(keyWordStr);
        intentkeyWord=keyWordStr;
        sendSearchTypeCounts(keyWordStr);
    }

    /**
     *	查询统计
     * @param keyWord
     */
    private void sendSearchTypeCounts(String keyWord) {
        // All three result views stay hidden while a request is running, so the counts from an
        // earlier keyword are not shown.
        lvSearchType.setVisibility(View.GONE);
        txtSearchType.setVisibility(View.GONE);
        txtEmpty.setVisibility(View.GONE);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keyWord",keyWord);
        SearchTypeCountsModel taskNumModel = new SearchTypeCountsModel(
                URLConstant.SEARCH_TYPECOUNTS, jsonObject);

        HttpDataRequest.request(taskNumModel, handler);

        mDialog.startProgressDialog(this);
    }


    @Override
    public void handleCallBack(Message msg) {
        Intent intent=new Intent();
        BaseModel baseModel = null;
        // A message whose obj is not a BaseModel leaves baseModel null, and the code-0 and -1
        // branches then do nothing for it.
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }

        // The dialog is closed for every message, before msg.what is looked at.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.stopProgressDialog();
        }
        switch (msg.what) {
            case 0:// 获取服务类别数
                if (baseModel != null && baseModel instanceof SearchTypeCountsModel) {
                    searchTypeCountsListBean = (List<SearchTypeCountsBean>) baseModel.getResult();
                    // A null or empty result list shows the empty view; a non-empty one goes to
                    // setListView, which can still show the empty view.
                    if (searchTypeCountsListBean != null && searchTypeCountsListBean.size() > 0) {
                        setListView(searchTypeCountsListBean);
                    } else {
                        txtEmpty.setVisibility(View.VISIBLE);
                        lvSearchType.setVisibility(View.GONE);
                        txtSearchType.setVisibility(View.GONE);
                    }
                }
                break;
            case -1:// 失败
                if (baseModel != null
                        && baseModel instanceof SearchTypeCountsModel) {
                    txtEmpty.setVisibility(View.VISIBLE);
                    lvSearchType.setVisibility(View.GONE);
                    txtSearchType.setVisibility(View.GONE);
                    ToastUtil.show(this, "搜索列表失败...");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置搜索结果
     * @param mData
     */
    private void setListView(List<SearchTypeCountsBean> mData) {
        // The total is taken from the first item only, which assumes every item carries the same
        // total.
        txtSearchType.setText("共"+mData.get(0).getTotal()+"个搜索结果，请选择类别查看");
        // Stops at the first category whose count is not "0" and shows the whole list. With counts
        // "0","5" the first pass shows the empty view and the second shows the list. If every
        // count is "0", the empty view stays up and the adapter is never given the data.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getCounts().equals("0")) {
                txtEmpty.setVisibility(View.VISIBLE);
                lvSearchType.setVisibility(View.GONE);
                txtSearchType.setVisibility(View.GONE);
            } else {
                txtEmpty.setVisibility(View.GONE);
                lvSearchType.setVisibility(View.VISIBLE);
                txtSearchType.setVisibility(View.VISIBLE);
                adapter.chageData(mData);
                lvSearchType.setAdapter(adapter);
                break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.search_type_iv_left:// 返回
            {
                // The keyboard is hidden before finishing so that it does not stay open over the
                // previous screen.
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(
                        editSearchContext.getWindowToken(), 0);
                finish();
            }
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isSearch = false;
        // Keyboard search actions may arrive with a null event, while a hardware Enter key sends
        // key events; only its ACTION_DOWN is handled, so one press does not search twice.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN)) {

            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // 根据关键字去搜索
            String searchContext = editSearchContext.getText()
                    .toString().trim();
            intentkeyWord=searchContext;
            sendSearchTypeCounts(searchContext);
            isSearch = true;
        }
        // Returning true marks the action as consumed, so the editor does no default handling for
        // it.
        return isSearch;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        if (searchTypeCountsListBean != null && searchTypeCountsListBean.size() > 0) {
            Intent intent=new Intent();
            // The type id decides the screen: 11 or 12 opens ShopFindActivity, 21 or 22
            // WarehouseFindActivity, and 41 or 42 AccommodationFindActivity. Each gets the keyword
            // and the type id, and no other id opens a screen.
            if (searchTypeCountsListBean.get(position).getTypeId().equals("11")||
                    searchTypeCountsListBean.get(position).getTypeId().equals("12")) {
                intent.putExtra("keyWord", intentkeyWord);
                intent.putExtra("propertyValue", searchTypeCountsListBean.get(position).getTypeId());
                intent.setClass(this, ShopFindActivity.class);
                startActivity(intent);
            }else if (searchTypeCountsListBean.get(position).getTypeId().equals("21")||
                    searchTypeCountsListBean.get(position).getTypeId().equals("22")) {
                intent.putExtra("keyWord", intentkeyWord);
                intent.putExtra("propertyValue", searchTypeCountsListBean.get(position).getTypeId());
                intent.setClass(this, WarehouseFindActivity.class);
                startActivity(intent);
            }else if (searchTypeCountsListBean.get(position).getTypeId().equals("31")||
                    searchTypeCountsListBean.get(position).getTypeId().equals("32")) {
            }else if (searchTypeCountsListBean.get(position).getTypeId().equals("41")||
                    searchTypeCountsListBean.get(position).getTypeId().equals("42")) {
                intent.putExtra("keyWord", intentkeyWord);
                intent.putExtra("propertyValue", searchTypeCountsListBean.get(position).getTypeId());
                intent.setClass(this, AccommodationFindActivity.class);
                startActivity(intent);
            }
        }
    }
}
