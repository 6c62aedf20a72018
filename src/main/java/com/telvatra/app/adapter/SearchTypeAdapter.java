/*
 * Shows one row per search result category, with a readable category name and its result count.
 * Rows come from chageData, which replaces the list and redraws; until then getCount is 0.
 * typeName turns the two-digit typeId into the label.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvatra.app.R;
import com.telvatra.app.bean.SearchTypeCountsBean;

import java.util.List;

/**
 * 搜索结果类别列表：类别名(由typeId得出)和该类别的结果数
 */
public class SearchTypeAdapter extends BaseAdapter {
	private Context mContext;
	private List<SearchTypeCountsBean> mList;

	public SearchTypeAdapter(Context context) {
		this.mContext = context;
	}

	public void chageData(List<SearchTypeCountsBean> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_type, parent, false);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_search_type_name);
			holder.tv_counts = (TextView) convertView.findViewById(R.id.tv_search_type_counts);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SearchTypeCountsBean bean = mList.get(position);
		// For example, typeId "31" shows 写字楼出租.
		holder.tv_type.setText(typeName(bean.getTypeId()));
		// The count is joined with the suffix 个结果, so 12 gives "12个结果".
		holder.tv_counts.setText(bean.getCounts() + "个结果");
		return convertView;
	}

	/**
	 * 十位是物业类别(1商铺 2仓库 3写字楼 4住宅)，个位是1出租 2出售
	 */
	private String typeName(String typeId) {
		// Calling equals on the literal keeps a null typeId from throwing; it falls through to the
		// last return.
		if ("11".equals(typeId)) {
			return "商铺出租";
		} else if ("12".equals(typeId)) {
			return "商铺出售";
		} else if ("21".equals(typeId)) {
			return "仓库出租";
		} else if ("22".equals(typeId)) {
			return "仓库出售";
		} else if ("31".equals(typeId)) {
			return "写字楼出租";
		} else if ("32".equals(typeId)) {
			return "写字楼出售";
		} else if ("41".equals(typeId)) {
			return "住宅出租";
		} else if ("42".equals(typeId)) {
			return "住宅出售";
		}
		// Any other code, for example "52", is shown unchanged.
		return typeId;
	}

	class ViewHolder {
		TextView tv_type;
		TextView tv_counts;
	}
}
