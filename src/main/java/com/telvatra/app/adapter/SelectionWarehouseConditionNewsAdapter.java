/*
 * Backs a list of check boxes for warehouse filter options and tracks which option ids are
 * checked. The selection is a sorted set of id strings. It can be seeded from a comma-separated
 * string through the constructor or setCompletSet, and getResult reads it back in the same form.
 * getView redraws each check box from that set and then attaches a listener that adds or removes
 * the option's id as the user toggles it. This keeps the set and the on-screen state in step
 * across recycled rows.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.telvatra.app.R;
import com.telvatra.app.bean.PropertyOptionBean;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 仓库租赁列表筛选adapter
 */

public class SelectionWarehouseConditionNewsAdapter extends BaseAdapter {
    private List<PropertyOptionBean> data;
    private Context mContext;
    /**
     * Sorted set of checked option ids; a TreeSet compares strings, so "10" sorts before "2", and
     * each id is stored once.
     */
    private Set<String> mSet = new TreeSet<String>();
    private String completSet;
    /**
     * Set once setCompletSet has run. Check marks are always restored from mSet when a row is
     * drawn.
     */
    private boolean flag = false;
    private int limitSize;

    public SelectionWarehouseConditionNewsAdapter(Context context, List<PropertyOptionBean> data) {
        mContext = context;
        this.data = data;
    }

    public SelectionWarehouseConditionNewsAdapter(Context context, List<PropertyOptionBean> data,String completSet){
        mContext = context;
        this.data = data;
        this.completSet = completSet;
        // Parses the incoming selection so rows shown for the first time come up already checked.
        mSet = getSet(completSet);
    }
    public String getCompletSet() {
        return completSet;
    }

    public void setCompletSet(String completSet) {
        this.completSet = completSet;
        // Replaces the whole selection rather than merging into it, then redraws so every visible
        // check box matches the new set.
        mSet = getSet(completSet);
        flag = true;
        notifyDataSetChanged();
    }

    public int getLimitSize() {
        return limitSize;
    }

    public void setLimitSize(int limitSize) {
        this.limitSize = limitSize;
    }

    public String getResult(){
        return getString(mSet);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the row layout's own root layout parameters are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_warehouse_selection_condition, null);
            viewHolder.cb_choose = (CheckBox) convertView.findViewById(R.id.item_warehouse_tv_selection_condition);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final PropertyOptionBean optionBean = data.get(position);
        // 复用的视图仍带着上一项的监听，先移除再设置选中状态
        viewHolder.cb_choose.setOnCheckedChangeListener(null);
        getpos(viewHolder,data,position);

        viewHolder.cb_choose.setText(optionBean.getOptionName());
        // Ids are added and removed by value, so toggling an option twice leaves the set as it
        // was.
        viewHolder.cb_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mSet.add(optionBean.getOptionId());
                } else {
                    mSet.remove(optionBean.getOptionId());
                }
            }
        });
        return convertView;
    }

    /**
     * Sets the row's check state from whether mSet holds that row's option id.
     */
    public void getpos(ViewHolder viewHolder,List<PropertyOptionBean> data,int position){
        PropertyOptionBean optionBean = data.get(position);
        if (mSet.contains(optionBean.getOptionId())){
            viewHolder.cb_choose.setChecked(true);
        }else {
            viewHolder.cb_choose.setChecked(false);
        }
    }

    class ViewHolder {
        CheckBox cb_choose;
    }

    /**
     * 分割1,2,3,4,5...
     */
    private Set<String> getSet(String str) {
        boolean isTrue = true;
        Set<String> mSet = new TreeSet<>();
        if (!TextUtils.isEmpty(str)) {
            String[] mStr = str.split(",");
            isTrue &= mStr != null;
            isTrue &= mStr.length > 0;
            if (isTrue) {
                for (int i = 0; i < mStr.length; i++) {
                    mSet.add(mStr[i] + "");
                }
            }
        }
        return mSet;
    }

    /**
     * Joins the ids in sorted order, each followed by a comma, so {"1","3"} gives "1,3," and an
     * empty or null set gives ""; getSet reads that trailing comma back without producing an empty
     * id.
     */
    private String getString(Set<String> mSet) {
        StringBuilder str = new StringBuilder();
        String string = "";
        if (mSet != null && mSet.size() > 0) {
            Iterator<String> it = mSet.iterator();
            while (it.hasNext()) {
                str.append(it.next() + ",");
            }
            string = str.toString();
        }
        return string;
    }
}
