/*
 * Shows shop listings in a paged RecyclerView with an optional load-more footer at the end. Once
 * the list holds at least Constant.PER_PAGE_COUNT entries, one extra row is appended as a footer.
 * The footer's icons follow the loading flag that the caller sets, and the caller uses canLoadMore
 * to decide when to fetch the next page. Binding is left to each holder's update method. Normal
 * rows fill in text, a picture, and tag chips split from a comma-separated string, with the number
 * of chips depending on screen density. Clicks are passed to the OnItemClickListener by layout
 * position.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.common.utils.AppUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.telvatra.app.Constant;
import com.telvatra.app.R;
import com.telvatra.app.bean.CloudMarketListBean;
import com.telvatra.app.util.ImageURL;
import com.telvatra.app.view.OnItemClickListener;

import java.util.List;

/**
 * 零售云---商铺 自定义适配器
 */
public class CloudMarketListAdapter extends RecyclerView.Adapter<CloudMarketListAdapter.ViewHolder> {
    // View types
    private static final int TYPE_NORMAL = 0;
    /**
     * View type of the footer row that follows the data rows.
     */
    private static final int TYPE_LOAD_MORE = 1;

    /**
     * True while the caller is fetching the next page. Both canLoadMore and the footer read it.
     */
    private boolean loading = false;
    private List<CloudMarketListBean> data;
    private LayoutInflater inflater;
    /**
     * The shared ImageLoader singleton, used for every row's picture.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private Context mContext;
    private OnItemClickListener clickListener;
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_default_pic)
            .showImageOnFail(R.mipmap.icon_default_pic)
            .cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
    /**
     * Does not notify the adapter, so the footer shows the new state only when it is next bound.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * The list is kept as given and must not be null, because getItemCount calls size on it.
     */
    public CloudMarketListAdapter(Context context, List<CloudMarketListBean> data) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);

        this.data = data;
    }

    /**
     * 可以加载更多
     *
     * @return true为可以加载，false为不可以加载更多
     */
    public boolean canLoadMore() {
        // True only when at least one full page is loaded and no fetch is running. If
        // PER_PAGE_COUNT were 10, then 10 entries give true and 9 give false.
        return data.size() >= Constant.PER_PAGE_COUNT && !loading;
    }

    /**
     * 设置item监听
     *
     * @param clickListener OnItemClickListener
     */
    public void setItemClickListen(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A footer row is added once a full page is present. If PER_PAGE_COUNT were 10, 10 entries
        // give 11 rows with the footer at position 10, while 7 entries give 7 rows and no footer.
        return data.size() >= Constant.PER_PAGE_COUNT ? data.size() + 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to data.size() is the footer, and only when the footer exists.
        return (data.size() >= Constant.PER_PAGE_COUNT) && position == getItemCount() - 1 ? TYPE_LOAD_MORE : TYPE_NORMAL;
    }

    @Override
    public CloudMarketListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CloudMarketListAdapter.ViewHolder holder;
        // An unknown view type falls through to a normal row.
        switch (viewType) {
            case TYPE_LOAD_MORE:
                holder = new LoadMoreViewHolder(inflater.inflate(R.layout.activity_item_load_more, parent, false));
                break;
            case TYPE_NORMAL:
            default:
                holder = new NormalViewHolder(inflater.inflate(R.layout.item_accommodation_thirdlevel, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(CloudMarketListAdapter.ViewHolder holder, int position) {
        // Each holder subclass decides how to bind, so the footer holder ignores the data list.
        holder.update(position);
    }

    /**
     * Base holder whose update does nothing; the two subclasses override it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        protected ViewHolder(View itemView) {
            super(itemView);
        }

        protected void update(int position) {
        }
    }

    public class NormalViewHolder extends CloudMarketListAdapter.ViewHolder implements View.OnClickListener {
        private TextView price, title, unitprice, totalprices, czone, area, tvYewu, time;
        private ImageView pic, tvTop;
        private LinearLayout llTag;
        /**
         * The holder registers itself as the row's click listener once, when the view is created.
         */
        protected NormalViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            title = (TextView) itemView.findViewById(R.id.item_accommodation_thirdlevel_tv_title);
            unitprice = (TextView) itemView.findViewById(R.id.item_accommodation_thirdlevel_tv_unitprice);
            totalprices = (TextView) itemView.findViewById(R.id.item_accommodation_thirdlevel_tv_totalprices);
            czone = (TextView) itemView.findViewById(R.id.item_accommodation_thirdlevel_tv_zone);
            area = (TextView) itemView.findViewById(R.id.item_accommodation_thirdlevel_tv_area);
            tvYewu = (TextView) itemView.findViewById(R.id.item_accommodation_thirdlevel_tv_yewu);
            time = (TextView) itemView.findViewById(R.id.item_accommodation_thirdlevel_tv_uptime);
            pic = (ImageView) itemView.findViewById(R.id.item_accommodation_thirdlevel_mimg_imgpath);
            tvTop = (ImageView) itemView.findViewById(R.id.item_accommodation_thirdlevel_tv_top);
            /**
             * 配置标签，最多显示4个
             */
            llTag = (LinearLayout) itemView.findViewById(R.id.item_accommodation_thirdlevel_ll_tag);
        }

        /**
         * The position is always a data index, because the footer position is bound by
         * LoadMoreViewHolder instead.
         */
        protected void update(int position) {
            if (data != null) {
                CloudMarketListBean bean = data.get(position);
                String flagDsp = bean.getMarketTag();
                String[] flowDsps = null;
                // A null or empty tag string leaves flowDsps null, so displayTags only clears the
                // old chips.
                if (!TextUtils.isEmpty(flagDsp)) {
                    flowDsps = flagDsp.split(",");
                }
                DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                int screenDensity = dm.densityDpi;
                // Screens up to 160dpi show 2 tags, screens below 320dpi (for example 240dpi) show
                // 3, and 320dpi and above show 4.
                if (screenDensity <= DisplayMetrics.DENSITY_MEDIUM) {
                    displayTags(flowDsps, 2);
                } else if (screenDensity < DisplayMetrics.DENSITY_XHIGH) {
                    displayTags(flowDsps, 3);
                } else {
                    displayTags(flowDsps, 4);
                }
                setData(bean);
            }
        }

        private void setData(CloudMarketListBean bean) {
            title.setText(bean.getMarketName());

            czone.setText(bean.getcZoneName());
            tvYewu.setText(bean.getMarketTypeName());
            // An empty area shows the "暂无" placeholder.
            if (TextUtils.isEmpty(bean.getMarketArea())) {
                area.setText("暂无");
            } else {
                area.setText(bean.getMarketArea());
            }

            // Cancels the pending load so that a recycled row does not show the previous item's
            // picture.
            if (TextUtils.isEmpty(bean.getMarketPic())) {
                imageLoader.cancelDisplayTask(pic);
                pic.setImageResource(R.mipmap.icon_default_pic);
            } else {
                // Requests the picture at 120 by 80 dp.
                String convertUrl = ImageURL.convertUrl(bean.getMarketPic(),
                        AppUtil.dp2px(mContext, 120), AppUtil.dp2px(mContext, 80));
                imageLoader.displayImage(convertUrl, pic, options);
            }
        }

        /**
         * Adds the smaller of flowDsps.length and size chips. For example, "a,b,c,d,e" with size 3
         * shows a, b and c. The views are cleared first because a recycled row still holds the
         * chips of its previous item.
         */
        private void displayTags(String[] flowDsps, int size) {

            llTag.removeAllViews();
            if (flowDsps != null && flowDsps.length > 0) {
                if (flowDsps.length >= size) {
                    for (int i = 0; i < size; i++) {
                        createView(flowDsps[i]);
                    }
                } else {
                    for (int i = 0; i < flowDsps.length; i++) {
                        createView(flowDsps[i]);
                    }
                }
            }
        }

        private void createView(String flow) {
            // With a null root the layout's own size attributes are dropped, so the params set
            // below take their place.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_accommodation_tags, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_item_accommodation_tags);
            tv.setText(flow);
            view.setBackgroundResource(R.drawable.home_shoptag);
            tv.setTextColor(mContext.getResources().getColor(R.color.homeshop_theme_color));
            // Each chip is 50dp wide and as tall as the tag row, with a 2dp gap to its right.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtil.dp2px(mContext, 50), ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, AppUtil.dp2px(mContext, 2), 0);
            view.setLayoutParams(params);

            llTag.addView(view);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getLayoutPosition returns -1 (RecyclerView.NO_POSITION) when the row is not laid
                // out, and such clicks are ignored.
                int index = getLayoutPosition();
                if (index != -1) {
                    clickListener.onItemClick(itemView, index);
                }
            }
        }
    }

    /**
     * Footer row: shows a spinner while loading and a finished icon otherwise.
     */
    public class LoadMoreViewHolder extends CloudMarketListAdapter.ViewHolder {

        protected View iconFinish;
        protected View iconLoading;

        protected LoadMoreViewHolder(View itemView) {
            super(itemView);
            iconFinish = itemView.findViewById(R.id.item_load_more_icon_finish);
            iconLoading = itemView.findViewById(R.id.item_load_more_icon_loading);
        }

        @Override
        protected void update(int position) {
            // Exactly one of the two icons is visible at any time.
            iconLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
            iconFinish.setVisibility(!loading ? View.VISIBLE : View.GONE);
        }
    }
}
