/*
 * Covers the three ways into LoginActivity and what a login leaves behind. A logged-out tap on the
 * home ad opens login, and a password login then goes on to the phone-recharge web page with the
 * recharge URL. The login also saves the member id to preferences and the phone to a history list,
 * which a later login screen offers in a popup. The SMS-code logins start from the assistant tab;
 * one of them pads the number with spaces and still expects a code for the bare number.
 */
package com.telvatra.app.member;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.UserInfo;
import com.telvatra.app.activity.LoginActivity;
import com.telvatra.app.jsandroid.TelephoneRechargActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void fresh() {
        AppHost.freshServer();
    }

    /** the home pop-up ad asks a logged-out user to log in; a password login goes on to the phone recharge page; the phone is offered next time. */
    @Test
    public void logsInWithPassword() {
        Activity main = AppHost.toMain();
        // Tapping the home pop-up ad while logged out leads to the login screen.
        AppHost.click(main, R.id.img_homead_img);
        Activity login = AppHost.follow(main);
        assertTrue(login instanceof LoginActivity);
        // Switches to password mode; the login screen is otherwise in SMS-code mode.
        AppHost.click(login, R.id.tv_password_login);
        Member.type(login, R.id.edit_login, AppHost.PHONE);
        Member.type(login, R.id.edit_password, AppHost.PASSWORD);
        AppHost.click(login, R.id.btn_login);
        AppHost.waitUntil(login::isFinishing);

        assertEquals("1", UserInfo.memberId);
        // The member id must also reach shared preferences under memberid_key, not just the
        // in-memory UserInfo.
        assertEquals("1", Member.prefs().getString("memberid_key"));
        // After logging in from the ad, the next screen is the recharge page, and its url extra
        // must be the app's recharge constant.
        Activity recharge = AppHost.follow(login);
        assertTrue(recharge instanceof TelephoneRechargActivity);
        assertEquals(URLConstant.HTML_RECHAGEPHONE, recharge.getIntent().getStringExtra("url"));

        // A new login screen, started directly, has to offer the phone used in the login above.
        Activity again = AppHost.show(new android.content.Intent(main, LoginActivity.class));
        AppHost.click(again, R.id.rl_login_more);
        // The history list lives in a PopupWindow, found as the application's most recent popup.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView phones = (ListView) pop.getContentView().findViewById(R.id.historyphone_lv);
        // Exactly one phone is expected, since only one number has logged in since the reset.
        assertEquals(1, phones.getAdapter().getCount());
        assertEquals(AppHost.PHONE, phones.getAdapter().getItem(0));
        phones.performItemClick(phones.getAdapter().getView(0, null, phones), 0, 0);
        assertEquals(AppHost.PHONE, ((EditText) again.findViewById(R.id.edit_login)).getText().toString());
        // Choosing a phone fills the field and closes the popup.
        assertFalse(pop.isShowing());
    }

    /** log in with an SMS code (type 02) from the assistant tab; the tab then shows the member. */
    @Test
    public void logsInWithSmsCode() {
        Activity main = Member.assistantTab();
        AppHost.click(main, R.id.service_tv_my_person_top_staus);
        Activity login = AppHost.follow(main);
        Member.type(login, R.id.edit_login, AppHost.PHONE);
        AppHost.click(login, R.id.mtxt_hqyzm);
        // The get-code button is disabled after a code is requested, as the countdown starts.
        assertFalse(((Button) login.findViewById(R.id.mtxt_hqyzm)).isEnabled());
        Member.type(login, R.id.edit_verificationcode, StubServer.lastSmsCode(AppHost.PHONE));
        AppHost.click(login, R.id.btn_login);
        AppHost.waitUntil(login::isFinishing);

        assertEquals("1", UserInfo.memberId);
        assertEquals("登录成功", Member.toast());
        // After login, the assistant tab's profile label shows the seeded member's nickname in
        // place of the login prompt.
        assertEquals("小张", ((TextView) main.findViewById(R.id.service_tv_my_person_top_staus)).getText().toString());
    }

    /** a number typed with spaces around it gets its SMS code and logs in. */
    @Test
    public void logsInWithSmsCodeForNumberTypedWithSpaces() {
        Activity main = Member.assistantTab();
        AppHost.click(main, R.id.service_tv_my_person_top_staus);
        Activity login = AppHost.follow(main);
        // The number is padded with a space on each side.
        Member.type(login, R.id.edit_login, " " + AppHost.PHONE + " ");
        AppHost.click(login, R.id.mtxt_hqyzm);
        // A code must exist under the bare number, which shows the spaces were dropped before the
        // request.
        assertNotNull(StubServer.lastSmsCode(AppHost.PHONE));
        Member.type(login, R.id.edit_verificationcode, StubServer.lastSmsCode(AppHost.PHONE));
        AppHost.click(login, R.id.btn_login);
        AppHost.waitUntil(login::isFinishing);

        assertEquals("1", UserInfo.memberId);
    }
}
