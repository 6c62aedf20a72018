/*
 * Robolectric test of the member session. It logs in, then acts out a new process by blanking the
 * static UserInfo fields while the preferences stay, and starts MainActivity again, expecting
 * member id, phone and token to be reloaded. It then logs out from the personal centre and expects
 * the statics and the stored keys cleared and login asked for again. The steps depend on their
 * order: the restart has to follow the blanking, and the last tap checks the state that logout
 * left behind.
 */
package com.telvatra.app.member;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.UserInfo;
import com.telvatra.app.activity.LoginActivity;
import com.telvatra.app.activity.MainActivity;
import com.telvatra.app.activity.PersonalCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    @Before
    public void fresh() {
        AppHost.freshServer();
    }

    /** the session is kept across a restart of the app's process; logging out in the personal centre clears it. */
    @Test
    public void survivesRestartAndLogsOut() {
        Activity main = Member.assistantTab();
        Member.logIn(main);
        // Kept so the token restored after the restart can be compared with the one the login
        // gave.
        String token = UserInfo.token;

        // a new process: the session kept in memory is gone, the preferences stay
        UserInfo.memberId = UserInfo.phone = UserInfo.ucenterId = UserInfo.token = UserInfo.realName = "";
        // The freshly started MainActivity is expected to refill UserInfo from the preferences as
        // it starts.
        Activity restarted = AppHost.show(new Intent(main, MainActivity.class));
        assertEquals("1", UserInfo.memberId);
        assertEquals(AppHost.PHONE, UserInfo.phone);
        assertEquals(token, UserInfo.token);
        AppHost.click(restarted, R.id.lin_search);
        assertEquals("小张", ((TextView) restarted.findViewById(R.id.service_tv_my_person_top_staus)).getText().toString());

        AppHost.click(restarted, R.id.service_tv_my_person_top_staus);
        Activity centre = AppHost.follow(restarted);
        assertTrue(centre instanceof PersonalCenterActivity);
        AppHost.click(centre, R.id.activity_myinfo_logout);
        // Logging out closes the personal centre at once.
        assertTrue(centre.isFinishing());
        assertEquals("退出登录成功！", Member.toast());
        assertEquals("", UserInfo.memberId);
        assertEquals("", UserInfo.token);
        // A null default makes a missing key read as null, so these checks tell a removed key from
        // one stored as empty.
        assertNull(Member.prefs().getString("memberid_key", null));
        assertNull(Member.prefs().getString("token_key", null));

        // The restarted screen is still showing, and after logout its name view leads to login.
        AppHost.click(restarted, R.id.service_tv_my_person_top_staus);
        assertTrue(AppHost.follow(restarted) instanceof LoginActivity);
    }
}
