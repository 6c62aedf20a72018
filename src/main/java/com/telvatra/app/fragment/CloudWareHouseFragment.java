/*
 * Lists property cloud-warehouse entries page by page, with pull-to-refresh and scroll-triggered
 * loading. onCreateView finds the views, then initData builds the adapter and sends the first
 * request with a loading dialog. Later requests come from onRefresh, which resets to page 1, and
 * from onLoadMore. Each request is remembered as mPendingModel, and handleCallBack accepts only
 * that response, passing successful lists to succeedCallBack, which replaces or appends rows and
 * advances currentPage.
 */
package com.telvatra.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.telvatra.app.adapter.CloundWareHouseAdapter;
import com.telvatra.app.base.BaseFragment;
import com.telvatra.app.bean.CloundWareHouseBean;
import com.telvatra.app.model.CloudWareHouseListModel;
import com.telvatra.app.view.LoadingDataDialog;

import java.util.ArrayList;
import java.util.List;

public class CloudWareHouseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,RecyclerViewLoadMoreListener.OnLoadMoreListener {
    private Activity mContext;
    private LoadingDataDialog mDialog;
    /**
     * Next 1-based page to send. It advances after every successful response with a non-null list,
     * even an empty one.
     */
    private int currentPage=1;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    private CloundWareHouseAdapter mCloundWareHouseAdapter;
    private List<CloundWareHouseBean> mList;
    private TextView tvEmpty;
    private CloudWareHouseListModel mPendingModel;
    //实例化Fragment
    public static Fragment newInstance(String type) {
        CloudWareHouseFragment fragment = new CloudWareHouseFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured here and used as the Context for the adapter, the layout manager, the dialog
        // and the toasts.
        mContext = this.getActivity();
        View v = inflater.inflate(R.layout.fragment_cloud_warehouse, container, false);
        // initView has to run first, because initData uses the recyclerView and refreshLayout that
        // it looks up.
        initView(v);
        initData();
        setListener();
        return v;
    }

    /**
     * 绑定监听事件
     * */
    private void setListener() {

    }

    /**
     * 初始化各种控件
     * */
    private void initView(View v) {
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.fragment_warehouse_refresh_layout);
        recyclerView = (RecyclerView) v.findViewById(R.id.fragment_warehouse_recycler_view);
        tvEmpty = (TextView) v.findViewById(R.id.fragment_warehouse_tv_empty);
    }
    /**
     * 初始化数据源
     * */
    private void initData() {
        mList = new ArrayList<>();
        mCloundWareHouseAdapter = new CloundWareHouseAdapter(mContext,mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setOnScrollListener(new RecyclerViewLoadMoreListener(linearLayoutManager, this, Constant.PER_PAGE_COUNT));
        RefreshLayoutUtils.initOnCreate(refreshLayout, this);
        refreshLayout.setColorSchemeResources(R.color.zall_orange, R.color.zall_grad);
        mDialog = new LoadingDataDialog();
        recyclerView.setAdapter(mCloundWareHouseAdapter);
        sendRequest(true);
    }
    /**
     * 网络请求，获取物业云仓数据
     * 传入页数，每页展示10条数据
     * */
    public void sendRequest(boolean loading) {
        JsonObject js = new JsonObject();
        js.addProperty("page", "" + currentPage);
        js.addProperty("rows", "10");
        CloudWareHouseListModel taskNumModel = new CloudWareHouseListModel(URLConstant.REFRESH_PROPERTY_WAREHOUSE_LIST, js);
        mPendingModel = taskNumModel;
        HttpDataRequest.request(taskNumModel, handler);
        if(loading){
            mDialog.startProgressDialog(mContext);
        }
    }
    @Override
    public void handleCallBack(Message msg) {
        BaseModel baseModel = null;
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        // Responses to any request older than mPendingModel are dropped, so a refresh made during
        // a pending load-more keeps only the refresh result.
        if (baseModel != null && baseModel != mPendingModel) {
            return;
        }
        // stop
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.stopProgressDialog();
        }
        // Only a what of 0 is handled; any other code goes to the cleanup, which still stops the
        // spinner and clears the loading flag.
        switch (msg.what) {
            case 0:
                if (baseModel != null && baseModel instanceof CloudWareHouseListModel) {
                    CloudWareHouseListModel model = (CloudWareHouseListModel) baseModel;
                    succeedCallBack(model);
                }
                break;
        }
        refreshLayout.setRefreshing(false);
        mCloundWareHouseAdapter.setLoading(false);
        mCloundWareHouseAdapter.notifyItemChanged(mCloundWareHouseAdapter.getItemCount() - 1);
    }
    /**
     * 展示请求结果或根据返回结果进行处理
     * */
    @SuppressWarnings("unchecked")
    private void succeedCallBack(CloudWareHouseListModel model) {
        List<CloundWareHouseBean> mrows = (List<CloundWareHouseBean>) model.getResult();
        // A null list shows a no-result toast and leaves the page number unchanged; an empty first
        // page clears the list and shows tvEmpty.
        if (mrows != null) {
            if (currentPage == 1) {
                mList.clear();
                mList.addAll(mrows);
                notifyDataSetChanged();
                currentPage++;
            } else {
                mList.addAll(mrows);
                mCloundWareHouseAdapter.setLoading(false);
                // Example: with 10 rows shown and 10 returned the size becomes 20, so rows 10
                // through 19 are reported as inserted.
                mCloundWareHouseAdapter.notifyItemRangeInserted(mList.size() - mrows.size(), mrows.size());
                currentPage++;
            }
        } else {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.no_result));
        }
    }
    private void notifyDataSetChanged() {
        // Fewer rows than a full page means there is no further page, so the loading flag is
        // cleared.
        if(mList.size()<Constant.PER_PAGE_COUNT) {
            //不足分页数量
            mCloundWareHouseAdapter.setLoading(false);
        }
        mCloundWareHouseAdapter.notifyDataSetChanged();
        tvEmpty.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
    }
    /**
     * 加载更多时数据处理策略
     * */
    @Override
    public void onLoadMore() {
        if (mCloundWareHouseAdapter.canLoadMore()) {
            mCloundWareHouseAdapter.setLoading(true);
            mCloundWareHouseAdapter.notifyItemChanged(mCloundWareHouseAdapter.getItemCount() - 1);
            sendRequest(false);
        }
    }
    /**
     * 控制刷新方法，刷新视图并重新请求第一页数据
     * */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        currentPage = 1;
        sendRequest(false);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
