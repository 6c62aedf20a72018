/*
 * Robolectric tests of the rules the building and market enrol screens keep: they check the phone
 * format, refuse a repeat enrolment, and register a logged-out phone by SMS code before enrolling
 * it. Each test opens a screen through open() with a property id, the way the property page would.
 * It fills fields with enter() and then presses the screen's button. Whether anything reached the
 * server is judged by comparing the phone's type 1 and type 4 enrolment lists before and after.
 * Login state lives in the static UserInfo fields, which the tests read and wipe.
 */
package com.telvatra.app.services;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.UserInfo;
import com.telvatra.app.activity.BuildingEnrolEntranceActivity;
import com.telvatra.app.activity.CloudMarketActivity;
import com.telvatra.app.activity.EnrolActivity;
import com.telvatra.app.activity.MarketEnrolEntranceActivity;
import com.telvatra.app.util.WipeUserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EnrolRulesTest {
    @Before
    public void server() {
        // Runs before every test, so each test starts from whatever server state freshServer sets
        // up.
        AppHost.freshServer();
    }

    /** Both enrol screens refuse an empty or malformed phone before anything reaches the server. */
    @Test
    public void phoneIsChecked() {
        Activity main = AppHost.toMain();
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        // The building (type 1) and market (type 4) enrolment lists are joined into one string.
        // Any enrolment a screen let through would change it, and the final check compares against
        // it.
        String before = Web.enrolments(AppHost.PHONE, "1") + Web.enrolments(AppHost.PHONE, "4");

        Activity building = open(BuildingEnrolEntranceActivity.class, "3");
        enter(building, R.id.enrol_entrance_building_user_phone_et, "");
        AppHost.click(building, R.id.enrol_entrance_building_bt);
        assertEquals("报名电话不能为空！", ShadowToast.getTextOfLatestToast());
        // A non-empty eleven-digit number that still fails the format check draws the second toast
        // rather than the empty-phone one.
        enter(building, R.id.enrol_entrance_building_user_phone_et, "11012345678");
        AppHost.click(building, R.id.enrol_entrance_building_bt);
        assertEquals("请输入正确格式的手机号码！", ShadowToast.getTextOfLatestToast());

        // The market screen reuses the building screen's phone field id, and only its button id
        // differs.
        Activity market = open(MarketEnrolEntranceActivity.class, "3");
        // A ten-digit number draws the same format toast on the market screen.
        enter(market, R.id.enrol_entrance_building_user_phone_et, "1380013800");
        AppHost.click(market, R.id.enrol_entrance_market_bt);
        assertEquals("请输入正确格式的手机号码！", ShadowToast.getTextOfLatestToast());

        assertEquals(before, Web.enrolments(AppHost.PHONE, "1") + Web.enrolments(AppHost.PHONE, "4"));
        // Refused input leaves both screens open so the user can correct the phone.
        assertFalse(building.isFinishing() || market.isFinishing());
    }

    /** A phone already enrolled for a building or market is answered "already enrolled", and the screen closes. */
    @Test
    public void secondEnrolmentIsRefused() {
        Activity main = AppHost.toMain();
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        String before = Web.enrolments(AppHost.PHONE, "1") + Web.enrolments(AppHost.PHONE, "4");

        // The server state is expected to already hold this phone's enrolment for building 2 and
        // market 1. Pressing enrol with the prefilled phone therefore hits the duplicate rule
        // without any typing.
        Activity building = open(BuildingEnrolEntranceActivity.class, "2");
        AppHost.click(building, R.id.enrol_entrance_building_bt);
        assertEquals("已报名，不能重复报名！", ShadowToast.getTextOfLatestToast());
        Activity market = open(MarketEnrolEntranceActivity.class, "1");
        AppHost.click(market, R.id.enrol_entrance_market_bt);
        assertEquals("已报名，不能重复报名！", ShadowToast.getTextOfLatestToast());

        assertEquals(before, Web.enrolments(AppHost.PHONE, "1") + Web.enrolments(AppHost.PHONE, "4"));
        // Closing is checked only after the clock is moved on 2.5 seconds, because the screens
        // finish some time after showing the toast.
        AppHost.advance(2500);
        assertTrue(building.isFinishing() && market.isFinishing());
    }

    /**
     * A logged-out user must give an SMS code: enrolling registers and logs in the phone first, then enrols it.
     * The new member's "my enrolments" has the building, and an empty market tab that leads to the cloud market.
     */
    @Test
    public void loggedOutEnrolRegistersBySmsCodeFirst() {
        Activity main = AppHost.toMain();
        String phone = "13912345678";
        // Nobody has logged in yet, so there is no member and the screen must show the
        // verification row.
        Activity building = open(BuildingEnrolEntranceActivity.class, "3");
        assertEquals(View.VISIBLE, building.findViewById(R.id.enrol_entrance_building_verification_rl).getVisibility());
        enter(building, R.id.enrol_entrance_building_user_phone_et, phone);
        AppHost.click(building, R.id.enrol_entrance_building_bt);
        // The phone is valid but no code was entered, so the code check is what stops the enrol
        // here.
        assertEquals("验证码不能为空!", ShadowToast.getTextOfLatestToast());
        AppHost.click(building, R.id.enrol_entrance_building_get_verification_bt);
        assertEquals("发送验证码成功，请注意查收！", ShadowToast.getTextOfLatestToast());
        // The code the stub server recorded as sent to this phone is typed in, as a user would
        // copy it from the SMS.
        enter(building, R.id.enrol_entrance_building_verification_et, StubServer.lastSmsCode(phone));
        AppHost.click(building, R.id.enrol_entrance_building_bt);
        assertTrue(building.isFinishing());
        // UserInfo now holds the new phone and a member id, which shows the enrol also registered
        // and logged in that phone.
        assertEquals(phone, UserInfo.phone);
        assertFalse(UserInfo.memberId.isEmpty());
        assertTrue(Web.enrolments(phone, "1").contains("江滩景观住宅"));

        EnrolActivity enrol = EnrolTest.openMyEnrolments(main);
        // The new member has no market enrolment, so the market tab shows its empty layout, and
        // that layout's button opens the cloud market.
        assertEquals(View.VISIBLE, enrol.findViewById(R.id.fragment_unenrol_market_ll).getVisibility());
        AppHost.click(enrol, R.id.unenrol_market_bt);
        assertEquals(CloudMarketActivity.class, AppHost.follow(enrol).getClass());
        AppHost.click(enrol, R.id.top_tab_building_ll);
        assertTrue(Web.rowTexts(EnrolTest.building(enrol).recyclerView, 0).contains("江滩景观住宅"));

        WipeUserInfoUtil.wipeUserInfo(); // logged out again
        String other = "13712345678";
        // Market 2 is used with a second new phone to show that the market screen follows the same
        // register-then-enrol path.
        Activity market = open(MarketEnrolEntranceActivity.class, "2");
        assertEquals(View.VISIBLE, market.findViewById(R.id.enrol_entrance_building_verification_rl).getVisibility());
        enter(market, R.id.enrol_entrance_building_user_phone_et, other);
        AppHost.click(market, R.id.enrol_entrance_building_get_verification_bt);
        enter(market, R.id.enrol_entrance_building_verification_et, StubServer.lastSmsCode(other));
        AppHost.click(market, R.id.enrol_entrance_market_bt);
        assertTrue(market.isFinishing());
        assertEquals(other, UserInfo.phone);
        assertTrue(Web.enrolments(other, "4").contains("光谷电子市场"));
    }

    /** An enrol screen for a building or market id, as the property page's toApply starts it. */
    private static Activity open(Class<? extends Activity> screen, String id) {
        // new_property_id is the extra key the property page's toApply sets, which
        // PropertyPageTest checks on the started screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("new_property_id", id);
        return AppHost.show(intent);
    }

    /**
     * Replaces the field's text. An empty string clears the field, which is how the empty-phone
     * case is set up.
     */
    private static void enter(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
