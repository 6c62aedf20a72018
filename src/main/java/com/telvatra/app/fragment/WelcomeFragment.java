/*
 * Shows a three-page image guide and hands over to StartPageFragment when the user leaves the last
 * page. There are two exits: a leftward swipe on the last page, caught by a touch listener that
 * posts message 1 to the base handler, and the enter button, whose click listener is attached only
 * once the last page has been selected. Both paths end in relpaceFragment, which swaps the
 * fragment in the fl_layout_splash container. The index field, written by the page listener and
 * read by the touch listener, ties the two together.
 */
package com.telvatra.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.vallenix.core.indicator.PageIndicator;
import com.telvatra.app.R;
import com.telvatra.app.base.BaseFragment;

/**
 * 欢迎界面
 */
public class WelcomeFragment extends BaseFragment {
	private ViewPager autoViewPager;
	private Button splashEnter;
	private int[] imagesId;
	private MyImagePageAdapter adapter;
	public PageIndicator mIndicator;
	private int x1, y1 = 0;
	private int x2, y2 = 0;
	/**
	 * The currently selected page, set by the indicator's page listener. It starts at 0.
	 */
	private int index;
	private Activity mContext;
	private FragmentManager manager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		return inflater.inflate(R.layout.activity_guide_page, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		intView(view);
	}


	private void intView(View view) {
		// Kept so that relpaceFragment can start transactions later.
		manager = getFragmentManager();
		autoViewPager = (ViewPager)view.findViewById(R.id.welcome_vp_pic);
		mIndicator = (PageIndicator)view.findViewById(R.id.welcome_indicator);
		splashEnter = (Button) view.findViewById(R.id.welcome_enter);
		imagesId = getImageId();
		adapter = new MyImagePageAdapter(mContext);
		autoViewPager.setCurrentItem(0);
		autoViewPager.setAdapter(adapter);
		// The page-change listener is set on the indicator, which is bound to the pager here,
		// rather than on the pager itself.
		mIndicator.setViewPager(autoViewPager);

		autoViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean isFinish = false;
				// Gestures are tracked only on the last page. Elsewhere the listener returns false
				// and the pager scrolls normally.
				if (index == imagesId.length - 1) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						x1 = (int) event.getX();
						y1 = (int) event.getY();
						break;
					case MotionEvent.ACTION_UP:
						x2 = (int) event.getX();
						y2 = (int) event.getY();
						int xT = x2 - x1;// 横向偏移
						int yT = y2 - y1;// 纵向偏移
						// Example: down at (600,400) and up at (200,420) give xT = -400 and yT =
						// 20. That is a mostly horizontal left swipe, so the switch is posted
						// after 100 ms and the event is consumed.
						if (xT < 0 && Math.abs(xT) > Math.abs(yT)) {
							handler.sendEmptyMessageDelayed(1, 100);
							isFinish = true;
							break;
						}
						isFinish = false;
						break;
					default:
						break;
					}
				}
				return isFinish;
			}
		});

		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				index = position;
				if (index == imagesId.length - 1) {
					// A fresh listener is set each time the last page is selected. Before that,
					// this code gives the button no listener.
					splashEnter.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							relpaceFragment(new StartPageFragment());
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

	@Override
	public void handleCallBack(Message msg) {
		switch (msg.what) {
		case 1:// 1表示，跳转到app start界面
			// Reached through the delayed message that the touch listener posts.
			relpaceFragment(new StartPageFragment());
			break;
		}
	}

	/**
	 * 替换fragment
	 */
	private void relpaceFragment(Fragment fragment) {
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(R.id.fl_layout_splash, fragment);
		// commit schedules the replacement, which runs on the main thread afterwards.
		transaction.commit();
	}

	private int[] getImageId() {
		return new int[] { R.mipmap.a1_720, R.mipmap.a2_720, R.mipmap.a3_720 };
	}

	private class MyImagePageAdapter extends PagerAdapter {
		private Context mContext;

		public MyImagePageAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			// Returns zero pages if imagesId is not yet set.
			return imagesId != null ? imagesId.length : 0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(imagesId[position]);
			// Index 0 inserts the view first in the container. The view itself is returned as the
			// key, which is what isViewFromObject compares.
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
}
