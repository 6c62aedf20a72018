package com.telvatra.app.browse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.AccommodationDetailsActivity;
import com.telvatra.app.activity.GalleryActivity;
import com.telvatra.app.activity.PoiAroundSearchActivity;
import com.telvatra.app.activity.ShopDetailsActivity;
import com.telvatra.app.activity.WarehouseDetailsActivity;
import com.telvatra.app.view.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** the details screens (facts, pictures, map, call, favourite) and the map around a place. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    @Before
    public void server() {
        AppHost.freshServer();
    }

    private static void has(Activity a, String... facts) {
        List<String> texts = AppHost.texts(a);
        for (String f : facts) {
            assertTrue(f + " not in " + texts, texts.contains(f));
        }
    }

    private static String collect(Activity a) {
        return ((Button) a.findViewById(R.id.real_estate_bt_collect)).getText().toString();
    }

    /** The first picture opens the gallery on all of them. */
    private static void pictures(Activity details, int count) {
        ViewPager pager = (ViewPager) details.findViewById(R.id.accommodation_details_vp_pic);
        assertEquals(count, pager.getAdapter().getCount());
        Ui.layout(details);
        pager.getChildAt(0).performClick();
        AppHost.settle();
        Activity gallery = AppHost.follow(details);
        assertTrue(gallery instanceof GalleryActivity);
        assertEquals(count, ((List<?>) gallery.getIntent().getSerializableExtra("weburls")).size());
    }

    /** The map is centred on the place, with its marker; a tap opens the map around it. */
    private static Activity map(Activity details, int mapId, double lat, double lng) {
        MapView map = (MapView) details.findViewById(mapId);
        LatLng at = map.getMap().getCameraPosition().target;
        assertEquals(lat, at.latitude, 1e-4);
        assertEquals(lng, at.longitude, 1e-4);
        AppHost.click(details, mapId);
        Activity around = AppHost.follow(details);
        assertTrue(around instanceof PoiAroundSearchActivity);
        return around;
    }

    private static void dials(Activity details, String phone) {
        AppHost.click(details, R.id.real_estate_tv_contactPhone);
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }

    @Test
    public void shopDetails() {
        Activity main = AppHost.toMain();
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        Activity choice = Ui.grid(main, 2);
        Ui.row(choice, R.id.shopschoice_listview_first, 0);
        Activity details = AppHost.follow(choice);
        assertTrue(details instanceof ShopDetailsActivity);
        has(details, "江汉路步行街临街旺铺", "15000", "元/月", "(187.5元/㎡/月)", "2025-11-28", "8元/㎡·月", "押一付三", "80㎡", "1/3层",
                "江汉区江汉路步行街88号", "商业街商铺", "精装", "江汉区-江汉路", "双开间门面，客流稳定。", "联系人：张先生");
        assertEquals(3, ((TagFlowLayout) details.findViewById(R.id.accommodation_details_ll_tag)).getChildCount()); // 临街,人流量大,可餐饮
        assertEquals("[餐饮, 服装]", AppHost.texts(details.findViewById(R.id.shop_details_ll_fitrun_tag)).toString());
        pictures(details, 3);
        map(details, R.id.shop_details_map, 30.5802, 114.2853);
        dials(details, "13800138000");
        assertEquals("收藏", collect(details));
        AppHost.click(details, R.id.real_estate_bt_collect);
        assertEquals("已收藏", collect(details));
        assertEquals("收藏成功", Ui.toast());
        AppHost.click(details, R.id.real_estate_bt_collect);
        assertEquals("收藏", collect(details));
        assertEquals("已取消收藏", Ui.toast());
    }

    @Test
    public void warehouseDetails() {
        Activity main = AppHost.toMain();
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        Activity wh = Ui.grid(main, 0);
        AppHost.click(wh, R.id.cloud_warehouse_rb_recommend);
        Ui.row(wh, R.id.fragment_warehouse_listview, 0);
        Activity details = AppHost.follow(wh);
        assertTrue(details instanceof WarehouseDetailsActivity);
        has(details, "东西湖吴家山标准仓库出租", "3000㎡", "9米", "4.5米", "普通仓库", "东西湖区吴家山台商投资区八方路9号", "支持武汉市内当日配送", "东西湖区-吴家山", "联系人：孙经理");
        assertEquals(3, ((TagFlowLayout) details.findViewById(R.id.accommodation_details_ll_tag)).getChildCount());
        assertEquals("[消防栓, 喷淋系统, 烟感报警]", AppHost.texts(details.findViewById(R.id.warehouse_details_ll_firefightingsystem_tag)).toString());
        assertEquals("[土地证, 产权证, 消防验收]", AppHost.texts(details.findViewById(R.id.warehouse_details_ll_certificate_tag)).toString());
        pictures(details, 3);
        map(details, R.id.warehouse_details_map, 30.6412, 114.1421);
        dials(details, "13800004444");
        assertEquals("已收藏", collect(details)); // the seeded favourite
        AppHost.click(details, R.id.real_estate_bt_collect);
        assertEquals("收藏", collect(details));
        AppHost.click(details, R.id.real_estate_bt_collect);
        assertEquals("已收藏", collect(details));
    }

    @Test
    public void apartmentDetails() {
        Activity main = AppHost.toMain();
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        Activity choice = Ui.grid(main, 3);
        Ui.row(choice, R.id.accommodationchoice_listview, 2); // 后湖精装两室出租 (after the two top ones)
        Activity details = AppHost.follow(choice);
        assertTrue(details instanceof AccommodationDetailsActivity);
        has(details, "后湖精装两室出租", "2800", "百步亭花园", "85㎡", "2室1厅1卫", "精装", "8/18层", "南", "整租", "押一付三",
                "江岸区后湖大道百步亭花园现代城", "江岸区-后湖", "联系人：张先生");
        GridView facilities = (GridView) details.findViewById(R.id.accommodation_details_gd_facility);
        assertEquals(11, facilities.getAdapter().getCount());
        pictures(details, 3);
        map(details, R.id.accommodation_details_map, 30.6495, 114.3066);
        dials(details, "13800138000");
        AppHost.click(details, R.id.real_estate_bt_collect);
        assertEquals("已收藏", collect(details));
    }

    @Test
    public void mapAroundAPlace() {
        Activity choice = Ui.grid(AppHost.toMain(), 2);
        Ui.row(choice, R.id.shopschoice_listview_first, 0);
        Activity around = map(AppHost.follow(choice), R.id.shop_details_map, 30.5802, 114.2853);
        MapView map = (MapView) around.findViewById(R.id.poi_around_map);
        assertEquals(View.VISIBLE, map.getVisibility());
        LatLng at = map.getMap().getCameraPosition().target;
        assertEquals(30.5802, at.latitude, 1e-4);
        assertEquals(114.2853, at.longitude, 1e-4);
        assertEquals("江汉区江汉路步行街88号", around.getIntent().getStringExtra("address"));
        assertEquals(1, map.getMap().getMapScreenMarkers().size());
        assertEquals("周边", ((TextView) around.findViewById(R.id.mtxt_title)).getText().toString());
    }

    @Test
    public void favouriteNeedsLogin() {
        Activity choice = Ui.grid(AppHost.toMain(), 2);
        Ui.row(choice, R.id.shopschoice_listview_first, 1);
        Activity details = AppHost.follow(choice);
        AppHost.click(details, R.id.real_estate_bt_collect);
        assertEquals("请先登录", Ui.toast());
        assertEquals("收藏", collect(details));
    }
}
