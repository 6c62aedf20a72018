/*
 * Builds a bottom-sheet picker entirely in code. A dimmed full-screen FrameLayout holds a white
 * panel with a Cancel/Confirm bar and three equal-width WheelViews. show() adds it onto the
 * activity's content view and dismiss() removes it. setPicker stores up to three levels of option
 * lists and calls updateLinkedWheels, which refills wheels two and three from the groups picked by
 * the wheels above them; in linkage mode this also runs whenever wheel one or two settles on a new
 * item. Any click on the backdrop or on either button dismisses, and Confirm first reports the
 * three current positions.
 */
package com.telvatra.app.pick.view;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的一至三列滚轮选择器，盖在 Activity 内容之上。
 * 联动（linkage）时第二列取 options2Items[第一列位置]、第三列取 options3Items[第一列][第二列]，
 * 位置超出分组数时取最后一组；不联动时都取第一组。点"确定"回调各列选中位置。
 */
public class OptionsPickerView<T> implements View.OnClickListener {

	public interface OnOptionsSelectListener {
		void onOptionsSelect(int options1, int option2, int options3);
	}

	private final Context mContext;
	private final ViewGroup mDecorView;
	private final FrameLayout mRootView;
	private final LinearLayout mContentContainer;
	private final TextView btnCancel;
	private final TextView btnSubmit;
	private final WheelView wv_option1;
	private final WheelView wv_option2;
	private final WheelView wv_option3;
	private ArrayList<T> mOptions1Items;
	private ArrayList<ArrayList<T>> mOptions2Items;
	private ArrayList<ArrayList<ArrayList<T>>> mOptions3Items;
	private boolean linkage;
	private OnOptionsSelectListener optionsSelectListener;
	private OnDismissListener onDismissListener;

	public OptionsPickerView(Context context) {
		mContext = context;
		// The context must be an Activity, or the cast fails. The picker attaches to its
		// android.R.id.content view, so it covers the content area only.
		mDecorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
		// 12dp converted to pixels, for example 36 px at density 3; buttons get twice that padding
		// on the sides.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());

		mRootView = new FrameLayout(context);
		// Black at alpha 0x60, about 38 percent, dims the content behind the picker.
		mRootView.setBackgroundColor(0x60000000);
		mRootView.setOnClickListener(this);
		mContentContainer = new LinearLayout(context);
		mContentContainer.setOrientation(LinearLayout.VERTICAL);
		mContentContainer.setBackgroundColor(0xffffffff);
		// Making the panel clickable consumes taps on it, so they don't reach mRootView's
		// listener, which would dismiss.
		mContentContainer.setClickable(true);

		LinearLayout bar = new LinearLayout(context);
		bar.setBackgroundColor(0xfff5f5f5);
		btnCancel = button("取消", padding);
		btnSubmit = button("确定", padding);
		bar.addView(btnCancel);
		// A zero-width spacer with weight 1 takes the free space and pushes Confirm to the right
		// end.
		bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
		bar.addView(btnSubmit);
		mContentContainer.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout wheels = new LinearLayout(context);
		wv_option1 = new WheelView(context);
		wv_option2 = new WheelView(context);
		wv_option3 = new WheelView(context);
		for (WheelView wv : new WheelView[]{wv_option1, wv_option2, wv_option3}) {
			// Zero width with weight 1 gives each wheel a third of the row; hidden wheels give
			// their share to the rest.
			wheels.addView(wv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		mContentContainer.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mRootView.addView(mContentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

		// Only wheels one and two need this, since nothing depends on wheel three. linkage is read
		// at call time, so a later setPicker can switch modes.
		OnItemSelectedListener relink = new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				if (linkage) {
					updateLinkedWheels();
				}
			}
		};
		wv_option1.setOnItemSelectedListener(relink);
		wv_option2.setOnItemSelectedListener(relink);
	}

	private TextView button(String text, int padding) {
		TextView tv = new TextView(mContext);
		tv.setText(text);
		tv.setTextSize(16);
		tv.setTextColor(0xffff6600);
		tv.setPadding(padding * 2, padding, padding * 2, padding);
		tv.setOnClickListener(this);
		return tv;
	}

	public void setPicker(ArrayList<T> optionsItems) {
		setPicker(optionsItems, null, null, false);
	}

	public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
		setPicker(options1Items, options2Items, null, linkage);
	}

