/*
 * Measures the internal and external cache directories and shows their total. On a button press it
 * clears the image, ACache and file caches and then measures again. The toast reports the
 * difference between the two measurements, so it counts only bytes that left those two
 * directories.
 */
package com.telvatra.app.activity;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvatra.app.R;
import com.telvatra.app.base.BaseActivity;
import com.vallenix.common.utils.ToastUtil;
import com.vallenix.core.cache.ACache;

import java.io.File;

/**
 * 设置-清除缓存：显示缓存大小，点击后清空应用缓存目录、ImageLoader 的内存与磁盘缓存和 ACache，
 * 再提示清掉了多少。
 */
public class ClearCacheActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mimg_left;
    private ImageView mimg_right;
    private TextView mtxt_title;
    private Button btnClearCache;
    private TextView tvCacheSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_cache);
        mimg_left = (ImageView) findViewById(R.id.mimg_left);
        mimg_right = (ImageView) findViewById(R.id.mimg_right);
        mimg_right.setVisibility(View.GONE);
        mtxt_title = (TextView) findViewById(R.id.mtxt_title);
        mtxt_title.setText("设置");
        btnClearCache = (Button) findViewById(R.id.clear_cache_bt);
        btnClearCache.setText("清除缓存");
        tvCacheSize = (TextView) findViewById(R.id.clear_cache_tv_size);
        mimg_left.setOnClickListener(this);
        btnClearCache.setOnClickListener(this);
        tvCacheSize.setText(Formatter.formatFileSize(this, getCacheSize()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mimg_left:
                finish();
                break;
            case R.id.clear_cache_bt:
                clearCache();
                break;
            default:
                break;
        }
    }

    private void clearCache() {
        long before = getCacheSize();
        ImageLoader imageLoader = ImageLoader.getInstance();
        // ImageLoader caches are cleared only when it has been initialised, because its cache
        // calls need a configuration.
        if (imageLoader.isInited()) {
            imageLoader.clearMemoryCache();
            imageLoader.clearDiskCache();
        }
        // ACache is cleared through its own API before the file sweep below.
        ACache.get(this).clear();
        // 只删文件、保留目录，正在使用的缓存目录（ACache、图片缓存）之后还能继续写入
        deleteFiles(getCacheDir());
        deleteFiles(getExternalCacheDir());
        long after = getCacheSize();
        tvCacheSize.setText(Formatter.formatFileSize(this, after));
        // Clamped at 0 so the toast never shows a negative amount if the cache grew in between.
        // For example, 5 MB before and 1 MB after reports 4 MB.
        ToastUtil.show(this, "已清除缓存" + Formatter.formatFileSize(this, Math.max(before - after, 0))
                + "（文件缓存、图片缓存、数据缓存）");
    }

    private long getCacheSize() {
        return sizeOf(getCacheDir()) + sizeOf(getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        // A null directory, which getExternalCacheDir gives when external storage is unavailable,
        // or a missing path counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when a directory cannot be listed, and such a directory then adds
        // nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteFiles(File dir) {
        // A null directory or an unreadable listing ends this branch quietly. The return value of
        // delete is not checked, so any file that stays is still counted in the after measurement.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteFiles(child);
            } else {
                child.delete();
            }
        }
    }
}
