package com.telvatra.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.common.utils.AppUtil;
import com.vallenix.common.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;
import com.tallevo.base.BaseModel;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.UserInfo;
import com.telvatra.app.activity.AboutVersionActivity;
import com.telvatra.app.activity.ClearCacheActivity;
import com.telvatra.app.activity.DocManagerActivity;
import com.telvatra.app.activity.EnrolActivity;
import com.telvatra.app.activity.FeedbackActivity;
import com.telvatra.app.activity.LoginActivity;
import com.telvatra.app.activity.MessageActivity;
import com.telvatra.app.activity.PersonalCenterActivity;
import com.telvatra.app.activity.PropertyReleaseActivity;
import com.telvatra.app.activity.VoucherActivity;
import com.telvatra.app.adapter.ServiceAdapter;
import com.telvatra.app.api.BaseCallModel;
import com.telvatra.app.api.MyCallback;
import com.telvatra.app.api.RetrofitClient;
import com.telvatra.app.api.entity.GetMemberInfoParam;
import com.telvatra.app.api.service.UserApiService;
import com.telvatra.app.base.BaseFragment;
import com.telvatra.app.bean.EventBusBean;
import com.telvatra.app.bean.MemberInfoBean;
import com.telvatra.app.bean.MessageNumBean;
import com.telvatra.app.bean.UserInfoBean;
import com.telvatra.app.model.MessageNumModel;
import com.telvatra.app.util.SharedPrefHelper;
import com.telvatra.app.util.SystemUtil;
import com.telvatra.app.view.CircleImageView;
import com.telvatra.app.view.LineGridView;
import com.telvatra.app.view.LoadingDataDialog;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * @description:我的助手
 */
