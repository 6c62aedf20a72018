/*
 * Shows a modal top-up result dialog with the amounts and three actions: continue, close, or
 * return to ordering. startProgressDialog builds a fresh Dialog and binds the views, so the money
 * setters and setCancelable work only after it has run. stopProgressDialog discards the dialog.
 * Returning to ordering posts two EventBus events and finishes the host Activity.
 */
package com.telvatra.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvatra.app.R;
import com.telvatra.app.bean.EventBusBean;

import de.greenrobot.event.EventBus;

public class CreditlDialog implements View.OnClickListener {

	private Context mContext;
	private Handler mhandler;
	private Dialog progressDialog;
	private Button btnGotoCz, btnCancel;
	private RelativeLayout rlcrediClose;
	private TextView tvCreditText01,tvCreditText02;
	
	public CreditlDialog(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Each call builds a new Dialog and rebinds the views. setCancelable(false) means only the
	 * three clickable views close it, not back presses or outside taps. The content takes the full
	 * width and wraps its height.
	 */
	public void startProgressDialog(Handler handler, String sendMsg) {
		progressDialog = new Dialog(mContext, R.style.loading_dialog);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_credit, null);
		this.mhandler = handler;
		btnGotoCz = (Button) view.findViewById(R.id.dialog_credit_goto_cz);
		tvCreditText01 = (TextView) view.findViewById(R.id.dialog_credit_text01);
	    tvCreditText02 = (TextView) view.findViewById(R.id.dialog_credit_text02);
		btnCancel = (Button) view.findViewById(R.id.dialog_credit_bt_goto_order);
		rlcrediClose = (RelativeLayout) view.findViewById(R.id.dialog_credit_rl_close);
		setListen();
		// 设置窗口大小
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		int weight = (dm.widthPixels) * 4 / 5;
		int height = (dm.heightPixels) *1 / 3;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		progressDialog.setContentView(view, layoutParams);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	/**
	 * 设置钱数
	 * @param creditMoney:充值金额
	 * @param presnetMoneyString：赠送金额
	 * @param remainMoney：余额
	 */
	public void setActivtyMoney(String creditMoney,String presnetMoneyString,String remainMoney){
		// Needs startProgressDialog first, since that method binds these TextViews. The amounts
		// are inserted exactly as given, with no formatting.
		tvCreditText01.setText("本次充值金额"+creditMoney+"元，活动赠送"+presnetMoneyString+"元，");
		tvCreditText02.setText("账户余额"+remainMoney+"元。");
	}
	/**
	 * 设置钱数
	 * @param creditMoney:充值金额
	 * @param remainMoney：余额
	 */
	public void setMoney(String creditMoney,String remainMoney){
		tvCreditText01.setText("本次充值金额"+creditMoney+"元，");
		tvCreditText02.setText("账户余额"+remainMoney+"元。");
	}

	private void setListen() {
		btnGotoCz.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		rlcrediClose.setOnClickListener(this);
	}

	/**
	 * Nulls the fields after dismissing, so repeated calls do nothing.
	 */
	public void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
			mhandler = null;
		}
	}

	/**
	 * Returns true from startProgressDialog until stopProgressDialog, tracking the field rather
	 * than whether the Dialog is actually visible.
	 */
	public boolean isShowing() {
		return progressDialog != null;
	}

	public void setCancelable(boolean able) {
		progressDialog.setCancelable(able);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_credit_goto_cz: // 继续充值
			stopProgressDialog();
			break;
		case R.id.dialog_credit_bt_goto_order: // 返回下单
			// Both events go to the default EventBus before the dialog is dismissed. The context
			// is finished only when it is an Activity; otherwise the events are posted and the
			// dialog closes.
			EventBus.getDefault().post(new EventBusBean("again_order"));
			EventBus.getDefault().post(new EventBusBean("event_close_mywallet"));
			stopProgressDialog();
			if(mContext instanceof Activity){
				((Activity)mContext).finish();
			}
			break;
		case R.id.dialog_credit_rl_close: // 关闭
			stopProgressDialog();
			break;
		default:
			break;
		}
	}
}
