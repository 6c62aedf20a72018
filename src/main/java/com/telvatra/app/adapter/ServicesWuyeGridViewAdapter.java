/*
 * Fills a grid of service shortcuts from two parallel arrays: cell i shows icon icons[i] with name
 * items[i]. The arrays are fixed at construction, and the count comes from items alone.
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

/**
 * 服务大厅 便民服务表格：名称和图标按下标配对
 */
public class ServicesWuyeGridViewAdapter extends BaseAdapter {
	private String[] items;
	/**
	 * Must be at least as long as items, or getView throws ArrayIndexOutOfBoundsException for the
	 * last cells.
	 */
	private int[] icons;
	private Context mContext;

	public ServicesWuyeGridViewAdapter(String[] items, int[] icons, Context context) {
		this.items = items;
		this.icons = icons;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_services_gv, parent, false);
			holder.img_icon = (ImageView) convertView.findViewById(R.id.itemImage);
			holder.tv_name = (TextView) convertView.findViewById(R.id.itemName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// icons hold drawable resource ids. Both icon and name are set on every bind, so a
		// recycled cell never keeps its old values.
		holder.img_icon.setImageResource(icons[position]);
		holder.tv_name.setText(items[position]);
		return convertView;
	}

	class ViewHolder {
		ImageView img_icon;
		TextView tv_name;
	}
}
