package com.vallenix.core.refreshrecyclerview;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新的初始化。
 */
public class RefreshLayoutUtils {

	/** 在 onCreate 中调用：下拉时回调 listener.onRefresh() */
	public static void initOnCreate(SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
		refreshLayout.setOnRefreshListener(listener);
	}
}
