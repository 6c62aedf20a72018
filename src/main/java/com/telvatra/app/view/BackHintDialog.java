/*
 * Shows a confirm/cancel dialog that the back key cannot close, sized to four fifths of the screen
 * width, and logs a Umeng analytics event on either button. The event is chosen by the
 * property-type code given to setRealEstateType. startProgressDialog builds and shows the dialog
 * and stores the handler, and stopProgressDialog dismisses it and clears both, so isShowing turns
 * false. Confirming also finishes the host when the context is an Activity, while cancelling only
 * closes the dialog. With a null or unknown type code, neither button logs an event.
 */
package com.telvatra.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.telvatra.app.EventId;
import com.telvatra.app.R;

public class BackHintDialog implements View.OnClickListener {
	private Context mContext;
	private Handler mhandler;
	private Button btnSure,btnCancel;
	private TextView txtHintInfo;
	private Dialog progressDialog;
	/**
	 * Property-type code matched against "11", "12", "13", "41" and "42" to pick the analytics
	 * event; it stays null until setRealEstateType is called.
	 */
	private String realEstateType;
	public BackHintDialog(Context mContext) {
		super();
		this.mContext = mContext;
	}
	public void startProgressDialog(Handler handler,String hint) {
		// Each call builds a fresh dialog and view and rebinds the two buttons to this instance.
		progressDialog = new Dialog(mContext,R.style.loading_dialog);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_back_hint, null);
		mhandler  = handler;
		btnSure = (Button) view.findViewById(R.id.dialog_bt_sure);
		btnCancel = (Button) view.findViewById(R.id.dialog_bt_cancel);
		txtHintInfo = (TextView) view.findViewById(R.id.dialog_tv_hintinfo);
		setListen();
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		// Integer arithmetic truncates, e.g. a 1080 px wide screen gives 1080*4/5 = 864 px; the
		// content height is left to WRAP_CONTENT.
		int weight =dm.widthPixels*4/5; 
		int height = dm.heightPixels*1/3;
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				weight, LinearLayout.LayoutParams.WRAP_CONTENT);
		progressDialog.setContentView(view, p);
		// The back key cannot dismiss it, so one of the two buttons must be pressed; setCancelable
		// can change this once the dialog exists.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	private void setListen() {
		btnSure.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	/**
	 * Does nothing when no dialog is held, so calls after the first are no-ops; nulling the field
	 * is what makes isShowing return false.
	 */
	public void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
			mhandler =null;
		}
	}

	/**
	 * 是否显示
	 * @return
	 */
	public boolean isShowing() {
		// Reports whether a dialog is held, meaning started and not yet stopped through
		// stopProgressDialog, rather than asking the window.
		if (progressDialog != null) {
			return true;
		}else{
			return false;
		}
		
	}

	/**
	 * Requires startProgressDialog to have run first, because progressDialog is null before that
	 * and after stopProgressDialog.
	 */
	public void setCancelable(boolean able) {
		progressDialog.setCancelable(able);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_bt_sure:
			// The dialog is dismissed first, then the event is logged with the still-held context,
			// and only then does the Activity finish.
			stopProgressDialog();
			chooseUMSureType(realEstateType);
			if (mContext instanceof Activity) {
				((Activity) mContext).finish();
			}
			
			break;
		case R.id.dialog_bt_cancel:
			chooseUMCancelType(realEstateType);
			Message.obtain().what=1314;
			stopProgressDialog();
			break;

		}
	}
	

	
	public String getRealEstateType() {
		return realEstateType;
	}
	public void setRealEstateType(String realEstateType) {
		this.realEstateType = realEstateType;
	}
	/* 
	 *  放弃确定点击
	 *  11 ---租商铺
		12 ----售商铺
		13 ----转商铺 
		41 ----租住宅
		42 ----售住宅
	 */
	private void chooseUMSureType(String realEstateType) {
		// TextUtils.equals accepts a null code; null matches no branch, so nothing is logged.
		if (TextUtils.equals(realEstateType, "11")) {
			// 租商
			MobclickAgent.onEvent(mContext,
					EventId.RENTAL_SHOPS_BACK_SURE_CLICK);
		} else if (TextUtils.equals(realEstateType, "12")) {
			// 售商
			MobclickAgent.onEvent(mContext,
					EventId.SELL_SHOPS_BACK_SURE_CLICK);
		}else if (TextUtils.equals(realEstateType, "13")) {
			// 转商
			MobclickAgent.onEvent(mContext,
					EventId.TRANSFER_SHOPS_BACK_SURE_CLICK);
		} else if (TextUtils.equals(realEstateType, "41")) {
			// 租住宅
			MobclickAgent.onEvent(mContext,
					EventId.RENTAL_HOUSE_BACK_SURE_CLICK);
		} else if (TextUtils.equals(realEstateType, "42")) {
			// 售住宅
			MobclickAgent.onEvent(mContext, EventId.SELL_HOUSE_BACK_SURE_CLICK);
		} 
	}
	/*
	 * 放弃取消点击
	 */
	private void chooseUMCancelType(String realEstateType) {
		if (TextUtils.equals(realEstateType, "11")) {
			// 租商
			MobclickAgent.onEvent(mContext,
					EventId.RENTAL_SHOPS_BACK_CANCEL_CLICK);
		} else if (TextUtils.equals(realEstateType, "12")) {
			// 售商
			MobclickAgent.onEvent(mContext,
					EventId.SELL_SHOPS_BACK_CANCEL_CLICK);
		} else if (TextUtils.equals(realEstateType, "13")) {
			// 转商
			MobclickAgent.onEvent(mContext,
					EventId.TRANSFER_SHOPS_BACK_CANCEL_CLICK);
		} else if (TextUtils.equals(realEstateType, "41")) {
			// 租住宅
			MobclickAgent.onEvent(mContext,
					EventId.RENTAL_HOUSE_BACK_CANCEL_CLICK);
		} else if (TextUtils.equals(realEstateType, "42")) {
			// 售住宅
			MobclickAgent.onEvent(mContext,
					EventId.SELL_HOUSE_BACK_CANCEL_CLICK);
		}
	}

}
