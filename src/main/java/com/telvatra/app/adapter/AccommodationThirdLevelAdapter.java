/*
 * Binds a list of property search results to a RecyclerView and adds one load-more footer row once
 * the list holds at least a full page. onCreateViewHolder picks a holder from getItemViewType, and
 * onBindViewHolder passes the position to that holder's update. The footer reads the shared
 * loading flag, while a normal row reads its bean from data. A normal row shows a density-limited
 * number of comma-separated tags, the prices, area and top marker, and a picture fetched through
 * the shared ImageLoader. The adapter-wide type set by setType picks the tag colors for every row,
 * and row clicks go to the listener set by setItemClickListen.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.common.utils.AppUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.telvatra.app.Constant;
import com.telvatra.app.R;
import com.telvatra.app.bean.PropertySecondSearchBean;
import com.telvatra.app.util.ImageURL;
import com.telvatra.app.view.OnItemClickListener;

import java.util.List;

/**
 * 中房速查三级列表Adapter
 */
public class AccommodationThirdLevelAdapter extends RecyclerView.Adapter<AccommodationThirdLevelAdapter.ViewHolder> {

	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * The constructor stores this reference as given, so the caller's later changes to the list
	 * appear after a notify call.
	 */
	private List<PropertySecondSearchBean> data;// 中房速查二级列表数据

	private static final int TYPE_NORMAL = 0;

	private static final int TYPE_LOAD_MORE = 1;
	/**
	 * True while a page is being fetched. It switches the footer to its loading icon and makes
	 * canLoadMore return false.
	 */
	private boolean loading = false;

