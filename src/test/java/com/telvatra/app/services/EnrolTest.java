/*
 * Robolectric tests of the enrolment screens as a logged-in member reaches them: the "my
 * enrolments" list with its market and building tabs, and the building and market enrol screens
 * opened through a property page's toApply bridge call. The static helpers openMyEnrolments,
 * market, building and text are shared with EnrolRulesTest, which walks the same screens.
 * Fragments are looked up by class in the activity's fragment manager, so a tab's list can be read
 * only once that tab's fragment is there.
 */
package com.telvatra.app.services;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.BuildingEnrolEntranceActivity;
import com.telvatra.app.activity.EnrolActivity;
import com.telvatra.app.activity.MarketEnrolEntranceActivity;
import com.telvatra.app.fragment.BuildingEnrolFragment;
import com.telvatra.app.fragment.MarketEnrolFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EnrolTest {
    @Before
    public void server() {
        AppHost.freshServer();
    }

    /** "my enrolments" shows the member's market enrolments in the first tab and building enrolments in the second. */
    @Test
    public void myEnrolmentsShowInTheirTabs() {
        Activity main = AppHost.toMain();
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        EnrolActivity enrol = openMyEnrolments(main);
        // The market tab is shown first, so its fragment is read without a tap. The building
        // fragment is read only after tapping the building tab.
        assertTrue(Web.rowTexts(market(enrol).recyclerView, 0).contains("汉口北国际商品交易中心"));
        AppHost.click(enrol, R.id.top_tab_building_ll);
        assertTrue(Web.rowTexts(building(enrol).recyclerView, 0).contains("汉口北商务中心"));
    }

    /** the building enrol screen shows the building's discount, refreshes it, and enrols the logged-in member. */
    @Test
    public void buildingEnrolShowsDiscountAndEnrols() {
        Activity main = AppHost.toMain();
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        // Row 0 of the main screen's horizontal building list opens that building's property page.
        // Its toApply call then opens the enrol screen.
        Web.tapRow((RecyclerView) main.findViewById(R.id.hoseu_recyclerview_horizontal), 0);
        Activity page = AppHost.follow(main);
        Web.call(page, "toApply");
        BuildingEnrolEntranceActivity enrol = (BuildingEnrolEntranceActivity) AppHost.follow(page);
        assertTrue(AppHost.texts(enrol).containsAll(java.util.Arrays.asList("光谷中心公寓购房优惠", "报名即享看房专车接送", "购房立减2万元", "会员额外享98折")));
        // A logged-in member needs no SMS code, so the verification row is gone and the phone
        // field is prefilled with the member's phone.
        assertEquals(View.GONE, enrol.findViewById(R.id.enrol_entrance_building_verification_rl).getVisibility());
        assertEquals(AppHost.PHONE, text(enrol, R.id.enrol_entrance_building_user_phone_et));

        enrol.onRefresh(); // what the swipe-down calls
        // settle lets the refresh finish. The spinner must then have stopped, and the discount
        // title must still show after reloading.
        AppHost.settle();
        assertFalse(enrol.refreshLayout.isRefreshing());
        assertTrue(AppHost.texts(enrol).contains("光谷中心公寓购房优惠"));

        ((EditText) enrol.findViewById(R.id.enrol_entrance_building_user_name_et)).setText("张伟");
        // Enrols with the prefilled phone and the name just typed. The server's type 1 list for
        // the phone must then include this building.
        AppHost.click(enrol, R.id.enrol_entrance_building_bt);
        assertEquals("恭喜您，报名成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(Web.enrolments(AppHost.PHONE, "1").contains("光谷中心公寓"));
        // Closing is checked only after the clock moves on 2.5 seconds past the success toast.
        AppHost.advance(2500);
        assertTrue(enrol.isFinishing());
    }

    /** the market enrol screen shows the market's name and enrols the logged-in member. */
    @Test
    public void marketEnrolShowsNameAndEnrols() {
        Activity main = AppHost.toMain();
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        // Grid item 1 on the main screen opens the cloud market, and row 1 of its list opens the
        // market page used here.
        Web.row(main, R.id.mgridView, 1);
        Activity cloud = AppHost.follow(main);
        Web.tapRow((RecyclerView) cloud.findViewById(R.id.cloud_market_recycler_view), 1);
        Activity page = AppHost.follow(cloud);
        Web.call(page, "toApply");
        Activity enrol = AppHost.follow(page);
        assertTrue(enrol instanceof MarketEnrolEntranceActivity);
        assertTrue(AppHost.texts(enrol).contains("光谷电子市场"));
        // No name is typed on the market screen. Its phone is read from the same field id the
        // building screen uses.
        assertEquals(AppHost.PHONE, text(enrol, R.id.enrol_entrance_building_user_phone_et));

        AppHost.click(enrol, R.id.enrol_entrance_market_bt);
        assertEquals("恭喜您，报名成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(Web.enrolments(AppHost.PHONE, "4").contains("光谷电子市场"));
        AppHost.advance(2500);
        assertTrue(enrol.isFinishing());
    }

    /** From the main screen: the service-assistant tab, then "my enrolments". */
    static EnrolActivity openMyEnrolments(Activity main) {
        // Opens the service-assistant tab and then its sign-up entry. follow returns the activity
        // that the click started.
        AppHost.click(main, R.id.lin_search);
        AppHost.click(main, R.id.tv_servie_sign_up);
        return (EnrolActivity) AppHost.follow(main);
    }

    static MarketEnrolFragment market(EnrolActivity enrol) {
        return fragment(enrol, MarketEnrolFragment.class);
    }

    static BuildingEnrolFragment building(EnrolActivity enrol) {
        return fragment(enrol, BuildingEnrolFragment.class);
    }

    /**
     * Returns the first fragment of the requested type that the support fragment manager holds. If
     * there is none, the test fails with an AssertionError naming the type instead of getting a
     * null.
     */
    private static <F extends Fragment> F fragment(EnrolActivity enrol, Class<F> type) {
        for (Fragment f : enrol.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(Activity a, int id) {
        // Reads the field as it stands, so a prefilled phone shows here without anything being
        // typed.
        return ((EditText) a.findViewById(id)).getText().toString();
    }
}
