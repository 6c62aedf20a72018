/*
 * Lists activity messages in a RecyclerView, each with a creation-time text, a picture caption and
 * a wide picture, plus a load-more footer row once the list holds a full page. getItemCount and
 * getItemViewType share one size check against Constant.PER_PAGE_COUNT that decides whether the
 * last row is the footer. onCreateViewHolder maps the type to a holder, and onBindViewHolder
 * delegates to that holder's update. The owner sets the loading flag through setLoading, and it
 * drives both the footer icons and canLoadMore; taps on a normal row go to an OnItemClickListener
 * with the row's layout position.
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
import com.telvatra.app.bean.MessageActBean;
import com.telvatra.app.util.ImageURL;
import com.telvatra.app.view.OnItemClickListener;

import java.util.List;

public class MessageActAdapter extends RecyclerView.Adapter<MessageActAdapter.ViewHolder> {
    private static final int TYPE_LOAD_MORE = 1;
    private static final int TYPE_NORMAL = 0;
    private List<MessageActBean> mListActData;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private boolean loading = false;
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener clickListener;

    public MessageActAdapter(Context context, List<MessageActBean> mListData) {
        this.context = context;
        this.mListActData = mListData;
        this.inflater = LayoutInflater.from(context);
        // Shared by all rows: the default picture shows while loading or on failure, the decoded
        // image is not downscaled, images are cached in memory and on disk, and RGB_565 decoding
        // halves per-pixel memory compared with ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_default_pic) // 设置图片在下载期间显示的图片
                .imageScaleType(ImageScaleType.NONE)
                .showImageOnFail(R.mipmap.icon_default_pic) // 设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
    //用于接口实例化
    public void setItemClickListen(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public boolean canLoadMore() {
        // False until the list reaches a full page, and false while loading is set, so no repeat
        // fetch is signalled while one is still pending.
        return mListActData.size() >= Constant.PER_PAGE_COUNT && !loading;
    }

    public void setDataChange(List<MessageActBean> mList) {
        this.mListActData = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // n items at or above the page size give n + 1 rows with the footer at index n; fewer
        // items give exactly n rows and no footer.
        return mListActData.size() >= Constant.PER_PAGE_COUNT ? mListActData.size() + 1 : mListActData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer type requires both the full-page condition and the last index, matching
        // getItemCount, so update never indexes past the list.
        return mListActData.size() >= Constant.PER_PAGE_COUNT && position == getItemCount() - 1 ? TYPE_LOAD_MORE : TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.update(position);
    }

    @Override
    public MessageActAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        switch (viewType) {
            case TYPE_LOAD_MORE:
                holder = new LoadMoreViewHolder(inflater.inflate(R.layout.activity_item_load_more, parent, false));
                break;
            default:
                holder = new NormalViewHolder(inflater.inflate(R.layout.services_act_item, parent, false));
        }
        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(View arg0) {
            super(arg0);
        }

        protected void update(int position) {

        }

    }

    public class NormalViewHolder extends ViewHolder implements View.OnClickListener {
        protected TextView tv_act_create;
        protected TextView tv_act_info;
        protected ImageView img_act_Info;

        protected NormalViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target.
            itemView.setOnClickListener(this);
            tv_act_create = (TextView) itemView.findViewById(R.id.tv_act_create);
            tv_act_info = (TextView) itemView.findViewById(R.id.tv_act_info);
            img_act_Info = (ImageView) itemView.findViewById(R.id.img_act_Info);
        }

        @Override
        protected void update(int position) {
            final MessageActBean item = mListActData.get(position);
            tv_act_create.setText(item.getCreateTimeDesc());
            //活动图片描述
            tv_act_info.setText(item.getPicName());
            // A non-empty URL is converted with the 335 by 135 dp display size in pixels;
            // otherwise, any pending load for this recycled ImageView is cancelled so it cannot
            // overwrite the default picture set next.
            if (!TextUtils.isEmpty(item.getPicUrl())) {
                String imageUrl = ImageURL.convertUrl(item.getPicUrl(), AppUtil.dp2px(context, 335.0F), AppUtil.dp2px(context, 135.0F));
                imageLoader.displayImage(imageUrl, img_act_Info, options);
            } else {
                imageLoader.cancelDisplayTask(img_act_Info);
                img_act_Info.setImageResource(R.mipmap.icon_default_pic);
            }

        }

        @Override
        public void onClick(View arg0) {
            if (clickListener != null) {
                // The layout position is read at click time instead of being captured at bind
                // time, so it stays correct after insertions or removals; -1 is
                // RecyclerView.NO_POSITION, returned while the row is not laid out, and such
                // clicks are dropped.
                int index = getLayoutPosition();
                if (index != -1) {
                    clickListener.onItemClick(itemView, index);
                }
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
            // Evaluated only when the footer is bound; setLoading does not notify, so the icon
            // swap waits for the next rebind of this row.
            iconLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
            iconFinish.setVisibility(loading ? View.GONE : View.VISIBLE);
        }
    }

}
