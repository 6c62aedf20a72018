/*
 * Each showPullDownMenu call builds a new popup with one centred TextView per item and shows it
 * under the anchor; the private constructor makes that method the only way to create one. A click
 * copies the item text into target and closes the popup; nothing else is reported back.
 */
package com.telvatra.app.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉单选菜单：在 anchor 下方列出 items，点中一项写入 target 并收起。
 */
public class PopWinShare extends PopupWindow {

	private PopWinShare(Activity activity, final TextView target, View anchor, List<String> items) {
		// The popup matches the anchor's width once the anchor has been laid out; a width of 0
		// means no layout yet, so the menu wraps its content instead.
		super(new LinearLayout(activity), anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		LinearLayout menu = (LinearLayout) getContentView();
		menu.setOrientation(LinearLayout.VERTICAL);
		// 10 dp converted to pixels.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics());
		for (final String item : items) {
			TextView tv = new TextView(activity);
			tv.setText(item);
			tv.setTextSize(14);
			tv.setTextColor(0xff333333);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(padding, padding, padding, padding);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the text is written, so the caller cannot tell apart items that share
					// the same text.
					target.setText(item);
					dismiss();
				}
			});
			menu.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		setBackgroundDrawable(new ColorDrawable(0xffffffff));
		setOutsideTouchable(true);
	}

	public static void showPullDownMenu(Activity activity, TextView target, View anchor, List<String> items) {
		new PopWinShare(activity, target, anchor, items).showAsDropDown(anchor);
	}
}
