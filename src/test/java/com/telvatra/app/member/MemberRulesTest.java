/*
 * Checks server rules that the member screens depend on: phone numbers already taken, wrong or
 * reused SMS codes, and sessions that have gone stale. The screens are opened directly with open()
 * rather than by navigating. Where the screen alone proves too little, the result is confirmed
 * with a raw request to the stub server. In the stale-session test, a second password login from
 * the test replaces the app's session, and the app's next signed save must be refused with 401 and
 * its login cleared.
 */
package com.telvatra.app.member;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.UserInfo;
import com.telvatra.app.activity.LoginActivity;
import com.telvatra.app.activity.PersonalCenterActivity;
import com.telvatra.app.activity.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The server's rules the member screens rest on: codes, taken phones, sessions. (A wrong password: FindPasswordTest.) */
@RunWith(RobolectricTestRunner.class)
public class MemberRulesTest {
    @Before
    public void fresh() {
        AppHost.freshServer();
    }

    /** A registered phone gets no code; a wrong code registers nobody. */
    @Test
    public void registerRefusesTakenPhoneAndWrongCode() {
        Activity reg = open(RegisterActivity.class);
        Member.type(reg, R.id.edit_phone, AppHost.PHONE);
        AppHost.click(reg, R.id.mbut_getyzm);
        // The seeded member's phone is already registered, so no code is sent.
        assertEquals("用户已注册", Member.toast());
        // The button stays enabled after a refusal, so the user can try another number.
        assertTrue(reg.findViewById(R.id.mbut_getyzm).isEnabled());

        String phone = "13900139001";
        Member.type(reg, R.id.edit_phone, phone);
        AppHost.click(reg, R.id.mbut_getyzm);
        assertEquals("发送验证码成功", Member.toast());
        String code = StubServer.lastSmsCode(phone);
        // Always types a code that differs from the real one: if the real code is 000000 the test
        // sends 111111, and otherwise it sends 000000.
        Member.type(reg, R.id.edit_yzm, code.equals("000000") ? "111111" : "000000");
        Member.type(reg, R.id.medit_name, "韩梅梅");
        Member.type(reg, R.id.medit_pass, "pass123");
        Member.type(reg, R.id.medit_repass, "pass123");
        ((CheckBox) reg.findViewById(R.id.checkBox1)).setChecked(true);
        AppHost.click(reg, R.id.bu_zhuce);
        AppHost.waitUntil(() -> "验证码错误".equals(Member.toast()));
        assertFalse(reg.isFinishing());
        // An empty member id means the failed registration left no session.
        assertEquals("", UserInfo.memberId);
        // A password login for the new phone is not answered with code 99, so no account was
        // created.
        assertNotEquals(99, Member.passwordLogin(phone, "pass123").get("code").getAsInt());
    }

    /** An SMS code logs in once; used again it is stale. */
    @Test
    public void smsCodeIsGoodOnce() {
        Activity login = open(LoginActivity.class);
        Member.type(login, R.id.edit_login, AppHost.PHONE);
        AppHost.click(login, R.id.mtxt_hqyzm);
        String code = StubServer.lastSmsCode(AppHost.PHONE);
        Member.type(login, R.id.edit_verificationcode, code);
        AppHost.click(login, R.id.btn_login);
        AppHost.waitUntil(login::isFinishing);

        Activity again = open(LoginActivity.class);
        Member.type(again, R.id.edit_login, AppHost.PHONE);
        // The same code is typed again without requesting a new one.
        Member.type(again, R.id.edit_verificationcode, code);
        AppHost.click(again, R.id.btn_login);
        AppHost.waitUntil(() -> "验证码过期，请求新发送验证码".equals(Member.toast()));
        // A stale code keeps the screen open.
        assertFalse(again.isFinishing());
    }

    /**
     * Saving the profile after the member logged in elsewhere (the token the signature is made with is
     * gone) gets HTTP 401, which TemporarilyCallBack turns into "event_exit_login": the session is cleared.
     * An unknown member gets 401 too.
     */
    @Test
    public void staleSessionGets401AndIsLoggedOut() {
        Activity login = open(LoginActivity.class);
        AppHost.click(login, R.id.tv_password_login);
        Member.type(login, R.id.edit_login, AppHost.PHONE);
        Member.type(login, R.id.edit_password, AppHost.PASSWORD);
        AppHost.click(login, R.id.btn_login);
        AppHost.waitUntil(login::isFinishing);
        Activity centre = open(PersonalCenterActivity.class);
        // This direct login from the test gives the server a new session for the member, which
        // makes the token the app signs with stale.
        assertEquals(99, Member.passwordLogin(AppHost.PHONE, AppHost.PASSWORD).get("code").getAsInt());

        // The profile save is signed with the old token, so the server answers 401.
        AppHost.click(centre, R.id.title_save_right);
        AppHost.waitUntil(centre::isFinishing);
        assertEquals("您的帐号在其他地方登录，请重新登录", Member.toast());
        // The 401 must clear the id and token in memory and the id saved in preferences.
        assertEquals("", UserInfo.memberId);
        assertEquals("", UserInfo.token);
        assertNull(Member.prefs().getString("memberid_key", null));
        // A save for member 999, who doesn't exist, is also refused with 401.
        assertEquals(401, Member.status("/api/user/user_updateMember.do", "{\"memberId\":\"999\",\"nickName\":\"x\"}"));
    }

    /**
     * Starts the screen from the application context, skipping the navigation that would normally
     * lead to it.
     */
    private static Activity open(Class<? extends Activity> screen) {
        return AppHost.show(new Intent(RuntimeEnvironment.getApplication(), screen));
    }
}
