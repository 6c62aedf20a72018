/*
 * Shows a paged list of messages fetched with request type "2", with pull-to-refresh and load-more
 * on scroll. initView sets up the views and adapter and sends the first request. Each request
 * carries currentPage and the page size, and handleCallBack either replaces the list (page 1) or
 * appends to it. onLoadMore marks isLoadingMore so that onRefresh can't reset the page while an
 * append is pending, and every reply clears that mark. Tapping an entry that has a URL opens it in
 * WebViewActivity with the entry's picture name as the title.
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
 * 消息中心之小助手
 *
 */
public class MyMessageAidActivity extends BaseActivity implements RecyclerViewLoadMoreListener.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
	private MessageActAdapter messageAidAdapter;
	private RecyclerView rv_aidview;
	private ImageView im_left, mimg_right;
	private TextView mtxt_title, tv_empty;
	private SwipeRefreshLayout refreshLayout;
	/**
	 * The adapter is built with this list, and each change in this class is followed by an adapter
	 * notify call.
	 */
	private List<MessageActBean> mListAid = new ArrayList<MessageActBean>();
	/**
	 * This is the page number sent next. It increases only after a reply that returns rows, so
	 * repeating an empty load-more asks for the same page again.
	 */
	private int currentPage = 1; // 当前页码
	/**
	 * This is set in onLoadMore and cleared in handleCallBack or in requestData's no-member
	 * branch. It blocks onRefresh during an append.
	 */
	private boolean isLoadingMore = false;

	/* 处理网络请求返回数据 */
	@Override
	public void handleCallBack(Message msg) {
		BaseModel bm = null;
		if (msg.obj != null && msg.obj instanceof BaseModel) {
			bm = (BaseModel) msg.obj;
		}

		// Success is what 0 and failure is -1. Other codes fall through to the common reset below.
		switch (msg.what) {
		// 数据成功返回
		case 0:
			if (bm instanceof MessageActModel) {
				List<MessageActBean> mrows = (List<MessageActBean>) bm
						.getResult();
				if (mrows != null && mrows.size() > 0) {
					// A reply for page 1 comes from the first load or a refresh, so the reply
					// replaces the list.
					if (currentPage == 1) {
						mListAid.clear();
						mListAid.addAll(mrows);
						notifyDataSetChanged();
						currentPage++;
					} else {// 加载更多
						mListAid.addAll(mrows);
						messageAidAdapter.setLoading(false);
						messageAidAdapter.notifyItemRangeInserted(
                                mListAid.size() - mrows.size(),
                                mrows.size());
						currentPage++;
					}
				} else {
					// An empty first page means the list is now empty.
					if (currentPage == 1) {
						mListAid.clear();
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

		// The empty view is shown exactly when the list holds no rows after this reply.
		tv_empty.setVisibility(mListAid.size() == 0 ? View.VISIBLE : View.GONE);
		refreshLayout.setRefreshing(false);
		// The loading state is cleared on every reply, successful or not.
		messageAidAdapter.setLoading(false);
		isLoadingMore = false;
		// The last adapter position is redrawn so it shows the cleared loading state.
		messageAidAdapter.notifyItemChanged(messageAidAdapter.getItemCount() - 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mymessage_aid_layout);
		initView();
		setListener();
	}
	@Override
	protected void onStart() {
		super.onStart();
		//友盟统计数据
		MobclickAgent.onEvent(this,
				EventId.ASSISTANT_SMALL_ASSISTANT_PAGE_UV);
	}

	// 初始化
	private void initView() {

		// title
		mimg_right = (ImageView) findViewById(R.id.mimg_right);
		mimg_right.setVisibility(View.GONE);
		mtxt_title = (TextView) findViewById(R.id.mtxt_title);
		im_left = (ImageView) findViewById(R.id.mimg_left);

		mtxt_title.setText(getResources().getString(
				R.string.my_message_aid));
		im_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();

			}
		});
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
		rv_aidview = (RecyclerView) findViewById(R.id.rv_aid);
		tv_empty = (TextView) findViewById(R.id.tv_fragment_empty);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				getThis());
		rv_aidview.setLayoutManager(linearLayoutManager);
		messageAidAdapter = new MessageActAdapter(getThis(), mListAid);
		rv_aidview.setAdapter(messageAidAdapter);// 设置适配器
		rv_aidview
				.setOnScrollListener(new RecyclerViewLoadMoreListener(
						linearLayoutManager, this, Constant.PER_PAGE_COUNT));
		RefreshLayoutUtils.initOnCreate(refreshLayout, this);

		// The first page is requested as soon as the views exist.
		requestData();
	}

	// 请求网络数据
	private void requestData() {
		// The member id comes from the static UserInfo on each call.
		String memberId = UserInfo.memberId;
		// No request is sent when memberId is empty; the loading state is reset instead.
		if (!TextUtils.isEmpty(memberId)) {
			JsonObject handshakeData = new JsonObject();
			handshakeData.addProperty("memberId", memberId);
			// Type "2" selects this list. MyMessageActActivity calls the same URL with type "1".
			handshakeData.addProperty("type", "2");
			handshakeData.addProperty("page", "" + currentPage);
			handshakeData.addProperty("rows", "" + Constant.PER_PAGE_COUNT);
			MessageActModel taskNumModel = new MessageActModel(
					URLConstant.MESSAGE_ACT_LIST, handshakeData);
			HttpDataRequest.request(taskNumModel, handler);
		} else {
			// With no member id, no reply will ever arrive, so the loading state that
			// handleCallBack would clear is cleared here instead.
			refreshLayout.setRefreshing(false);
			messageAidAdapter.setLoading(false);
			isLoadingMore = false;
			messageAidAdapter.notifyItemChanged(messageAidAdapter.getItemCount() - 1);
		}
	}

	private void setListener() {
		messageAidAdapter.setItemClickListen(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The tapped position indexes mListAid, whose order matches the adapter's rows.
				MessageActBean cmb = mListAid.get(position);
				//友盟统计数据
				MobclickAgent.onEvent(getThis(),
						EventId.ASSISTANT_SMALL_ASSISTANT_GODETAIL_CLICK);
				if (cmb != null) {
					String linkUrl = cmb.getAdUrl();
					String picName = cmb.getPicName();
					Intent intent = new Intent();
					// Entries with a null or empty URL only log a line.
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

	private void notifyDataSetChanged() {
		// A list with fewer than 20 entries switches the adapter's loading flag off before the
		// full redraw.
		if (mListAid.size() < 20) {
			// 数据加载完成
			messageAidAdapter.setLoading(false);
		}
		messageAidAdapter.notifyDataSetChanged();
		tv_empty.setVisibility(mListAid.size() != 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onRefresh() {
		// A refresh that arrives during a load-more is dropped and its spinner is hidden.
		if (isLoadingMore) {
			refreshLayout.setRefreshing(false);
			return;
		}
		refreshLayout.setRefreshing(true);
		// Resetting to page 1 makes handleCallBack replace the list instead of appending.
		currentPage = 1;
		requestData();

	}

	@Override
	public void onLoadMore() {
		// The adapter decides whether more can be loaded. The flags are set before the request so
		// that the reply can clear them.
		if (messageAidAdapter.canLoadMore()) {
			// 显示加载到底的提示
			messageAidAdapter.setLoading(true);
			isLoadingMore = true;
			messageAidAdapter.notifyItemChanged(messageAidAdapter
					.getItemCount() - 1);
			requestData();

		}
	}

}
