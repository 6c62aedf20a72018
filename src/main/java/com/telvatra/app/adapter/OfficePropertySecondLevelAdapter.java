/*
 * Binds a list of OfferBean listings to reusable row views, one row per list element. getView
 * fills a ViewHolder cached on each row's tag. It then picks a badge from the rental code, chooses
 * a tag count from screen density and loads the cover picture through the shared Universal Image
 * Loader instance. The viewHolder field is shared state: getView sets it to the current row before
 * calling displayTags, which reads it and calls createView to add tag views, so those helpers only
 * act on the right row when called from within getView. setDataChange swaps in a new list and
 * refreshes.
 */
package com.telvatra.app.adapter;

import android.annotation.SuppressLint;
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
import com.telvatra.app.bean.OfferBean;
import com.telvatra.app.util.ImageURL;

import java.util.List;

public class OfficePropertySecondLevelAdapter extends BaseAdapter {
	private List<OfferBean> mList;
	private Context mContext;
	private ViewHolder viewHolder;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	
	private String type;

	public OfficePropertySecondLevelAdapter(Context context,
			List<OfferBean> mList) {
		this.mContext = context;
		this.mList = mList;
		// Every picture shows the default icon while loading and on failure, is cached in memory,
		// scaled exactly and decoded as RGB_565, which uses two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.icon_default_pic)
				.showImageOnFail(R.mipmap.icon_default_pic).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}


