/*
 * Builds a grid of service entries from parallel arrays of labels and icon resources, with a
 * notification dot on the first entry. Every getView call inflates a new cell, so no state carries
 * over between positions and other cells keep the layout's default background. setCoupon stores
 * the coupon flag and redraws the grid.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvatra.app.R;
import com.telvatra.app.util.SharedPrefHelper;

/**
 * 服务
 */
public class ServiceAdapter extends BaseAdapter {
	private String[] items;
	private int[] icons;
	private Context mContext;

	/**
	 * icons needs at least as many entries as items, since getCount uses only items.length.
	 */
	public ServiceAdapter(Context context, String[] stringArray, int[] icons) {
		this.items = stringArray;
		this.icons = icons;
		this.mContext = context;
	}

	public int getCoupon() {
		return coupon;
	}

	public void setCoupon(int coupon) {
		this.coupon = coupon;
		notifyDataSetChanged();
	}

	private int coupon = 0;
	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_services_gv,parent,false);
		ImageView img_icon = (ImageView) view.findViewById(R.id.itemImage);
		TextView tv_name = (TextView) view.findViewById(R.id.itemName);
		View v_dot = view.findViewById(R.id.dot_message);
		RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_bg);
		img_icon.setImageResource(icons[position]);
		tv_name.setText(items[position]);
		if(!SharedPrefHelper.getInstance(mContext).getBoolean("is_friend_driver_dot")){
			if(position == 0){
				v_dot.setVisibility(View.VISIBLE);
			}
		}
		// Runs after the preference check and sets the dot for the first cell either way, so its
		// final state there follows coupon alone: 1 shows it, and any other value hides it.
		if(position == 0){
			if(coupon == 1){
				v_dot.setVisibility(View.VISIBLE);
			}else{
				v_dot.setVisibility(View.GONE);
			}
		}
		//第5、6项背景设为白色
		if(position == 4 || position == 5){
			rl.setBackgroundResource(R.color.white);
		}
		return view;
	}
}
