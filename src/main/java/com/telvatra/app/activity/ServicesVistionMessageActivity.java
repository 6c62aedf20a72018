/*
 * Shows a version-information screen with a title from resources and a subtitle built from the
 * installed version name. Below them sits a list of three numbered notes taken from string
 * resources. initView hides the right title icon and wires the left icon to close the screen. It
 * then builds the VersionInfoBean list and hands it to the inner adapter, which inflates
 * vertion_info_item rows and reuses them through a ViewHolder kept in the row's tag.
 */
package com.telvatra.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.common.utils.AppUtil;
import com.telvatra.app.R;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.VersionInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ServicesVistionMessageActivity extends BaseActivity {
	private ImageView mimg_right;
	private TextView mtxt_title;
	private ListView lv_vistion;
	private ImageView im_left;
	private TextView txtSecondTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.services_vistion_msglayout);
		initView();
	}

	private void initView() {
		mimg_right = (ImageView) findViewById(R.id.mimg_right);
		mimg_right.setVisibility(View.GONE);
		mtxt_title = (TextView) findViewById(R.id.mtxt_title);
		im_left = (ImageView) findViewById(R.id.mimg_left);
		mtxt_title
				.setText(getResources().getString(R.string.about_sys_version_message));
		txtSecondTitle = (TextView) findViewById(R.id.tv_second_title);
		// The version name is read from AppUtil at run time, so the subtitle follows the installed
		// build.
		txtSecondTitle.setText("用户版"+AppUtil.getVersionName(getThis())+"版本信息：");
		im_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				finish();
			}
		});

		lv_vistion = (ListView) findViewById(R.id.lv_version);
		// Entries are numbered by hand; adding a note means adding both a bean with the next
		// number and its string resource.
		List<VersionInfoBean> mList = new ArrayList<VersionInfoBean>();

		mList.add(new VersionInfoBean("1、", getResources().getString(
				R.string.version_1)));
		mList.add(new VersionInfoBean("2、", getResources().getString(
				R.string.version_2)));
		mList.add(new VersionInfoBean("3、", getResources().getString(
				R.string.version_3)));

		MyListAdapter mListAdapter = new MyListAdapter(mList);
		lv_vistion.setAdapter(mListAdapter);
	}

	/**
	 * Adapter over the fixed list passed in; each item's id is simply its position.
	 */
	class MyListAdapter extends BaseAdapter {
		/**
		 * Kept as a field but reassigned on every getView call, so it only refers to the row
		 * currently being bound.
		 */
		private ViewHolder viewHolder;
		List<VersionInfoBean> mListStr;

		public MyListAdapter(List<VersionInfoBean> mList) {
			this.mListStr = mList;
		}

		class ViewHolder {
			private TextView tv_num;
			private TextView tv_str;
		}

		@Override
		public int getCount() {
			return mListStr.size();
		}

		@Override
		public Object getItem(int position) {
			return mListStr.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated without being attached to the parent, as a ListView row must
			// be, and its ViewHolder is stored as the tag. Recycled rows take the holder from the
			// tag instead of looking up their views again.
			if (convertView == null) {
				convertView = LayoutInflater.from(
                        getThis()).inflate(
						R.layout.vertion_info_item, parent, Boolean.FALSE);
				viewHolder = new ViewHolder();

				viewHolder.tv_num = (TextView) convertView
						.findViewById(R.id.tv_vertion_num);
				viewHolder.tv_str = (TextView) convertView
						.findViewById(R.id.tv_vertion_str);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.tv_num.setText(mListStr.get(position).getVerNum());
			viewHolder.tv_str.setText(mListStr.get(position).getVerStr());
			return convertView;
		}

	}

}
