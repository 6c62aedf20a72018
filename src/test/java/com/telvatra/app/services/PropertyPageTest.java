/*
 * Robolectric test of the market and building property pages, which are web screens whose asset
 * page talks to the app through a bridge object. For each page the test checks which asset url it
 * loads for its id. It then reads the asset to confirm the script fetches the place from the
 * server and passes its coordinates, address and phone to the bridge. Finally it makes those
 * bridge calls itself with the server's data and checks the intent each one starts. The helpers
 * map and next take started intents off the page's shadow, so each call's intent must be taken
 * before the next call.
 */
package com.telvatra.app.services;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.activity.AccommodationFindActivity;
import com.telvatra.app.activity.BuildingEnrolEntranceActivity;
import com.telvatra.app.activity.MarketEnrolEntranceActivity;
import com.telvatra.app.activity.PoiAroundSearchActivity;
import com.telvatra.app.activity.ShopFindActivity;
import com.telvatra.app.jsandroid.PropertyNewActivity;
import com.telvatra.app.jsandroid.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PropertyPageTest {
    @Before
    public void server() {
        AppHost.freshServer();
    }

    /** the market and building pages load their asset page for the id and hand on that place's own map point and phone; every bridge method opens what the code says. */
    @Test
    public void marketAndBuildingPagesReachTheirScreens() {
        Activity main = AppHost.toMain();
        // The large cloud market picture on the main screen opens market 1's page.
        AppHost.click(main, R.id.rl_yun_bigpic);
        Activity market = AppHost.follow(main);
        assertTrue(market instanceof PropertyNewActivity);
        assertEquals(URLConstant.HTML_NEWMarket + "1", shadowOf(Web.webView(market)).getLastLoadedUrl());
        // The page must call every @JavascriptInterface method of the bridge and define
        // setWebViewFlag.
        Web.assertPageFits(market, "setWebViewFlag");
        // the page shows and hands on the market the server gives for its id
        String html = Web.asset(URLConstant.HTML_NEWMarket);
        assertTrue(html.contains("var SERVER = '" + URLConstant.PRO_URL + "';") && html.contains("SERVER + '/api/market/market_getMarketByMarketId.do'"));
        assertTrue(html.contains("androidObj.getMapMsg(m.longItude, m.latItude, m.marketLocation)") && html.contains("androidObj.toCall(m.phone)"));
        // The script is not run, so the test fetches market 1 from the stub server itself and
        // replays the calls the script would make with that data.
        JsonObject m = Web.server("/api/market/market_getMarketByMarketId.do?marketId=1").getAsJsonObject("data");
        map(market, m, "marketLocation");
        // Near-shop search with "0" as its last argument opens shop search with rentalValue "2"
        // and propertyType "0".
        Web.call(market, "getNearShop", "", "", "0");
        Intent shops = next(market, ShopFindActivity.class);
        assertEquals("2", shops.getStringExtra("rentalValue"));
        assertEquals("0", shops.getStringExtra("propertyType"));
        // Near-house search passes its last argument through as propertyType, here "3".
        Web.call(market, "getNearHouse", "", "", "3");
        assertEquals("3", next(market, AccommodationFindActivity.class).getStringExtra("propertyType"));
        Web.call(market, "toCall", m.get("phone").getAsString());
        // toCall opens the dialler with the server's phone as a tel: uri rather than placing a
        // call.
        Intent dial = shadowOf(market).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + m.get("phone").getAsString(), dial.getDataString());
        // ggtJump opens the given url in a plain web view screen, here the market page with an
        // anchor.
        Web.call(market, "ggtJump", URLConstant.HTML_NEWMarket + "1#intro");
        Activity intro = AppHost.follow(market);
        assertTrue(intro instanceof WebViewActivity);
        assertEquals(URLConstant.HTML_NEWMarket + "1#intro", shadowOf(Web.webView(intro)).getLastLoadedUrl());
        // toApply opens the market enrol screen with the page's id as new_property_id, the same
        // extra EnrolRulesTest's open sets.
        Web.call(market, "toApply");
        Activity marketEnrol = AppHost.follow(market);
        assertTrue(marketEnrol instanceof MarketEnrolEntranceActivity);
        assertEquals("1", marketEnrol.getIntent().getStringExtra("new_property_id"));
        Web.call(market, "goBack");
        assertTrue(market.isFinishing());

        // Row 0 of the horizontal building list opens building 1's page, and row 1 below opens
        // building 2's.
        Web.tapRow((RecyclerView) main.findViewById(R.id.hoseu_recyclerview_horizontal), 0);
        Activity building = AppHost.follow(main);
        assertEquals(URLConstant.HTML_NEWHOUSE + "1", shadowOf(Web.webView(building)).getLastLoadedUrl());
        Web.assertPageFits(building, "setWebViewFlag");
        html = Web.asset(URLConstant.HTML_NEWHOUSE);
        assertTrue(html.contains("var SERVER = '" + URLConstant.PRO_URL + "';") && html.contains("SERVER + '/api/building/building_getBuildingList.do'"));
        assertTrue(html.contains("androidObj.getMapMsg(b.longItude, b.latItude, b.buildingLocation)") && html.contains("androidObj.toCall(b.phone)"));
        // The building page fetches the whole list. Here list item 0 is paired with page 1 and
        // item 1 with page 2.
        JsonArray buildings = Web.server("/api/building/building_getBuildingList.do").getAsJsonArray("data");
        Intent first = map(building, buildings.get(0).getAsJsonObject(), "buildingLocation");
        Web.call(building, "toApply");
        Activity buildingEnrol = AppHost.follow(building);
        assertTrue(buildingEnrol instanceof BuildingEnrolEntranceActivity);
        assertEquals("1", buildingEnrol.getIntent().getStringExtra("new_property_id"));

        Web.tapRow((RecyclerView) main.findViewById(R.id.hoseu_recyclerview_horizontal), 1);
        Activity second = AppHost.follow(main);
        assertEquals(URLConstant.HTML_NEWHOUSE + "2", shadowOf(Web.webView(second)).getLastLoadedUrl());
        Intent other = map(second, buildings.get(1).getAsJsonObject(), "buildingLocation");
        // Distinct latitudes show that each page hands on its own building rather than the first
        // one.
        assertNotEquals(first.getDoubleExtra("latitude", 0), other.getDoubleExtra("latitude", 0), 1e-6);
    }

    /** Calls getMapMsg as the page does with a place the server gave; the map screen gets that place. */
    private static Intent map(Activity page, JsonObject place, String address) {
        // Coordinates and address are passed as strings, the way the script hands them to the
        // bridge.
        Web.call(page, "getMapMsg", place.get("longItude").getAsString(), place.get("latItude").getAsString(), place.get(address).getAsString());
        Intent map = next(page, PoiAroundSearchActivity.class);
        // The double extras must equal the server's values parsed as doubles, within 1e-9.
        assertEquals(place.get("longItude").getAsDouble(), map.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals(place.get("latItude").getAsDouble(), map.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(place.get(address).getAsString(), map.getStringExtra("address"));
        return map;
    }

    private static Intent next(Activity a, Class<?> screen) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // is checked once and in order.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }
}
