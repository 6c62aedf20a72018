/*
 * Supplies tag items and builds one view per item for TagFlowLayout; a null list becomes an empty
 * one, and the array constructor copies the array into its own ArrayList.
 */
package com.telvatra.app.view;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * TagFlowLayout 的数据源：每一项由 getView 生成一个标签 View。
 */
public abstract class TagAdapter<T> {

	private final List<T> mTagDatas;

	public TagAdapter(List<T> datas) {
		mTagDatas = datas != null ? datas : new ArrayList<T>();
	}

	public TagAdapter(T[] datas) {
		this(new ArrayList<T>(Arrays.asList(datas)));
	}

	public int getCount() {
		return mTagDatas.size();
	}

	public T getItem(int position) {
		return mTagDatas.get(position);
	}

	public abstract View getView(FlowLayout parent, int position, T t);
}
