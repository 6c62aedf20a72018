/*
 * Lets a user sign up for a market activity whose id arrives in the "new_property_id" intent
 * extra. On creation it fills the phone field from UserInfo.phone, shows a loading dialog and asks
 * EnrolApiService for the market so its name can become the title. The enrol button takes one of
 * two paths, chosen by UserInfo.memberId: with an empty member id the user first registers with
 * phone and SMS code, and the saved user is then enrolled; otherwise the enrol request is sent at
 * once. Every request callback closes the shared LoadingDataDialog if it is showing, and a delayed
 * handler message closes the screen after enrolment.
 */
package com.telvatra.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.common.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.telvatra.app.BaseUserInfoSave;
import com.telvatra.app.Constant;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.UserInfo;
import com.telvatra.app.api.BaseCallModel;
import com.telvatra.app.api.MyCallback;
import com.telvatra.app.api.RetrofitClient;
import com.telvatra.app.api.entity.EnrolParam;
import com.telvatra.app.api.entity.GetMarketInfolParam;
import com.telvatra.app.api.entity.RegisterParam;
import com.telvatra.app.api.entity.VerificationCodeParam;
import com.telvatra.app.api.service.EnrolApiService;
import com.telvatra.app.api.service.UserApiService;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.BaseUserBean;
import com.telvatra.app.bean.EventBusBean;
import com.telvatra.app.bean.MarketInfoBean;
import com.telvatra.app.util.CountDownButtonHelper;
import com.telvatra.app.util.SharedPrefHelper;
import com.telvatra.app.view.LoadingDataDialog;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One onClick serves the enrol, get-code and back views, dispatching on the clicked view's id.
 */
