/*
 * Base for list adapters that use one layout per row. getView inflates mLayoutResId only when no
 * recycled view is offered and wraps it in a MyViewHolder. It then hands the holder and position
 * to the subclass's setData, which looks up child views with holder.findView.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器：每行用同一个布局，子类在 setData 里填充数据
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
	protected List<T> mList;
	protected Context mContext;
	private int mLayoutResId;

	public MyBaseAdapter(List<T> list, Context context, int layoutResId) {
		this.mList = list;
		this.mContext = context;
		this.mLayoutResId = layoutResId;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
			// The MyViewHolder constructor stores itself as the view's tag, which the getTag
			// branch below relies on.
			holder = new MyViewHolder(convertView);
		} else {
			holder = (MyViewHolder) convertView.getTag();
		}
		// Runs for new and recycled rows alike, so setData must set every view it uses or values
		// from an earlier row remain.
		setData(holder, position);
		return convertView;
	}

	public abstract void setData(MyViewHolder holder, int position);
}
