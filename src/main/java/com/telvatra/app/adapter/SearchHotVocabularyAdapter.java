/*
 * Lists hot search words as text cells, one word per SearchHotVocabularyBean. The list starts null
 * and is supplied later through chageData, which redraws the grid. getCount reports 0 until then,
 * so no cell is built before data arrives.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvatra.app.R;
import com.telvatra.app.bean.SearchHotVocabularyBean;

import java.util.List;

/**
 * 首页搜索 热搜词汇表格
 */
public class SearchHotVocabularyAdapter extends BaseAdapter {
	private Context mContext;
	private List<SearchHotVocabularyBean> mList;

	public SearchHotVocabularyAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Holds the given list by reference; later changes to that list show only after
	 * notifyDataSetChanged runs again.
	 */
	public void chageData(List<SearchHotVocabularyBean> list) {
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
		// A cell is inflated only when no recycled view is offered. Its TextView is found once and
		// kept in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_hot_vocabulary, parent, false);
			holder.tv_vocabulary = (TextView) convertView.findViewById(R.id.tv_hot_vocabulary);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_vocabulary.setText(mList.get(position).getVocabularyName());
		return convertView;
	}

	class ViewHolder {
		TextView tv_vocabulary;
	}
}
