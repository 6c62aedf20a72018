/*
 * Feeds a ViewPager with one ImageView per AdvertBean, sized by device width and heightImage, with
 * the default picture when a bean has no picture URL. A tap passes the bean and a map holding its
 * bannerId to chooseType. chooseType opens a web screen for a link, or a detail screen by source
 * type. It logs the bannerId event only for link, shop and warehouse banners; accommodation
 * banners open without a log.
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

/**
 * 
 * 描述：自定义滚动图片的Adapter
 */
public class ViewPageHouseBnnerAdapter extends PagerAdapter {
	private List<AdvertBean> uriList;
	private Context mContext;
	/**
	 * Banner height in dp, converted to pixels for the image URL; it stays 0 until setHeightImage
	 * is called.
	 */
	private int heightImage;
	/**
	 * Shared by all pages: the default picture while loading and on failure, memory and disk
	 * caching, and RGB_565 bitmaps.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.icon_default_pic).imageScaleType(ImageScaleType.EXACTLY)
			.showImageOnFail(R.mipmap.icon_default_pic).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	public ViewPageHouseBnnerAdapter(Context mContext, List<AdvertBean> uriList) {
		this.uriList = uriList;
		this.mContext = mContext;
	}

	public int getHeightImage() {
		return heightImage;
	}

	public void setHeightImage(int heightImage) {
		this.heightImage = heightImage;
	}

	/**
	 * The cast holds because instantiateItem always returns its ImageView as the page key.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		ImageView img = (ImageView) object;
		img.destroyDrawingCache();
		container.removeView((View) object);
	}

	/**
	 * The list must be non-empty, or the modulo by its size throws ArithmeticException. With
	 * getCount returning the size, count equals position; for 2 banners, position 1 gives index 1.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		final int count = position % uriList.size();
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bean is read at tap time from the shared list.
				AdvertBean banner = uriList.get(count);
				Map<String, String> map = new HashMap<String, String>();
				map.put("bannerId", banner.getPicId());
				Intent intent = new Intent();
				// 优先打开web,没有就按类型打开详情
				chooseType(intent, banner, map);
			}
		});
		// The URL is built before the empty check but only loaded when the picture URL is
		// non-empty.
		String url = ImageURL.convertUrl(uriList.get(count).getPicUrl(), AppUtil.deviceWidth(mContext), AppUtil.dp2px(mContext, heightImage));
		if (!TextUtils.isEmpty(uriList.get(count).getPicUrl())) {
			ImageLoader.getInstance().displayImage(url, imageView, options);
		} else {
			imageView.setImageResource(R.mipmap.icon_default_pic);
		}
		// The returned view is what isViewFromObject compares by identity.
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

	/**
	 * The link wins over the source type. The analytics call comes before startActivity in each
	 * branch that logs. A null or unknown source type neither logs nor navigates.
	 */
	private void chooseType(Intent intent, AdvertBean banner, Map<String, String> map) {
		if (!TextUtils.isEmpty(banner.getLinkUrl())) {
			MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_BANNER_CLICK, map);
			intent.setClass(mContext, WebViewActivity.class);
			intent.putExtra("url", banner.getLinkUrl());
			intent.putExtra("title", "卓服汇");
			mContext.startActivity(intent);
		} else {
			String srcType = banner.getSrcType();
			if ("01".equals(srcType)) {// 店铺
				MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_BANNER_CLICK, map);
				intent.setClass(mContext, ShopDetailsActivity.class);
				intent.putExtra("shopId", banner.getSrcId());
				mContext.startActivity(intent);
			} else if ("02".equals(srcType)) {// 仓库
				MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_BANNER_CLICK, map);
				intent.setClass(mContext, WarehouseDetailsActivity.class);
				intent.putExtra("warehouseId", banner.getSrcId());
				mContext.startActivity(intent);
			} else if ("03".equals(srcType)) {// 住宿
				intent.setClass(mContext, AccommodationDetailsActivity.class);
				intent.putExtra("stayId", banner.getSrcId());
				mContext.startActivity(intent);
			}
		}
	}

}
