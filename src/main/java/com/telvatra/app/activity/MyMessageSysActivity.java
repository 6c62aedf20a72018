/*
 * Shows a paged list of messages with pull-to-refresh and load-more on scroll, and routes a tapped
 * entry by its message cause. initView builds the views, shows a loading dialog and sends the
 * first request. handleCallBack closes the dialog on any reply, then replaces the list for page 1
 * or appends later pages. Requests are sent without checking the member id. chooseGoto opens
 * PropertyReleaseActivity or VoucherActivity depending on the cause code, and for the second group
 * it also posts an EventBus event.
 */
package com.telvatra.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.telvatra.app.adapter.MessageSysAdapter;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.EventBusBean;
import com.telvatra.app.bean.MessageSysBean;
import com.telvatra.app.model.MessageSysModel;
import com.telvatra.app.view.LoadingDataDialog;
import com.telvatra.app.view.OnItemClickListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心之系统消息
 *
 */
public class MyMessageSysActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreListener.OnLoadMoreListener, View.OnClickListener {
	private MessageSysAdapter mSysMessageAdapter;
	public RecyclerView recyclerView;
	private ImageView im_left, mimg_right;
	private TextView mtxt_title, tv_empty;
	public SwipeRefreshLayout refreshLayout;
	private Context mContext;
	/**
	 * This is the page the next request asks for. It advances only after a reply that returns
	 * rows.
	 */
	private int currentPage = 1; // 当前页码
	/**
	 * This is set by onLoadMore and cleared by handleCallBack. While it is set, onRefresh does
	 * nothing.
	 */
	private boolean isLoadingMore = false;
	private List<MessageSysBean> mListMessageSys = new ArrayList<MessageSysBean>();
    /**
     * The dialog is created and shown in initView and stopped by the first reply.
     */
    private LoadingDataDialog mDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mymessage_sys_layout);
		initView();
        setListener();
	}

	@Override
	protected void onStart() {
		super.onStart();
		MobclickAgent.onEvent(this, EventId.ASSISTANT_SYSTEM_NEWS_PAGE_UV);
	}

	// 初始化
	private void initView() {
		mContext = this;
		// title
		mimg_right = (ImageView) findViewById(R.id.mimg_right);
		mimg_right.setVisibility(View.GONE);
		mtxt_title = (TextView) findViewById(R.id.mtxt_title);
		im_left = (ImageView) findViewById(R.id.mimg_left);

		mtxt_title.setText(getResources().getString(R.string.my_message_sys));
		im_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();

			}
		});

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		tv_empty = (TextView) findViewById(R.id.orderManager_fragment_empty);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getThis());
		recyclerView.setLayoutManager(linearLayoutManager);
		mSysMessageAdapter = new MessageSysAdapter(getThis(),mListMessageSys);
		recyclerView.setAdapter(mSysMessageAdapter);// 设置适配器
		// The scroll listener calls onLoadMore, and PER_PAGE_COUNT is also the page size sent in
		// each request.
		recyclerView
				.setOnScrollListener(new RecyclerViewLoadMoreListener(
						linearLayoutManager, this, Constant.PER_PAGE_COUNT));
		RefreshLayoutUtils.initOnCreate(refreshLayout, this);

        // The dialog is shown only for the first load. Later refreshes rely on the refresh
        // spinner.
        mDialog = new LoadingDataDialog();
		mDialog.startProgressDialog(this);
		requestData();
	}

    private void setListener(){
        mSysMessageAdapter.setItemClickListen(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mListMessageSys, matching the adapter's row order.
                MessageSysBean cmb = mListMessageSys.get(position);
                if (cmb != null) {
                    // The item's message cause chooses the target screen.
                    chooseGoto(cmb.getMessageCause());
                }
            }
        });
    }

	// 请求网络数据
	private void requestData() {
		JsonObject handshakeData = new JsonObject();
		// Unlike the other message lists, the request is sent even when memberId is empty.
		handshakeData.addProperty("memberId", UserInfo.memberId);
		handshakeData.addProperty("page", "" + currentPage);
		handshakeData.addProperty("rows", "" + Constant.PER_PAGE_COUNT);
		MessageSysModel taskNumModel = new MessageSysModel(
				URLConstant.MESSAGE_SYS_LIST, handshakeData);
		HttpDataRequest.request(taskNumModel, handler);
	}

	private void notifyDataSetChanged() {
		// A list shorter than 20 entries turns the adapter's loading flag off before the full
		// redraw.
		if (mListMessageSys.size() < 20) {
			// 数据加载完成
			mSysMessageAdapter.setLoading(false);
		}
		mSysMessageAdapter.notifyDataSetChanged();
		tv_empty.setVisibility(mListMessageSys.size() != 0 ? View.GONE
				: View.VISIBLE);
	}

	@Override
	public void onClick(View v) {

	}

	// 跳转到指定页面
	private void chooseGoto(String messageType) {
		// messageType must not be null, because a switch on a null String throws a
		// NullPointerException. Codes not listed here do nothing.
		switch (messageType) {
		case "101":
		case "102":
			Intent intent101 = new Intent(getThis(),
					PropertyReleaseActivity.class);
			startActivity(intent101);
			break;
		case "201":
		case "202":
		case "203":
		case "204":
			Intent intent = new Intent(getThis(), VoucherActivity.class);
			startActivity(intent);
			// The event is posted on the default EventBus right after VoucherActivity is started,
			// so subscribers registered on that bus receive the "event_coupon_cancle_notification"
			// tag.
			EventBusBean event = new EventBusBean("event_coupon_cancle_notification");
			EventBus.getDefault().post(event);
			break;
		}
	}

	/* 处理网络请求返回数据 */
	@Override
	public void handleCallBack(Message msg) {
		BaseModel bm = null;
		if (msg.obj != null && msg.obj instanceof BaseModel) {
			bm = (BaseModel) msg.obj;
		}

        // The dialog is stopped on every reply, including failures. The isShowing check makes
        // later replies skip this.
        if ((mDialog != null) && mDialog.isShowing()) {
            mDialog.stopProgressDialog();
        }

		switch (msg.what) {
		// 数据成功返回
		case 0:
			if (bm instanceof MessageSysModel) {
				List<MessageSysBean> mrows = (List<MessageSysBean>) bm
						.getResult();
				if (mrows != null && mrows.size() > 0) {
					// Page 1 means the first load or a refresh, so the reply replaces the list
					// instead of being appended.
					if (currentPage == 1) {
						mListMessageSys.clear();
						mListMessageSys.addAll(mrows);
						notifyDataSetChanged();
						currentPage++;
					} else {// 加载更多
						mListMessageSys.addAll(mrows);
						mSysMessageAdapter.setLoading(false);
						// Insertion begins at the size before appending. For example, 20 old rows
						// plus 8 new ones inserts positions 20 to 27.
						mSysMessageAdapter.notifyItemRangeInserted(
								mListMessageSys.size() - mrows.size(),
								mrows.size());
						currentPage++;
					}
				} else {
					// 更新数据为0时
					if (currentPage == 1) {
						mListMessageSys.clear();
						notifyDataSetChanged();
					}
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

		// The empty view is shown exactly when no messages remain after this reply.
		tv_empty.setVisibility(mListMessageSys.size() == 0 ? View.VISIBLE : View.GONE);
		refreshLayout.setRefreshing(false);
		// The loading state is cleared after every reply, even one of another model type.
		mSysMessageAdapter.setLoading(false);
		isLoadingMore = false;
		mSysMessageAdapter.notifyItemChanged(mSysMessageAdapter.getItemCount() - 1);
	}

	@Override
	public void onRefresh() {
		// A refresh during a load-more is dropped so that currentPage isn't reset under a pending
		// append.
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
		// The adapter decides whether another page may be requested. The flags set here are
		// cleared in handleCallBack.
		if (mSysMessageAdapter.canLoadMore()) {
			// 显示加载到底的提示
			mSysMessageAdapter.setLoading(true);
			isLoadingMore = true;
			mSysMessageAdapter.notifyItemChanged(mSysMessageAdapter.getItemCount() - 1);
			requestData();
		}
	}

}
