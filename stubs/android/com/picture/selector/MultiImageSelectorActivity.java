// Stand-in for the picture selector (com.picture.selector.MultiImageSelectorActivity), which no registry serves.
// Lists the images in the device's pictures folder (Environment.DIRECTORY_PICTURES, sub-folders included, newest
// first) in a grid built in code. Extras read: max_select_count (int, default 9), select_count_mode (0 = single:
// a tap returns that image at once; otherwise tick up to the maximum and press the done button) and
// default_list (paths shown as already ticked). Returns RESULT_OK with select_result, an ArrayList<String> of
// paths; back returns RESULT_CANCELED.
package com.picture.selector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MultiImageSelectorActivity extends Activity {
	private static final List<String> IMAGE_TYPES = Arrays.asList(".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp");
	private static final int COLUMNS = 3;

	private final List<String> images = new ArrayList<String>();
	private final ArrayList<String> selected = new ArrayList<String>();
	private final ExecutorService loader = Executors.newSingleThreadExecutor();
	private final Handler main = new Handler(Looper.getMainLooper());
	private final LruCache<String, Bitmap> thumbs = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private int maxCount;
	private boolean single;
	private int cellSize;
	private Button btnDone;
	private ImageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		maxCount = intent.getIntExtra("max_select_count", 9);
		single = intent.getIntExtra("select_count_mode", 1) == 0;
		ArrayList<String> defaults = intent.getStringArrayListExtra("default_list");
		if (defaults != null) selected.addAll(defaults);
		cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;

		// Images are found only by walking the public pictures folder's files, whereas the
		// multi-image selector this imitates lists the device's images through MediaStore, so
		// images stored elsewhere don't show up here.
		collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
		Collections.sort(images, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return Long.compare(new File(b).lastModified(), new File(a).lastModified());
			}
		});

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(this);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(0xFF333333);
		TextView title = new TextView(this);
		title.setText("选择图片");
		title.setTextColor(Color.WHITE);
		title.setTextSize(18);
		title.setPadding(dp(16), 0, 0, 0);
		bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		btnDone = new Button(this);
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWith(selected);
			}
		});
		btnDone.setVisibility(single ? View.GONE : View.VISIBLE);
		bar.addView(btnDone, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(56)));

		FrameLayout body = new FrameLayout(this);
		GridView grid = new GridView(this);
		grid.setNumColumns(COLUMNS);
		adapter = new ImageAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				toggle(images.get(position));
			}
		});
		TextView empty = new TextView(this);
		empty.setText("图片文件夹中没有图片");
		empty.setGravity(Gravity.CENTER);
		grid.setEmptyView(empty);
		body.addView(grid);
		body.addView(empty);
		root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		updateDone();
	}

	private void collect(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) return;
		for (File f : files) {
			if (f.isDirectory()) {
				collect(f);
			} else {
				String name = f.getName().toLowerCase(Locale.US);
				int dot = name.lastIndexOf('.');
				if (dot >= 0 && IMAGE_TYPES.contains(name.substring(dot)) && f.length() > 0) images.add(f.getAbsolutePath());
			}
		}
	}

	private void toggle(String path) {
		if (single) {
			finishWith(new ArrayList<String>(Collections.singletonList(path)));
			return;
		}
		if (selected.contains(path)) {
			selected.remove(path);
		} else if (selected.size() >= maxCount) {
			Toast.makeText(this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
			return;
		} else {
			selected.add(path);
		}
		adapter.notifyDataSetChanged();
		updateDone();
	}

	private void updateDone() {
		btnDone.setText("完成(" + selected.size() + "/" + maxCount + ")");
		btnDone.setEnabled(!selected.isEmpty());
	}

	private void finishWith(ArrayList<String> paths) {
		Intent data = new Intent();
		data.putStringArrayListExtra("select_result", paths);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		loader.shutdownNow();
	}

	private int dp(int v) {
		return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Decodes a thumbnail about one cell wide, off the main thread, and sets it if the cell still shows that path. */
	private void loadThumb(final ImageView view, final String path) {
		Bitmap cached = thumbs.get(path);
		view.setTag(path);
		view.setImageBitmap(cached);
		if (cached != null) return;
		loader.execute(new Runnable() {
			@Override
			public void run() {
				BitmapFactory.Options o = new BitmapFactory.Options();
				o.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, o);
				int sample = 1;
				while (o.outWidth / (sample * 2) >= cellSize && o.outHeight / (sample * 2) >= cellSize) sample *= 2;
				o = new BitmapFactory.Options();
				o.inSampleSize = sample;
				final Bitmap bmp = BitmapFactory.decodeFile(path, o);
				if (bmp == null) return;
				main.post(new Runnable() {
					@Override
					public void run() {
						thumbs.put(path, bmp);
						if (path.equals(view.getTag())) view.setImageBitmap(bmp);
					}
				});
			}
		});
	}

	private class ImageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object getItem(int position) {
			return images.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FrameLayout cell = (FrameLayout) convertView;
			if (cell == null) {
				cell = new FrameLayout(MultiImageSelectorActivity.this);
				cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
				ImageView image = new ImageView(MultiImageSelectorActivity.this);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image.setBackgroundColor(0xFFDDDDDD);
				cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				CheckBox check = new CheckBox(MultiImageSelectorActivity.this);
				check.setClickable(false);
				check.setFocusable(false);
				cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
			}
			String path = images.get(position);
			loadThumb((ImageView) cell.getChildAt(0), path);
			CheckBox check = (CheckBox) cell.getChildAt(1);
			check.setVisibility(single ? View.GONE : View.VISIBLE);
			check.setChecked(selected.contains(path));
			return cell;
		}
	}
}
