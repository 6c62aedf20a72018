/*
 * Hosts two warehouse screens, a storage view and a recommendation view, in one container and
 * switches between them with a two-button radio group. Both switch paths work the same way, the
 * startup path in initData and each tab change in onCheckedChanged. Each opens a fragment
 * transaction and hides every fragment created so far via hideAllFrags. It then adds the chosen
 * fragment under a fixed tag on first use, or shows the existing one. The two fragment fields are
 * the shared state, and a non-null field means that fragment is already in the manager.
 */
package com.telvatra.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.base.BaseFragmentActivity;
import com.telvatra.app.fragment.WarehouseRecommendFragment;
import com.telvatra.app.fragment.WarehouseStorageFragment;

public class CloudWarehouseActivity extends BaseFragmentActivity implements
        OnClickListener, OnCheckedChangeListener
{
    private Context mContext;
    private Button btLeftBack;
    private TextView tvTitle, tvRightSave;
    private FragmentManager mFragmentManager;
    private RadioGroup rgTab;
    private RadioButton rbStorge, rbRecommend;
    private WarehouseStorageFragment mStorageFragment;
    private WarehouseRecommendFragment mWarehouseRecommendFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cloud_warehouse);
        initView();
        setListener();
    }

    private void setListener()
    {
        btLeftBack.setOnClickListener(this);
    }

    private void initView()
    {
        mContext = this;
        btLeftBack = (Button) findViewById(R.id.property_bt_left);
        tvTitle = (TextView) findViewById(R.id.property_tv_title);
        tvTitle.setText(getResources().getString(R.string.warehouse_selection));
        mFragmentManager = getSupportFragmentManager();
        // Fragments that the manager restored after a recreation are found by the same tags used
        // in add, so the null checks later treat them as existing and show them instead of adding
        // a second copy.
        mStorageFragment = (WarehouseStorageFragment) mFragmentManager
                .findFragmentByTag("WarehouseStorageFragment_TAG");
        mWarehouseRecommendFragment = (WarehouseRecommendFragment) mFragmentManager
                .findFragmentByTag("WarehouseRecommendFragment_TAG");
        btLeftBack = (Button) findViewById(R.id.property_bt_left);
        tvTitle = (TextView) findViewById(R.id.property_tv_title);
        tvRightSave = (TextView) findViewById(R.id.property_tv_right);
        tvRightSave.setVisibility(View.INVISIBLE);
        rgTab = (RadioGroup) findViewById(R.id.cloud_warehouse_rg_tab);
        rbStorge = (RadioButton) findViewById(R.id.cloud_warehouse_rb_storage);
        rbRecommend = (RadioButton) findViewById(R.id.cloud_warehouse_rb_recommend);
        rgTab.setOnCheckedChangeListener(this);
        // If this changes the group's checked button, onCheckedChanged runs now, sets the title
        // and creates and adds the storage fragment. initData then finds the field set and only
        // hides and reshows it.
        rbStorge.setChecked(true);
        initData();
    }

    /**
     * Makes the storage fragment the visible one at startup, whether it was restored, created by
     * the check in initView, or still missing.
     */
    private void initData()
    {
        FragmentTransaction ft = mFragmentManager.beginTransaction();;
        hideAllFrags(ft);
        if (mStorageFragment == null) {
            mStorageFragment = new WarehouseStorageFragment();
            ft.add(R.id.fl_warehouse_service, mStorageFragment, "WarehouseStorageFragment_TAG");
        } else {
            ft.show(mStorageFragment);
        }
        ft.commit();
    }

    @Override
    public void handleCallBack(Message msg)
    {

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.property_bt_left:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Each known tab logs an analytics event and sets the title before choosing add or show. Any
     * other id leaves the transaction with only the hides, so both fragments end up hidden.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        hideAllFrags(ft);
        switch (checkedId)
        {
            case R.id.cloud_warehouse_rb_storage:
                MobclickAgent.onEvent(mContext,
                        EventId.WAREHOUSING_SERVICES_WAREHOUSE_SERVICE_CLICK);
                tvTitle.setText(getResources().getString(R.string.warehouse_selection));
                if (mStorageFragment == null) {
                    mStorageFragment = new WarehouseStorageFragment();
                    ft.add(R.id.fl_warehouse_service, mStorageFragment, "WarehouseStorageFragment_TAG");
                } else {
                    ft.show(mStorageFragment);
                }
                break;
            case R.id.cloud_warehouse_rb_recommend:
                MobclickAgent
                        .onEvent(mContext,
                                EventId.WAREHOUSING_SERVICES_WAREHOUSE_RECOMMENDED_CLICK);
                // Unlike the storage tab, this title is a literal rather than a string resource.
                tvTitle.setText("金仓推荐");
                if (mWarehouseRecommendFragment == null) {
                    mWarehouseRecommendFragment = new WarehouseRecommendFragment();
                    ft.add(R.id.fl_warehouse_service, mWarehouseRecommendFragment,
                            "WarehouseRecommendFragment_TAG");
                } else {
                    ft.show(mWarehouseRecommendFragment);
                }
                break;

            default:
                break;
        }
        ft.commit();

    }

    /**
     * Hiding both before the caller shows one means that, after commit, only the chosen fragment
     * of the two is visible.
     */
    private void hideAllFrags(FragmentTransaction ft)
    {
        if (mStorageFragment != null)
            ft.hide(mStorageFragment);
        if (mWarehouseRecommendFragment != null)
            ft.hide(mWarehouseRecommendFragment);
    }

    /**
     * Drops the fragment references. A new instance gets them back through the tag lookups in
     * initView.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mWarehouseRecommendFragment = null;
        mStorageFragment = null;
    }

}
