/*
 * Shows a three-page welcome pager with an indicator. It closes when the user is on the last page
 * and either taps the enter button or swipes left. The touch listener and the page listener share
 * index: the page listener updates it, and the touch listener only measures gestures while it
 * equals the last page. A qualifying swipe posts message 1, which handleCallBack turns into
 * finish().
 */
package com.telvatra.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.vallenix.core.indicator.PageIndicator;
import com.telvatra.app.R;
import com.telvatra.app.base.BaseActivity;

public class ServicesWelcomeActivity extends BaseActivity {

	private ViewPager vp_welcome;
	private Button splashEnter;
	private MyImagePageAdapter myAdapter;
	private int index;
	private int[] imagesId;
	private PageIndicator mIndicator;
	private int x1;
	private int y1 = 0, x2 = 0, y2 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.services_welcome_layout);
		vp_welcome = (ViewPager) findViewById(R.id.vp_services_welcome);
		mIndicator = (PageIndicator) findViewById(R.id.welcome_indicator);
		myAdapter = new MyImagePageAdapter(getThis());
		// getCount returns 0 while imagesId is null, so the array is assigned before the adapter
		// is attached.
		imagesId = getImageId();
		splashEnter = (Button) findViewById(R.id.welcome_enter);
		vp_welcome.setCurrentItem(0);
		vp_welcome.setAdapter(myAdapter);
		mIndicator.setViewPager(vp_welcome);
		vp_welcome.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean b = false;

				if (index == imagesId.length - 1) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: // 按下
						x1 = (int) event.getX();
						y1 = (int) event.getY();
						break;
					case MotionEvent.ACTION_UP: // 抬起

						x2 = (int) event.getX();
						y2 = (int) event.getY();

						int dx = (int) (x2 - x1);
						int dy = (int) (y2 - y1);

						// A swipe counts when it moves left and more across than up or down. For
						// example, from (600, 400) to (200, 450) gives dx -400 and dy 50, so the
						// screen closes after 100 ms and the release is consumed by returning
						// true.
						if (dx < 0 && Math.abs(dx) > Math.abs(dy)) {

							handler.sendEmptyMessageDelayed(1, 100);
							b = true;
						}
						break;
					}
				}

				return b;
			}
		});

		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				index = position;
				if (index == imagesId.length - 1) {
					// The enter button gets its listener only once the last page is selected, so
					// tapping it on earlier pages does nothing.
					splashEnter.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							finish();
						}
					});
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

	}

	private int[] getImageId() {
		final int[] imagesId = { R.mipmap.a1_720, R.mipmap.a2_720,
				R.mipmap.a3_720 };

		return imagesId;
	}

	private class MyImagePageAdapter extends PagerAdapter {
		private Context mContext;

		public MyImagePageAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {

			return imagesId != null ? imagesId.length : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page is a new ImageView stretched to fill the pager, and destroyItem removes it
			// from the container again.
			ImageView imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(imagesId[position]);
			container.addView(imageView, 0);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			ImageView imageView = (ImageView) object;
			imageView.destroyDrawingCache();
			container.removeView((View) object);
		}
	}

	/**
	 * In this class, message 1 is only posted by the last-page swipe in the touch listener.
	 */
	@Override
	public void handleCallBack(Message msg) {
		switch (msg.what) {
		case 1:
			finish();
			break;
		default:
			break;
		}
	}

}
