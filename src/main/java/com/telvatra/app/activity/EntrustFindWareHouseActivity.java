/*
 * Collects a warehouse-search request (district, address, area, lease start and end dates,
 * optional tags, contact and phone) and posts it to the server. On creation it loads the
 * selectable tags, and the district dialog, date pickers and tag clicks all report back through
 * the shared handler, which lands in handleCallBack. On submit, isHasEmpty checks the form first.
 * A user with no memberId is then registered with an SMS code through Retrofit before the request
 * goes out. A successful request greys out the submit button and closes the screen one second
 * later.
 */
package com.telvatra.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.common.utils.AppUtil;
import com.vallenix.common.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;
import com.tallevo.base.BaseModel;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.BaseUserInfoSave;
import com.telvatra.app.Constant;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.StringManager;
import com.telvatra.app.URLConstant;
import com.telvatra.app.UserInfo;
import com.telvatra.app.api.BaseCallModel;
import com.telvatra.app.api.MyCallback;
import com.telvatra.app.api.RetrofitClient;
import com.telvatra.app.api.entity.RegisterParam;
import com.telvatra.app.api.entity.VerificationCodeParam;
import com.telvatra.app.api.service.PropertyApiService;
import com.telvatra.app.api.service.UserApiService;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.BaseUserBean;
import com.telvatra.app.bean.CodeBean;
import com.telvatra.app.bean.EventBusBean;
import com.telvatra.app.model.CloudWareHouseFindModel;
import com.telvatra.app.model.CloudWareHouseFlagModel;
import com.telvatra.app.model.CodeModel;
import com.telvatra.app.pick.view.OptionsPickerView;
import com.telvatra.app.pick.view.PickerViewInitDate;
import com.telvatra.app.util.CountDownButtonHelper;
import com.telvatra.app.util.DateUtils;
import com.telvatra.app.util.MyPropertyWatcherListener;
import com.telvatra.app.util.SharedPrefHelper;
import com.telvatra.app.util.StringUtil;
import com.telvatra.app.util.SystemUtil;
import com.telvatra.app.view.ChooseDistrictDialog;
import com.telvatra.app.view.FlowLayout;
import com.telvatra.app.view.LoadingDataDialog;
import com.telvatra.app.view.TagAdapter;
import com.telvatra.app.view.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 委托找仓页面
 */
public class EntrustFindWareHouseActivity extends BaseActivity implements View.OnClickListener {

    private Button btLeftBack;
    private TextView tvTitle;
    private TextView tvRightSave;

    /**
     * Divider beside the verification-code row; initData hides it together with that row once a
     * memberId exists.
     */
    private View entrustWarehouseVline;

    private TextView tvService;
    private TextView tvDistrict;
    private View vLineView;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private ImageView ivAddress;
    private TextView edAddress;
    private EditText edArea;
    private EditText edContact;
    private EditText edPhone;
    private EditText edVerificationcode;
    private LinearLayout llVerificationcode;
    private TextView tvCall;
    /**
     * Shows the tags from requestWareHouseFlags; its selection positions index straight into
     * flagList.
     */
    private TagFlowLayout mFlowLayout;
    private Button btVerificationCode;
    private Button btSureSumbit;

    /**
     * Set to this at the start of initView, so anything that reads it must run after that.
     */
    private Activity mContext;
    /**
     * Shared loading dialog for the tag request, the SMS code request, registration and the submit
     * request; handleCallBack and each Retrofit callback close it only if it is still showing.
     */
    private LoadingDataDialog mDialog;

    /**
     * Created on the first district tap and reused afterwards; it gets the handler so that its
     * picks come back as message 101.
     */
    private ChooseDistrictDialog chooseDistrictDialog;
    private CountDownButtonHelper countDownButtonHelper;
    /**
     * The countdown that requestVerificationCode starts once the SMS code is sent.
     */
    private CountDownButtonHelper helper;

    private Retrofit retrofit;
    private UserApiService apiService;
    private PropertyApiService propertyApiService;

    /**
     * Replaced with a fresh picker on every date tap, so each pick starts from a newly initialised
     * picker.
     */
    private OptionsPickerView pvOptions;
    /**
     * Read from StringUtil in initData; on submit, the value from_homepage_value picks which of
     * two analytics events is logged.
     */
    private String fromHomepage;
    private String fromList;
    private String[] flaspArry;

