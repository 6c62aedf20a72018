/*
 * Lists the vouchers earned by invited people, one row per ShareDetailBean showing its tel, name
 * and money values. Rows are recycled through a ViewHolder stored as the view's tag. setDataChange
 * swaps in a new list and redraws, and a null list counts as empty.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvatra.app.R;
import com.telvatra.app.bean.ShareDetailBean;

import java.util.List;

/**
 * Describe: 邀请的人获得的代金券列表
 */
public class ShareCouponAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShareDetailBean> ShareBean_list;

    public ShareCouponAdapter(Context context, List<ShareDetailBean> slist) {
        mContext = context;
        ShareBean_list = slist;
    }
    /**
     * Keeps the given list reference as it is, so later edits the caller makes to that list appear
     * on the next redraw.
     */
    public void setDataChange(List<ShareDetailBean> slist){
        ShareBean_list = slist;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return ShareBean_list == null ? 0 : ShareBean_list.size();
    }

    @Override
    public Object getItem(int position) {
        return ShareBean_list == null ? null : ShareBean_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the row layout's root layout parameters are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_share_reward_list, null);
            holder.share_tv_reward = (TextView) convertView.findViewById(R.id.share_tv_reward);
            holder.share_tv_friendaccount = (TextView) convertView.findViewById(R.id.share_tv_friendaccount);
            holder.share_tv_friendname = (TextView) convertView.findViewById(R.id.share_tv_friendname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder,position);
        return convertView;
    }

    private void setData(ViewHolder holder,int position) {
        ShareDetailBean shareDetailBean = ShareBean_list.get(position);
        // A null entry leaves all three texts as they were, so a recycled row keeps showing the
        // values it last held.
        if (shareDetailBean != null) {
            holder.share_tv_friendaccount.setText(shareDetailBean.getTel());
            holder.share_tv_friendname.setText(shareDetailBean.getName());
            holder.share_tv_reward.setText(shareDetailBean.getMoney());
        }
    }
    public class ViewHolder {
        private TextView share_tv_friendaccount;
        private TextView share_tv_friendname;
        private TextView share_tv_reward;

    }
}
