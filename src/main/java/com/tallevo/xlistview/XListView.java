/*
 * onTouchEvent tracks the finger's vertical movement and grows a header TextView that starts at
 * zero height. On release the header either locks at the refresh height and calls onRefresh, or
 * collapses. mPullRefreshing and mPullLoading act as shared guards: while refreshing, neither a
 * pull nor a load-more starts, and while loading, a release does not start a refresh. Load-more is
 * started from the footer click and from the view's own scroll listener, and the caller's
 * stopRefresh and stopLoadMore clear the flags.
 */
package com.tallevo.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的 ListView。列表头（位置 0）是下拉提示，拉过阈值松手回调 onRefresh；
 * setPullLoadEnable(true) 后显示列表尾"加载更多"，点击它或滑到底部停下时回调 onLoadMore。
 * 数据回来后调用 stopRefresh / stopLoadMore 复位。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private TextView mHeaderView;
	private TextView mFooterView;
	private IXListViewListener mListViewListener;
	private int mRefreshHeight;
	private boolean mPullRefreshing;
	private boolean mPullLoading;
	private boolean mEnablePullLoad;
	/**
	 * -1 means no last position is recorded. It is reset on release so that the next gesture
	 * measures from its own first event.
	 */
	private float mLastY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// 60 dp is the height the header must exceed to trigger a refresh, and also the height it
		// holds while refreshing.
		mRefreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

		LinearLayout header = new LinearLayout(context);
		mHeaderView = new TextView(context);
		mHeaderView.setGravity(Gravity.CENTER);
		mHeaderView.setTextColor(0xff999999);
		mHeaderView.setText("下拉刷新");
		// The height starts at 0, so the header is invisible until pulled. setHeaderHeight changes
		// this same LayoutParams object.
		header.addView(mHeaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);

		LinearLayout footer = new LinearLayout(context);
		mFooterView = new TextView(context);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.setTextColor(0xff999999);
		mFooterView.setPadding(0, padding, 0, padding);
		mFooterView.setText("加载更多");
		mFooterView.setVisibility(View.GONE);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(mFooterView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addFooterView(footer, null, false);

		// Registers the view as its own scroll listener through super, so the bottom-reached check
		// in onScrollStateChanged runs.
		super.setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	/** 打开或关闭上拉加载（列表尾"加载更多"） */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// Clearing the loading flag lets a newly enabled footer start loading even if an earlier
		// load never called stopLoadMore.
		mPullLoading = false;
		mFooterView.setText("加载更多");
		mFooterView.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		mPullRefreshing = false;
		mHeaderView.setText("下拉刷新");
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		mPullLoading = false;
		mFooterView.setText("加载更多");
	}

	private void startLoadMore() {
		if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
			return;
		}
		mPullLoading = true;
		mFooterView.setText("正在加载...");
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private int getHeaderHeight() {
		return mHeaderView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		// Negative heights are clamped to 0, so moving up while the header is open closes it
		// without going below zero.
		mHeaderView.getLayoutParams().height = Math.max(height, 0);
		mHeaderView.requestLayout();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header grows only when the list is at its top and is either already open or the
			// finger moves down. Once it is open, upward moves shrink it.
			if (!mPullRefreshing && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
				// Dividing by 1.8 damps the drag: a 108 px drag grows the header by 60 px.
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / 1.8f));
				mHeaderView.setText(getHeaderHeight() > mRefreshHeight ? "松开刷新" : "下拉刷新");
				// Keeps the header at the top while it resizes. Returning true stops the list from
				// also scrolling with this move.
				setSelection(0);
				return true;
			}
			break;
		default:
			// Release, cancel and any other action end the gesture.
			mLastY = -1;
			if (!mPullRefreshing && getHeaderHeight() > 0) {
				// Only a pull past the threshold with no load-more running starts a refresh. A
				// shorter pull just collapses the header.
				if (getHeaderHeight() > mRefreshHeight && !mPullLoading) {
					mPullRefreshing = true;
					mHeaderView.setText("正在刷新...");
					setHeaderHeight(mRefreshHeight);
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer, so this fires once the last row is visible and
		// scrolling has stopped. startLoadMore still skips the call when loading is disabled or
		// busy.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
