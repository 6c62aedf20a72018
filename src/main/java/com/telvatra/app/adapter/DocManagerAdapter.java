/*
 * Lists saved favorites as rows showing a title, a combined type label and an update time.
 * setDataChange swaps in a new list and refreshes the view. getView reuses rows through a
 * ViewHolder tag and delegates filling to setData. setData maps favoriteType to a property label
 * and hands it to chooseType, which appends a listing suffix chosen by infoType.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvatra.app.R;
import com.telvatra.app.bean.CollectionBean;

import java.util.List;

public class DocManagerAdapter extends BaseAdapter {
	private List<CollectionBean> mDocManager_list;
	private Context mContext;

	public DocManagerAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public DocManagerAdapter(Context mContext, List<CollectionBean> mList) {
		this.mContext = mContext;
		mDocManager_list = mList;

	}

	public void setDataChange(List<CollectionBean> mOrderBean_list) {
		this.mDocManager_list = mOrderBean_list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before any data arrives.
		return mDocManager_list == null ? 0 : mDocManager_list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null rather than throwing when no list has been set.
		return mDocManager_list == null ? null : mDocManager_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_docmanager_list, parent, false);
			holder.mtxt_title = (TextView) convertView.findViewById(R.id.docManager_mtxt_title);
			holder.mtxt_type = (TextView) convertView.findViewById(R.id.docManager_mtxt_type);
			holder.mtxt_time = (TextView) convertView.findViewById(R.id.docManager_mtxt_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setData(holder, position);
		return convertView;
	}

	private void setData(ViewHolder holder, int position) {
		if(mDocManager_list.get(position)!=null){
			holder.mtxt_title.setText(mDocManager_list.get(position).getTitle() == null ? "" : mDocManager_list.get(position).getTitle());
			String type = mDocManager_list.get(position).getFavoriteType();
			String infoType = mDocManager_list.get(position).getInfoType();
			// TextUtils.equals accepts null, so a missing favoriteType does not throw. It falls
			// through to the last label, as does any value other than "1", "2" or "3".
			if(TextUtils.equals(type,"1")){
				chooseType(holder,"商铺",infoType);
			}else if(TextUtils.equals(type,"2")){
				chooseType(holder,"仓库",infoType);
			}else if(TextUtils.equals(type,"3")){
				chooseType(holder, "办公", infoType);
			}else{
				chooseType(holder, "住宅", infoType);
			}
			
			holder.mtxt_time.setText(mDocManager_list.get(position).getUpdateTime() == null ? "" : mDocManager_list.get(position).getUpdateTime());			
		}
		
	}
	
	/**
	 * Suffix is chosen by infoType. Null or empty appends "价格面议". The values "1", "2" and "3"
	 * append "出租", "出售" and "转让". Any other value leaves the label bare. For example, favoriteType
	 * "2" with infoType "1" gives "仓库出租".
	 */
	private void chooseType(ViewHolder holder,String typeStr,String infoType){
		if(!TextUtils.isEmpty(infoType)){			
			if("1".equals(infoType)){
				holder.mtxt_type.setText(typeStr+"出租");
			}else if("2".equals(infoType)){
				holder.mtxt_type.setText(typeStr+"出售");
			}else if("3".equals(infoType)){
				holder.mtxt_type.setText(typeStr+"转让");
			}else{
				holder.mtxt_type.setText(typeStr);
			}
		}else{
			holder.mtxt_type.setText(typeStr+"价格面议");
		}
	}

	/**
	 * Row views are looked up once per inflation and stored as the row's tag, so reused rows skip
	 * findViewById.
	 */
	public class ViewHolder {
		private TextView mtxt_title, mtxt_type, mtxt_time;
	}

}
