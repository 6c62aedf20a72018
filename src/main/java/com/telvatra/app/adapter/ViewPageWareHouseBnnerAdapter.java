/*
 * Shows advert banners as swipeable image pages and opens a destination screen when a banner is
 * tapped. instantiateItem builds one ImageView per page and loads its picture through the shared
 * ImageLoader, sized to the device width and to heightImage converted from dp. It also registers a
 * click handler that hands the tapped bean to chooseType, which prefers the bean's link URL and
 * otherwise routes on its source type. Each page's key object is the ImageView itself, and
 * destroyItem and isViewFromObject rely on that.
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

public class ViewPageWareHouseBnnerAdapter extends PagerAdapter {
    private Context mContext;
    private List<AdvertBean> uriList;
    /**
     * Banner height in dp used when building image URLs. It is read at page creation, so it must
     * be set before the pager first asks for pages; otherwise it stays 0.
     */
    private int heightImage;

    /**
     * Shared display settings: the default picture shows while loading and on failure, and images
     * are cached in memory and on disk. Images are scaled exactly and decoded as RGB_565, which
     * uses two bytes per pixel instead of the four of ARGB_8888.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.icon_default_pic).imageScaleType(ImageScaleType.EXACTLY).showImageOnFail(R.mipmap.icon_default_pic).cacheInMemory(Boolean.TRUE.booleanValue()).cacheOnDisc(Boolean.TRUE.booleanValue()).bitmapConfig(Bitmap.Config.RGB_565).build();

    public ViewPageWareHouseBnnerAdapter(Context context, List<AdvertBean> uriList) {
        this.uriList = uriList;
        mContext = context;
    }

    public int getHeightImage() {
        return heightImage;
    }

    public void setHeightImage(int heightImage) {
        this.heightImage = heightImage;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returns the ImageView as the page key.
        ImageView iv = (ImageView) object;
        iv.destroyDrawingCache();
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        //position % size (取余) 得到实际数据下标
        final int count = position % uriList.size();
        ImageView img = new ImageView(mContext);
        img.setScaleType(ImageView.ScaleType.FIT_XY);

        // The listener captures count and reads the bean from uriList only at click time, so a
        // change to that list's contents changes what a tap opens.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdvertBean advertBean = uriList.get(count);
                Map<String, String> map = new HashMap<>();
                map.put("bannerId", advertBean.getPicId());
                Intent intent = new Intent();
                chooseType(intent, advertBean, map);
            }
        });
        // Because getCount returns the list size, position is already below the size and the
        // modulo leaves it unchanged; for example, position 2 of 3 banners stays 2. The target
        // size is the device width by heightImage in pixels.
        String imgUrl = ImageURL.convertUrl(uriList.get(position % uriList.size()).getPicUrl(), AppUtil.deviceWidth(mContext), AppUtil.dp2px(mContext, heightImage));
        if (!TextUtils.isEmpty(uriList.get(position % uriList.size()).getPicUrl())) {
            ImageLoader.getInstance().displayImage(imgUrl, img, options);

        } else {
            img.setImageResource(R.mipmap.icon_default_pic);
        }
        // Index 0 inserts the page first among the container's children.
        container.addView(img, 0);
        return img;
    }

    @Override
    public int getCount() {
        return uriList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The identity check works because the key returned by instantiateItem is the view itself.
        return arg0 == arg1;
    }


    /**
     * Fills the empty intent from the click handler and starts the matching screen. A non-empty
     * link URL wins over srcType, and the web page gets a fixed title. srcType values other than
     * "01", "02" and "03" start nothing.
     */
    private void chooseType(Intent intent, AdvertBean advertBean, Map<String, String> map) {
        //如果连接url不为空，直接跳连接，如果为空跳具体详情
        if (!TextUtils.isEmpty(advertBean.getLinkUrl())) {
            MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_BANNER_CLICK, map);
            intent.setClass(mContext, WebViewActivity.class);
            intent.putExtra("url", advertBean.getLinkUrl());
            intent.putExtra("title", "示例商城");
            mContext.startActivity(intent);
        } else {
            String srcType = advertBean.getSrcType();
            //根据 advertBean.getSrcType 判断跳转类型
            //如果为01 跳转店铺详情
            if ("01".equals(srcType)) {
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_BANNER_CLICK, map);
                intent.setClass(mContext, ShopDetailsActivity.class);
                intent.putExtra("shopId", advertBean.getSrcId());
                mContext.startActivity(intent);
            }
            //如果为02 跳转仓库详情
            else if ("02".equals(srcType)) {
                MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_BANNER_CLICK, map);
                intent.setClass(mContext, WarehouseDetailsActivity.class);
                intent.putExtra("warehouseId", advertBean.getSrcId());
                mContext.startActivity(intent);
                //如果为03 跳转住宿详情
            } else if ("03".equals(srcType)) {
                // Unlike the other branches, this one records no click analytics event before
                // starting the screen.
                intent.setClass(mContext, AccommodationDetailsActivity.class);
                intent.putExtra("stayId", advertBean.getSrcId());
                mContext.startActivity(intent);
            }
        }
    }

}
