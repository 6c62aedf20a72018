/*
 * Keeps one Dialog between start and stop. The first startProgressDialog builds it with that
 * call's Context, and later calls only show it again. stopProgressDialog dismisses it and drops
 * the reference, so the next start builds a fresh dialog with the new Context. The content, built
 * in code, is a rounded dark box with a spinner and a label.
 */
package com.telvatra.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：startProgressDialog 显示（已在显示时不再新建），stopProgressDialog 关闭。
 */
public class LoadingDataDialog {

	private Dialog progressDialog;

	public void startProgressDialog(Context context) {
		if (progressDialog == null) {
			progressDialog = new Dialog(context);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setContentView(createContentView(context));
			// A transparent window background leaves only the rounded box visible.
			progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// Touches outside the box do not close it.
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.show();
	}

	private LinearLayout createContentView(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// Sizes are in dp scaled by density; at density 2 the padding is 40 px and the label's top
		// gap is 20 px.
		int padding = (int) (20 * density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(padding, padding, padding, padding);
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xCC000000);
		background.setCornerRadius(8 * density);
		layout.setBackground(background);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText("加载中...");
		text.setTextColor(Color.WHITE);
		text.setPadding(0, padding / 2, 0, 0);
		layout.addView(text);
		return layout;
	}

	public void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public boolean isShowing() {
		// False both before the first start and after stop.
		return progressDialog != null && progressDialog.isShowing();
	}
}
