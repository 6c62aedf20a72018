/*
 * Shows a modal prompt with a hint text and two buttons, four fifths of the screen wide, that the
 * back key cannot close. Confirming dismisses the prompt and finishes the host Activity when the
 * context is one; cancelling only dismisses it. startProgressDialog must run before setCancelable.
 */
package com.telvatra.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvatra.app.R;

public class GetPermissionDialog implements View.OnClickListener {

	private Button btnSure;
	private Button btnCancel;
	private Dialog progressDialog;
	private Handler mhandler;
	private TextView txtHintInfo;
	
	private Context mContext;

	public GetPermissionDialog(Context context) {
		mContext = context;
	}

	/**
	 * Builds a new Dialog and view on every call and overwrites the previous reference. For
	 * example, a screen 1080 pixels wide gives 1080 * 4 / 5 = 864 pixels of width.
	 */
	public void startProgressDialog(Handler handler, String hintInfo) {
		progressDialog = new Dialog(mContext,R.style.loading_dialog);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_getpermission, null);
		mhandler = handler;
		btnSure = (Button) view.findViewById(R.id.dialog_bt_sure);
		btnCancel = (Button) view.findViewById(R.id.dialog_bt_cancel);
		txtHintInfo = (TextView) view.findViewById(R.id.tv_permission);
		txtHintInfo.setText(hintInfo);
		setListen();
		// 设置dialog宽度为屏幕的4/5
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		int weight = dm.widthPixels * 4 / 5;
		int height = dm.heightPixels * 1 / 3;
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(weight,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		progressDialog.setContentView(view, p);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	private void setListen() {
		btnSure.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	/**
	 * Does nothing when no dialog is held, so repeated calls have no effect.
	 */
	public void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
			mhandler = null;
		}
	}

	/**
	 * Checks only the held reference, so the result is true from start until stopProgressDialog
	 * runs.
	 */
	public boolean isShowing() {
		return progressDialog != null;
	}

	/**
	 * Throws NullPointerException if called before startProgressDialog or after
	 * stopProgressDialog.
	 */
	public void setCancelable(boolean able){
		progressDialog.setCancelable(able);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_bt_sure:
			// The dialog is dismissed before finish so its window is not left attached to a
			// closing Activity.
			stopProgressDialog();
			if(mContext instanceof Activity){
				((Activity)mContext).finish();
			}
			break;
		case R.id.dialog_bt_cancel:
			Message msg = Message.obtain();
			msg.what = 1314;
			stopProgressDialog();
			
			break;
		}
	}
}
