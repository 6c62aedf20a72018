package com.vallenix.core.photoclip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 裁图：视图中央是比例为 cropWidth:cropHeight 的裁剪框，框外变暗；
 * 图片可拖动、双指缩放（始终盖满裁剪框），getCropImage() 取框内的图。
 */
public class CropImageView extends View {

	private Drawable mDrawable;
	private int mCropWidth = 1;
	private int mCropHeight = 1;
	private final RectF mFrame = new RectF();
	private final Matrix mMatrix = new Matrix();
	private final Paint mShadePaint = new Paint();
	private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final ScaleGestureDetector mScaleDetector;
	private float mLastX, mLastY;

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mShadePaint.setColor(0x99000000);
		mFramePaint.setStyle(Paint.Style.STROKE);
		mFramePaint.setColor(0xffffffff);
		mFramePaint.setStrokeWidth(2);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				keepFrameCovered();
				invalidate();
				return true;
			}
		});
	}

	/** 设置要裁的图和裁剪框比例（例如 200, 200 为正方形） */
	public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
		mDrawable = drawable;
		mCropWidth = cropWidth;
		mCropHeight = cropHeight;
		if (mDrawable != null) {
			mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
		}
		layoutFrame();
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		layoutFrame();
	}

	/** 裁剪框居中、占视图较短边的 80%；图片按 centerCrop 盖满裁剪框 */
	private void layoutFrame() {
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		float scale = Math.min(getWidth() * 0.8f / mCropWidth, getHeight() * 0.8f / mCropHeight);
		float fw = mCropWidth * scale, fh = mCropHeight * scale;
		mFrame.set((getWidth() - fw) / 2f, (getHeight() - fh) / 2f, (getWidth() + fw) / 2f, (getHeight() + fh) / 2f);
		mMatrix.reset();
		if (mDrawable != null && mDrawable.getIntrinsicWidth() > 0 && mDrawable.getIntrinsicHeight() > 0) {
			float s = Math.max(fw / mDrawable.getIntrinsicWidth(), fh / mDrawable.getIntrinsicHeight());
			mMatrix.postScale(s, s);
			mMatrix.postTranslate(mFrame.centerX() - mDrawable.getIntrinsicWidth() * s / 2f, mFrame.centerY() - mDrawable.getIntrinsicHeight() * s / 2f);
		}
	}

	/** 不让图片缩得比框小，也不让它移出框 */
	private void keepFrameCovered() {
		if (mDrawable == null) {
			return;
		}
		RectF rect = new RectF(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
		mMatrix.mapRect(rect);
		if (rect.width() < mFrame.width() || rect.height() < mFrame.height()) {
			float s = Math.max(mFrame.width() / rect.width(), mFrame.height() / rect.height());
			mMatrix.postScale(s, s, mFrame.centerX(), mFrame.centerY());
			rect.set(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
			mMatrix.mapRect(rect);
		}
		float dx = rect.left > mFrame.left ? mFrame.left - rect.left : (rect.right < mFrame.right ? mFrame.right - rect.right : 0);
		float dy = rect.top > mFrame.top ? mFrame.top - rect.top : (rect.bottom < mFrame.bottom ? mFrame.bottom - rect.bottom : 0);
		mMatrix.postTranslate(dx, dy);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mDrawable == null) {
			return;
		}
		canvas.save();
		canvas.concat(mMatrix);
		mDrawable.draw(canvas);
		canvas.restore();
		Path outside = new Path();
		outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
		outside.addRect(mFrame, Path.Direction.CCW);
		canvas.drawPath(outside, mShadePaint);
		canvas.drawRect(mFrame, mFramePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = event.getX();
			mLastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
				mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
				keepFrameCovered();
				invalidate();
			}
			mLastX = event.getX();
			mLastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			int keep = event.getActionIndex() == 0 ? 1 : 0;
			mLastX = event.getX(keep);
			mLastY = event.getY(keep);
			break;
		}
		return true;
	}

	/** 裁剪框内的图，大小与框在屏幕上的像素一致 */
	public Bitmap getCropImage() {
		int w = Math.max((int) mFrame.width(), 1), h = Math.max((int) mFrame.height(), 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		if (mDrawable != null) {
			Canvas canvas = new Canvas(bitmap);
			canvas.translate(-mFrame.left, -mFrame.top);
			canvas.concat(mMatrix);
			mDrawable.draw(canvas);
		}
		return bitmap;
	}
}
