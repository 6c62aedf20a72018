/*
 * Shows recharge offers as rows reading "充值X元", "送" and "Y元现金", built from each
 * ReChargeActivityBean's full and rebate amounts. Row taps are passed with their position to an
 * optional OnItemClickListener.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvatra.app.R;
import com.telvatra.app.bean.ReChargeActivityBean;
import com.telvatra.app.view.OnItemClickListener;

import java.util.List;

public class ReChargeActivityAdapter extends RecyclerView.Adapter<ReChargeActivityAdapter.ViewHolder> {

    private List<ReChargeActivityBean> mDatas;
    /**
     * Holds only the row most recently inflated by onCreateViewHolder.
     */
    private View view;
    private LayoutInflater mInflater;

    public ReChargeActivityAdapter(Context context, List<ReChargeActivityBean> datats) {
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = datats;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The three text views are looked up once per new row and kept in the holder, so binding
        // does not search the layout again.
        view = mInflater.inflate(R.layout.item_recharge, parent, false);
        ViewHolder viewHolder=new ViewHolder(view);
        viewHolder.tvRecharge = (TextView) view.findViewById(R.id.accountcredit_center_tv_recharge);
        viewHolder.tvPresent = (TextView) view.findViewById(R.id.accountcredit_center_tv_present);
        viewHolder.tvPresentmoney = (TextView)view.findViewById(R.id.accountcredit_center_tv_presentmoney);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A new listener is made on every bind and captures that bind's position; taps do nothing
        // until a listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);

                }

            }
        });
        ReChargeActivityBean bean = mDatas.get(position);
        // For example, an amountFull of 100 and an amountRebate of 20 give "充值100元" and "20元现金".
        holder.tvRecharge.setText("充值"+bean.getAmountFull()+"元");
        holder.tvPresent.setText("送");
        holder.tvPresentmoney.setText(bean.getAmountRebate()+"元现金");
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvRecharge;
        private TextView tvPresent;
        private TextView tvPresentmoney;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    private OnItemClickListener mOnItemClickListener;
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * 根据position位置返回对应的数据
     */
    public ReChargeActivityBean getItem(int position){
        // There is no range check, so a position outside the list throws
        // IndexOutOfBoundsException.
        return mDatas.get(position);
    }
}
