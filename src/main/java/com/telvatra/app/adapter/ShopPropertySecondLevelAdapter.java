/*
 * Shows shop rental and sale listings in a ListView. Each row has a picture, title, area, price,
 * zone name, shop category, a rent/sell/transfer icon and a strip of tag labels. getView reuses
 * rows through a ViewHolder and also stores the current holder in the viewHolder field.
 * displayTags and createView read that field, so they act on whichever row getView bound last. The
 * number of tags shown depends on screen density, and pictures load through Universal Image Loader
 * with the options built in the constructor.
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
import com.telvatra.app.bean.ShopHomeBean;
import com.telvatra.app.util.ImageURL;

import java.util.List;

/**
 *
 * 门店租售二级界面列表 适配器
 *
 */
public class ShopPropertySecondLevelAdapter extends BaseAdapter {
    private List<ShopHomeBean> mListShop;
    private Context mContext;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private String type;
    /**
     * Holder of the row being bound; it is overwritten on every getView call and shared with
     * displayTags and createView.
     */
    private ViewHolder viewHolder;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ShopPropertySecondLevelAdapter(Context mContext, List<ShopHomeBean> mlist) {
        super();
        this.mContext = mContext;
        this.mListShop = mlist;
        // Default picture while loading and on failure, memory caching, and RGB_565 decoding at
        // two bytes per pixel without alpha.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_default_pic)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnFail(R.mipmap.icon_default_pic)
                .cacheInMemory(Boolean.TRUE)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Swaps in the caller's list and redraws; getCount reads the list directly, so it must not be
     * null.
     */
    public void setDataChange(List<ShopHomeBean> mlist) {
        this.mListShop = mlist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListShop.size();
    }

    @Override
    public Object getItem(int position) {
        return mListShop.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_shop_item, null);
            viewHolder.mimg_imgpath = (ImageView) convertView.findViewById(R.id.mimg_imgpath);
            viewHolder.mimg_isTop = (ImageView) convertView.findViewById(R.id.mimg_isTop); // 租售图标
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
        ShopHomeBean mShopBean = mListShop.get(position);

        // 1代表出租，2代表出售，3代表转让，其他不显示图标
        String memoyType = mShopBean.getTotalSymbol();
        String type = mShopBean.getRental();
        // Made visible first because a recycled row may have been hidden by an earlier item with
        // no icon; the else branch hides it again. getRental must not return null here, since
        // equals is called on it.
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
        viewHolder.mtxt_title.setText(mShopBean.getTitle());
        viewHolder.mtxt_area.setText(mShopBean.getArea() + "㎡");
        // The price text is getTotalPrice followed directly by getTotalSymbol, with no separator.
        viewHolder.mtxt_money.setText(mShopBean.getTotalPrice() + memoyType);
        viewHolder.mtxt_zone.setText(mShopBean.getCzoneName());
        viewHolder.mtxt_shop_type.setText(mShopBean.getShopCtgyName());

        String flagDsp = mShopBean.getFlagDsp();
        String[] flowDsps = null;
        // With no flagDsp, flowDsps stays null and displayTags only clears the strip.
        if (!TextUtils.isEmpty(flagDsp)) {
            flowDsps = flagDsp.split(",");
        }
        // Density sets the tag limit: up to 160 dpi allows 2, below 320 dpi allows 3, and 320 dpi
        // or more allows 4; a 240 dpi screen therefore shows at most 3 tags.
        int screenDensity = mContext.getResources().getDisplayMetrics().densityDpi;
        if (screenDensity <= DisplayMetrics.DENSITY_MEDIUM) {
            displayTags(flowDsps, 2);
        } else if (screenDensity < DisplayMetrics.DENSITY_XHIGH) {
            displayTags(flowDsps, 3);
        } else {
            displayTags(flowDsps, 4);
        }

        // With no picture, any pending load for this recycled ImageView is cancelled before the
        // default is set, so a late download cannot replace it.
        if(TextUtils.isEmpty(mShopBean.getPicPath())){
            imageLoader.cancelDisplayTask(viewHolder.mimg_imgpath);
            viewHolder.mimg_imgpath.setImageResource(R.mipmap.icon_default_pic);
        }else{
            // The path is rewritten with 100dp and 75dp converted to pixels before loading.
            String convertUrl = ImageURL.convertUrl(mShopBean.getPicPath(), AppUtil.dp2px(mContext, 100), AppUtil.dp2px(mContext, 75));
            imageLoader.displayImage(convertUrl, viewHolder.mimg_imgpath, options);
        }
        return convertView;
    }

    private void setData(final ViewHolder holder, final int position) {

    }

    public class ViewHolder {
        private TextView mtxt_title;//  房使用标题
        private TextView mtxt_area;//   房使用面积
        private TextView mtxt_money;//  房使用金额
        private TextView mtxt_zone;//   小区名称
        private TextView mtxt_shop_type;//   商铺类型
        private ImageView mimg_imgpath;//  房图片
        private ImageView mimg_isTop  ;//   置顶图标和租售图标
        private TextView tv_shop_tag1;//     标签1
        private TextView tv_shop_tag2;//     标签2
        private TextView tv_shop_tag3;//     标签3
        private TextView tv_shop_tag4;//     标签4
        private LinearLayout layout_tag ;//  加载flag数据的linearlayout
    }

    /**
     * @param flowDsps
     * @param size     需要加载的数量
     */
    private void displayTags(String[] flowDsps, int size) {
        // Old tags are removed first because a recycled row still holds the previous item's
        // labels.
        viewHolder.layout_tag.removeAllViews();

        if (flowDsps != null && flowDsps.length > 0) {
            // Shows the first min(length, size) tags; for "a,b,c" with size 2 only a and b appear,
            // and with size 4 all three appear.
            if (flowDsps.length >= size) {
                for (int i = 0; i < size; i++) {
                    createView(flowDsps[i], type);
                }
            } else {
                for (int i = 0; i < flowDsps.length; i++) {
                    createView(flowDsps[i], type);
                }
            }
        }
    }

    /**
     * @param flow 加载的标签
     */
    private void createView(String flow, String type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_homeacc_tags, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_tags);
        tv.setText(flow);

        view.setBackgroundResource(R.drawable.home_shoptag);
        tv.setTextColor(mContext.getResources().getColor(R.color.homeshop_theme_color));

        // Each tag is 50dp wide, fills the strip's height and keeps a 6dp gap on its right, so a
        // row of 4 tags takes 224dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtil.dp2px(mContext, 50), LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, AppUtil.dp2px(mContext, 6), 0);
        view.setLayoutParams(params);
        viewHolder.layout_tag.addView(view);
    }
}
