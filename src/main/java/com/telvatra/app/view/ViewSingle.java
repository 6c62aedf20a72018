/*
 * A single list of CodeBean rows that tracks the chosen row's label and reports its id and label
 * to an OnSelectListener on each tap. setData builds a new adapter, selects row 0 when there is
 * one, and reattaches the click listener. init must run first because setData needs the ListView
 * and context it sets. showText holds the current label for getShowText.
 */
package com.telvatra.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telvatra.app.R;
import com.telvatra.app.adapter.ViewSingleAdapter;
import com.telvatra.app.bean.CodeBean;

import java.util.List;

public class ViewSingle extends RelativeLayout implements ViewBaseAction{
	private ListView mListView;
	private ViewSingleAdapter adapter;
	public List<CodeBean> getData() {
		return data;
	}
	/**
	 * Every call replaces both the data and the adapter. The click listener reads the data
	 * parameter of that same call.
	 */
	public void setData(List<CodeBean> data) {
		this.data = data;
		adapter = new ViewSingleAdapter(mContext,data);
		adapter.setFlag(true);
		adapter.setBg(true);
		mListView.setAdapter(adapter);
		//默认选择第一个
		if (data.size()>0) {
			adapter.setSelectItem(0);
			showText = data.get(0).getCodeValue();
		}
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				adapter.setSelectItem(position);
				// showText changes on a tap only when a listener is set; without one the highlight
				// moves but getShowText keeps the old label.
				if(mOnSelectListener != null){
					showText = data.get(position).getCodeValue();
					mOnSelectListener.getValue(data.get(position).getCodeId(), data.get(position).getCodeValue());
				}
			}
		});
	}

	private List<CodeBean> data;
	private String showText = "";
	public String getShowText() {
		return showText;
	}
	/**
	 * Only stores data and its first label; rows appear only after setData. data needs at least
	 * one row, or get(0) throws.
	 */
	public ViewSingle(Context context, List<CodeBean> data) {
		super(context);
		init(context);
		this.data = data;
		showText = data.get(0).getCodeValue();
	}

	/**
	 * Set in init and used by setData to build the adapter.
	 */
	private Context mContext;

	public ViewSingle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ViewSingle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
    public ViewSingle(Context context) {  
        super(context);  
        init(context);  
    } 

	private String mDistance;
	
	/**
	 * Inflating with attachToRoot true makes this view the parent, so findViewById finds the
	 * ListView among its children.
	 */
	private void init(Context context){
		mContext = context;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.item_view_single_list,
				ViewSingle.this, true);
		mListView = (ListView) findViewById(R.id.listView);
	}
	
	public interface OnSelectListener {
		public void getValue(String codeId,String codeValue);
	}
	
	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}
	
	private OnSelectListener mOnSelectListener;
	@Override
	public void show() {
		
	}
	
	@Override
	public void hide() {
		
	}
}
