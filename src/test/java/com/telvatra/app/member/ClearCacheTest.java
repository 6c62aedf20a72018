/*
 * Checks the settings page's cache clearing. The test fills three caches first: a 50,000-byte file
 * in the app's cache directory, an ACache entry, and the image loader's memory cache. It opens
 * settings from the assistant tab and expects a non-zero size. After the clear button, all three
 * must be empty, the size must read as zero, and a confirming toast must show.
 */
package com.telvatra.app.member;

import android.app.Activity;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.ClearCacheActivity;
import com.vallenix.core.cache.ACache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClearCacheTest {
    @Before
    public void fresh() {
        AppHost.freshServer();
    }

    /** the settings page shows the cache size and empties the app's caches. */
    @Test
    public void emptiesTheCaches() throws Exception {
        Activity main = Member.assistantTab();
        File junk = new File(main.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 50,000 zero bytes ensure the reported size is above zero whatever else the cache
            // holds.
            out.write(new byte[50_000]);
        }
        ACache.get(main).put("kept", "value");
        // A precondition: the memory cache must already hold entries, or emptying it would prove
        // nothing.
        assertFalse(ImageLoader.getInstance().getMemoryCache().keys().isEmpty());

        AppHost.click(main, R.id.service_iv_setting);
        Activity settings = AppHost.follow(main);
        assertTrue(settings instanceof ClearCacheActivity);
        TextView size = (TextView) settings.findViewById(R.id.clear_cache_tv_size);
        // The size text must start with a digit from 1 to 9; "48.83 KB" passes, while "0 B" or an
        // empty text fails.
        assertTrue(size.getText().toString(), size.getText().toString().matches("[1-9].*"));

        AppHost.click(settings, R.id.clear_cache_bt);
        assertFalse(junk.exists());
        assertNull(ACache.get(main).getAsObject("kept"));
        assertTrue(ImageLoader.getInstance().getMemoryCache().keys().isEmpty());
        // The label is compared with the platform's own formatting of zero bytes, so the test
        // doesn't depend on the locale's unit text.
        assertEquals(android.text.format.Formatter.formatFileSize(settings, 0), size.getText().toString());
        assertTrue(Member.toast().startsWith("已清除缓存"));
    }
}
