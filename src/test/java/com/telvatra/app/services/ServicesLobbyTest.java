/*
 * Robolectric test of the services lobby tab on the main screen: its grid items for phone recharge
 * and express query, which need a login, and its two warehouse entrust images. It checks the
 * intent each tap starts, read from the main screen's shadow, rather than opening the screens.
 */
package com.telvatra.app.services;

import android.app.Activity;
import android.content.Intent;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.activity.EntrustFindWareHouseActivity;
import com.telvatra.app.activity.EntrustPutWareHouseActivity;
import com.telvatra.app.activity.LoginActivity;
import com.telvatra.app.jsandroid.ExpressQueryActivty;
import com.telvatra.app.jsandroid.TelephoneRechargActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServicesLobbyTest {
    @Before
    public void server() {
        AppHost.freshServer();
    }

    /** the services-lobby tab asks for login before recharge and express query, then opens them; the entrust images open their forms. */
    @Test
    public void lobbyOpensRechargeExpressAndEntrust() {
        Activity main = AppHost.toMain();
        AppHost.click(main, R.id.lin_live);

        // While logged out, item 0 shows the login toast and starts the login screen instead of
        // recharge.
        Web.row(main, R.id.servicesLobby_gv_pro, 0);
        assertEquals("登录之后才能使用", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        // After login the same item starts recharge, with its asset url passed as the url extra.
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        Web.row(main, R.id.servicesLobby_gv_pro, 0);
        Intent recharge = next(main);
        assertEquals(TelephoneRechargActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(URLConstant.HTML_RECHAGEPHONE, recharge.getStringExtra("url"));
        Web.row(main, R.id.servicesLobby_gv_pro, 1);
        Intent express = next(main);
        assertEquals(ExpressQueryActivty.class.getName(), express.getComponent().getClassName());
        assertEquals(URLConstant.HTML_EXPRESSQUERY, express.getStringExtra("url"));

        // The entrust images start their forms. They are tapped while logged in, so this does not
        // show whether they need a login.
        AppHost.click(main, R.id.servicesLobby_iv_cloud_warehosue_find);
        assertEquals(EntrustFindWareHouseActivity.class.getName(), next(main).getComponent().getClassName());
        AppHost.click(main, R.id.servicesLobby_iv_cloud_warehosue_put);
        assertEquals(EntrustPutWareHouseActivity.class.getName(), next(main).getComponent().getClassName());
    }

    private static Intent next(Activity a) {
        // Takes the next started intent off the queue. If no screen was started it returns null,
        // and the caller's getComponent would then fail.
        return shadowOf(a).getNextStartedActivity();
    }
}
