/*
 * Shows the invite-reward summary for the signed-in member. onCreate binds the views and wires the
 * clicks. When UserInfo.memberId is set, it also posts a request whose reply comes back through
 * handleCallBack on the shared handler. A reply with a share count other than "0" is kept in
 * detailModel and rendered by initData. A failure, an empty member id or a count of "0" shows the
 * no-coupon text instead. Clicks open the reward list, the detail dialog or the share-channel
 * dialog, and the share-channel dialog reads detailModel as last stored.
 */
package com.telvatra.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.UserInfo;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.model.ShareDetailModel;
import com.telvatra.app.view.LoadingDataDialog;
import com.telvatra.app.view.ShareChannelDialog;
import com.telvatra.app.view.ShareDetailDialog;

//邀请有奖
public class ShareActivity extends BaseActivity implements OnClickListener
{
	private TextView share_tv_num, share_tv_money, share_tv_leji, share_tv_immediately_share,
					share_tv_immediately_invite, share_tv_coupondetail,Share_tv_text;
	
	private TextView title_textview, none_coupon_text;
	private ImageView mimg_left;
	
	/**
	 * Set only by a successful reply in handleCallBack and null until then; it is handed as it
	 * stands to the share-channel dialogs.
	 */
	private ShareDetailModel detailModel;
	
	private LoadingDataDialog loadingDataDialog;
	
	private View share_vw_line;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// 注意：这一句一定要在设置视图之前调用，否则会报运行时错误。
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shareto_receive_coupon);
		
		initView();
		initLister();
		// sendRequest runs after initView because its no-member branch writes to none_coupon_text,
		// which must already be bound.
		sendRequest();
	}
	

	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
	public void initView()
	{
		title_textview = (TextView) findViewById(R.id.mtxt_title);
		title_textview.setText("邀请有奖");
		
		mimg_left = (ImageView) findViewById(R.id.mimg_left);
		
		share_tv_num = (TextView) findViewById(R.id.share_tv_num);
		share_tv_money = (TextView) findViewById(R.id.share_tv_money);
		
		Share_tv_text = (TextView) findViewById(R.id.Share_tv_text);
		share_tv_leji = (TextView) findViewById(R.id.share_tv_leji);
		
		none_coupon_text = (TextView) findViewById(R.id.Share_tv_none_coupon);
		
		share_tv_coupondetail = (TextView) findViewById(R.id.share_tv_coupondetail);
		share_tv_immediately_invite = (TextView) findViewById(R.id.share_tv_immediately_invite);
		share_tv_immediately_share = (TextView) findViewById(R.id.share_tv_immediately_share);
		
		share_vw_line = (View) findViewById(R.id.share_vw_line);
		
	}
	
	/**
	 * Called only from handleCallBack after detailModel has been stored and its share number
	 * checked against "0". The count is set inside the sentence, and the money text is shown
	 * exactly as the model returns it.
	 */
	public void initData()
	{
		// The cast expects the line view's parent to be a LinearLayout; any other parent type
		// makes this throw ClassCastException.
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) share_vw_line.getLayoutParams();// 取控件当前的布局参数
		linearParams.width = 410;// 控件的宽强制设成410
		
		share_vw_line.setLayoutParams(linearParams);
		share_tv_immediately_share.setText("立即分享, 拿更多优惠>");
		Share_tv_text.setVisibility(View.VISIBLE);
		share_tv_leji.setVisibility(View.VISIBLE);
		String totalMoney = detailModel.getTotalMoney();
		String shareNumber = detailModel.getShareNumber();
		share_tv_num.setText("您已经成功邀请" + shareNumber + "位好友注册");
		share_tv_money.setText(totalMoney);
		
	}
	
	private void initLister()
	{
		share_tv_num.setOnClickListener(this);
		mimg_left.setOnClickListener(this);
		share_tv_coupondetail.setOnClickListener(this);
		share_tv_immediately_invite.setOnClickListener(this);
		share_tv_immediately_share.setOnClickListener(this);
		share_tv_money.setOnClickListener(this);
	}
	
	/*
	 * 查询数据
	 */
	private void sendRequest()
	{
		// A fresh dialog is made for each request, and handleCallBack stops whichever one this
		// field holds.
		loadingDataDialog = new LoadingDataDialog();
		JsonObject jsonObject = new JsonObject();
		// Without a member id no request is sent and no dialog is shown, so the page only shows
		// the no-coupon text.
		if (!TextUtils.isEmpty(UserInfo.memberId))
		{
			jsonObject.addProperty("memberId", UserInfo.memberId);
			
			ShareDetailModel shareDetailsModel = new ShareDetailModel(URLConstant.SHARE_REWARD_MONEY,jsonObject);
			HttpDataRequest.request(shareDetailsModel, handler);
			loadingDataDialog.startProgressDialog(this);
		}else {
			none_coupon_text.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.share_tv_coupondetail:
				ShareDetailDialog detailDialog = new ShareDetailDialog(this);
				detailDialog.startProgressDialog(handler,"");
				break;
			case R.id.share_tv_immediately_invite:
				ShareChannelDialog dialog = new ShareChannelDialog();
				dialog.createDialog(this, 0, detailModel);
				break;
			// The invite count and the money amount both lead to the same reward list screen.
			case R.id.share_tv_num:
				Intent intent = new Intent(this, ShareRewardListActivity.class);
				startActivity(intent);
				break;
			case R.id.share_tv_money:
				Intent intent_money = new Intent(this, ShareRewardListActivity.class);
				startActivity(intent_money);
			
			break;
			case R.id.share_tv_immediately_share:
				ShareChannelDialog Sharedialog = new ShareChannelDialog();
				Sharedialog.createDialog(this, 0, detailModel);
				break;
			case R.id.mimg_left:
				this.finish();
				break;
			default:
				break;
		}
	}
	
	@Override
	public void handleCallBack(Message msg)
	{
		BaseModel baseModel = null;
		if (msg.obj != null && msg.obj instanceof BaseModel)
		{
			baseModel = (BaseModel) msg.obj;
		}
		
		// The dialog is closed before any branch runs, so failed and empty replies also clear the
		// spinner.
		if (loadingDataDialog != null && loadingDataDialog.isShowing())
		{
			loadingDataDialog.stopProgressDialog();
		}
		
		switch (msg.what)
		{
			// A what of -1 is handled as a failed request and shows the no-coupon text.
			case -1:
				none_coupon_text.setVisibility(View.VISIBLE);
				break;
			case 0:
				if (baseModel != null && baseModel instanceof ShareDetailModel)
				{
					detailModel = (ShareDetailModel) baseModel;
					// A share number of "0" counts as no invitations: the model is still kept in
					// detailModel, but the summary views are not filled.
					if (detailModel == null || detailModel.getShareNumber().equals("0"))
					{
						none_coupon_text.setVisibility(View.VISIBLE);
						break;
					}
					Log.i("TAG", "==========" + detailModel.toString());
					initData();
				}
				break;
			default:
				break;
		}
	}
	
}
