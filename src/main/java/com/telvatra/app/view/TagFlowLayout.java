/*
 * setAdapter rebuilds all children from the adapter in order, so a child's index equals its data
 * position, and doSelect relies on that to find the previously selected view. mSelectedView holds
 * selected positions in the order they were chosen. The listener gets a copy, so changing it does
 * not touch this layout's state.
 */
package com.telvatra.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 可选中的标签云：标签由 TagAdapter 生成，点击切换选中（View.setSelected），
 * 最多选 maxSelectCount 个（-1 不限，0 不可选），选中集合变化时回调 OnSelectListener。
 */
public class TagFlowLayout extends FlowLayout {

	public interface OnSelectListener {
		void onSelected(Set<Integer> selectPosSet);
	}

	private int mSelectedMax = -1;
	private final Set<Integer> mSelectedView = new LinkedHashSet<Integer>();
	private OnSelectListener mOnSelectListener;

	public TagFlowLayout(Context context) {
		super(context);
	}

	public TagFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	public void setMaxSelectCount(int count) {
		// Takes effect on the next tap; tags already selected stay selected even if they exceed
		// the new limit.
		mSelectedMax = count;
	}

	@SuppressWarnings("unchecked")
	public void setAdapter(TagAdapter adapter) {
		// Old selections are cleared along with the views, since their positions would no longer
		// match.
		mSelectedView.clear();
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View tagView = adapter.getView(this, i, adapter.getItem(i));
			tagView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					doSelect(v, position);
				}
			});
			addView(tagView);
		}
	}

	private void doSelect(View tagView, int position) {
		if (!isEnabled() || mSelectedMax == 0) {
			return;
		}
		if (mSelectedView.contains(position)) {
			mSelectedView.remove(position);
			tagView.setSelected(false);
		} else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
			int old = mSelectedView.iterator().next();
			getChildAt(old).setSelected(false);
			mSelectedView.clear();
			mSelectedView.add(position);
			tagView.setSelected(true);
		} else if (mSelectedMax < 0 || mSelectedView.size() < mSelectedMax) {
			mSelectedView.add(position);
			tagView.setSelected(true);
		} else {
			return;
		}
		if (mOnSelectListener != null) {
			mOnSelectListener.onSelected(new LinkedHashSet<Integer>(mSelectedView));
		}
	}
}
