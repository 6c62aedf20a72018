/*
 * Shows a grid or list of facility options, each row an icon and the option name, where the icon
 * marks whether that option's id is in the selected set mSet. The set is filled from a
 * comma-separated id string, given either to the three-argument constructor or to setCompletSet.
 * setAllSelect can then fill it with every option id or empty it, and getResult turns it back into
 * a comma string. getView binds each row through getpos, so any change to mSet only shows after
 * notifyDataSetChanged.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvatra.app.R;
import com.telvatra.app.bean.PropertyOptionBean;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class AccommodationDetailFacilityAdpter extends BaseAdapter {

    private Context mContext;
    private List<PropertyOptionBean> data;
    /**
     * A TreeSet, so ids are kept sorted as strings and duplicates collapse, e.g. "5,12,5" becomes
     * {"12","5"}.
     */
    private Set<String> mSet = new TreeSet<String>();//记录传过来已有的配套，官方或中介
    private String completSet;
    public String getCompletSet() {
        return completSet;
    }
    /**
     * Replaces the whole selection rather than merging, then redraws so every icon reflects the
     * new set.
     */
    public void setCompletSet(String completSet) {
        this.completSet = completSet;
        mSet = getSet(completSet);
        notifyDataSetChanged();
    }

    // 全选状态记录
    private Boolean allSelect = false;
    public Boolean getAllSelect() {
        return allSelect;
    }

    /**
     * true adds every option id to whatever is already selected; false clears everything,
     * including ids that came from completSet.
     */
    public void setAllSelect(Boolean allSelect) {
        if (allSelect) {// 全选
            add(data);
        } else {
            mSet.clear();// 清空
        }
        notifyDataSetChanged();
        this.allSelect = allSelect;
    }

    private int limitSize;
    public int getLimitSize() {
        return limitSize;
    }
    public void setLimitSize(int limitSize) {
        this.limitSize = limitSize;
    }

    /**
     * Without an id string mSet stays empty, so every row shows the not-included icon until
     * setCompletSet or setAllSelect is called.
     */
    public AccommodationDetailFacilityAdpter(Context context, List<PropertyOptionBean> data) {
        super();
        this.mContext = context;
        this.data = data;
    }

    public AccommodationDetailFacilityAdpter(Context context, List<PropertyOptionBean> data, String completFacility) {
        super();
        this.mContext = context;
        this.data = data;
        this.completSet = completFacility;
        mSet = getSet(completFacility);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView and getItem are never asked for a position.
        return (data == null) ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return (data == null) ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflate and look up the two views only for a new row; recycled rows reuse the ViewHolder
        // stored in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_real_estate_detail_facility, null);
            viewHolder.ivImageView = (ImageView) convertView.findViewById(R.id.item_real_estate_iv);
            viewHolder.tvTextView = (TextView) convertView.findViewById(R.id.item_real_estate_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        getpos(viewHolder, data, position);
        viewHolder.tvTextView.setText(data.get(position).getOptionName());
        return convertView;
    }

    class ViewHolder {
        ImageView ivImageView;
        TextView tvTextView;
    }

    /**
     * Both branches set an image, so a recycled row never keeps the icon of the option it showed
     * before.
     */
    public void getpos(ViewHolder viewHolder, List<PropertyOptionBean> data, int position) {
        PropertyOptionBean optionBean = data.get(position);
        if (mSet.contains(optionBean.getOptionId())) {
            // 包含该配套
            viewHolder.ivImageView.setImageResource((R.mipmap.ic_peitao_xhdpi));
        } else {
            viewHolder.ivImageView.setImageResource(R.mipmap.ic_wupeitao);
        }
    }
    /**
     * 将str 变成set
     *
     * @return
     */
    private Set<String> getSet(String str) {
        // Local set shadowing the field; a null or empty string yields an empty set.
        Set<String> mSet = new TreeSet<String>();
        if (!TextUtils.isEmpty(str)) {
            // split drops trailing empty pieces, so "3,7," gives {"3","7"}, while an inner gap
            // such as "3,,7" adds an empty-string id.
            String[] mStr = str.split(",");
            if ((mStr != null) & (mStr.length > 0)) {
                for (int i = 0; i < mStr.length; i++) {
                    mSet.add("" + mStr[i]);
                }
            }
        }
        return mSet;
    }
    /**
     * 将set变成字符串
     * @param mSet
     * @return
     */
    private String getString(Set<String> mSet) {
        // Every id is followed by a comma, e.g. {"12","5"} gives "12,5,"; a null or empty set
        // gives "".
        StringBuilder sb = new StringBuilder();
        String s = "";
        if ((mSet != null) && (mSet.size() > 0)) {
            Iterator<String> it = mSet.iterator();
            while (it.hasNext()) {
                String street = it.next();
                sb.append(street+",");
            }
            s = sb.toString();
        }
        return s;
    }

    /**
     * 将list里面的optionId加入到set中
     */
    private void add(List<PropertyOptionBean> data) {
        // data must be non-null here, because the for-each loop dereferences it.
        for (PropertyOptionBean b : data) {
            mSet.add(b.getOptionId());
        }
    }

    /***
     * 获取选择的配套id，逗号分隔
     *
     * @return
     */
    public String getResult() {
        // The trailing comma is harmless when this string is fed back to setCompletSet, because
        // split discards it.
        return getString(mSet);
    }
}
