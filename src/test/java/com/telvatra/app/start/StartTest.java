package com.telvatra.app.start;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.GuidePageActivity;
import com.telvatra.app.activity.HomeShowAdPicActivity;
import com.telvatra.app.activity.MainActivity;
import com.telvatra.app.activity.StartPageActivity;
import com.telvatra.app.util.SharedPrefHelper;
import com.telvatra.app.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** splash, guide, ad page: from the launcher to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void server() {
        Start.fresh();
    }

    /** the splash keeps the server's menu and pop-up ad, waits 2 s, then (first run, ads loaded) shows the guide. */
    @Test
    public void splashAsksServerThenShowsGuide() {
        Activity splash = AppHost.launch();
        assertTrue(splash instanceof StartPageActivity);
        assertEquals("首页,服务大厅,快速发布,服务助手", SpUtils.getString(splash, "strmenupic", ""));
        assertTrue(SpUtils.getString(splash, "strPicAd", "").endsWith("/img/ad-01-07-1.png"));

        AppHost.advance(1500);
        assertNull(Start.started(splash));
        AppHost.advance(600);
        Intent guide = Start.started(splash);
        assertEquals(GuidePageActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("1", guide.getStringExtra("hasHomeAd"));
        assertEquals(2, ((List<?>) guide.getSerializableExtra("list")).size());
        assertTrue(splash.isFinishing());
        assertEquals(2, SharedPrefHelper.getInstance(splash).getInt("app_versioncode"));
    }

    /** the guide logs out, enters only from its last page (swipe left), then the ad page closes it. */
    @Test
    public void guideSwipedToEndOpensAdPage() {
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).putString("memberid_key", "1");
        Activity splash = AppHost.launch();
        AppHost.advance(2100);
        Activity guide = AppHost.follow(splash);
        assertTrue(guide instanceof GuidePageActivity);
        assertEquals("", SharedPrefHelper.getInstance(guide).getString("memberid_key"));

        AppHost.click(guide, R.id.welcome_enter);
        assertNull(Start.started(guide));
        ViewPager pager = (ViewPager) guide.findViewById(R.id.welcome_vp_pic);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        AppHost.settle();
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 300, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 320, 0));
        AppHost.advance(200);

        Intent ad = Start.started(guide);
        assertEquals(HomeShowAdPicActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(2, ((List<?>) ad.getSerializableExtra("list")).size());
        assertFalse(guide.isFinishing());
        Start.controller(ad).pause();
        assertTrue(guide.isFinishing());
    }

    /** on a later run the splash shows the ad page; it counts down 2 s per ad, then opens the main screen and closes the splash. */
    @Test
    public void adPageCountsDownToMain() {
        Start.notFirstRun();
        Activity splash = AppHost.launch();
        AppHost.advance(2100);
        Intent intent = Start.started(splash);
        assertEquals(HomeShowAdPicActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(splash.isFinishing());

        ActivityController<Activity> c = Start.controller(intent);
        Activity ad = c.get();
        TextView time = (TextView) ad.findViewById(R.id.tv_adtime);
        assertEquals("4", time.getText().toString());
        AppHost.advance(3000);
        assertEquals("1", time.getText().toString());
        assertNull(Start.started(ad));
        AppHost.advance(1000);
        assertEquals(MainActivity.class, Start.startedClass(ad));
        assertTrue(ad.isFinishing());
        c.pause();
        assertTrue(splash.isFinishing());
    }

    /** the ad page's countdown holds while another screen covers it and goes on, a step a second, when it is back. */
    @Test
    public void adPageCountdownHoldsWhilePaused() {
        Start.notFirstRun();
        Activity splash = AppHost.launch();
        AppHost.advance(2100);
        ActivityController<Activity> c = Start.controller(Start.started(splash));
        Activity ad = c.get();
        TextView time = (TextView) ad.findViewById(R.id.tv_adtime);
        c.pause();
        AppHost.advance(5000);
        assertEquals("4", time.getText().toString());
        assertNull(Start.started(ad));
        c.resume();
        AppHost.advance(1000);
        assertEquals("3", time.getText().toString());
    }

    /** Splash routing without splash ads: the guide on the first run leads straight to the main screen. */
    @Test
    public void firstRunWithoutAdsGuideLeadsToMain() {
        Start.noSplashAds();
        Activity splash = AppHost.launch();
        AppHost.advance(2100);
        Intent intent = Start.started(splash);
        assertEquals(GuidePageActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.hasExtra("hasHomeAd"));
        Activity guide = AppHost.show(intent);
        ((ViewPager) guide.findViewById(R.id.welcome_vp_pic)).setCurrentItem(2);
        AppHost.settle();
        AppHost.click(guide, R.id.welcome_enter);
        assertEquals(MainActivity.class, Start.startedClass(guide));
        assertTrue(guide.isFinishing());
    }

    /** Splash routing on a later run without splash ads: straight to the main screen. */
    @Test
    public void laterRunWithoutAdsGoesToMain() {
        Start.notFirstRun();
        Start.noSplashAds();
        Activity splash = AppHost.launch();
        AppHost.advance(2100);
        assertEquals(MainActivity.class, Start.startedClass(splash));
        assertTrue(splash.isFinishing());
    }

    /** Ad page: one ad gives 3 s; skip opens the main screen at once; back twice quits without it. */
    @Test
    public void adPageSkipAndBack() {
        Start.notFirstRun();
        Activity splash = AppHost.launch();
        AppHost.advance(2100);
        Intent intent = Start.started(splash);
        List<?> list = (List<?>) intent.getSerializableExtra("list");
        list.remove(1);
        intent.putExtra("list", (java.io.Serializable) list);

        Activity ad = AppHost.show(intent);
        assertEquals("3", ((TextView) ad.findViewById(R.id.tv_adtime)).getText().toString());
        AppHost.click(ad, R.id.tv_pass);
        assertEquals(MainActivity.class, Start.startedClass(ad));
        assertTrue(ad.isFinishing());

        Activity again = AppHost.show(intent);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        again.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertFalse(again.isFinishing());
        again.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(again.isFinishing());
        AppHost.advance(5000);
        assertNull(Start.started(again));
    }
}
