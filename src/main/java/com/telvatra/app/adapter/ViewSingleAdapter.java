/*
 * Backs a single-choice filter list in which each row shows a code value and one row can be
 * highlighted. setSelectItem stores the chosen position and triggers a rebind. getView then
 * colours the selected row orange and the other rows in the basic text colour. The bg and flag
 * switches decide whether row backgrounds change and whether the left marker appears on the
 * selected row.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvatra.app.R;
import com.telvatra.app.bean.CodeBean;

import java.util.List;

/**
 * 选项筛选器条目适配器
 *
 */
public class ViewSingleAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<CodeBean> mData;
    private Context mContext;
    /**
     * Position of the highlighted row. The start value -1 matches no row, so nothing is
     * highlighted.
     */
    private int selectItem = -1;
    /**
     * When true, selected and unselected rows also get different background colours.
     */
    private boolean bg;
    /**
     * When true, the left marker view is shown on the selected row.
     */
    private boolean flag;

    public boolean isBg() {
        return bg;
    }

    public void setBg(boolean bg) {
        this.bg = bg;
    }
    public boolean isFlag(){
        return flag;
    }
    public void setFlag(boolean flag){
        this.flag = flag;
    }

    /**
     * Leaves mData null, so setmData must supply a list before the list view asks for the count.
     */
    public ViewSingleAdapter(Context mContext) {
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }


    public ViewSingleAdapter(Context mContext, List<CodeBean> mData) {
        this.mData = mData;
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }


    public List<CodeBean> getmData() {
        return mData;
    }

    public void setmData(List<CodeBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled, so the code below sets the text, colours and marker visibility on
        // every bind instead of relying on the freshly inflated state.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_choose, parent, false);
            holder.txtContextLevel1 = (TextView) convertView.findViewById(R.id.single_choose_tv);
            holder.tvbg=(TextView)convertView.findViewById(R.id.item_single_left);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtContextLevel1.setText(mData.get(position).getCodeValue());
        if (position == selectItem) {
            if(bg)
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.background_color));
            if(flag)
            holder.tvbg.setVisibility(View.VISIBLE);
            holder.txtContextLevel1.setTextColor(mContext.getResources().getColor(R.color.zall_orange));
        } else {
            if(bg)
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            // On unselected rows the marker is hidden whatever flag is set to.
            holder.tvbg.setVisibility(View.GONE);
            holder.txtContextLevel1.setTextColor(mContext.getResources().getColor(R.color.basic_text_color));
        }
        return convertView;
    }

    public class ViewHolder {
        private TextView txtContextLevel1;
        private TextView tvbg;
    }

    /**
     * Rebinds all rows so the old highlight is cleared and the new one drawn. Passing -1 clears
     * the selection.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }


}
