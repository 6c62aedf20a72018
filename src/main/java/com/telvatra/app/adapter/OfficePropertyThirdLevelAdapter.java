/*
 * Binds PropertySecondSearchBean search results to reusable rows showing title, prices, zone,
 * area, business label, update time, a top badge, flag tags and a picture. getView caches the
 * child views in a ViewHolder on each row's tag and stores it in the viewHolder field. It then
 * draws the tags through displayTags and createView and fills the remaining views through setData.
 * Tag colours depend on the type field set through setType, which is read each time a tag is
 * created, so its value when rows are drawn decides their tag style. setDataChange replaces the
 * list and refreshes.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.common.utils.AppUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.telvatra.app.R;
import com.telvatra.app.bean.PropertySecondSearchBean;
import com.telvatra.app.util.ImageURL;

import java.util.List;

public class OfficePropertyThirdLevelAdapter extends BaseAdapter {

	private List<PropertySecondSearchBean> data;
	private Context mContext;
	private ViewHolder viewHolder;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	
	private String type;
	
	
	public OfficePropertyThirdLevelAdapter(Context context,List<PropertySecondSearchBean> data) {
		this.mContext = context;
		this.data = data;
		// Options shared by all rows: default icon while loading and on failure, memory cache,
		// exact scaling and RGB_565 decoding.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.icon_default_pic)
		.showImageOnFail(R.mipmap.icon_default_pic).cacheInMemory(true)
			.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	
	/**
	 * Stores the given list and notifies the view so later getCount and getView calls read it.
	 */
	public void setDataChange(List<PropertySecondSearchBean> data) {
		this.data = data;
		this.notifyDataSetChanged();

	}
	
	public String getType() {
		return type;
	}


	public void setType(String type) {
		// Read by createView when tags are built, so a change only shows on rows drawn after it,
		// e.g. after a refresh.
		this.type = type;
	}


	@Override
	public int getCount() {
		return data.size();
	}
	@Override
	public Object getItem(int position) {
		return data.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflating with the parent and false keeps the row layout's own layout parameters
			// without attaching the row; the holder saves repeated view lookups on recycled rows.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_accommodation_thirdlevel, parent, false);
			viewHolder.title = (TextView) convertView.findViewById(R.id.item_accommodation_thirdlevel_tv_title);
			viewHolder.unitprice = (TextView) convertView.findViewById(R.id.item_accommodation_thirdlevel_tv_unitprice);
			viewHolder.totalprices= (TextView) convertView.findViewById(R.id.item_accommodation_thirdlevel_tv_totalprices);
			viewHolder.czone = (TextView) convertView.findViewById(R.id.item_accommodation_thirdlevel_tv_zone);
			viewHolder.area = (TextView) convertView.findViewById(R.id.item_accommodation_thirdlevel_tv_area);
			viewHolder.tvYewu = (TextView) convertView.findViewById(R.id.item_accommodation_thirdlevel_tv_yewu);
			viewHolder.time = (TextView) convertView.findViewById(R.id.item_accommodation_thirdlevel_tv_uptime);
			viewHolder.pic = (ImageView) convertView.findViewById(R.id.item_accommodation_thirdlevel_mimg_imgpath);
			viewHolder.tvTop= (ImageView) convertView.findViewById(R.id.item_accommodation_thirdlevel_tv_top);
			viewHolder.llTag=(LinearLayout) convertView.findViewById(R.id.item_accommodation_thirdlevel_ll_tag);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		PropertySecondSearchBean bean = data.get(position);
		
		String flagDsp = bean.getFlagDsp();
		String[] flowDsps=null;
		// Null or empty flags leave flowDsps null and no tags are drawn; otherwise commas separate
		// the tags.
		if(!TextUtils.isEmpty(flagDsp)){
			flowDsps=flagDsp.split(",");
		}
		
		DisplayMetrics dm1 = mContext.getResources().getDisplayMetrics();
		// At most 160 dpi shows 2 tags, 320 dpi or more shows 4, and values in between such as 240
		// dpi show 3.
		int densityDPI = dm1.densityDpi;
		if(densityDPI<=160){//中分辨率
			displayTags(flowDsps, 2);
		}else if(densityDPI>=320){//高分辨率
			displayTags(flowDsps, 4);
		}else if(densityDPI<320){//高分辨率
			displayTags(flowDsps, 3);
		}
		
		//赋值所有控件
		setData(viewHolder,bean);
		return convertView;
	}
	
	private void displayTags(String[] flowDsps,int size){
		// Removes the previous item's tags from the recycled row, then adds the first min(size,
		// flowDsps.length) flags; e.g. four flags with size 2 add only the first two. Depends on
		// getView having set viewHolder for this row.
		viewHolder.llTag.removeAllViews();
		if(flowDsps!=null){
			if(flowDsps.length>0){
				if(flowDsps.length>=size){
					for (int i = 0; i < size; i++) {
						createView(flowDsps[i],type);
					}
				}else {
					for (int i = 0; i < flowDsps.length; i++) {
						createView(flowDsps[i],type);
					}
				}
			}
		}
	}
	
	//动态创建View
	private void createView(String flow,String type) {
		// Builds one tag view whose background and text colour follow the type field: 3, 0 and 2
		// each pick their own style, and any other value, including null, falls back to the ware
		// style. Each tag is 50 dp wide, fills the row height and has a 2 dp right margin.
		View view=LayoutInflater.from(mContext).inflate(R.layout.item_accommodation_tags, null);
		TextView tv=(TextView) view.findViewById(R.id.tv_item_accommodation_tags);
		tv.setText(flow);
		if("3".equals(type)){//住宅
			view.setBackgroundResource(R.drawable.home_housetag);
			tv.setTextColor(mContext.getResources().getColor(R.color.home_housetag));
		}else if("0".equals(type)){//商铺
			view.setBackgroundResource(R.drawable.home_shoptag);
			tv.setTextColor(mContext.getResources().getColor(R.color.home_shoptag));
		}else if("2".equals(type)){//写字楼
			view.setBackgroundResource(R.drawable.home_officetag);
			tv.setTextColor(mContext.getResources().getColor(R.color.home_officetag));
		}else {
			view.setBackgroundResource(R.drawable.home_waretag);
			tv.setTextColor(mContext.getResources().getColor(R.color.home_waretag));
		}
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(AppUtil.dp2px(mContext, 50), android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 0, AppUtil.dp2px(mContext, 2), 0);
		view.setLayoutParams(params);
		viewHolder.llTag.addView(view);
	}

	//赋值所有控件
	private void setData(ViewHolder viewHolder,PropertySecondSearchBean bean){
		// Fills every non-tag view from the bean; the prices, top badge, business label and
		// picture are each set in both branches, so a recycled row never keeps the previous item's
		// state.
		viewHolder.title.setText(bean.getTitle());
		// Only when both the total and unit price equal 面议 is that word shown alone with the unit
		// price cleared; if just one of them equals it, both fields are still built with their
		// symbols appended.
		if ("面议".equals(bean.getTotalPrice())&&"面议".equals(bean.getPrice())) {
			viewHolder.totalprices.setText("面议");
			viewHolder.unitprice.setText("");
		}else{
			viewHolder.totalprices.setText(bean.getTotalPrice()+bean.getTotalSymbol());
			viewHolder.unitprice.setText(bean.getPrice()+bean.getSymbol());
		}
		viewHolder.czone.setText(bean.getCzoneName());
		viewHolder.area.setText(bean.getArea()+"㎡");
		// The top badge appears only for an isTop value of 1.
		if("1".equals(bean.getIsTop())){
			viewHolder.tvTop.setVisibility(View.VISIBLE);
		}else{
			viewHolder.tvTop.setVisibility(View.GONE);
		}
		// Rental code 2 shows the status value; other codes show the level value.
		if("2".equals(bean.getRental())){
			viewHolder.tvYewu.setText(bean.getStatusValue());
		}else{
			viewHolder.tvYewu.setText(bean.getLevelValue());
		}
		
		viewHolder.time.setText(bean.getUpdateTime());
		// Cancelling any pending load keeps an earlier item's image from replacing the default
		// icon on this recycled view.
		if(TextUtils.isEmpty(bean.getPicPath())){
			imageLoader.cancelDisplayTask(viewHolder.pic);
			viewHolder.pic.setImageResource(R.mipmap.icon_default_pic);
		}else{
			// The requested size is 120 by 80 dp, converted to pixels.
			String convertUrl = ImageURL.convertUrl(bean.getPicPath(),AppUtil.dp2px(mContext, 120), AppUtil.dp2px(mContext, 80));
			imageLoader.displayImage(convertUrl, viewHolder.pic, options);
		}
	
	}
	
	class ViewHolder {
		TextView title, price,unitprice,totalprices, czone, area, tvYewu,
				time;
		ImageView pic;
		public ImageView tvTop;
		LinearLayout llTag;
	}
	
	


}
