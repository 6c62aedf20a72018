/*
 * Shows a paged list of published property entries of one type in a RecyclerView, with
 * pull-to-refresh and load-more. newInstance stores the type, and onCreateView wires the views,
 * registers on EventBus, builds the adapter and requests the first page. Every response comes back
 * to handleCallBack. List replies are dropped unless they belong to the latest request. Replies
 * from delete, cancel and universal actions show toasts and may reload from page 1. currentPage is
 * the next page to ask for: it advances after each non-null page and resets to 1 on refresh,
 * update events or successful actions.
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

public class PropertyAccommodationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
		RecyclerViewLoadMoreListener.OnLoadMoreListener {
	private Activity mContext;
	public SwipeRefreshLayout refreshLayout;
	public RecyclerView recyclerView;
	private LoadingDataDialog mDialog;
	private TextView tv_empty;
	/**
	 * The adapter's backing list, changed in place so the adapter sees every change.
	 */
	private List<PublishPropertyListBean> mList;

	private PropertyPublishAdapter mPropertyPublishAdapter;
	private int currentPage = 1;
	private List<PublishPropertyListBean> mlist;
	private String type="";
	/**
	 * Makes the "no result" toast appear at most once per fragment instance.
	 */
	private boolean isFirst=true;
	/**
	 * The most recent list request; replies to older list requests are ignored.
	 */
	private PublishPropertyListModel mPendingModel;
	
	public static Fragment newInstance(String type) {
		PropertyAccommodationFragment f = new PropertyAccommodationFragment();
		Bundle args = new Bundle();
		args.putString("type",type);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		View v = inflater.inflate(R.layout.fragment_cloud_warehouse, container,false);
		initView(v);
		initData();
		setListener();
		return v;
	}

    private void initView(View v) {
		refreshLayout = (SwipeRefreshLayout) v
				.findViewById(R.id.fragment_warehouse_refresh_layout);
		recyclerView = (RecyclerView) v
				.findViewById(R.id.fragment_warehouse_recycler_view);
		tv_empty = (TextView) v.findViewById(R.id.fragment_warehouse_tv_empty);
		// The guard avoids a second registration if the view is built again; onDestroy
		// unregisters.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	private void initData() {
		mDialog = new LoadingDataDialog();
		mList = new ArrayList<PublishPropertyListBean>();
		// The adapter receives the same handler and dialog, so replies to requests it sends also
		// land in handleCallBack.
		mPropertyPublishAdapter = new PropertyPublishAdapter(mContext, mList, handler ,mDialog);
		mPropertyPublishAdapter.setPropertyType("3");
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.setOnScrollListener(new RecyclerViewLoadMoreListener(
				mLayoutManager, this, Constant.PER_PAGE_COUNT));
		RefreshLayoutUtils.initOnCreate(refreshLayout, this);
		refreshLayout.setColorSchemeResources(R.color.zall_orange, R.color.zall_grad);
		recyclerView.setAdapter(mPropertyPublishAdapter);
		// Must be read before sendRequest, which puts type into the request body.
		type = this.getArguments().getString("type");		
		sendRequest(false);

	}

	private void setListener() {

	}
	/**
	 * Page size is fixed at 10 rows. loading=true adds the blocking dialog; refresh and load-more
	 * pass false because they show their own indicators.
	 */
	public void sendRequest(boolean loading) {
		JsonObject js = new JsonObject();
		js.addProperty("types", type);
		js.addProperty("page", "" + currentPage);
		js.addProperty("rows", "10");
		PublishPropertyListModel taskNumModel = new PublishPropertyListModel(
				URLConstant.PUBLISH_PROPERTY_LIST, js);
		mPendingModel = taskNumModel;
		HttpDataRequest.request(taskNumModel, handler);
		if (loading) {
			mDialog.startProgressDialog(mContext);
		}
	}
	
	@Override
	public void handleCallBack(Message msg) {
		BaseModel baseModel = null;
		if (msg.obj != null && msg.obj instanceof BaseModel)
			baseModel = (BaseModel) msg.obj;
		// Example: a refresh starts while page 3 is still loading; page 3's model is no longer
		// mPendingModel, so its late reply cannot overwrite the fresh list. Non-list models always
		// pass.
		if (baseModel instanceof PublishPropertyListModel && baseModel != mPendingModel)
			return;

		if (mDialog != null && mDialog.isShowing()) {
			mDialog.stopProgressDialog();
		}
		
		switch (msg.what) {
		case -1:
			failureCallBack(baseModel);
			break;
		case 0:
			succeedCallBack(baseModel);
			break;
		}
		
		// Runs for every handled reply, clearing the pull spinner and the loading footer, which is
		// the adapter's last item.
		refreshLayout.setRefreshing(false);
		mPropertyPublishAdapter.setLoading(false);
		mPropertyPublishAdapter.notifyItemChanged(mPropertyPublishAdapter.getItemCount() - 1);
	}
	
	private void succeedCallBack(BaseModel baseModel) {
		if (baseModel instanceof PublishPropertyListModel) {
			List<PublishPropertyListBean> mrows = (List<PublishPropertyListBean>) baseModel.getResult();
			if (mrows != null) {
				// Page 1 replaces the list. Later pages append and notify only the new range: with
				// 10 items and 10 new rows, the insert starts at index 10 with count 10.
				if (currentPage == 1) {
					mList.clear();
					mList.addAll(mrows);
					notifyDataSetChanged();
					currentPage++;
				} else {

					mList.addAll(mrows);
					mPropertyPublishAdapter.setLoading(false);
					mPropertyPublishAdapter.notifyItemRangeInserted(
							mList.size() - mrows.size(), mrows.size());
					currentPage++;
				}
			} else {
				// An empty (null) page clears the list only on page 1, and currentPage stays where
				// it is.
				if (currentPage == 1) {
					mList.clear();
					mList.addAll(new ArrayList<PublishPropertyListBean>());
					notifyDataSetChanged();
				}
				if(isFirst){
					ToastUtil.show(mContext, mContext.getResources()
							.getString(R.string.no_result));
					isFirst=false;
				}
			}
		}
		
		if(baseModel instanceof UniversalModel){
			currentPage=1;
			ToastUtil.show(mContext, "刷新成功");
		}
		
		// A successful delete or cancel reloads from page 1 with the dialog showing.
		if(baseModel instanceof PropertyDeleteModel){
			ToastUtil.show(mContext, "删除成功");
			currentPage=1;
			sendRequest(true);
		}
		
		if(baseModel instanceof CancelPropertyInfoModel){
			currentPage=1;
			ToastUtil.show(mContext, "撤销成功");
			sendRequest(true);
		}
	}

	private void failureCallBack(BaseModel baseModel) {
		if (baseModel != null) {
			// A failed list load shows no toast; only the indicators are reset in handleCallBack.
			if (baseModel instanceof PublishPropertyListModel) {
			}
			
			if(baseModel instanceof UniversalModel){
				
				ToastUtil.show(mContext, "刷新失败");
			}
			
			if(baseModel instanceof PropertyDeleteModel){
				
				ToastUtil.show(mContext, "删除失败");
			}
			
			if(baseModel instanceof CancelPropertyInfoModel){
				
				ToastUtil.show(mContext, "撤销失败");
			}
		}

	}

	private void notifyDataSetChanged() {
		// A short list means no further page is expected, so the loading footer is switched off.
		if (mList.size() < Constant.PER_PAGE_COUNT) {
			mPropertyPublishAdapter.setLoading(false);
		}
		mPropertyPublishAdapter.notifyDataSetChanged();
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
		// The footer is turned on and redrawn before the request, and the same currentPage is
		// sent.
		if (mPropertyPublishAdapter.canLoadMore()) {
			mPropertyPublishAdapter.setLoading(true);
			mPropertyPublishAdapter.notifyItemChanged(mPropertyPublishAdapter.getItemCount() - 1);
			sendRequest(false);
		}
	}

	/**
	 * Called on the main thread for posted EventBusBean events; the update id reloads page 1
	 * without the dialog.
	 */
	public void onEventMainThread(EventBusBean event) {

		if ("event_update_release_accommodationlist".equals(event
				.getId())) {
			currentPage = 1;
			sendRequest(false);
		}
	}
	 @Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initView.
		EventBus.getDefault().unregister(this);
	}
}
