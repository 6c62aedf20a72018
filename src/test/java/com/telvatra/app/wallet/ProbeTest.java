package com.telvatra.app.wallet;

import android.app.Activity;
import android.content.Intent;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.*;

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
        Activity main = AppHost.toMain();
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        AppHost.click(main, R.id.lin_search);
        System.out.println("MAIN " + AppHost.texts(main));
        AppHost.click(main, R.id.tv_servie_messge);
        Activity msg = AppHost.follow(main);
        System.out.println("MSG " + AppHost.texts(msg));
        AppHost.click(msg, R.id.ll_sys_info);
        Activity sys = AppHost.follow(msg);
        System.out.println("SYS " + AppHost.texts(sys));
        AppHost.click(msg, R.id.ll_act_info);
        Activity act = AppHost.follow(msg);
        System.out.println("ACT " + AppHost.texts(act));
        AppHost.click(msg, R.id.ll_aide_info);
        Activity aid = AppHost.follow(msg);
        System.out.println("AID " + AppHost.texts(aid));
        Activity w = AppHost.show(new Intent(main, MyWalletActivity.class));
        System.out.println("WALLET " + AppHost.texts(w));
    }
}
