/*
 * Stores each value with Java serialization in its own file under one directory, named from the
 * key's hash code, so put replaces an earlier value for the same key. Errors are printed and
 * swallowed: put reports nothing to the caller, and getAsObject returns null.
 */
package com.vallenix.core.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 以文件保存对象的小缓存，目录为应用缓存目录下的 ACache，每个 key 一个文件。
 */
public class ACache {

	private static ACache instance;

	private final File cacheDir;

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
		// Creating the directory up front lets put open files in it directly.
		cacheDir.mkdirs();
	}

	/**
	 * One instance per process; the directory comes from the Context of the first call, and the
	 * lock keeps two threads from creating two instances.
	 */
	public static synchronized ACache get(Context context) {
		if (instance == null) {
			instance = new ACache(new File(context.getCacheDir(), "ACache"));
		}
		return instance;
	}

	public void put(String key, Serializable value) {
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(new FileOutputStream(fileOf(key)));
			out.writeObject(value);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	/**
	 * 没有缓存或读取失败时返回 null
	 */
	public Object getAsObject(String key) {
		File file = fileOf(key);
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(file));
			// The caller must cast the result to the type that was stored.
			return in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	/** 删除全部缓存 */
	public void clear() {
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File file : files) {
				// Removes every file in the cache directory, which holds all keys.
				file.delete();
			}
		}
	}

	private File fileOf(String key) {
		return new File(cacheDir, String.valueOf(key.hashCode()));
	}

	/**
	 * Close errors are ignored here.
	 */
	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception ignored) {
			}
		}
	}
}
