/*
 * Drives the main screen's home tab, filled from the stub server, and checks where each of its
 * controls leads. Clicks go through AppHost, and the helpers read the started intent back with
 * Start.started, which consumes it, so each check sees only what its own click started. The first
 * test works through the banner, grid, ticker, lists and buttons while logged out. The second
 * seeds a saved session before the screen opens. The third empties the server's navigation images
 * to force the local grid.
 */
package com.telvatra.app.start;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.activity.AccommodationChoiceActivity;
import com.telvatra.app.activity.AccommodationDetailsActivity;
import com.telvatra.app.activity.CloudMarketActivity;
import com.telvatra.app.activity.CloudWarehouseActivity;
import com.telvatra.app.activity.EntrustFindWareHouseActivity;
import com.telvatra.app.activity.EntrustPutWareHouseActivity;
import com.telvatra.app.activity.HomeSearchActivity;
import com.telvatra.app.activity.LoginActivity;
import com.telvatra.app.activity.MessageActivity;
import com.telvatra.app.activity.ShopChoiceActivity;
import com.telvatra.app.activity.ShopDetailsActivity;
import com.telvatra.app.adapter.GridViewAdapter;
import com.telvatra.app.adapter.GridViewHomeAdapter;
import com.telvatra.app.fragment.ServicesLobbyFragment;
import com.telvatra.app.jsandroid.ExpressQueryActivty;
import com.telvatra.app.jsandroid.NewsWebViewActivity;
import com.telvatra.app.jsandroid.PropertyNewActivity;
import com.telvatra.app.jsandroid.TelephoneRechargActivity;
import com.telvatra.app.jsandroid.WebViewActivity;
import com.telvatra.app.util.SharedPrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** home tab: filled from the server, each button opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void server() {
        // Start.fresh renews the stub data and app statics, so server edits such as the emptied
        // navigation images stay inside one test.
        Start.fresh();
    }

    /**
     * Returns the intent this click started, or null if it started none; since Start.started
     * consumes it, a later call will not return it again.
     */
    private static Intent click(Activity main, int id) {
        AppHost.click(main, id);
        return Start.started(main);
    }

    /**
     * Passes a null view and uses the position as the item id, so the grid's item listener gets
     * only the position to go on.
     */
    private static Intent gridClick(Activity main, int position) {
        GridView grid = (GridView) main.findViewById(R.id.mgridView);
        grid.performItemClick(null, position, position);
        AppHost.settle();
        return Start.started(main);
    }

    /**
     * Compares class names because the intent carries a component name; a null intent fails here
     * with a NullPointerException rather than an assertion message.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** banner, grid, counts, ticker, buildings, shops, stays and cloud-market rows from the server; every button opens its screen. */
    @Test
    public void homeFilledAndButtonsOpenTheirScreens() {
        Activity main = AppHost.toMain();
        List<String> texts = AppHost.texts(main);
        // Every one of these seeded values must be on screen at once; the full text list is
        // printed on failure.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("56321", "注册会员", "8.62亿", "累计吞吐量", "光谷中心公寓",
                "江汉路步行街临街旺铺", "光谷一室公寓", "热门市场", "汉口北国际商品交易中心")));
        assertEquals(3, ((android.support.v4.view.ViewPager) main.findViewById(R.id.shopdetail_vp_pic)).getAdapter().getCount());
        GridView grid = (GridView) main.findViewById(R.id.mgridView);
        // With navigation images on the server the grid uses GridViewAdapter; gridFallsBackToLocal
        // checks the other adapter when there are none.
        assertTrue(grid.getAdapter() instanceof GridViewAdapter);
        assertEquals(8, grid.getAdapter().getCount());
        // Logged out, the unread badge is gone; loggedInBadgeAndServices covers the visible case.
        assertEquals(View.GONE, main.findViewById(R.id.home_message_num).getVisibility());

        assertOpens(CloudWarehouseActivity.class, gridClick(main, 0));
        assertOpens(CloudMarketActivity.class, gridClick(main, 1));
        assertOpens(ShopChoiceActivity.class, gridClick(main, 2));
        assertOpens(AccommodationChoiceActivity.class, gridClick(main, 3));
        // Item 4 starts no activity; it switches tabs instead, and the loop checks that the
        // services lobby is the only visible fragment.
        assertNull(gridClick(main, 4));
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            assertEquals(f instanceof ServicesLobbyFragment, f.isVisible());
        }
        // lin_news brings the home tab back, as MainScreenTest also shows, before the rest of the
        // grid is clicked.
        AppHost.click(main, R.id.lin_news);
        String[] links = {"zallgo", "zalljinfu", "zallsoon"};
        // Items 5, 6 and 7 open web pages whose url ends in /page/ plus the matching entry of
        // links; for example i = 1 clicks position 6 and expects links[1].
        for (int i = 0; i < 3; i++) {
            Intent web = gridClick(main, 5 + i);
            assertOpens(WebViewActivity.class, web);
            assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/page/" + links[i]));
        }

        Intent news = click(main, R.id.mautotextview);
        assertOpens(NewsWebViewActivity.class, news);
        // The ticker's url extra is a news id: the record whose title equals the title extra must
        // have that newsId.
        assertEquals(Store.find("news", "newsTitle", news.getStringExtra("title")).get("newsId").getAsString(), news.getStringExtra("url"));

        ((ListView) main.findViewById(R.id.list_home_shop)).performItemClick(null, 0, 0);
        // The shopId extra is a listing's propertyId, and that listing's title must be among the
        // texts read when the screen opened.
        Intent shop = Start.started(main);
        assertOpens(ShopDetailsActivity.class, shop);
        assertTrue(texts.contains(Store.find("listings", "propertyId", shop.getStringExtra("shopId")).get("title").getAsString()));
        ((ListView) main.findViewById(R.id.list_home_house)).performItemClick(null, 0, 0);
        // stayId is looked up in the same listings table as shopId, so stays and shops share one
        // id space in the stub data.
        Intent stay = Start.started(main);
        assertOpens(AccommodationDetailsActivity.class, stay);
        assertTrue(texts.contains(Store.find("listings", "propertyId", stay.getStringExtra("stayId")).get("title").getAsString()));

        Intent market = click(main, R.id.rl_yun_bigpic);
        assertOpens(PropertyNewActivity.class, market);
        // The market picture opens market "1", and its url is URLConstant.HTML_NEWMarket with that
        // id appended.
        assertEquals("1", market.getStringExtra("new_property_id"));
        assertEquals(URLConstant.HTML_NEWMarket + "1", market.getStringExtra("url"));
        assertOpens(CloudMarketActivity.class, click(main, R.id.cloud_mraket_iv_more));
        assertOpens(ShopChoiceActivity.class, click(main, R.id.home_shop_more));
        assertOpens(AccommodationChoiceActivity.class, click(main, R.id.home_house_more));
        Intent find = click(main, R.id.home_warehouse_find);
        assertOpens(EntrustFindWareHouseActivity.class, find);
        // Entrust-find is told through this key and value that it was opened from the home page.
        assertEquals("from_homepage_value", find.getStringExtra("from_homepage_key"));
        assertOpens(EntrustPutWareHouseActivity.class, click(main, R.id.home_warehouse_put));
        assertOpens(HomeSearchActivity.class, click(main, R.id.mliner_search));
        // Logged out, messages, call charge and express query all go to login; the login-first
        // toast is checked only after call charge.
        assertOpens(LoginActivity.class, click(main, R.id.home_top_message));
        assertOpens(LoginActivity.class, click(main, R.id.home_small_service_tv_callcharge));
        assertEquals("登录之后才能使用", ShadowToast.getTextOfLatestToast());
        assertOpens(LoginActivity.class, click(main, R.id.home_small_service_tv_expressage_query));
        // The property-fee button starts nothing and only shows the coming-soon toast.
        assertNull(click(main, R.id.home_small_service_tv_propertyfee));
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }

    /** Logged in (a saved session): the unread badge shows, and messages, recharge and express open without login. */
    @Test
    public void loggedInBadgeAndServices() {
        // Seeded before toMain because the badge is checked as soon as the screen opens;
        // memberid_key and phone_key stand for the saved session.
        Start.notFirstRun();
        SharedPrefHelper prefs = SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("memberid_key", "1");
        prefs.putString("phone_key", AppHost.PHONE);
        Activity main = AppHost.toMain();
        // With a session the unread badge shows, where logged out it stays gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_message_num).getVisibility());
        assertOpens(MessageActivity.class, click(main, R.id.home_top_message));
        Intent recharge = click(main, R.id.home_small_service_tv_callcharge);
        assertOpens(TelephoneRechargActivity.class, recharge);
        // Recharge and express now open their web screens with fixed URLConstant urls instead of
        // login.
        assertEquals(URLConstant.HTML_RECHAGEPHONE, recharge.getStringExtra("url"));
        Intent express = click(main, R.id.home_small_service_tv_expressage_query);
        assertOpens(ExpressQueryActivty.class, express);
        assertEquals(URLConstant.HTML_EXPRESSQUERY, express.getStringExtra("url"));
    }

    /** Without server navigation images the grid is the local one, with the same targets. */
    @Test
    public void gridFallsBackToLocal() {
        // Removes index 0 until the table is empty, since each removal shifts the rest down; save
        // comes before the screen opens so it sees the emptied table.
        while (Store.table("navigationImages").size() > 0) {
            Store.table("navigationImages").remove(0);
        }
        Store.save();
        Activity main = AppHost.toMain();
        GridView grid = (GridView) main.findViewById(R.id.mgridView);
        // Without server items the grid falls back to GridViewHomeAdapter, still with eight items,
        // and positions keep their targets.
        assertTrue(grid.getAdapter() instanceof GridViewHomeAdapter);
        assertEquals(8, grid.getAdapter().getCount());
        assertOpens(CloudWarehouseActivity.class, gridClick(main, 0));
        Intent web = gridClick(main, 5);
        assertOpens(WebViewActivity.class, web);
        // In the local grid, item 5 carries its own title extra.
        assertEquals("卓尔购", web.getStringExtra("title"));
    }
}
