/*
 * Feeds a list of area beans into a list view, one text row per area showing its name, and colors
 * the row at the selected index orange while all others use the normal text color. The data list
 * is read directly on every count and bind, so it must be set, through the second constructor or
 * setmData, before the view asks for rows.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvatra.app.R;
import com.telvatra.app.bean.CozoneAreaBean;

import java.util.List;

public class LevelOneAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
	/**
	 * -1 matches no position, so no row is highlighted until setSelectItem is called.
	 */
	private int selectItem = -1;
	private List<CozoneAreaBean> mData;
    
    public LevelOneAdapter(Context mContext) {
        mInflater =LayoutInflater.from(mContext);
		this.mContext = mContext;
    }

	public LevelOneAdapter(Context mContext, List<CozoneAreaBean> mData) {
		this.mData = mData;
		mInflater =LayoutInflater.from(mContext);
		this.mContext = mContext;
	}

	public List<CozoneAreaBean> getmData() {
		return mData;
	}

	public void setmData(List<CozoneAreaBean> mData) {
		this.mData = mData;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// Reuses a recycled row and takes its holder from the tag, so findViewById runs once per
		// inflated row.
		if (convertView == null) {
			holder=new ViewHolder();
			convertView = mInflater.inflate(R.layout.single_item, parent,
					false);
			holder.txtContextLevel1 = (TextView) convertView
					.findViewById(R.id.tv_context_level1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txtContextLevel1.setText(mData.get(position).getAreaName());

		// Both branches set a color because rows are recycled; without the else branch, a reused
		// row would keep the orange of an earlier selection.
		if (position ==this.selectItem) {
			holder.txtContextLevel1.setTextColor(mContext
						.getResources().getColor(R.color.zall_orange));
		} else {
			holder.txtContextLevel1.setTextColor(mContext
					.getResources().getColor(R.color.text_color));
		}
		return convertView;
	}
    
	public class ViewHolder{
		private TextView txtContextLevel1;
	}
   
	public void setSelectItem(int selectItem) {
	    this.selectItem = selectItem;
		notifyDataSetChanged();
	}

}
