/*
 * Puts a header TextView at index 0 with height 0 and treats every later child as content.
 * onInterceptTouchEvent takes a downward drag only when no content child can scroll further up.
 * onTouchEvent then sizes the header from the drag and, on release, either starts a refresh or
 * collapses the header. mRefreshing blocks new drags until finishRefresh clears it, and
 * setHeaderHeight is the single place that resizes the header and fires the show and hide
 * callbacks.
 */
package com.telvatra.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新容器：内容子 View 都滚到顶部后继续下拉，顶部露出提示头；
 * 拉过阈值松手触发 RefreshListener.onRefresh，finishRefresh() 收起。
 * 提示头开始露出时回调 GsonListener.gsonTopLister，收起后回调 ShowLister.getShowLister。
 */
public class RefreshableView extends LinearLayout {

	public interface RefreshListener {
		void onRefresh(RefreshableView view);
	}

	public interface ShowLister {
		void getShowLister(RefreshableView view);
	}

	public interface GsonListener {
		void gsonTopLister(RefreshableView view);
	}

	private final TextView mHeader;
	private final int mRefreshHeight;
	private final int mTouchSlop;
	private RefreshListener mRefreshListener;
	private ShowLister mShowLister;
	private GsonListener mGsonListener;
	private boolean mRefreshing;
	private float mDownY;
	private float mLastY;

	public RefreshableView(Context context) {
		this(context, null);
	}

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 60 dp in pixels; at density 2 that is 120 px.
		mRefreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeader = new TextView(context);
		mHeader.setGravity(Gravity.CENTER);
		mHeader.setTextColor(0xff999999);
		mHeader.setText("下拉刷新");
		addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	public void setRefreshListener(RefreshListener listener) {
		mRefreshListener = listener;
	}

	public void setShowLister(ShowLister lister) {
		mShowLister = lister;
	}

	public void setGsonListener(GsonListener listener) {
		mGsonListener = listener;
	}

	/** 刷新结束：收起提示头 */
	public void finishRefresh() {
		mRefreshing = false;
		setHeaderHeight(0);
	}

	private void setHeaderHeight(int height) {
		int old = mHeader.getLayoutParams().height;
		if (old == height) {
			return;
		}
		mHeader.getLayoutParams().height = height;
		mHeader.requestLayout();
		// Fires only on the change from collapsed to visible, not on each pixel of growth.
		if (old == 0 && height > 0 && mGsonListener != null) {
			mGsonListener.gsonTopLister(this);
		} else if (height == 0 && mShowLister != null) {
			mShowLister.getShowLister(this);
		}
	}

	private boolean contentAtTop() {
		// Starts at 1 to skip the header; canScrollVertically(-1) is true when a child can still
		// scroll upward, meaning it is not at its top.
		for (int i = 1; i < getChildCount(); i++) {
			if (getChildAt(i).canScrollVertically(-1)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Taking the stream requires a downward move larger than the touch slop, so taps and
			// small moves still reach the content.
			return !mRefreshing && ev.getRawY() - mDownY > mTouchSlop && contentAtTop();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mRefreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Returning true when no child took the DOWN lets the drag arrive here directly.
			mDownY = mLastY = ev.getRawY();
			return true;
		case MotionEvent.ACTION_MOVE:
			mLastY = ev.getRawY();
			// The header grows at half the finger's travel: a 300 px pull gives 150 px, which is
			// past a 120 px threshold.
			int height = (int) Math.max(0, (mLastY - mDownY) / 2);
			mHeader.setText(height >= mRefreshHeight ? "松开刷新" : "下拉刷新");
			setHeaderHeight(height);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The decision uses the header height at release, so pulling back below the threshold
			// before lifting cancels the refresh.
			if (mHeader.getLayoutParams().height >= mRefreshHeight) {
				mRefreshing = true;
				mHeader.setText("正在刷新...");
				// The header is held at the threshold height while refreshing.
				setHeaderHeight(mRefreshHeight);
				if (mRefreshListener != null) {
					mRefreshListener.onRefresh(this);
				}
			} else {
				setHeaderHeight(0);
			}
			return true;
		}
		return false;
	}
}
