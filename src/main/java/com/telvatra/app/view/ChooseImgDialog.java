/*
 * Bottom sheet offering two choices that are reported to the caller's Handler as message 100 for
 * choise_carmar or 101 for choise_phone, after which it dismisses itself; cancel only dismisses.
 * createDialog builds, shows and returns the dialog, showing it only when the Activity is not
 * finishing. stopProgressDialog clears both the dialog and the handler, so a new createDialog call
 * is needed before the next use.
 */
package com.telvatra.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvatra.app.R;

public class ChooseImgDialog implements View.OnClickListener {
	private Context context;
	private TextView txtCarmar, txtPhone, txtCannel;
	private Handler mHandler;
	private Dialog customDialog;
	/**
	 * Window x offset and width deducted from the screen; it stays 0 here, so the sheet starts at
	 * the left edge and spans the full width.
	 */
	private int outsideMenuWidth = 0;

	public Dialog createDialog(Context context, Handler mHandler) {
		this.context = context;
		this.mHandler = mHandler;
		LinearLayout dialogView = (LinearLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dialog_chooseimg, null);
		initView(dialogView);
		customDialog = new Dialog(context, R.style.add_dialog);
		Window window = customDialog.getWindow();
		WindowManager.LayoutParams localLayoutParams = window.getAttributes();
		localLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
		localLayoutParams.x = outsideMenuWidth;
		localLayoutParams.y = 0;

		// This cast has no instanceof check, so createDialog needs an Activity context.
		int screenWidth = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		dialogView.setMinimumWidth(screenWidth - outsideMenuWidth);
		dialogView.setMinimumHeight(10);
		// Pushes the gravity and offsets set on the window's attribute object.
		customDialog.onWindowAttributesChanged(localLayoutParams);
		customDialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		customDialog.setCancelable(true);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.setContentView(dialogView);
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (!activity.isFinishing()) {
				customDialog.show();
			}
		}

		return customDialog;

	}

	public void stopProgressDialog() {
		if (customDialog != null) {
			customDialog.dismiss();
			customDialog = null;
			mHandler = null;
		}
	}

	private void initView(View view) {
		txtCarmar = (TextView) view.findViewById(R.id.choise_carmar);
		txtPhone = (TextView) view.findViewById(R.id.choise_phone);
		txtCannel = (TextView) view.findViewById(R.id.tv_cannel);
		txtCarmar.setOnClickListener(this);
		txtPhone.setOnClickListener(this);
		txtCannel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// sendMessage must come before stopProgressDialog in each branch, because stopping nulls
		// mHandler.
		Message message = new Message();
		switch (v.getId()) {
		case R.id.choise_phone:
			message.what = 101;
			mHandler.sendMessage(message);
			stopProgressDialog();
			break;
		case R.id.choise_carmar:
			message.what = 100;
			mHandler.sendMessage(message);
			stopProgressDialog();
			break;
		case R.id.tv_cannel:
			stopProgressDialog();
			break;
		}
	}
}
