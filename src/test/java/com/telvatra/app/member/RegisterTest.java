/*
 * Registers a new member through the full flow from the assistant tab: login screen, register
 * link, SMS code, agreement page and form. The code button must count down and return to its
 * normal label after 60 seconds. The agreement screen must load an asset page that exists. After
 * registering, the app must land on the main screen with the login screen closed, and the new
 * member's phone, id, token, name and push-alias flag must be saved. A password login with the new
 * credentials must then succeed on the server.
 */
package com.telvatra.app.member;

import android.app.Activity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.UserInfo;
import com.telvatra.app.activity.LoginActivity;
import com.telvatra.app.activity.MainActivity;
import com.telvatra.app.activity.RegisterActivity;
import com.telvatra.app.jsandroid.UserProtocolActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Before
    public void fresh() {
        AppHost.freshServer();
    }

    /** SMS code with its countdown, the agreement page, then the new member is logged in on the main screen. */
    @Test
    public void registersAndLandsLoggedIn() throws Exception {
        Activity main = Member.assistantTab();
        AppHost.click(main, R.id.service_tv_my_person_top_staus);
        Activity login = AppHost.follow(main);
        assertTrue(login instanceof LoginActivity);
        AppHost.click(login, R.id.mtxt_regis);
        Activity reg = AppHost.follow(login);
        assertTrue(reg instanceof RegisterActivity);

        String phone = "13900139000";
        Member.type(reg, R.id.edit_phone, phone);
        AppHost.click(reg, R.id.mbut_getyzm);
        Button getCode = (Button) reg.findViewById(R.id.mbut_getyzm);
        // Once a code is sent, the button is disabled and its text counts down, ending in 秒后重新获取.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));
        // Moving the clock on 60,000 ms lets the countdown run out, which enables the button again
        // and restores its label.
        AppHost.advance(60_000);
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        AppHost.click(reg, R.id.ll_xiexi);
        Activity protocol = AppHost.follow(reg);
        assertTrue(protocol instanceof UserProtocolActivity);
        assertEquals("用户注册及服务协议", ((TextView) protocol.findViewById(R.id.mtxt_title)).getText().toString());
        String page = shadowOf((android.webkit.WebView) protocol.findViewById(R.id.other_webView)).getLastLoadedUrl();
        // Opening and closing the asset proves the loaded page exists; a missing asset throws
        // IOException and fails the test.
        protocol.getAssets().open(page.substring("file:///android_asset/".length())).close();

        Member.type(reg, R.id.edit_yzm, StubServer.lastSmsCode(phone));
        Member.type(reg, R.id.medit_name, "李雷");
        Member.type(reg, R.id.medit_pass, "pass123");
        Member.type(reg, R.id.medit_repass, "pass123");
        // The inviter field takes the seeded member's phone, a number that is already registered.
        Member.type(reg, R.id.ed_inviter_phone, AppHost.PHONE);
        ((CheckBox) reg.findViewById(R.id.checkBox1)).setChecked(true);
        AppHost.click(reg, R.id.bu_zhuce);
        AppHost.waitUntil(reg::isFinishing);

        // Registering finishes both the register and login screens and goes on to MainActivity.
        assertTrue(AppHost.follow(reg) instanceof MainActivity);
        assertTrue(login.isFinishing());
        assertEquals(phone, UserInfo.phone);
        assertFalse(UserInfo.memberId.isEmpty());
        // The id and token in preferences must match the values in memory, so a restart would keep
        // the session.
        assertEquals(UserInfo.memberId, Member.prefs().getString("memberid_key"));
        assertEquals(UserInfo.token, Member.prefs().getString("token_key"));
        assertEquals("李雷", Member.prefs().getString("realName_key"));
        assertEquals("1", Member.prefs().getString("jpush_alias_tag_set_flag"));
        // Code 99 from a direct password login shows the server stored the account with the
        // password set here.
        assertEquals(99, Member.passwordLogin(phone, "pass123").get("code").getAsInt());
    }
}
