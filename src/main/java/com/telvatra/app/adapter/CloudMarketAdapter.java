/*
 * Shows market cards in a RecyclerView, each card a caption over a picture, with the card width
 * set to half the screen. Data comes from the constructor or from setmDatas, which redraws every
 * row. The category value is used only by the click analytics. Tapping a card first logs Umeng
 * events, then opens PropertyNewActivity with a URL built from the market id, then notifies the
 * optional OnItemClickListener. Pictures load through Universal Image Loader with one shared
 * options object, and an empty picture URL shows the default icon instead.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.common.utils.AppUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.bean.CloudMarketBean;
import com.telvatra.app.jsandroid.PropertyNewActivity;
import com.telvatra.app.util.ImageURL;
import com.telvatra.app.view.OnItemClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudMarketAdapter extends RecyclerView.Adapter<CloudMarketAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private List<CloudMarketBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Overwritten on every onCreateViewHolder call, so it holds only the row inflated most
     * recently.
     */
    private View view;
    private String category;
    /**
     * Shows the default icon while loading and on failure, and caches in memory. RGB_565 uses 2
     * bytes per pixel instead of 4, which halves bitmap memory at the cost of alpha.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_default_pic)
            .showImageOnFail(R.mipmap.icon_default_pic)
            .cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
    public List<CloudMarketBean> getmDatas() {
        return mDatas;
    }
    /**
     * Stores the list as given and redraws all rows; a null list is allowed because getItemCount
     * then reports 0.
     */
    public void setmDatas(List<CloudMarketBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }
    public String getCategory() {
        return category;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public CloudMarketAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * The list is stored as given, so later changes to it show up only after a notify call.
     */
    public CloudMarketAdapter(Context context, List<CloudMarketBean> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        mContext = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = mInflater.inflate(R.layout.item_cloud_market, parent, false);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_cloud);
        ViewHolder viewHolder = new ViewHolder(view);
        // Two cards fit side by side with 25dp left over for gaps. For example, on a 1080px screen
        // where 25dp is 75px, the width is (1080 - 75) / 2 = 502px after integer division.
        int sizeWidth = (AppUtil.deviceWidth(mContext) - AppUtil.dp2px(mContext, 25)) / 2;
        // Replaces the card's XML size with the computed width and a fixed 95dp height.
        relativeLayout.setLayoutParams(new
                ViewGroup.LayoutParams(sizeWidth, AppUtil.dp2px(mContext, 95)));
        viewHolder.tv = (TextView) view.findViewById(R.id.item_tv_cloudMarket);
        viewHolder.iv = (ImageView) view.findViewById(R.id.item_iv_cloudMarket);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Captured as final so the click listener below opens the item bound here.
        final CloudMarketBean bean = mDatas.get(position);
        //点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics are logged before the activity starts.
                umBuryingPoint(bean);
                Intent intent = new Intent(mContext, PropertyNewActivity.class);
                intent.putExtra("url", URLConstant.HTML_NEWMarket + bean.getMarketId());
                intent.putExtra("new_property_id", bean.getMarketId());
                mContext.startActivity(intent);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        //填充值
        int sizeOfImageWidth = (AppUtil.deviceWidth(mContext) - AppUtil.dp2px(mContext, 26)) / 2;
        viewHolder.tv.setText(bean.getAdvPicText());
        // Cancels any pending load so that a recycled view cannot later receive the image of the
        // item it showed before.
        if (TextUtils.isEmpty(bean.getPicUrl())) {
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.iv);
            viewHolder.iv.setImageResource(R.mipmap.icon_default_pic);
        } else {
            // Passes the target width and a 95dp height to ImageURL.convertUrl to build the
            // request URL.
            String convertUrl = ImageURL.convertUrl(bean.getPicUrl(), sizeOfImageWidth, AppUtil.dp2px(mContext, 95));
            ImageLoader.getInstance().displayImage(convertUrl, viewHolder.iv, options);
        }
    }

    /**
     * The views are filled in by onCreateViewHolder rather than by this constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;
        private ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    /**
     * Requires mDatas to be set and the position to be in range.
     */
    public CloudMarketBean getItem(int position) {
        return mDatas.get(position);
    }
    /**
     * 做友盟统计
     *
     * @param bean
     */
    private void umBuryingPoint(CloudMarketBean bean) {

        // Each click logs four events: two plain counts, one with the category and one with the
        // market id sent as bannerIndex.
        MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_CLOUD_MARKET_ALL_CLICK);
        MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_CLOUD_MARKET_ADVERTISING_CLICK);

        Map<String, String> mapCategory = new HashMap<String, String>();
        // Holds whatever was passed to setCategory, or null if it was never called.
        mapCategory.put("category", category);
        MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_CLOUD_MARKET_CATEGORY_CLICK, mapCategory);

        Map<String, String> mapMarket = new HashMap<String, String>();
        mapMarket.put("bannerIndex", bean.getMarketId());
        MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_CLOUD_MARKET_BANNER_CLICK, mapMarket);
    }
}
