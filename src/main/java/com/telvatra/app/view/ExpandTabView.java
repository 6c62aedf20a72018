/*
 * A horizontal bar of equal-width text tabs, each of which opens its paired view in a PopupWindow
 * dropped below the whole bar. At most one popup is open at a time: toggle dismisses the current
 * one first, and the dismiss listener restores the tab colour and clears mSelected. Views
 * implementing ViewBaseAction get show() before the popup appears and hide() when it is dismissed.
 * onPressBack lets the host close the popup on back.
 */
package com.telvatra.app.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 筛选标签栏：每个标签点击后在栏下方弹出对应的筛选 View，再点一次或按返回收起。
 */
public class ExpandTabView extends LinearLayout {

	private static final int COLOR_NORMAL = 0xff333333;
	private static final int COLOR_SELECTED = 0xffff6600;

	/**
	 * Tabs and views match by index; a tab with no view at its index only closes an open popup.
	 */
	private final ArrayList<TextView> mTabs = new ArrayList<TextView>();
	private final ArrayList<View> mViews = new ArrayList<View>();
	private PopupWindow mPopup;
	/**
	 * Index of the tab whose popup is open, or -1.
	 */
	private int mSelected = -1;

	public ExpandTabView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/** texts 与 views 一一对应，按顺序生成标签 */
	public void setValue(ArrayList<String> texts, ArrayList<View> views) {
		removeAllViews();
		mTabs.clear();
		mViews.clear();
		mViews.addAll(views);
		// 12 dp converted to pixels for the tab's top and bottom padding.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		for (int i = 0; i < texts.size(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(texts.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine(true);
			tab.setTextSize(14);
			tab.setTextColor(COLOR_NORMAL);
			tab.setPadding(0, padding, 0, padding);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					toggle(position);
				}
			});
			// Zero width with weight 1 gives every tab an equal share of the bar.
			addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			mTabs.add(tab);
		}
	}

	public void setTitle(String title, int position) {
		if (position >= 0 && position < mTabs.size()) {
			mTabs.get(position).setText(title);
		}
	}

	public String getTitle(int position) {
		if (position >= 0 && position < mTabs.size()) {
			return mTabs.get(position).getText().toString();
		}
		return "";
	}

	/** 收起打开的下拉；有下拉被收起时返回 true */
	public boolean onPressBack() {
		if (mPopup != null && mPopup.isShowing()) {
			mPopup.dismiss();
			return true;
		}
		return false;
	}

	private void toggle(int position) {
		// Worked out before dismissing, because dismissing resets mSelected to -1; tapping the
		// open tab therefore only closes it.
		boolean same = position == mSelected;
		onPressBack();
		if (same || position >= mViews.size()) {
			return;
		}
		final View view = mViews.get(position);
		// The view may still sit in the previous popup's container, and a view with a parent
		// cannot be added again.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		FrameLayout container = new FrameLayout(getContext());
		container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The focusable popup takes the back key and touches outside it.
		mPopup = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopup.setBackgroundDrawable(new ColorDrawable(0xffffffff));
		mPopup.setOutsideTouchable(true);
		mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Each listener holds its own view, so hide reaches the view that was shown.
				if (view instanceof ViewBaseAction) {
					((ViewBaseAction) view).hide();
				}
				// The range check guards against the tab list having been rebuilt while the popup
				// was open.
				if (mSelected >= 0 && mSelected < mTabs.size()) {
					mTabs.get(mSelected).setTextColor(COLOR_NORMAL);
				}
				mSelected = -1;
			}
		});
		// Set only after the old popup's listener has already cleared mSelected, so the new value
		// is not overwritten.
		mSelected = position;
		mTabs.get(position).setTextColor(COLOR_SELECTED);
		if (view instanceof ViewBaseAction) {
			((ViewBaseAction) view).show();
		}
		// Anchored to the bar rather than the tab, so the popup spans the full width below it.
		mPopup.showAsDropDown(this);
	}
}
