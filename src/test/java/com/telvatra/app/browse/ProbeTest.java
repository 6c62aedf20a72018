package com.telvatra.app.browse;

import android.app.Activity;
import android.os.Looper;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Before
    public void server() {
        AppHost.freshServer();
    }

    @Test
    public void probe() {
        Activity choice = Ui.grid(AppHost.toMain(), 2);
        long t = System.currentTimeMillis();
        AppHost.settle();
        System.out.println("SETTLE0 " + (System.currentTimeMillis() - t));
        Ui.row(choice, R.id.shopschoice_listview_first, 0);
        Activity details = AppHost.follow(choice);
        t = System.currentTimeMillis();
        final int[] n = {0};
        Looper.getMainLooper().setMessageLogging(s -> { if (n[0]++ < 30 && s.startsWith(">")) System.out.println("MSG " + s); });
        AppHost.settle();
        Looper.getMainLooper().setMessageLogging(null);
        System.out.println("SETTLE1 " + (System.currentTimeMillis() - t));
    }
}