public class ServiceAssistantFragment extends BaseFragment implements
		View.OnClickListener {
	private TextView tvServieMessge, tvServiePublish, tvServieSignUp,
			tvServieCollect, tvServicesContact;
	private CircleImageView img_photo;
	private TextView tv_name, tv_num, tvStaus;
	private RelativeLayout top_message;
	private ServiceAdapter serviceAdapter;
	private MessageNumBean messageNum;
	private String numStr;
	private LoadingDataDialog mDialog;
	private MemberInfoBean memberInfo;
	private Activity mActivity;
	private LineGridView gv_wuye;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.mipmap.head_portrait)
			.showImageOnLoading(R.mipmap.head_portrait)
			.showImageForEmptyUri(R.mipmap.head_portrait)
			.showImageOnFail(R.mipmap.head_portrait).cacheInMemory(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	private int[] icons_pro = {R.mipmap.ic_servie_coupon, R.mipmap.ic_servie_contact_phone, R.mipmap.ic_servie_help, R.mipmap.ic_servie_about_version, 0, 0};
	private String[] items_pro = {"我的优惠券", "联系客服", "帮助反馈", "关于版本", "", ""};
	private Retrofit retrofit;
	private UserApiService apiService;


	@Override
	public void onStart() {
		super.onStart();
		MobclickAgent.onEvent(getActivity(), EventId.ASSISTANT_MY_ASSISTANT_PAGE_UV);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.servicesass_fragment2, container,
				false);
		mActivity = getActivity();
		initView(view);
		initData();
		return view;
	}

	public void onResume() {
		super.onResume();
		if (TextUtils.isEmpty(UserInfo.memberId)) {
			img_photo.setImageResource(R.mipmap.head_portrait);
			tv_name.setText(mActivity.getResources().getString(R.string.login_not_staus));
		}
		infoNum();
	}

	private void infoNum() {
		if (!TextUtils.isEmpty(UserInfo.memberId)) {
			JsonObject handshakeData = new JsonObject();
			handshakeData.addProperty("memberId", UserInfo.memberId);
			MessageNumModel taskNumModel = new MessageNumModel(
					URLConstant.MESSAGE_NUM_ALL, handshakeData);
			HttpDataRequest.request(taskNumModel, handler);
		}
	}

	private void initView(View view) {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		tv_name = (TextView) view
				.findViewById(R.id.service_tv_my_person_top_staus);
		top_message = (RelativeLayout) view
				.findViewById(R.id.service_iv_setting);
		img_photo = (CircleImageView) view.findViewById(R.id.my_person_photo);
		gv_wuye = (LineGridView) view.findViewById(R.id.services_gv_pro);
		tvStaus = (TextView) view
				.findViewById(R.id.service_tv_my_person_top_staus);
		tvServicesContact = (TextView) view
				.findViewById(R.id.services_tv_contact);
		tvServieCollect = (TextView) view.findViewById(R.id.tv_servie_collect);
		tvServiePublish = (TextView) view.findViewById(R.id.tv_servie_publish);
		tvServieSignUp = (TextView) view.findViewById(R.id.tv_servie_sign_up);
		tvServieMessge = (TextView) view.findViewById(R.id.tv_servie_messge);
		tv_num = (TextView) view.findViewById(R.id.tv_msg_num);

		img_photo.setBorderColor(mActivity.getResources().getColor(R.color.head_color));
		img_photo.setBorderWidth(AppUtil.dp2px(mActivity, 3));
	}

	private void initData() {
		serviceAdapter = new ServiceAdapter(mActivity, items_pro, icons_pro);
		gv_wuye.setAdapter(serviceAdapter);
		retrofit = RetrofitClient.getInstance();
		mDialog = new LoadingDataDialog();
		apiService = retrofit.create(UserApiService.class);
		sendRequest();
		setListent();
	}

	private void setListent() {
		img_photo.setOnClickListener(this);
		tvStaus.setOnClickListener(this);
		top_message.setOnClickListener(this);
		tvServieCollect.setOnClickListener(this);
		tvServiePublish.setOnClickListener(this);
		tvServieSignUp.setOnClickListener(this);
		tvServieMessge.setOnClickListener(this);
		tvServicesContact.setOnClickListener(this);
		gv_wuye.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			Intent intent = null;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
					case 0:
						MobclickAgent.onEvent(getActivity(), EventId.ASSISTANT_MY_COUPONS_CLICK);
						if (TextUtils.isEmpty(UserInfo.memberId)) {
							intent = new Intent(getActivity(), LoginActivity.class);
							startActivity(intent);
						} else {
							intent = new Intent(getActivity(), VoucherActivity.class);
							intent.putExtra("form_serviceassistant", "1");
							startActivity(intent);
							EventBus.getDefault().post(new EventBusBean("event_coupon_cancle_notification"));// 跳转到优惠券，就把小红点去掉
						}
						break;
					case 1:
						MobclickAgent.onEvent(getActivity(), EventId.ASSISTANT_CONTACT_CUSTOMER_CLICK);
						String phone = SharedPrefHelper.getInstance(getActivity()).
								getString("customer_service_phone_key");
						SystemUtil.callPhone(getActivity(), phone);
						break;
					case 2://帮助反馈
						MobclickAgent.onEvent(getActivity(), EventId.ASSISTANT_MY_ASSISTANCE_CLICK);
						intent = new Intent(getActivity(), FeedbackActivity.class);
						startActivity(intent);
						break;
					case 3://关于版本
						MobclickAgent.onEvent(getActivity(), EventId.ASSISTANT_MY_APP_UPDATE_CLICK);
						intent = new Intent(getActivity(), AboutVersionActivity.class);
						startActivity(intent);
						break;
				}
			}
		});

	}

	@Override
	public void handleCallBack(Message msg) {
		BaseModel baseModel = null;
		if (msg.obj != null && msg.obj instanceof BaseModel) {
			baseModel = (BaseModel) msg.obj;
		}
		switch (msg.what) {
			case 0:
				if (baseModel instanceof MessageNumModel) {
					MessageNumModel bean = (MessageNumModel) baseModel;
					messageNum = (MessageNumBean) bean.getResult();
					numStr = messageNum.getNum();
					if (numStr != null && !numStr.equals("") && numStr.trim().length() > 0) {
						tv_num.setVisibility(View.VISIBLE);
						if (Integer.parseInt(numStr) > 99) {
							tv_num.setText("99");
						} else if (Integer.parseInt(numStr) < 1) {
							tv_num.setVisibility(View.GONE);
						} else {
							tv_num.setText(numStr);
						}
					} else {
						tv_num.setVisibility(View.GONE);
					}
				}
				break;
		}
	}

	public void onEventMainThread(EventBusBean event) {
		if ("event_update_memberinfo".equals(event.getId())) {
			sendRequest();
		} else if ("event_coupon_notification".equals(event.getId())) {
			serviceAdapter.setCoupon(1);
		} else if ("event_coupon_cancle_notification".equals(event.getId())) {
			serviceAdapter.setCoupon(0);
		}

	}

	private void sendRequest() {
		if (!TextUtils.isEmpty(UserInfo.memberId)) {
			GetMemberInfoParam param = new GetMemberInfoParam();
			param.setMemberId(UserInfo.memberId);

			Call<BaseCallModel<UserInfoBean>> call = apiService.getMemberInfo(param);
			call.enqueue(new MyCallback<BaseCallModel<UserInfoBean>>() {
				@Override
				public void onSuc(Response<BaseCallModel<UserInfoBean>> response) {
					BaseCallModel<UserInfoBean> baseCallModel = response.body();
					UserInfoBean bean = baseCallModel.data;
					if (bean != null) {
						setViewData(bean);
					}
				}

				@Override
				public void onFail(String message) {
					tv_name.setTextSize(14);
					tv_name.setText(UserInfo.phone);
					ToastUtil.show(mActivity,message);
				}

				@Override
				public void onCallCancel() {

				}
			});

		}
	}

	private void setViewData(UserInfoBean memberInfo) {
		if (!TextUtils.isEmpty(memberInfo.getNickName()) ) {//  昵称优先显示
			tv_name.setTextSize(16);
			tv_name.setText(memberInfo.getNickName());
		} else {
			tv_name.setTextSize(14);
			tv_name.setText(UserInfo.phone);
		}
		if (!TextUtils.isEmpty(memberInfo.getHeadUrl())) {
			imageLoader.displayImage(memberInfo.getHeadUrl(), img_photo, options);
		} else {
			img_photo.setImageResource(R.mipmap.head_portrait);
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.service_tv_my_person_top_staus:
			case R.id.my_person_photo:
				// 个人信息
				MobclickAgent.onEvent(getActivity(), EventId.ASSISTANT_USER_ACCOUNT_CLICK);
				if (TextUtils.isEmpty(UserInfo.memberId)) {
					// 未登录状态
					intent.setClass(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					intent.setClass(getActivity(), PersonalCenterActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.service_iv_setting:
				// 个人设置
				MobclickAgent.onEvent(getActivity(), EventId.ASSISTANT_SETTING_CLICK);
				intent.setClass(getActivity(), ClearCacheActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_servie_collect:
				// 我的收藏
				MobclickAgent.onEvent(getActivity(), EventId.ASSISTANT_MY_COLLECTION_CLICK);
				if (TextUtils.isEmpty(UserInfo.memberId)) {
					// 未登录状态
					intent.setClass(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					intent.setClass(getActivity(), DocManagerActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.tv_servie_publish:
				// 我的发布
				MobclickAgent.onEvent(getActivity(), EventId.ASSISTANT_MY_REALEASE_CLICK);
				if (TextUtils.isEmpty(UserInfo.memberId)) {
					// 未登录状态
					intent.setClass(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					intent.setClass(getActivity(), PropertyReleaseActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.tv_servie_sign_up:
				// 我的报名
				MobclickAgent.onEvent(getActivity(), EventId.ASSISTANT_MY_SIGN_UP_CLICK);
				if (TextUtils.isEmpty(UserInfo.memberId)) {
					// 未登录状态
					intent.setClass(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					intent.setClass(getActivity(), EnrolActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.tv_servie_messge:
				// 我的消息
				MobclickAgent.onEvent(getActivity(), EventId.ASSISTANT_MY_MESSAGE_CLICK);
				if (TextUtils.isEmpty(UserInfo.memberId)) {
					// 未登录状态
					intent.setClass(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					intent.setClass(getActivity(), MessageActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.services_tv_contact:
				//咨询客服
				MobclickAgent.onEvent(getActivity(), EventId.ASSISTANT_CONTACT_CALL_CLICK);
				String phone = SharedPrefHelper.getInstance(getActivity()).
						getString("customer_service_phone_key");
				SystemUtil.callPhone(getActivity(), phone);
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
