/*
 * Shows a paged list of published property entries for one listing type, with swipe-to-refresh and
 * load-more on scroll. sendRequest builds a JSON body from the type argument and currentPage,
 * sends it through HttpDataRequest, and remembers it in mPendingModel. Replies arrive in
 * handleCallBack, which drops list replies that are not the latest request and then routes by
 * msg.what to the success or failure path. currentPage is shared state: refresh, the update event
 * and successful delete or cancel replies reset it to 1, and each non-null page result advances
 * it. The handler is also handed to the adapter, and handleCallBack reacts to UniversalModel,
 * PropertyDeleteModel and CancelPropertyInfoModel replies with toasts and reloads.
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
import com.telvatra.app.adapter.PropertyPublishAdapter;
import com.telvatra.app.base.BaseFragment;
import com.telvatra.app.bean.EventBusBean;
import com.telvatra.app.bean.PublishPropertyListBean;
import com.telvatra.app.model.CancelPropertyInfoModel;
import com.telvatra.app.model.PropertyDeleteModel;
import com.telvatra.app.model.PublishPropertyListModel;
import com.telvatra.app.model.UniversalModel;
import com.telvatra.app.view.LoadingDataDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PropertyShopFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreListener.OnLoadMoreListener{

    private Activity mContext;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    private TextView tv_empty;
    private LoadingDataDialog mDialog;
    private List<PublishPropertyListBean> mList;//数据集
    private List<PublishPropertyListBean> mlist;
    private PropertyPublishAdapter mPropertyPublishAdapter;//适配器
    /**
     * Page 1 replaces the list and later pages are appended.
     */
    private int currentPage = 1;// 当前页数
    private String type = "";
    /**
     * Keeps the no-result toast to one showing per fragment instance.
     */
    private boolean isFirst = true;
    /**
     * Holds the most recent list request so replies to older list requests can be recognised and
     * ignored.
     */
    private PublishPropertyListModel mPendingModel;

    //extends Fragment返回实例
    public static Fragment newInstance(String param) {

        Fragment fragment = new PropertyShopFragment();

        Bundle args = new Bundle();
        args.putString("type", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View v = inflater.inflate(R.layout.fragment_cloud_warehouse,container,false);

        // Order matters: initView must find the views before initData configures them and fires
        // the first request.
        initView(v);
        initData();
        setListener();
        return v;
    }

    private void initView(View v) {

        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.fragment_warehouse_refresh_layout);
        recyclerView = (RecyclerView) v.findViewById(R.id.fragment_warehouse_recycler_view);
        tv_empty = (TextView) v.findViewById(R.id.fragment_warehouse_tv_empty);

        // onCreateView can run again on the same instance, so registration is guarded. It is
        // undone only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//订阅
        }
    }

    private void initData() {

        //网络请求加载dialog
        mDialog = new LoadingDataDialog();
        mList = new ArrayList<>();
        mPropertyPublishAdapter = new PropertyPublishAdapter(mContext, mList, handler, mDialog);
        mPropertyPublishAdapter.setPropertyType("0");

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);//layoutMan设置为recyclerView的布局

        recyclerView.setOnScrollListener(new RecyclerViewLoadMoreListener(linearLayoutManager, this, Constant.PER_PAGE_COUNT));

        RefreshLayoutUtils.initOnCreate(refreshLayout, this);//刷新
        refreshLayout.setColorSchemeResources(R.color.zall_orange, R.color.zall_grad);
        recyclerView.setAdapter(mPropertyPublishAdapter);

        // Read before sendRequest, since the request body carries it.
        type = getArguments().getString("type");
        sendRequest(false);
    }

    private void setListener() {
    }

    public void sendRequest(boolean loading) {

        JsonObject js = new JsonObject();
        js.addProperty("types",type);
        js.addProperty("page", ""+currentPage);
        // The page size sent is fixed at 10, separately from the Constant.PER_PAGE_COUNT passed to
        // the scroll listener.
        js.addProperty("rows", "10");
        PublishPropertyListModel taskNumModel = new PublishPropertyListModel(URLConstant.PUBLISH_PROPERTY_LIST, js);
        mPendingModel = taskNumModel;

        HttpDataRequest.request(taskNumModel, handler);
        // Only delete and cancel reloads pass true. Refresh and load-more use their own indicators
        // instead.
        if (loading) {
            mDialog.startProgressDialog(mContext);
        }
    }

    @Override
    public void handleCallBack(Message msg) {
        BaseModel baseModel = null;
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        // Example: a refresh starts while page 2 is loading. mPendingModel now points to the new
        // page-1 request, so the late page-2 reply returns here. Other model types always pass
        // through.
        if (baseModel instanceof PublishPropertyListModel && baseModel != mPendingModel) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.stopProgressDialog();
        }
        // baseModel is null when msg.obj is not a BaseModel. The success path then matches no
        // branch, and the failure path checks for null.
        switch (msg.what) {
            case 0:
                succeedCallBack(baseModel);
                break;
            case -1:
                failureCallBack(baseModel);
                break;
            default:
                break;
        }
        // Runs after every reply that was not dropped, whatever its outcome, so the spinner and
        // footer always stop.
        refreshLayout.setRefreshing(false);
        mPropertyPublishAdapter.setLoading(false);
        mPropertyPublishAdapter.notifyItemChanged(mPropertyPublishAdapter.getItemCount() - 1);
    }

    private void succeedCallBack(BaseModel baseModel) {
        if (baseModel instanceof PublishPropertyListModel) {
            List<PublishPropertyListBean> mrows = (List) baseModel.getResult();

            if (mrows != null) {
                // Example: after a refresh, 10 rows replace the list and currentPage becomes 2.
                // The next load-more appends 10 more and calls notifyItemRangeInserted(10, 10).
                if (currentPage == 1) {
                    mList.clear();
                    mList.addAll(mrows);
                    notifyDataSetChanged();
                    currentPage++;
                } else {
                    mList.addAll(mrows);
                    mPropertyPublishAdapter.setLoading(false);
                    mPropertyPublishAdapter.notifyItemRangeInserted(mList.size()-mrows.size(), mrows.size());
                    currentPage++;
                }
            }else {
                //数据清空
                if (currentPage == 1) {
                    mList.clear();
                    mList.addAll(new ArrayList<PublishPropertyListBean>());
                    notifyDataSetChanged();
                }
                if (isFirst) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.no_result));
                    isFirst = false;
                }
            }
        }
        //刷新
        if (baseModel instanceof UniversalModel) {
            // Resets paging but does not reload.
            currentPage = 1;
            ToastUtil.show(mContext,"刷新成功");
        }
        //删除
        if (baseModel instanceof PropertyDeleteModel) {
            ToastUtil.show(mContext,"删除成功");
            // Reloads from page 1 with the dialog so the deleted entry disappears.
            currentPage = 1;
            sendRequest(true);
        }
        //撤销
        if (baseModel instanceof CancelPropertyInfoModel) {
            currentPage = 1;
            ToastUtil.show(mContext,"撤销成功");
            sendRequest(true);
        }
    }

    private void failureCallBack(BaseModel baseModel) { //失败
        if (baseModel != null) {
            // A failed list reply shows nothing and leaves currentPage unchanged, so the next
            // load-more asks for the same page again.
            if (baseModel instanceof PublishPropertyListModel) {
            }
            //刷新
            if (baseModel instanceof UniversalModel) {
                ToastUtil.show(mContext,"刷新失败");
            }
            //删除
            if (baseModel instanceof PropertyDeleteModel) {
                ToastUtil.show(mContext,"删除失败");
            }
            //撤销
            if (baseModel instanceof CancelPropertyInfoModel) {
                ToastUtil.show(mContext,"撤销失败");
            }
        }
    }

    private void notifyDataSetChanged() {

        // A first page shorter than PER_PAGE_COUNT switches off the loading state, as no further
        // page is expected.
        if (mList.size() < Constant.PER_PAGE_COUNT) {
            mPropertyPublishAdapter.setLoading(false);
        }
        mPropertyPublishAdapter.notifyDataSetChanged();
        // Shows the empty hint only when the list holds no rows.
        tv_empty.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        currentPage = 1;
        sendRequest(false);
    }

    @Override
    public void onLoadMore() {

        // canLoadMore gates repeated scroll triggers. The last item is redrawn so its loading
        // state shows before the request goes out.
        if (mPropertyPublishAdapter.canLoadMore()) {
            mPropertyPublishAdapter.setLoading(true);
            mPropertyPublishAdapter.notifyItemChanged(mPropertyPublishAdapter.getItemCount() - 1);
            sendRequest(false);
        }
    }

    //收到门店列表更新事件时重新加载
    public void onEventMainThread(EventBusBean event) {

        // Only this event id triggers a reload from page 1. All other EventBusBean events are
        // ignored.
        if ("event_update_release_shoplist".equals(event.getId())) {

            currentPage = 1;
            sendRequest(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register call in initView.
        EventBus.getDefault().unregister(this);//解除订阅
    }
}
