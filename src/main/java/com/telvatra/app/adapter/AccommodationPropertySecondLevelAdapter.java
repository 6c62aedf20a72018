/*
 * Renders listing rows for a property list. Each row gets a sale or rental badge, title, area,
 * total price, zone name, a density-limited row of tag chips, and a thumbnail loaded through
 * Universal Image Loader. getView stores the row being bound in the shared viewHolder field, and
 * displayTags and createView then write into that holder. For this reason those helpers are only
 * valid during a getView call, after the holder is assigned. setDataChange swaps the backing list
 * and redraws.
 */
package com.telvatra.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.common.utils.AppUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.telvatra.app.R;
import com.telvatra.app.bean.AccommBean;
import com.telvatra.app.util.ImageURL;

import java.util.List;

public class AccommodationPropertySecondLevelAdapter extends BaseAdapter {
	private List<AccommBean> mList;
	/**
	 * Holder of the row currently being bound; reassigned on every getView call and read by
	 * displayTags and createView.
	 */
	private ViewHolder viewHolder;
	// 图片加载
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Context mContext;
	private DisplayImageOptions options;

	public AccommodationPropertySecondLevelAdapter(Context context, List<AccommBean> list) {
		this.mContext = context;
		this.mList = list;
		// Shows the default picture while loading and on failure, caches decoded bitmaps in
		// memory, and decodes as RGB_565 (2 bytes per pixel instead of 4 for ARGB_8888).
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.icon_default_pic)
				.showImageOnFail(R.mipmap.icon_default_pic)
				.cacheInMemory(true) // 缓存到内存
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
				.build();
	}

	/**
	 * Swaps in the new list reference and redraws; the list must be non-null, because getCount
	 * calls size() on it directly.
	 */
	public void setDataChange(List<AccommBean> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflate home_item_house and cache its seven views only for a new row; otherwise reuse
		// the holder from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.home_item_house, null);
			viewHolder.mimg_imgpath = (ImageView) convertView.findViewById(R.id.mimg_imgpath);
			viewHolder.mimg_isTop = (ImageView) convertView.findViewById(R.id.mimg_isTop);
			viewHolder.mtxt_title = (TextView) convertView.findViewById(R.id.mtxt_title);
			viewHolder.mtxt_money = (TextView) convertView.findViewById(R.id.mtext_momey);
			viewHolder.mtxt_area = (TextView) convertView.findViewById(R.id.mtxt_area);
			viewHolder.mtxt_zone = (TextView) convertView.findViewById(R.id.mtxt_zone);
			viewHolder.layout_tag = (LinearLayout) convertView.findViewById(R.id.ll_house_tags);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		AccommBean mWareBean = mList.get(position);
		// Rental code "1", "2" or "3" picks the badge and any other value hides it; getRental must
		// be non-null, because equals is called on it.
		String type = mWareBean.getRental();
		// 复用的视图可能之前被隐藏过
		viewHolder.mimg_isTop.setVisibility(View.VISIBLE);
		if (type.equals("1")) {
			viewHolder.mimg_isTop.setImageResource(R.mipmap.zu);
		} else if (type.equals("2")) {
			viewHolder.mimg_isTop.setImageResource(R.mipmap.shou);
		} else if (type.equals("3")) {
			viewHolder.mimg_isTop.setImageResource(R.mipmap.home_zhuan);
		} else {
			viewHolder.mimg_isTop.setVisibility(View.GONE);
		}
		viewHolder.mtxt_title.setText(mWareBean.getTitle());
		viewHolder.mtxt_area.setText(mWareBean.getArea() + "㎡");
		viewHolder.mtxt_money.setText(mWareBean.getTotalPrice() + mWareBean.getTotalSymbol());
		viewHolder.mtxt_zone.setText(mWareBean.getCzoneName());

		// Tags arrive as one comma-separated string; an empty or null string leaves flagDsps null,
		// so displayTags only clears the chip row.
		String flowTags = mWareBean.getFlagDsp();
		String[] flagDsps = null;
		if (!TextUtils.isEmpty(flowTags)) {
			flagDsps = flowTags.split(",");
		}
		// Chip limit by screen density: up to 160 dpi (mdpi) gives 2, below 320 dpi (xhdpi) gives
		// 3, e.g. 240 dpi hdpi gives 3, and 320 dpi or more such as 480 dpi gives 4.
		int numberTag = mContext.getResources().getDisplayMetrics().densityDpi;
		if (numberTag <= DisplayMetrics.DENSITY_MEDIUM) {
			displayTags(flagDsps, 2);
		} else if (numberTag < DisplayMetrics.DENSITY_XHIGH) {
			displayTags(flagDsps, 3);
		} else {
			displayTags(flagDsps, 4);
		}
		// Cancelling the pending load stops an earlier request for this recycled ImageView from
		// later replacing the default picture.
		if (TextUtils.isEmpty(mWareBean.getPicPath())) {
			imageLoader.cancelDisplayTask(viewHolder.mimg_imgpath);
			viewHolder.mimg_imgpath.setImageResource(R.mipmap.icon_default_pic);
		} else {
			// Asks for an image sized to 100x75 dp converted to pixels for this device.
			String url = ImageURL.convertUrl(mWareBean.getPicPath(), AppUtil.dp2px(mContext, 100), AppUtil.dp2px(mContext, 75));
			imageLoader.displayImage(url, viewHolder.mimg_imgpath, options);
		}
		return convertView;
	}

	class ViewHolder {
		private ImageView mimg_imgpath;
		private ImageView mimg_isTop;
		private TextView mtxt_title;
		private TextView mtxt_money;
		private TextView mtxt_area;
		private TextView mtxt_zone;
		private LinearLayout layout_tag;

	}

	/**
	 * Passed by displayTags to createView for each chip.
	 */
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 标签样式的设定
	 *
	 * @param flagDsps
	 * @param limit
	 */
	private void displayTags(String[] flagDsps, int limit) {
		// Clears chips left from the previous bind, then adds the first min(length, limit) tags,
		// e.g. 5 tags with limit 3 gives 3 chips and 2 tags with limit 4 gives 2.
		viewHolder.layout_tag.removeAllViews();
		if (flagDsps != null && flagDsps.length > 0) {
			if (flagDsps.length >= limit) {
				for (int i = 0; i < limit; i++) {

					createView(flagDsps[i], type);
				}
			} else {
				for (int i = 0; i < flagDsps.length; i++) {
					createView(flagDsps[i], type);
				}
			}
		}
	}

	/**
	 * 创建TextView,用于二手房和租房的标签
	 *
	 * @param s
	 */
	private void createView(String s, String type) {
		// Inflates a fresh chip on every call with no reuse; each chip is 50 dp wide, fills the
		// row height and has a 6 dp right margin.
		View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_homeacc_tags, null);
		TextView tv = (TextView) convertView.findViewById(R.id.tv_tags);
		tv.setText(s);

			convertView.setBackgroundResource(R.drawable.home_housetag);
			tv.setTextColor(mContext.getResources().getColor(R.color.homeHouse_theme_color));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtil.dp2px(mContext, 50), LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 0, AppUtil.dp2px(mContext, 6), 0);
		convertView.setLayoutParams(params);
		viewHolder.layout_tag.addView(convertView);
	}
}
