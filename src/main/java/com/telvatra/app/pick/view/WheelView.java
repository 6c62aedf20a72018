/*
 * Draws a vertical wheel of adapter items as text: the selected item sits centred between two
 * divider lines, with grey neighbours above and below. Touch handling keeps mCurrent plus a pixel
 * offset, mOffset. Dragging adds to the offset and turns each half row of travel into a step
 * through move, which wraps in cyclic mode and stops at the ends otherwise. On release the offset
 * snaps to zero, a short movement counts as a tap on a row, and the listener is told only if the
 * selection differs from the one at touch-down. setAdapter and setCurrentItem change the selection
 * without notifying.
 */
package com.telvatra.app.pick.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮：显示 WheelAdapter 的各项，中间一行为选中项；上下拖动或点击上下行切换，
 * 停下后把选中位置交给 OnItemSelectedListener。
 */
public class WheelView extends View {

	/**
	 * The view is this many rows tall, and the centre row holds the selection.
	 */
	private static final int VISIBLE_ITEMS = 7;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int mItemHeight;
	private WheelAdapter mAdapter;
	private OnItemSelectedListener mListener;
	private boolean mCyclic;
	private int mCurrent;
	private float mOffset;
	private float mDownY;
	private float mLastY;
	private int mDownItem;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));
		mPaint.setTextAlign(Paint.Align.CENTER);
		// Row height is 2.2 times the text size: 17sp at density 3 gives 51 px text and 112 px
		// rows, so the view is 784 px tall.
		mItemHeight = (int) (mPaint.getTextSize() * 2.2f);
	}

	public void setAdapter(WheelAdapter adapter) {
		mAdapter = adapter;
		// A new adapter always restarts at position 0 without calling the listener.
		mCurrent = 0;
		mOffset = 0;
		invalidate();
	}

	public WheelAdapter getAdapter() {
		return mAdapter;
	}

	public void setCyclic(boolean cyclic) {
		mCyclic = cyclic;
		invalidate();
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mListener = listener;
	}

	public void setCurrentItem(int index) {
		int count = getCount();
		// Clamps into range: index 9 with 4 items gives 3, a negative index gives 0, and an empty
		// adapter gives 0.
		mCurrent = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
		mOffset = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return mCurrent;
	}

	private int getCount() {
		return mAdapter == null ? 0 : mAdapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width follows the parent's spec; height is fixed at seven rows whatever the spec says.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mItemHeight * VISIBLE_ITEMS);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getCount();
		float centerY = getHeight() / 2f;
		mPaint.setColor(0xffd5d5d5);
		canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
		canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);
		if (count == 0) {
			return;
		}
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		// Moves the baseline so text is centred vertically on each row's y.
		float baseline = -(fm.ascent + fm.descent) / 2f;
		// With seven rows, i runs from -4 to 4, so one extra row on each side can slide into view
		// as mOffset shifts.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = mCurrent + i;
			if (mCyclic) {
				// The double modulo keeps negative indices in range: -1 with 5 items becomes 4.
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			float y = centerY + i * mItemHeight + mOffset;
			// The row within half a row of the centre is drawn dark; the others are grey.
			mPaint.setColor(Math.abs(y - centerY) < mItemHeight / 2f ? 0xff2a2a2a : 0xffa8a8a8);
			canvas.drawText(String.valueOf(mAdapter.getItem(index)), getWidth() / 2f, y + baseline, mPaint);
		}
	}

	/** 向前（step<0）或向后移动一项；不循环时到头返回 false */
	private boolean move(int step) {
		int count = getCount();
		int next = mCurrent + step;
		if (mCyclic && count > 0) {
			mCurrent = ((next % count) + count) % count;
			return true;
		}
		// Also covers an empty adapter: with count 0 no step is in range, so dragging never
		// changes the selection.
		if (next < 0 || next >= count) {
			return false;
		}
		mCurrent = next;
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = mLastY = event.getY();
			mDownItem = mCurrent;
			if (getParent() != null) {
				// Keeps parents such as scroll containers from taking over the drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			mOffset += event.getY() - mLastY;
			mLastY = event.getY();
			// Past half a row, the selection steps and a row is removed from the offset. With 112
			// px rows, a 60 px drag down gives 60 > 56, so the previous item is selected and the
			// offset becomes -52.
			while (mOffset > mItemHeight / 2f && move(-1)) {
				mOffset -= mItemHeight;
			}
			while (mOffset < -mItemHeight / 2f && move(1)) {
				mOffset += mItemHeight;
			}
			// At a non-cyclic end move fails, so the offset is capped at half a row and the list
			// can't be dragged further.
			mOffset = Math.max(-mItemHeight / 2f, Math.min(mOffset, mItemHeight / 2f));
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Moving less than a quarter row counts as a tap. Tapping at y 600 in a 784 px view
			// with 112 px rows gives round(208/112) = 2, so the selection moves two items down,
			// stopping early at a non-cyclic end.
			if (Math.abs(event.getY() - mDownY) < mItemHeight / 4f) { // 点击：移到被点的那一行
				int steps = Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
				while (steps != 0 && move(Integer.signum(steps))) {
					steps -= Integer.signum(steps);
				}
			}
			mOffset = 0;
			invalidate();
			// Compared with the item at touch-down, so a drag that ends where it started makes no
			// callback.
			if (mCurrent != mDownItem && mListener != null) {
				mListener.onItemSelected(mCurrent);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
