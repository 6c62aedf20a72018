package com.telvatra.app.services;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PropertyPageTest {
    @Before
    public void server() {
        AppHost.freshServer();
    }

    /** E5: the market and building pages load their asset page for the id; every bridge method opens what the code says. */
    @Test
    public void marketAndBuildingPagesReachTheirScreens() {
        Activity main = AppHost.toMain();
        AppHost.click(main, R.id.rl_yun_bigpic);
        Activity market = AppHost.follow(main);
        assertTrue(market instanceof PropertyNewActivity);
        assertEquals(URLConstant.HTML_NEWMarket + "1", shadowOf(Web.webView(market)).getLastLoadedUrl());
        Web.assertPageFits(market, "setWebViewFlag");

        Web.call(market, "getMapMsg", "114.305539", "30.593175", "湖北省武汉市");
        Intent map = next(market, PoiAroundSearchActivity.class);
        assertEquals(114.305539, map.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals(30.593175, map.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals("湖北省武汉市", map.getStringExtra("address"));
        Web.call(market, "getNearShop", "", "", "0");
        Intent shops = next(market, ShopFindActivity.class);
        assertEquals("2", shops.getStringExtra("rentalValue"));
        assertEquals("0", shops.getStringExtra("propertyType"));
        Web.call(market, "getNearHouse", "", "", "3");
        assertEquals("3", next(market, AccommodationFindActivity.class).getStringExtra("propertyType"));
        Web.call(market, "toCall", "400-000-0000");
        Intent dial = shadowOf(market).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        Web.call(market, "ggtJump", URLConstant.HTML_NEWMarket + "1#intro");
        Activity intro = AppHost.follow(market);
        assertTrue(intro instanceof WebViewActivity);
        assertEquals(URLConstant.HTML_NEWMarket + "1#intro", shadowOf(Web.webView(intro)).getLastLoadedUrl());
        Web.call(market, "toApply");
        Activity marketEnrol = AppHost.follow(market);
        assertTrue(marketEnrol instanceof MarketEnrolEntranceActivity);
        assertEquals("1", marketEnrol.getIntent().getStringExtra("new_property_id"));
        Web.call(market, "goBack");
        assertTrue(market.isFinishing());

        Web.tapRow((RecyclerView) main.findViewById(R.id.hoseu_recyclerview_horizontal), 0);
        Activity building = AppHost.follow(main);
        assertEquals(URLConstant.HTML_NEWHOUSE + "1", shadowOf(Web.webView(building)).getLastLoadedUrl());
        Web.assertPageFits(building, "setWebViewFlag");
        Web.call(building, "toApply");
        Activity buildingEnrol = AppHost.follow(building);
        assertTrue(buildingEnrol instanceof BuildingEnrolEntranceActivity);
        assertEquals("1", buildingEnrol.getIntent().getStringExtra("new_property_id"));
    }

    private static Intent next(Activity a, Class<?> screen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }
}
