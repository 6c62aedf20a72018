/*
 * Loads the current user's enrolled buildings page by page into a RecyclerView, with
 * pull-to-refresh and scroll-to-load-more. onResume, onRefresh and onLoadMore all go through
 * requestData, which records the request as mPendingModel and sends it with handler.
 * handleCallBack accepts only that response, then replaces the list on page 1 or appends to it and
 * advances currentPage. A first page with rows shows the enrolled layout, and an empty first page
 * shows the not-enrolled layout.
 */
package com.telvatra.app.fragment;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.common.utils.ToastUtil;
import com.vallenix.core.refreshrecyclerview.RecyclerViewLoadMoreListener;
import com.vallenix.core.refreshrecyclerview.RefreshLayoutUtils;
import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.Constant;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.UserInfo;
import com.telvatra.app.adapter.BuildingEnrolAdapter;
import com.telvatra.app.bean.BuildingEnrolBean;
import com.telvatra.app.model.BuildingEnrolModel;
import com.telvatra.app.view.EnrolRecycleViewDivider;
import com.telvatra.app.view.LoadingDataDialog;

import java.util.ArrayList;
import java.util.List;

public class BuildingEnrolFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreListener.OnLoadMoreListener, View.OnClickListener{
    /**
     * Next 1-based page to request. It only advances after a response with rows, so a failed or
     * empty page is requested again next time.
     */
    private int currentPage=1;
    private LoadingDataDialog mDialog;
    private BuildingEnrolAdapter mBuildingEnrolAdapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    private TextView tv_empty;
    private LinearLayout unenrolBuildingLinearLayout,enrolBuildingLinearLayout;
    private View buildingView;

