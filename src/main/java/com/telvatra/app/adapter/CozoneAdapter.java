/*
 * Binds a list of CodeBean values to single-line rows and highlights one chosen row. The caller
 * supplies data through the constructor or setmData and the chosen position through setSelectItem.
 * Each setter refreshes the list, and getView then restyles every visible row against selectItem.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvatra.app.R;
import com.telvatra.app.bean.CodeBean;

import java.util.List;

public class CozoneAdapter extends BaseAdapter {
	private List<CodeBean> mData;
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Position of the highlighted row. Positions start at 0, so -1 matches none and nothing is
	 * highlighted until setSelectItem is called.
	 */
	private int selectItem = -1;

	public CozoneAdapter(Context mContext) {
		super();
		this.mInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
	}

	public CozoneAdapter(Context context, List<CodeBean> mData) {
		this.mData = mData;
		this.mInflater = LayoutInflater.from(context);
		this.mContext = context;
	}

	public List<CodeBean> getmData() {
		return mData;
	}

	public void setmData(List<CodeBean> mData) {
		this.mData = mData;
		notifyDataSetChanged();
	}

	/**
	 * Reads mData without a null check, so with the one-argument constructor setmData must run
	 * before the adapter is attached to a list.
	 */
	public int getCount() {
		return mData.size();
	}

	public Object getItem(int position) {
		return mData.get(position);
	}

	/**
	 * Ids are plain positions, so they change whenever setmData replaces the list.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_single_district, parent, false);
			holder.txtContextLevel1 = ((TextView) convertView.findViewById(R.id.item_single_district_tv_level1));
			holder.tvBg = (TextView) convertView.findViewById(R.id.item_single_district_tv_left);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txtContextLevel1.setText((mData.get(position).getCodeValue()));
		// Both branches set the background, text color and side marker, because a recycled row
		// keeps whatever the previous position left on it.
		if (position == selectItem) {
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.background_color));
			holder.txtContextLevel1.setTextColor(mContext.getResources().getColor(R.color.zall_orange));
			holder.tvBg.setVisibility(View.VISIBLE);
		} else {
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			holder.txtContextLevel1.setTextColor(mContext.getResources().getColor(R.color.home_base_text_color));
			holder.tvBg.setVisibility(View.GONE);
		}
		return convertView;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
		notifyDataSetChanged();
	}

	public class ViewHolder {
		private TextView txtContextLevel1;
		private TextView tvBg;

	}

}
