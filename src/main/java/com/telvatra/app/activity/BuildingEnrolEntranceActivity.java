/*
 * Shows a sign-up screen for a building's opening sale. It loads the building's coupon details,
 * lets the user enter a phone number and name, and sends an enrolment request. The building id
 * comes from the launching intent's "new_property_id" extra and is used by both the detail request
 * and the enrolment request; the coupon id is set only by a successful detail response. A user
 * with an empty member id must first fetch an SMS code and register, and the saved registration
 * result then triggers the enrolment call. Every network call goes through Retrofit with a
 * MyCallback whose callbacks stop the shared loading dialog, and a successful or duplicate
 * enrolment closes the screen after a 2.5 second delay through timeHandler.
 */
package com.telvatra.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.common.utils.ToastUtil;
import com.vallenix.core.refreshrecyclerview.RefreshLayoutUtils;
import com.telvatra.app.BaseUserInfoSave;
import com.telvatra.app.Constant;
import com.telvatra.app.R;
import com.telvatra.app.UserInfo;
import com.telvatra.app.api.BaseCallModel;
import com.telvatra.app.api.MyCallback;
import com.telvatra.app.api.RetrofitClient;
import com.telvatra.app.api.entity.EnrolParam;
import com.telvatra.app.api.entity.GetBuildingDiscountDetailParam;
import com.telvatra.app.api.entity.RegisterParam;
import com.telvatra.app.api.entity.VerificationCodeParam;
import com.telvatra.app.api.service.EnrolApiService;
import com.telvatra.app.api.service.UserApiService;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.BaseBuildingDiscountDetailBean;
import com.telvatra.app.bean.BaseUserBean;
import com.telvatra.app.bean.EventBusBean;
import com.telvatra.app.util.CountDownButtonHelper;
import com.telvatra.app.util.SharedPrefHelper;
import com.telvatra.app.view.LoadingDataDialog;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 开盘报名
 */
public class BuildingEnrolEntranceActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private TextView mtxt_title;
    private ImageView im_left;
    private EditText enrolEntranceBuildingPhoneEt, getEnrolEntranceBuildingNameEt, enrolEntranceBuildingVerificationEt;
    private Button enrolEntranceBuildingGetVerificationBt, enrolEntranceBuildingBt;
    /**
     * Runs the countdown on the get-code button. It is started only from a successful SMS send
     * response, so a failed or rejected request leaves the button usable.
     */
    private CountDownButtonHelper helper;
    private ImageView mimg_right;
    private LoadingDataDialog mDialog;
    private RelativeLayout enrolEntranceBuildingVerificationRl;
    /**
     * enrolBuildingId is read from the intent in init. enrolPwsCouponId stays null until the
     * detail response assigns it, so an enrolment sent before that response passes null to
     * setPwsCouponId.
     */
    private String enrolBuildingId, enrolPwsCouponId;
    private TextView enrolEntranceBuildingSubtitleTv;
    private TextView enrolEntranceBuildingDiscountTv;
    private TextView enrolEntranceBuildingVipTv;
    private TextView buildingEnrolEntranceTitleTv;
    /**
     * Its pull gesture calls onRefresh, which sends the coupon detail request again.
     */
    public SwipeRefreshLayout refreshLayout;
    private LinearLayout buildingEnrolEntranceDiscountLl;
    private LinearLayout buildingEnrolEntranceActivityLl;
    private SharedPrefHelper sharedPrefHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_enrol_entrance);
        // Must run after setContentView, because init looks up every view by id in that layout.
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Binds views and click listeners, then opens the loading dialog and sends the first detail
     * request. The intent extra is read just before getBuildingDiscountDetailInfo because that
     * request sends enrolBuildingId.
     */
    public void init() {
        mimg_right = (ImageView) this.findViewById(R.id.mimg_right);
        mimg_right.setVisibility(View.GONE);
        mtxt_title = (TextView) this.findViewById(R.id.mtxt_title);
        im_left = (ImageView) this.findViewById(R.id.mimg_left);
        mtxt_title.setText(getResources().getString(R.string.enrol_entrance_title));
        im_left.setOnClickListener(this);

        enrolEntranceBuildingGetVerificationBt = (Button) this.findViewById(R.id.enrol_entrance_building_get_verification_bt);
        enrolEntranceBuildingGetVerificationBt.setOnClickListener(this);
        // The helper is only built here. It does not start counting until sendVerificationCode
        // gets a success response.
        helper = new CountDownButtonHelper(enrolEntranceBuildingGetVerificationBt, "获取验证码", Constant.SIXTY, 1);
        enrolEntranceBuildingVerificationEt = (EditText) this.findViewById(R.id.enrol_entrance_building_verification_et);


        enrolEntranceBuildingBt = (Button) this.findViewById(R.id.enrol_entrance_building_bt);
        enrolEntranceBuildingBt.setOnClickListener(this);
        enrolEntranceBuildingPhoneEt = (EditText) this.findViewById(R.id.enrol_entrance_building_user_phone_et);
        // Fills in the stored phone number when one exists, so a member can usually enrol without
        // typing; otherwise the field is cleared.
        if (!TextUtils.isEmpty(UserInfo.phone)) {
            enrolEntranceBuildingPhoneEt.setText(UserInfo.phone + "");
        } else {
            enrolEntranceBuildingPhoneEt.setText("");
        }
        getEnrolEntranceBuildingNameEt = (EditText) this.findViewById(R.id.enrol_entrance_building_user_name_et);
        enrolEntranceBuildingSubtitleTv = (TextView) this.findViewById(R.id.enrol_entrance_building_subtitle_tv);
        enrolEntranceBuildingDiscountTv = (TextView) this.findViewById(R.id.enrol_entrance_building_discount_tv);
        enrolEntranceBuildingVipTv = (TextView) this.findViewById(R.id.enrol_entrance_building_vip_tv);
        buildingEnrolEntranceTitleTv = (TextView) this.findViewById(R.id.enrol_entrance_building_title_tv);

        enrolEntranceBuildingVerificationRl=this.findViewById(R.id.enrol_entrance_building_verification_rl);
        // The code row is shown only when memberId is exactly the empty string, matching the
        // register path that requestEnrol takes for such users. Any other value hides it.
        if("".equals(UserInfo.memberId)){
            enrolEntranceBuildingVerificationRl.setVisibility(View.VISIBLE);
        }else{
            enrolEntranceBuildingVerificationRl.setVisibility(View.GONE);
        }
        buildingEnrolEntranceDiscountLl = this.findViewById(R.id.building_enrol_entrance_discount_ll);
        buildingEnrolEntranceActivityLl = this.findViewById(R.id.building_enrol_entrance_activity_ll);

        sharedPrefHelper = SharedPrefHelper.getInstance(this);
        mDialog = new LoadingDataDialog();
        // This dialog stays open until one of the detail request's callbacks stops it.
        mDialog.startProgressDialog(getThis());

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        // Registers this activity as the refresh listener, which routes pull-to-refresh to
        // onRefresh.
        RefreshLayoutUtils.initOnCreate(refreshLayout, this);


        enrolBuildingId = getIntent().getStringExtra("new_property_id");
        getBuildingDiscountDetailInfo();
    }

    /**
     * Chooses the path by login state. With an empty or null memberId the user is registered
     * first, and enrolment follows from saveUserInfo. Otherwise the enrolment is sent at once.
     */
    private void requestEnrol() {
        if (TextUtils.isEmpty(UserInfo.memberId)) {
            registerAndLogin();
        } else {
            doEnrol();
        }
    }

    /**
     * Checks the phone and building id in order and shows one toast for the first check that
     * fails. The request is built and queued only when all checks pass; the name field is sent as
     * typed, even when empty.
     */
    private void doEnrol() {
        Retrofit retrofit = RetrofitClient.getInstance();
        EnrolApiService enrolService = retrofit.create(EnrolApiService.class);
        EnrolParam enrolParam = new EnrolParam();
        String enrolTel = enrolEntranceBuildingPhoneEt.getText().toString();
        if (TextUtils.isEmpty(enrolTel)) {
            ToastUtil.show(getThis(), "报名电话不能为空！");
        } else if (!enrolTel.trim().matches("^[1][23456789][0-9]{9}$")) {
            ToastUtil.show(getThis(), "请输入正确格式的手机号码！");
        } else {
            enrolParam.setEnrollTel(enrolTel.trim());
            if (TextUtils.isEmpty(enrolBuildingId)) {
                ToastUtil.show(getThis(), "楼盘ID不能为空！");
            } else {
                enrolParam.setBuildingId(enrolBuildingId);
                enrolParam.setPwsCouponId(enrolPwsCouponId);
                // Market id is always sent empty and the type is fixed to "1" for this screen.
                enrolParam.setMarketId("");
                enrolParam.setPwsType("1");
                enrolParam.setEnrollName(getEnrolEntranceBuildingNameEt.getText().toString());
                Call<BaseCallModel> enrolCall = enrolService.enrol(enrolParam);

                enrolCall.enqueue(new MyCallback<BaseCallModel>() {
                    @Override
                    public void onSuc(Response<BaseCallModel> response) {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.stopProgressDialog();
                        }
                        ToastUtil.show(getThis(), "恭喜您，报名成功！");
                        // Greys out and disables the submit button so the same enrolment cannot be
                        // sent again during the close delay.
                        enrolEntranceBuildingBt.setClickable(false);
                        enrolEntranceBuildingBt.setBackgroundResource(R.drawable.bg_roll_gray_text);
                        enrolEntranceBuildingBt.setTextColor(getResources().getColor(R.color.white));
                        // Posts message 102, which handleCallBack turns into finish() after 2500
                        // ms, leaving time to read the toast.
                        timeHandler.sendEmptyMessageDelayed(102, 2500L);
                    }

                    @Override
                    public void onFail(String message) {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.stopProgressDialog();
                        }
                        Toast.makeText(getThis(), message, Toast.LENGTH_SHORT).show();
                        // The failure text is compared after trimming both sides with the server's
                        // duplicate-enrolment message. Only that case also closes the screen; any
                        // other failure keeps it open for a retry.
                        if (TextUtils.equals("已报名，不能重复报名！".trim(), message.trim())) {
                            timeHandler.sendEmptyMessageDelayed(102, 2500L);
                        }
                    }

                    @Override
                    public void onCallCancel() {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.stopProgressDialog();
                        }
                    }
                });
            }
        }
    }

    /**
     * Loads coupon texts for enrolBuildingId into the header views and stores the coupon id for
     * doEnrol. It is called from init and onRefresh.
     */
    private void getBuildingDiscountDetailInfo() {

        Retrofit retrofit = RetrofitClient.getInstance();
        EnrolApiService enrolService = retrofit.create(EnrolApiService.class);
        GetBuildingDiscountDetailParam param = new GetBuildingDiscountDetailParam();
        param.setBuildingId(enrolBuildingId);
        Call<BaseCallModel<BaseBuildingDiscountDetailBean>> enrolCall = enrolService.getBuildingDetails(param);
        enrolCall.enqueue(new MyCallback<BaseCallModel<BaseBuildingDiscountDetailBean>>() {
            @Override
            public void onSuc(Response<BaseCallModel<BaseBuildingDiscountDetailBean>> response) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
                BaseCallModel<BaseBuildingDiscountDetailBean> baseCallModel = response.body();
                // A response with null data leaves the texts, the coupon id and the discount
                // section as they were.
                BaseBuildingDiscountDetailBean bean = baseCallModel.data;
                if (bean != null) {
                    enrolEntranceBuildingSubtitleTv.setText(bean.getCouponDetails1());
                    enrolEntranceBuildingDiscountTv.setText(bean.getCouponDetails2());
                    enrolEntranceBuildingVipTv.setText(bean.getCouponDetails3());
                    buildingEnrolEntranceTitleTv.setText(bean.getPwsCouponName());
                    enrolPwsCouponId = bean.getPwsCouponId();
                    // The discount section is shown only when the response carries a non-empty
                    // coupon id; for example, an empty id hides it even if the detail texts were
                    // filled.
                    if (TextUtils.isEmpty(enrolPwsCouponId)) {
                        buildingEnrolEntranceDiscountLl.setVisibility(View.GONE);
                    } else {
                        buildingEnrolEntranceDiscountLl.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFail(String message) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
                // A failed load hides the discount section, so text from an earlier successful
                // load is not left on screen.
                buildingEnrolEntranceDiscountLl.setVisibility(View.GONE);
                ToastUtil.show(getThis(), message);
            }

            @Override
            public void onCallCancel() {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
            }
        });

        // Runs as soon as the request is queued, not inside the callbacks.
        refreshLayout.setRefreshing(false);

    }

    /**
     * Asks the server to text a code to the entered number, using the same phone checks as
     * doEnrol. On success the countdown starts and the user is told to check their messages.
     */
    private void sendVerificationCode() {
        Retrofit retrofit = RetrofitClient.getInstance();
        UserApiService apiService = retrofit.create(UserApiService.class);
        VerificationCodeParam param = new VerificationCodeParam();
        String enrolTel = enrolEntranceBuildingPhoneEt.getText().toString();
        if (TextUtils.isEmpty(enrolTel)) {
            ToastUtil.show(getThis(), "报名电话不能为空！");
        } else if (!enrolTel.trim().matches("^[1][23456789][0-9]{9}$")) {
            ToastUtil.show(getThis(), "请输入正确格式的手机号码！");
        } else {
            param.setMobile(enrolTel.trim());
            param.setType("01");
            Call<BaseCallModel> call = apiService.sendSmsCode(param);
            call.enqueue(new MyCallback<BaseCallModel>() {
                @Override
                public void onSuc(Response<BaseCallModel> response) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.stopProgressDialog();
                    }
                    // Starting the countdown only here means the button can be pressed again at
                    // once when sending fails.
                    helper.start();
                    ToastUtil.show(getThis(), "发送验证码成功，请注意查收！");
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
            if (mDialog == null || !mDialog.isShowing()) {
                mDialog.startProgressDialog(this);
            }
        }
    }


    /**
     * Registers the entered phone with the typed code. The phone is trimmed but the code is sent
     * as typed. Validation runs in order, phone first and then code, and the request is queued
     * only when both are present.
     */
    private void registerAndLogin() {
        Retrofit retrofit = RetrofitClient.getInstance();
        UserApiService apiService = retrofit.create(UserApiService.class);
        RegisterParam param = new RegisterParam();
        String mobile = enrolEntranceBuildingPhoneEt.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(getThis(), "电话号码不能为空!");
        } else if (!mobile.trim().matches("^[1][23456789][0-9]{9}$")) {
            ToastUtil.show(getThis(), "请输入正确格式的手机号码！");
        } else {
            param.setMobile(mobile.trim());
            String verifyCode = enrolEntranceBuildingVerificationEt.getText().toString();
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtil.show(getThis(), "验证码不能为空!");
            } else {
                param.setVerifyCode(verifyCode);
                Call<BaseCallModel<BaseUserBean>> call = apiService.register(param);
                call.enqueue(new MyCallback<BaseCallModel<BaseUserBean>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<BaseUserBean>> response) {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.stopProgressDialog();
                        }
                        BaseCallModel<BaseUserBean> model = response.body();
                        // Continues to login and enrolment only when the server returns user data.
                        // A success with null data just closes the dialog and leaves the screen as
                        // it is.
                        if (model.data != null) {
                            loginGoto(model.data);
                        }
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
                if (mDialog == null || !mDialog.isShowing()) {
                    mDialog.startProgressDialog(this);
                }
            }
        }
    }


    /**
     * Saves the user, which also queues the enrolment request, then posts a member-info update
     * event and closes the screen. The enrolment callbacks may therefore run after finish().
     */
    private void loginGoto(BaseUserBean bean) {
        saveUserInfo(this, bean);
        EventBus.getDefault().post(new EventBusBean("event_update_memberinfo"));
        finish();
    }

    /**
     * Persists the registered user through BaseUserInfoSave and then calls doEnrol. doEnrol
     * re-reads the phone field rather than the saved data.
     */
    private void saveUserInfo(Context context, BaseUserBean bean) {
        BaseUserInfoSave useInfo = new BaseUserInfoSave(context);
        useInfo.saveUserInfo(this, bean);
        doEnrol();
    }

    @Override
    public void onClick(View v) {
        // Routes the submit, get-code and back buttons. Clicks on any other view are ignored.
        switch (v.getId()) {
            case R.id.enrol_entrance_building_bt:
                requestEnrol();
                break;
            case R.id.enrol_entrance_building_get_verification_bt:
                sendVerificationCode();
                break;
            case R.id.mimg_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        getBuildingDiscountDetailInfo();
    }

    @Override
    public void handleCallBack(Message msg) {
        switch (msg.what) {
            case 102:
                finish();
                break;
        }
    }

    /**
     * Created with the no-argument Handler constructor while the activity is being built, so
     * messages are delivered on the thread that created the activity, and every message goes to
     * handleCallBack.
     */
    protected Handler timeHandler = new Handler() {
        public void handleMessage(Message msg) {
            handleCallBack(msg);
        }
    };
}
