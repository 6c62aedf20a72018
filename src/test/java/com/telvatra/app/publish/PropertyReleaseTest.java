/*
 * Robolectric test of my releases. Pub.releases logs in as the seeded member and opens the screen,
 * whose fragments 0, 1 and 2 hold the warehouse requests, shops and apartments. One shop row is
 * refreshed and another has its review cancelled. An apartment is edited in a form kept by
 * followKept, so that close can end it and the list reloads.
 */
package com.telvatra.app.publish;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.PropertyPublishAccommodationRentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PropertyReleaseTest {
    @Before
    public void server() {
        Pub.fresh();
    }

    /**
     * my releases lists the member's warehouse requests, shops and apartments; a row is refreshed, a
     * review is cancelled, and an apartment is edited back in its form, after which the list reloads.
     */
    @Test
    public void listsRefreshesCancelsAndEdits() {
        Activity rel = Pub.releases();
        // The first row's texts, in the order they appear.
        assertEquals(Arrays.asList("地点:  吴家山八方路附近", "需要服务:", "面积:  800㎡", "租赁时间:  2025-12-01至2026-05-31", "仓储", "配送"),
                Pub.rows(Pub.list(rel, 0)).get(0));
        assertEquals(3, Pub.list(rel, 1).getChildCount());

        Pub.rowAction(Pub.list(rel, 1), "江汉路步行街临街旺铺", R.id.tv_refreash_releaseitem);
        assertEquals("刷新成功", Pub.toast());
        // updateTime is compared as text with a fixed prefix, which works because the date format
        // sorts the same way as text.
        assertTrue(Pub.listing("shop", "江汉路步行街临街旺铺").get("updateTime").getAsString().compareTo("2025-12") > 0);

        // The same view id cancels the review on this shop row but opens the edit form on the
        // apartment row below.
        Pub.rowAction(Pub.list(rel, 1), "江汉路地铁口小铺", R.id.tv_edit_releaseitem);
        assertEquals("撤销成功", Pub.toast());
        assertTrue(Pub.rows(Pub.list(rel, 1)).toString(), Pub.rows(Pub.list(rel, 1)).toString().contains("江汉路地铁口小铺, 已撤销"));

        Pub.rowAction(Pub.list(rel, 2), "后湖一室出租", R.id.tv_edit_releaseitem);
        // followKept keeps the form's controller, so close can run its lifecycle to the end.
        Activity form = Pub.followKept(rel);
        assertTrue(form instanceof PropertyPublishAccommodationRentActivity);
        assertEquals("后湖一室出租", Pub.text(form, R.id.publish_accommodation_ed_title));
        assertEquals("百步亭花园", Pub.text(form, R.id.publish_accommodation_ed_community));
        assertEquals("第2层,共6层", Pub.text(form, R.id.publish_accommodationRent_tv_floor));
        Pub.type(form, R.id.publish_accommodation_ed_title, "后湖温馨一室出租");
        // Saving from the title bar leaves the listing as a draft, as the row check below shows.
        AppHost.click(form, R.id.property_tv_right);
        // The list is read after the form is destroyed, when the list has reloaded.
        Pub.close(form);
        assertTrue(Pub.rows(Pub.list(rel, 2)).toString(), Pub.rows(Pub.list(rel, 2)).toString().contains("后湖温馨一室出租, 草稿"));
        JsonObject stay = Pub.listing("stay", "后湖温馨一室出租");
        // The edit keeps the listing's id and longitude rather than creating a new listing.
        assertEquals("307", stay.get("propertyId").getAsString());
        assertEquals("114.3070", stay.get("xCoordinate").getAsString());
    }
}
