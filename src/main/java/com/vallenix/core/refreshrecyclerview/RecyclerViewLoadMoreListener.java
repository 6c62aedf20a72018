package com.vallenix.core.refreshrecyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 列表向上滑到最后一项时回调 onLoadMore；列表不足一页（少于 pageSize 项）时不回调。
 * 是否正在加载、还能否加载由回调方（适配器的 canLoadMore）判断。
 */
public class RecyclerViewLoadMoreListener extends RecyclerView.OnScrollListener {

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private final LinearLayoutManager layoutManager;
	private final OnLoadMoreListener listener;
	private final int pageSize;

	public RecyclerViewLoadMoreListener(LinearLayoutManager layoutManager, OnLoadMoreListener listener, int pageSize) {
		this.layoutManager = layoutManager;
		this.listener = listener;
		this.pageSize = pageSize;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		if (dy <= 0 || listener == null) {
			return;
		}
		int itemCount = layoutManager.getItemCount();
		if (itemCount >= pageSize && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
			listener.onLoadMore();
		}
	}
}
