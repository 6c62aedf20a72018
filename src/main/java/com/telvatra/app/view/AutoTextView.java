/*
 * A one-line text ticker built on TextSwitcher, whose two children come from makeView. next()
 * installs slide-up animations, so the following setText pushes the old text up and out while the
 * new text slides in from below. Both animations are built once in the constructor and reused.
 */
package com.telvatra.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 上下滚动的快讯：next() 之后的 setText 让旧文字向上滑出、新文字从下方滑入。
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

	private Animation mInUp;
	private Animation mOutUp;

	public AutoTextView(Context context) {
		this(context, null);
	}

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Offsets are fractions of the view's own height: in from one height below to rest, out
		// from rest to one height above.
		mInUp = slide(1f, 0f);
		mOutUp = slide(0f, -1f);
		// setFactory calls makeView for both children right away, so makeView may use only the
		// context.
		setFactory(this);
	}

	private Animation slide(float fromY, float toY) {
		TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		anim.setDuration(500);
		// Both animations run 500 ms, and fillAfter holds the end position afterwards.
		anim.setFillAfter(true);
		return anim;
	}

	@Override
	public View makeView() {
		TextView tv = new TextView(getContext());
		tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		tv.setSingleLine(true);
		tv.setEllipsize(TextUtils.TruncateAt.END);
		tv.setTextSize(14);
		tv.setTextColor(0xff333333);
		return tv;
	}

	/** 下一条：设置向上滚动的进出动画，随后的 setText 按此动画切换 */
	public void next() {
		// The identity check skips resetting animations that are already installed; until the
		// first next(), setText switches text without animation.
		if (getInAnimation() != mInUp) {
			setInAnimation(mInUp);
		}
		if (getOutAnimation() != mOutUp) {
			setOutAnimation(mOutUp);
		}
	}
}
