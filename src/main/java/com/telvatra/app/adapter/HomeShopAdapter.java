/*
 * Binds each featured shop bean to a row: a rent, sale or transfer badge, title, area, price with
 * its unit, zone, shop category, a density-based number of tags and a thumbnail. Rows are reused
 * through a ViewHolder, so every field, including visibility and the tag row, is set again on each
 * bind to clear the previous row's state. Thumbnail paths go through ImageURL.convertUrl with
 * pixel sizes for 100 × 75 dp before Universal Image Loader fetches them.
 */
package com.telvatra.app.adapter;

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
import com.telvatra.app.bean.HomeShopBean;
import com.telvatra.app.util.ImageURL;

import java.util.List;

/**
 * 首页精选商家列表 适配器：租售图标、标题、面积、价格、小区、商铺类型、标签和缩略图
 */
public class HomeShopAdapter extends BaseAdapter {
	private Context mContext;
	private List<HomeShopBean> mList;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	public HomeShopAdapter(Context context, List<HomeShopBean> list) {
		this.mContext = context;
		this.mList = list;
		// EXACTLY scales the decoded image down to the target view size, and RGB_565 uses half the
		// memory per pixel of ARGB_8888.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.icon_default_pic)
				.showImageOnFail(R.mipmap.icon_default_pic).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.home_shop_item, null);
			viewHolder.mimg_imgpath = (ImageView) convertView.findViewById(R.id.mimg_imgpath);
			viewHolder.mimg_isTop = (ImageView) convertView.findViewById(R.id.mimg_isTop);
			viewHolder.mtxt_title = (TextView) convertView.findViewById(R.id.mtxt_title);
			viewHolder.mtxt_money = (TextView) convertView.findViewById(R.id.mtext_momey);
			viewHolder.mtxt_shop_type = (TextView) convertView.findViewById(R.id.mtxt_shop_type);
			viewHolder.mtxt_area = (TextView) convertView.findViewById(R.id.mtxt_area);
			viewHolder.mtxt_zone = (TextView) convertView.findViewById(R.id.mtxt_zone);
			viewHolder.layout_tag = (LinearLayout) convertView.findViewById(R.id.ll_shop_tags);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		HomeShopBean mShopBean = mList.get(position);
		// 1出租 2出售 3转让，其他不显示图标
		String type = mShopBean.getRental();
		// Reset to visible first, because a recycled row may have hidden the badge for an unknown
		// type.
		viewHolder.mimg_isTop.setVisibility(View.VISIBLE);
		if ("1".equals(type)) {
			viewHolder.mimg_isTop.setImageResource(R.mipmap.zu);
		} else if ("2".equals(type)) {
			viewHolder.mimg_isTop.setImageResource(R.mipmap.shou);
		} else if ("3".equals(type)) {
			viewHolder.mimg_isTop.setImageResource(R.mipmap.home_zhuan);
		} else {
			viewHolder.mimg_isTop.setVisibility(View.GONE);
		}
		viewHolder.mtxt_title.setText(mShopBean.getTitle());
		// The area is printed as it is, followed by the square-metre sign, so 120 gives "120㎡".
		viewHolder.mtxt_area.setText(mShopBean.getArea() + "㎡");
		// Price and unit are joined with no space between them, so 30 and a symbol "万" give "30万".
		viewHolder.mtxt_money.setText(mShopBean.getTotalPrice() + mShopBean.getTotalSymbol());
		viewHolder.mtxt_zone.setText(mShopBean.getCzoneName());
		viewHolder.mtxt_shop_type.setText(mShopBean.getShopCtgyName());

		String flagDsp = mShopBean.getFlagDsp();
		String[] flowDsps = null;
		// A null or empty tag string leaves flowDsps null, which displayTags treats as no tags.
		// Otherwise the tags are split on commas.
		if (!TextUtils.isEmpty(flagDsp)) {
			flowDsps = flagDsp.split(",");
		}
		// 按屏幕密度显示 2/3/4 个标签
		int screenDensity = mContext.getResources().getDisplayMetrics().densityDpi;
		// Density tiers: up to 160 dpi shows 2 tags, below 320 dpi shows 3 (240 dpi, for example),
		// and 320 dpi or more shows 4.
		if (screenDensity <= DisplayMetrics.DENSITY_MEDIUM) {
			displayTags(viewHolder.layout_tag, flowDsps, 2);
		} else if (screenDensity < DisplayMetrics.DENSITY_XHIGH) {
			displayTags(viewHolder.layout_tag, flowDsps, 3);
		} else {
			displayTags(viewHolder.layout_tag, flowDsps, 4);
		}

		if (TextUtils.isEmpty(mShopBean.getPicPath())) {
			// Cancelling any pending load stops an earlier request for this recycled view from
			// replacing the default picture.
			imageLoader.cancelDisplayTask(viewHolder.mimg_imgpath);
			viewHolder.mimg_imgpath.setImageResource(R.mipmap.icon_default_pic);
		} else {
			String convertUrl = ImageURL.convertUrl(mShopBean.getPicPath(), AppUtil.dp2px(mContext, 100),
					AppUtil.dp2px(mContext, 75));
			imageLoader.displayImage(convertUrl, viewHolder.mimg_imgpath, options);
		}
		return convertView;
	}

	private void displayTags(LinearLayout layoutTag, String[] flowDsps, int size) {
		// Removes the tags left from the row this view showed before.
		layoutTag.removeAllViews();
		if (flowDsps != null) {
			// Stops at whichever is smaller, the tag count or the limit, so "a,b,c,d,e" with size
			// 3 shows a, b and c.
			for (int i = 0; i < flowDsps.length && i < size; i++) {
				View view = LayoutInflater.from(mContext).inflate(R.layout.item_homeacc_tags, null);
				TextView tv = (TextView) view.findViewById(R.id.tv_tags);
				tv.setText(flowDsps[i]);
				view.setBackgroundResource(R.drawable.home_shoptag);
				tv.setTextColor(mContext.getResources().getColor(R.color.homeshop_theme_color));
				// Each tag is 50 dp wide, fills the row's height and has a 6 dp margin on its
				// right.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtil.dp2px(mContext, 50),
						LinearLayout.LayoutParams.MATCH_PARENT);
				params.setMargins(0, 0, AppUtil.dp2px(mContext, 6), 0);
				view.setLayoutParams(params);
				layoutTag.addView(view);
			}
		}
	}

	class ViewHolder {
		TextView mtxt_title;
		TextView mtxt_money;
		TextView mtxt_area;
		TextView mtxt_zone;
		TextView mtxt_shop_type;
		ImageView mimg_imgpath;
		ImageView mimg_isTop;
		LinearLayout layout_tag;
	}
}
