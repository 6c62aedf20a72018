/*
 * Shrinks an image file before upload. It first decodes only the bounds, then picks a power-of-two
 * sample size from the shared target width and height and decodes the image at that size. The
 * result is written as JPEG at quality 80 to the cache directory "upload" under the source file's
 * name. zoomPicFile chains these steps and recycles the bitmap afterwards.
 */
package com.telvatra.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telvatra.app.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前的图片压缩：按构造时给的宽高采样解码，再以 JPEG 存到应用缓存目录。
 */
public class BitmapUtil {

	/**
	 * Static targets shared by every caller; each constructor call overwrites them for all later
	 * getSmallBitmap calls, and the default is 480 by 800.
	 */
	private static int reqWidth = 480;
	private static int reqHeight = 800;

	/** 设定之后 getSmallBitmap 所用的目标宽高 */
	public BitmapUtil(int width, int height) {
		reqWidth = width;
		reqHeight = height;
	}

	/** 按目标宽高以 2 的幂采样解码，文件不能解码时返回 null */
	public static Bitmap getSmallBitmap(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds this pass allocates no pixels and only fills outWidth and
		// outHeight.
		BitmapFactory.decodeFile(filePath, options);
		int sampleSize = 1;
		// Doubles the sample size while the halved image stays at or above the target on both
		// sides; a 3000x4000 image against 480x800 gives 2 (1500x2000), then 4 (750x1000), and
		// stops before 8 (375x500), so it decodes at 750x1000.
		while (options.outWidth / (sampleSize * 2) >= reqWidth
				&& options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		// Returns null when the file cannot be decoded.
		return BitmapFactory.decodeFile(filePath, options);
	}

	/** 以 JPEG 保存到缓存目录 upload/fileName */
	public static File saveFile(Bitmap bitmap, String fileName) throws IOException {
		File dir = new File(MyApplication.getMyApplication().getCacheDir(), "upload");
		dir.mkdirs();
		// An existing file with the same name is overwritten.
		File file = new File(dir, fileName);
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
		} finally {
			// Closed in finally so the stream is released even if compress throws.
			out.close();
		}
		return file;
	}

	public static String getFileName(String filePath) {
		return new File(filePath).getName();
	}

	/** 压缩并保存，返回压缩后的文件；保存失败返回 null */
	public static File zoomPicFile(String filePath) {
		Bitmap bitmap = getSmallBitmap(filePath);
		if (bitmap == null) {
			return null;
		}
		File file = null;
		try {
			// The cache file keeps only the source's name, so two sources with the same name in
			// different folders end up at the same cache path.
			file = saveFile(bitmap, getFileName(filePath));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The bitmap is recycled whether or not saving succeeded; the returned file does not
		// depend on it.
		bitmap.recycle();
		return file;
	}
}
