/*
 * Adapts a list of DaiBean entries for an AdapterView, each row an image and a caption. New rows
 * inflate home_dgridview_item and store their views in a ViewHolder kept as the view's tag.
 * Recycled rows take the holder back from the tag, and initDatas then refills both views for the
 * current position.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvatra.app.R;
import com.telvatra.app.bean.DaiBean;

import java.util.List;

public class CollectingServiceAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<DaiBean> mFoun_Data;

    public CollectingServiceAdapter(Context contexts, List<DaiBean> mFoun_Data) {
        this.mFoun_Data = mFoun_Data;
        this.context = contexts;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is the row count.
        return mFoun_Data.size();
    }

    @Override
    public Object getItem(int position) {
        return mFoun_Data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null root, the layout's own size attributes are dropped and the parent
            // applies its default params.
            convertView = inflater.inflate(R.layout.home_dgridview_item, null);
            findView(holder, convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        initDatas(holder, position);
        return convertView;
    }

    /**
     * 绑定ID
     *
     * @param holder
     * @param convertView
     */
    private void findView(ViewHolder holder, View convertView) {
        holder.mimg_dai = (ImageView) convertView.findViewById(R.id.mimg_dai);
        holder.mtxt_dai = (TextView) convertView.findViewById(R.id.mtxt_dai);
        // Stores the holder so that recycled views can get it back in getView without calling
        // findViewById again.
        convertView.setTag(holder);
    }

    /**
     * 填充数据
     *
     * @param holder
     * @param position
     */
    private void initDatas(ViewHolder holder, int position) {
        // getImgpath is a drawable resource id, which is set as the background rather than as the
        // image source.
        holder.mimg_dai.setBackgroundResource(mFoun_Data.get(position).getImgpath());
        holder.mtxt_dai.setText(mFoun_Data.get(position).getYwname());
    }

    public class ViewHolder {
        private ImageView mimg_dai;
        private TextView mtxt_dai;
    }
}
