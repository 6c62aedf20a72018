/*
 * Asks the user to confirm an upload in a modal dialog four fifths of the screen wide. Confirming
 * posts message 101 to the Handler passed to startProgressDialog and then closes the dialog.
 * Cancelling closes it and finishes the host Activity when the context is one. Each
 * startProgressDialog call builds a new dialog, and stopProgressDialog drops both the dialog and
 * the handler.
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

import com.telvatra.app.R;

public class IsUploadDialog implements View.OnClickListener {

	private Button btnSure;
	private Button btnCancel;
	private Dialog progressDialog;
	private Handler mhandler;
	private TextView txtHintInfo;
	private Context mContext;

	public IsUploadDialog(Context context) {
		mContext = context;
	}

	/**
	 * handler must be non-null whenever the confirm button can be pressed, because onClick sends
	 * to it directly.
	 */
	public void startProgressDialog(Handler handler, String hintInfo) {
		progressDialog = new Dialog(mContext,R.style.loading_dialog);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.is_upload_dialog, null);
		mhandler = handler;
		btnSure = (Button) view.findViewById(R.id.dialog_bt_sure);
		btnCancel = (Button) view.findViewById(R.id.dialog_bt_cancel);
		txtHintInfo = (TextView) view.findViewById(R.id.dialog_tv_hintinfo);
		// A null or empty hintInfo keeps the text defined in the layout.
		if (!TextUtils.isEmpty(hintInfo)) {
			txtHintInfo.setText(hintInfo);
		}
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
		// The back key and outside taps cannot close it, so the two buttons are the only exits
		// unless setCancelable(true) is called.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	private void setListen() {
		btnSure.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}
	public void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
			mhandler = null;
		}
	}

	/**
	 * True from startProgressDialog until stopProgressDialog, whatever the window's actual state.
	 */
	public boolean isShowing() {
		return progressDialog != null;
	}
	
	/**
	 * Throws NullPointerException unless a dialog is currently held.
	 */
	public void setCancelable(boolean able){
		progressDialog.setCancelable(able);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 确认: 通知handler (what=101)
		case R.id.dialog_bt_sure:
			Message msg = new Message();
			msg.what=101;
			// Must be sent before stopProgressDialog, because that call sets mhandler to null.
			mhandler.sendMessage(msg);
			stopProgressDialog();
			break;
		// 取消: 关闭对话框并结束当前Activity
		case R.id.dialog_bt_cancel:
			stopProgressDialog();
			if(mContext instanceof Activity){
				((Activity)mContext).finish();
			}
			break;
		}
	}
}
