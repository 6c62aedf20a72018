/*
 * Binds property search results to rows showing title, total and unit price, zone, area, business
 * type text, update time, a top marker, tag chips and a thumbnail. getView stores the row being
 * bound in the shared viewHolder field, so displayTags and createView only work during a getView
 * call. The type field picks the chip colour scheme for every row, so setType should precede the
 * redraw. Prices collapse to a single "面议" when both the total and the unit price carry it.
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

import java.util.ArrayList;
import java.util.List;

public class AccommodationPropertyThirdLevelAdapter extends BaseAdapter {

	private List<PropertySecondSearchBean> data;
	private Context mContext;
	private ViewHolder viewHolder;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private List<String> mList = new ArrayList<String>();
	private DisplayImageOptions options;

	public AccommodationPropertyThirdLevelAdapter(Context context, List<PropertySecondSearchBean> data) {
		super();
		this.mContext = context;
		this.data = data;
		// Default picture during loading and on failure, memory caching, exact scaling and RGB_565
		// decoding to halve the bitmap memory per pixel.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.icon_default_pic)
				.showImageOnFail(R.mipmap.icon_default_pic)
				.cacheInMemory(true) // 缓存到内存
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
				.build();
	}

	/**
	 * Replaces the list reference and redraws; the list must be non-null, because getCount and
	 * getItem use it directly.
	 */
	public void setDataChange(List<PropertySecondSearchBean> possessin) {
		this.data = possessin;
		notifyDataSetChanged();
	}

	/**
	 * Chip style selector read by createView: "3" uses the house style, "0" the shop style, and
	 * anything else, including null, the ware style.
	 */
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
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
			// Passing parent with attachToRoot false lets the root's layout params resolve against
			// the list without adding the view to it.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_accommodation_thirdlevel, parent, false);
			viewHolder.title = (TextView) convertView.findViewById(R.id.item_accommodation_thirdlevel_tv_title);
			viewHolder.unitprice = (TextView) convertView.findViewById(R.id.item_accommodation_thirdlevel_tv_unitprice);
			viewHolder.totalprices = (TextView) convertView.findViewById(R.id.item_accommodation_thirdlevel_tv_totalprices);
			viewHolder.czone = (TextView) convertView.findViewById(R.id.item_accommodation_thirdlevel_tv_zone);
			viewHolder.area = (TextView) convertView.findViewById(R.id.item_accommodation_thirdlevel_tv_area);
			viewHolder.tvYewu = (TextView) convertView.findViewById(R.id.item_accommodation_thirdlevel_tv_yewu);
			viewHolder.time = (TextView) convertView.findViewById(R.id.item_accommodation_thirdlevel_tv_uptime);
			viewHolder.pic = (ImageView) convertView.findViewById(R.id.item_accommodation_thirdlevel_mimg_imgpath);
			viewHolder.tvTop = (ImageView) convertView.findViewById(R.id.item_accommodation_thirdlevel_tv_top);
			viewHolder.llTag = (LinearLayout) convertView.findViewById(R.id.item_accommodation_thirdlevel_ll_tag);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		PropertySecondSearchBean has = data.get(position);
		// A null or empty tag string leaves flagDsps null, so the chip row ends up empty.
		String flowTags = has.getFlagDsp();
		String[] flagDsps = null;
		if (!TextUtils.isEmpty(flowTags)) {
			flagDsps = flowTags.split(",");
		}
		// Same density rule as elsewhere: up to 160 dpi shows 2 chips, below 320 dpi shows 3, and
		// higher densities show 4.
		int numberTag = mContext.getResources().getDisplayMetrics().densityDpi;
		if (numberTag <= DisplayMetrics.DENSITY_MEDIUM) {
			displayTags(flagDsps, 2);
		} else if (numberTag < DisplayMetrics.DENSITY_XHIGH) {
			displayTags(flagDsps, 3);
		} else {
			displayTags(flagDsps, 4);
		}

		setData(viewHolder, has);
		return convertView;
	}



	/**
	 * 标签样式的设定
	 *
	 * @param flagDsps
	 * @param limit
	 */
	private void displayTags(String[] flagDsps, int limit) {
		// Removes the previous row's chips first, then adds at most limit tags, e.g. 6 tags with
		// limit 4 gives the first 4.
		viewHolder.llTag.removeAllViews();
		if (flagDsps != null && flagDsps.length > 0) {
			if (flagDsps.length >= limit) {
				for (int i = 0; i < limit; i++) {

					createView(flagDsps[i], type);
				}
			} else {
				for (int i = 0; i < flagDsps.length; i++) {
					createView(flagDsps[i], type);
				}
			}
		}
	}

	/**
	 * 创建TextView,用于二手房和租房的标签
	 *
	 * @param s
	 */
	private void createView(String s, String type) {
		// Each chip is newly inflated, styled by the type field, given a 50 dp width and a 2 dp
		// right margin, and appended to the current row.
		View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_accommodation_tags, null);
		TextView tv = (TextView) convertView.findViewById(R.id.tv_item_accommodation_tags);
		tv.setText(s);
		if ("3".equals(type)) {
			convertView.setBackgroundResource(R.drawable.home_housetag);
			tv.setTextColor(mContext.getResources().getColor(R.color.homeHouse_theme_color));
		} else {
			if("0".equals(type)) {
				convertView.setBackgroundResource(R.drawable.home_shoptag);
				tv.setTextColor(mContext.getResources().getColor(R.color.homeshop_theme_color));
			} else {
				convertView.setBackgroundResource(R.drawable.home_waretag);
				tv.setTextColor(mContext.getResources().getColor(R.color.homeWare_theme_color));
			}
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtil.dp2px(mContext, 50), LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 0, AppUtil.dp2px(mContext, 2), 0);
		convertView.setLayoutParams(params);
		viewHolder.llTag.addView(convertView);
	}

	private void setData(ViewHolder viewHolder, PropertySecondSearchBean has) {
		viewHolder.title.setText(has.getTitle());

		// Only when both prices are "面议" does a single "面议" show with a blank unit price; if just
		// one is, both are printed with their symbols, e.g. "面议"+totalSymbol and "8000"+symbol.
		if (("面议".equals(has.getTotalPrice())) && ("面议".equals(has.getPrice()))) {
			viewHolder.totalprices.setText("面议");
			viewHolder.unitprice.setText("");
		} else {
			viewHolder.totalprices.setText(has.getTotalPrice() + has.getTotalSymbol());
			viewHolder.unitprice.setText(has.getPrice() + has.getSymbol());
		}

		viewHolder.czone.setText(has.getCzoneName());
		viewHolder.area.setText(has.getArea() + "㎡");
		viewHolder.tvYewu.setText(has.getCodeValue());
		viewHolder.time.setText(has.getUpdateTime());
		// The constant-first equals makes a null isTop simply hide the marker; it shows only for
		// "1".
		if ("1".equals(has.getIsTop())) {
			viewHolder.tvTop.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tvTop.setVisibility(View.GONE);
		}
		// With no picture, cancel any pending load for this recycled ImageView so it cannot
		// overwrite the default; otherwise request a 120x80 dp image.
		if (TextUtils.isEmpty(has.getPicPath())) {
			imageLoader.cancelDisplayTask(viewHolder.pic);
			viewHolder.pic.setImageResource(R.mipmap.icon_default_pic);
		} else {
			String url = ImageURL.convertUrl(has.getPicPath(), AppUtil.dp2px(mContext, 120), AppUtil.dp2px(mContext, 80));
			imageLoader.displayImage(url, viewHolder.pic, options);
		}
	}

	class ViewHolder {
		TextView price;
		TextView totalprices;
		TextView unitprice;
		ImageView pic;
		TextView tvYewu;
		TextView area;
		TextView title;
		TextView czone;
		TextView time;
		public ImageView tvTop;
		LinearLayout llTag;
	}
}