    /**
     * Replaced by the server's tag list when the tags arrive; the tag adapter shows this same
     * list, which keeps positions aligned with onSelected.
     */
    private List<CodeBean> flagList = new ArrayList<>();

    /**
     * Comma-terminated lists built from the selected tags, for example ids a and c give "a,c,".
     * Only flagIds goes into the submit request.
     */
    private String flagIds = "";
    private String flags = "";

    /**
     * Filled from the CodeBean in message 101; they stay empty until a district is picked.
     */
    private String czoneName = "";
    private String czoneId = "";
    private String phone = "";

    /**
     * Province, city and district lists that handleCallBack clears and refills by level, then
     * hands to the district dialog.
     */
    private List<CodeBean> mCozoneAreaBeanFirstList;
    private List<CodeBean> mCozoneAreaBeanSecondList;
    private List<CodeBean> mCozoneAreaBeanThirdList;
    private RelativeLayout rl_startTime;
    private RelativeLayout rl_endTime;
    private LinearLayout linearAddress;

    /**
     * Layout, then views, then data, then listeners: initData and setListener dereference the
     * views that initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrust_find_warehouse);

        initView();
        initData();
        setListener();
    }

    /**
     * Logs the page-view event on every onStart, including when returning from the address screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        MobclickAgent.onEvent(mContext, EventId.LOOKING_WAREHOUSE_PAGE_UV);
    }

    /**
     * view初始化 onCreate() 中调用
     */
    private void initView() {
        // Must come first, because the code that follows, and every later method, uses mContext.
        mContext = this;
        btLeftBack = (Button) findViewById(R.id.property_bt_left);
        tvTitle = (TextView) findViewById(R.id.property_tv_title);
        tvTitle.setText(getResources().getString(R.string.warehouse_find_title));
        tvRightSave = (TextView) findViewById(R.id.property_tv_right);
        tvRightSave.setVisibility(View.INVISIBLE);
        entrustWarehouseVline = findViewById(R.id.entrust_warehouse_v_line);

        tvService = (TextView) findViewById(R.id.warehouse_tv_service);
        tvDistrict = (TextView) findViewById(R.id.entrust_warehouse_tv_district);
        vLineView = findViewById(R.id.v_list_line);
        tvStartTime = (TextView) findViewById(R.id.entrust_warehouse_tv_start_time);
        tvEndTime = (TextView) findViewById(R.id.entrust_warehouse_tv_end_time);
        ivAddress = (ImageView) findViewById(R.id.entrust_warehouse_iv_address);
        edAddress = (TextView) findViewById(R.id.entrust_warehouse_ed_address);
        edArea = (EditText) findViewById(R.id.entrust_warehouse_ed_area);
        edContact = (EditText) findViewById(R.id.entrust_warehouse_ed_contact);
        edPhone = (EditText) findViewById(R.id.entrust_warehouse_ed_phone);
        edVerificationcode = (EditText) findViewById(R.id.entrust_warehouse_ed_verificationcode);
        llVerificationcode = (LinearLayout) findViewById(R.id.entrust_warehouse_ll_verificationcode);
        tvCall = (TextView) findViewById(R.id.entrust_warehouse_tv_call);
        mFlowLayout = (TagFlowLayout) findViewById(R.id.entrust_warehouse_flow_tag);
        btVerificationCode = (Button) findViewById(R.id.entrust_warehouse_bt_get_verification_code);
        btSureSumbit = (Button) findViewById(R.id.bt_sure_sumbit);
        // Attaches the watcher to the area field before any text is entered.
        MyPropertyWatcherListener watcherListenerArea = new MyPropertyWatcherListener(edArea);
        edArea.addTextChangedListener(watcherListenerArea);
        // Prefills the phone field from the stored user phone, which is the number the SMS code is
        // sent to.
        edPhone.setText(UserInfo.phone);

        //云仓，开始时间 ，结束时间
        rl_startTime = (RelativeLayout) findViewById(R.id.rl_start_time);
        rl_endTime = (RelativeLayout) findViewById(R.id.rl_end_time);
        //云仓
        tvService.setText(getResources().getText(R.string.cloud_warehouse_need_service));
        //云仓,地址
        linearAddress = (LinearLayout) findViewById(R.id.ll_address);
    }

