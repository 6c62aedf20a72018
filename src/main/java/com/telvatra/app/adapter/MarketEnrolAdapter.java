/*
 * Shows market enrollment entries in a RecyclerView, each with a title, name, zone, creation time
 * and picture, and appends one load-more footer row once the list reaches a full page. The row
 * count and the view type both depend on the same size test against Constant.PER_PAGE_COUNT.
 * onCreateViewHolder picks the holder class from that type, and onBindViewHolder just calls the
 * holder's update. The owner sets the shared loading flag, which both the footer and canLoadMore
 * read, replaces data through setDataChange, and gets delete-button clicks through the listener
 * set by setItemClickListen.
 */
package com.telvatra.app.adapter;

import android.content.Context;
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
import com.telvatra.app.Constant;
import com.telvatra.app.R;
import com.telvatra.app.bean.MarketEnrolBean;
import com.telvatra.app.util.ImageURL;

import java.util.List;

public class MarketEnrolAdapter extends RecyclerView.Adapter<MarketEnrolAdapter.ViewHolder> {

    private static final int TYPE_LOAD_MORE = 1;
    private static final int TYPE_NORMAL = 0;
    private List<MarketEnrolBean> mListMarketEnrol;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    /**
     * True while a next page is being fetched; while it is set, the footer shows the loading icon
     * and canLoadMore returns false.
     */
    private boolean loading = false;
    private LayoutInflater inflater;
    private Context context;
    private View.OnClickListener clickListener;//点击事件接口

    public MarketEnrolAdapter(Context context,List<MarketEnrolBean> mListMarketEnrol) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mListMarketEnrol = mListMarketEnrol;
        // Built once per adapter and reused for every row: the placeholder and failure image are
        // the default picture, images are scaled exactly to the target size, and they are decoded
        // as RGB_565, which uses two bytes per pixel instead of four.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_default_pic) // 设置图片在下载期间显示的图片
                .showImageOnFail(R.mipmap.icon_default_pic) // 设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public int getItemCount() {
        // With n items where n is at least the page size, there are n + 1 rows and the footer sits
        // at position n; below the page size there are exactly n rows and no footer.
        return mListMarketEnrol.size() >= Constant.PER_PAGE_COUNT ? mListMarketEnrol.size() + 1 : mListMarketEnrol.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position, and only when the footer exists, is TYPE_LOAD_MORE, so normal
        // holders never receive the footer's index, which has no matching list element.
        return mListMarketEnrol.size() >= Constant.PER_PAGE_COUNT && position == getItemCount() - 1 ? TYPE_LOAD_MORE : TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder=null;
        switch (viewType) {
            case TYPE_LOAD_MORE:
                holder = new LoadMoreViewHolder(inflater.inflate(R.layout.activity_item_load_more, parent, false));
                break;
            default:
                holder = new NormalViewHolder(inflater.inflate(R.layout.item_market_enrol, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.update(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Empty by default; subclasses bind their row here, and onBindViewHolder calls it with the
         * adapter position.
         */
        protected void update(int position) {

        }

    }

    public class NormalViewHolder extends ViewHolder implements View.OnClickListener{
        protected TextView marketEnrolTitleTv;
        protected TextView marketEnrolNameTV;
        protected TextView marketEnrolLocationTv;
        protected TextView marketEnrolTimeTv;
        protected TextView marketEnrolItemDeleTv;
        protected ImageView marketEnrolImage;

        protected NormalViewHolder(View itemView) {
            super(itemView);
            marketEnrolTitleTv = (TextView) itemView.findViewById(R.id.market_enrol_title_tv);
            marketEnrolNameTV= (TextView) itemView.findViewById(R.id.market_enrol_name_tv);
            marketEnrolLocationTv=(TextView)itemView.findViewById(R.id.market_enrol_location_tv);
            marketEnrolTimeTv=(TextView)itemView.findViewById(R.id.market_enrol_time_tv);
            marketEnrolItemDeleTv=(TextView)itemView.findViewById(R.id.market_enrol_item_dele_tv);
            marketEnrolItemDeleTv.setOnClickListener(this);
            marketEnrolImage = (ImageView) itemView.findViewById(R.id.market_enrol_image);
        }
        @Override
        protected void update(int position) {
            final MarketEnrolBean item = mListMarketEnrol.get(position);
            marketEnrolTitleTv.setText(item.getMarketNameDsp());
            marketEnrolNameTV.setText(item.getMarketName());
            marketEnrolLocationTv.setText(item.getCzoneName());
            marketEnrolTimeTv.setText(item.getCreateTime());

            // With no picture, any pending load on this recycled ImageView is cancelled first, so
            // an earlier row's image cannot arrive later and replace the default picture.
            if (TextUtils.isEmpty(item.getMarketPic())) {
                imageLoader.cancelDisplayTask(marketEnrolImage);
                marketEnrolImage.setImageResource(R.mipmap.icon_default_pic);
            } else {
                // The URL is built with the on-screen size of 97 by 73 dp, converted to pixels for
                // this device.
                String imageUrl = ImageURL.convertUrl(item.getMarketPic(), AppUtil.dp2px(context, 97.0F), AppUtil.dp2px(context, 73.0F));
                imageLoader.displayImage(imageUrl, marketEnrolImage, options);
            }
        }

        @Override
        public void onClick(View arg0) {
            if (clickListener!=null){
                // The adapter position is stored as the clicked view's tag, because the listener
                // receives only the view and must read the row index from getTag().
                arg0.setTag(getPosition());
                clickListener.onClick(arg0);
            }
        }
    }

    public class LoadMoreViewHolder extends ViewHolder {
        protected View iconLoading;
        protected View iconFinish;

        protected LoadMoreViewHolder(View itemView) {
            super(itemView);
            iconFinish = itemView.findViewById(R.id.item_load_more_icon_finish);
            iconLoading = itemView.findViewById(R.id.item_load_more_icon_loading);

        }

        @Override
        protected void update(int position) {
            // Reads loading only at bind time; setLoading does not notify, so the footer icons
            // change only when this row is rebound.
            iconLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
            iconFinish.setVisibility(loading ? View.GONE : View.VISIBLE);
        }
    }
    //点击事件
    public void setItemClickListen(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean canLoadMore() {
        // True only when a full page is present, which is also when the footer exists, and no load
        // is running.
        return mListMarketEnrol.size() >= Constant.PER_PAGE_COUNT && !loading;
    }
    //数据刷显
    public void setDataChange(List<MarketEnrolBean> mList) {
        // Keeps the passed list reference rather than copying it, so later changes to that list
        // show up on the next bind.
        this.mListMarketEnrol = mList;
        notifyDataSetChanged();
    }




}
