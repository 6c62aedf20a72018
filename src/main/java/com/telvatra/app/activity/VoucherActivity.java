/*
 * Lists the user's coupons page by page in a RecyclerView, with pull-to-refresh and
 * scroll-triggered loading of more pages. Every load goes through chooseEntry to
 * sendRequestAllCouponBean, which asks for page currentPage with PER_PAGE_COUNT rows. The reply
 * arrives in handleCallBack, which replaces the list on page 1 or appends to it otherwise, then
 * advances currentPage. isLoadingMore keeps a refresh from starting while a page load is pending.
 * When the form_serviceassistant value is empty, tapping a coupon returns it to the caller;
 * otherwise leaving the screen posts a cancel event.
 */
package com.telvatra.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.common.utils.AppUtil;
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
import com.telvatra.app.adapter.VoucherAdapter;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.CouponResult;
import com.telvatra.app.bean.CouponResult.CouponBean;
import com.telvatra.app.bean.EventBusBean;
import com.telvatra.app.model.CouponModel;
import com.telvatra.app.view.LoadingDataDialog;
import com.telvatra.app.view.OnItemClickListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */
public class VoucherActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreListener.OnLoadMoreListener {
    private Activity mContext;
    private ImageView backImageView;
    private TextView titleTextView;
    private VoucherAdapter mVoucherAdapter;
    public RecyclerView recyclerView;
    private TextView tv_empty;

    private List<CouponBean> mList;
    public SwipeRefreshLayout refreshLayout;    //手势下拉刷新
    private LoadingDataDialog mDialog;
    /**
     * The page to request next. It starts at 1, a refresh resets it to 1, and it is incremented
     * only after a reply with a non-null row list.
     */
    private int currentPage = 1;
    /**
     * True from onLoadMore until the next reply of any kind reaches handleCallBack.
     */
    private boolean isLoadingMore = false;

