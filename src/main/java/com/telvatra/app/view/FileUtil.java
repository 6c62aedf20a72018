/*
 * Resolves the app's external files directory, or the internal files directory when the external
 * one is unavailable, into SDCARD_PAHT, and writes bitmaps to given paths as PNG.
 */
package com.telvatra.app.view;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把图片写到应用的外部存储目录（没有外部存储时用内部目录）。
 */
public class FileUtil {

	public String SDCARD_PAHT;

	public FileUtil(Context context) {
		File dir = context.getExternalFilesDir(null);
		// getExternalFilesDir returns null when shared storage is unavailable, hence the fallback.
		SDCARD_PAHT = (dir != null ? dir : context.getFilesDir()).getPath();
	}

	/** 以 PNG 写出 bitmap；成功返回 true */
	public boolean writeImage(Bitmap bitmap, String destPath, int quality) {
		File file = new File(destPath);
		// Creates any missing parent folders before opening the file.
		file.getParentFile().mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// PNG is lossless, so compress ignores quality; the result is compress's own success
			// flag.
			return bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			// Close errors are ignored because the return value has already been decided.
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
