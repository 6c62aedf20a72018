/*
 * Shows a paged list of messages fetched with request type "1", with pull-to-refresh and load-more
 * on scroll. initView builds the title bar, list and adapter, then sends the first request.
 * requestData posts the current page number and page size through HttpDataRequest with the
 * activity's handler, and handleCallBack processes the reply. currentPage and isLoadingMore are
 * shared by onRefresh, onLoadMore and handleCallBack: a refresh resets the page to 1 so the reply
 * replaces the list, while a later page is appended. Tapping an entry that has a URL opens it in
 * WebViewActivity.
 */
package com.telvatra.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.telvatra.app.adapter.MessageActAdapter;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.MessageActBean;
import com.telvatra.app.jsandroid.WebViewActivity;
import com.telvatra.app.model.MessageActModel;
import com.telvatra.app.view.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心之活动通知
 *
 */
public class MyMessageActActivity extends BaseActivity implements RecyclerViewLoadMoreListener.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
	private MessageActAdapter messageActAdapter;
	private RecyclerView recyclerView;
	private ImageView im_left, mimg_right;
	private TextView mtxt_title, tv_empty;
	private SwipeRefreshLayout refreshLayout;
	/**
	 * The same list object is passed to the adapter, so every change made here is followed by an
	 * adapter notify call in this class.
	 */
	List<MessageActBean> mListAct = new ArrayList<MessageActBean>();
	/**
	 * This is the page the next request asks for. It only advances after a non-empty reply: when
	 * the first page loads it becomes 2, and an empty reply leaves it unchanged.
	 */
	private int currentPage = 1; // 当前页码
	/**
	 * This is true from onLoadMore until handleCallBack runs. While it is set, onRefresh refuses
	 * to reset currentPage under a pending append.
	 */
	private boolean isLoadingMore = false;

	/* 处理网络请求返回数据 */
	@Override
	public void handleCallBack(Message msg) {
		BaseModel bm = null;
		if (msg.obj != null && msg.obj instanceof BaseModel) {
			bm = (BaseModel) msg.obj;
		}

		// A what of 0 means success and -1 means failure. Any other value skips the switch, but
		// the loading state below is still reset.
		switch (msg.what) {
		// 数据成功返回
		case 0:
			if (bm instanceof MessageActModel) {
				List<MessageActBean> mrows = (List<MessageActBean>) bm
						.getResult();
				if (mrows != null && mrows.size() > 0) {
					// Page 1 comes from the first load or a refresh, so the reply replaces the
					// whole list instead of being appended.
					if (currentPage == 1) {
						mListAct.clear();
						mListAct.addAll(mrows);
						notifyDataSetChanged();
						currentPage++;
					} else {// 加载更多
						mListAct.addAll(mrows);
						messageActAdapter.setLoading(false);
						// Insertion starts at the old size. For example, with 20 rows and 10 new
						// ones the list becomes 30 and positions 20 to 29 are inserted.
						messageActAdapter.notifyItemRangeInserted(
                                mListAct.size() - mrows.size(),
                                mrows.size());
						currentPage++;
					}
				} else {
					// An empty first page clears the old rows so a refresh can't keep stale
					// entries. An empty later page keeps the list and only shows the toast.
					if (currentPage == 1) {
						mListAct.clear();
						notifyDataSetChanged();
					}
					// 更新数据为0时
					ToastUtil.show(getThis(),
							getThis().getString(R.string.have_no_more_data));
				}
			}
			break;
		// 数据请求失败
		case -1:
			ToastUtil.show(getThis(),
					getThis().getString(R.string.data_request_failed));
			break;
		}

		// This cleanup runs after every reply, including failures and replies of another model
		// type, so the spinner and load-more state never stay stuck.
		refreshLayout.setRefreshing(false);
		messageActAdapter.setLoading(false);
		isLoadingMore = false;
		// The last position is redrawn so it reflects the cleared loading flag.
		messageActAdapter
				.notifyItemChanged(messageActAdapter.getItemCount() - 1);
		tv_empty.setVisibility(mListAct.size() != 0 ? View.GONE : View.VISIBLE);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mymessage_act_layout);
		initView();
		setListener();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 友盟统计数据
		MobclickAgent.onEvent(this,
				EventId.ASSISTANT_ACTIVITY_NEWS_PAGE_UV);

	}

	// 初始化
	private void initView() {
		// title
		mimg_right = (ImageView) findViewById(R.id.mimg_right);
		mimg_right.setVisibility(View.GONE);
		mtxt_title = (TextView) findViewById(R.id.mtxt_title);
		im_left = (ImageView) findViewById(R.id.mimg_left);

		mtxt_title.setText(getResources().getString(
				R.string.my_message_act));
		im_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();

			}
		});

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
		recyclerView = (RecyclerView) findViewById(R.id.rv_act);
		tv_empty = (TextView) findViewById(R.id.orderManager_fragment_empty);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				getThis());
		recyclerView.setLayoutManager(linearLayoutManager);
		messageActAdapter = new MessageActAdapter(getThis(), mListAct);
		recyclerView.setAdapter(messageActAdapter);// 设置适配器
		recyclerView
				.setOnScrollListener(new RecyclerViewLoadMoreListener(
						linearLayoutManager, this, Constant.PER_PAGE_COUNT));
		RefreshLayoutUtils.initOnCreate(refreshLayout, this);

		// The first request goes out here, before setListener has attached the item click handler.
		requestData();
	}

	private void setListener() {

		messageActAdapter.setItemClickListen(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The position indexes mListAct directly, which relies on the adapter rows
				// matching the list order.
				MessageActBean cmb = mListAct.get(position);
				//友盟统计数据
				MobclickAgent.onEvent(getThis(),
						EventId.ASSISTANT_ACTIVITY_NEWS_GODETAIL_CLICK);
				if (cmb != null) {
					String linkUrl = cmb.getAdUrl();
					String picName = cmb.getPicName();
					Intent intent = new Intent();
					// An entry without a URL only writes a log line and opens nothing.
					if (linkUrl != null && linkUrl.length() > 0) {
						intent.setClass(getThis(), WebViewActivity.class);
						intent.putExtra("url", linkUrl);
						intent.putExtra("title", picName);
						startActivity(intent);
					} else {
						Log.i("test", "没有找到地址");
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {

	}

	// 请求网络数据
	private void requestData() {
		// memberId is read from the static UserInfo on every request, so a login change is picked
		// up by the next refresh.
		String memberId = UserInfo.memberId;
		// Without a memberId nothing is sent; the loading state is reset instead.
		if (!TextUtils.isEmpty(memberId)) {
			JsonObject handshakeData = new JsonObject();
			handshakeData.addProperty("memberId", memberId);
			// The type value is the only field that separates this request from the one in
			// MyMessageAidActivity, which uses the same URL with type "2".
			handshakeData.addProperty("type", "1");
			handshakeData.addProperty("page", "" + currentPage);
			handshakeData.addProperty("rows", "" + Constant.PER_PAGE_COUNT);
			MessageActModel taskNumModel = new MessageActModel(
					URLConstant.MESSAGE_ACT_LIST, handshakeData);
			HttpDataRequest.request(taskNumModel, handler);
		} else {
			// With no member id, only the spinner and the adapter's loading flag are reset.
			// handleCallBack is not reached, so the empty-view state is not updated.
			refreshLayout.setRefreshing(false);
			messageActAdapter.setLoading(false);
			messageActAdapter.notifyItemChanged(messageActAdapter.getItemCount() - 1);
		}
	}

	private void notifyDataSetChanged() {
		// A list shorter than 20 entries turns the adapter's loading flag off before the full
		// redraw.
		if (mListAct.size() < 20) {
			// 数据加载完成
			messageActAdapter.setLoading(false);
		}
		messageActAdapter.notifyDataSetChanged();
		tv_empty.setVisibility(mListAct.size() != 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onRefresh() {
		// A refresh is ignored while a load-more is pending, and its spinner is hidden right away.
		if (isLoadingMore) {
			refreshLayout.setRefreshing(false);
			return;
		}
		refreshLayout.setRefreshing(true);
		currentPage = 1;
		requestData();

	}

	@Override
	public void onLoadMore() {
		// The adapter decides whether another page may be requested. The loading flag and
		// isLoadingMore are set before the request so that handleCallBack clears them on reply.
		if (messageActAdapter.canLoadMore()) {
			// 显示加载到底的提示
			messageActAdapter.setLoading(true);
			isLoadingMore = true;
			messageActAdapter.notifyItemChanged(messageActAdapter
					.getItemCount() - 1);
			requestData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
