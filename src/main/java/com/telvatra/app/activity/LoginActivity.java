/*
 * Runs a login screen with two modes, SMS verification code and password, switched by tabs that
 * set isPsdOrCodeLogin. The login button checks the phone field, then the code or password field,
 * and sends an asynchronous request through the Retrofit UserApiService. A loading dialog shows
 * until a callback closes it. On success, loginGoto adds the phone to a comma-separated history in
 * shared preferences, saves the user, posts an EventBus update and closes the screen, opening the
 * phone recharge page first when asked to. A popup under the phone field lists up to three recent
 * numbers from that history, newest first.
 */
package com.telvatra.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.common.utils.NetUtil;
import com.vallenix.common.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.telvatra.app.BaseUserInfoSave;
import com.telvatra.app.Constant;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.adapter.MyHistoryAdpter;
import com.telvatra.app.api.BaseCallModel;
import com.telvatra.app.api.MyCallback;
import com.telvatra.app.api.RetrofitClient;
import com.telvatra.app.api.entity.LoginPasswordParam;
import com.telvatra.app.api.entity.LoginVerificationCodeParam;
import com.telvatra.app.api.entity.VerificationCodeParam;
import com.telvatra.app.api.service.UserApiService;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.BaseUserBean;
import com.telvatra.app.bean.EventBusBean;
import com.telvatra.app.jsandroid.TelephoneRechargActivity;
import com.telvatra.app.util.CountDownButtonHelper;
import com.telvatra.app.util.SharedPrefHelper;
import com.telvatra.app.util.SystemUtil;
import com.telvatra.app.view.LoadingDataDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The activity is its own click and checkbox listener. onClick dispatches on view id, so each view
 * registered in init or setListener needs a matching case there.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Context mContext;
    private ImageView mimg_right;
    private ImageView mimg_left;
    private ImageView mimgCloseAuto;
    private TextView mtxt_title;
    private TextView mtxt_right;
    private Button btn_login;
    private ListView mlist;
    private Button mtxt_hqyzm;
    private TextView mtxt_regis;
    private CountDownButtonHelper helper;
    private LinearLayout mlin_yzm;
    /**
     * True means the history popup is closed and the next tap on the more button opens it; each
     * tap on that button flips it.
     */
    private boolean isOpen = true;
    private PopupWindow popupWindow;
    private boolean isCode;
    private boolean isPassW;
    private SharedPrefHelper sharedPrefHelper;
    /**
     * Holds the list last handed to the popup adapter. The item click handler reads from it by
     * position, so it must stay the same list the adapter shows.
     */
    private ArrayList<String> hoistoryList;
    private LoadingDataDialog mDialog;
    private EditText edit_verificationcode;
    private EditText edit_login;
    private MyHistoryAdpter adapter;
    /**
     * Value of the adimgback extra. Only exactly "1" sends a successful login on to the recharge
     * page.
     */
    private String stringExtraMainAd;
    private CheckBox cbxPlainToPassword;
    private EditText editPassword;
    private TextView txtFindPsd;//忘记密码
    private TextView txtCodeLogin;//快捷登录
    private TextView txtPsdLogin;//密码登录
    private View viewCodeLogin;
    private View viewPsdLogin;
    private LinearLayout linerCodeLogin;
    private LinearLayout linerPsdLogin;
    private RelativeLayout rlLoginClose;
    private View view_divide;
    private Retrofit retrofit;
    private UserApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        init();
        // Must run before any click is handled, since the login and send-code paths use
        // apiService, helper and mDialog, which are created here.
        initData();
        setListener();
        // Read after the views are set up. It is used only once a login succeeds.
        stringExtraMainAd = getIntent().getStringExtra("adimgback");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the page comes to the foreground, so this counts every return to
        // the screen, not only its creation.
        MobclickAgent.onEvent(this, EventId.USER_LOGIN_PAGE_UV);
    }

    private void init() {
        // Kept as a field so the network callbacks and toasts can reach the activity from inside
        // anonymous classes.
        mContext = LoginActivity.this;
        txtFindPsd = (TextView) findViewById(R.id.tv_find_psd);
        txtCodeLogin = (TextView) findViewById(R.id.tv_code_login);
        txtPsdLogin = (TextView) findViewById(R.id.tv_password_login);
        viewCodeLogin = findViewById(R.id.view_code_login);
        viewPsdLogin = findViewById(R.id.view_password_login);
        linerCodeLogin = (LinearLayout) findViewById(R.id.ll_code_login);
        linerPsdLogin = (LinearLayout) findViewById(R.id.ll_password_login);
        cbxPlainToPassword = (CheckBox) findViewById(R.id.cb_plain_to_password);
        editPassword = (EditText) findViewById(R.id.edit_password);
        mimg_left = (ImageView) findViewById(R.id.mimg_left);
        mimg_right = (ImageView) findViewById(R.id.mimg_right);
        mimg_right.setVisibility(View.GONE);
        mtxt_title = (TextView) findViewById(R.id.mtxt_title);
        mtxt_hqyzm = (Button) findViewById(R.id.mtxt_hqyzm);
        mtxt_title.setText("登  录");
        mimg_left.setOnClickListener(this);
        mtxt_regis = (TextView) findViewById(R.id.mtxt_regis);
        btn_login = (Button) findViewById(R.id.btn_login);
        mlin_yzm = (LinearLayout) findViewById(R.id.mlin_yzm);
        edit_verificationcode = (EditText) findViewById(R.id.edit_verificationcode);
        edit_login = (EditText) findViewById(R.id.edit_login);
        rlLoginClose = (RelativeLayout) findViewById(R.id.rl_login_more);
        mtxt_regis.setOnClickListener(this);
        mlin_yzm.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        mtxt_hqyzm.setOnClickListener(this);
        rlLoginClose.setOnClickListener(this);
        mimgCloseAuto = (ImageView) findViewById(R.id.login_mimg_closeAuto);
        view_divide = findViewById(R.id.view_divide);
    }

    private void setListener() {
        txtCodeLogin.setOnClickListener(this);
        txtPsdLogin.setOnClickListener(this);
        cbxPlainToPassword.setOnCheckedChangeListener(this);
        txtFindPsd.setOnClickListener(this);
    }

    private void initData() {
        isCode = true;
        isPassW = false;
        // The same helper backs saveHistoryPhone and the popup, which share the
        // driver_historyphone key.
        sharedPrefHelper = SharedPrefHelper.getInstance(this);
        hoistoryList = new ArrayList<>();
        adapter = new MyHistoryAdpter(this);
        // The countdown is started only from the send-code success callback, so a failed or
        // cancelled send leaves the button usable.
        helper = new CountDownButtonHelper(mtxt_hqyzm, "获取验证码", Constant.SIXTY, 1);
        mDialog = new LoadingDataDialog();
        retrofit = RetrofitClient.getInstance();
        // All three network calls on this screen go through this one service instance.
        apiService = retrofit.create(UserApiService.class);
    }

    /**
     * "1" selects SMS-code login and "2" selects password login; the login button branches on it.
     * It starts at "1" and changes only when a tab is tapped.
     */
    String isPsdOrCodeLogin = "1";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code_login: {
                MobclickAgent.onEvent(mContext, EventId.USER_LOGIN_QUICK_LOGIN_CLICK);
                isPsdOrCodeLogin = "1";
                // Highlights the chosen tab, shows its underline and form, and hides the other
                // one. The forgot-password link appears only in password mode.
                txtCodeLogin.setTextColor(getResources().getColor(R.color.zall_orange));
                txtPsdLogin.setTextColor(getResources().getColor(R.color.text_color));
                viewCodeLogin.setVisibility(View.VISIBLE);
                viewPsdLogin.setVisibility(View.INVISIBLE);
                linerCodeLogin.setVisibility(View.VISIBLE);
                linerPsdLogin.setVisibility(View.GONE);
                txtFindPsd.setVisibility(View.GONE);
            }
            break;
            case R.id.tv_password_login: {
                MobclickAgent.onEvent(mContext, EventId.USER_LOGIN_PASSWORD_LOGIN_CLICK);
                isPsdOrCodeLogin = "2";
                txtPsdLogin.setTextColor(getResources().getColor(R.color.zall_orange));
                txtCodeLogin.setTextColor(getResources().getColor(R.color.text_color));
                viewPsdLogin.setVisibility(View.VISIBLE);
                viewCodeLogin.setVisibility(View.INVISIBLE);
                linerPsdLogin.setVisibility(View.VISIBLE);
                linerCodeLogin.setVisibility(View.GONE);
                txtFindPsd.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.rl_login_more: {
                // On open, the keyboard is closed first so it does not cover the dropdown. On
                // close, the keyboard comes back and the popup is dismissed if it is still
                // showing.
                if (isOpen) {
                    isOpen = false;
                    mimgCloseAuto.setImageResource(R.mipmap.ic_more);
                    SystemUtil.closeKeybord(edit_login, this);
                    showPullDownMenu(view_divide);
                } else {
                    SystemUtil.openKeybord(edit_login, this);
                    mimgCloseAuto.setImageResource(R.mipmap.ic_more_back);
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    isOpen = true;
                }
            }
            break;
            case R.id.btn_login: {
                MobclickAgent.onEvent(mContext, EventId.USER_LOGIN_LOGIN_CLICK);
                // Only the two tab cases write this field, so one of these branches always runs.
                if (isPsdOrCodeLogin.equals("1")) {
                    codeRequest();
                } else if (isPsdOrCodeLogin.equals("2")) {
                    passwordRequest();
                }
            }
            break;
            case R.id.tv_find_psd: {
                Intent intent = new Intent(mContext, FindPassWordActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.mtxt_regis: {
                MobclickAgent.onEvent(mContext, EventId.USER_LOGIN_USER_REGISTERED_CLICK);
                Intent intent = new Intent(mContext, RegisterActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.mtxt_hqyzm: {
                // Checks the network first, then the phone format, so a code is requested only for
                // a valid number while a connection exists.
                if (NetUtil.GetNetype(mContext) == NetUtil.NETTYPE_NONE) {
                    ToastUtil.show(mContext, "亲，您好像断网了");
                } else if (!edit_login.getText().toString().trim().matches("^[1][23456789][0-9]{9}$")) {
                    ToastUtil.show(this, "请输入正确格式的手机号码");
                } else {
                    MobclickAgent.onEvent(mContext, EventId.USER_LOGIN_VERIFICATION_CODE_CLICK);
                    requsetVerificationCode();
                }
            }
            break;
            case R.id.mimg_left: {
                Intent intent = new Intent();
                // Returns the tab index the caller sent as "tab" (0 if absent) as "pos", so the
                // caller can restore that tab.
                intent.putExtra("pos", getIntent().getIntExtra("tab", 0));
                setResult(RESULT_OK, intent);
                finish();
            }
            break;
            default:
                break;
        }
    }

    /**
     * 验证码
     */
    private void requsetVerificationCode() {
        VerificationCodeParam param = new VerificationCodeParam();
        // Sends the trimmed field text, matching the format check.
        param.setMobile(edit_login.getText().toString().trim());
        param.setType("02");
        Call<BaseCallModel> call = apiService.sendSmsCode(param);
        // Every callback closes the loading dialog before doing anything else, so the dialog never
        // outlives the request, whether it succeeds, fails or is cancelled.
        call.enqueue(new MyCallback<BaseCallModel>() {
            @Override
            public void onSuc(Response<BaseCallModel> response) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
                ToastUtil.show(mContext, "发送验证码成功");
                helper.start();
            }

            @Override
            public void onFail(String message) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
                ToastUtil.show(mContext, message);
            }

            @Override
            public void onCallCancel() {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
            }
        });
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog.startProgressDialog(this);
        }
    }

    /**
     * 验证码登录
     */
    private void codeRequest() {
        // Checks run in order and stop at the first failure, showing one toast. The code field is
        // only checked for emptiness and is sent as typed, without trimming.
        if (!edit_login.getText().toString().trim().matches("^[1][23456789][0-9]{9}$")) {
            ToastUtil.show(this, "请输入正确格式的手机号码");
        } else if (TextUtils.isEmpty(edit_verificationcode.getText().toString())) {
            ToastUtil.show(this, "请输入验证码");
        } else {
            LoginVerificationCodeParam loginParam = new LoginVerificationCodeParam();
            loginParam.setMobile(edit_login.getText().toString().trim());
            loginParam.setCode(edit_verificationcode.getText().toString());
            Call<BaseCallModel<BaseUserBean>> loginCall = apiService.loginWithSms(loginParam);
            loginCall.enqueue(new MyCallback<BaseCallModel<BaseUserBean>>() {
                @Override
                public void onSuc(Response<BaseCallModel<BaseUserBean>> response) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.stopProgressDialog();
                    }
                    // Only a non-null user in data leads on to loginGoto; otherwise the dialog
                    // closes and the screen stays open.
                    BaseCallModel<BaseUserBean> baseCallModel = response.body();
                    BaseUserBean bean = baseCallModel.data;
                    if (bean != null) {
                        loginGoto(bean);
                    }
                }

                @Override
                public void onFail(String message) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.stopProgressDialog();
                    }
                    ToastUtil.show(mContext, message);
                }

                @Override
                public void onCallCancel() {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.stopProgressDialog();
                    }
                }
            });
            // Shown after the call is queued; one of the callbacks above stops it when the reply
            // or the cancel arrives.
            mDialog.startProgressDialog(this);
        }
    }

    /**
     * 密码登录请求
     */
    private void passwordRequest() {
        // An empty phone gets its own message before the format check. The code login path has no
        // such separate check.
        if (TextUtils.isEmpty(edit_login.getText().toString().trim())) {
            ToastUtil.show(this, "手机号不能为空");
        } else if (!edit_login.getText().toString().trim().matches("^[1][23456789][0-9]{9}$")) {
            ToastUtil.show(this, "请输入正确格式的手机号码");
        } else if (TextUtils.isEmpty(editPassword.getText().toString())) {
            ToastUtil.show(this, "密码不能为空");
        } else if (!editPassword.getText().toString().trim().matches("^[0-9A-Za-z]{6,}$")) {
            ToastUtil.show(this, "密码长度必须大于6位");
        } else {
            loginPassword();
        }
    }

    /**
     * 密码登录
     */
    private void loginPassword() {
        LoginPasswordParam loginParam = new LoginPasswordParam();
        loginParam.setMobile(edit_login.getText().toString().trim());
        // The password is sent as typed, without the trim used for validation, while the phone is
        // trimmed both times.
        loginParam.setPassword(editPassword.getText().toString());
        Call<BaseCallModel<BaseUserBean>> loginCall = apiService.loginWithPassword(loginParam);
        loginCall.enqueue(new MyCallback<BaseCallModel<BaseUserBean>>() {
            @Override
            public void onSuc(Response<BaseCallModel<BaseUserBean>> response) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
                BaseCallModel<BaseUserBean> baseCallModel = response.body();
                BaseUserBean bean = baseCallModel.data;
                if (bean != null) {
                    loginGoto(bean);
                }
            }

            @Override
            public void onFail(String message) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
                ToastUtil.show(mContext, message);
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

    private void loginGoto(BaseUserBean bean) {
        // Runs first, while the phone field still holds the number that just logged in, so that
        // exact number enters the history.
        saveHistoryPhone();
        saveUserInfo(mContext, bean);
        // Posts the event_update_memberinfo name on the default bus for any subscriber listening
        // for it.
        EventBus.getDefault().post(new EventBusBean("event_update_memberinfo"));
        ToastUtil.show(mContext, "登录成功");
        // An empty, null or non-"1" value just closes the screen. Exactly "1" opens the recharge
        // page and then closes this screen.
        if (TextUtils.isEmpty(stringExtraMainAd) || !"1".equals(stringExtraMainAd)) {
            finish();
        } else {
            //话费充值跳转
            Intent intent = new Intent(LoginActivity.this, TelephoneRechargActivity.class);
            intent.putExtra("url", URLConstant.HTML_RECHAGEPHONE);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The context argument builds the saver, while the activity's own mContext is passed to the
     * save call.
     */
    private void saveUserInfo(Context context, BaseUserBean bean) {
        BaseUserInfoSave useInfo = new BaseUserInfoSave(context);
        useInfo.saveUserInfo(mContext, bean);
    }

    public void saveHistoryPhone() {
        // Trimmed the same way as in validation, so the stored entry matches the number that was
        // checked.
        String text = edit_login.getText().toString().trim();//手机号
        String old_text = sharedPrefHelper.getString("driver_historyphone", "");//原来的记录
        StringBuilder builder = new StringBuilder(old_text);
        builder.append(text + ",");
        // Numbers are kept as one comma-terminated string, oldest first. Prefixing a comma makes
        // the check match whole entries only. With old "13800000000,13900000000,", the text
        // ",13800000000,13900000000," contains ",13900000000,", so that number is not stored
        // twice, while a shorter number that is only part of an entry finds no match.
        if (!("," + old_text).contains("," + text + ",")) {
            sharedPrefHelper.putString("driver_historyphone", builder.toString());
        }
    }

    /**
     * 顺序放串数组倒叙分配显示集合
     *
     * @param strings 输入的电话号码
     * @return 历史电话号集合
     */
    private ArrayList<String> toInvertedOrderList(String[] strings) {
        ArrayList<String> arrayList = new ArrayList<>();
        // Stops before index 0 because the caller prefixes the history with a comma, which leaves
        // element 0 empty. For example, ",a,b,c," splits to ["", a, b, c] (trailing empties are
        // dropped) and yields [c, b, a], newest first.
        for (int i = strings.length - 1; i > 0; i--) {
            arrayList.add(strings[i]);
        }
        return arrayList;
    }

    /**
     *截取最新的三个数也就是最新的三个值
     * @param list 历史记录集合
     * @return 截取三个的历史
     */
    private ArrayList<String> InterceptionOFThree(ArrayList<String> list) {
        ArrayList<String> arrayList = new ArrayList<>();
        // Reads indexes 0 to 2 without a size check. The caller uses it only when the split array
        // is longer than 3, which means at least three real entries after the empty first one.
        for (int i = 0; i < 3; i++) {
            arrayList.add(list.get(i));
        }
        return arrayList;
    }

    private ArrayList<String> InterceptionOFOne(String phone) {
        // Wraps a single number in a list so the popup adapter can show it the same way as a
        // longer history.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(phone);
        return arrayList;
    }

    private void showPullDownMenu(final View layout) {
        View popView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.popwindow_historyphone, null);
        // The width comes from the anchor's measured width only when the popup is first built;
        // later shows reuse that size.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popView,
                    layout.getMeasuredWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Outside touch is enabled so a tap outside can close the popup. setFocusable(false) keeps
        // input focus on the phone field.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.showAsDropDown(layout);
        // the popup keeps the view it was first created with
        mlist = (ListView) popupWindow.getContentView().findViewById(R.id.historyphone_lv);
        String longhistory = sharedPrefHelper.getString("driver_historyphone", "");
        // Exactly 12 characters means one stored number plus its trailing comma. For example,
        // "13800000000," becomes the single entry 13800000000.
        if (longhistory.length() <= 12 && longhistory.length() > 11) {
            longhistory = longhistory.substring(0, 11);
            hoistoryList = InterceptionOFOne(longhistory);
        } else {
            // Otherwise the history is split with a leading comma and reversed. With no history,
            // nothing remains past index 0, so the list is empty.
            String[] histories = ("," + longhistory).split(",");
            hoistoryList = toInvertedOrderList(histories);
            // For example, five stored numbers give a split array of six, so only the three newest
            // are kept; with three numbers the array has four entries and all of them are shown.
            if (histories.length > 3) {
                hoistoryList = InterceptionOFThree(hoistoryList);
            }
        }
        // The history is rebuilt from preferences on every open, so numbers saved since the last
        // open appear.
        adapter.setData(hoistoryList);
        adapter.setPopupWindow(popupWindow);
        mlist.setAdapter(adapter);
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the tapped number into the phone field, indexing the same list given to
                // the adapter, then closes the popup.
                edit_login.setText(hoistoryList.get(position));
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as plain text and unchecked masks it again. Only the display
        // changes; the text stays the same.
        if (isChecked) {
            editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
