/*
 * Runs the sign-up screen: it checks the phone, code, name, password and optional inviter phone,
 * asks the user service for an SMS code, and posts the registration. Clicks reach one onClick
 * switch, which runs the checks in isHasEmpty before registerRequest. Both requests share one
 * loading dialog, which is shown once the call is queued and closed by every callback. A
 * successful registration saves the returned user, closes the login screen by name, opens
 * MainActivity and finishes this screen.
 */
package com.telvatra.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.common.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.telvatra.app.BaseUserInfoSave;
import com.telvatra.app.Constant;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.api.BaseCallModel;
import com.telvatra.app.api.MyCallback;
import com.telvatra.app.api.RetrofitClient;
import com.telvatra.app.api.entity.RegisterParam;
import com.telvatra.app.api.entity.VerificationCodeParam;
import com.telvatra.app.api.service.UserApiService;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.base.MyApplication;
import com.telvatra.app.bean.BaseUserBean;
import com.telvatra.app.jsandroid.UserProtocolActivity;
import com.telvatra.app.util.CountDownButtonHelper;
import com.telvatra.app.view.LoadingDataDialog;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Views are bound in init() before initData() builds the API service and dialog, so both are ready
 * before any click can arrive.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private Button bu_zhuce, mbut_getyzm;

    private CheckBox checkBox1;

    private ImageView mimg_left, mimg_right;

    private TextView mtxt_title, mtxt_right;

    private EditText editPhone, editYzm, editName, editPass, meditRepass, edInviterPhone;

    private LinearLayout llXiexi;

    private LoadingDataDialog mDialog;

    // 获取验证码倒计时帮助类
    private CountDownButtonHelper countDownButtonHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regin);

        init();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sent from onStart, so the page view is counted each time the screen becomes visible
        // again, not only when it is created.
        MobclickAgent.onEvent(this, EventId.USER_REGISTERED_PAGE_UV);
    }

    private Retrofit retrofit;

    private UserApiService apiService;

    /**
     * Creates the service proxy from the shared Retrofit instance; both network methods use
     * apiService and mDialog, so this must run before any click is handled.
     */
    private void initData() {
        retrofit = RetrofitClient.getInstance();
        apiService = retrofit.create(UserApiService.class);
        mDialog = new LoadingDataDialog();
    }

    /**
     * 初始化
     */
    private void init() {
        bu_zhuce = (Button) findViewById(R.id.bu_zhuce);
        mbut_getyzm = (Button) findViewById(R.id.mbut_getyzm);
        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        bu_zhuce.setOnClickListener(this);
        mbut_getyzm.setOnClickListener(this);
        mimg_left = (ImageView) findViewById(R.id.mimg_left);
        mimg_right = (ImageView) findViewById(R.id.mimg_right);
        mtxt_title = (TextView) findViewById(R.id.mtxt_title);
        mtxt_right = (TextView) findViewById(R.id.mtxt_right);
        editPhone = (EditText) findViewById(R.id.edit_phone);
        editYzm = (EditText) findViewById(R.id.edit_yzm);
        editPass = (EditText) findViewById(R.id.medit_pass);
        editName = (EditText) findViewById(R.id.medit_name);
        meditRepass = (EditText) findViewById(R.id.medit_repass);
        edInviterPhone = (EditText) findViewById(R.id.ed_inviter_phone);
        llXiexi = (LinearLayout) findViewById(R.id.ll_xiexi);

        // The title and the right-hand text reuse a shared title bar; the left image acts as back
        // and the right text as the way to an existing account.
        mtxt_title.setText("注  册");

        mimg_left.setVisibility(View.VISIBLE);
        mtxt_right.setVisibility(View.VISIBLE);
        mtxt_right.setText("已有账号");
        mtxt_right.setOnClickListener(this);
        mimg_left.setOnClickListener(this);
        llXiexi.setOnClickListener(this);
        // 初始化倒计时器
        countDownButtonHelper = new CountDownButtonHelper(
                mbut_getyzm, "获取验证码", Constant.SIXTY, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mbut_getyzm:
                // The pattern needs exactly 11 digits: a 1, then 2 through 9, then nine more
                // digits. For example "13800000000" passes and "10800000000" fails. The same check
                // runs again in isHasEmpty before registering.
                if (!editPhone.getText().toString().trim().matches("^[1][23456789][0-9]{9}$")) {
                    ToastUtil.show(this, "请输入正确格式的手机号码");
                } else {
                    MobclickAgent.onEvent(this, EventId.USER_REGISTERED_VERIFICATION_CODE_CLICK);
                    sendVerificationCode();
                }
                break;
            case R.id.ll_xiexi:
                MobclickAgent.onEvent(this, EventId.USER_REGISTERED_AGREEMENT_CLICK);
                Intent userProtocolIntent = new Intent(this, UserProtocolActivity.class);
                userProtocolIntent.putExtra("title", "用户注册及服务协议");
                // The same "01" type value is sent as the code type in sendVerificationCode.
                userProtocolIntent.putExtra("type", "01");
                startActivity(userProtocolIntent);
                break;
            case R.id.bu_zhuce:
                // 注册
                if (!isHasEmpty()) {
                    MobclickAgent.onEvent(this, EventId.USER_REGISTERED_FINISH_REGISTERED_CLICK);
                    registerRequest();
                }
                break;
            case R.id.mimg_left:
                MobclickAgent.onEvent(this, EventId.USER_REGISTERED_BACK_CLICK);
                // Back and "already have an account" both just finish this screen, returning to
                // whatever started it.
                finish();
                break;
            case R.id.mtxt_right:
                // 登录
                MobclickAgent.onEvent(this, EventId.USER_REGISTERED_EXISTING_ACCOUNT_CLICK);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The phone is trimmed before sending; the other fields are sent exactly as typed. The
     * password was checked in trimmed form, so surrounding spaces on it still reach the server.
     */
    private void registerRequest() {
        RegisterParam registerParam = new RegisterParam();
        registerParam.setMobile(editPhone.getText().toString().trim());
        registerParam.setPassword(editPass.getText().toString());
        registerParam.setRealName(editName.getText().toString());
        registerParam.setVerifyCode(editYzm.getText().toString());
        registerParam.setInviteCode(edInviterPhone.getText().toString());
        Call<BaseCallModel<BaseUserBean>> call = apiService.register(registerParam);
        // All three callbacks close the dialog only if it is showing, so a cancelled or failed
        // call leaves no spinner behind.
        call.enqueue(new MyCallback<BaseCallModel<BaseUserBean>>() {
            @Override
            public void onSuc(Response<BaseCallModel<BaseUserBean>> response) {
                if(mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }

                BaseCallModel<BaseUserBean> baseModel = response.body();
                // Only a non-null user object goes on to save and log in; a success response whose
                // data is null closes the dialog and does nothing else.
                BaseUserBean baseUserBean = baseModel.data;
                if(baseUserBean != null) {
                    registerAndLogin(baseUserBean);
                }
            }

            @Override
            public void onFail(String msg) {
                if(mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
                ToastUtil.show(getThis(), msg);
            }

            @Override
            public void onCallCancel() {
                if(mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
            }
        });
        // Called after enqueue; the callbacks look at isShowing before closing, so they do not
        // depend on this order.
        mDialog.startProgressDialog(this);
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        VerificationCodeParam verificationCodeParam = new VerificationCodeParam();
        verificationCodeParam.setMobile(editPhone.getText().toString().trim());
        // "01" is the same type value that the agreement screen is opened with in onClick.
        verificationCodeParam.setType("01");
        Call<BaseCallModel> call = apiService.sendSmsCode(verificationCodeParam);
        call.enqueue(new MyCallback<BaseCallModel>() {
            @Override
            public void onSuc(Response<BaseCallModel> response) {
                if(mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
                ToastUtil.show(getThis(), "发送验证码成功");
                // 获取验证码成功后，启动倒计时
                countDownButtonHelper.start();
            }

            @Override
            public void onFail(String msg) {
                if(mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
                ToastUtil.show(getThis(), msg);
            }

            @Override
            public void onCallCancel() {
                if(mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
            }
        });
        mDialog.startProgressDialog(this);
    }

    /**
     * 注册之后自动登录
     */
    private void registerAndLogin(BaseUserBean sourceBaseUserBean) {
        // 保存用户信息
        saveUserInfo(getThis(), sourceBaseUserBean);
        // Asks the application to close the activity listed under LoginActivity's simple name
        // before MainActivity starts, then finishes this screen.
        MyApplication.getMyApplication().closedActivity(LoginActivity.class.getSimpleName());
        Intent intent = new Intent(getThis(), MainActivity.class);
        startActivity(intent);
        finish();
        ToastUtil.show(getThis(), "注册成功");
    }

    /**
     * 保存用户个人信息
     *
     * @param context
     * @param source  后台返回的信息
     */
    private void saveUserInfo(Context context, BaseUserBean source) {
        // Storage is left to BaseUserInfoSave; this method only builds it with the context and
        // hands over the bean returned by the server.
        BaseUserInfoSave baseUseInfo = new BaseUserInfoSave(context);
        baseUseInfo.saveUserInfo(context, source);
    }

    /**
     * 判断是否有空参数
     *
     * @return true:有为空
     */
    private boolean isHasEmpty() {

        if (!editPhone.getText().toString().trim().matches("^[1][23456789][0-9]{9}$")) {
            ToastUtil.show(this, "请输入正确格式的手机号码");
            return Boolean.TRUE;
        } else if (TextUtils.isEmpty(editYzm.getText())) {
            ToastUtil.show(this, "请输入验证码");
            return Boolean.TRUE;
        } else if (TextUtils.isEmpty(editName.getText())) {
            ToastUtil.show(this, "请输入姓名");
            return Boolean.TRUE;
        } else if (TextUtils.isEmpty(editPass.getText())) {
            ToastUtil.show(this, "请输入密码");
            return Boolean.TRUE;
        } else if (!editPass.getText().toString().trim().matches("^[0-9A-Za-z]{6,}$")) {
            ToastUtil.show(this, "密码长度必须大于6位");
            return Boolean.TRUE;
        } else if (!TextUtils.equals(editPass.getText(), meditRepass.getText())) {
            ToastUtil.show(this, "你输入的密码不一致");
            return Boolean.TRUE;
        } else {
            String inviterPhone = edInviterPhone.getText().toString().trim();
            // 邀请人手机号可以为空，如果有的话，用正则验证
            if (!TextUtils.isEmpty(inviterPhone) && !inviterPhone.matches("^[1][23456789][0-9]{9}$")) {
                ToastUtil.show(this, "请输入正确邀请人的手机号码");
                return Boolean.TRUE;
            } else if (TextUtils.isEmpty(editYzm.getText())) {
                ToastUtil.show(this, "请点击获取验证码按钮获得验证码");
                return Boolean.TRUE;
            }else if (!checkBox1.isChecked()) {
                ToastUtil.show(this, "请勾选用户注册及服务协议");
                return Boolean.TRUE;
            }
        }

        return Boolean.FALSE;
    }
}
