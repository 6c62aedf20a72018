package com.telvatra.app.browse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.AccommodationChoiceActivity;
import com.telvatra.app.activity.AccommodationDetailsActivity;
import com.telvatra.app.activity.AccommodationFindActivity;
import com.telvatra.app.activity.CloudWarehouseActivity;
import com.telvatra.app.activity.EntrustFindWareHouseActivity;
import com.telvatra.app.activity.EntrustPutWareHouseActivity;
import com.telvatra.app.activity.ShopChoiceActivity;
import com.telvatra.app.activity.ShopDetailsActivity;
import com.telvatra.app.activity.ShopFindActivity;
import com.telvatra.app.activity.WarehouseDetailsActivity;
import com.telvatra.app.activity.WarehouseFindActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** shop selection, apartment selection, cloud warehouse: from the home tab's navigation grid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ChoiceTest {
    @Before
    public void server() {
        AppHost.freshServer();
    }

    private static int banner(Activity a, int id) {
        ViewPager pager = (ViewPager) a.findViewById(id);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    private static int rows(Activity a, int id) {
        return ((ListView) a.findViewById(id)).getAdapter().getCount();
    }

    @Test
    public void shopSelection() {
        Activity choice = Ui.grid(AppHost.toMain(), 2);
        assertTrue(choice instanceof ShopChoiceActivity);
        assertTrue(banner(choice, R.id.shopdetail_vp_pic) > 0);
        assertEquals(5, rows(choice, R.id.shopschoice_listview_first)); // the selected (level 2) shops
        assertTrue(AppHost.texts(choice).contains("中南路写字楼配套商铺"));
        Ui.touchRow(choice, R.id.shopschoice_listview_first, 4); // the last row, below the first screen
        Activity details = AppHost.follow(choice);
        assertTrue(details instanceof ShopDetailsActivity);
        assertEquals("104", details.getIntent().getStringExtra("shopId"));
        AppHost.click(choice, R.id.shop_choice_img_sell);
        Activity sell = AppHost.follow(choice);
        assertTrue(sell instanceof ShopFindActivity);
        assertEquals(Arrays.asList("后湖社区底商出售", "中南路写字楼配套商铺"), Ui.titles(sell));
        AppHost.click(choice, R.id.shop_choice_img_transfer);
        assertEquals(Arrays.asList("街道口奶茶店转让"), Ui.titles(AppHost.follow(choice)));
    }

    @Test
    public void apartmentSelection() {
        Activity choice = Ui.grid(AppHost.toMain(), 3);
        assertTrue(choice instanceof AccommodationChoiceActivity);
        assertTrue(banner(choice, R.id.accommodationchoice_autoVp_banner) > 0);
        assertEquals(5, rows(choice, R.id.accommodationchoice_listview));
        Ui.touchRow(choice, R.id.accommodationchoice_listview, 4); // the last row
        Activity details = AppHost.follow(choice);
        assertTrue(details instanceof AccommodationDetailsActivity);
        assertEquals("303", details.getIntent().getStringExtra("stayId"));
        AppHost.click(choice, R.id.accommodationchoice_img_rent);
        Activity rent = AppHost.follow(choice);
        assertTrue(rent instanceof AccommodationFindActivity);
        assertEquals(Arrays.asList("光谷一室公寓", "后湖精装两室出租", "街道口合租主卧"), Ui.titles(rent));
        AppHost.click(choice, R.id.accommodationchoice_img_sell);
        assertEquals(Arrays.asList("王家墩CBD大平层", "中南路三室出售", "徐东两室出售"), Ui.titles(AppHost.follow(choice)));
    }

    @Test
    public void cloudWarehouse() {
        Activity wh = Ui.grid(AppHost.toMain(), 0);
        assertTrue(wh instanceof CloudWarehouseActivity);
        // storage tab: banner, the two entrust screens, the service phone dialled
        assertTrue(banner(wh, R.id.cloud_warehouse_vp) > 0);
        AppHost.click(wh, R.id.rl_cloud_warehouse_find); // the entrust screens have their own tests (publish/Entrust*Test): only their start is checked here
        assertEquals(EntrustFindWareHouseActivity.class.getName(), shadowOf(wh).getNextStartedActivity().getComponent().getClassName());
        AppHost.click(wh, R.id.rl_cloud_warehouse_use);
        assertEquals(EntrustPutWareHouseActivity.class.getName(), shadowOf(wh).getNextStartedActivity().getComponent().getClassName());
        AppHost.click(wh, R.id.ll_warehouse_call);
        Intent dial = shadowOf(wh).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        // recommended tab: banner, the recommended (level 2) warehouses, each to its details, the finds
        AppHost.click(wh, R.id.cloud_warehouse_rb_recommend);
        assertTrue(banner(wh, R.id.shopdetail_vp_pic) > 0);
        assertEquals(4, rows(wh, R.id.fragment_warehouse_listview));
        Ui.touchRow(wh, R.id.fragment_warehouse_listview, 3); // the last row
        Activity details = AppHost.follow(wh);
        assertTrue(details instanceof WarehouseDetailsActivity);
        assertEquals("203", details.getIntent().getStringExtra("warehouseId"));
        AppHost.click(wh, R.id.fragment_warehouse_choice_img_rent);
        Activity rent = AppHost.follow(wh);
        assertTrue(rent instanceof WarehouseFindActivity);
        assertEquals(3, Ui.titles(rent).size());
        AppHost.click(wh, R.id.fragment_warehouse_choice_img_sell);
        assertEquals(Arrays.asList("常福工业园仓库出售"), Ui.titles(AppHost.follow(wh)));
        AppHost.click(wh, R.id.fragment_warehouse_choice_img_transfer);
        assertEquals(Arrays.asList("光谷恒温仓转让"), Ui.titles(AppHost.follow(wh)));
    }
}
