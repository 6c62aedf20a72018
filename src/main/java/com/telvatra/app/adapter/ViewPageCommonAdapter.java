/*
 * Feeds a ViewPager with one ImageView per AdvertBean, loading the picture from a sized URL or
 * showing the default picture when the bean has none. Each tap first logs one fixed analytics
 * event. It then opens the banner's link in a web screen or, when there is no link, a shop,
 * warehouse or accommodation detail screen picked by source type. Set heightImage before pages are
 * built, since instantiateItem reads it.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallenix.common.utils.AppUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.activity.AccommodationDetailsActivity;
import com.telvatra.app.activity.ShopDetailsActivity;
import com.telvatra.app.activity.WarehouseDetailsActivity;
import com.telvatra.app.bean.AdvertBean;
import com.telvatra.app.jsandroid.WebViewActivity;
import com.telvatra.app.util.ImageURL;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewPageCommonAdapter extends PagerAdapter {
	private DisplayImageOptions options;
	private List<AdvertBean> uriList;
	Context mContext;
	/**
	 * The library singleton, used for every page this adapter builds.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Banner height in dp; it stays 0 until setHeightImage is called.
	 */
	private int heightImage;

	public int getHeightImage() {
		return heightImage;
	}

	public void setHeightImage(int heightImage) {
		this.heightImage = heightImage;
	}

	public ViewPageCommonAdapter(Context mContext, List<AdvertBean> uriList) {
		this.uriList = uriList;
		this.mContext = mContext;
		// Built once per adapter: default picture while loading and on failure, memory and disk
		// caching, and RGB_565 at two bytes per pixel.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.icon_default_pic).imageScaleType(ImageScaleType.EXACTLY)
				.showImageOnFail(R.mipmap.icon_default_pic).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * The cast holds because instantiateItem returns its ImageView as the page key.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		ImageView img = (ImageView) object;
		img.destroyDrawingCache();
		container.removeView((View) object);
	}

	/**
	 * An empty list makes the modulo by size throw ArithmeticException. Because getCount returns
	 * the size, count equals position; with 4 banners, position 3 gives index 3.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		final int count = position % uriList.size();
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("bannerId", uriList.get(count).getPicId());
				String touchUrl = uriList.get(count).getLinkUrl();
				Intent intent = new Intent();
				// Fires on every tap before any navigation, without parameters, so it is logged
				// even when no screen opens.
				MobclickAgent.onEvent(mContext, EventId.WAREHOUSING_SERVICES_BANNER_CLICK);
				// 优先打开web,没有就按类型打开详情
				if (touchUrl != null && touchUrl.length() > 0) {
					intent.setClass(mContext, WebViewActivity.class);
					intent.putExtra("url", touchUrl);
					intent.putExtra("title", "卓服汇");
					mContext.startActivity(intent);
				} else {
					// "01" opens shops with shopId, "02" warehouses with warehouseId and "03"
					// accommodation with stayId; null or any other type opens nothing, and the
					// constant-first equals keeps null from throwing.
					String srcType = uriList.get(count).getSrcType();
					if ("01".equals(srcType)) {// 店铺
						intent.setClass(mContext, ShopDetailsActivity.class);
						intent.putExtra("shopId", uriList.get(count).getSrcId());
						mContext.startActivity(intent);
					} else if ("02".equals(srcType)) {// 仓库
						intent.setClass(mContext, WarehouseDetailsActivity.class);
						intent.putExtra("warehouseId", uriList.get(count).getSrcId());
						mContext.startActivity(intent);
					} else if ("03".equals(srcType)) {// 住宿
						intent.setClass(mContext, AccommodationDetailsActivity.class);
						intent.putExtra("stayId", uriList.get(count).getSrcId());
						mContext.startActivity(intent);
					}
				}
			}
		});
		// Device width in pixels and heightImage converted from dp size the request; the URL is
		// used only when the picture URL is non-empty.
		String url = ImageURL.convertUrl(uriList.get(count).getPicUrl(), AppUtil.deviceWidth(mContext), AppUtil.dp2px(mContext, heightImage));
		if (!TextUtils.isEmpty(uriList.get(count).getPicUrl())) {
			imageLoader.displayImage(url, imageView, options);
		} else {
			imageView.setImageResource(R.mipmap.icon_default_pic);
		}
		// The returned view is the page key that isViewFromObject matches by identity.
		container.addView(imageView, 0);
		return imageView;
	}

	@Override
	public int getCount() {
		return uriList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
