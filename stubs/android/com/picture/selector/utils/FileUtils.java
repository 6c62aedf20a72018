// Stand-in for the picture selector's file helper (com.picture.selector.utils.FileUtils), which no registry
// serves. createTmpFile makes an empty .jpg for the camera to write into: in the device's pictures folder (where
// MultiImageSelectorActivity looks) when it can be written, else in the app's cache.
package com.picture.selector.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
	public static File createTmpFile(Context context) throws IOException {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		if (!(dir.isDirectory() || dir.mkdirs()) || !dir.canWrite()) {
			dir = context.getCacheDir();
		}
		String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
		return File.createTempFile(name, ".jpg", dir);
	}
}
