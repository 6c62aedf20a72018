/*
 * Covers the two other search screens, reached from different items of the main screen's
 * navigation grid: warehouses, through the warehouse screen's recommend tab and its "more" link,
 * and apartments, through the apartment choice screen. Each test checks the first page and then
 * each screen's own filters; the tab positions differ between the two screens (for apartments, tab
 * 2 is room count and tab 3 is area). Each test ends by opening one result's details. Every test
 * starts from a fresh server.
 */
package com.telvatra.app.browse;

import android.app.Activity;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.AccommodationDetailsActivity;
import com.telvatra.app.activity.AccommodationFindActivity;
import com.telvatra.app.activity.WarehouseDetailsActivity;
import com.telvatra.app.activity.WarehouseFindActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** warehouse search and apartment search: the list, their own filters, a row to its details. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseAndHomeFindTest {
    @Before
    public void server() {
        AppHost.freshServer();
    }

    @Test
    public void warehouseSearch() {
        Activity wh = Ui.grid(AppHost.toMain(), 0);
        AppHost.click(wh, R.id.cloud_warehouse_rb_recommend);
        AppHost.click(wh, R.id.fragment_warehouse_tv_more);
        Activity find = AppHost.follow(wh);
        assertTrue(find instanceof WarehouseFindActivity);
        assertEquals(Arrays.asList("东西湖吴家山标准仓库出租", "金银潭冷库出租", "汉口北物流仓出租"), Ui.titles(find));
        // Tab 3 on the warehouse screen is the type filter, and row 0 of it, tapped next, clears
        // it.
        Ui.pick(find, 3, 2); // type 冷库
        assertEquals(Arrays.asList("金银潭冷库出租"), Ui.titles(find));
        Ui.pick(find, 3, 0);
        Ui.district(find, 5, 0); // 东西湖区, all of it
        assertEquals(Arrays.asList("东西湖吴家山标准仓库出租", "金银潭冷库出租"), Ui.titles(find));
        // The district is still set to 东西湖区 here, so the rent filter narrows its two rows to one.
        Ui.pick(find, 1, 3); // rent 3-6万元/月
        assertEquals(Arrays.asList("金银潭冷库出租"), Ui.titles(find));
        Ui.pick(find, 1, 0);
        // Rent is reset first, so only the district and the custom area range apply.
        Ui.range(find, 2, "1000", "5000"); // area
        assertEquals(Arrays.asList("东西湖吴家山标准仓库出租"), Ui.titles(find));
        Ui.tapResult(find, 0);
        Activity details = AppHost.follow(find);
        assertTrue(details instanceof WarehouseDetailsActivity);
        // 201 is the warehouse id of the one row left, passed to the details screen as an intent
        // extra.
        assertEquals("201", details.getIntent().getStringExtra("warehouseId"));
    }

    @Test
    public void apartmentSearch() {
        Activity choice = Ui.grid(AppHost.toMain(), 3);
        AppHost.click(choice, R.id.accommodationchoice_img_rent);
        Activity find = AppHost.follow(choice);
        assertTrue(find instanceof AccommodationFindActivity);
        assertEquals(Arrays.asList("光谷一室公寓", "后湖精装两室出租", "街道口合租主卧"), Ui.titles(find));
        Ui.pick(find, 2, 2); // 两室
        assertEquals(Arrays.asList("后湖精装两室出租"), Ui.titles(find));
        Ui.pick(find, 2, 0);
        Ui.pick(find, 1, 2); // rent 1500-3000元/月
        // Two of the three apartments fall in this rent band; the area filter next is added on top
        // of it.
        assertEquals(Arrays.asList("光谷一室公寓", "后湖精装两室出租"), Ui.titles(find));
        Ui.pick(find, 3, 1); // under 50㎡
        assertEquals(Arrays.asList("光谷一室公寓"), Ui.titles(find));
        // Rent and area are both reset before the keyword, so the keyword is the only filter when
        // the single match is checked.
        Ui.pick(find, 1, 0);
        Ui.pick(find, 3, 0);
        Ui.search(find, "后湖");
        assertEquals(Arrays.asList("后湖精装两室出租"), Ui.titles(find));
        Ui.tapResult(find, 0);
        Activity details = AppHost.follow(find);
        assertTrue(details instanceof AccommodationDetailsActivity);
        // The details must show text that is not part of the listing's title, so the check shows
        // the details content loaded.
        assertTrue(AppHost.texts(details).contains("百步亭花园"));
    }
}
