package com.telvatra.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;
import com.tallevo.base.BaseModel;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.UserInfo;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.MyMessageInfoBean;
import com.telvatra.app.model.MessageModel;
import com.telvatra.app.view.LoadingDataDialog;

import java.util.List;

/**
 * 我的消息
 */
public class MessageActivity extends BaseActivity implements OnClickListener {
	private TextView tv_sys_info, tv_act_info, tv_aid_info;
	private LinearLayout sys_Info, act_Info, aide_Info;
	private ImageView im_left, mimg_right;
	private TextView mtxt_title;
	private TextView tv_sys_num, tv_act_num, tv_aide_num;
	
	private LoadingDataDialog mDialog;
	
	private List<MyMessageInfoBean> mMessageBean;// 消息通告集合

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mymessage_layout);
		mDialog=new LoadingDataDialog();
		// Shown before the first request, which fires in onResume, and closed by the first
		// callback.
		mDialog.startProgressDialog(this);
		init();
	}
	@Override
	protected void onStart() {
		super.onStart();
		MobclickAgent.onEvent(this, EventId.ASSISTANT_MY_NEWS_PAGE_UV);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume so the counts refresh after returning from a message list. The
		// loading dialog is started only in onCreate, so later refreshes run without it.
		initRequest();// 进入页面请求消息量
	}
	private void init() {
		mimg_right = (ImageView) findViewById(R.id.mimg_right);
		mimg_right.setVisibility(View.GONE);
		mtxt_title = (TextView) findViewById(R.id.mtxt_title);
		im_left = (ImageView) findViewById(R.id.mimg_left);

		mtxt_title.setText(getResources().getString(R.string.text_my_message));
		im_left.setOnClickListener(this);
		sys_Info = (LinearLayout) findViewById(R.id.ll_sys_info);
		act_Info = (LinearLayout) findViewById(R.id.ll_act_info);
		aide_Info = (LinearLayout) findViewById(R.id.ll_aide_info);
		sys_Info.setOnClickListener(this);
		act_Info.setOnClickListener(this);
		aide_Info.setOnClickListener(this);

		tv_sys_num = (TextView) findViewById(R.id.tv_sys_num);
		tv_act_num = (TextView) findViewById(R.id.tv_act_num);
		tv_aide_num = (TextView) findViewById(R.id.tv_aide_num);

		tv_sys_info = (TextView) findViewById(R.id.tv_sys_info_one);
		tv_act_info = (TextView) findViewById(R.id.tv_act_info_one);
		tv_aid_info = (TextView) findViewById(R.id.tv_aide_info_one);
	}
	private void initRequest() {
		// Without a member id no request is sent.
		if (!TextUtils.isEmpty(UserInfo.memberId)) {
			JsonObject handshakeData = new JsonObject();
			handshakeData.addProperty("memberId", UserInfo.memberId);
			handshakeData.addProperty("longitud", "");
			handshakeData.addProperty("latitud", "");

			MessageModel taskNumModel = new MessageModel(URLConstant.MESSAGE_NUM_TYPE, handshakeData);
			HttpDataRequest.request(taskNumModel, handler);
		}
		
	}
	@Override
	public void handleCallBack(Message msg) {
		BaseModel baseModel = null;
		if (msg.obj != null) {
			if (msg.obj instanceof BaseModel) {
				baseModel = (BaseModel) msg.obj;
			}
		}
		// The dialog closes on any callback, whether it succeeded or failed.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.stopProgressDialog();
		}

		switch (msg.what) {
		case 0:// success
			if (baseModel instanceof MessageModel) {
				MessageModel bean = (MessageModel) baseModel;
				mMessageBean=( List<MyMessageInfoBean>) bean.getResult();

				// A null or empty result leaves the badges and texts as they were.
				if (mMessageBean!=null&&mMessageBean.size() > 0) {
					requestdata(mMessageBean);
				}
			}
			break;
		default:
			break;
		}

	}
	/**
	 * Reads entries 0, 1 and 2 as the system, activity and assistant groups, so the list must hold
	 * at least three entries in that order.
	 */
	private void requestdata(List<MyMessageInfoBean> mList) {
		String sysNum = mList.get(0).getUnreadNumDesc();//未读系统条数
		String actNum = mList.get(1).getUnreadNumDesc();//未读活动条数
		String aidNum = mList.get(2).getUnreadNumDesc();//未读手管条数

		String sysOneInfo = mList.get(0).getFirstContent();//最新一条系统消息
		String actOneInfo = mList.get(1).getFirstContent();//最新一条活动消息
		String aidOneInfo =mList.get(2).getFirstContent();//最新条消息
		
		tv_sys_info.setText(sysOneInfo);
		tv_act_info.setText(actOneInfo);
		tv_aid_info.setText(aidOneInfo);
		// Each badge follows the same rule. Null, empty or blank text hides it, a value above 99
		// shows "99", a value below 1 hides it, and any other value is shown as given. E.g. "150"
		// shows "99", "0" hides the badge, and "7" shows "7". The text must be a plain integer for
		// parseInt.
		if (sysNum != null && !sysNum.equals("") && sysNum.trim().length() > 0) {
			tv_sys_num.setVisibility(View.VISIBLE);
			if (Integer.parseInt(sysNum) > 99) {
				tv_sys_num.setText("99");
			} else if (Integer.parseInt(sysNum) < 1) {
				tv_sys_num.setVisibility(View.GONE);
			} else {
				tv_sys_num.setText(sysNum);
			}
		} else {
			tv_sys_num.setVisibility(View.GONE);
		}

		if (actNum != null && !actNum.equals("") && actNum.trim().length() > 0) {
			tv_act_num.setVisibility(View.VISIBLE);
			if (Integer.parseInt(actNum) > 99) {
				tv_act_num.setText("99");
			} else if (Integer.parseInt(actNum) < 1) {
				tv_act_num.setVisibility(View.GONE);
			} else {
				tv_act_num.setText(actNum);
			}
		} else {
			tv_act_num.setVisibility(View.GONE);
		}

		if (aidNum != null && !aidNum.equals("") && aidNum.trim().length() > 0) {
			tv_aide_num.setVisibility(View.VISIBLE);
			if (Integer.parseInt(aidNum) > 99) {
				tv_aide_num.setText("99");
			} else if (Integer.parseInt(aidNum) < 1) {
				tv_aide_num.setVisibility(View.GONE);
			} else {
				tv_aide_num.setText(aidNum);
			}
		} else {
			tv_aide_num.setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View arg0) {
		Intent mIntent = new Intent();
		switch (arg0.getId()) {
		case R.id.mimg_left:
			finish();
			break;
		case R.id.ll_sys_info:
			MobclickAgent.onEvent(this, EventId.ASSISTANT_MY_NEWS_SYSTEM_CLICK);
													//助手——我的消息——系统消息点击量
			mIntent.setClass(getThis(), MyMessageSysActivity.class);
			startActivity(mIntent);
			break;
		case R.id.ll_act_info:
			MobclickAgent.onEvent(this, EventId.ASSISTANT_MY_NEWS_ACTIVITY_CLICK);
													//助手——我的消息——活动消息点击量
			mIntent.setClass(getThis(), MyMessageActActivity.class);
			startActivity(mIntent);
			break;
		case R.id.ll_aide_info:
			MobclickAgent.onEvent(this, EventId.ASSISTANT_MY_NEWS_ASSISTANT_CLICK);
													//助手——我的消息——手管钱包点击量
			mIntent.setClass(getThis(), MyMessageAidActivity.class);
			startActivity(mIntent);
			break;
		default:
			break;
		}
	}
}
