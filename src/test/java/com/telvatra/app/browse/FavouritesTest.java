/*
 * Takes a logged-in member from the main screen to the favourites screen and checks its three list
 * tabs: each tab shows its own listings, the first row of each tab opens the matching details
 * screen, and removing a shop from favourites there empties the shop tab on return. The tabs
 * helper collects the tab views from the fragment manager, and titles flattens one tab's list into
 * a single string for the checks. Each test starts with AppHost.freshServer in the @Before method.
 */
package com.telvatra.app.browse;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.AccommodationDetailsActivity;
import com.telvatra.app.activity.DocManagerActivity;
import com.telvatra.app.activity.ShopDetailsActivity;
import com.telvatra.app.activity.WarehouseDetailsActivity;
import com.telvatra.app.fragment.DocManagerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** favourites: the member's favourites of each type, each to its details, a change there shown on return. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    @Before
    public void server() {
        AppHost.freshServer();
    }

    /** The list of each tab's fragment, in tab order (shops, warehouses, homes). */
    private static List<View> tabs(Activity docs) {
        List<View> out = new ArrayList<>();
        // The index checks in the test depend on the fragment manager's order being tab order; a
        // fragment of any other class is skipped, so only the list tabs are counted.
        for (Fragment f : ((FragmentActivity) docs).getSupportFragmentManager().getFragments()) {
            if (f instanceof DocManagerFragment) {
                out.add(f.getView());
            }
        }
        return out;
    }

    private static String titles(View tab) {
        // Row texts are joined with "|", so a tab whose list has no rows gives "", which is what
        // the check after unfavouriting looks for.
        return String.join("|", AppHost.texts(tab.findViewById(R.id.docManager_listview_fw)));
    }

    @Test
    public void favouritesOfEachTypeToDetailsAndBack() {
        Activity main = AppHost.toMain();
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        AppHost.click(main, R.id.lin_search);
        AppHost.click(main, R.id.tv_servie_collect);
        Activity docs = AppHost.follow(main);
        assertTrue(docs instanceof DocManagerActivity);
        // Laying out at phone size makes the tab lists create their row views before their texts
        // are read.
        Ui.layout(docs);
        List<View> tabs = tabs(docs);
        assertEquals(3, tabs.size());
        assertTrue(titles(tabs.get(0)).contains("光谷步行街餐饮铺"));
        assertTrue(titles(tabs.get(1)).contains("东西湖吴家山标准仓库出租"));
        assertTrue(titles(tabs.get(2)).contains("光谷一室公寓"));
        // The tabs are opened warehouse, home, shop, so the shop details is the last screen opened
        // and the one whose favourite button is tapped below.
        Ui.row(tabs.get(1), R.id.docManager_listview_fw, 0);
        assertTrue(AppHost.follow(docs) instanceof WarehouseDetailsActivity);
        Ui.row(tabs.get(2), R.id.docManager_listview_fw, 0);
        assertTrue(AppHost.follow(docs) instanceof AccommodationDetailsActivity);
        Ui.row(tabs.get(0), R.id.docManager_listview_fw, 0);
        Activity details = AppHost.follow(docs);
        assertTrue(details instanceof ShopDetailsActivity);
        // 102 is the shop id of the first row in the shop tab, passed to the details screen as an
        // intent extra.
        assertEquals("102", details.getIntent().getStringExtra("shopId"));
        AppHost.click(details, R.id.real_estate_bt_collect); // unfavourite, then back
        AppHost.click(details, R.id.real_estate_detail_bt_left);
        // The tab views collected earlier are reused here, so the check needs a fresh layout of
        // those same views to see the shop list after the return.
        Ui.layout(docs);
        assertEquals("", titles(tabs.get(0)));
        // Besides the empty list, the tab's empty view must be visible.
        assertEquals(View.VISIBLE, tabs.get(0).findViewById(R.id.docManager_empty).getVisibility());
        // Removing the shop leaves the warehouse tab's favourite in place.
        assertTrue(titles(tabs.get(1)).contains("东西湖吴家山标准仓库出租"));
    }
}
