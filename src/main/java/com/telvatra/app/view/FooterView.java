/*
 * Builds a four-tab bottom bar: it inflates main_bottom into itself, finds each tab's click area,
 * label and icon, and tracks the selected tab index. A tap logs an analytics event. If the tap
 * targets a different tab, setCurrentTab restyles the labels and icons and the listener receives
 * the new index. Icons come from the URL list given to setListTab when it holds at least eight
 * entries, otherwise from bundled drawables. Labels, the badge count and the service dot can be
 * changed from outside after construction.
 */
package com.telvatra.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;
import com.telvatra.app.EventId;
import com.telvatra.app.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class FooterView extends RelativeLayout implements View.OnClickListener {

	private LinearLayout linNews;
	private LinearLayout linLive;
	private LinearLayout linMarket;
	private LinearLayout linSearch;

	private TextView txtNews;
	private TextView txtLive;
	private TextView txtMarket;
	private TextView txtSearch;

	private ImageView mimg_first;
	private ImageView mimg_second;
	private ImageView mimg_third;
	private ImageView mimg_four;

	private View dotSearch;
	/**
	 * Reflects only the last setShowServiceDot call, not the dot's visibility as first inflated.
	 */
	private boolean isShowServiceDot = Boolean.FALSE;

	public boolean isShowServiceDot() {
		return isShowServiceDot;
	}

	public void setShowServiceDot(boolean isShowServiceDot) {
		this.isShowServiceDot = isShowServiceDot;
		if (isShowServiceDot) {
			dotSearch.setVisibility(View.VISIBLE);
		} else {
			dotSearch.setVisibility(View.GONE);
		}
	}

	Context mContext;

	private TextView txt_num;
	private View dot_sc;

	/**
	 * Starts at 0 without any restyling, so until setCurrentTab runs, the look comes from the
	 * layout and a tap on the first tab is ignored.
	 */
	private int mSelectedTab = 0;
	private OnItemSelectedListener mListener;
	protected ImageLoader imageLoader;
	private DisplayImageOptions options;

	/**
	 * Icon URLs, two per tab: index 2k is tab k's selected icon and 2k+1 its normal icon. The list
	 * is read only when it has more than seven entries.
	 */
	private List<String> subPicUrls;
	private List<ImageView> imageViews;
	private List<TextView> textViews;

	public FooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// Images are scaled to fill the view exactly, cached in memory and on disk, and decoded as
		// RGB_565, which uses two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();

		// Inflated with no parent, so the layout root's own params are dropped and the params
		// below make it full width and content height.
		View v = LayoutInflater.from(context).inflate(R.layout.main_bottom,
				null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.addView(v, params);
		// init must follow addView, because findViewById searches this view's children and would
		// find nothing before the layout is attached.
		init(context);
	}

	public FooterView(Context context) {
		super(context);
		mContext = context;
		options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();

		View v = LayoutInflater.from(context).inflate(R.layout.main_bottom,
				null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.addView(v, params);
		init(context);
	}

	/**
	 * Stores the URLs without redrawing; they take effect at the next setCurrentTab. Labels are
	 * assigned by position, so infos may hold at most four entries; fewer entries leave the
	 * remaining labels unchanged.
	 */
	public void setListTab(List<String> urls, List<String> infos) {
		subPicUrls = urls;
		for (int i = 0; i < infos.size(); i++) {
			TextView tv = textViews.get(i);
			tv.setText(infos.get(i));
		}
	}

	public OnItemSelectedListener getListener() {
		return mListener;
	}

	public void setListener(OnItemSelectedListener mListener) {
		this.mListener = mListener;
	}

	/**
	 * Caches the child views, sets the default labels and fills textViews and imageViews in tab
	 * order 0 to 3, the same order setListTab and setCurrentTab rely on.
	 */
	private void init(Context context) {
		linNews = (LinearLayout) findViewById(R.id.lin_news);
		linLive = (LinearLayout) findViewById(R.id.lin_live);
		linMarket = (LinearLayout) findViewById(R.id.lin_market);
		linSearch = (LinearLayout) findViewById(R.id.lin_search);

		txtNews = (TextView) findViewById(R.id.txt_news);
		txtLive = (TextView) findViewById(R.id.txt_lin_live);
		txtMarket = (TextView) findViewById(R.id.txt_rank);
		txtSearch = (TextView) findViewById(R.id.txt_search);

		mimg_first = (ImageView) findViewById(R.id.mimg_first);
		mimg_second = (ImageView) findViewById(R.id.mimg_second);
		mimg_third = (ImageView) findViewById(R.id.mimg_third);
		mimg_four = (ImageView) findViewById(R.id.mimg_four);
		dotSearch = findViewById(R.id.dot_search);
		txt_num = (TextView) findViewById(R.id.txt_num);

		textViews = new ArrayList<TextView>();
		txtNews.setText("首页");
		txtLive.setText("服务大厅");
		txtMarket.setText("房产发布");
		txtSearch.setText("服务助理");

		textViews.add(txtNews);
		textViews.add(txtLive);
		textViews.add(txtMarket);
		textViews.add(txtSearch);

		imageViews = new ArrayList<ImageView>();

		imageViews.add(mimg_first);
		imageViews.add(mimg_second);
		imageViews.add(mimg_third);
		imageViews.add(mimg_four);

		linNews.setOnClickListener(this);
		linLive.setOnClickListener(this);
		linMarket.setOnClickListener(this);
		linSearch.setOnClickListener(this);
	}

	/**
	 * A count of 1 or more shows the badge with its number; zero or a negative count clears the
	 * text and removes the badge from layout.
	 */
	public void setNum(int num) {
		if (num > 0) {
			txt_num.setVisibility(View.VISIBLE);
			txt_num.setText("" + num);
		} else {
			txt_num.setText("");
			txt_num.setVisibility(View.GONE);
		}
	}

	// 设置各个Tab的状态
	@Override
	public void onClick(View v) {
		// Each branch logs its event on every tap, even a repeated one, but restyles and notifies
		// only when the tapped tab differs from mSelectedTab. The listener receives the index
		// after setCurrentTab has stored it.
		switch (v.getId()) {
		case R.id.lin_news:
			MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_MENU_HOME_CLICK);
			if (mSelectedTab != 0) {
				setCurrentTab(0);
				if (null != mListener) {
					mListener.OnItemSelected(mSelectedTab);
				}
			}
			break;
		case R.id.lin_live:
			MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_MENU_SERVICE_HALL_CLICK);
			if (mSelectedTab != 1) {
				setCurrentTab(1);
				if (null != mListener) {
					mListener.OnItemSelected(mSelectedTab);
				}
			}
			break;
		case R.id.lin_market:
			MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_MENU_PROPERTY_RELEASE_CLICK);
			if (mSelectedTab != 2) {
				setCurrentTab(2);
				if (null != mListener) {
					mListener.OnItemSelected(mSelectedTab);
				}
			}
			break;
		case R.id.lin_search:
			MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_MENU_ASSISTANT_CLICK);
			if (mSelectedTab != 3) {
				setCurrentTab(3);
				if (null != mListener) {
					mListener.OnItemSelected(mSelectedTab);
				}
			}
			break;
		}

	}

	/**
	 * Notifies the listener before restyling and without comparing against the current tab, so the
	 * listener hears even the same index. mListener must be set first, because it is called
	 * without a null check.
	 */
	public void changeCurrentTab(int index) {
		mListener.OnItemSelected(index);
		setCurrentTab(index);
	}

	/**
	 * Stores the index first so the switch reads it. Each case paints the chosen label orange,
	 * paints the others in text_color, clears the other tabs' backgrounds and then sets all four
	 * icons. An index outside 0 to 3 is stored but changes nothing visible.
	 */
	public void setCurrentTab(int index) {
		mSelectedTab = index;
		switch (mSelectedTab) {
		case 0:
			txtNews.setTextColor(mContext.getResources().getColor(
					R.color.home_zall_orange));

			txtLive.setTextColor(mContext.getResources().getColor(
					R.color.text_color));
			linLive.setBackgroundResource(0);

			txtMarket.setTextColor(mContext.getResources().getColor(
					R.color.text_color));
			linMarket.setBackgroundResource(0);

			txtSearch.setTextColor(mContext.getResources().getColor(
					R.color.text_color));
			linSearch.setBackgroundResource(0);

			// With eight or more URLs, slot k shows URL 2k when tab k is selected and 2k+1
			// otherwise. Here tab 0 is selected, which gives 0, 3, 5, 7. With fewer URLs, or none,
			// the bundled images are used instead.
			if (subPicUrls != null && subPicUrls.size() > 7) {
				setMenuIcon(0, mimg_first);
				setMenuIcon(3, mimg_second);
				setMenuIcon(5, mimg_third);
				setMenuIcon(7, mimg_four);
			} else {
				mimg_first.setBackgroundResource(R.mipmap.main_home);
				mimg_second
						.setBackgroundResource(R.mipmap.main_collect_nomal);
				mimg_third.setBackgroundResource(R.mipmap.main_release_nomal);
				mimg_four.setBackgroundResource(R.mipmap.main_service_nomal);
			}

			break;
		case 1:
			linNews.setBackgroundResource(0);
			txtNews.setTextColor(mContext.getResources().getColor(
					R.color.text_color));

			txtLive.setTextColor(mContext.getResources().getColor(
					R.color.home_zall_orange));
			txtMarket.setTextColor(mContext.getResources().getColor(
					R.color.text_color));
			linMarket.setBackgroundResource(0);
			txtSearch.setTextColor(mContext.getResources().getColor(
					R.color.text_color));
			linSearch.setBackgroundResource(0);

			if (subPicUrls != null && subPicUrls.size() > 7) {
				// Tab 1 selected gives URLs 1, 2, 5, 7.
				setMenuIcon(1, mimg_first);
				setMenuIcon(2, mimg_second);
				setMenuIcon(5, mimg_third);
				setMenuIcon(7, mimg_four);
			} else {
				mimg_first.setBackgroundResource(R.mipmap.main_home_nomal);
				mimg_second.setBackgroundResource(R.mipmap.main_collect);
				mimg_third.setBackgroundResource(R.mipmap.main_release_nomal);
				mimg_four.setBackgroundResource(R.mipmap.main_service_nomal);
			}

			break;
		case 2:
			linNews.setBackgroundResource(0);
			txtNews.setTextColor(mContext.getResources().getColor(
					R.color.text_color));
			linLive.setBackgroundResource(0);
			txtLive.setTextColor(mContext.getResources().getColor(
					R.color.text_color));

			txtMarket.setTextColor(mContext.getResources().getColor(
					R.color.home_zall_orange));

			txtSearch.setTextColor(mContext.getResources().getColor(
					R.color.text_color));
			linSearch.setBackgroundResource(0);
			if (subPicUrls != null && subPicUrls.size() > 7) {
				// Tab 2 selected gives URLs 1, 3, 4, 7.
				setMenuIcon(1, mimg_first);
				setMenuIcon(3, mimg_second);
				setMenuIcon(4, mimg_third);
				setMenuIcon(7, mimg_four);
			} else {
				mimg_first.setBackgroundResource(R.mipmap.main_home_nomal);
				mimg_second
						.setBackgroundResource(R.mipmap.main_collect_nomal);
				mimg_third.setBackgroundResource(R.mipmap.main_release);
				mimg_four.setBackgroundResource(R.mipmap.main_service_nomal);
			}

			break;
		case 3:
			linNews.setBackgroundResource(0);
			txtNews.setTextColor(mContext.getResources().getColor(
					R.color.text_color));
			linLive.setBackgroundResource(0);
			txtLive.setTextColor(mContext.getResources().getColor(
					R.color.text_color));
			linMarket.setBackgroundResource(0);
			txtMarket.setTextColor(mContext.getResources().getColor(
					R.color.text_color));

			txtSearch.setTextColor(mContext.getResources().getColor(
					R.color.home_zall_orange));

			if (subPicUrls != null && subPicUrls.size() > 7) {
				// Tab 3 selected gives URLs 1, 3, 5, 6.
				setMenuIcon(1, mimg_first);
				setMenuIcon(3, mimg_second);
				setMenuIcon(5, mimg_third);
				setMenuIcon(6, mimg_four);
			} else {
				mimg_first.setBackgroundResource(R.mipmap.main_home_nomal);
				mimg_second
						.setBackgroundResource(R.mipmap.main_collect_nomal);
				mimg_third.setBackgroundResource(R.mipmap.main_release_nomal);
				mimg_four.setBackgroundResource(R.mipmap.main_service);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Loads the image asynchronously through the shared ImageLoader into the view's image, not its
	 * background. The index must be below subPicUrls.size(), which callers ensure by requiring
	 * more than seven entries.
	 */
	private void setMenuIcon(int index, ImageView imageView) {
		imageLoader.displayImage(subPicUrls.get(index), imageView, options);
	}

	/**
	 * Receives the newly selected tab index: 0 to 3 from taps, or any value passed to
	 * changeCurrentTab.
	 */
	public interface OnItemSelectedListener {
		public void OnItemSelected(int SelectedIndex);
	}
}
