/*
 * Builds a vertical menu with one TextView per entry, pairing NAMES[i] with TYPES[i], so the two
 * arrays must keep the same length and order. Each click closes the popup before posting the
 * message to the handler.
 */
package com.telvatra.app.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 收支明细的类型筛选：点中一项后向 handler 发送 what=101，obj 为该类型的 operateType（""=全部）。
 * operateType 是流水的操作类型，与每条流水的 operateType/operateTypeStr 同一套：1 充值、2 消费、3 充值赠送。
 */
public class PopIncomeAndExpenses extends PopupWindow {

	private static final String[] NAMES = {"全部", "充值", "消费", "充值赠送"};
	/**
	 * "" stands for all types; the other codes match the operateType values in the class comment.
	 */
	private static final String[] TYPES = {"", "1", "2", "3"};

	public PopIncomeAndExpenses(Context context, final Handler handler) {
		// The last argument makes the popup focusable, so it receives key input such as back while
		// open.
		super(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		LinearLayout menu = (LinearLayout) getContentView();
		menu.setOrientation(LinearLayout.VERTICAL);
		// 12 dp converted to pixels for the current screen.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
		for (int i = 0; i < NAMES.length; i++) {
			final String type = TYPES[i];
			TextView tv = new TextView(context);
			tv.setText(NAMES[i]);
			tv.setTextSize(15);
			tv.setTextColor(0xff333333);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(padding, padding, padding, padding);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					handler.sendMessage(handler.obtainMessage(101, type));
				}
			});
			menu.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		setBackgroundDrawable(new ColorDrawable(0xffffffff));
		// With a background set and outside touches enabled, a tap outside the menu closes it.
		setOutsideTouchable(true);
	}

	public void showPopupWindow(View anchor) {
		// Toggles: a call while the menu is open closes it instead of showing it again.
		if (isShowing()) {
			dismiss();
		} else {
			showAsDropDown(anchor);
		}
	}
}
