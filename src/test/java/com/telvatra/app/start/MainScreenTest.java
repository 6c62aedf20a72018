/*
 * Covers the main screen's frame around the tabs: the tab bar, back to quit, the stored service
 * phone, the update check and the timed pop-up ad. shownTab asserts that no more than one fragment
 * is visible and returns its class, and the tab test compares that class after each click. The
 * version tests add a newer version row or keep the stub's own, wait for the update thread with
 * Start.versionChecked, then read the latest alert dialog. The ad tests move the clock past the
 * ad's delay and follow each tap to login or recharge through the intents it starts.
 */
package com.telvatra.app.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.activity.LoginActivity;
import com.telvatra.app.activity.MainActivity;
import com.telvatra.app.base.MyApplication;
import com.telvatra.app.fragment.HomeFragment;
import com.telvatra.app.fragment.QuickReleaseFragment;
import com.telvatra.app.fragment.ServiceAssistantFragment;
import com.telvatra.app.fragment.ServicesLobbyFragment;
import com.telvatra.app.jsandroid.TelephoneRechargActivity;
import com.telvatra.app.util.SharedPrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** main screen: tabs, back, service phone, version check, home pop-up ad. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void server() {
        // Fresh stub data and statics for each test; popupAdClosesOnceARunAndNeedsAStartAd calls
        // it again mid-test to start over before changing an advert.
        Start.fresh();
    }

    /** The fragment shown in the tab area. */
    private static Class<?> shownTab(Activity main) {
        Class<?> shown = null;
        // Returns null when no fragment is visible; a second visible fragment fails with "two tabs
        // shown".
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull("two tabs shown", shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    /** the service phone is kept, the four tabs switch, back twice quits. */
    @Test
    public void tabsSwitchAndBackTwiceQuits() {
        Activity main = AppHost.toMain();
        assertTrue(main instanceof MainActivity);
        // The server's customer service phone must already be saved under this key once the screen
        // is open.
        assertEquals("400-000-0000", SharedPrefHelper.getInstance(main).getString("customer_service_phone_key"));
        assertEquals(HomeFragment.class, shownTab(main));
        AppHost.click(main, R.id.lin_live);
        assertEquals(ServicesLobbyFragment.class, shownTab(main));
        AppHost.click(main, R.id.lin_market);
        assertEquals(QuickReleaseFragment.class, shownTab(main));
        AppHost.click(main, R.id.lin_search);
        assertEquals(ServiceAssistantFragment.class, shownTab(main));
        AppHost.click(main, R.id.lin_news);
        assertEquals(HomeFragment.class, shownTab(main));

        // The same ACTION_UP event goes to onKeyUp twice: the first only shows the exit toast and
        // leaves the screen running, and the second finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /** Version check: a newer version on the server is offered (forced) and its download opened. */
    @Test
    public void versionCheckOffersNewerVersion() {
        // A newer Android row with versionCode 3; versionCheckQuietWhenCurrent shows that the
        // stub's own rows give no dialog, so this row is what triggers the offer.
        JsonObject v = new JsonObject();
        v.addProperty("appPlatform", "Android");
        v.addProperty("versionCode", 3);
        v.addProperty("versionName", "1.1.0");
        v.addProperty("updateApkUrl", "/page/download-1.1.0");
        v.addProperty("updateContent", "新增云市场报名");
        Store.table("appVersions").add(v);
        Store.save();

        Activity main = AppHost.toMain();
        // Waits until no thread named UpdateCheck is alive, so the dialog exists before it is
        // read.
        Start.versionChecked();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        String message = String.valueOf(((ShadowAlertDialog) Shadow.extract(dialog)).getMessage());
        assertTrue(message, message.contains("1.1.0") && message.contains("新增云市场报名"));
        // With the negative button hidden the update is forced, and the user has no way to decline
        // it.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        // The positive button starts an ACTION_VIEW intent whose data ends with the row's
        // updateApkUrl path.
        Intent download = Start.started(main);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/page/download-1.1.0"));
    }

    /** Version check: the server's newest version is this one, so nothing is offered. */
    @Test
    public void versionCheckQuietWhenCurrent() {
        AppHost.toMain();
        Start.versionChecked();
        // Null means no alert dialog was created at all, not merely that one was hidden.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Pop-up ad, logged out: it shows after 1 s; a tap leads to login, and after login to phone recharge. */
    @Test
    public void popupAdLeadsToLoginThenRecharge() {
        Activity main = AppHost.toMain();
        View popup = main.findViewById(R.id.home_adpic);
        // 1500 ms is past the ad's one-second delay, so the ad and its close button must be
        // showing by now.
        AppHost.advance(1500);
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_adimg_close).getVisibility());

        AppHost.click(main, R.id.img_homead_img);
        assertEquals(View.GONE, popup.getVisibility());
        // The tap leaves the static MyApplication.getTag at "2" and puts adimgback "1" on the
        // login intent; after login the flow goes on to recharge.
        assertEquals("2", MyApplication.getTag);
        Intent intent = Start.started(main);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("adimgback"));

        Activity login = AppHost.show(intent);
        // Switches login to the password form before the phone and password are filled in.
        AppHost.click(login, R.id.tv_password_login);
        ((EditText) login.findViewById(R.id.edit_login)).setText(AppHost.PHONE);
        ((EditText) login.findViewById(R.id.edit_password)).setText(AppHost.PASSWORD);
        AppHost.click(login, R.id.btn_login);
        // Login ends asynchronously, so the test waits for the login screen to finish before
        // reading what it started.
        AppHost.waitUntil(login::isFinishing);
        Intent recharge = Start.started(login);
        assertEquals(TelephoneRechargActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(URLConstant.HTML_RECHAGEPHONE, recharge.getStringExtra("url"));
    }

    /** Pop-up ad, logged in: a tap opens phone recharge. */
    @Test
    public void popupAdLoggedInOpensRecharge() {
        Activity main = AppHost.toMain();
        // Logging in on the main screen first means the same tap skips login and goes straight to
        // recharge.
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        AppHost.advance(1500);
        AppHost.click(main, R.id.img_homead_img);
        Intent intent = Start.started(main);
        assertEquals(TelephoneRechargActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(URLConstant.HTML_RECHAGEPHONE, intent.getStringExtra("url"));
    }

    /** Pop-up ad: closed, it does not come back in this run; without a start ad on the server it never shows. */
    @Test
    public void popupAdClosesOnceARunAndNeedsAStartAd() {
        Activity main = AppHost.toMain();
        AppHost.advance(1500);
        AppHost.click(main, R.id.btn_adimg_close);
        assertEquals(View.GONE, main.findViewById(R.id.home_adpic).getVisibility());
        // Closing the ad starts nothing.
        assertNull(Start.started(main));
        // A new MainActivity in the same run passes the delay without showing the ad again.
        Activity again = AppHost.show(new Intent(main, MainActivity.class));
        AppHost.advance(1500);
        assertEquals(View.GONE, again.findViewById(R.id.home_adpic).getVisibility());

        Start.fresh();
        // After Start.fresh, only the advert with picId 01071 changes, to isStart 0, and that
        // alone keeps the pop-up hidden on a new main screen.
        Store.find("adverts", "picId", "01071").addProperty("isStart", 0);
        Store.save();
        Activity other = AppHost.toMain();
        AppHost.advance(1500);
        assertEquals(View.GONE, other.findViewById(R.id.home_adpic).getVisibility());
    }
}
