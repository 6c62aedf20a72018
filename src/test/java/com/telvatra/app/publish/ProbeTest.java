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
        Activity main = Pub.releaseTab();
        System.out.println("TEXTS " + AppHost.texts(main));
        Activity form = Pub.open(main, R.id.quickrelease_tv_shop_rent);
        System.out.println("FORM " + form + " " + AppHost.texts(form));
    }
}
