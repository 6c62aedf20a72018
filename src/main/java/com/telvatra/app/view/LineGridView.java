/*
 * After the cells draw, strokes a 1-pixel line on each cell's right and bottom edges, skipping the
 * right edge in the last column and the bottom edge in the last row.
 */
package com.telvatra.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 带分隔线的九宫格：在格子之间画横竖细线；高度按全部行展开，可放在滚动页面中。
 */
public class LineGridView extends GridView {

	private final Paint mLinePaint = new Paint();

	public LineGridView(Context context) {
		super(context);
		init();
	}

	public LineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LineGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mLinePaint.setColor(0xffe5e5e5);
		mLinePaint.setStrokeWidth(1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height spec is replaced by a very large AT_MOST bound so GridView measures every
		// row; shifting right by two keeps the value inside the size bits a MeasureSpec can hold.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int childCount = getChildCount();
		if (childCount == 0) {
			return;
		}
		// The column count is raised to at least 1 so the divisions below never divide by zero.
		int columns = Math.max(getNumColumns(), 1);
		// Rounds up: 7 cells in 3 columns give 3 rows, so the cell at index 6 gets no bottom line
		// and the cells at indexes 2 and 5 get no right line.
		int rows = (childCount + columns - 1) / columns;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if ((i + 1) % columns != 0) { // 不是最后一列：画右边线
				canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), mLinePaint);
			}
			if (i / columns < rows - 1) { // 不是最后一行：画下边线
				canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), mLinePaint);
			}
		}
	}
}
