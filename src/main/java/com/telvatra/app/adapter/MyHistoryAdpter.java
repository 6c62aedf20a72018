/*
 * Lists history strings in a list view, each row with its text and a delete icon, possibly shown
 * inside a popup window. Tapping delete removes the entry from the in-memory list, closes the
 * popup when the list becomes empty, removes the same text from the comma-separated string stored
 * under "driver_historyphone" through SharedPrefHelper, and then redraws. The popup must be handed
 * in with setPopupWindow for the close step to have any effect.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvatra.app.R;
import com.telvatra.app.util.SharedPrefHelper;

import java.util.ArrayList;

public class MyHistoryAdpter extends BaseAdapter {
    private Context context;
    private ArrayList<String> data;
    private PopupWindow popupWindow;

    /**
     * @return the popupWindow
     */
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * @param popupWindow the popupWindow to set
     */
    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public MyHistoryAdpter(Context context) {
        this.context = context;
    }

    public MyHistoryAdpter(Context context, ArrayList<String> data) {
        this.context = context;
        this.data = data;
    }


    /**
     * 更新ListView
     *
     * @param data
     */
    public void setData(ArrayList<String> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be shown before setData is called.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_phone_history, parent, false);
            holder.tv = (TextView) convertView
                    .findViewById(R.id.histoty_item_tv_text);
            holder.iv = (ImageView) convertView
                    .findViewById(R.id.histoty_item_imag_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String obj = data.get(position);
        holder.tv.setText(obj);
        holder.iv.setVisibility(View.VISIBLE);
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes from the same list object the caller passed in, so the caller's list
                // shrinks too; position is the one captured when this row was last bound, and
                // notifyDataSetChanged then rebinds the rows with fresh positions.
                data.remove(position);
                if (data.size() == 0) {
                    closePop(popupWindow);
                }
                //调用删除
                delete(obj);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public void delete(String text) {
        SharedPrefHelper spHelper = SharedPrefHelper.getInstance(context);
        String old_text = spHelper.getString("driver_historyphone");
        String entry = text + ",";
        // Entries are stored as text followed by a comma, and prefixing both sides with a comma
        // matches whole entries only. With stored "123,12," and text "12", ",12," is found in
        // ",123,12," at 4, which is also where "12," starts in the unprefixed string, leaving
        // "123,". Only the first match is removed, and nothing is written when the entry is
        // absent.
        int idx = ("," + old_text).indexOf("," + entry);
        if (idx >= 0) {
            old_text = old_text.substring(0, idx) + old_text.substring(idx + entry.length());
            spHelper.remove("driver_historyphone");
            spHelper.putString("driver_historyphone", old_text);
        }
    }

    class ViewHolder {
        TextView tv;// 历史记录文本
        ImageView iv;// 删除按钮
    }

    // 关闭pop
    public void closePop(PopupWindow popup) {
        // A null or already hidden popup is left alone.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
