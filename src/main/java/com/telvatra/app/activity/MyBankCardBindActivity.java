/*
 * Hosts bank-card binding as two fragments, personal and enterprise, and a radio group switches
 * between them. onCreate builds fragmentList before attaching the checked-change listener, and
 * only then checks the first radio button. That check fires the listener and loads the personal
 * fragment; checking before the list exists would index a null list. The only other action is the
 * title-bar back button, which finishes the activity.
 */
package com.telvatra.app.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.telvatra.app.R;
import com.telvatra.app.base.BaseFragmentActivity;
import com.telvatra.app.fragment.MyBankCardEnterpriseFargment;
import com.telvatra.app.fragment.MyBankCardPersonalFragment;

import java.util.ArrayList;
import java.util.List;

public class MyBankCardBindActivity extends BaseFragmentActivity {
    private Button backImageView;
    private TextView titleTextView;
    private RadioGroup mRadioGroup;
    private RadioButton pernButton, enpButton;
    private FrameLayout mFrameLayout;
    private List<Fragment> fragmentList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mybankcard_bind);
        injectView();
        init();
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new MyBankCardPersonalFragment());
        fragmentList.add(new MyBankCardEnterpriseFargment());
        mRadioGroup.setOnCheckedChangeListener(new MyRadidoGroupListener());
        ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
    }

    private void injectView() {
        backImageView = (Button) findViewById(R.id.property_bt_left);
        titleTextView = (TextView) findViewById(R.id.property_tv_title);
        mRadioGroup = (RadioGroup) findViewById(R.id.backcardbind_radiogroup);
        enpButton = (RadioButton) findViewById(R.id.backcardbind_enterprise_btn);
        pernButton = (RadioButton) findViewById(R.id.backcardbind_personal_btn);
        mFrameLayout = (FrameLayout) findViewById(R.id.backcard_fragment_container);
    }

    private void init() {
        initData();
        initView();
    }

    private void initData() {
    }

    private void initView() {
        MyClickListener clickListener = new MyClickListener();
        titleTextView.setText("银行卡绑定");
        backImageView.setOnClickListener(clickListener);
    }

    private class MyClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.property_bt_left:
                    finish();
                    break;
                default:
                    break;
            }

        }

    }

    @Override
    public void handleCallBack(Message msg) {

    }

    private class MyRadidoGroupListener implements OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // 按选中的单选按钮切换个人/企业绑卡页面
            int index = group.indexOfChild(group.findViewById(checkedId));
            // index is the checked button's position among the RadioGroup's direct children, so
            // child 0 maps to the personal fragment and child 1 to the enterprise fragment. A
            // button nested deeper would give -1, and get would throw.
            Fragment fragment = fragmentList.get(index);
            // replace removes whatever fragment is in the container, so only one is shown at a
            // time, and the same two instances are reused on every switch.
            getSupportFragmentManager().beginTransaction().replace(R.id.backcard_fragment_container, fragment)
                    .commit();
        }

    }

}