    /**
     * Builds the API services and dialogs, hides the verification-code row for a user who already
     * has a memberId, and starts the tag request.
     */
    private void initData() {
        fromHomepage = StringUtil.getValue(mContext, "from_homepage_key");

        // Placeholder picker; each date tap in onClick creates its own.
        pvOptions = new OptionsPickerView<>(this);
        retrofit = RetrofitClient.getInstance();
        apiService = retrofit.create(UserApiService.class);
        propertyApiService = retrofit.create(PropertyApiService.class);
        helper = new CountDownButtonHelper(btVerificationCode, "获取验证码", Constant.SIXTY, 1);
        fromList = StringUtil.getValue(mContext, "from_propertylist");
        // A non-empty memberId means no SMS login is needed, so the code row and its divider are
        // hidden, and isHasEmpty then skips the code check.
        if (!TextUtils.isEmpty(UserInfo.memberId)) {
            llVerificationcode.setVisibility(View.GONE);
            entrustWarehouseVline.setVisibility(View.GONE);
        }
        setListener();
        // Must exist before requestWareHouseFlags below, because that call starts the progress
        // dialog.
        mDialog = new LoadingDataDialog();
        mCozoneAreaBeanFirstList = new ArrayList<>();
        mCozoneAreaBeanSecondList = new ArrayList<>();
        mCozoneAreaBeanThirdList = new ArrayList<>();

        countDownButtonHelper = new CountDownButtonHelper(btVerificationCode, "获取验证码", Constant.SIXTY, 1);
        // 获取标签数据
        requestWareHouseFlags();
    }

