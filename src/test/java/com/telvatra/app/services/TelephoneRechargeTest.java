package com.telvatra.app.services;

import android.app.Activity;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.jsandroid.TelephoneRechargActivity;
import com.telvatra.app.jsandroid.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TelephoneRechargeTest {
    @Before
    public void server() {
        AppHost.freshServer();
    }

    /** E3: the recharge screen loads the recharge asset page it is given; the page's jump and back reach the app. */
    @Test
    public void rechargePageLoadsAndJumps() {
        Activity main = AppHost.toMain();
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        AppHost.click(main, R.id.lin_live);
        Web.row(main, R.id.servicesLobby_gv_pro, 0);
        Activity recharge = AppHost.follow(main);
        assertTrue(recharge instanceof TelephoneRechargActivity);
        assertEquals(URLConstant.HTML_RECHAGEPHONE, shadowOf(Web.webView(recharge)).getLastLoadedUrl());
        Web.assertPageFits(recharge, "setWebViewFlag");

        String order = "file:///android_asset/telrecharge/index.html#!/telephoneRecharging/order?phone=13800138000&amount=50";
        Web.call(recharge, "ggtJump", order);
        Activity page = AppHost.follow(recharge);
        assertTrue(page instanceof WebViewActivity);
        assertEquals(order, shadowOf(Web.webView(page)).getLastLoadedUrl());
        assertTrue(AppHost.texts(page).contains("话费充值"));

        Web.call(recharge, "goBack");
        assertTrue(recharge.isFinishing());
    }
}
