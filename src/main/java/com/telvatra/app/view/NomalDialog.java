/*
 * Shows a cancelable message dialog with one text and a close area, using the loading_dialog
 * style. Tapping the close area dismisses it through stopProgressDialog. It holds no handler and
 * never finishes the Activity.
 */
package com.telvatra.app.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvatra.app.R;

public class NomalDialog implements View.OnClickListener {

	private RelativeLayout rlClose;
	private Dialog progressDialog;
	private TextView txtHintInfo;
	
	private Context mContext;

	public NomalDialog(Context context) {
		mContext = context;
	}

	public void startProgressDialog(String hintInfo) {
		progressDialog = new Dialog(mContext,R.style.loading_dialog);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_nomal, null);
		rlClose = (RelativeLayout)view.findViewById(R.id.dialog_nomal_rl_close);
		txtHintInfo = (TextView) view.findViewById(R.id.dialog_nomal_tv);
		txtHintInfo.setText(hintInfo);
		setListen();
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels * 4 / 5;
		// The content fills the dialog window's width and wraps its height, so the window style
		// decides the final width.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		progressDialog.setContentView(view, p);
		// The back key and outside taps can close it, but that path skips stopProgressDialog, so
		// progressDialog stays set and isShowing keeps returning true.
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	private void setListen() {
		rlClose.setOnClickListener(this);
	}
	/**
	 * Clearing the reference makes isShowing return false, and the next start builds a fresh
	 * dialog.
	 */
	public void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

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
		case R.id.dialog_nomal_rl_close:
			stopProgressDialog();
			break;
		}
	}
}
