/*
 * Binds building enrolment entries to a RecyclerView and adds a load-more footer once the list
 * reaches PER_PAGE_COUNT entries. Each normal row shows the title, building name, zone and
 * creation time. It also shows a picture loaded through ImageLoader at 97x73dp converted to
 * pixels, or the default picture when the path is empty. Only the delete text in a row is
 * clickable, and its click reaches the listener from setItemClickListen with the row position in
 * the view's tag. setDataChange swaps in a new list and redraws every row, and the list size
 * drives both the footer and canLoadMore.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.common.utils.AppUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.telvatra.app.Constant;
import com.telvatra.app.R;
import com.telvatra.app.bean.BuildingEnrolBean;
import com.telvatra.app.util.ImageURL;

import java.util.List;

/**
 * 楼盘报名
 */
public class BuildingEnrolAdapter extends RecyclerView.Adapter<BuildingEnrolAdapter.ViewHolder> {

	private Context context;
	private LayoutInflater inflater;
	private List<BuildingEnrolBean> mListBuildingEnrol;

	private static final int TYPE_NORMAL = 0;

	private static final int TYPE_LOAD_MORE = 1;
	private boolean loading = false;

	private View.OnClickListener clickListener;

	protected ImageLoader imageLoader=ImageLoader.getInstance();
	// 显示图片的配置
	private DisplayImageOptions options;

	public BuildingEnrolAdapter(Context context,
			List<BuildingEnrolBean> mListBuildingEnrol) {
		this.context=context;
		inflater = LayoutInflater.from(context);
		this.mListBuildingEnrol = mListBuildingEnrol;
		// Built once per adapter. It shows the default picture while loading and on failure,
		// caches in memory, scales exactly to the view and decodes as RGB_565, which uses two
		// bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.mipmap.icon_default_pic)
		.showImageOnFail(R.mipmap.icon_default_pic).cacheInMemory(true)
		.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}

	@Override
	public int getItemCount() {
		// With a page size of 10, 10 entries give 11 rows and position 10 becomes the footer,
		// while 9 entries give 9 rows and no footer.
		return mListBuildingEnrol.size() >= Constant.PER_PAGE_COUNT ? mListBuildingEnrol.size() + 1
				: mListBuildingEnrol.size();
	}

	@Override
	public int getItemViewType(int position) {
		return mListBuildingEnrol.size() >= Constant.PER_PAGE_COUNT && position == getItemCount() - 1 ? TYPE_LOAD_MORE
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
					R.layout.item_building_enrol, parent, false));
			break;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.update(position);
	}

	public void setItemClickListen(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public boolean canLoadMore() {
		// True only when a full page is loaded and no fetch is running.
		return mListBuildingEnrol.size() >= Constant.PER_PAGE_COUNT && !loading;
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

	public class NormalViewHolder extends ViewHolder implements View.OnClickListener {

		protected TextView buildingEnrolTitleTv;//buildingNameDsp（标题）
		protected TextView buildingEnrolNameTV;//buildingName （楼盘名称）
		protected TextView buildingEnrolLocationTv;//czoneName(楼盘区域)
		protected TextView buildingEnrolTimeTv;//createTime(楼盘时间)
		protected TextView buildingEnrolItemDeleTv;//删除
		
		protected ImageView buildingEnrolImage;//楼盘图片

		protected NormalViewHolder(View itemView) {
			super(itemView);
			buildingEnrolTitleTv=(TextView)itemView.findViewById(R.id.building_enrol_title_tv);
			buildingEnrolNameTV=(TextView)itemView.findViewById(R.id.building_enrol_name_tv);
			buildingEnrolLocationTv=(TextView)itemView.findViewById(R.id.building_enrol_location_tv);
			buildingEnrolTimeTv=(TextView)itemView.findViewById(R.id.building_enrol_time_tv);
			
			buildingEnrolItemDeleTv=(TextView)itemView.findViewById(R.id.building_enrol_item_dele_tv);
			// Only the delete text gets the listener, so every click the listener receives from
			// this adapter comes from a delete view.
			buildingEnrolItemDeleTv.setOnClickListener(this);
			
			buildingEnrolImage=(ImageView)itemView.findViewById(R.id.building_enrol_image);
		}

		@Override
		protected void update(int position) {
			// The entry is used without a null check, so every entry in the list must be non-null.
			BuildingEnrolBean item=mListBuildingEnrol.get(position);
			buildingEnrolTitleTv.setText(item.getBuildingNameDsp());//标题
			buildingEnrolNameTV.setText(item.getBuildingName());//楼盘名称
			buildingEnrolLocationTv.setText(item.getCzoneName());//楼盘区域
			buildingEnrolTimeTv.setText(item.getCreateTime());//楼盘时间
			
			//楼盘图片
			if (TextUtils.isEmpty(item.getBuildingPic())) {
				// Cancelling stops an earlier request for this recycled ImageView from finishing
				// later and replacing the default picture.
				imageLoader.cancelDisplayTask(buildingEnrolImage);
				buildingEnrolImage.setImageResource(R.mipmap.icon_default_pic);
			} else {
				// 按显示宽高转换图片地址
				String imageUrl = ImageURL.convertUrl(item.getBuildingPic(), AppUtil.dp2px(context, 97), AppUtil.dp2px(context, 73));
				imageLoader.displayImage(imageUrl, buildingEnrolImage, options);
			}
		}

		@Override
		public void onClick(View arg0) {
			if (clickListener != null) {
				// View.OnClickListener has no position argument, so the position is stored in the
				// delete view's tag.
				arg0.setTag(getPosition());
				clickListener.onClick(arg0);
			}
		}
	}
	
	/**
	 * 设置data数据，刷新
	 * @param mList
	 */
	public void setDataChange(List<BuildingEnrolBean> mList) {
		// The new list replaces the old reference rather than being merged into it, so later
		// footer and canLoadMore checks count the caller's list. notifyDataSetChanged then rebinds
		// all rows, including the footer.
		mListBuildingEnrol = mList;
		notifyDataSetChanged();
	}

}
