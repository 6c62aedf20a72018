/*
 * Shows a modal confirm dialog with hint text supplied by the caller. A confirmed delete is
 * reported to the Handler passed at start. The caller sets sendMeg before the user confirms;
 * confirming sends message 101 carrying it, then dismisses the dialog.
 */
package com.telvatra.app.view;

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

public class DeleteDialog implements View.OnClickListener {

	private Context mContext;
	private Handler mhandler;
	private Dialog progressDialog;
	private Button btnSure,btnCancel;
	private TextView txtHintInfo;
	private String sendMeg;
	
	public String getSendMeg() {
		return sendMeg;
	}

	public void setSendMeg(String sendMeg) {
		this.sendMeg = sendMeg;
	}

	public DeleteDialog(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Each call makes a new Dialog, sets the hint, and fixes the width to four fifths of the
	 * screen width. For example, a 1080-pixel-wide display gives 864 pixels. The height wraps the
	 * content, and back presses do not close the dialog.
	 */
	public void startProgressDialog(Handler handler,String hintText) {
		progressDialog = new Dialog(mContext,R.style.loading_dialog);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_delete_dialog, null);
		this.mhandler = handler;
		btnSure = (Button) view.findViewById(R.id.frienddriverl_delete_dialog_bt_sure);
		btnCancel = (Button)view.findViewById(R.id.frienddriverl_delete_dialog_bt_cancel);
		txtHintInfo = (TextView)view.findViewById(R.id.frienddriverl_delete_dialog_tv_hintinfo);
		txtHintInfo.setText(hintText);
		setListen();
		// 设置窗口大小
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		int weight = (dm.widthPixels)*4/5;
		int height = (dm.heightPixels)*1/3;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(weight,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		progressDialog.setContentView(view,layoutParams);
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
	 * Returns true between start and stop, tracking the field rather than the Dialog's visibility.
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
		case R.id.frienddriverl_delete_dialog_bt_sure: //删除
			// obj is null if setSendMeg was never called. The message must be sent before
			// stopProgressDialog, because that method clears mhandler.
			Message msg = Message.obtain();
			msg.what = 101;
			msg.obj = sendMeg;
			mhandler.sendMessage(msg);
			stopProgressDialog();
			break;
		case R.id.frienddriverl_delete_dialog_bt_cancel: //取消
			stopProgressDialog();
			break;
		default:
			break;
		}
	}

}
