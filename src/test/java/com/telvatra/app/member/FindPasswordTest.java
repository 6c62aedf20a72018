/*
 * Resets a forgotten password through the login screen's find-password link using an SMS code read
 * from the stub server. After the reset, logging in with the old password must be refused and
 * leave the login screen open. Logging in with the new password must finish the login screen and
 * set the member id.
 */
package com.telvatra.app.member;

import android.app.Activity;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.UserInfo;
import com.telvatra.app.activity.FindPassWordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {
    @Before
    public void fresh() {
        AppHost.freshServer();
    }

    /** reset a forgotten password with an SMS code (type 09); the old password then fails and the new one works. */
    @Test
    public void resetsForgottenPassword() {
        Activity main = Member.assistantTab();
        AppHost.click(main, R.id.service_tv_my_person_top_staus);
        Activity login = AppHost.follow(main);
        // The find-password link is reached only after switching the login screen to password
        // mode.
        AppHost.click(login, R.id.tv_password_login);
        AppHost.click(login, R.id.tv_find_psd);
        Activity find = AppHost.follow(login);
        assertTrue(find instanceof FindPassWordActivity);

        Member.type(find, R.id.et_number, AppHost.PHONE);
        AppHost.click(find, R.id.tv_get_code);
        // The get-code button is disabled as soon as a code is sent.
        assertFalse(find.findViewById(R.id.tv_get_code).isEnabled());
        // The code comes from the stub server's record of what it sent, standing in for reading
        // the SMS.
        Member.type(find, R.id.et_code, StubServer.lastSmsCode(AppHost.PHONE));
        Member.type(find, R.id.et_psd, "newpass9");
        AppHost.click(find, R.id.tv_submit);
        AppHost.waitUntil(find::isFinishing);
        assertEquals("密码重置成功", Member.toast());

        // The login screen is still open under the finished find-password screen, so the test
        // types into it directly.
        Member.type(login, R.id.edit_login, AppHost.PHONE);
        Member.type(login, R.id.edit_password, AppHost.PASSWORD);
        AppHost.click(login, R.id.btn_login);
        AppHost.waitUntil(() -> "手机号或密码错误".equals(Member.toast()));
        // A refused login keeps the screen open, so the same screen can take the retry with the
        // new password.
        assertFalse(login.isFinishing());

        Member.type(login, R.id.edit_password, "newpass9");
        AppHost.click(login, R.id.btn_login);
        AppHost.waitUntil(login::isFinishing);
        // Member id "1" is the seeded member the phone belongs to.
        assertEquals("1", UserInfo.memberId);
    }
}
