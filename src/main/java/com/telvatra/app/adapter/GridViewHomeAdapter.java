/*
 * Uses the same cell layout as the network grid, but the icon is a drawable resource id from
 * getmFouncresou, so no image loading or caching is involved. Each getView call binds the icon and
 * name of the bean at that position and reuses recycled cells through the ViewHolder tag.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvatra.app.R;
import com.telvatra.app.bean.HomeNavigatBean;

import java.util.List;

/**
 * 首页九宫格(本地图标)：每格一个图标资源和名称
 */
public class GridViewHomeAdapter extends BaseAdapter {
	private Context mContext;
	private List<HomeNavigatBean> mList;

	public GridViewHomeAdapter(Context context, List<HomeNavigatBean> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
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
			// Inflated with the parent but not attached to it, so the grid's layout params apply
			// to the cell.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.home_dgridview_item, parent, false);
			holder.mimg_dai = (ImageView) convertView.findViewById(R.id.mimg_dai);
			holder.mtxt_dai = (TextView) convertView.findViewById(R.id.mtxt_dai);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HomeNavigatBean bean = mList.get(position);
		holder.mimg_dai.setImageResource(bean.getmFouncresou());
		holder.mtxt_dai.setText(bean.getImageName());
		return convertView;
	}

	class ViewHolder {
		ImageView mimg_dai;
		TextView mtxt_dai;
	}
}
