/*
 * Shows a detail page's picture URLs as swipeable pages, at device width and 200 dp height, and
 * opens a full gallery at the tapped picture. instantiateItem creates one ImageView per URL and
 * attaches the click handler. destroyItem and isViewFromObject treat that ImageView as the page
 * key. setDataAndChange swaps the whole list and tells the pager its data changed.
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
import com.telvatra.app.R;
import com.telvatra.app.activity.GalleryActivity;
import com.telvatra.app.util.ImageURL;

import java.io.Serializable;
import java.util.List;

//详情页的viewpager(图片分页器)
public class ViewPagerBannerDetailAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> uriList;
    /**
     * Holds the process-wide ImageLoader singleton used for every page.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    public ViewPagerBannerDetailAdapter(Context context, List<String> uriList) {
        this.uriList = uriList;
        mContext = context;
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.icon_default_pic).showImageOnFail(R.mipmap.icon_default_pic).cacheInMemory(Boolean.TRUE.booleanValue()).cacheOnDisc(Boolean.TRUE.booleanValue()).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Stores the given list reference itself, so later outside changes to that list are seen here
     * too.
     */
    public void setDataAndChange(List<String> uriList) {
        this.uriList = uriList;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView iv = (ImageView) object;
        iv.destroyDrawingCache();
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Because getCount is the list size, pos equals position. It is also the start index
        // passed to the gallery.
        final int pos = position % uriList.size();
        String imgUrl = uriList.get(pos);
        ImageView img = new ImageView(mContext);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        // The image is requested at the device width and a fixed 200 dp height converted to
        // pixels.
        String webpic = ImageURL.convertUrl(imgUrl, AppUtil.deviceWidth(mContext), AppUtil.dp2px(mContext, 200));
        // The emptiness test is on the converted URL; when it is empty, the default picture is set
        // without calling the loader.
        if (!TextUtils.isEmpty(webpic))
            imageLoader.displayImage(webpic, img, options);
        else
            img.setImageResource(R.mipmap.icon_default_pic);
        //点击弹出对应的图片浏览器
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GalleryActivity.class);
                intent.putExtra("from_property_detailkey", "1");
                // The whole list travels in the intent so the gallery can page through every
                // picture. The cast requires the list's runtime class to implement Serializable.
                intent.putExtra("weburls", (Serializable) uriList);
                intent.putExtra("position", pos);
                mContext.startActivity(intent);
            }
        });
        container.addView(img, 0);
        return img;
    }

    @Override
    public int getCount() {
        return uriList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
