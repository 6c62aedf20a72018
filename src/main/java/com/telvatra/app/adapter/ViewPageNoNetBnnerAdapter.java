/*
 * Feeds a ViewPager from a plain array of image URL strings, one ImageView per entry, showing the
 * default picture for null or empty entries. Pages have no click handling and send no analytics.
 */
package com.telvatra.app.adapter;

import android.content.Context;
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
import com.telvatra.app.R;
import com.telvatra.app.util.ImageURL;

/**
 * 描述：自定义滚动图片的Adapter
 */
public class ViewPageNoNetBnnerAdapter extends PagerAdapter {
	private String[] uriList;
	private Context mContext;
	private int widthImage;
	/**
	 * Banner height in dp, converted to pixels for the image URL; it stays 0 until setHeightImage
	 * is called.
	 */
	private int heightImage;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Default picture while loading and on failure, memory and disk caching, and RGB_565 bitmaps
	 * for every page.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.icon_default_pic).imageScaleType(ImageScaleType.EXACTLY)
			.showImageOnFail(R.mipmap.icon_default_pic).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	public ViewPageNoNetBnnerAdapter(Context mContext, String[] uriList) {
		this.uriList = uriList;
		this.mContext = mContext;
	}
	
	public int getWidthImage() {
		return widthImage;
	}

	public void setWidthImage(int widthImage) {
		this.widthImage = widthImage;
	}

	public int getHeightImage() {
		return heightImage;
	}

	public void setHeightImage(int heightImage) {
		this.heightImage = heightImage;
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
	 * The array must be non-empty, or the modulo by its length throws ArithmeticException. Since
	 * getCount returns the length, count equals position; with 5 entries, position 4 gives index
	 * 4.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		final int count = position % uriList.length;
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Width is the device width in pixels and height is heightImage converted from dp; the URL
		// is loaded only when the entry is non-empty.
		String url = ImageURL.convertUrl(uriList[count], AppUtil.deviceWidth(mContext), AppUtil.dp2px(mContext, heightImage));
		if (!TextUtils.isEmpty(uriList[count])) {
			imageLoader.displayImage(url, imageView, options);
		} else {
			imageView.setImageResource(R.mipmap.icon_default_pic);
		}
		// The returned view is the page key matched by identity in isViewFromObject.
		container.addView(imageView, 0);
		return imageView;
	}

	@Override
	public int getCount() {
		return uriList.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
