/*
 * Presents a form for requesting warehouse space. The user picks a district through
 * ChooseDistrictDialog and an address through PropertyAddressInputActivity, fills in area, rent,
 * contact and phone, and may choose feature tags before submitting. Two request styles are used.
 * Retrofit calls for the SMS code and for registration act inside their own callbacks.
 * HttpDataRequest calls for the tag list and for the submission return Messages to handleCallBack,
 * which also receives district levels and the chosen district from the dialog. A user with no
 * memberId must enter an SMS code, and submitting first registers and then sends the form from
 * loginGoto; a user who has a memberId submits directly. One shared LoadingDataDialog is shown
 * when a request starts and is closed by whichever callback or message ends it.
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
import com.telvatra.app.util.CountDownButtonHelper;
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
 * onCreate calls initView, initData and setListener in that order, because each step reads views,
 * services or dialogs created by an earlier one.
 */
public class EntrustPutWareHouseActivity extends BaseActivity implements View.OnClickListener {
    private Activity mContext;
    private Button btLeftBack;
    private TextView tvTitle;
    private TextView tvRightSave;

    private TextView tvDistrict;
    //所在地区
    private TextView edAddress;
    //详细地址
    private EditText edArea;
    //面积
    private EditText edRentPrice;
    //期望租金
    private EditText edContact;
    //联系人
    private EditText edPhone;
    //联系方式
    private EditText edName;
    //租用名称
    private LinearLayout llVerificationcode;
    //获取验证码布局
    private Button btVerificationCode;

    /**
     * Hold the district codes for the three levels of ChooseDistrictDialog; handleCallBack refills
     * them, choosing the list by the level of each CodeModel.
     */
    private List<CodeBean> mCozoneAreaBeanFirstList;
    private List<CodeBean> mCozoneAreaBeanSecondList;
    private List<CodeBean> mCozoneAreaBeanThirdList;
    private EditText edVerificationcode;
    //输入验证码
    private LoadingDataDialog mDialog;
    /**
     * apiService and propertyApiService are both created in initData from the one Retrofit
     * instance returned by RetrofitClient.getInstance().
     */
    private UserApiService apiService;

