/*
 * Shows one category of the member's saved favorites in an XListView, chosen by the "type"
 * argument from newInstance, and opens a details screen for a tapped entry. request sends the
 * current page and remembers it as mPendingModel. handleCallBack accepts only that response,
 * replaces the list on page 1, appends on later pages, and steps page back after a failure.
 * Pull-to-refresh, load-more, a tap on the empty view and the favorites event all trigger
 * requests, and isResume decides whether a loading dialog is shown.
 */
package com.telvatra.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.vallenix.common.utils.NetUtil;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;
import com.tallevo.base.BaseModel;
import com.tallevo.communication.HttpDataRequest;
import com.tallevo.xlistview.XListView;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.UserInfo;
import com.telvatra.app.activity.AccommodationDetailsActivity;
import com.telvatra.app.activity.ShopDetailsActivity;
import com.telvatra.app.activity.WarehouseDetailsActivity;
import com.telvatra.app.adapter.DocManagerAdapter;
import com.telvatra.app.base.BaseFragment;
import com.telvatra.app.bean.CollectionBean;
import com.telvatra.app.bean.EventBusBean;
import com.telvatra.app.model.CollectionModel;
import com.telvatra.app.view.LoadingDataDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：条目管理fragment
 */
public class DocManagerFragment extends BaseFragment implements XListView.IXListViewListener {

    private XListView mlistview_fw;
    private List<CollectionBean> mDocManager_list;
    private DocManagerAdapter adapter;
    private String type;
    private TextView docManager_empty;
    /**
     * 1-based page to request; onLoadMore raises it before sending, and a failed response lowers
     * it back.
     */
    private int page = 1;
    private LoadingDataDialog mDialog;
    private View view;
    /**
     * When true, request shows the loading dialog. Refresh, load-more and the favorites event set
     * it false, and tapping an item sets it true again.
     */
    private Boolean isResume = true;
    private CollectionModel mPendingModel;

    //实例化Fragment
    public static Fragment newInstance(String type) {
        DocManagerFragment fragment = new DocManagerFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_docmanager, container, false);
        mDialog = new LoadingDataDialog();
        // Registration here must stay paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mDocManager_list = new ArrayList<CollectionBean>();
        // type sets both the favoriteType sent to the server and which details screen an item
        // opens. The arguments must be present, as newInstance ensures.
        this.type = getArguments().getString("type");
        this.mlistview_fw = (XListView) view.findViewById(R.id.docManager_listview_fw);
        this.docManager_empty = (TextView) view.findViewById(R.id.docManager_empty);
        // The list shows this view while the adapter has no rows, and tapping it retries from page
        // 1.
        mlistview_fw.setEmptyView(docManager_empty);
        adapter = new DocManagerAdapter(getActivity());
        mlistview_fw.setAdapter(adapter);
        this.request();
        setListener();
        return view;
    }

    private void setListener() {
        mlistview_fw.setXListViewListener(this);
        //点击重试
        docManager_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                request();
            }
        });
        //跳转详情
        mlistview_fw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is not a data row, so positions shift by one: position 1 maps to
                // index 0 of mDocManager_list.
                if (position >= 1) {
                    MobclickAgent.onEvent(getActivity(), EventId.ASSISTANT_MY_COLLECTION_GODETAIL_CLICK);
                    isResume = true;
                    Intent intent = null;
                    String mId = mDocManager_list.get(position - 1).getResId();
                    // Type "1" opens shop details and "2" opens warehouse details. "3" builds no
                    // intent, so the tap does nothing, and any other value opens accommodation
                    // details.
                    if (type.equals("1")) {
                        //跳转到店铺详情
                        intent = new Intent(getActivity(), ShopDetailsActivity.class);
                        intent.putExtra("shopId", mId);
                    } else if (type.equals("2")) {
                        //跳转到保管详情
                        intent = new Intent(getActivity(), WarehouseDetailsActivity.class);
                        intent.putExtra("warehouseId", mId);
                    } else if (type.equals("3")) {
                        //收藏的写字楼，能反映到这里来的暂无
                    } else {
                        //收藏的公寓
                        intent = new Intent(getActivity(), AccommodationDetailsActivity.class);
                        intent.putExtra("stayId", mId);
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void request() {
        JsonObject handshakeData = new JsonObject();
        handshakeData.addProperty("memberId", UserInfo.memberId);
        handshakeData.addProperty("page", "" + page);
        handshakeData.addProperty("rows", "10");
        handshakeData.addProperty("favoriteType", type);
        CollectionModel taskNumModel = new CollectionModel(URLConstant.FAVORITE_LIST, handshakeData);
        mPendingModel = taskNumModel;
        if (isResume) {
            mDialog.startProgressDialog(getActivity());
        }
        HttpDataRequest.request(taskNumModel, handler);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleCallBack(Message msg) {
        BaseModel baseModel = null;
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        // Only the latest request's response is handled; older in-flight responses return here
        // without touching the list or the refresh animations.
        if (baseModel != null && baseModel != mPendingModel) {
            return;
        }
        // stop
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.stopProgressDialog();
        }
        switch (msg.what) {
            case 0:
                if (baseModel != null) {
                    List<CollectionBean> mrows = (List<CollectionBean>) baseModel.getResult();
                    // A null list leaves the current rows as they are. On page 1 the field is
                    // replaced by the returned list itself and load-more is enabled; later pages
                    // are appended to that same list, which the adapter is given again.
                    if (mrows != null) {

                        // 加载更多数据并实时更新页面
                        if (page == 1) {
                            // 清空开始
                            mDocManager_list = mrows;
                            // 清空结束
                            mlistview_fw.setPullLoadEnable(true);
                            adapter.setDataChange(mDocManager_list);
                        } else {
                            mDocManager_list.addAll(mrows);
                            adapter.setDataChange(mDocManager_list);
                        }
                    }
                }
                break;
            case -1:
                // Example: if loading page 2 fails, page goes back to 1 and the next load-more
                // asks for page 2 again; page 1 is never lowered.
                if(page != 1){
                    page--;
                }
                break;
        }


        // Stops both the refresh and load-more animations after every accepted message.
        onLoad();
    }

    private void onLoad() {
        mlistview_fw.stopLoadMore();
        mlistview_fw.stopRefresh();
    }

    @Override
    public void onRefresh() {
        isResume = false;
        mlistview_fw.setItemsCanFocus(false);
        // With no network, only the refresh animation is stopped and no request is sent, so page
        // keeps its value.
        if (NetUtil.GetNetype(getActivity()) != NetUtil.NETTYPE_NONE) {
            page = 1;
            request();
        } else {
            mlistview_fw.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        isResume = false;
        page++;
        request();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 主线程接收事件，id 匹配时重新请求第一页
     *
     * @param event 事件
     */
    public void onEventMainThread(EventBusBean event) {
        if ("event_fromfavorites".equals(event.getId()))
        {
            isResume = false;
            page = 1;
            request();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
