/*
 * Binds CodeBean values to second-level rows and highlights the position given to setSelectItem.
 * It follows the same reuse and highlight flow as the first-level list but has no side marker, and
 * unselected rows use text_color. The bg flag is only stored and returned by its accessors;
 * getView does not read it.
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

public class CozoneSecondAdapter extends BaseAdapter {
	private List<CodeBean> mData;
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * -1 matches no position, so no row is highlighted until setSelectItem supplies one.
	 */
	private int selectItem = -1;
	private boolean bg;

	public boolean isBg() {
		return bg;
	}

	public void setBg(boolean bg) {
		this.bg = bg;
	}

	public CozoneSecondAdapter(Context mContext) {
		super();
		this.mInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
	}

	public CozoneSecondAdapter(Context context, List<CodeBean> mData) {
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

	public int getCount() {
		// mData is read without a null check, so after the one-argument constructor setmData must
		// be called before the list asks for a count.
		return mData.size();
	}

	public Object getItem(int position) {
		return mData.get(position);
	}

	public long getItemId(int position) {
		// Positions double as ids, so an id is not tied to a particular CodeBean once the data
		// changes.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_single_second_district, parent, false);
			holder.txtContextLevel1 = ((TextView) convertView.findViewById(R.id.item_single_second_district_tv_level1));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txtContextLevel1.setText((mData.get(position).getCodeValue()));
		// Background and text color are set in both branches so that a reused row from a selected
		// position does not stay highlighted.
		if (position == selectItem) {
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.background_color));
			holder.txtContextLevel1.setTextColor(mContext.getResources().getColor(R.color.zall_orange));
		} else {
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			holder.txtContextLevel1.setTextColor(mContext.getResources().getColor(R.color.text_color));
		}
		return convertView;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
		notifyDataSetChanged();
	}

	public class ViewHolder {
		private TextView txtContextLevel1;

	}

}