	private OnItemClickListener clickListener;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	// 显示图片的配置
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.mipmap.icon_default_pic)
			.showImageOnFail(R.mipmap.icon_default_pic).cacheInMemory(true)
			.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	
	/**
	 * Compared against "3" and "0" in createView to choose the tag background and text color. Any
	 * other value, including null, gets the third style.
	 */
	private String type;

	public AccommodationThirdLevelAdapter(Context mContext,
			List<PropertySecondSearchBean> data) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
		this.data = data;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public boolean canLoadMore() {
		// True only when the list holds at least a full page and no fetch is running, so a list
		// shorter than PER_PAGE_COUNT never asks for another page.
		return data.size() >= Constant.PER_PAGE_COUNT && !loading;
	}

	/**
	 * 点击事件监听
	 * @param clickListener
	 */
	public void setItemClickListen(OnItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public int getItemCount() {
		// One extra row is reserved for the footer once data reaches a full page. With a page size
		// of 10, 10 beans give 11 rows, while 9 beans give 9 rows and no footer.
		return data.size() >= Constant.PER_PAGE_COUNT ? data.size() + 1 : data.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The footer is only the last position, and only when the footer row exists. In the 11-row
		// example, position 10 is TYPE_LOAD_MORE and positions 0 to 9 are normal.
		return data.size() >= Constant.PER_PAGE_COUNT && position == getItemCount() - 1 ? TYPE_LOAD_MORE
				: TYPE_NORMAL;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder holder;
		switch (viewType) {
		case TYPE_LOAD_MORE:
			holder = new LoadMoreViewHolder(inflater.inflate(
					R.layout.activity_item_load_more, parent, false));
			break;
		default:
			holder = new NormalViewHolder(inflater.inflate(
					R.layout.item_accommodation_thirdlevel, parent, false));
			break;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.update(position);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		protected ViewHolder(View itemView) {
			super(itemView);
		}

		protected void update(int position) {
		}
	}

	public class LoadMoreViewHolder extends ViewHolder {
		protected View iconFinish;
		protected View iconLoading;

		protected LoadMoreViewHolder(View itemView) {
			super(itemView);

			iconFinish = itemView.findViewById(R.id.item_load_more_icon_finish);
			iconLoading = itemView.findViewById(R.id.item_load_more_icon_loading);
		}

		protected void update(int position) {
			iconLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
			iconFinish.setVisibility(loading ? View.GONE : View.VISIBLE);
		}
	}

	public class NormalViewHolder extends ViewHolder implements
			View.OnClickListener {
		private TextView totalprices;// 总价
		private TextView unitprice;// 单价
		private TextView title;// 标题
		private TextView czone;// 区域
		private TextView area;// 面积
		private TextView tvYewu;// 业务类型
		private TextView time;// 更新时间
		private ImageView pic;// 图片
		private ImageView tvTop;// 置顶
		private LinearLayout llTag;// 标签Dsp

		protected NormalViewHolder(View itemView) {
			super(itemView);
			itemView.setOnClickListener(this);
			title = (TextView) itemView
					.findViewById(R.id.item_accommodation_thirdlevel_tv_title);
			unitprice = (TextView) itemView
					.findViewById(R.id.item_accommodation_thirdlevel_tv_unitprice);
			totalprices = (TextView) itemView
					.findViewById(R.id.item_accommodation_thirdlevel_tv_totalprices);
			czone = (TextView) itemView
					.findViewById(R.id.item_accommodation_thirdlevel_tv_zone);
			area = (TextView) itemView
					.findViewById(R.id.item_accommodation_thirdlevel_tv_area);
			tvYewu = (TextView) itemView
					.findViewById(R.id.item_accommodation_thirdlevel_tv_yewu);
			time = (TextView) itemView
					.findViewById(R.id.item_accommodation_thirdlevel_tv_uptime);
			pic = (ImageView) itemView
					.findViewById(R.id.item_accommodation_thirdlevel_mimg_imgpath);
			tvTop = (ImageView) itemView
					.findViewById(R.id.item_accommodation_thirdlevel_tv_top);
			llTag = (LinearLayout) itemView
					.findViewById(R.id.item_accommodation_thirdlevel_ll_tag);
		}

		@Override
		protected void update(int position) {
			PropertySecondSearchBean bean = data.get(position);
			if (bean != null) {
				/**
				 * 设置标签，需要判断后台返回的值进行处理,目前根据设备设置tag个数
				 */
				// 标签Dsp
				String flagDsp = bean.getFlagDsp();
				String[] flowDsps = null;
				if (!TextUtils.isEmpty(flagDsp)) {
					// A value such as "a,b,c" yields three tags. An empty or null value leaves
					// flowDsps null, so displayTags only clears the row.
					flowDsps = flagDsp.split(",");
				}

				int screenDensity = mContext.getResources()
						.getDisplayMetrics().densityDpi;// 获取屏幕密度
				// Lower densities get fewer tags so the row still fits. At 160 dpi or below up to
				// 2 tags show, at 240 dpi up to 3, and at 320 dpi or above up to 4.
				if (screenDensity <= DisplayMetrics.DENSITY_MEDIUM) {
					displayTags(flowDsps, 2);
				} else if (screenDensity < DisplayMetrics.DENSITY_XHIGH) {
					displayTags(flowDsps, 3);
				} else {
					displayTags(flowDsps, 4);
				}

				setData(bean);
			}
		}

		/**
		 * 给Item填充数据
		 * 
		 * @param bean
		 */
		private void setData(PropertySecondSearchBean bean) {
			// 标题
			title.setText(bean.getTitle());
			// Both prices must be exactly "面议" for it to show alone. If only one of them is, both
			// fields are shown with their symbols appended.
			if ("面议".equals(bean.getTotalPrice())
					&& "面议".equals(bean.getPrice())) {// 总价为面议并且单价也为面议,则只只显示面议
				totalprices.setText("面议");
				unitprice.setText("");
			} else {
				totalprices.setText(bean.getTotalPrice()
						+ bean.getTotalSymbol());// 总价
				unitprice.setText(bean.getPrice() + bean.getSymbol());// 单价
			}
			// 区域
			czone.setText(bean.getCzoneName());
			// 面积
			area.setText(bean.getArea() + "㎡");
			// 业务类型
			tvYewu.setText(bean.getCodeValue());
			// 更新时间
			time.setText(bean.getUpdateTime());

			// The top marker shows only for the exact string "1". Any other value hides it, which
			// also resets a view reused from a top row.
			if ("1".equals(bean.getIsTop())) {
				tvTop.setVisibility(View.VISIBLE);
			} else {
				tvTop.setVisibility(View.GONE);
			}
			
			// An empty path cancels any pending load and shows the default picture. Otherwise the image is requested at the 120x80dp
			// display size in pixels.
			if (TextUtils.isEmpty(bean.getPicPath())){
				imageLoader.cancelDisplayTask(pic);
				pic.setImageResource(R.mipmap.icon_default_pic);
			} else {
				// 按显示宽高转换图片地址
				String imageUrl = ImageURL.convertUrl(bean.getPicPath(), AppUtil.dp2px(mContext, 120), AppUtil.dp2px(mContext, 80));
				imageLoader.displayImage(imageUrl, pic, options);
			}

		}

		/**
		 * 设置标签，需要判断后台返回的值进行处理,目前根据设备设置tag个数
		 * 
		 * @param flowDsps
		 *            后台返回的标签数组
		 * @param size
		 *            根据设备屏幕密度决定要显示的标签数量
		 */
		private void displayTags(String[] flowDsps, int size) {
			// Clearing first is needed because holders are reused. Without it, tags from an
			// earlier row would stay and new ones would pile up after them.
			llTag.removeAllViews();
			if (flowDsps != null && flowDsps.length > 0) {
				// At most size tags are shown, taken from the start of the array. For example, 5
				// tags at size 3 show the first three, and 2 tags at size 4 show both.
				if (flowDsps.length >= size) {// 返回的标签数量大于等于显示数量
					// 显示size个标签
					for (int i = 0; i < size; i++) {
						// 创建标签
						createView(flowDsps[i], type);
					}
				} else {
					// 不够就全部显示
					for (int i = 0; i < flowDsps.length; i++) {
						createView(flowDsps[i], type);
					}
				}
			}
		}

		/**
		 * 创建标签
		 * 
		 * @param flow
		 *            TextView显示的内容
		 * @param type
		 *            标签类型，决定字体颜色与背景
		 */
		private void createView(String flow, String type) {
			// The tag is inflated without a parent, so the layout file's root params are not
			// applied. The params set below make each tag 50dp wide and full row height, with a
			// 2dp gap on its right.
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.item_accommodation_tags, null);
			TextView tv = (TextView) view
					.findViewById(R.id.tv_item_accommodation_tags);
			tv.setText(flow);

			if ("3".equals(type)) {
				view.setBackgroundResource(R.drawable.home_housetag);
				tv.setTextColor(mContext.getResources().getColor(
						R.color.homeHouse_theme_color));
			} else if ("0".equals(type)) {
				view.setBackgroundResource(R.drawable.home_shoptag);
				tv.setTextColor(mContext.getResources().getColor(
						R.color.homeshop_theme_color));
			} else {// 其余类型统一为homeWare
				view.setBackgroundResource(R.drawable.home_waretag);
				tv.setTextColor(mContext.getResources().getColor(
						R.color.homeWare_theme_color));
			}

			// 设置Layout
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					AppUtil.dp2px(mContext, 50), LinearLayout.LayoutParams.MATCH_PARENT);
			params.setMargins(0, 0, AppUtil.dp2px(mContext, 2), 0);
			view.setLayoutParams(params);

			llTag.addView(view);
		}

		@Override
		public void onClick(View arg0) {
			if (clickListener != null) {
				// The layout position can be NO_POSITION while the adapter is updating. Such
				// clicks are dropped instead of passing -1 to the listener.
				int index = getLayoutPosition();
				if (index != RecyclerView.NO_POSITION) {
					clickListener.onItemClick(itemView, index);
				}
			}
		}
	}
}
