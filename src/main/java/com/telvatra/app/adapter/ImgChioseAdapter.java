/*
 * Shows a grid of UpLoadBitMap images for picking and uploading, each with a status label and a
 * delete button. The owner passes in the list and its Handler. changeData swaps in a new list and
 * marks fresh local picks. setRefresh and resetFlag hide the delete buttons while items are
 * uploading and show them again afterwards. A delete click only posts a message; the handler's
 * owner changes the list itself.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.telvatra.app.R;
import com.telvatra.app.model.UpLoadBitMap;

import java.util.LinkedList;

/**
 * 选择图片表格：已上传的图片在前，本地新选的在后。每格显示图片、上传状态和删除按钮，
 * 删除时向 handler 发 200(arg1 = imgAttribute，1 本地新选 / 0 已上传；obj = 图片id)。
 */
public class ImgChioseAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied, so the marks set in changeData land on the caller's own
	 * items.
	 */
	private LinkedList<UpLoadBitMap> mList;
	private Context mContext;
	private Handler handler;
	/**
	 * false while an upload chain runs: the delete buttons are hidden so the list cannot shift
	 * under the upload index.
	 */
	private boolean isRefresh = true;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	public ImgChioseAdapter(LinkedList<UpLoadBitMap> list, Context context, Handler handler) {
		this.mList = list;
		this.mContext = context;
		this.handler = handler;
		// The same placeholder shows while loading and on failure. RGB_565 uses two bytes per
		// pixel instead of four, and EXACTLY scales the bitmap down to the cell size.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.icon_default_pic)
				.showImageOnFail(R.mipmap.icon_default_pic).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Newly picked local images (local path, not yet uploaded) are marked with attribute 1, so a
	 * delete removes them from the local list; images handed in as already uploaded keep 0.
	 */
	public void changeData(LinkedList<UpLoadBitMap> list) {
		this.mList = list;
		// Only items still at state 0 that have a local path are marked. An item with state 2, or
		// one with only a web URL, keeps the attribute it already had. For example, state 0 with
		// "/sdcard/a.jpg" becomes 1.
		for (UpLoadBitMap item : mList) {
			if (item.getState() == 0 && !TextUtils.isEmpty(item.getLocalUrl())) {
				item.setImgAttribute(1);
			}
		}
		notifyDataSetChanged();
	}

	public void setRefresh(boolean refresh) {
		this.isRefresh = refresh;
		notifyDataSetChanged();
	}

	/**
	 * Called when an upload reply arrives: deleting is allowed again once no image waits for
	 * upload.
	 */
	public void resetFlag() {
		// Example: states [1, 0, 2] set waiting to true and hide the delete buttons, while [1, 2]
		// shows them again, so a failed upload (state 2) does not block deleting.
		boolean waiting = false;
		for (UpLoadBitMap item : mList) {
			if (item.getState() == 0) {
				waiting = true;
				break;
			}
		}
		// No notifyDataSetChanged here, so the buttons change only when the cells are next
		// redrawn, for instance after changeData or setRefresh.
		isRefresh = !waiting;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_img_chiose, parent, false);
			holder.iv_img = (ImageView) convertView.findViewById(R.id.item_img_chiose_iv);
			holder.iv_delete = (ImageView) convertView.findViewById(R.id.item_img_chiose_iv_delete);
			holder.tv_state = (TextView) convertView.findViewById(R.id.item_img_chiose_tv_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// final so the listener below captures this position's item. A new listener is set on
		// every bind and replaces the one a recycled cell carried for its old item.
		final UpLoadBitMap item = mList.get(position);
		// 本地有文件先显示本地的，否则显示网络地址
		String url = TextUtils.isEmpty(item.getLocalUrl()) ? item.getWebUrl()
				: ImageDownloader.Scheme.FILE.wrap(item.getLocalUrl());
		imageLoader.displayImage(url, holder.iv_img, options);

		if (item.getState() == 0) {
			holder.tv_state.setVisibility(View.VISIBLE);
			holder.tv_state.setText("上传中...");
		} else if (item.getState() == 2) {
			holder.tv_state.setVisibility(View.VISIBLE);
			holder.tv_state.setText("上传失败");
		} else {
			// Hidden explicitly because a recycled cell may still show the label of its previous
			// item.
			holder.tv_state.setVisibility(View.GONE);
		}

		holder.iv_delete.setVisibility(isRefresh ? View.VISIBLE : View.GONE);
		holder.iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// obtainMessage takes a pooled Message that already has what = 200 and is bound to
				// this handler.
				Message msg = handler.obtainMessage(200);
				msg.arg1 = item.getImgAttribute();
				msg.obj = item.getId();
				handler.sendMessage(msg);
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView iv_img;
		ImageView iv_delete;
		TextView tv_state;
	}
}
