/*
 * Shows recent search strings as rows, each bound to the item_history_search text view. changeData
 * replaces the whole array and refreshes the list.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvatra.app.R;

/**
 * 首页搜索 最近搜索记录列表
 */
public class HistorySearchAdapter extends BaseAdapter {
	private Context mContext;
	private String[] mData;

	public HistorySearchAdapter(Context context) {
		this.mContext = context;
	}

	public void changeData(String[] data) {
		this.mData = data;
		// Makes the attached list read getCount again and rebind its rows with the new array.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Before any data arrives, or after changeData(null), the list is empty, so getView is
		// never reached with a null array.
		return mData == null ? 0 : mData.length;
	}

	@Override
	public Object getItem(int position) {
		return mData[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_history_search, parent, false);
			holder.tv_history = (TextView) convertView.findViewById(R.id.tv_history_search);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_history.setText(mData[position]);
		return convertView;
	}

	class ViewHolder {
		TextView tv_history;
	}
}
