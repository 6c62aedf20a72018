/*
 * Fills a grid with the labels of a fixed string array and marks as chosen every cell whose
 * position plus one is listed in the array last given to chageData. getView inflates a cell only
 * when none is recycled, writes the label, applies the normal style and then the chosen style on a
 * match. configCheckMap, called by the constructor with false, writes one boolean per label index
 * into isCheckMap.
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

public class PropertyPtssAdapter extends BaseAdapter {
	
	SparseBooleanArray isCheckMap = new SparseBooleanArray();
	private String[] data;
	private Context mContext;
	private String[] showHighLightData;
	private LayoutInflater mInflater;

	public PropertyPtssAdapter(String[] data, Context mContext) {
		this.data = data;
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		// Runs after data is set because it iterates over data.length.
		configCheckMap(false);
	}
	
	/**
	 * 设置是否显示已经选定维增加特殊处理的集合
	 */
	public void configCheckMap(boolean flag) {
		// Every index from 0 to data.length - 1 receives flag, replacing any earlier value.
		for (int i = 0; i < data.length; i++) {
			isCheckMap.put(i, flag);
		}
	}
	
	/**
	 * 更新高亮数据并刷新
	 */
	public void chageData(String[] showHighLightData) {
		// Keeps the given array and triggers a redraw; passing null or an empty array returns
		// every cell to the normal style.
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
		if (showHighLightData != null && showHighLightData.length > 0) {
			// Reset to the normal style first, so a recycled cell does not keep an earlier
			// highlight.
			txtPtss.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_choose_codition_nomal));
			txtPtss.setTextColor(mContext.getResources().getColor(R.color.text_color));
			for (int i = 0; i < showHighLightData.length; i++) {
				// The position is made 1-based and compared as a string, so position 0 matches
				// "1"; e.g. {"3"} marks only the third cell.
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
