package com.telvatra.app.publish;

import android.app.Activity;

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
        Pub.fresh();
    }

    @Test
    public void probe() {
        Activity main = AppHost.toMain();
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        AppHost.click(main, R.id.lin_search);
        Activity rel = Pub.open(main, R.id.tv_servie_publish);
        for (int i = 0; i < 3; i++) System.out.println("ROWS " + Pub.rows(Pub.list(rel, i)));
    }
}
