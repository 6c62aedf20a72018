/*
 * Renders office listings as rows with a picture, a listing badge, a short office title, full
 * title, area, zone, price with its unit and a density-dependent set of tag chips. getView assigns
 * the current row's holder to the shared viewHolder field before calling displayTags. displayTags
 * and createView depend on that assignment, because they add chips to that holder's tag layout.
 * Images load asynchronously through the ImageLoader singleton with the options built once in the
 * constructor.
 */
package com.telvatra.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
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
import com.telvatra.app.bean.HomeOfficeBean;
import com.telvatra.app.util.ImageURL;

import java.util.List;

public class HomeOfficeAdapter extends BaseAdapter {
	private Context mContext;
	private List<HomeOfficeBean> mList;
	/**
	 * Refers to the row being bound in the current getView call; the tag helpers act on whatever
	 * holder was assigned last.
	 */
	private ViewHolder viewHolder;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private String type;

	public HomeOfficeAdapter(Context context, List<HomeOfficeBean> mList) {
		super();
		this.mContext = context;
		this.mList = mList;
		// Uses the same placeholder during loading and on failure. Images are cached in memory,
		// scaled exactly and decoded as RGB_565 to halve memory per pixel compared with ARGB_8888.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.icon_default_pic)
				.showImageOnFail(R.mipmap.icon_default_pic).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setDataChange(List<HomeOfficeBean> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Reads mList without a null check, so the constructor and setDataChange need a non-null
		// list.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the position itself, so ids do not follow a given listing when the data is
		// replaced.
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.home_item_office, null);
			viewHolder.mimg_imgpath = (ImageView) convertView.findViewById(R.id.mimg_imgpath);
			viewHolder.mimg_isTop = (ImageView) convertView.findViewById(R.id.mimg_isTop);
			viewHolder.mtxt_title = (TextView) convertView.findViewById(R.id.mtxt_title);
			viewHolder.mtxt_money = (TextView) convertView.findViewById(R.id.mtext_momey);
			viewHolder.mtxt_shop_type = (TextView) convertView.findViewById(R.id.mtxt_shop_type);
			viewHolder.mtxt_area = (TextView) convertView.findViewById(R.id.mtxt_area);
			viewHolder.mtxt_zone = (TextView) convertView.findViewById(R.id.mtxt_zone);
			viewHolder.layout_tag = (LinearLayout) convertView.findViewById(R.id.ll_office_tags);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		HomeOfficeBean mWareBean = mList.get(position);
		// Shadows the type field. Rental "1", "2" or "3" picks a badge image, and any other value
		// hides the badge for this row.
		String type = mWareBean.getRental();
		// a recycled row may have hidden the badge
		viewHolder.mimg_isTop.setVisibility(View.VISIBLE);
		if (type.equals("1")) {
			viewHolder.mimg_isTop.setImageResource(R.mipmap.zu);
		} else if (type.equals("2")) {
			viewHolder.mimg_isTop.setImageResource(R.mipmap.shou);
		} else if (type.equals("3")) {
			viewHolder.mimg_isTop.setImageResource(R.mipmap.home_zhuan);
		} else {
			viewHolder.mimg_isTop.setVisibility(View.GONE);
		}
		// Short office title shown in its own text view beside the full title.
		viewHolder.mtxt_shop_type.setText(mWareBean.getOfficeShortTitle());
		viewHolder.mtxt_title.setText(mWareBean.getTitle());
		viewHolder.mtxt_area.setText(mWareBean.getArea() + "㎡");
		viewHolder.mtxt_zone.setText(mWareBean.getCzoneName());
		// Total price and its unit symbol are concatenated with no space between them.
		viewHolder.mtxt_money.setText(mWareBean.getTotalPrice() + mWareBean.getTotalSymbol());

		String flagDsp = mWareBean.getFlagDsp();
		String[] flowDsps = null;
		// No flag string means flowDsps stays null and displayTags adds nothing. A string such as
		// "x,y" splits into two tags.
		if (!TextUtils.isEmpty(flagDsp)) {
			flowDsps = flagDsp.split(",");
		}
		int screenDensity = mContext.getResources().getDisplayMetrics().densityDpi;
		// Tag count scales with densityDpi: 160 or less allows 2 tags, 161 to 319 allows 3, and
		// 320 or more allows 4. A 480 dpi device with two tags still shows just those two.
		if (screenDensity <= 160) {
			displayTags(flowDsps, 2);
		} else if (screenDensity < 320) {
			displayTags(flowDsps, 3);
		} else {
			displayTags(flowDsps, 4);
		}

		// An empty path cancels any pending load on the row and sets the placeholder directly.
		if (TextUtils.isEmpty(mWareBean.getPicPath())) {
			imageLoader.cancelDisplayTask(viewHolder.mimg_imgpath);
			viewHolder.mimg_imgpath.setImageResource(R.mipmap.icon_default_pic);
		} else {
			// The URL is built from the picture path plus the pixel values of 100 by 75 dp from
			// AppUtil.dp2px.
			String convertUrl = ImageURL.convertUrl(mWareBean.getPicPath(), AppUtil.dp2px(this.mContext, 100),
					AppUtil.dp2px(this.mContext, 75));
			imageLoader.displayImage(convertUrl, viewHolder.mimg_imgpath, options);
		}
		return convertView;
	}

	private void displayTags(String[] flowDsps, int size) {
		// Removes chips left from the row's earlier position before adding this row's tags.
		viewHolder.layout_tag.removeAllViews();
		if (flowDsps != null && flowDsps.length > 0) {
			// Both branches add tags from index 0 up to the smaller of size and the array length.
			if (flowDsps.length >= size) {
				for (int i = 0; i < size; i++) {
					createView(flowDsps[i], type);
				}
			} else {
				for (int i = 0; i < flowDsps.length; i++) {
					createView(flowDsps[i], type);
				}
			}
		}
	}

	private void createView(String flow, String type) {
		// Builds one chip 50 dp wide, matching the tag row's height, with a 6 dp right margin. It
		// is styled with the office tag background and text color.
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_homeacc_tags, null);
		TextView tv = (TextView) view.findViewById(R.id.tv_tags);
		tv.setText(flow);
		view.setBackgroundResource(R.drawable.home_officetag);
		tv.setTextColor(mContext.getResources().getColor(R.color.homeOffice_theme_color));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtil.dp2px(mContext, 50),
				LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 0, AppUtil.dp2px(mContext, 6), 0);
		view.setLayoutParams(params);
		viewHolder.layout_tag.addView(view);
	}

	/**
	 * Child views are found once when a row is inflated and stored as the row's tag for reuse.
	 */
	class ViewHolder {
		private TextView mtxt_title;
		private TextView mtxt_money;
		private TextView mtxt_area;
		private ImageView mimg_imgpath;
		private ImageView mimg_isTop;
		private TextView mtxt_shop_type;
		private TextView tv_shop_tag1;
		private TextView tv_shop_tag2;
		private TextView tv_shop_tag3;
		private TextView tv_shop_tag4;
		private TextView mtxt_zone;
		private LinearLayout layout_tag;
	}

}