    private PropertyApiService propertyApiService;
    private Retrofit retrofit;
    /**
     * Created on the first tap on the district field and reused after that; it is given the
     * activity handler, so its loads and the district it returns come back through handleCallBack.
     */
    private ChooseDistrictDialog chooseDistrictDialog;
    private Button btSureSumbit;
    private String fromList;
    private CountDownButtonHelper countDownButtonHelper;
    private TagFlowLayout mFlowLayout;
    /**
     * Built by the tag listener with a comma after every id and sent as flagIds. It is an empty
     * string until a tag is chosen, and it becomes empty again if the selection is cleared.
     */
    private String flagIds = "";
    private String flags = "";
    /**
     * Filled from message 101 when a district is picked; until then both stay empty strings and
     * are sent as such.
     */
    private String czoneName = "";
    private String czoneId = "";
    /**
     * Read in initData; when it equals "from_homepage_value", a valid submission logs
     * LOOKING_GOODS_SURE_ALL_CLICK instead of LOOKING_GOODS_SURE_CLICK.
     */
    private String fromHomepage;
    private TextView tvService;
    private View vLineView, entrustWarehouseVline;
    private LinearLayout linearAddress;
    private ImageView ivAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrust_put_warehouse);
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logs the page-view event every time the activity becomes visible, including when the
        // user comes back from the address screen, not only on first creation.
        MobclickAgent.onEvent(mContext, EventId.LOOKING_GOODS_PAGE_UV);
    }

    private void initView() {
        // mContext is first assigned here, so nothing may use it before initView runs.
        mContext = this;
        btLeftBack = (Button) findViewById(R.id.property_bt_left);
        tvTitle = (TextView) findViewById(R.id.property_tv_title);
        tvTitle.setText(getResources().getString(R.string.warehouse_use_title));
        tvRightSave = (TextView) findViewById(R.id.property_tv_right);
        // INVISIBLE rather than GONE, so the empty right-hand header slot still takes up its space
        // and the title keeps its position.
        tvRightSave.setVisibility(View.INVISIBLE);

        tvDistrict = (TextView) findViewById(R.id.put_warehouse_tv_district);
        tvService = (TextView) findViewById(R.id.warehouse_tv_service);
        vLineView = findViewById(R.id.v_list_line);
        entrustWarehouseVline = findViewById(R.id.entrust_warehouse_v_line);
        ivAddress = (ImageView) findViewById(R.id.put_warehouse_iv_address);
        edAddress = (TextView) findViewById(R.id.put_warehouse_ed_address);
        edName = (EditText) findViewById(R.id.put_warehouse_ed_name);
        edArea = (EditText) findViewById(R.id.put_warehouse_ed_area);
        edRentPrice = (EditText) findViewById(R.id.put_warehouse_ed_rent_price);
        edContact = (EditText) findViewById(R.id.entrust_warehouse_ed_contact);
        edPhone = (EditText) findViewById(R.id.entrust_warehouse_ed_phone);
        edVerificationcode = (EditText) findViewById(R.id.entrust_warehouse_ed_verificationcode);
        llVerificationcode = (LinearLayout) findViewById(R.id.entrust_warehouse_ll_verificationcode);
        tvCall = (TextView) findViewById(R.id.entrust_warehouse_tv_call);
        mFlowLayout = (TagFlowLayout) findViewById(R.id.entrust_warehouse_flow_tag);
        btVerificationCode = (Button) findViewById(R.id.entrust_warehouse_bt_get_verification_code);
        btSureSumbit = (Button) findViewById(R.id.bt_sure_sumbit);

        // Each of the two numeric fields gets its own watcher instance, built around the field it
        // is attached to.
        MyPropertyWatcherListener watcherListener1 = new MyPropertyWatcherListener(edArea);
        MyPropertyWatcherListener watcherListener2 = new MyPropertyWatcherListener(edRentPrice);
        edArea.addTextChangedListener(watcherListener1);
        edRentPrice.addTextChangedListener(watcherListener2);
        // The phone field is prefilled once from UserInfo.phone; the user can still edit it before
        // asking for a code.
        edPhone.setText(UserInfo.phone);
        tvService.setText(getResources().getText(R.string.cloud_warehouse_provoide_service));
        linearAddress = (LinearLayout) findViewById(R.id.put_warehouse_ll_address);
    }

    private void initData() {
        fromHomepage = StringUtil.getValue(mContext, "from_homepage_key");

        retrofit = RetrofitClient.getInstance();//初始化retrofit
        apiService = retrofit.create(UserApiService.class);
        propertyApiService = retrofit.create(PropertyApiService.class);

        fromList = StringUtil.getValue(mContext, "from_propertylist");
        setListener();
        // A stored memberId marks a registered user, so the SMS code row and its divider are
        // hidden. isHasEmpty then skips the code check, because it tests this row's visibility.
        if (!TextUtils.isEmpty(UserInfo.memberId)) {
            llVerificationcode.setVisibility(View.GONE);
            entrustWarehouseVline.setVisibility(View.GONE);
        }

        // mDialog has to exist before requestWareHouseFlags below, because that method shows it at
        // once.
        mDialog = new LoadingDataDialog();
        mCozoneAreaBeanFirstList = new ArrayList<>();
        mCozoneAreaBeanSecondList = new ArrayList<>();
        mCozoneAreaBeanThirdList = new ArrayList<>();
        // The countdown on the code button is started only from the success callback of
        // requestVerificationCode.
        countDownButtonHelper = new CountDownButtonHelper(btVerificationCode, "获取验证码", Constant.SIXTY, 1);

        // The tag options are requested once per creation and come back to handleCallBack as a
        // CloudWareHouseFlagModel.
        requestWareHouseFlags();

    }

    /**
     * Removes all four compound drawables, not just the right one, so any arrow drawn beside the
     * text disappears.
     */
    private void removeRight(TextView tv) {
        tv.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Makes the form read-only. It hides the code row, the address icon and its parent, the list
     * divider and the submit button, disables most inputs, blanks the address hint, sets the tag
     * selection limit to zero and clears the district drawable.
     */
    private void notCanEdit() {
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
        mFlowLayout.setMaxSelectCount(0);
        mFlowLayout.setEnabled(false);
        removeRight(tvDistrict);
    }


    /**
     * Holds the tag options on screen. The selection positions from mFlowLayout are indexes into
     * this list, so it must be the same list that was passed to dispayTag.
     */
    private List<CodeBean> flagList = new ArrayList<>();
    private String phone = "";
    private TextView tvCall;


    private void setListener() {
        btLeftBack.setOnClickListener(this);
        tvDistrict.setOnClickListener(this);
        ivAddress.setOnClickListener(this);
        tvCall.setOnClickListener(this);
        btVerificationCode.setOnClickListener(this);
        btSureSumbit.setOnClickListener(this);
        linearAddress.setOnClickListener(this);
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Example: if flagList has ids "11", "12" and "13" with values A, B and C,
                // selecting positions 0 and 2 gives flagIds "11,13," and flags "A,C,". The order
                // follows the set's iteration order.
                if (selectPosSet != null) {
                    StringBuilder stringIds = new StringBuilder();
                    StringBuilder stringValues = new StringBuilder();
                    CodeBean bean = null;
                    for (Integer position : selectPosSet) {
                        bean = flagList.get(position);
                        stringIds.append(bean.getCodeId()).append(",");
                        stringValues.append(bean.getCodeValue()).append(",");
                    }
                    flagIds = stringIds.toString();
                    flags = stringValues.toString();
                }
            }
        });
    }

    /**
     * Sends the trimmed phone with type "01". Because the countdown starts only in onSuc, a failed
     * or cancelled send shows a toast or nothing, and no countdown.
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
                countDownButtonHelper.start();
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
        // enqueue returns at once and the callbacks run later, so the progress dialog is already
        // showing when any of them checks isShowing and closes it.
        mDialog.startProgressDialog(EntrustPutWareHouseActivity.this);
    }


    /**
     * Builds the submission from the raw field text, which, unlike the phone used by the Retrofit
     * requests, is not trimmed. It also adds the chosen district, the comma-terminated flagIds and
     * a fixed rent unit.
     */
    private void requestWareHouse() {
        JsonObject handshakeData = new JsonObject();
        handshakeData.addProperty("czoneName", czoneName);
        handshakeData.addProperty("czoneId", czoneId);
        handshakeData.addProperty("warehouseName", edName.getText().toString());
        handshakeData.addProperty("address", edAddress.getText().toString());
        handshakeData.addProperty("area", edArea.getText().toString());
        handshakeData.addProperty("rentPrice", edRentPrice.getText().toString());
        handshakeData.addProperty("rentUnit", "元/月/㎡");
        handshakeData.addProperty("flagIds", flagIds);
        handshakeData.addProperty("contact", edContact.getText().toString());
        handshakeData.addProperty("mobile", edPhone.getText().toString());

        CloudWareHouseFindModel model = new CloudWareHouseFindModel(URLConstant.WAREHOUSE_FIND_GOODS, handshakeData);
        // When offline, only a toast is shown: no request is sent and no progress dialog appears,
        // so the user can tap submit again.
        if (!AppUtil.isNetworkConnected(EntrustPutWareHouseActivity.this)) {
            ToastUtil.show(EntrustPutWareHouseActivity.this, getResources().getString(R.string.nonetwork));
        } else {
            // The result comes back to handleCallBack: with what 0 it shows the server info,
            // disables submit and closes the page, and with what -1 it only shows the server info.
            HttpDataRequest.request(model, handler);
            mDialog.startProgressDialog(EntrustPutWareHouseActivity.this);
        }
    }

    private void requestWareHouseFlags() {
        JsonObject handshakeData = new JsonObject();
        handshakeData.addProperty("codeTypeId", "1151");

        CloudWareHouseFlagModel model = new CloudWareHouseFlagModel(URLConstant.WAREHOUSE_GET_FLAGS, handshakeData);
        // Unlike requestWareHouse, this request is sent without a network check.
        HttpDataRequest.request(model, handler);
        mDialog.startProgressDialog(EntrustPutWareHouseActivity.this);
    }

    /**
     * Registers with the trimmed phone and the entered code. If the response carries data,
     * loginGoto goes on to submit the form; if data is null, the dialog closes and nothing is
     * submitted.
     */
    private void requsetLogin() {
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
        mDialog.startProgressDialog(EntrustPutWareHouseActivity.this);
    }

    private void loginGoto(BaseUserBean bean) {
        // memberId is set first, so that a later tap on submit goes straight to requestWareHouse
        // instead of registering again.
        UserInfo.memberId = bean.getMemberId();
        if (!TextUtils.isEmpty(UserInfo.memberId)) {
            llVerificationcode.setVisibility(View.GONE);
        }
        saveUserInfo(EntrustPutWareHouseActivity.this, bean);
        // The form is submitted only after the user info has been saved, and the EventBus event
        // then tells other subscribers that the member info changed.
        requestWareHouse();
        EventBus.getDefault().post(new EventBusBean("event_update_memberinfo"));
    }

    //保存数据
    private void saveUserInfo(Context context, BaseUserBean bean) {
        BaseUserInfoSave useInfo = new BaseUserInfoSave(context);
        useInfo.saveUserInfo(EntrustPutWareHouseActivity.this, bean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.entrust_warehouse_bt_get_verification_code:
                // Accepts exactly 11 digits that start with 1, with 3, 4, 5, 7 or 8 as the second
                // digit. For example, "13812345678" passes, while "12812345678" and a 10-digit
                // number fail and show the format toast.
                if (edPhone.getText().toString().trim().matches("^[1][34578][0-9]{9}$")) {
                    requestVerificationCode();
                } else {
                    ToastUtil.show(EntrustPutWareHouseActivity.this, "请输入正确格式的手机号码");
                }
                break;
            case R.id.entrust_warehouse_tv_call:
                SystemUtil.closeKeybord(mContext);
                // This local value shadows the phone field and comes from the
                // customer_service_phone_key entry in SharedPrefHelper.
                String phone = SharedPrefHelper.getInstance(mContext).getString("customer_service_phone_key");
                SystemUtil.callPhone(mContext, phone);
                break;
            case R.id.bt_sure_sumbit:
                // Analytics are logged only after validation passes. Then a user with no memberId
                // goes through requsetLogin, which submits on success, and any other user submits
                // directly.
                if (!isHasEmpty()) {
                    if (TextUtils.equals(fromHomepage, "from_homepage_value")) {
                        MobclickAgent.onEvent(mContext, EventId.LOOKING_GOODS_SURE_ALL_CLICK);
                    } else {
                        MobclickAgent.onEvent(mContext, EventId.LOOKING_GOODS_SURE_CLICK);
                    }
                    if (TextUtils.isEmpty(UserInfo.memberId)) {
                        requsetLogin();
                    } else {
                        requestWareHouse();

                    }
                }
                break;
            // For these two ids the only action is closing the keyboard.
            case R.id.entrust_warehouse_tv_start_time:
                SystemUtil.closeKeybord(mContext);
                break;
            case R.id.entrust_warehouse_tv_end_time:
                SystemUtil.closeKeybord(mContext);
                break;
            case R.id.put_warehouse_tv_district:
                SystemUtil.closeKeybord(mContext);
                // The dialog is built only once, so the district levels it has already loaded are
                // kept between openings.
                if (chooseDistrictDialog == null) {
                    chooseDistrictDialog = new ChooseDistrictDialog(mContext, handler);
                }
                chooseDistrictDialog.startDialog();
                break;
            case R.id.put_warehouse_ll_address:
                SystemUtil.closeKeybord(mContext);
                Intent intent = new Intent(mContext, PropertyAddressInputActivity.class);
                // The chosen address comes back in onActivityResult, which accepts it only for
                // Constant.REQUEST_CODE with result code 1.
                startActivityForResult(intent, Constant.REQUEST_CODE);
                break;
            case R.id.property_bt_left:
                finish();
                break;
        }
    }

    private void dispayTag(final List<CodeBean> list) {
        // With a null or empty list, no adapter is set and whatever tags were shown before stay on
        // screen.
        if (list != null && list.size() > 0) {

            mFlowLayout.setAdapter(new TagAdapter(list) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    // The view is inflated against mFlowLayout to get its layout params, but
                    // attachToRoot is false, so the TagFlowLayout adds the view itself.
                    TextView tv = (TextView) LayoutInflater.from(getThis()).inflate(R.layout.item_cloud_warehouse_put_tags, mFlowLayout, false);
                    CodeBean codeBean = list.get(position);
                    tv.setText(codeBean.getCodeValue());
                    return tv;
                }
            });
        }
    }

    @Override
    public void handleCallBack(Message msg) {
        BaseModel baseModel = null;
        // For messages 101 and 102, obj is a CodeBean or null rather than a BaseModel, so
        // baseModel stays null and the BaseModel branches below do not match.
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        // Every message, including a district pick and the delayed close, dismisses the shared
        // progress dialog if it is showing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.stopProgressDialog();
        }
        // District loads also stop the progress dialog owned by ChooseDistrictDialog, which tracks
        // its own loading separately.
        if (baseModel instanceof CodeModel) {
            if (chooseDistrictDialog.getmDataDialog() != null && chooseDistrictDialog.getmDataDialog().isShowing()) {
                chooseDistrictDialog.getmDataDialog().stopProgressDialog();
            }
        }
        switch (msg.what) {
            case 0:
                if (baseModel instanceof CodeModel) {
                    CodeModel codeModel = (CodeModel) baseModel;
                    // Each level replaces the contents of its list instead of adding to it, so
                    // reloading a level does not duplicate entries.
                    if (1 == codeModel.getLevel()) {
                        mCozoneAreaBeanFirstList.clear();
                        mCozoneAreaBeanFirstList.addAll(codeModel.getListResult());
                        chooseDistrictDialog.setmCodeBeanFirstList(mCozoneAreaBeanFirstList);
                    }
                    if (2 == codeModel.getLevel()) {
                        mCozoneAreaBeanSecondList.clear();
                        mCozoneAreaBeanSecondList.addAll(codeModel.getListResult());
                        chooseDistrictDialog.setmCodeBeanSecondList(mCozoneAreaBeanSecondList);
                    }
                    if (3 == codeModel.getLevel()) {
                        mCozoneAreaBeanThirdList.clear();
                        mCozoneAreaBeanThirdList.addAll(codeModel.getListResult());
                        chooseDistrictDialog.setmCodeBeanThirdList(mCozoneAreaBeanThirdList);
                    }
                } else if (baseModel instanceof CloudWareHouseFlagModel) {
                    CloudWareHouseFlagModel mode = (CloudWareHouseFlagModel) baseModel;
                    // The new result replaces flagList; if it is null or empty, dispayTag does
                    // nothing and the old tags stay visible.
                    flagList = mode.getResult();
                    dispayTag(flagList);
                } else if (baseModel instanceof CloudWareHouseFindModel) {
                    ToastUtil.show(mContext, ((CloudWareHouseFindModel) baseModel).getInfo());
                    // close the page one second after a successful submission
                    handler.sendEmptyMessageDelayed(102, 1000L);
                    // Once submission succeeds, the button stops taking clicks for the one second
                    // before message 102 closes the page, so the same form cannot be sent twice;
                    // the gray background shows this.
                    btSureSumbit.setClickable(false);
                    btSureSumbit.setBackgroundResource(R.drawable.bg_roll_gray_text);
                    btSureSumbit.setTextColor(mContext.getResources().getColor(R.color.white));
                }
                break;
            case -1:
                if (baseModel instanceof CloudWareHouseFindModel) {
                    ToastUtil.show(mContext, ((CloudWareHouseFindModel) baseModel).getInfo());
                }
                break;
            case 101:
                // Message 101 carries the CodeBean that ChooseDistrictDialog chose; it is stored
                // as czoneName and czoneId and shown in the district field.
                CodeBean codeBean = (CodeBean) msg.obj;
                czoneName = codeBean.getCodeValue();
                czoneId = codeBean.getCodeId();
                tvDistrict.setText(codeBean.getCodeValue());
                // The arrow drawable is removed only when the chosen district has a non-empty
                // name.
                if (!TextUtils.isEmpty(codeBean.getCodeValue())) {
                    setNoDrawable(tvDistrict);
                }
                break;
            case 102:
                finish();
                break;
        }
    }

    private void setNoDrawable(TextView tv) {
        tv.setCompoundDrawables(null, null, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, for example when the user backs out of the address screen, leaves the
        // current address unchanged.
        if (data != null) {
            if (requestCode == Constant.REQUEST_CODE && resultCode == 1) {
                String address = data.getStringExtra(StringManager.INSTANCE.PICK_ADDRESS);
                String province = data.getStringExtra(StringManager.INSTANCE.PICK_ADDRESS_PROVINCE);
                String city = data.getStringExtra(StringManager.INSTANCE.PICK_ADDRESS_CITYRETURN);
                String area = data.getStringExtra(StringManager.INSTANCE.PICK_ADDRESS_DISTRICT);
                // The four parts are joined with no separator. Any extra that is missing comes
                // back null and appears as the text "null".
                edAddress.setText(province + city + area + address);
            }
        }
    }

    /**
     * 是否有空数据
     */
    private boolean isHasEmpty() {
        // Fields are checked in screen order, and checking stops at the first empty one, which
        // gets its own toast. For example, with both district and address empty, only "请选择区域" is
        // shown. Name and rent are not checked, and the code is checked only while its row is
        // visible.
        boolean isEmpty = Boolean.FALSE;
        if (TextUtils.isEmpty(tvDistrict.getText())) { // 所在地区
            isEmpty = Boolean.TRUE;
            ToastUtil.show(mContext, "请选择区域");
        } else if (TextUtils.isEmpty(edAddress.getText())) { // 详细地址
            isEmpty = Boolean.TRUE;
            ToastUtil.show(mContext, "请输入详细地址");
        } else if (TextUtils.isEmpty(edArea.getText())) { // 面积
            isEmpty = Boolean.TRUE;
            ToastUtil.show(mContext, "请输入需要面积");
        } else if (TextUtils.isEmpty(edContact.getText())) { // 联系人
            isEmpty = Boolean.TRUE;
            ToastUtil.show(mContext, "请输入联系人");
        } else if (TextUtils.isEmpty(edPhone.getText())) { // 联系方式
            isEmpty = Boolean.TRUE;
            ToastUtil.show(mContext, "请输入联系方式");
        } else if (llVerificationcode.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(edVerificationcode.getText())) { // 验证码
                isEmpty = Boolean.TRUE;
                ToastUtil.show(mContext, "请输入验证码");
            }
        }
        return isEmpty;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
