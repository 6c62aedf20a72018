/*
 * Checks that every publish entry opens its form and that the call button dials the service
 * number, first from the quick-release tab and then from the standalone publish menu screen.
 * ENTRIES and FORMS are parallel arrays: the button at index i must start the activity class at
 * index i. Pub.fresh runs before the test.
 */
package com.telvatra.app.publish;

import android.app.Activity;
import android.content.Intent;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.EntrustFindWareHouseActivity;
import com.telvatra.app.activity.EntrustPutWareHouseActivity;
import com.telvatra.app.activity.PropertyPublishAccommodationRentActivity;
import com.telvatra.app.activity.PropertyPublishAccommodationSellingActivity;
import com.telvatra.app.activity.PropertyPublishActivity;
import com.telvatra.app.activity.ShopsLeaseActivity;
import com.telvatra.app.activity.ShopsSellActivity;
import com.telvatra.app.activity.ShopsTransferActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuickReleaseTest {
    /**
     * Seven entries: three shop forms, two warehouse forms and two housing forms. FORMS must list
     * their classes in the same order and have the same length, or the loops compare the wrong
     * pairs.
     */
    static final int[] ENTRIES = {R.id.quickrelease_tv_shop_rent, R.id.quickrelease_tv_shop_sell, R.id.quickrelease_tv_shop_transfer,
            R.id.quickrelease_tv_warehouse_find, R.id.quickrelease_tv_warehouse_put, R.id.quickrelease_tv_house_rent, R.id.quickrelease_tv_house_sell};
    static final Class<?>[] FORMS = {ShopsLeaseActivity.class, ShopsSellActivity.class, ShopsTransferActivity.class,
            EntrustFindWareHouseActivity.class, EntrustPutWareHouseActivity.class,
            PropertyPublishAccommodationRentActivity.class, PropertyPublishAccommodationSellingActivity.class};

    @Before
    public void server() {
        Pub.fresh();
    }

    /** each entry of the quick-release tab and of the publish menu opens its form; each call button dials the service phone kept from the server. */
    @Test
    public void menuOpensEachFormAndCallsService() {
        Activity main = Pub.releaseTab();
        // On the tab, each click is checked through the next intent recorded by the main
        // activity's shadow, by class name.
        for (int i = 0; i < ENTRIES.length; i++) {
            AppHost.click(main, ENTRIES[i]);
            assertEquals(FORMS[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The call button must produce an ACTION_DIAL intent, which opens the dialer with the
        // number rather than placing the call, carrying the service number the test expects.
        AppHost.click(main, R.id.quickrelease_tv_entrust_call);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        // The publish menu is started as its own activity. There, Pub.open returns the opened
        // form, so its class is compared directly rather than an intent's class name.
        Activity menu = AppHost.show(new Intent(main, PropertyPublishActivity.class));
        for (int i = 0; i < ENTRIES.length; i++) {
            assertEquals(FORMS[i], Pub.open(menu, ENTRIES[i]).getClass());
        }
        // The menu's call button must dial the same service number as the tab's.
        AppHost.click(menu, R.id.quickrelease_tv_entrust_call);
        assertEquals("tel:400-000-0000", shadowOf(menu).getNextStartedActivity().getDataString());
    }
}
