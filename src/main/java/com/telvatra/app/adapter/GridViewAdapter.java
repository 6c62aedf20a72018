/*
 * Fills each grid cell from a HomeNavigatBean: the image is loaded from the bean's path with
 * Universal Image Loader, and the name is set as the label. Cells are recycled through a
 * ViewHolder stored in the view's tag.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvatra.app.R;
import com.telvatra.app.bean.HomeNavigatBean;

import java.util.List;

/**
 * 首页九宫格(服务器下发)：每格一张网络图片和名称
 */
public class GridViewAdapter extends BaseAdapter {
	private Context mContext;
	private List<HomeNavigatBean> mList;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	public GridViewAdapter(Context context, List<HomeNavigatBean> list) {
		this.mContext = context;
		this.mList = list;
		// The default picture shows while an image loads and when it fails. Bitmaps are cached in
		// memory and decoded as RGB_565, which uses two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.icon_default_pic)
				.showImageOnFail(R.mipmap.icon_default_pic).cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new cell is inflated only when no recycled view is given; otherwise its holder is read
		// from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.home_dgridview_item, parent, false);
			holder.mimg_dai = (ImageView) convertView.findViewById(R.id.mimg_dai);
			holder.mtxt_dai = (TextView) convertView.findViewById(R.id.mtxt_dai);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HomeNavigatBean bean = mList.get(position);
		// Runs on every bind, so a recycled cell's image is replaced with the one for this
		// position.
		imageLoader.displayImage(bean.getImagePath(), holder.mimg_dai, options);
		holder.mtxt_dai.setText(bean.getImageName());
		return convertView;
	}

	class ViewHolder {
		ImageView mimg_dai;
		TextView mtxt_dai;
	}
}