    /**
     * 去掉右边图标
     */
    private void removeRight(TextView text) {
        // Passing null for all four slots removes every compound drawable, including the trailing
        // arrow.
        text.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 将表单设为不可编辑
     */
    private void notCanEdit() {
        // Makes the form read-only: it hides the code row, the address icon and its parent, and
        // the submit button, then disables the fields and clears the arrows.
        llVerificationcode.setVisibility(View.GONE);
        ivAddress.setVisibility(View.GONE);
        ((View) ivAddress.getParent()).setVisibility(View.GONE); // and the word laid over it
        vLineView.setVisibility(View.GONE);
        edVerificationcode.setEnabled(false);
        tvDistrict.setEnabled(false);
        edPhone.setEnabled(false);
        edContact.setEnabled(false);
        edArea.setEnabled(false);
        edAddress.setEnabled(false);
        edAddress.setHint("");
        btSureSumbit.setVisibility(View.GONE);
        // A max select count of zero together with disabling keeps tags from being toggled.
        mFlowLayout.setMaxSelectCount(0);
        mFlowLayout.setEnabled(false);
        removeRight(tvDistrict);
        removeRight(tvStartTime);
        removeRight(tvEndTime);
    }


    /**
     * 设置事件监听 onCreate() 中调用
     */
    private void setListener() {
        btLeftBack.setOnClickListener(this);
        tvDistrict.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        ivAddress.setOnClickListener(this);
        tvCall.setOnClickListener(this);
        btVerificationCode.setOnClickListener(this);
        btSureSumbit.setOnClickListener(this);
        linearAddress.setOnClickListener(this);

        // Rebuilds both strings from the whole selected set on each change; an empty set gives
        // empty strings, and a null set leaves the previous values in place.
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet != null) {
                    StringBuilder stringIds = new StringBuilder();
                    StringBuilder stringValues = new StringBuilder();
                    for (int position : selectPosSet) {
                        // The position comes from the adapter built over flagList, so flagList
                        // must not be replaced while those tags are on screen.
                        CodeBean bean = flagList.get(position);
                        stringIds.append(bean.getCodeId()).append(",");
                        stringValues.append(bean.getCodeValue()).append(",");
                    }
                    flagIds = stringIds.toString();
                    flags = stringValues.toString();
                }
            }
        });

        rl_startTime.setOnClickListener(this);
        rl_endTime.setOnClickListener(this);
    }

    /**
     * Sends the trimmed phone as the mobile with type "01". On success it starts the button
     * countdown, and on failure it shows the server message.
     */
    private void requestVerificationCode() {
        VerificationCodeParam param = new VerificationCodeParam();
        param.setMobile(edPhone.getText().toString().trim());
        param.setType("01");
        Call<BaseCallModel> call = apiService.sendSmsCode(param);
        call.enqueue(new MyCallback<BaseCallModel>() {
            @Override
            public void onSuc(Response<BaseCallModel> response) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
                helper.start();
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
        // Runs right after enqueue; the request is asynchronous, so the callbacks still find the
        // dialog showing and close it.
        mDialog.startProgressDialog(this);
    }

    /**
     * 如果没有登陆过或者登陆过期，那么点击按钮会先登录
     */
    private void requsetLogin() {
        // Registers, or logs in, with the phone and SMS code. The code text is sent untrimmed,
        // while the phone is trimmed.
        RegisterParam param = new RegisterParam();
        param.setMobile(edPhone.getText().toString().trim());
        param.setVerifyCode(edVerificationcode.getText().toString());

        Call<BaseCallModel<BaseUserBean>> call = apiService.register(param);
        call.enqueue(new MyCallback<BaseCallModel<BaseUserBean>>() {
            @Override
            public void onSuc(Response<BaseCallModel<BaseUserBean>> response) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.stopProgressDialog();
                }
                // If the body has no user data, the dialog closes and nothing else happens, so the
                // request is never submitted.
                BaseCallModel<BaseUserBean> model = response.body();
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

        mDialog.startProgressDialog(this);
    }

    /**
     * Stores the new memberId and hides the code row, saves the user, sends the pending request,
     * then posts event_update_memberinfo so other EventBus subscribers can refresh.
     */
    private void loginGoto(BaseUserBean bean) {
        UserInfo.memberId = bean.getMemberId();
        if (!TextUtils.isEmpty(UserInfo.memberId)) {
            llVerificationcode.setVisibility(View.GONE);
        }
        saveUserInfo(this, bean);
        // Login here was only started from submit, so the form has already passed isHasEmpty and
        // is sent straight away.
        requestWareHouse();
        EventBus.getDefault().post(new EventBusBean("event_update_memberinfo"));
    }

    private void saveUserInfo(Context context, BaseUserBean bean) {
        BaseUserInfoSave useInfo = new BaseUserInfoSave(context);
        useInfo.saveUserInfo(EntrustFindWareHouseActivity.this, bean);
    }

    /**
     * Builds the JSON body from the form and the fields set elsewhere. Dates and times are
     * trimmed, while the address, area, contact and mobile are sent as typed.
     */
    private void requestWareHouse() {
        JsonObject handshakeData = new JsonObject();
        handshakeData.addProperty("czoneName", czoneName);
        handshakeData.addProperty("czoneId", czoneId);
        handshakeData.addProperty("address", edAddress.getText().toString());
        handshakeData.addProperty("area", edArea.getText().toString());
        handshakeData.addProperty("startTime", tvStartTime.getText().toString().trim());
        handshakeData.addProperty("endTime", tvEndTime.getText().toString().trim());
        handshakeData.addProperty("flagIds", flagIds);
        handshakeData.addProperty("contact", edContact.getText().toString());
        handshakeData.addProperty("mobile", edPhone.getText().toString());
        CloudWareHouseFindModel model = new CloudWareHouseFindModel(URLConstant.WAREHOUSE_FIND_WAREHOUSE, handshakeData);
        // With no network it only shows a toast and starts no request, so the user can submit
        // again.
        if (!AppUtil.isNetworkConnected(this)) {
            ToastUtil.show(this, getResources().getString(R.string.nonetwork));
        } else {
            // The reply comes back through the handler: code 0 with a CloudWareHouseFindModel
            // means success, and code -1 shows its info text.
            HttpDataRequest.request(model, handler);
            mDialog.startProgressDialog(this);
        }
    }


    /**
     * Asks for code type "1151". The reply arrives in handleCallBack as a CloudWareHouseFlagModel,
     * which fills flagList and the tag view.
     */
    private void requestWareHouseFlags() {
        JsonObject handshakeData = new JsonObject();
        handshakeData.addProperty("codeTypeId", "1151");
        CloudWareHouseFlagModel model = new CloudWareHouseFlagModel(URLConstant.WAREHOUSE_GET_FLAGS, handshakeData);
        // Unlike requestWareHouse, this request does not check the network first.
        HttpDataRequest.request(model, handler);
        mDialog.startProgressDialog(this);
    }

    /**
     * 点击事件监听 setListener() 中调用
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The text-view cases below have no break, so they close the keyboard and then fall
        // through into the matching row case, which opens the picker.
        switch (v.getId()) {
            case R.id.entrust_warehouse_bt_get_verification_code:
                // Accepts exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more
                // digits. For example, 13812345678 passes and 12812345678 fails. Surrounding
                // spaces are trimmed before the check, and the request sends the trimmed text.
                if (edPhone.getText().toString().trim().matches("^[1][34578][0-9]{9}$")) {
                    requestVerificationCode();
                } else {
                    ToastUtil.show(this, "请输入正确格式的手机号码");
                }
                break;
            case R.id.entrust_warehouse_tv_call:
                // 拨打电话
                SystemUtil.closeKeybord(mContext);
                // The service phone number is read from shared preferences, not from the form.
                String phone = (SharedPrefHelper.getInstance(mContext)).getString("customer_service_phone_key");
                SystemUtil.callPhone(mContext, phone);
                break;
            case R.id.bt_sure_sumbit:
                // isHasEmpty shows its own toast for the first missing field, so a failed check
                // just does nothing here.
                if (!isHasEmpty()) {
                    if (TextUtils.equals(fromHomepage, "from_homepage_value")) {
                        MobclickAgent.onEvent(mContext, EventId.LOOKING_WAREHOUSE_SURE_ALL_CLICK);
                    } else {
                        MobclickAgent.onEvent(mContext, EventId.LOOKING_WAREHOUSE_SURE_CLICK);
                    }
                    // With no memberId the user is registered with the SMS code first, and
                    // loginGoto then sends the request.
                    if (TextUtils.isEmpty(UserInfo.memberId)) { // 如果没有登陆过或者登陆过期
                        requsetLogin();
                    } else {
                        // 登陆之后进行，仓库申请资料的上传
                        requestWareHouse();
                    }
                }
                break;
            case R.id.entrust_warehouse_tv_district:
                SystemUtil.closeKeybord(mContext);
                if (chooseDistrictDialog == null) {
                    // Created only once; later taps reopen the same dialog and the lists it
                    // already holds.
                    chooseDistrictDialog = new ChooseDistrictDialog(mContext, handler);
                }
                chooseDistrictDialog.startDialog();
                break;
            case R.id.ll_address:
                SystemUtil.closeKeybord(mContext);
                Intent intent = new Intent(mContext, PropertyAddressInputActivity.class);
                // The result comes back in onActivityResult under Constant.REQUEST_CODE.
                startActivityForResult(intent, Constant.REQUEST_CODE);
                break;

            case R.id.entrust_warehouse_tv_start_time:
                SystemUtil.closeKeybord(mContext);
            case R.id.rl_start_time:
                pvOptions = new OptionsPickerView<>(this);
                // The picker writes the chosen value into tvStartTime and is also given the
                // handler; handleCallBack checks the date order in message 105.
                PickerViewInitDate.initTimePickerView(this, tvStartTime, pvOptions, handler);
                pvOptions.show();
                break;
            case R.id.entrust_warehouse_tv_end_time:
                SystemUtil.closeKeybord(mContext);
            case R.id.rl_end_time:
                pvOptions = new OptionsPickerView<>(this);
                // Same flow as the start time, but it writes into tvEndTime.
                PickerViewInitDate.initTimePickerView(this, tvEndTime, pvOptions, handler);
                pvOptions.show();
                break;
            case R.id.property_bt_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 展示标签页 handler中调用
     * @param list
     */
    private void dispayTag(List<CodeBean> list) {
        // An empty or null list leaves the adapter unset, so no tags show and flagIds stays empty.
        if (list != null && list.size() > 0) {
            mFlowLayout.setAdapter(new TagAdapter(list) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    // Each tag is inflated without being attached to mFlowLayout, and the flow
                    // layout adds the view itself.
                    TextView tv = (TextView) LayoutInflater.from(getThis())
                            .inflate(R.layout.item_cloud_warehouse_find_tags,
                                    mFlowLayout, false);
                    CodeBean CodeBean = (CodeBean) list.get(position);
                    tv.setText(CodeBean.getCodeValue());
                    return tv;
                }
            });
        }
    }

    /**
     * handler 回调
     *
     * @param msg
     */
    @Override
    public void handleCallBack(Message msg) {
        // baseModel stays null for messages whose obj is not a BaseModel, such as the messages
        // handled by the numbered cases below.
        BaseModel baseModel = null;
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        // Closes the shared loading dialog on every message, even ones that did not open it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.stopProgressDialog();
        }

        //选择区域对话框
        if (baseModel instanceof CodeModel) {
            // Area data is loaded by the district dialog with its own loading dialog, which is
            // closed here once the data arrives.
            if (chooseDistrictDialog.getmDataDialog() != null && chooseDistrictDialog.getmDataDialog().isShowing()) {
                // 关闭加载数据对话框
                chooseDistrictDialog.getmDataDialog().stopProgressDialog();
            }
        }

        switch (msg.what) {
            // 失败
            case -1:
                // Failures of the tag or area requests show nothing; only a failed submit shows
                // its info text.
                if (baseModel instanceof CloudWareHouseFindModel) {
                    ToastUtil.show(mContext, ((CloudWareHouseFindModel) baseModel).getInfo());
                }
                break;
            // 成功
            case 0:
                //区域信息，接口返回
                if (baseModel instanceof CodeModel) {
                    CodeModel codeModel = (CodeModel) baseModel;
                    // Each level has its own list. It is cleared and refilled in place, so the
                    // dialog keeps the same list object it was given before.
                    if (1 == codeModel.getLevel()) {
                        // 省
                        mCozoneAreaBeanFirstList.clear();
                        mCozoneAreaBeanFirstList.addAll(codeModel.getListResult());
                        chooseDistrictDialog.setmCodeBeanFirstList(mCozoneAreaBeanFirstList);
                    }
                    if (2 == codeModel.getLevel()) {
                        // 市
                        mCozoneAreaBeanSecondList.clear();
                        mCozoneAreaBeanSecondList.addAll(codeModel.getListResult());
                        chooseDistrictDialog.setmCodeBeanSecondList(mCozoneAreaBeanSecondList);
                    }
                    if (3 == codeModel.getLevel()) {
                        // 区
                        mCozoneAreaBeanThirdList.clear();
                        mCozoneAreaBeanThirdList.addAll(codeModel.getListResult());
                        chooseDistrictDialog.setmCodeBeanThirdList(mCozoneAreaBeanThirdList);
                    }
                } else if (baseModel instanceof CloudWareHouseFindModel) {
                    // 云仓，委托找仓
                    btSureSumbit.setClickable(false);
                    btSureSumbit.setBackgroundResource(R.drawable.bg_roll_gray_text);
                    btSureSumbit.setTextColor(mContext.getResources().getColor(R.color.white));
                    ToastUtil.show(mContext, ((CloudWareHouseFindModel) baseModel).getInfo());
                    // Message 102 arrives one second later and finishes the activity, which leaves
                    // time for the toast to show.
                    handler.sendEmptyMessageDelayed(102, 1000);

                } else if (baseModel instanceof CloudWareHouseFlagModel) {
                    // 云仓，获取标签
                    CloudWareHouseFlagModel mode = (CloudWareHouseFlagModel) baseModel;
                    // The list is replaced before dispayTag, so the adapter and onSelected read
                    // the same list.
                    flagList = mode.getResult();
                    dispayTag(flagList);
                }
                break;
            // 区域，
            case 101:
                // Sent by the district dialog with the chosen CodeBean, whose name and id become
                // czoneName and czoneId.
                CodeBean areaBean = (CodeBean) msg.obj;
                czoneName = areaBean.getCodeValue();
                czoneId = areaBean.getCodeId();
                tvDistrict.setText(areaBean.getCodeValue());
                // The arrow is removed only when the chosen name is non-empty.
                if (!TextUtils.isEmpty(areaBean.getCodeValue())) {
                    setNoDrawable(tvDistrict);
                }
                break;
            case 102:
                finish();
                break;
            case 105:
                //获取时间对象
                String obj = (String) msg.obj;
                // Runs after either date is picked. Only when both are set is the pair checked,
                // and if dateCompare returns true the end date is cleared.
                String strStartDate = tvStartTime.getText().toString().trim();
                String strEndDate = tvEndTime.getText().toString().trim();
                if (!TextUtils.isEmpty(strStartDate) && !TextUtils.isEmpty(strEndDate)) {
                    if (DateUtils.dateCompare(strStartDate, strEndDate)) {
                        tvEndTime.setText("");
                        ToastUtil.show(this, "请选择正确的时间区域");
                    }
                }
                break;
            default:
                break;
        }
    }

    // 去掉右边图标
    private void setNoDrawable(TextView text) {
        // Same effect as removeRight: all four compound drawables are cleared.
        text.setCompoundDrawables(null, null, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Accepts the result only when the result code is 1, the request code matches and data is
        // present; any other result leaves the address as it was.
        if (data != null && requestCode == Constant.REQUEST_CODE && resultCode == 1) {
            //拿到地址信息，为字符串
            String addressName = data.getStringExtra(StringManager.INSTANCE.PICK_ADDRESS);
            String startProvince = data.getStringExtra(StringManager.INSTANCE.PICK_ADDRESS_PROVINCE);
            String startCity = data.getStringExtra(StringManager.INSTANCE.PICK_ADDRESS_CITYRETURN);
            String startDistrict = data.getStringExtra(StringManager.INSTANCE.PICK_ADDRESS_DISTRICT);

            // The parts are joined in the order province, city, district, then the detailed
            // address, with no separator.
            String userAddress = startProvince + startCity + startDistrict + addressName;
            edAddress.setText(userAddress);
        }
    }

    /**
     * 提交是否填写了必填项
     */
    private boolean isHasEmpty() {
        // Returns true when a field is missing or invalid. The checks run in screen order and stop
        // at the first failure, so only one toast is shown.
        boolean flag;
        if (TextUtils.isEmpty(tvDistrict.getText())) {
            flag = true;
            ToastUtil.show(mContext, "请选择区域");
        } else if (TextUtils.isEmpty(edAddress.getText())) {
            flag = true;
            ToastUtil.show(mContext, "请输入详细地址");
        } else if (TextUtils.isEmpty(edArea.getText())) {
            flag = true;
            ToastUtil.show(mContext, "请输入需要面积");
        } else if (TextUtils.isEmpty(tvStartTime.getText())) {
            flag = true;
            ToastUtil.show(mContext, "请选择租赁起始时间");
        } else if (TextUtils.isEmpty(tvEndTime.getText())) {
            flag = true;
            ToastUtil.show(mContext, "请选择租赁结束时间");
        } else {
            String strStartDate = tvStartTime.getText().toString().trim();
            String strEndDate = tvEndTime.getText().toString().trim();
            // If dateCompare returns true for the start and end dates, the end date is cleared, so
            // the user has to pick it again.
            if (!TextUtils.isEmpty(strStartDate) && !TextUtils.isEmpty(strEndDate)
                    && DateUtils.dateCompare(strStartDate, strEndDate)) {
                tvEndTime.setText("");
                ToastUtil.show(this, "请选择正确的时间区域");
                flag = true;
            } else if (TextUtils.isEmpty(edContact.getText())) {
                flag = true;
                ToastUtil.show(mContext, "请输入联系人");
            } else if (TextUtils.isEmpty(edPhone.getText())) {
                flag = true;
                ToastUtil.show(mContext, "请输入联系方式");
            } else if (llVerificationcode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(edVerificationcode.getText())) {
                flag = true;
                ToastUtil.show(mContext, "请输入验证码");
            } else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Does nothing beyond the base class; the countdown helpers and dialogs are not released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();


    }
}
