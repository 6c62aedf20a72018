// Stand-in for the flyco tab layout (com.flyco.tablayout.SlidingTabLayout), which no registry serves.
// A working tab strip: a row of TextViews (titles from the pager adapter's getPageTitle) in a horizontal scroll
// view, bound to a ViewPager. Tapping a tab selects its page and calls the listener (onTabReselect when it is
// already selected); a page change highlights its tab, underlines it and scrolls it into view.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Tab colours and the underline are fixed here (orange for the selected tab, grey for the rest, a
 * 2dp bar), and layout attributes only reach the super class, whereas the flyco class takes its
 * colours and indicator style from its tl_ attributes.
 */
public class SlidingTabLayout extends HorizontalScrollView {
	private static final int COLOR_SELECTED = 0xFFFF6600;
	private static final int COLOR_NORMAL = 0xFF666666;

	private final LinearLayout strip;
	private final Paint indicator = new Paint();
	private ViewPager viewPager;
	private OnTabSelectListener listener;
	private int current;

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		setWillNotDraw(false);
		strip = new LinearLayout(context);
		strip.setOrientation(LinearLayout.HORIZONTAL);
		addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicator.setColor(COLOR_SELECTED);
	}

	public void setViewPager(ViewPager vp) {
		viewPager = vp;
		vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
		strip.removeAllViews();
		PagerAdapter adapter = vp.getAdapter();
		// A pager without an adapter gives an empty strip here, where the flyco class throws an
		// IllegalStateException.
		int count = adapter == null ? 0 : adapter.getCount();
		int pad = dp(12);
		for (int i = 0; i < count; i++) {
			final int position = i;
			CharSequence title = adapter.getPageTitle(i);
			TextView tab = new TextView(getContext());
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.setPadding(pad, pad, pad, pad);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (viewPager.getCurrentItem() != position) {
						viewPager.setCurrentItem(position);
						if (listener != null) listener.onTabSelect(position);
					} else if (listener != null) {
						listener.onTabReselect(position);
					}
				}
			});
			strip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
		}
		select(vp.getCurrentItem());
	}

	public void setOnTabSelectListener(OnTabSelectListener listener) {
		this.listener = listener;
	}

	private void select(int position) {
		current = position;
		for (int i = 0; i < strip.getChildCount(); i++) {
			((TextView) strip.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
		}
		final View tab = strip.getChildAt(position);
		if (tab != null) {
			post(new Runnable() {
				@Override
				public void run() {
					smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
				}
			});
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = strip.getChildAt(current);
		if (tab != null) {
			int h = getHeight();
			canvas.drawRect(tab.getLeft(), h - dp(2), tab.getRight(), h, indicator);
		}
	}

	private int dp(int v) {
		return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
	}
}