	/**
	 * Stores the given list reference and notifies the view, so later getCount and getView calls
	 * read the new elements.
	 */
	public void setDataChange(List<OfferBean> mList) {
		this.mList = mList;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no recycled row is available, so the layout is inflated once
		// and its child views are kept in a holder on the row's tag; recycled rows reuse that
		// holder and skip the lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.home_item_office, null);
			viewHolder.mimg_imgpath = (ImageView) convertView
					.findViewById(R.id.mimg_imgpath);
			viewHolder.mimg_isTop = (ImageView) convertView
					.findViewById(R.id.mimg_isTop);
			viewHolder.mtxt_title = (TextView) convertView
					.findViewById(R.id.mtxt_title);
			viewHolder.mtxt_money = (TextView) convertView
					.findViewById(R.id.mtext_momey);
			viewHolder.mtxt_shop_type = (TextView) convertView
					.findViewById(R.id.mtxt_shop_type);
			viewHolder.mtxt_area = (TextView) convertView
					.findViewById(R.id.mtxt_area);
			viewHolder.mtxt_zone = (TextView) convertView
					.findViewById(R.id.mtxt_zone);
			viewHolder.layout_tag = (LinearLayout) convertView.findViewById(R.id.ll_office_tags);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		OfferBean mWareBean = mList.get(position);
		String type=mWareBean.getRental();
		// The badge is made visible first because a recycled row may have been hidden by an
		// earlier item with an unknown code; codes 1, 2 and 3 pick the badge image, and any other
		// value hides it again.
		viewHolder.mimg_isTop.setVisibility(View.VISIBLE);
		if (type.equals("1")) {//1.出租
			viewHolder.mimg_isTop.setImageResource(R.mipmap.zu);
		}else if(type.equals("2")){//2.出售
			viewHolder.mimg_isTop.setImageResource(R.mipmap.shou);
		}else if(type.equals("3")){//3.置换
			viewHolder.mimg_isTop.setImageResource(R.mipmap.home_zhuan);
		}else{
			viewHolder.mimg_isTop.setVisibility(View.GONE);
		}
		// Code 2 rows show the office status name in the type label; every other code shows the
		// office level name.
		if("2".equals(mWareBean.getRental())){
			viewHolder.mtxt_shop_type.setText(mWareBean.getOfficeStatusName());
		}else{
			viewHolder.mtxt_shop_type.setText(mWareBean.getOfficeLevelName());
		}
		viewHolder.mtxt_title.setText(mWareBean.getTitle());
		viewHolder.mtxt_area.setText(mWareBean.getArea() + "㎡");
		viewHolder.mtxt_zone.setText(mWareBean.getCzoneName());
		// Price and its unit symbol are joined as plain text with no separator.
		viewHolder.mtxt_money.setText(mWareBean.getTotalPrice()+mWareBean.getTotalSymbol());
		String flagDsp = mWareBean.getFlagDsp();
		String[] flowDsps=null;
		// A null or empty flag string leaves flowDsps null, so no tags are shown; otherwise it is
		// split on commas, e.g. "A,B" gives two tags.
		if(!TextUtils.isEmpty(flagDsp)){
			flowDsps=flagDsp.split(",");
		}
		//根据屏幕分辨率显示不同数量的标签
				DisplayMetrics dm1 = mContext.getResources().getDisplayMetrics();
				// Density buckets pick how many tags fit: at most 160 dpi gives 2, 320 dpi or more
				// gives 4, and anything between, e.g. 240 dpi, gives 3.
				int densityDPI = dm1.densityDpi;
				if(densityDPI<=160){//中分辨率
					displayTags(flowDsps, 2);
				}else if(densityDPI>=320){//高分辨率
					displayTags(flowDsps, 4);
				}else if(densityDPI<320){//高分辨率
					displayTags(flowDsps, 3);
				}
		
		// With no picture path, any pending load for this recycled ImageView is cancelled so it
		// cannot later replace the default icon.
		if (TextUtils.isEmpty(mWareBean.getPicPath())) {
			imageLoader.cancelDisplayTask(viewHolder.mimg_imgpath);
			viewHolder.mimg_imgpath
					.setImageResource(R.mipmap.icon_default_pic);
		} else {
			// The requested image size is 100 by 75 dp, converted to pixels for this screen.
			String convertUrl = ImageURL.convertUrl(mWareBean.getPicPath(),
					AppUtil.dp2px(mContext, 100), AppUtil.dp2px(mContext, 75));
			imageLoader.displayImage(convertUrl, viewHolder.mimg_imgpath,
					options);
		}
		return convertView;
	}
	/**
	 * Clears the row's tag container first, since a recycled row still holds the previous item's
	 * tags, then adds at most size tags from the start of the array; e.g. five flags with size 3
	 * add the first three, and two flags with size 3 add both.
	 */
	private void displayTags(String[] flowDsps,int size){
		viewHolder.layout_tag.removeAllViews();
		if(flowDsps!=null){
			if(flowDsps.length>0){
				if(flowDsps.length>=size){
					for (int i = 0; i < size; i++) {
						createView(flowDsps[i],type);
					}
				}else{
					for (int i = 0; i < flowDsps.length; i++) {
						createView(flowDsps[i],type);
					}
				}
			}
		}
	}

	class ViewHolder {
		private ImageView mimg_imgpath, mimg_isTop;
		private TextView mtxt_title, mtxt_money, mtxt_shop_type, mtxt_area,
				mtxt_zone,tv_shop_tag1,tv_shop_tag2,tv_shop_tag3,tv_shop_tag4;
		private LinearLayout layout_tag;
	}
	/**
	 * Inflates one tag view per call with the office tag background and colour, a fixed width of
	 * 50 dp, the row's full height and a 6 dp right margin, and appends it to the container of the
	 * row currently held in viewHolder.
	 */
	private void createView(String flow,String type) {
		View view=LayoutInflater.from(mContext).inflate(R.layout.item_homeacc_tags, null);
		TextView tv=(TextView) view.findViewById(R.id.tv_tags);
		tv.setText(flow);
			view.setBackgroundResource(R.drawable.home_officetag);
			tv.setTextColor(mContext.getResources().getColor(R.color.home_officetag));
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(AppUtil.dp2px(mContext, 50), android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
			params.setMargins(0, 0, AppUtil.dp2px(mContext, 6), 0);
			view.setLayoutParams(params);
			viewHolder.layout_tag.addView(view);
	}

	
}
