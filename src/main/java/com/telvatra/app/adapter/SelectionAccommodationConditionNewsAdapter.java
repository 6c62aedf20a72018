/*
 * A ListView adapter that shows one checkbox for each PropertyOptionBean and keeps the checked
 * option IDs in a sorted set, mSet. The set can start from a comma-separated string, passed to the
 * constructor or to setCompletSet, and getResult writes it back as IDs that each end with a comma.
 * Checking a box adds its ID and unchecking removes it, while setAllSelect fills the set with
 * every option's ID or empties it. For example, "3,1" gives the set {1, 3} and the result "1,3,".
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

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 房间简介数据填写的adapter
 *
 */
public class SelectionAccommodationConditionNewsAdapter extends BaseAdapter {
    private List<PropertyOptionBean> data;
    // 设置全选开关
    private Boolean allSelect = false;
    private Context mContext;
    private int isSize = 0;
    /**
     * When true, each checkbox follows mSet. When false (set after setAllSelect), every row is
     * also set from mSet, which setAllSelect fills or clears to match the allSelect value.
     */
    private boolean flag = true;
    // 复选框的长度
    private int limitSize;
    private String completSet;
    private boolean isFirst = true;

    /**
     * TreeSet keeps the IDs unique and in string order, so "10" sorts before "2" in getResult.
     */
    private Set<String> mSet = new TreeSet<>();

    public SelectionAccommodationConditionNewsAdapter(Context context, List<PropertyOptionBean> data) {
        this.mContext = context;
        this.data = data;
    }

    public SelectionAccommodationConditionNewsAdapter(Context context, List<PropertyOptionBean> data, String completSet) {
        this.mContext = context;
        this.data = data;
        this.completSet = completSet;
        // Parses the saved string right away, so the first getView already shows those options as
        // checked.
        mSet = getSet(completSet);
        flag = true;
    }

    public String getCompletSet() {
        return completSet;
    }

    public void setCompletSet(String completSet) {
        this.completSet = completSet;
        // The set is replaced, not merged; flag is set after the notify, but getView runs on the
        // later layout pass and so sees it as true.
        mSet = getSet(completSet);
        notifyDataSetChanged();
        flag = true;
    }

    /**
     * get方法
     *
     * @return 全选开关
     */
    public Boolean getAllSelect() {
        return allSelect;
    }

    /**
     * set方法
     *
     * @param allSelect 全选开关的选择状态
     */
    public void setAllSelect(Boolean allSelect) {
        // true adds every option's ID to whatever is already checked; false clears all of them.
        if (allSelect) {
            add(data);
        } else {
            mSet.clear();
        }

        // Makes every row take its state from the set just filled or cleared on the next redraw.
        flag = false;
        notifyDataSetChanged();
        this.allSelect = allSelect;
    }

    public int getLimitSize() {
        return limitSize;
    }

    public void setLimitSize(int limitSize) {
        this.limitSize = limitSize;
    }

    public String getResult() {
        return getString(mSet);
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    // 返回当前的item对象，即PropertyOptionBean对象
    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    // 返回当前的itemID，即标记的position值
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_accommodation_selection_condition, null);
            viewHolder.cb_choose = (CheckBox) convertView.findViewById(R.id.item_accommodation_tv_selection_condition);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 复用的视图上解除旧的监听，避免设置选中状态时修改其他位置的选中值
        viewHolder.cb_choose.setOnCheckedChangeListener(null);
        // When flag is false, getpos unchecks the box, and the block below then sets it from
        // mSet.
        getpos(viewHolder, data, position);
        if (flag == false) {        //用来判断全选
            viewHolder.cb_choose.setChecked(mSet.contains(data.get(position).getOptionId()));
        }

        // 设置复选框显示的文字
        viewHolder.cb_choose.setText(data.get(position).getOptionName());
        // 根据复选框的选中状态更新已选的值
        viewHolder.cb_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Listeners are removed before the setChecked calls above, so only a user's tap
                // reaches this code; adding an ID that is already there changes nothing.
                if (isChecked) {
                    mSet.add(data.get(position).getOptionId());
                } else {                //去掉未被选中的复选框的值
                    mSet.remove(data.get(position).getOptionId());
                }
            }
        });
        return convertView;
    }

    /**
     * Checks the box only when flag is true and the option's ID is in mSet; otherwise it unchecks
     * it.
     */
    public void getpos(ViewHolder viewHolder, List<PropertyOptionBean> data, int position) {
        PropertyOptionBean options = data.get(position);
        if (flag && mSet.contains(options.getOptionId())) {
            viewHolder.cb_choose.setChecked(true);
        } else {
            viewHolder.cb_choose.setChecked(false);
        }
    }

    private Set<String> getSet(String str) {
        Set<String> mSet = new TreeSet<>();
        // A null or empty string gives an empty set.
        if (!TextUtils.isEmpty(str)) {
            // split drops trailing empty parts, so "1,3," from getResult parses back to {1, 3}.
            String[] mStr = str.split(",");
            if (mStr != null & mStr.length > 0) {
                for (int i = 0; i < mStr.length; i++) {
                    mSet.add("" + mStr[i]);
                }
            }
        }

        return mSet;
    }

    /**
     * Every ID is followed by a comma, the last one included, and an empty or null set gives "".
     */
    private String getString(Set<String> mSet) {
        StringBuilder builder = new StringBuilder();
        String mSets = "";
        if (mSet != null && mSet.size() > 0) {
            for (String str : mSet) {
                builder.append(str + ",");
            }
            mSets = builder.toString();
        }
        return mSets;
    }

    /**
     * Adds to the current set without clearing it first; IDs already there are kept once.
     */
    private void add(List<PropertyOptionBean> data) {
        for (PropertyOptionBean bean : data) {
            mSet.add(bean.getOptionId());
        }
    }

    class ViewHolder {
        CheckBox cb_choose;// CheckBox
    }

}
