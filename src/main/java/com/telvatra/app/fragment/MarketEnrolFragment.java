/*
 * Shows the signed-in user's market enrolments as a paged list with pull-to-refresh and load-more,
 * and swaps to an empty-state panel with a browse button when the first page is empty. onRefresh,
 * onResume and onLoadMore all go through requestData, which remembers the model it sends in
 * mPendingModel. handleCallBack ignores any reply carrying a different model, then clears the list
 * or appends to it. currentPage is the shared cursor: it is reset to 1 for a full reload and
 * advanced only after a non-empty page arrives.
 */
package com.telvatra.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.telvatra.app.UserInfo;
import com.telvatra.app.activity.CloudMarketActivity;
import com.telvatra.app.adapter.MarketEnrolAdapter;
import com.telvatra.app.bean.MarketEnrolBean;
import com.telvatra.app.model.MarketEnrolModel;
import com.telvatra.app.view.EnrolRecycleViewDivider;
import com.telvatra.app.view.LoadingDataDialog;

import java.util.ArrayList;
import java.util.List;

public class MarketEnrolFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerViewLoadMoreListener.OnLoadMoreListener, View.OnClickListener {
    /**
     * Next page to ask the server for, starting at 1; it only moves forward after a page with rows
     * comes back.
     */
    private int currentPage                            = 1;
    public  SwipeRefreshLayout refreshLayout;
    public  RecyclerView       recyclerView;
    private LoadingDataDialog       mDialog;
    private MarketEnrolAdapter      mMarketEnrolAdapter;
    /**
     * Backing list handed to the adapter in initView, so it is changed in place and then the
     * adapter is notified; it is never replaced.
     */
    private List<MarketEnrolBean>   mListMarketEnrol   = new ArrayList<MarketEnrolBean>();
    private LinearLayout            enrolMarketLinearLayout;
    private View marketView;
    private TextView  tv_empty;
    private LinearLayout            unenrolMarketLinearLayout;
    private Button unenrolMarketBt;
    /**
     * Last request sent; handleCallBack compares replies to this by identity so an older page
     * cannot overwrite a newer reload.
     */
    private MarketEnrolModel mPendingModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        marketView = inflater.inflate(R.layout.fragment_market_enrol, container, false);
        initView();
        return marketView;
    }

    public void initView(){
        enrolMarketLinearLayout = (LinearLayout) marketView.findViewById(R.id.fragment_enrol_market_ll);
        unenrolMarketLinearLayout = (LinearLayout) marketView.findViewById(R.id.fragment_unenrol_market_ll);
        unenrolMarketBt = (Button) marketView.findViewById(R.id.unenrol_market_bt);
        unenrolMarketBt.setOnClickListener(this);
        refreshLayout = (SwipeRefreshLayout) marketView.findViewById(R.id.refresh_layout);
        recyclerView  = (RecyclerView) marketView.findViewById(R.id.recycler_view);
        tv_empty      = (TextView) marketView.findViewById(R.id.orderManager_fragment_empty);
        // Adds a 10-unit vertical divider between items in the given colour.
        recyclerView.addItemDecoration(new
                        EnrolRecycleViewDivider(getThis(), LinearLayoutManager.VERTICAL, 10, Color.parseColor("#F6F6FA")));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getThis());
        recyclerView.setLayoutManager(linearLayoutManager);
        mMarketEnrolAdapter = new MarketEnrolAdapter(getThis(), mListMarketEnrol);
        mMarketEnrolAdapter.setItemClickListen(this);
        recyclerView.setAdapter(mMarketEnrolAdapter);
        // The scroll listener gets the page size so it can call onLoadMore near the end of the
        // list.
        recyclerView.setOnScrollListener(new RecyclerViewLoadMoreListener(linearLayoutManager, this, Constant.PER_PAGE_COUNT));
        RefreshLayoutUtils.initOnCreate(refreshLayout, this);
        mDialog = new LoadingDataDialog();
        // The progress dialog is shown before any request; the first reply, handled by
        // handleCallBack, closes it.
        mDialog.startProgressDialog(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.unenrol_market_bt:
                // Logs the analytics event before opening the market screen from the empty-state
                // button.
                MobclickAgent.onEvent(getActivity(), EventId.ASSISTANT_MY_SIGN_UP_MARKET_BROWSE_CLICK);
                Intent intent = new Intent();
                intent.setClass(getThis(), CloudMarketActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        currentPage = 1;
        requestData();
    }

    /**
     * Fires from the scroll listener; the adapter's canLoadMore guard keeps a second page request
     * from starting while one is in flight.
     */
    @Override
    public void onLoadMore() {
        if (mMarketEnrolAdapter.canLoadMore()) {
            mMarketEnrolAdapter.setLoading(true);
            // Redraws the last item so the adapter can show its loading footer; requestData then
            // asks for currentPage, which the last reply has already advanced.
            mMarketEnrolAdapter.notifyItemChanged(mMarketEnrolAdapter.getItemCount() - 1);
            requestData();
        }
    }

    /**
     * Used only for a first-page reload: with fewer than 20 rows held the loading state is
     * cleared, and the empty-text view is shown only when the list has no rows.
     */
    private void notifyDataSetChanged() {
        if (mListMarketEnrol.size() < 20) {
            mMarketEnrolAdapter.setLoading(false);
        }
        mMarketEnrolAdapter.notifyDataSetChanged();
        tv_empty.setVisibility(mListMarketEnrol.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void requestData() {
        // Request body: the user's phone, a fixed type, and page and rows sent as strings, so page
        // 2 with the page size goes out as "2" and that count.
        JsonObject handshakeData = new JsonObject();
        handshakeData.addProperty("enrollTel", UserInfo.phone);
        handshakeData.addProperty("type", "4");
        handshakeData.addProperty("page", currentPage + "");
        handshakeData.addProperty("rows", Constant.PER_PAGE_COUNT + "");
        MarketEnrolModel taskNumModel = new MarketEnrolModel(URLConstant.ENROLL_LIST, handshakeData);
        taskNumModel.request = 2;
        mPendingModel = taskNumModel;
        HttpDataRequest.request(taskNumModel, handler);
    }

    protected Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            handleCallBack(msg);
        }
    };

    /**
     * Replies for requestData land here on the handler; a what of -1 means failure and 0 success.
     */
    public void handleCallBack(Message msg) {
        BaseModel baseModel = null;
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        // A reply with no model is not filtered, so the dialog and refresh state are still reset
        // for it.
        if (baseModel != null && baseModel != mPendingModel) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.stopProgressDialog();
        }

        switch (msg.what) {
            case -1:
                // getThis is the host activity and is null once the fragment is detached, hence
                // the guard before showing a toast.
                if (getThis() != null) {
                    ToastUtil.show(getThis(), "数据请求失败，请检查网络！");
                }
                break;
            case 0:
                if (baseModel instanceof MarketEnrolModel) {
                    List<MarketEnrolBean> mrows = (List<MarketEnrolBean>) baseModel.getResult();
                    if (mrows != null && mrows.size() > 0) {
                        // Page 1 replaces the whole list; later pages append.
                        if (currentPage == 1) {
                            mListMarketEnrol.clear();
                            mListMarketEnrol.addAll(mrows);
                            notifyDataSetChanged();
                            // Inside this branch mrows has rows, so this always hides the
                            // empty-state panel and shows the list.
                            unenrolMarketLinearLayout.setVisibility(mrows.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                            enrolMarketLinearLayout.setVisibility(mrows.size() == 0 ? View.INVISIBLE : View.VISIBLE);
                            currentPage++;
                        } else {
                            mListMarketEnrol.addAll(mrows);
                            mMarketEnrolAdapter.setLoading(false);
                            // Range starts at the old size: holding 20 rows and receiving 10
                            // inserts items 20 to 29.
                            mMarketEnrolAdapter.notifyItemRangeInserted(
                                    mListMarketEnrol.size() - mrows.size(), mrows.size());
                            currentPage++;
                        }
                    } else {
                        // An empty first page shows the empty-state panel; an empty later page
                        // only tells the user there is no more data, and currentPage stays where
                        // it is.
                        if (currentPage == 1) {
                            boolean noRows = mrows == null || mrows.size() == 0;
                            unenrolMarketLinearLayout.setVisibility(noRows ? View.VISIBLE : View.INVISIBLE);
                            enrolMarketLinearLayout.setVisibility(noRows ? View.INVISIBLE : View.VISIBLE);
                        } else if (getThis() != null) {
                            ToastUtil.show(getThis(), getThis().getString(R.string.have_no_more_data));
                        }
                    }
                }
                break;

        }
        // Runs on every reply, success or failure, so the refresh spinner and the loading footer
        // never stay on.
        refreshLayout.setRefreshing(false);
        mMarketEnrolAdapter.setLoading(false);
        mMarketEnrolAdapter.notifyItemChanged(mMarketEnrolAdapter.getItemCount() - 1);
    }
    protected Context getThis() {
        return getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads from the first page.
        currentPage = 1;
        requestData();
    }
}
