/*
 * Feeds a ViewPager with one full-width ImageView per AdvertBean, loading each picture through
 * Universal Image Loader or showing the default picture when the bean has no picture URL. A tap
 * opens the banner's link in a web screen, or, when there is no link, a shop, warehouse or
 * accommodation detail screen chosen by its source type. It then logs an analytics event picked by
 * advertType. Set heightImage before pages are built, because instantiateItem reads it then;
 * advertType is read at tap time.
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
public class ViewPageBnnerAdapter extends PagerAdapter {
	private List<AdvertBean> uriList;
	private Context mContext;
	/**
	 * Analytics category: "00", "01", "3" and "1" each map to one event in chooseUMType; null or
	 * any other value logs nothing.
	 */
	private String advertType;
	/**
	 * Banner height in dp, converted to pixels for the image request; it stays 0 until
	 * setHeightImage is called.
	 */
	private int heightImage;

	/**
	 * Shared by all pages: the default picture stands in while loading and on failure, images are
	 * cached in memory and on disk, and RGB_565 uses two bytes per pixel instead of four.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.icon_default_pic).imageScaleType(ImageScaleType.EXACTLY)
			.showImageOnFail(R.mipmap.icon_default_pic).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	public ViewPageBnnerAdapter(Context mContext, List<AdvertBean> uriList) {
		this.uriList = uriList;
		this.mContext = mContext;
	}
	
	public String getAdvertType() {
		return advertType;
	}

	public void setAdvertType(String advertType) {
		this.advertType = advertType;
	}

	public int getHeightImage() {
		return heightImage;
	}

	public void setHeightImage(int heightImage) {
		this.heightImage = heightImage;
	}

	/**
	 * The cast holds because instantiateItem returns the ImageView itself as the page key.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		ImageView img = (ImageView) object;
		img.destroyDrawingCache();
		container.removeView((View) object);
	}

	/**
	 * The list must be non-empty, or the modulo by its size throws ArithmeticException. Because
	 * getCount returns the size, positions stay below it and count equals position; with 3
	 * banners, position 2 gives index 2.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		final int count = position % uriList.size();
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bean is looked up at tap time, so it reflects whatever the shared list holds
				// at that index then.
				AdvertBean banner = uriList.get(count);
				Map<String, String> map = new HashMap<String, String>();
				map.put("bannerId", banner.getPicId());
				Intent intent = new Intent();
				// 优先打开web,没有就按类型打开详情
				chooseType(intent, banner);
				// Logged after navigation is started, and on every tap, even when chooseType
				// opened nothing.
				chooseUMType(map);
			}
		});
		// Width is the device width in pixels and height is heightImage converted from dp; the URL
		// is built before the empty check but used only when the picture URL is non-empty.
		String url = ImageURL.convertUrl(uriList.get(count).getPicUrl(), AppUtil.deviceWidth(mContext), AppUtil.dp2px(mContext, heightImage));
		if (!TextUtils.isEmpty(uriList.get(count).getPicUrl())) {
			ImageLoader.getInstance().displayImage(url, imageView, options);
		} else {
			imageView.setImageResource(R.mipmap.icon_default_pic);
		}
		// The returned view is the page key that isViewFromObject compares by identity.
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
	 * A non-empty link URL wins over the source type. Otherwise "01" opens the shop screen with
	 * shopId, "02" the warehouse screen with warehouseId and "03" the accommodation screen with
	 * stayId, each carrying getSrcId(). A null or other type starts nothing, and the
	 * constant-first equals keeps a null type from throwing.
	 */
	private void chooseType(Intent intent, AdvertBean banner) {
		if (!TextUtils.isEmpty(banner.getLinkUrl())) {
			intent.setClass(mContext, WebViewActivity.class);
			intent.putExtra("url", banner.getLinkUrl());
			intent.putExtra("title", "卓服汇");
			mContext.startActivity(intent);
		} else {
			String srcType = banner.getSrcType();
			if ("01".equals(srcType)) {// 店铺
				intent.setClass(mContext, ShopDetailsActivity.class);
				intent.putExtra("shopId", banner.getSrcId());
				mContext.startActivity(intent);
			} else if ("02".equals(srcType)) {// 仓库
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

	/**
	 * Only "00" sends the map holding bannerId; the other matched types send the bare event ID.
	 */
	private void chooseUMType(Map<String, String> map) {
		if (TextUtils.equals(advertType, "00")) {
			MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_BANNER_CLICK, map);
		} else if (TextUtils.equals(advertType, "01")) {
			MobclickAgent.onEvent(mContext, EventId.SELECTION_SHOPS_BANNER_CLICK);
		} else if (TextUtils.equals(advertType, "3")) {
			MobclickAgent.onEvent(mContext, EventId.NEAR_HOUSE_BANNER_CLICK);
		} else if (TextUtils.equals(advertType, "1")) {
			MobclickAgent.onEvent(mContext, EventId.WAREHOUSE_RECOMMENDED_BANNER_CLICK);
		}
	}

}
