/*
 * Lists the signed-in user's bound bank cards and lets the user unbind one or open the bind
 * screen. Network replies and the adapter's unbind requests all arrive as Messages on the shared
 * handler, and handleCallBack dispatches them by msg.what: 0 for a successful model, -1 for a
 * failed one, and 101 for an unbind request carrying a bankBindId. The list is reloaded after a
 * successful unbind, on pull-to-refresh and on the "event_refesh_bankcard_list" bus event. Every
 * reply clears the loading dialog and the refresh spinner.
 */
package com.telvatra.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.vallenix.common.utils.ToastUtil;
import com.vallenix.core.refreshrecyclerview.RefreshLayoutUtils;
import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.UserInfo;
import com.telvatra.app.adapter.BankCardListAdpater;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.BankCardListBean;
import com.telvatra.app.bean.EventBusBean;
import com.telvatra.app.model.BankCardListMode;
import com.telvatra.app.model.BankCardUnbindMode;
import com.telvatra.app.view.LoadingDataDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 我的银行卡
 *
 */
public class MyBankCardActivity extends BaseActivity implements OnClickListener, OnRefreshListener {
    private Button mtxt_back;
    private TextView mtxt_title, addRight;
    private List<BankCardListBean> mList;
    private BankCardListAdpater mCardBindAdpater;
    private LoadingDataDialog mDialog;
    private Context mContext;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mybankcard);
        mContext = this;
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mtxt_back = (Button) findViewById(R.id.property_bt_left);
        mtxt_title = (TextView) findViewById(R.id.property_tv_title);

        addRight = (TextView) findViewById(R.id.property_tv_right);

        mtxt_title.setText("我的银行卡");
        addRight.setText("添加");
        addRight.setVisibility(View.VISIBLE);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.mybankcard_list_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.mybankcard_list_recycler_view);
        tvEmpty = (TextView) findViewById(R.id.mybankcard_list_tv_empty);

        tvEmpty.setText("暂未查到你的绑卡记录");

        mList = new ArrayList<>();
        mCardBindAdpater = new BankCardListAdpater(this, mList);
        mCardBindAdpater.setHandler(handler);//适配器通过handler回调解绑请求

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);

        RefreshLayoutUtils.initOnCreate(refreshLayout, this);

        recyclerView.setAdapter(mCardBindAdpater);

        // Registered here and unregistered in onDestroy, so the bus stops calling
        // onEventMainThread once the activity is destroyed.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        mDialog = new LoadingDataDialog();
        sendRequest(true);
    }

    private void setListener() {
        mtxt_back.setOnClickListener(this);
        addRight.setOnClickListener(this);

        mCardBindAdpater.setItemClickListen(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (arg0.getTag() != null) {
                    int index = Integer.parseInt(arg0.getTag().toString());
                    BankCardListBean bean = mList.get(index);
                }
            }
        });
    }

    /**
     * isLoading is true for the first load, for a bus-triggered reload and for the reload after an
     * unbind, and false for pull-to-refresh, where the swipe spinner already shows progress. The
     * reply is posted to handler and handled in handleCallBack.
     */
    private void sendRequest(boolean isLoading) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ucenterId", UserInfo.ucenterId);
        jsonObject.addProperty("channelCode", "zallfh");
        BankCardListMode mode = new BankCardListMode(URLConstant.BANKCARDBINDLIST_QUERY, jsonObject);
        HttpDataRequest.request(mode, handler);

        if (isLoading) {
            mDialog.startProgressDialog(this);
        }
    }

    @Override
    public void handleCallBack(Message msg) {
        BaseModel baseModel = null;
        // Only BaseModel objects become baseModel; for what == 101 obj is the bankBindId String,
        // so baseModel stays null.
        if (msg.obj != null) {
            if (msg.obj instanceof BaseModel) {
                baseModel = (BaseModel) msg.obj;
            }
        }
        // The dialog is dismissed for every message, including the 101 unbind request, and
        // requestUnbind never shows it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.stopProgressDialog();
        }
        switch (msg.what) {
            case 0:
                if (baseModel != null) {
                    if (baseModel instanceof BankCardListMode) {
                        BankCardListMode mode = (BankCardListMode) baseModel;
                        List<BankCardListBean> rows = mode.getResult();
                        mList.clear();
                        // Any returned card hides the title-bar add action. A null or empty result
                        // leaves mList cleared, so the empty text appears below.
                        if (rows != null && rows.size() > 0) {
                            mList.addAll(mode.getResult());
                            addRight.setVisibility(View.GONE);
                        }
                        mCardBindAdpater.notifyDataSetChanged();
                    } else if (baseModel instanceof BankCardUnbindMode) {
                        // The add action is shown again and the list reloaded; that list reply
                        // then decides the action's visibility again.
                        addRight.setVisibility(View.VISIBLE);
                        BankCardUnbindMode mode = (BankCardUnbindMode) baseModel;
                        ToastUtil.show(mContext, mode.getInfo());
                        sendRequest(true);
                    }
                    //刷新我的钱包
                    EventBus.getDefault().post(new EventBusBean("event_my_wallet"));
                }
                break;
            //解绑银行卡
            case 101:
                // Sent by the adapter through the handler given to it in initView; a non-null obj
                // that is not a String would make this cast throw.
                String bankBindId = (String) msg.obj;
                requestUnbind(bankBindId);
                break;
            case -1:
                // A null baseModel fails both instanceof tests, so a failure that carries no model
                // changes nothing here.
                if (baseModel instanceof BankCardListMode) {
                    addRight.setVisibility(View.GONE);
                } else if (baseModel instanceof BankCardUnbindMode) {
                    BankCardUnbindMode mode = (BankCardUnbindMode) baseModel;
                    ToastUtil.show(mContext, mode.getInfo());
                }
                break;
            default:
                break;
        }

        // Runs after every message so that the swipe spinner stops and the empty text follows
        // mList, for example appearing after a list reply with zero rows.
        refreshLayout.setRefreshing(false);
        tvEmpty.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.property_bt_left:
                finish();
                break;
            case R.id.property_tv_right:
                Intent intent = new Intent(this, MyBankCardBindActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Passes false so the blocking dialog is not shown on top of the swipe spinner.
        sendRequest(false);
    }

    private void requestUnbind(String bankBindId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bankBindId", bankBindId);
        BankCardUnbindMode mode = new BankCardUnbindMode(URLConstant.BANKCARDBIND_UNBIND, jsonObject);
        HttpDataRequest.request(mode, handler);
    }

    /**
     * EventBus calls this on the main thread for every posted EventBusBean. Only
     * "event_refesh_bankcard_list" triggers a reload; other ids are ignored, including the
     * "event_my_wallet" that this class posts itself.
     */
    public void onEventMainThread(EventBusBean event) {
        if ("event_refesh_bankcard_list".equals(event.getId())) {
            sendRequest(true);
        }
    }

}
