/*
 * Robolectric tests of the service-assistant tab on the main screen. One test logs in through the
 * login screen reached from the home tab's message button, then checks the member's name, unread
 * badge and photo, and that each grid cell and entry view starts the expected screen. The other
 * test stays logged out and expects the member-only entries to start login instead. Every tap goes
 * through opens, which hands off to started; started reads the next intent the main activity's
 * shadow recorded, so each tap is expected to start one screen, and these are read off in tap
 * order.
 */
package com.telvatra.app.member;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.AboutVersionActivity;
import com.telvatra.app.activity.ClearCacheActivity;
import com.telvatra.app.activity.DocManagerActivity;
import com.telvatra.app.activity.EnrolActivity;
import com.telvatra.app.activity.FeedbackActivity;
import com.telvatra.app.activity.LoginActivity;
import com.telvatra.app.activity.MessageActivity;
import com.telvatra.app.activity.PersonalCenterActivity;
import com.telvatra.app.activity.PropertyReleaseActivity;
import com.telvatra.app.activity.VoucherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceAssistantTest {
    @Before
    public void fresh() {
        // Runs before each test, so both tests start from the server and app state that
        // AppHost.freshServer sets up.
        AppHost.freshServer();
    }

    /** logged in from the home tab, the assistant tab shows the member, the unread badge, and each entry opens its screen. */
    @Test
    public void showsMemberAndOpensEachEntry() {
        Activity main = AppHost.toMain();
        // While logged out, the message button is expected to start the login screen, and follow
        // brings that screen up.
        AppHost.click(main, R.id.home_top_message);
        Activity login = AppHost.follow(main);
        assertTrue(login instanceof LoginActivity);
        // Switches the login screen to its password form before the phone and password fields are
        // typed.
        AppHost.click(login, R.id.tv_password_login);
        Member.type(login, R.id.edit_login, AppHost.PHONE);
        Member.type(login, R.id.edit_password, AppHost.PASSWORD);
        AppHost.click(login, R.id.btn_login);
        // Main only has the session once login has finished, so the tab is read after that.
        AppHost.waitUntil(login::isFinishing);

        AppHost.click(main, R.id.lin_search);
        assertEquals("小张", text(main, R.id.service_tv_my_person_top_staus));
        // The expected count is asked of the server for the same member, not fixed in the test; it
        // must be above zero, since a zero count is not what the visible-badge check below covers.
        String unread = Member.post("/api/member/msg_getUnreadNum.do", "{\"memberId\":\"1\"}").getAsJsonObject("data").get("num").getAsString();
        assertTrue(Integer.parseInt(unread) > 0);
        TextView badge = (TextView) main.findViewById(R.id.tv_msg_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(unread, badge.getText().toString());
        ImageView photo = (ImageView) main.findViewById(R.id.my_person_photo);
        // The photo arrives later than the text, so the test waits until a bitmap has been set on
        // it.
        AppHost.waitUntil(() -> photo.getDrawable() instanceof BitmapDrawable);

        GridView grid = (GridView) main.findViewById(R.id.services_gv_pro);
        Intent coupons = opens(main, grid, 0, VoucherActivity.class);
        // The coupon screen is started with the extra "form_serviceassistant" set to "1".
        assertEquals("1", coupons.getStringExtra("form_serviceassistant"));
        // The dial intents below must carry "tel:" followed by this stored number, so an empty
        // number would make the check meaningless.
        String phone = Member.prefs().getString("customer_service_phone_key");
        assertTrue(phone.length() > 0);
        // A null screen makes started check for a dial action instead of a component.
        assertEquals("tel:" + phone, opens(main, grid, 1, null).getDataString());
        opens(main, grid, 2, FeedbackActivity.class);
        opens(main, grid, 3, AboutVersionActivity.class);
        // The name and the photo both lead to the personal centre.
        opens(main, R.id.service_tv_my_person_top_staus, PersonalCenterActivity.class);
        opens(main, R.id.my_person_photo, PersonalCenterActivity.class);
        opens(main, R.id.service_iv_setting, ClearCacheActivity.class);
        opens(main, R.id.tv_servie_collect, DocManagerActivity.class);
        opens(main, R.id.tv_servie_publish, PropertyReleaseActivity.class);
        opens(main, R.id.tv_servie_sign_up, EnrolActivity.class);
        opens(main, R.id.tv_servie_messge, MessageActivity.class);
        assertEquals("tel:" + phone, opens(main, R.id.services_tv_contact, null).getDataString());
    }

    /** Logged out, the tab says so, and the member's own entries ask for login first. */
    @Test
    public void asksLoginFirstWhenLoggedOut() {
        // No login happens here, so the tab shows its logged-out state.
        Activity main = Member.assistantTab();
        assertEquals(main.getString(R.string.login_not_staus), text(main, R.id.service_tv_my_person_top_staus));
        // Logged out, the badge is hidden entirely (GONE), not just left empty.
        assertEquals(View.GONE, main.findViewById(R.id.tv_msg_num).getVisibility());
        opens(main, (GridView) main.findViewById(R.id.services_gv_pro), 0, LoginActivity.class);
        // Each of these member-only entries must start the login screen.
        for (int id : new int[] {R.id.service_tv_my_person_top_staus, R.id.my_person_photo, R.id.tv_servie_collect,
                R.id.tv_servie_publish, R.id.tv_servie_sign_up, R.id.tv_servie_messge}) {
            opens(main, id, LoginActivity.class);
        }
        // Settings needs no login and opens the cache screen either way.
        opens(main, R.id.service_iv_setting, ClearCacheActivity.class);
    }

    /** Taps a view of the tab; the screen started must be {@code screen} (null: the dialler). */
    static Intent opens(Activity main, int id, Class<?> screen) {
        // A view tap; the click helper is expected to let queued work run before the intent is
        // read.
        AppHost.click(main, id);
        return started(main, screen);
    }

    /** Taps a cell of the tab's grid; the screen started must be {@code screen} (null: the dialler). */
    static Intent opens(Activity main, GridView grid, int pos, Class<?> screen) {
        // The cell's view is built by the adapter and its position is passed both as position and
        // as id; settle then runs whatever the click posted before the intent is read.
        grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
        AppHost.settle();
        return started(main, screen);
    }

    private static Intent started(Activity main, Class<?> screen) {
        // Takes the oldest intent not read yet; a tap that started nothing leaves it null, and the
        // following lines then stop the test with an exception.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (screen == null) {
            assertEquals(Intent.ACTION_DIAL, next.getAction());
        } else {
            assertEquals(screen.getName(), next.getComponent().getClassName());
        }
        return next;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
