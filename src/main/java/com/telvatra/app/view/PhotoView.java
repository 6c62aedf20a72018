/*
 * Shows the drawable through two matrices: mBaseMatrix fits it centred in the view, and
 * mSuppMatrix holds the user's zoom and pan on top. Gestures change only mSuppMatrix; apply() then
 * combines both, pulls the image back into view and sets the result. fit() rebuilds the base and
 * clears the zoom whenever the drawable or the view size changes.
 */
package com.telvatra.app.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：初始居中适配，双指缩放（1~4 倍）、双击放大/还原，放大后可拖动。
 * 未放大时不拦截手势，外层 ViewPager 照常翻页。
 */
public class PhotoView extends ImageView {

	private static final float MAX_SCALE = 4f;
	private Matrix mBaseMatrix;
	private Matrix mSuppMatrix;
	private ScaleGestureDetector mScaleDetector;
	private GestureDetector mGestureDetector;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mBaseMatrix = new Matrix();
		mSuppMatrix = new Matrix();
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				// Clamps the factor so the zoom stays between 1 and 4: at scale 3 a pinch factor
				// of 1.5 would give 4.5, so the factor becomes 4 / 3.
				float target = getScale() * factor;
				if (target > MAX_SCALE) {
					factor = MAX_SCALE / getScale();
				} else if (target < 1f) {
					factor = 1f / getScale();
				}
				mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				apply();
				return true;
			}
		});
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (getScale() > 1f) {
					// dx and dy are the distance scrolled, so the image moves the opposite way;
					// panning works only while zoomed.
					mSuppMatrix.postTranslate(-dx, -dy);
					apply();
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (getScale() > 1f) {
					mSuppMatrix.reset();
				} else {
					// Zooms in 2.5 times around the tapped point; when already zoomed above 1, the
					// zoom is reset instead.
					mSuppMatrix.postScale(2.5f, 2.5f, e.getX(), e.getY());
				}
				apply();
				return true;
			}
		});
	}

	private float getScale() {
		float[] values = new float[9];
		mSuppMatrix.getValues(values);
		// Reading only the X scale works because mSuppMatrix only ever receives equal X and Y
		// scales and translations.
		return values[Matrix.MSCALE_X];
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	/** 计算居中适配的基础矩阵并清除缩放 */
	private void fit() {
		Drawable d = getDrawable();
		// mBaseMatrix is null while the ImageView constructor is still running, so a drawable set
		// then is ignored here; zero sizes wait for onSizeChanged.
		if (mBaseMatrix == null || d == null || getWidth() == 0 || getHeight() == 0
				|| d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		mSuppMatrix.reset();
		apply();
	}

	/** 限制平移，图片不离开视图，然后应用矩阵 */
	private void apply() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		Matrix m = new Matrix(mBaseMatrix);
		m.postConcat(mSuppMatrix);
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		m.mapRect(rect);
		float dx = 0, dy = 0;
		// A dimension no larger than the view is centred; a larger one has any gap at its edge
		// closed. Example: with a view 1000 wide and an image 1200 wide whose left is at 50, dx =
		// -50.
		if (rect.width() <= getWidth()) {
			dx = (getWidth() - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < getWidth()) {
			dx = getWidth() - rect.right;
		}
		if (rect.height() <= getHeight()) {
			dy = (getHeight() - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < getHeight()) {
			dy = getHeight() - rect.bottom;
		}
		// The correction is also added to mSuppMatrix so the next gesture starts from the clamped
		// position.
		mSuppMatrix.postTranslate(dx, dy);
		m.postTranslate(dx, dy);
		setImageMatrix(m);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		mGestureDetector.onTouchEvent(event);
		if (getParent() != null) {
			// While zoomed, or while touched with several fingers, the parent may not intercept,
			// so an outer pager does not turn pages during a pan or pinch.
			getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
		}
		// Always consuming keeps the whole gesture stream coming to the detectors.
		return true;
	}
}
