/*
 * Resets a password by phone in two steps: request an SMS verification code, then submit the phone
 * number, code and new password. Both requests go through the same Retrofit UserApiService and run
 * asynchronously. Each shows the shared LoadingDataDialog right after enqueueing, and each
 * callback closes it if it is still showing. A successful code request starts the countdown on the
 * get-code button, and a successful reset shows a toast and closes the screen. Input is checked
 * locally before the reset is sent, and the checkbox switches the password field between masked
 * and plain text.
 */
package com.telvatra.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.common.utils.AppUtil;
import com.vallenix.common.utils.ToastUtil;
import com.telvatra.app.Constant;
import com.telvatra.app.R;
import com.telvatra.app.api.BaseCallModel;
import com.telvatra.app.api.MyCallback;
import com.telvatra.app.api.RetrofitClient;
import com.telvatra.app.api.entity.ResetPasswordParam;
import com.telvatra.app.api.entity.VerificationCodeParam;
import com.telvatra.app.api.service.UserApiService;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.util.CountDownButtonHelper;
import com.telvatra.app.view.LoadingDataDialog;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 功能：找回密码
 */
public class FindPassWordActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private ImageView imgLeft;

    private CheckBox cbxPlainToPassword;

    private TextView editCode;
    private EditText editNumber;
    private EditText editPsd;

    private Button txtGetCode;
    private TextView txtSubmit;
    private boolean isCode;

    /**
     * Runs the get-code button's countdown; it is created in initData and started only after the
     * server accepts the SMS request.
     */
    private CountDownButtonHelper countDownButtonHelper;

    private Retrofit retrofit;
    private UserApiService apiService;

    private LoadingDataDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        initView();
        // initData must run after initView, because the countdown helper wraps txtGetCode, which
        // initView looks up.
        initData();
        initListen();
    }

    private void initView() {
        ((TextView) findViewById(R.id.mtxt_title)).setText("找回密码");
        imgLeft = (ImageView) findViewById(R.id.iv_left);
        cbxPlainToPassword = (CheckBox) findViewById(R.id.cb_plain_to_password);
        editPsd = (EditText) findViewById(R.id.et_psd);
        txtGetCode = (Button) findViewById(R.id.tv_get_code);
        editNumber = (EditText) findViewById(R.id.et_number);
        txtSubmit = (TextView) findViewById(R.id.tv_submit);
        editCode = (TextView) findViewById(R.id.et_code);
    }

    private void initData() {
        isCode = true;

        //初始化接口使用工具类
        retrofit = RetrofitClient.getInstance();
        apiService = retrofit.create(UserApiService.class);

        mDialog = new LoadingDataDialog();
        countDownButtonHelper = new CountDownButtonHelper(txtGetCode, "获取验证码", Constant.SIXTY, 1);
    }

    private void initListen() {
        imgLeft.setOnClickListener(this);
        cbxPlainToPassword.setOnCheckedChangeListener(this);
        txtGetCode.setOnClickListener(this);
        txtSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:      // 获取验证码
                String phone = editNumber.getText().toString().trim();
                // The pattern accepts exactly 11 digits: a leading 1, a second digit from 2 to 9,
                // then nine more. For example, "13812345678" passes, "10812345678" fails on its
                // second digit, and a 10-digit number fails on length.
                if (!phone.matches("^[1][23456789][0-9]{9}$")) {
                    ToastUtil.show(this, "请输入正确格式的手机号码");
                } else {
                    // Without a connection, no request is sent and the shared no-network string is
                    // shown instead.
                    if (AppUtil.isNetworkConnected(this)) {
                        sendVerificationCode();
                    } else {
                        ToastUtil.show(this, getResources().getString(R.string.nonetwork));
                    }
                }
                break;
            case R.id.tv_submit:             // 修改提交
                // chickEmptyView shows its own toast for the first check that fails, so nothing
                // more is needed here when it returns false.
                if (chickEmptyView()) {      // 数据检查
                    findPasssWord();
                }
                break;
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取短信验证码
     */
    private void sendVerificationCode() {
        VerificationCodeParam param = new VerificationCodeParam();
        // Only the trimmed phone number and the fixed type code go into the request.
        param.setMobile(editNumber.getText().toString().trim());
        param.setType("09");


        Call<BaseCallModel> call = apiService.sendSmsCode(param);
        call.enqueue(new MyCallback<BaseCallModel>() {
            @Override
            public void onSuc(Response<BaseCallModel> response) {
                // The dialog is started after enqueue, at the end of this method, so each callback
                // checks that it exists and is still showing before stopping it.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
                // The countdown starts only on success, so a failed send does not put the button
                // into countdown.
                countDownButtonHelper.start();
                ToastUtil.show(getThis(), "发送验证码成功");

            }

            @Override
            public void onFail(String message) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
                ToastUtil.show(getThis(), message);
            }

            @Override
            public void onCallCancel() {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
            }
        });
        // enqueue returns at once and the response arrives later through the callback, so the
        // dialog goes up while the request is in flight.
        mDialog.startProgressDialog(this);
    }


    /**
     * 找回密码
     */
    private void findPasssWord() {

        ResetPasswordParam param = new ResetPasswordParam();
        param.setMobile(editNumber.getText().toString().trim());
        // The code and password are sent as typed, without trimming; only the phone number is
        // trimmed.
        param.setVerifyCode(editCode.getText().toString());
        param.setPassword(editPsd.getText().toString());

        Call<BaseCallModel> call = apiService.resetPassword(param);
        call.enqueue(new MyCallback<BaseCallModel>() {
            @Override
            public void onSuc(Response<BaseCallModel> response) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
                ToastUtil.show(getThis(), "密码重置成功");
                // After a successful reset the screen closes and returns to whatever started it.
                finish();
            }

            @Override
            public void onFail(String message) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
                ToastUtil.show(getThis(), message);
            }

            @Override
            public void onCallCancel() {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
            }
        });
        mDialog.startProgressDialog(this);
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so the user sees one message
     * at a time: empty phone, empty code, empty password, bad phone format, then the password
     * pattern.
     */
    private boolean chickEmptyView() {
        if (TextUtils.isEmpty(editNumber.getText().toString().trim())) {
            ToastUtil.show(this, "手机号不能为空...");
            return false;
        } else if (TextUtils.isEmpty(editCode.getText().toString().trim())) {
            ToastUtil.show(this, "验证码不能为空...");
            return false;
        } else if (TextUtils.isEmpty(editPsd.getText().toString().trim())) {
            ToastUtil.show(this, "密码不能为空...");
            return false;
        } else if (!editNumber.getText().toString().trim().matches("^[1][23456789][0-9]{9}$")) {
            ToastUtil.show(this, "请输入正确格式的手机号码");
            return false;
        } else if (!editPsd.getText().toString().trim().matches("^[0-9A-Za-z]{6,}$")) {
            ToastUtil.show(this, "密码长度不能小于6位");
            return false;
        }
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as plain text; unchecked masks it again.
        if (isChecked) {
            editPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Both branches move the cursor to the end of the text after the display mode changes.
            editPsd.setSelection(editPsd.getText().toString().length());
        } else {
            editPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editPsd.setSelection(editPsd.getText().toString().length());
        }
    }
}
