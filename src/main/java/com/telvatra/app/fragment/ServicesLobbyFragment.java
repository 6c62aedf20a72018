package com.telvatra.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.common.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.UserInfo;
import com.telvatra.app.activity.EntrustFindWareHouseActivity;
import com.telvatra.app.activity.EntrustPutWareHouseActivity;
import com.telvatra.app.activity.LoginActivity;
import com.telvatra.app.adapter.ServicesWuyeGridViewAdapter;
import com.telvatra.app.base.BaseFragment;
import com.telvatra.app.jsandroid.ExpressQueryActivty;
import com.telvatra.app.jsandroid.TelephoneRechargActivity;
import com.telvatra.app.view.LineGridView;

public class ServicesLobbyFragment extends BaseFragment implements
        View.OnClickListener {
    private LineGridView gvServicesLobby;
    private ImageView ivCloudWarehosue, ivFind, ivPut;
    private String[] items_pro = new String[]{"手机充值", "快递查询"};
    private int[] icons_pro = new int[]{R.mipmap.ic_phone_cz,
            R.mipmap.ic_expressage_query};
    private Activity mContext;
    private ImageView mimg_left, mimg_right;
    private TextView mtxt_title;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        View v = inflater.inflate(R.layout.fragment_services_lobby, container,
                false);
        initView(v);
        initData();
        setLitsen();
        return v;

    }

    @Override
    public void onStart() {
        super.onStart();
        MobclickAgent.onEvent(mContext, EventId.MICRO_SERVICE_PAGE_UV);
    }

    private void initView(View view) {
        mimg_left = (ImageView) view.findViewById(R.id.iv_left);
        mimg_right = (ImageView) view.findViewById(R.id.mimg_right);
        mimg_left.setVisibility(View.GONE);
        mimg_right.setVisibility(View.GONE);
        mtxt_title = (TextView) view.findViewById(R.id.mtxt_title);
        mtxt_title.setText(getResources().getString(R.string.services_lobby_text));
        gvServicesLobby = (LineGridView) view
                .findViewById(R.id.servicesLobby_gv_pro);
        ivFind = (ImageView) view
                .findViewById(R.id.servicesLobby_iv_cloud_warehosue_find);
        ivPut = (ImageView) view
                .findViewById(R.id.servicesLobby_iv_cloud_warehosue_put);
        ivCloudWarehosue = (ImageView) view.findViewById(R.id.servicesLobby_iv_serice);
    }

    private void initData() {
        ServicesWuyeGridViewAdapter proAdapter = new ServicesWuyeGridViewAdapter(items_pro, icons_pro, mContext);
        gvServicesLobby.setAdapter(proAdapter);
    }

    private void setLitsen() {
        ivFind.setOnClickListener(this);
        ivPut.setOnClickListener(this);
        gvServicesLobby.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                switch (position) {
                    case 0://手机充值
                        MobclickAgent.onEvent(mContext, EventId.MICRO_SERVICE_PHONE_CLICK);
                        if (TextUtils.isEmpty(UserInfo.memberId)) {
                            ToastUtil.show(getActivity(), "登录之后才能使用");
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), TelephoneRechargActivity.class);
                            intent.putExtra("url", URLConstant.HTML_RECHAGEPHONE);
                            startActivity(intent);
                        }
                        break;
                    case 1://快递查询
                        MobclickAgent.onEvent(mContext, EventId.MICRO_SERVICE_COURIER_CLICK);
                        if (TextUtils.isEmpty(UserInfo.memberId)) {
                            ToastUtil.show(getActivity(), "登录之后才能使用");
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ExpressQueryActivty.class);
                            intent.putExtra("url", URLConstant.HTML_EXPRESSQUERY);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void handleCallBack(Message msg) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.servicesLobby_iv_cloud_warehosue_find:
                MobclickAgent.onEvent(mContext, EventId.MICRO_SERVICE_LOOKING_WAREHOUSE_CLICK); // 云仓找仓
                Intent intentFind = new Intent(mContext,
                        EntrustFindWareHouseActivity.class);
                startActivity(intentFind);
                break;
            case R.id.servicesLobby_iv_cloud_warehosue_put:// 云仓存放物品
                MobclickAgent.onEvent(mContext, EventId.MICRO_SERVICE_LOOKING_GOODS_CLICK); // 找货
                Intent intentPut = new Intent(mContext, EntrustPutWareHouseActivity.class);
                startActivity(intentPut);
                break;
            case R.id.iv_left:
                mContext.finish();
                break;
        }
    }
}