public class MarketEnrolEntranceActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout marketEnrolEntranceActivityLl;

	// 商户报名活动的实体部分
	private TextView enrolEntranceMarketTitleTv;// 标题
	private EditText enrolEntranceBuildingPhoneEt;// 楼盘用户填写手机号
	private EditText getEnrolEntranceBuildingNameEt;// 楼盘用户填写名字
	/**
	 * Visible only when UserInfo.memberId equals the empty string, the same test requestEnrol uses
	 * to pick registration.
	 */
	private RelativeLayout enrolEntranceBuildingVerificationRl;// 验证码Layout
	private EditText enrolEntranceBuildingVerificationEt;// 楼盘用户验证码
	private Button enrolEntranceBuildingGetVerificationBt;// 获取验证码
	private Button enrolEntranceMarketBt;// 报名
	/**
	 * Created and shown in initView; the SMS and register requests show it again after enqueuing,
	 * and callbacks stop it if it is showing.
	 */
	private LoadingDataDialog mDialog;
	private SharedPrefHelper sharedPrefHelper;
	/**
	 * Drives the get-code button's countdown; started only after an SMS code has been sent
	 * successfully.
	 */
	private CountDownButtonHelper helper;
	/**
	 * Market id from the intent; sent to the info lookup, and doEnrol refuses to send anything
	 * while it is empty.
	 */
	private String enrolMarketId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_market_enrol_entrance);
		// initView must come first, because initData hands the get-code button found there to the
		// countdown helper.
		initView();
		initData();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	

	/**
	 * Created during construction on the UI thread, so its messages run there; what 102, posted
	 * 2500 ms after enrolment or a duplicate-enrolment failure, makes handleCallBack finish the
	 * activity.
	 */
	protected Handler timeHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			handleCallBack(msg);
		};
	};
	private ImageView mimg_right;
	private TextView mtxt_title;
	private ImageView im_left;

	@Override
	protected Context getThis() {
		return this;
	}

	public void initData() {
		sharedPrefHelper = SharedPrefHelper.getInstance(this);
		helper = new CountDownButtonHelper(enrolEntranceBuildingGetVerificationBt, "获取验证码",
				Constant.SIXTY, 1);
	}
	
	public void initView() {
		mimg_right = (ImageView) findViewById(R.id.mimg_right);
		mimg_right.setVisibility(View.GONE);
		mtxt_title = (TextView) findViewById(R.id.mtxt_title);
		im_left = (ImageView) findViewById(R.id.mimg_left);
		mtxt_title.setText(getResources().getString(R.string.enrol_entrance_title));
		im_left.setOnClickListener(this);
		
		enrolEntranceBuildingGetVerificationBt = (Button) findViewById(R.id.enrol_entrance_building_get_verification_bt);// 获取验证码
																								
		enrolEntranceBuildingGetVerificationBt.setOnClickListener(this);
		enrolEntranceBuildingVerificationEt = (EditText) findViewById(R.id.enrol_entrance_building_verification_et);// 楼盘用户验证码
		enrolEntranceMarketBt = (Button) findViewById(R.id.enrol_entrance_market_bt);// 报名
		enrolEntranceMarketBt.setOnClickListener(this);
		enrolEntranceBuildingPhoneEt = (EditText) findViewById(R.id.enrol_entrance_building_user_phone_et);
	
			// Prefills the phone from the stored user so a known user need not retype it;
			// TextUtils.isEmpty also treats a null phone as empty and leaves the field blank.
			Log.e("keven",  "phone is :"+ UserInfo.phone);
			if (!TextUtils.isEmpty(UserInfo.phone)) {
				enrolEntranceBuildingPhoneEt.setText(""+UserInfo.phone);
			} else {
				enrolEntranceBuildingPhoneEt.setText("");
			}
		getEnrolEntranceBuildingNameEt = (EditText) findViewById(R.id.enrol_entrance_building_user_name_et);
		enrolEntranceBuildingVerificationRl = (RelativeLayout) findViewById(R.id.enrol_entrance_building_verification_rl);// 验证码
		// Only a user without a member id must register by SMS code, so only then is the code row
		// shown; a null memberId takes the else branch and hides it.
		if ("".equals(UserInfo.memberId)) {
			enrolEntranceBuildingVerificationRl.setVisibility(View.VISIBLE);
		} else {
			enrolEntranceBuildingVerificationRl.setVisibility(View.GONE);
		}
		enrolEntranceMarketTitleTv = (TextView) findViewById(R.id.enrol_entrance_market_title_tv);// 商家活动标题
		marketEnrolEntranceActivityLl = (LinearLayout) findViewById(R.id.market_enrol_entrance_activity_ll);
		enrolMarketId = getIntent().getStringExtra("new_property_id");
		
		// The dialog stays up until one of the getMarketInfo callbacks stops it.
		mDialog = new LoadingDataDialog();
		mDialog.startProgressDialog(getThis());
		
		getMarketInfo();

	}
	
	private void requestEnrol(){
		// Matches the visibility test in initView, so the user who sees the code field is the one
		// sent through registration.
		if ("".equals(UserInfo.memberId)) {
			registerAndLogin();
		} else {
			doEnrol();
		}
	}
	
	/**
	 * 市场信息
	 */
	private void getMarketInfo(){
		Retrofit retrofit=RetrofitClient.getInstance();
    	EnrolApiService enrolService=retrofit.create(EnrolApiService.class);
    	GetMarketInfolParam param =new GetMarketInfolParam();
    	param.setMarketId(enrolMarketId);
    	Call<BaseCallModel<MarketInfoBean>> enrolCall=enrolService.getMarketInfo(param);
    	enrolCall.enqueue(new MyCallback<BaseCallModel<MarketInfoBean>>() {
			@Override
			public void onSuc(Response<BaseCallModel<MarketInfoBean>> response) {
				if (null != mDialog && mDialog.isShowing()) {
					mDialog.stopProgressDialog();
				}
				BaseCallModel<MarketInfoBean> baseCallModel=response.body();
				// A null data field leaves the title as the layout set it.
				MarketInfoBean bean =baseCallModel.data;;
				if (null!=bean) {
					enrolEntranceMarketTitleTv.setText(bean.getMarketName());
				}
			}
			@Override
			public void onFail(String message) {
				if (null != mDialog && mDialog.isShowing()) {
					mDialog.stopProgressDialog();
				}
				ToastUtil.show(getThis(), message);
			}
			@Override
			public void onCallCancel() {
				if (null != mDialog && mDialog.isShowing()) {
					mDialog.stopProgressDialog();
				}
			}  
		});
	}
	
	/**
	 * 报名
	 */
	private void doEnrol(){
		Retrofit retrofit=RetrofitClient.getInstance();
    	EnrolApiService enrolService=retrofit.create(EnrolApiService.class);
    	EnrolParam enrolParam =new EnrolParam();
    	// The name goes out as typed, with no trimming or empty check; only the phone and market
    	// id are validated.
    	enrolParam.setEnrollName(getEnrolEntranceBuildingNameEt.getText().toString());
    	String enrolTel=enrolEntranceBuildingPhoneEt.getText().toString();
    	if (TextUtils.isEmpty(enrolTel)) {
			ToastUtil.show(getThis(), "报名电话不能为空！");
			return;
		}
		// Accepts exactly 11 digits after trimming: a 1, then a digit from 2 to 9, then nine more;
		// a number starting 13 passes, one starting 10 fails on the second digit, and a 10-digit
		// number fails the count of nine.
		if(!enrolTel.trim().matches("^[1][23456789][0-9]{9}$")){
			ToastUtil.show(getThis(), "请输入正确格式的手机号码！");
			return;
		}
    	// The trimmed value is sent, so spaces typed around the number never reach the server.
    	enrolParam.setEnrollTel(enrolTel.trim());
    	enrolParam.setPwsCouponId("");
    	enrolParam.setBuildingId("");
    	enrolParam.setPwsType("4");
    	// Checked after the phone, so a bad phone is reported first; every early return here
    	// happens before any request is queued.
    	if (TextUtils.isEmpty(enrolMarketId)) {
			ToastUtil.show(getThis(), "市场ID不能为空！");
			return;
		}
    	enrolParam.setMarketId(enrolMarketId);
    	Call<BaseCallModel> enrolCall=enrolService.enrol(enrolParam);
    	enrolCall.enqueue(new MyCallback<BaseCallModel>() {
			@Override
			public void onSuc(Response<BaseCallModel> response) {
				if (null != mDialog && mDialog.isShowing()) {
					mDialog.stopProgressDialog();
				}
				ToastUtil.show(getThis(), "恭喜您，报名成功！");
				// Greys and disables the button so the same user cannot submit again while the
				// screen waits to close.
				enrolEntranceMarketBt.setClickable(false);
				enrolEntranceMarketBt.setBackgroundResource(R.drawable.bg_roll_gray_text);
				enrolEntranceMarketBt.setTextColor(getResources().getColor(R.color.white));
				// Gives the success toast 2.5 seconds before timeHandler and handleCallBack finish
				// the activity.
				timeHandler.sendEmptyMessageDelayed(102, 2500);
			}
			
			@Override
			public void onFail(String message) {
				if (null != mDialog && mDialog.isShowing()) {
					mDialog.stopProgressDialog();
				}
				Toast.makeText(getThis(), message, Toast.LENGTH_SHORT).show();
				// 已报名时同样关闭页面
				if(TextUtils.equals("已报名，不能重复报名！".trim(), message.trim())){
					timeHandler.sendEmptyMessageDelayed(102, 2500);
				}
			}
			@Override
			public void onCallCancel() {
				if (null != mDialog && mDialog.isShowing()) {
					mDialog.stopProgressDialog();
				}
			}  
		});
	}	
	
	/**
	 * 发送验证码
	 */
	private void sendVerificationCode(){
		Retrofit retrofit=RetrofitClient.getInstance();
		UserApiService apiService=retrofit.create(UserApiService.class);
		VerificationCodeParam param =new VerificationCodeParam();
		String enrolTel=enrolEntranceBuildingPhoneEt.getText().toString();
    	if (TextUtils.isEmpty(enrolTel)) {
			ToastUtil.show(getThis(), "报名电话不能为空！");
			return;
		}
		// Same phone rule as doEnrol, so a number that can receive a code will also pass enrolment
		// validation.
		if(!enrolTel.trim().matches("^[1][23456789][0-9]{9}$")){
			ToastUtil.show(getThis(), "请输入正确格式的手机号码！");
			return;
		}
		param.setMobile(enrolTel.trim());
		param.setType("01");
		Call<BaseCallModel> call = apiService.sendSmsCode(param);
		call.enqueue(new MyCallback<BaseCallModel>() {
			@Override
			public void onSuc(Response<BaseCallModel> response) {
				if (null!= mDialog && mDialog.isShowing()) {
					mDialog.stopProgressDialog();
				}
				// The countdown starts only on success, so a failed send leaves the button usable
				// for a retry.
				helper.start();
				ToastUtil.show(getThis(), "发送验证码成功，请注意查收！");
			}
			@Override
			public void onFail(String message) {
				if (null!= mDialog && mDialog.isShowing()) {
					mDialog.stopProgressDialog();
				}
				ToastUtil.show(getThis(), message);
			}
			@Override
			public void onCallCancel() {
				if (null!= mDialog && mDialog.isShowing()) {
					mDialog.stopProgressDialog();
				}
			}
		});
		// Retrofit delivers these callbacks on the main thread after this method returns, so the
		// dialog is up before any callback can stop it.
		if (null == mDialog || !mDialog.isShowing()) {
			mDialog.startProgressDialog(this);
		}
	}	
	
	private void registerAndLogin(){
		Retrofit retrofit=RetrofitClient.getInstance();
		UserApiService apiService=retrofit.create(UserApiService.class);
		RegisterParam param =new RegisterParam();
		String mobile=enrolEntranceBuildingPhoneEt.getText().toString();
    	if (TextUtils.isEmpty(mobile)) {
			ToastUtil.show(getThis(), "电话号码不能为空!");
			return;
		}
		if(!mobile.trim().matches("^[1][23456789][0-9]{9}$")){
			ToastUtil.show(getThis(), "请输入正确格式的手机号码！");
			return;
		}
		param.setMobile(mobile.trim());
		// The code is only checked for emptiness; it is sent untrimmed and its format is left to
		// the server.
		String verifyCode=enrolEntranceBuildingVerificationEt.getText().toString();
		if(TextUtils.isEmpty(verifyCode)){
			ToastUtil.show(getThis(), "验证码不能为空!");
			return;
		}
		param.setVerifyCode(verifyCode);
		Call<BaseCallModel<BaseUserBean>> call= apiService.register(param);
		call.enqueue(new MyCallback<BaseCallModel<BaseUserBean>>() {
			@Override
			public void onSuc(Response<BaseCallModel<BaseUserBean>> response) {
				if (null!= mDialog && mDialog.isShowing()) {
					mDialog.stopProgressDialog();
				}
				BaseCallModel<BaseUserBean> model = response.body();
				// Enrolment continues only when the server returns a user; a null data field ends
				// the flow silently with the screen still open.
				if(null!=model.data){
					loginGoto(model.data);
				}
			}
			@Override
			public void onFail(String message) {
				if (null!= mDialog && mDialog.isShowing()) {
					mDialog.stopProgressDialog();
				}
				ToastUtil.show(getThis(), message);
			}
			@Override
			public void onCallCancel() {
				if (null!= mDialog && mDialog.isShowing()) {
					mDialog.stopProgressDialog();
				}
			}
		});
		if (null==mDialog||!mDialog.isShowing()) {
			mDialog.startProgressDialog(this);
		}
	}
	
	/**
	 * LoginGoTo
	 * @param bean 用户信息
	 */
	private void loginGoto(BaseUserBean bean){
		// saveUserInfo stores the user and queues the enrol request before the member-info event
		// is posted and the screen finishes, so the enrol result may arrive after finish.
		saveUserInfo(this, bean);
		EventBus.getDefault().post(new EventBusBean("event_update_memberinfo"));
		finish();
	}
	
	/**
	 * 保存用户信息后报名
	 * @param context
	 * @param bean
	 */
	private void saveUserInfo(Context context, BaseUserBean bean){
		BaseUserInfoSave useInfo = new BaseUserInfoSave(context);
		// Saving first lets doEnrol run for the now-registered user, reading the phone and name
		// still in the fields.
		useInfo.saveUserInfo(this, bean);
		doEnrol();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enrol_entrance_market_bt:// 商户报名
			// Records the click with the analytics SDK before either enrol path runs.
			MobclickAgent.onEvent(this, EventId.CLOUD_MARKET_DETAIL_APPLY_CLICK);
			requestEnrol();
			break;
		case R.id.enrol_entrance_building_get_verification_bt:// 获取验证码
			sendVerificationCode();
			break;
		case R.id.mimg_left:
			finish();
			break;
		default:
			break;
		}

	}

	/** 处理handle进行的任务 */
	@Override
	public void handleCallBack(Message msg) {
		switch (msg.what) {
		case 102:// 关闭MarketEnrolEntranceActivity
			finish();
			break;
		default:
			break;
		}
	}

}