	public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
			ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
		this.linkage = linkage;
		mOptions1Items = options1Items;
		mOptions2Items = options2Items;
		mOptions3Items = options3Items;
		wv_option1.setAdapter(new ArrayWheelAdapter<T>(options1Items));
		// A null list hides its wheel, but onClick still reports that wheel's current position.
		wv_option2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
		wv_option3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
		// This runs even without linkage, filling wheels two and three from their first groups.
		updateLinkedWheels();
	}

	/** 按第一、二列的当前位置重新装第二、三列，尽量保留它们原来的位置 */
	private void updateLinkedWheels() {
		// Without linkage every lower wheel uses group 0. With linkage and wheel one at 2, wheel
		// two gets options2Items[2]; if only two groups exist, group() clamps to options2Items[1].
		int o1 = linkage ? wv_option1.getCurrentItem() : 0;
		if (mOptions2Items != null) {
			int o2 = wv_option2.getCurrentItem();
			wv_option2.setAdapter(new ArrayWheelAdapter<T>(group(mOptions2Items, o1)));
			// setAdapter resets the position to 0, so the old position is put back. setCurrentItem
			// clamps it into the new group: position 5 in a 3-item group becomes 2.
			wv_option2.setCurrentItem(o2);
		}
		if (mOptions3Items != null) {
			int o3 = wv_option3.getCurrentItem();
			// Wheel two's position is read after it has been refilled and clamped, so wheel three
			// picks a group that exists for it.
			wv_option3.setAdapter(new ArrayWheelAdapter<T>(group(group(mOptions3Items, o1), linkage ? wv_option2.getCurrentItem() : 0)));
			wv_option3.setCurrentItem(o3);
		}
	}

	/**
	 * Returns null for a null or empty list, which the adapter treats as zero items. An index past
	 * the end maps to the last group.
	 */
	private static <E> E group(List<E> groups, int index) {
		if (groups == null || groups.isEmpty()) {
			return null;
		}
		return groups.get(Math.min(index, groups.size() - 1));
	}

	public void setSelectOptions(int option1) {
		wv_option1.setCurrentItem(option1);
		// Refilling after moving wheel one makes wheel two hold option1's group before option2 is
		// applied and clamped against it.
		updateLinkedWheels();
	}

	public void setSelectOptions(int option1, int option2) {
		setSelectOptions(option1);
		wv_option2.setCurrentItem(option2);
		updateLinkedWheels();
	}

	public void setSelectOptions(int option1, int option2, int option3) {
		setSelectOptions(option1, option2);
		// No refill follows, because nothing depends on wheel three.
		wv_option3.setCurrentItem(option3);
	}

	public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
		wv_option1.setCyclic(cyclic1);
		wv_option2.setCyclic(cyclic2);
		wv_option3.setCyclic(cyclic3);
	}

	public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
		this.optionsSelectListener = optionsSelectListener;
	}

	public void setOnDismissListener(OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
	}

	public boolean isShowing() {
		// The picker counts as showing exactly while its root view is attached to a parent.
		return mRootView.getParent() != null;
	}

	public void show() {
		if (isShowing()) {
			return;
		}
		// Drops any slide-out still being drawn from an earlier dismiss before the root is added
		// again.
		mDecorView.clearDisappearingChildren();
		mRootView.clearAnimation();
		mDecorView.addView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Only the white panel slides in; the dim backdrop appears at once.
		mContentContainer.startAnimation(AnimationUtils.loadAnimation(mContext, PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)));
	}

	/** 收起：立即移出界面，移出的 View 由父布局画完滑出动画 */
	public void dismiss() {
		if (!isShowing()) {
			return;
		}
		mRootView.startAnimation(AnimationUtils.loadAnimation(mContext, PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, false)));
		mDecorView.removeView(mRootView);
		// The listener runs right away, while the slide-out animation may still be drawing.
		if (onDismissListener != null) {
			onDismissListener.onDismiss(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == btnSubmit && optionsSelectListener != null) {
			// Positions are read before dismiss runs, and hidden wheels still contribute their
			// current positions.
			optionsSelectListener.onOptionsSelect(wv_option1.getCurrentItem(), wv_option2.getCurrentItem(), wv_option3.getCurrentItem());
		}
		dismiss();
	}

	/**
	 * Wraps a list so a null list counts as zero items; WheelView calls getItem only when the
	 * count is above zero.
	 */
	private static class ArrayWheelAdapter<E> implements WheelAdapter<E> {
		private final List<E> items;

		ArrayWheelAdapter(List<E> items) {
			this.items = items;
		}

		@Override
		public int getItemsCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public E getItem(int index) {
			return items.get(index);
		}

		@Override
		public int indexOf(E o) {
			return items == null ? -1 : items.indexOf(o);
		}
	}
}
