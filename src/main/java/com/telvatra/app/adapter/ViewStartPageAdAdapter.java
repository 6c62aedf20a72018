/*
 * Supplies full-screen start page advert images to a ViewPager, one ImageView per bean. The shared
 * loader caches images and shows the advert placeholder when loading fails. Each page's ImageView
 * is also its key, which destroyItem and isViewFromObject depend on.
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
import com.telvatra.app.bean.AdMainImgBean;
import com.telvatra.app.util.ImageURL;

import java.util.List;

public class ViewStartPageAdAdapter extends PagerAdapter {
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    List<AdMainImgBean> uriList;
    Context mContext;
    private DisplayImageOptions options;

    public ViewStartPageAdAdapter(Context context, List<AdMainImgBean> uriList) {
        this.uriList = uriList;
        mContext = context;
        // No loading placeholder is configured, so a page stays blank until its image arrives.
        // ad_img appears only on failure.
        options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY).showImageOnFail(R.mipmap.ad_img).cacheInMemory(Boolean.TRUE.booleanValue()).cacheOnDisc(Boolean.TRUE.booleanValue()).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView iv = (ImageView) object;
        iv.destroyDrawingCache();
        // Removing the view releases the page that instantiateItem added for this position.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        //position % size (取余) 得到实际数据下标
        int count = position % uriList.size();
        ImageView img = new ImageView(mContext);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        String webpic = ImageURL.convertUrl(uriList.get(count).getPicUrl(), AppUtil.deviceWidth(mContext), AppUtil.deviceHeight(mContext));
        // An empty picture URL skips the loader and sets the placeholder directly. Otherwise the
        // bean's picture URL itself is handed to the loader.
        if (!TextUtils.isEmpty(uriList.get(count).getPicUrl())){
            imageLoader.displayImage(uriList.get(count).getPicUrl(), img, options);
        }else
            img.setImageResource(R.mipmap.ad_img);
        container.addView(img, 0);
        return img;
    }

    @Override
    public int getCount() {
        return uriList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The identity check works because the page key is the view returned by instantiateItem.
        return arg0 == arg1;
    }
}
