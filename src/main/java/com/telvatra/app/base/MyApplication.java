/*
 * Holds application-wide state set up once at process start: the static instance, a device id, and
 * the global ImageLoader configuration, which must be in place before any displayImage call. It
 * also keeps a registry of open pages. BaseActivity fills and empties that registry through
 * addActivity and removeActivity, and closedActivity and exit use it to finish pages.
 */
package com.telvatra.app.base;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class MyApplication extends Application {

	/**
	 * Set in onCreate; getMyApplication returns null before the Application has been created.
	 */
	private static MyApplication myApplication;

	/** 首页广告弹窗标记："1" 本次启动还可以弹出，"2" 已点击或关闭 */
	public static String getTag = "1";

	/** 设备标识，搜索接口的 uniqueIdentifier */
	public static String uniqueDeviceId;

	/** 登记过的打开中的页面 */
	private final List<Activity> activityList = new ArrayList<Activity>();

	public static MyApplication getMyApplication() {
		return myApplication;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		myApplication = this;
		// ANDROID_ID can be null or empty on some devices. A random UUID is then used, kept only
		// in this static field, so that id differs on every process start.
		uniqueDeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		if (TextUtils.isEmpty(uniqueDeviceId)) {
			uniqueDeviceId = UUID.randomUUID().toString();
		}
		initImageLoader();
	}

	private void initImageLoader() {
		// Defaults for any displayImage call made without its own options.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(options)
				.build();
		ImageLoader.getInstance().init(config);
	}

	public void addActivity(Activity activity) {
		// Ignores a page that is already listed, so a repeated add never needs two removes.
		if (!activityList.contains(activity)) {
			activityList.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	/** 关闭类名（getSimpleName）为 name 的页面 */
	public void closedActivity(String name) {
		Iterator<Activity> it = activityList.iterator();
		while (it.hasNext()) {
			Activity activity = it.next();
			// Matches by simple name only, so every listed instance is closed. That includes
			// classes with the same simple name in other packages.
			if (activity.getClass().getSimpleName().equals(name)) {
				// Removed through the iterator, which keeps the loop valid. The later
				// removeActivity from onDestroy then finds nothing.
				it.remove();
				activity.finish();
			}
		}
	}

	/** 关闭全部登记过的页面 */
	public void exit() {
		// Works on a copy and empties the registry first, so nothing added or removed while pages
		// finish can disturb the loop.
		List<Activity> list = new ArrayList<Activity>(activityList);
		activityList.clear();
		for (Activity activity : list) {
			activity.finish();
		}
	}
}
