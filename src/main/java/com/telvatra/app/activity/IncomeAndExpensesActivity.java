/*
 * Shows the user's paged income and expense records in a RecyclerView with pull-to-refresh,
 * load-more on scroll and a type filter popup. Each request sends operateType, currentPage and the
 * page size, and its result comes back through handler to handleCallBack, which also receives the
 * popup's choice as message 101. currentPage is shared state: refresh and a new filter reset it to
 * 1, and each non-empty response advances it, so the next load-more asks for the following page.
 */
package com.telvatra.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.telvatra.app.adapter.IncomeAndExpensesAdapter;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.IncomeAndExpensesBean;
import com.telvatra.app.model.IncomeAndExpensesMode;
import com.telvatra.app.view.LoadingDataDialog;
import com.telvatra.app.view.PopIncomeAndExpenses;

import java.util.ArrayList;
import java.util.List;

public class IncomeAndExpensesActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,RecyclerViewLoadMoreListener.OnLoadMoreListener{

	private Button btLeftBack;
	private TextView tvTitle;
	private RelativeLayout rlTitle;
	private TextView tvRightSave;
	private ImageView ivTop;
	private View vline;
	public SwipeRefreshLayout refreshLayout;
	public RecyclerView recyclerView;
	private TextView tvEmpty;
	private LoadingDataDialog mDialog;
	private Activity mContext;
	private IncomeAndExpensesAdapter mIncomeAndExpensesAdapter;
	private List<IncomeAndExpensesBean> mList;
	private PopIncomeAndExpenses popIncomeAndExpenses;
	private String operateType = ""; //操作类型，为空时查询全部
	private int currentPage = 1;
	/**
	 * True while a load-more request is pending; pull-to-refresh is ignored until handleCallBack
	 * clears it.
	 */
	private boolean isLoadingMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_incomeand_expenses);
		mContext = IncomeAndExpensesActivity.this;
		initView();
		initData();
		setListener();
	}

	private void initView() {
		btLeftBack = (Button)findViewById(R.id.property_bt_left);
		tvTitle = (TextView)findViewById(R.id.property_tv_title);
		rlTitle = (RelativeLayout)findViewById(R.id.property_rl_title);
		tvRightSave = (TextView)findViewById(R.id.property_tv_right);
		ivTop = (ImageView)findViewById(R.id.property_iv_title);
		vline = findViewById(R.id.incomeandexpenses_line);
		tvRightSave.setVisibility(View.GONE);
		tvTitle.setText("收支明细");
		refreshLayout = (SwipeRefreshLayout)findViewById(R.id.incomeandexpenses_refresh_layout);
		recyclerView = (RecyclerView) findViewById(R.id.incomeandexpenses_recycler_view);
		tvEmpty = (TextView)findViewById(R.id.incomeandexpenses_tv_empty);
		tvEmpty.setText("暂未查到您的记录");
	}

	private void setListener() {
		btLeftBack.setOnClickListener(this);
		rlTitle.setOnClickListener(this);
	}

	private void initData() {
		mDialog = new LoadingDataDialog();
		mList = new ArrayList<IncomeAndExpensesBean>();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
		recyclerView.setLayoutManager(linearLayoutManager);
		// Scrolling drives onLoadMore through this listener, which is given the page size.
		recyclerView.setOnScrollListener(new RecyclerViewLoadMoreListener(linearLayoutManager, this, Constant.PER_PAGE_COUNT));
		RefreshLayoutUtils.initOnCreate(refreshLayout, this);
		refreshLayout.setColorSchemeResources(R.color.zall_orange);
		// The popup posts its chosen type to the same handler as the network results, where it
		// arrives as message 101.
		popIncomeAndExpenses = new PopIncomeAndExpenses(mContext,handler);
		mIncomeAndExpensesAdapter = new IncomeAndExpensesAdapter(mContext, mList);
		recyclerView.setAdapter(mIncomeAndExpensesAdapter);
		requsetIncomeAndExpence(true);
	}

	/**
	 * Page index and size are sent as strings. The blocking dialog shows only when isLoading is
	 * true (first load and filter change); refresh and load-more rely on their own indicators
	 * instead.
	 */
	private void requsetIncomeAndExpence(boolean isLoading) {
		JsonObject handshakeData = new JsonObject();
		handshakeData.addProperty("operateType", operateType);
		handshakeData.addProperty("pageIndex", String.valueOf(currentPage));
		handshakeData.addProperty("pageSize", String.valueOf(Constant.PER_PAGE_COUNT));
		IncomeAndExpensesMode model = new IncomeAndExpensesMode(URLConstant.QUERY_INCOMEANDEXPENSES, handshakeData);
		HttpDataRequest.request(model, handler);
		if(isLoading){
			mDialog.startProgressDialog(this);
		}
	}
	private void notifyDataSetChanged() {
		// A list of fewer than 20 rows means there is no further page, so the adapter's loading
		// state is turned off.
		if (mList.size() < 20) {
			mIncomeAndExpensesAdapter.setLoading(false);
		}
		mIncomeAndExpensesAdapter.notifyDataSetChanged();
		tvEmpty.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.property_bt_left:
			finish();
			break;
		case R.id.property_rl_title:
			popIncomeAndExpenses.showPopupWindow(vline);
			break;
		}
	}
	
	public void handleCallBack(Message msg) {
		BaseModel baseModel = null;
		// obj is a model only for network replies; for message 101 it is the filter string, so
		// baseModel stays null there.
		if(msg.obj != null && msg.obj instanceof BaseModel){
			baseModel = (BaseModel) msg.obj;
		}
		// The dialog is closed on every message, failures included.
		if(mDialog != null && mDialog.isShowing()){
			mDialog.stopProgressDialog();
		}
		switch (msg.what) {
		case -1:
			ToastUtil.show(mContext, mContext.getString(R.string.data_request_failed));
			break;
		case 0:
			if(baseModel != null){
				IncomeAndExpensesMode model = (IncomeAndExpensesMode) baseModel;
				List<IncomeAndExpensesBean> mrows = model.getResult();
				if(mrows != null && mrows.size() > 0){
					// Page 1 replaces the whole list (first load, refresh or new filter); later
					// pages are appended.
					if(currentPage == 1){
						mList.clear();
						mList.addAll(mrows);
						notifyDataSetChanged();
						currentPage++;
					}else{
						mList.addAll(mrows);
						mIncomeAndExpensesAdapter.setLoading(false);
						// The range starts at the old size: with 20 rows held and a 20-row page,
						// items 20 to 39 are inserted.
						mIncomeAndExpensesAdapter.notifyItemRangeInserted(mList.size() - mrows.size(), mrows.size());
						currentPage++;
					}
				}else{
					// An empty first page clears the list so the empty text shows. An empty later
					// page only toasts and leaves currentPage unchanged, so the next load-more
					// asks for the same page again.
					if(currentPage == 1){
						mList.clear();
						mList.addAll(new ArrayList());
						notifyDataSetChanged();
					}else{
						ToastUtil.show(mContext, mContext.getString(R.string.have_no_more_data));
					}
				}
			}
			break;
		case 101: //下拉选择的类型
			operateType = (String) msg.obj;
			// A new filter restarts from page 1 with the dialog shown.
			currentPage = 1;
			requsetIncomeAndExpence(true);
			break;
		default:
			break;
		}
		// Runs for every message, so the refresh spinner, the adapter's loading state and
		// isLoadingMore are cleared even on failure; the last item is redrawn to reflect that
		// change.
		refreshLayout.setRefreshing(false);
		mIncomeAndExpensesAdapter.setLoading(false);
		isLoadingMore = false;
		mIncomeAndExpensesAdapter.notifyItemChanged(mIncomeAndExpensesAdapter.getItemCount() - 1);
	}

	public void onRefresh() {
		// A refresh during load-more is dropped so the two requests do not both change
		// currentPage.
		if (isLoadingMore) {
			refreshLayout.setRefreshing(false);
			return;
		}
		refreshLayout.setRefreshing(true);
		currentPage = 1;
		requsetIncomeAndExpence(false);
	}

	public void onLoadMore() {
		// Loads only when the adapter allows it. The last item is redrawn after setLoading(true)
		// so the loading state shows before the request is sent.
		if (mIncomeAndExpensesAdapter.canLoadMore()) {
			mIncomeAndExpensesAdapter.setLoading(true);
			isLoadingMore = true;
			mIncomeAndExpensesAdapter.notifyItemChanged(mIncomeAndExpensesAdapter.getItemCount() - 1);
			requsetIncomeAndExpence(false);
		}
	}
}
