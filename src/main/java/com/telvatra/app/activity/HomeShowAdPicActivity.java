/*
 * Shows the startup ad images in an auto-scrolling pager with a seconds countdown, then opens
 * MainActivity and finishes. The ad list arrives as the serializable "list" intent extra and sets
 * where the countdown starts. onResume starts a once-a-second runnable that decrements i and
 * displays it; onPause stops it and posts a close_startpagefragment event. Tapping the skip area
 * and the countdown reaching zero both lead to the same gotoMain step.
 */
package com.telvatra.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.core.customview.AutoScrollViewPager;
import com.vallenix.core.indicator.PageIndicator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvatra.app.R;
import com.telvatra.app.adapter.ViewStartPageAdAdapter;
import com.telvatra.app.bean.AdMainImgBean;
import com.telvatra.app.bean.EventBusBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页显示图片的界面
 */
public class HomeShowAdPicActivity extends Activity implements
		View.OnClickListener {

	private RelativeLayout tv_pass;
	private PageIndicator indicatorHomeAdvert;
	private AutoScrollViewPager autoStartAd;
	ViewStartPageAdAdapter viewPageBnnerAdapter;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private List<AdMainImgBean> mlist;
	private TextView tv_time;
	private long firstTime;// 点击时间
	/**
	 * Seconds left on the countdown. It stays 2 when the list is missing or empty, and it is not
	 * reset on resume, so a paused countdown continues from where it stopped.
	 */
	int i = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_ad_layout);
		tv_time = (TextView) findViewById(R.id.tv_adtime);
		mlist = (List<AdMainImgBean>) getIntent().getSerializableExtra("list");

		// One ad gives 3 seconds; more ads give two seconds each, e.g. 4 ads start the countdown
		// at 8.
		if (mlist != null && mlist.size() == 1) {
			i = 3;
		} else if (mlist != null && mlist.size() > 1) {
			i = mlist.size() * 2;
			tv_time.setText(i + "");
		}
		initview();
	}

	private void initview() {
		tv_pass = (RelativeLayout) findViewById(R.id.tv_pass);
		autoStartAd = (AutoScrollViewPager) findViewById(R.id.view_ad);
		indicatorHomeAdvert = (PageIndicator) findViewById(R.id.ad_indicator);
		
		// With a list this shows size*2 even for a single ad (2, not 3); onResume then overwrites
		// it with i before the first tick.
		tv_time.setText((mlist != null ? mlist.size() * 2 : i)+"");
		tv_pass.setOnClickListener(this);
		viewPageBnnerAdapter = new ViewStartPageAdAdapter(this,
				mlist != null ? mlist : new ArrayList<AdMainImgBean>());
		autoStartAd.setAdapter(viewPageBnnerAdapter);
		autoStartAd.setInterval(2000);
		autoStartAd.startAutoScroll();
		autoStartAd.setCurrentItem(0);

	}

	@Override
	protected void onResume() {
		super.onResume();
		tv_time.setText(i + "");
		// The first tick comes one second after resume.
		handler.postDelayed(runnable, 1000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(runnable);
		//跳转界面的时候，通知关闭StartPageFragment
		EventBus.getDefault().post(new EventBusBean("close_startpagefragment"));
	}

	private Handler handler = new Handler();
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// Re-posting first keeps one tick per second; the removeCallbacks below undoes this
			// post once i reaches 0.
			handler.postDelayed(this, 1000);
			i--;
			tv_time.setText(i + "");
			if (i == 0) {
				// 在Handler里面禁止掉runnable
				handler.removeCallbacks(runnable);
				gotoMain();
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_pass:
			// Stopped before leaving so no later tick calls gotoMain a second time.
			handler.removeCallbacks(runnable);
			gotoMain();
			break;
		default:
			break;
		}
	}

	private void gotoMain() {
		Intent intent = new Intent(HomeShowAdPicActivity.this,
				MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long secondTime = System.currentTimeMillis();
			// A first back press only records its time and is consumed; a second press within 1000
			// ms stops the countdown and closes the screen without opening MainActivity.
			if (secondTime - firstTime > 1000) { // 如果两次按键时间间隔大于1000毫秒，则不退出
				firstTime = secondTime;// 更新firstTime
				return true;
			} else { // 两次按键小于1秒时，关闭界面
				handler.removeCallbacks(runnable);
				finish();
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}
}
