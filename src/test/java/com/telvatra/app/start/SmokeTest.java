package com.telvatra.app.start;

import android.app.Activity;

import com.telvatra.app.AppHost;
import com.telvatra.app.UserInfo;
import com.telvatra.app.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Before
    public void server() {
        AppHost.freshServer();
    }

    @Test
    public void startsAndLogsIn() {
        Activity main = AppHost.toMain();
        assertTrue(main instanceof MainActivity);
        System.out.println("TEXTS " + AppHost.texts(main));
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        System.out.println("MEMBER " + UserInfo.memberId);
    }
}