    /**
     * Read once in initView. Whether it is empty decides between returning a chosen coupon and
     * posting a cancel event on finish.
     */
    private String fromService = "";
    private String totalAmoutStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_voucher);
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        MobclickAgent.onEvent(this, EventId.ASSISTANT_MY_COUPONS_PAGE_UV);
    }

    private void initView() {
        mContext = this;
        backImageView = (ImageView) findViewById(R.id.mimg_left);
        titleTextView = (TextView) findViewById(R.id.mtxt_title);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.voucher_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.voucher_recycler_view);
        tv_empty = (TextView) findViewById(R.id.voucher_tv_empty);
        fromService = AppUtil.getStringValue(mContext, "form_serviceassistant");
    }

    private void initData() {
        mList = new ArrayList<>();
        mVoucherAdapter = new VoucherAdapter(this, mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setOnScrollListener(
                new RecyclerViewLoadMoreListener(linearLayoutManager, this, Constant.PER_PAGE_COUNT));

        RefreshLayoutUtils.initOnCreate(refreshLayout, this);
        refreshLayout.setColorSchemeResources(R.color.zall_orange, R.color.zall_grad);//设置刷新样式

        mDialog = new LoadingDataDialog();

        // Loads page 1 with the progress dialog shown; handleCallBack closes the dialog.
        chooseEntry(true);
        recyclerView.setAdapter(mVoucherAdapter);
    }

    /*
     * @param openDialog 是否显示开启对话框
     */
    private void chooseEntry(boolean openDialog) {
        // Shared by the first load, refresh and load-more. It resets setUsedPay(false) and the
        // title, then requests currentPage, so callers must set currentPage beforehand; only the
        // first load passes true for the dialog.
        mVoucherAdapter.setUsedPay(false);
        titleTextView.setText("优惠券");
        sendRequestAllCouponBean();
        if (openDialog) {
            mDialog.startProgressDialog(this);
        }
    }

    /**
     * 所有优惠券
     */
    private void sendRequestAllCouponBean() {
        JsonObject jsonObject = new JsonObject();
        // page and rows are sent as strings; with currentPage 2 the request asks for the second
        // block of PER_PAGE_COUNT rows.
        jsonObject.addProperty("page", currentPage + "");
        jsonObject.addProperty("rows", Constant.PER_PAGE_COUNT + "");
        CouponModel couponModel = new CouponModel(URLConstant.GET_COUPON_ALLLIST, jsonObject);
        HttpDataRequest.request(couponModel, handler);
    }

    private void notifyDataSetChanged() {
        // Fewer held coupons than a full page means there is nothing more to fetch, so the
        // adapter's loading state is switched off. The empty label shows only when no coupons are
        // held.
        if (mList.size() < Constant.PER_PAGE_COUNT) {
            mVoucherAdapter.setLoading(false);
        }
        mVoucherAdapter.notifyDataSetChanged();
        tv_empty.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void setListener() {
        backImageView.setOnClickListener(this);
        // Item clicks are wired only when fromService is empty; otherwise taps do nothing.
        if (TextUtils.isEmpty(fromService)) {
            mVoucherAdapter.setItemClickListen(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Looks up the tapped coupon in mList by adapter position, marks that row
                    // selected, then hands the coupon back.
                    CouponBean couponBean = mList.get(position);

                    //设置item选中
                    mVoucherAdapter.setSelectItem(position);
                    if (couponBean != null) {
                        setResultIntent(couponBean);
                    }
                }
            });
        }
    }

    private void setResultIntent(CouponBean couponBean) {
        // Returns the coupon's use id and discount amount to the caller with result code 1 and
        // closes. The finish override posts nothing here, because fromService is empty on this
        // path.
        String id = couponBean.getCouponUseId();
        Intent intent = new Intent();
        intent.putExtra("couponId", id);
        intent.putExtra("coupon_subprice_key", couponBean.getDiscountAmount());
        setResult(1, intent);
        finish();
    }

    @Override
    public void handleCallBack(Message msg) {
        BaseModel baseModel = null;
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        // Any reply, success or failure, clears the load-more flag and closes the dialog, so
        // neither stays stuck.
        isLoadingMore = false;
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.stopProgressDialog();
        }
        switch (msg.what) {
            case -1:
                ToastUtil.show(mContext, mContext.getString(R.string.data_request_failed));
                break;

            case 0:
                if (baseModel != null) {
                    CouponModel model = (CouponModel) baseModel;
                    CouponResult couponResult = (CouponResult) model.getResult();
                    List<CouponBean> mrows = couponResult.getRows();

                    // A null row list counts as the end of data: currentPage is not advanced and a
                    // "no more" toast is shown.
                    if (mrows != null) {
                        // Page 1 (the first load or a refresh) replaces the whole list. An empty
                        // page 1 also shows the server's info message in both the toast and the
                        // empty label.
                        if (currentPage == 1) {
                            if (mrows.size() == 0) {
                                ToastUtil.show(mContext, model.getInfo());
                                tv_empty.setText(model.getInfo());
                            }

                            mList.clear();
                            mList.addAll(mrows);
                            notifyDataSetChanged();
                            currentPage++;
                        } else {
                            mList.addAll(mrows);
                            mVoucherAdapter.setLoading(false);
                            // The inserted range starts where the new rows begin. With 10 rows
                            // held and 10 received, mList has 20, and items 10 to 19 are
                            // announced.
                            mVoucherAdapter.notifyItemRangeInserted(mList.size() - mrows.size(), mrows.size());
                            currentPage++;
                        }
                    } else {
                        ToastUtil.show(mContext, mContext.getString(R.string.have_no_more_voucher));
                    }
                }
                break;

            default:
                break;
        }
        // Runs after every reply: it ends the refresh spinner and the loading state, and redraws
        // the last adapter position, which onLoadMore also redraws when loading starts.
        refreshLayout.setRefreshing(false);
        mVoucherAdapter.setLoading(false);
        mVoucherAdapter.notifyItemChanged(mVoucherAdapter.getItemCount() - 1);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // A refresh while a page load is pending is dropped at once, so the two replies cannot
        // both change currentPage and the list.
        if (isLoadingMore) {
            refreshLayout.setRefreshing(false);
            return;
        }
        refreshLayout.setRefreshing(true);
        // Going back to page 1 makes the reply replace the list instead of appending to it.
        currentPage = 1;
        chooseEntry(false);
    }

    //上拉加载更多
    @Override
    public void onLoadMore() {
        // Loads only when the adapter allows it. currentPage already points past the last page
        // received, so it needs no increment here.
        if (mVoucherAdapter.canLoadMore()) {
            mVoucherAdapter.setLoading(true);
            mVoucherAdapter.notifyItemChanged(mVoucherAdapter.getItemCount() - 1);
            isLoadingMore = true;
            chooseEntry(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mimg_left:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Posts the cancel notification only when the screen was opened with the
        // form_serviceassistant value set. This runs on every finish, including the one from the
        // back button.
        if (!TextUtils.isEmpty(fromService)) {
            EventBus.getDefault().post(new EventBusBean("event_coupon_cancle_notification"));
        }
        super.finish();
    }
}
