/*
 * Shows system messages in a RecyclerView, each with a title, content, time and an action area,
 * and adds a load-more footer row once the list holds a full page. The same size test against
 * Constant.PER_PAGE_COUNT fixes the row count and decides which index is the footer.
 * onCreateViewHolder picks the holder for the type, and onBindViewHolder calls its update. The
 * owner sets the loading flag, which switches the footer icons and canLoadMore, and receives taps
 * on any of three click targets through an OnItemClickListener that carries the row view and its
 * layout position.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvatra.app.Constant;
import com.telvatra.app.R;
import com.telvatra.app.bean.MessageSysBean;
import com.telvatra.app.view.OnItemClickListener;

import java.util.List;

public class MessageSysAdapter extends RecyclerView.Adapter<MessageSysAdapter.ViewHolder> {

    private static final int TYPE_LOAD_MORE = 1;
    private static final int TYPE_NORMAL = 0;
    private List<MessageSysBean> mListMessage;
    /**
     * Set by the owner through setLoading, which does not notify, so the footer reflects a change
     * only on its next bind.
     */
    private boolean loading = false;
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener clickListener;

    public MessageSysAdapter(Context context, List<MessageSysBean> mListMessage) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mListMessage = mListMessage;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setItemClickListen(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public boolean canLoadMore() {
        // Requires a full page and no load in progress; with fewer items the footer does not exist
        // either.
        return mListMessage.size() >= Constant.PER_PAGE_COUNT && !loading;
    }

    public void setDataChange(List<MessageSysBean> mList) {
        this.mListMessage = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer: n items at or above the page size give n + 1 rows, with the
        // footer at position n.
        return mListMessage.size() >= Constant.PER_PAGE_COUNT ? mListMessage.size() + 1 : mListMessage.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final index under the full-page condition is the footer, so update on a normal
        // holder always gets an index inside the list.
        return mListMessage.size() >= Constant.PER_PAGE_COUNT && position == getItemCount() - 1 ? TYPE_LOAD_MORE : TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        switch (viewType) {
            case TYPE_LOAD_MORE:
                holder = new LoadMoreViewHolder(inflater.inflate(R.layout.activity_item_load_more, parent, false));
                break;
            default:
                holder = new NormalViewHolder(inflater.inflate(R.layout.services_sysmess_item, parent, false));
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

        protected void update(int position) {

        }

    }

    public class NormalViewHolder extends ViewHolder implements View.OnClickListener {
        protected TextView tv_title;
        protected TextView message_info;
        protected TextView mess_click;
        protected TextView mess_click_where;
        protected TextView messageTime;
        protected LinearLayout ll_click;

        protected NormalViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            message_info = (TextView) itemView.findViewById(R.id.sys_order_info);
            mess_click = (TextView) itemView.findViewById(R.id.sys_click);
            mess_click_where = (TextView) itemView.findViewById(R.id.sys_click_where);
            messageTime = (TextView) itemView.findViewById(R.id.order_message_time);
            ll_click=(LinearLayout)itemView.findViewById(R.id.ll_click_where);
            // Three views share this holder as their listener, so a tap on any of them reports the
            // same row.
            ll_click.setOnClickListener(this);
            mess_click.setOnClickListener(this);
            mess_click_where.setOnClickListener(this);

        }

        @Override
        protected void update(int position) {
            MessageSysBean item = mListMessage.get(position);
            // A null element binds nothing, so the row keeps whatever its recycled views showed
            // before.
            if (item != null) {
                //消息时间
                messageTime.setText(item.getCreateTimeDesc());
                //信息内容
                message_info.setText(item.getMessageContent());
                String bizType = item.getBizType();
                // TextUtils.equals accepts null, so a missing bizType falls to the hidden branch;
                // only types "1" and "2" show the action area, and both branches set visibility
                // because the row view is recycled.
                if (TextUtils.equals(bizType, "1") || TextUtils.equals(bizType, "2")) {
                    //显示操作按钮
                    ll_click.setVisibility(View.VISIBLE);
                } else {
                    ll_click.setVisibility(View.GONE);
                }
                tv_title.setText(item.getDesc());
            }

        }

        @Override
        public void onClick(View arg0) {
            if (clickListener != null) {
                //回调方法
                int index = getLayoutPosition();
                if (index != RecyclerView.NO_POSITION) {
                    // Passes itemView rather than the clicked view, so the listener learns only
                    // the row and not which of the three targets was tapped; clicks while the row
                    // has NO_POSITION are ignored.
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
            // The loading icon shows while loading is set, and the finish icon shows otherwise.
            iconLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
            iconFinish.setVisibility(loading ? View.GONE : View.VISIBLE);
        }
    }


}
