/*
 * Shows a fixed array of option labels in a grid and highlights the cells whose 1-based position
 * appears in a selection array passed to chageData. Each getView call reuses or inflates the cell,
 * sets its label and applies the normal style before any highlight. A SparseBooleanArray with one
 * flag per index is filled at construction and by configCheckMap.
 */
package com.telvatra.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvatra.app.R;

public class OptionalGridViewAdapter extends BaseAdapter {
	
	SparseBooleanArray isCheckMap = new SparseBooleanArray();
	private String[] data;
	private Context mContext;
	private String[] showHighLightData;
	private LayoutInflater mInflater;

	public OptionalGridViewAdapter(String[] data, Context mContext) {
		this.data = data;
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		// data must be assigned before this call, since configCheckMap loops over data.length.
		configCheckMap(false);
	}
	
	/**
	 * 设置是否显示已经选定维增加特殊处理的集合
	 */
	public void configCheckMap(boolean flag) {
		// Sets the same flag for every index from 0 to data.length - 1, overwriting earlier
		// values.
		for (int i = 0; i < data.length; i++) {
			isCheckMap.put(i, flag);
		}
	}
	
	/**
	 * 更新高亮数据并刷新
	 */
	public void chageData(String[] showHighLightData) {
		// Stores the array reference and redraws; null or an empty array shows every cell
		// unhighlighted.
		this.showHighLightData = showHighLightData;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.optional_gridview_item,
					null);
		}
		TextView txtPtss = (TextView) convertView
				.findViewById(R.id.tv_ptss_item);
		txtPtss.setText(data[position]);
		// The normal style is applied first because the cell may be recycled from a highlighted
		// one.
		if (showHighLightData != null && showHighLightData.length > 0) {
			txtPtss.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_choose_codition_nomal));
			txtPtss.setTextColor(mContext.getResources().getColor(R.color.text_color));
			for (int i = 0; i < showHighLightData.length; i++) {
				// Entries are compared as text with the 1-based position, e.g. {"2","5"}
				// highlights positions 1 and 4.
				boolean matched = showHighLightData[i].equals(""+(position+1));
				if (matched) {
					txtPtss.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.white_orange_circle));
					txtPtss.setTextColor(mContext.getResources().getColor(R.color.zall_orange));

				}
			}
		} else {
			txtPtss.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_choose_codition_nomal));
			txtPtss.setTextColor(mContext.getResources().getColor(R.color.text_color));
		}

		return convertView;
	}

}
