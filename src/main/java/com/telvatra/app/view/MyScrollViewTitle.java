/*
 * Forwards every scroll-position change to one optional listener, passing this view and the new
 * and old offsets, after ScrollView has updated its own state.
 */
package com.telvatra.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的 ScrollView（首页用它调整标题栏透明度）。
 */
public class MyScrollViewTitle extends ScrollView {

	public interface OnScrollChangedListener {
		void onScrollChanged(MyScrollViewTitle who, int x, int y, int oldx, int oldy);
	}

	private OnScrollChangedListener mOnScrollChangedListener;

	public MyScrollViewTitle(Context context) {
		super(context);
	}

	public MyScrollViewTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollViewTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Only one listener is kept; a new one replaces the old, and null stops the callbacks.
	 */
	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		mOnScrollChangedListener = listener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (mOnScrollChangedListener != null) {
			mOnScrollChangedListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
