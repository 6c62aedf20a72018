/*
 * Checks the cloud market list, which pages by ten as it is scrolled to its end and shows a toast
 * and stops when no more rows come. A refresh restarts it at page one, and a row opens that
 * market's web page. Unlike the publish tests, it resets with AppHost.freshServer and drives the
 * rows through the Web helpers.
 */
package com.telvatra.app.services;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.activity.CloudMarketActivity;
import com.telvatra.app.jsandroid.PropertyNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CloudMarketTest {
    @Before
    public void server() {
        AppHost.freshServer();
    }

    /** the market list pages on scrolling up to its end, a refresh starts again at page 1, and a row opens its market page. */
    @Test
    public void marketListPagesRefreshesAndOpensAMarket() {
        Activity main = AppHost.toMain();
        // Item 1 of the main grid opens the cloud market screen.
        Web.row(main, R.id.mgridView, 1);
        CloudMarketActivity cloud = (CloudMarketActivity) AppHost.follow(main);
        RecyclerView list = (RecyclerView) cloud.findViewById(R.id.cloud_market_recycler_view);
        assertEquals(10 + 1, list.getAdapter().getItemCount()); // a full first page and the load-more row
        assertTrue(Web.rowTexts(list, 0).contains("汉口北国际商品交易中心"));

        Web.scrollToEnd(list);
        // The second page adds 2 rows: 10 + 2 = 12 markets plus the load-more row, so index 11 is
        // the twelfth market.
        assertEquals(12 + 1, list.getAdapter().getItemCount());
        assertTrue(Web.rowTexts(list, 11).contains("后湖家居广场"));
        // A third scroll gets no rows, so the toast appears and the count stays at 12 + 1.
        Web.scrollToEnd(list);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(12 + 1, list.getAdapter().getItemCount());

        cloud.onRefresh(); // what the swipe-down calls
        AppHost.settle();
        // The refresh drops the second page, back to 10 + 1, and must stop the refresh indicator.
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        assertFalse(cloud.refreshLayout.isRefreshing());

        Web.tapRow(list, 1);
        Activity page = AppHost.follow(cloud);
        assertTrue(page instanceof PropertyNewActivity);
        // Row 1 is the market with id 2. Its page loads HTML_NEWMarket with that id appended and
        // gets the same id as the new_property_id extra.
        assertEquals(URLConstant.HTML_NEWMarket + "2", shadowOf(Web.webView(page)).getLastLoadedUrl());
        assertEquals("2", page.getIntent().getStringExtra("new_property_id"));
    }
}
