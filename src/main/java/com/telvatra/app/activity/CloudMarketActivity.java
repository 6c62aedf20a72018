/*
 * Shows a paged list of cloud market entries with pull-to-refresh and scroll-triggered load-more.
 * currentPage is the next page to request. A response for page 1 replaces mList, and later pages
 * are appended, with the page counter advancing after each non-null result. isLoadingMore and the
 * adapter's loading flag keep a refresh from overlapping a load-more and are cleared on every
 * callback. Tapping an entry opens PropertyNewActivity with a URL built from the entry's market
 * id.
 */
package com.telvatra.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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
import com.telvatra.app.adapter.CloudMarketListAdapter;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.CloudMarketListBean;
import com.telvatra.app.jsandroid.PropertyNewActivity;
import com.telvatra.app.model.CloudMarketListMode;
import com.telvatra.app.view.LoadingDataDialog;
import com.telvatra.app.view.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CloudMarketActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreListener.OnLoadMoreListener {

    private Button btLeftBack;
    private TextView tvTitle;
    private TextView tvRightSave;
    private Activity mContext;
    private LoadingDataDialog mDialog;
    private TextView tvEmpty;
    private CloudMarketListAdapter marketListAdapter;

    /**
     * Starts at 1, is incremented after each non-null page and is reset to 1 by onRefresh.
     */
    private int currentPage = 1;
    /**
     * True while a load-more request is in flight; onRefresh ignores pulls during that time.
     */
    private boolean isLoadingMore = false;
    /**
     * This same list instance is given to the adapter and is mutated in place, so notify calls
     * alone refresh the view.
     */
    private List<CloudMarketListBean> mList = new ArrayList<>();
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cloud_market);
        mContext = this;
        mDialog = new LoadingDataDialog();
        initView();
        initData();
        setListener();
    }

    private void initView() {
        btLeftBack = (Button) findViewById(R.id.property_bt_left);
        tvTitle = (TextView) findViewById(R.id.property_tv_title);
        tvTitle.setText("云市场");
        tvRightSave = (TextView) findViewById(R.id.property_tv_right);
        tvRightSave.setVisibility(View.INVISIBLE);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.cloud_market_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.cloud_market_recycler_view);
        tvEmpty = (TextView) findViewById(R.id.cloud_market_tv);
    }

    private void initData() {
        // Only this first request shows the blocking dialog; later requests pass false and rely on
        // the refresh spinner or the list footer.
        requestData(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The scroll listener gets the layout manager and the page size to decide when onLoadMore
        // fires.
        recyclerView.setOnScrollListener(new RecyclerViewLoadMoreListener(linearLayoutManager, this, Constant.PER_PAGE_COUNT));
        RefreshLayoutUtils.initOnCreate(refreshLayout, this);
        refreshLayout.setColorSchemeResources(R.color.zall_orange, R.color.zall_grad);

        marketListAdapter = new CloudMarketListAdapter(mContext, mList);
        recyclerView.setAdapter(marketListAdapter);

    }

    private void setListener() {
        btLeftBack.setOnClickListener(this);
        marketListAdapter.setItemClickListen(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The clicked position indexes mList directly, since the adapter is built over the
                // same list.
                CloudMarketListBean bean = mList.get(postion);
                if (bean != null) {
                    MobclickAgent.onEvent(mContext, EventId.CLOUD_MARKET_GODETAIL_CLICK);
                    Intent intent = new Intent(mContext, PropertyNewActivity.class);
                    // The detail URL is HTML_NEWMarket with the market id appended; the id is also
                    // passed on its own.
                    intent.putExtra("url", URLConstant.HTML_NEWMarket + bean.getMarketId());
                    intent.putExtra("new_property_id", bean.getMarketId());
                    mContext.startActivity(intent);
                }
            }
        });

    }

    private void requestData(boolean loading) {
        JsonObject js = new JsonObject();
        js.addProperty("page", "" + currentPage);
        js.addProperty("rows", "" + Constant.PER_PAGE_COUNT);
        CloudMarketListMode model = new CloudMarketListMode(URLConstant.GET_MARKETLIST, js);
        HttpDataRequest.request(model, handler);
        if (loading) {
            mDialog.startProgressDialog(this);
        }
    }

    private void notifyDataSetChanged() {
        // A first page shorter than a full page means no more pages exist, so the adapter's
        // loading state is switched off.
        if (mList.size() < Constant.PER_PAGE_COUNT) {
            marketListAdapter.setLoading(false);
        }
        marketListAdapter.notifyDataSetChanged();
        // The empty text is shown only when the list has no rows.
        tvEmpty.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void handleCallBack(Message msg) {
        BaseModel baseModel = null;
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.stopProgressDialog();
        }
        switch (msg.what) {
            // A what code of -1 reports the request failure with a toast.
            case -1:
                ToastUtil.show(mContext, mContext.getString(R.string.data_request_failed));
                break;
            case 0:
                if (baseModel != null && baseModel instanceof CloudMarketListMode) {
                    CloudMarketListMode model = (CloudMarketListMode) baseModel;
                    List<CloudMarketListBean> mrows = model.getResult();
                    if (mrows != null) {
                        // On page 1 the list is replaced and fully redrawn. On later pages only
                        // the new rows are announced: with 20 rows held and 10 appended, the
                        // inserted range starts at 30 - 10 = 20 and has 10 rows.
                        if (currentPage == 1) {
                            mList.clear();
                            mList.addAll(mrows);
                            notifyDataSetChanged();
                            currentPage++;
                        } else {
                            mList.addAll(mrows);
                            marketListAdapter.setLoading(false);
                            marketListAdapter.notifyItemRangeInserted(mList.size()-mrows.size(), mrows.size());
                            currentPage++;
                        }
                    } else {
                        // A null result leaves currentPage unchanged, so the same page is asked
                        // for next time.
                        ToastUtil.show(mContext, mContext.getString(R.string.have_no_more_data));
                    }
                }
                break;
        }
        // Whatever the what code, both indicators are reset and the last adapter position is
        // redrawn so its loading state is cleared.
        refreshLayout.setRefreshing(false);
        marketListAdapter.setLoading(false);
        isLoadingMore = false;
        marketListAdapter.notifyItemChanged(marketListAdapter.getItemCount() - 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.property_bt_left:
                finish();
                break;

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records an analytics event on every start, including returns from the detail page.
        MobclickAgent.onEvent(this, EventId.CLOUD_MARKET_PAGE_UV);
    }

    public void onLoadMore() {
        // Only when the adapter allows it, this marks the adapter as loading, redraws its last
        // position and fetches the next page without the dialog.
        if (marketListAdapter.canLoadMore()) {
            marketListAdapter.setLoading(true);
            isLoadingMore = true;
            marketListAdapter.notifyItemChanged(marketListAdapter.getItemCount() - 1);
            requestData(false);
        }
    }

    public void onRefresh() {
        // A pull during a load-more is dropped and its spinner is stopped, so the two requests
        // never run together.
        if (isLoadingMore) {
            refreshLayout.setRefreshing(false);
            return;
        }
        refreshLayout.setRefreshing(true);
        // Resetting to page 1 makes the callback replace the list rather than append to it.
        currentPage = 1;
        requestData(false);
    }
}