    /**
     * Shared with the adapter by reference, so it is changed in place and the adapter is then
     * notified rather than given a new list.
     */
    private List<BuildingEnrolBean> mListBuildingEnrol = new ArrayList<>();
    /**
     * The most recent request sent; handleCallBack drops any response whose model is not this
     * object, so an older in-flight page cannot overwrite newer data.
     */
    private BuildingEnrolModel mPendingModel;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        buildingView = inflater.inflate(R.layout.fragment_building_enrol, container, false);
        initView();
        return buildingView;
    }
    /**
     * Must run after buildingView is inflated, since every lookup goes through it. The loading
     * dialog started here stays up until the first accepted callback stops it.
     */
    public void initView(){
        enrolBuildingLinearLayout = (LinearLayout) buildingView.findViewById(R.id.fragment_enrol_building_ll);
        unenrolBuildingLinearLayout = (LinearLayout) buildingView.findViewById(R.id.fragment_unenrol_building_ll);
        refreshLayout = (SwipeRefreshLayout) buildingView.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) buildingView.findViewById(R.id.recycler_view);
        tv_empty = (TextView)buildingView.findViewById(R.id.orderManager_fragment_empty);

        recyclerView.addItemDecoration(new EnrolRecycleViewDivider(getThis(), LinearLayoutManager.VERTICAL, 10, Color.parseColor("#F6F6FA")));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getThis());
        recyclerView.setLayoutManager(linearLayoutManager);
        mBuildingEnrolAdapter = new BuildingEnrolAdapter(getThis(),mListBuildingEnrol);
        recyclerView.setAdapter(mBuildingEnrolAdapter);
        recyclerView.setOnScrollListener(new RecyclerViewLoadMoreListener(linearLayoutManager, this, Constant.PER_PAGE_COUNT));
        mBuildingEnrolAdapter.setItemClickListen(this);

        RefreshLayoutUtils.initOnCreate(refreshLayout, this);
        mDialog = new LoadingDataDialog();
        mDialog.startProgressDialog(getActivity());

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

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

    @Override
    public void onLoadMore() {
        // The adapter's canLoadMore gates this, so repeated scroll events while a page is loading
        // do not send duplicate requests.
        if (mBuildingEnrolAdapter.canLoadMore()) {
            mBuildingEnrolAdapter.setLoading(true);
            // Redraws the last row so that the loading flag set just above is shown.
            mBuildingEnrolAdapter.notifyItemChanged(mBuildingEnrolAdapter.getItemCount() - 1);
            requestData();
        }
    }
    /**
     * Shows the empty label only when the list has no rows at all; below 20 rows the loading flag
     * is also cleared.
     */
    private void notifyDataSetChanged(){
        if(mListBuildingEnrol.size()<20) {
            //不足分页数量
            mBuildingEnrolAdapter.setLoading(false);
        }
        mBuildingEnrolAdapter.notifyDataSetChanged();
        tv_empty.setVisibility(mListBuildingEnrol.size() == 0 ? View.VISIBLE : View.GONE);
    }
    private void requestData() {
        JsonObject handshakeData = new JsonObject();
        handshakeData.addProperty("enrollTel", UserInfo.phone);
        handshakeData.addProperty("type", "1");
        handshakeData.addProperty("page", "" + currentPage);
        handshakeData.addProperty("rows", "" + Constant.PER_PAGE_COUNT);

        BuildingEnrolModel taskNumModel = new BuildingEnrolModel(URLConstant.ENROLL_LIST, handshakeData);
        taskNumModel.request = 2;
        mPendingModel = taskNumModel;
        HttpDataRequest.request(taskNumModel, handler);
    }
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleCallBack(msg);
        }
    };
    @SuppressWarnings("unchecked")
    public void handleCallBack(Message msg) {
        // A message whose obj is not a BaseModel leaves baseModel null, passes the stale check and
        // still reaches the switch.
        BaseModel baseModel = null;
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        if (baseModel != null && baseModel != mPendingModel) {
            return;
        }

        // 数据请求结束后stop
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.stopProgressDialog();
        }

        // A what of 0 is a successful response and -1 a failure that only shows a toast; any other
        // value goes straight to the common cleanup.
        switch (msg.what) {

            case -1:
                // getThis returns the host activity, which is null once the fragment is detached,
                // so the toast is skipped then.
                if (getThis() != null){
                    ToastUtil.show(getThis(),"数据请求失败，请检查网络！");
                }
                break;
            case 0:
                if (baseModel instanceof BuildingEnrolModel) {
                    List<BuildingEnrolBean> mrows = (List<BuildingEnrolBean>) baseModel.getResult();
                    if (mrows != null&&mrows.size()>0) {
                        // 加载更多数据并实时更新页面
                        if (currentPage == 1) {
                            mListBuildingEnrol.clear();
                            mListBuildingEnrol.addAll(mrows);
                            notifyDataSetChanged();
                            unenrolBuildingLinearLayout.setVisibility(mrows.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                            enrolBuildingLinearLayout.setVisibility(mrows.size() == 0 ? View.INVISIBLE : View.VISIBLE);
                            currentPage++;
                        } else {
                            mListBuildingEnrol.addAll(mrows);
                            mBuildingEnrolAdapter.setLoading(false);
                            // Example: with 10 rows already shown and 10 more returned, the list
                            // size is 20, so the insert starts at index 10 with a count of 10.
                            mBuildingEnrolAdapter.notifyItemRangeInserted(mListBuildingEnrol.size() - mrows.size(), mrows.size());
                            currentPage++;
                        }
                    } else {
                        // An empty first page switches to the not-enrolled layout; an empty later
                        // page means the end was reached, and only a toast is shown.
                        if (currentPage == 1) {
                            boolean noRows = mrows == null || mrows.size() == 0;
                            unenrolBuildingLinearLayout.setVisibility(noRows ? View.VISIBLE : View.INVISIBLE);
                            enrolBuildingLinearLayout.setVisibility(noRows ? View.INVISIBLE : View.VISIBLE);
                        }else if (getThis() != null){
                            ToastUtil.show(getThis(), getThis().getString(R.string.have_no_more_data));
                        }
                    }
                }
                break;
        }
        // Runs for every accepted message, success or failure, so both the swipe spinner and the
        // load-more state are cleared.
        refreshLayout.setRefreshing(false);
        mBuildingEnrolAdapter.setLoading(false);
        mBuildingEnrolAdapter.notifyItemChanged(mBuildingEnrolAdapter.getItemCount() - 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every time the fragment resumes, the list is reloaded from page 1.
        currentPage=1;
        requestData();
    }

    protected Context getThis() {
        return getActivity();
    }

}
