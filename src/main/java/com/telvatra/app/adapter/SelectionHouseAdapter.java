/*
 * Shows a list of new-home buildings as RecyclerView rows, each with a name and a picture loaded
 * through Universal Image Loader. onCreateViewHolder inflates a row and keeps its text and image
 * views in the holder. onBindViewHolder fills them from the bean at that position and installs a
 * click handler. A click records two analytics events, opens PropertyNewActivity for the building,
 * and then tells the optional OnItemClickListener. The adapter keeps the caller's list reference,
 * so changes the caller makes to that list show up after a notify call.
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
import android.widget.TextView;

import com.vallenix.common.utils.AppUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.bean.NewHouseBean;
import com.telvatra.app.jsandroid.PropertyNewActivity;
import com.telvatra.app.util.ImageURL;
import com.telvatra.app.view.OnItemClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectionHouseAdapter extends RecyclerView.Adapter<SelectionHouseAdapter.ViewHolder> {
    private List<NewHouseBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Options shared by every row: the default picture shows while loading and on failure, decoded
     * bitmaps stay in the memory cache, and RGB_565 stores two bytes per pixel with no alpha
     * channel.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_default_pic) // resource or drawable
            .showImageOnFail(R.mipmap.icon_default_pic) // resource or drawable
            .cacheInMemory(Boolean.TRUE)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
    private View view;
    private OnItemClickListener mOnItemClickListener;

    public SelectionHouseAdapter(Context context, List<NewHouseBean> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        mContext = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;
        private ImageView iv;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        view = mInflater.inflate(R.layout.item_selcetion_house, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv = (TextView) view.findViewById(R.id.item_tv_cloudMarket);
        viewHolder.iv = (ImageView) view.findViewById(R.id.item_iv_cloudMarket);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The bean and position are captured as final values at bind time, so the click handler
        // acts on the row as it was last bound.
        final NewHouseBean bean = mDatas.get(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                umBuryingPoint(bean);
                // Extras passed: the page URL built by appending the building id to HTML_NEWHOUSE,
                // the id itself, and a fixed type of "1".
                Intent intent = new Intent(mContext,PropertyNewActivity.class);
                intent.putExtra("url", URLConstant.HTML_NEWHOUSE+bean.getBuildingId());
                intent.putExtra("new_property_id",bean.getBuildingId());
                intent.putExtra("new_property_type","1");
                mContext.startActivity(intent);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
        viewHolder.tv.setText(bean.getBuildingName());
        // With no picture, any pending load for this recycled ImageView is cancelled first, so a
        // late download cannot overwrite the default picture.
        if(TextUtils.isEmpty(bean.getBuildingPic())){
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.iv);
            viewHolder.iv.setImageResource(R.mipmap.icon_default_pic);
        }else{
            // The picture URL is rewritten through ImageURL.convertUrl with 160 and with 92dp
            // converted to device pixels before loading.
            String convertUrl = ImageURL.convertUrl(bean.getBuildingPic(),160, AppUtil.dp2px(mContext, 92));
            ImageLoader.getInstance().displayImage(convertUrl, viewHolder.iv, options);
        }
    }

    /**
     * 设置监听
     *
     * @param mOnItemClickListener
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public NewHouseBean getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * Sends a plain click event and then a second event whose "BannerIndex" attribute carries the
     * building id, not a list index.
     */
    private void umBuryingPoint(NewHouseBean bean){
//        新房点击量
        MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_NEAR_HOUSE_ALL_CLICK);
        Map<String, String> mapHouse = new HashMap<String, String>();
        mapHouse.put("BannerIndex", bean.getBuildingId());
        MobclickAgent.onEvent(mContext, EventId.HOMEPAGE_NEAR_HOUSE_BANNER_CLICK, mapHouse);
    }
}
