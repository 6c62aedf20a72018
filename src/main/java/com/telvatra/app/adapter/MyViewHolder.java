/*
 * Caches a row's child views by id so each lookup walks the view tree only once per row view. The
 * constructor sets the holder as the row's tag, where MyBaseAdapter finds it on recycle.
 */
package com.telvatra.app.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * MyBaseAdapter 的通用ViewHolder：按id查找并缓存条目里的控件
 */
public class MyViewHolder {
	private SparseArray<View> mViews = new SparseArray<View>();
	private View mConvertView;

	public MyViewHolder(View convertView) {
		this.mConvertView = convertView;
		convertView.setTag(this);
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		// The cast is unchecked: asking for the wrong view type fails with ClassCastException
		// where the result is assigned.
		return (T) view;
	}
}
