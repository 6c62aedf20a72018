/*
 * Covers the shop rental search screen, reached from the main screen's navigation grid through the
 * shop choice screen. Its tests check keyword search into a listing's details, each filter
 * drop-down on its own and in combination, paging to the end with pull-to-refresh, and what
 * happens with an empty keyword or a keyword that matches nothing. Each filter is reset to row 0
 * before the next one is tried, so every check measures one filter at a time unless a combination
 * is the point. Result rows are read through Ui.titles, which skips the load-more footer.
 */
package com.telvatra.app.browse;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.ShopDetailsActivity;
import com.telvatra.app.activity.ShopFindActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** shop search, and the rules the three search screens rest on (filters, paging, refresh, empty). */
@RunWith(RobolectricTestRunner.class)
public class ShopFindTest {
    @Before
    public void server() {
        AppHost.freshServer();
    }

    /** From the app's start: shops, rent, the first page; a keyword; a row to its details. */
    private Activity rentShops() {
        // Item 2 of the navigation grid opens the shop choice screen, and its rent image opens the
        // search.
        Activity choice = Ui.grid(AppHost.toMain(), 2);
        AppHost.click(choice, R.id.shop_choice_img_rent);
        Activity find = AppHost.follow(choice);
        assertTrue(find instanceof ShopFindActivity);
        return find;
    }

    @Test
    public void shopSearchByKeywordToDetails() {
        Activity find = rentShops();
        // The first page holds 10 listings, and this server has 11 in total (see the paging test).
        assertEquals(10, Ui.titles(find).size());
        assertEquals("江汉路步行街临街旺铺", Ui.titles(find).get(0)); // the top listing first
        Ui.search(find, "光谷");
        assertEquals(Arrays.asList("光谷步行街餐饮铺", "光谷广场临街铺面", "光谷软件园配套商铺"), Ui.titles(find));
        Ui.tapResult(find, 1);
        Activity details = AppHost.follow(find);
        assertTrue(details instanceof ShopDetailsActivity);
        assertTrue(AppHost.texts(details).contains("光谷广场临街铺面"));
    }

    @Test
    public void eachFilterNarrowsTheList() {
        Activity find = rentShops();
        // district, three levels: 洪山区 > 光谷 > 光谷广场, then the whole of 光谷, then all of the city
        View d = Ui.filter(find, 0);
        // The first column's row 4 is 洪山区, counting 全武汉 as row 0; the next two taps use row 1 in
        // each of the two deeper columns.
        assertEquals(Arrays.asList("全武汉", "江岸区", "江汉区", "武昌区", "洪山区", "东西湖区", "蔡甸区"), Ui.column(d, R.id.lv_popwindow_property_seach_first));
        Ui.row(d, R.id.lv_popwindow_property_seach_first, 4);
        assertEquals(Arrays.asList("不限", "光谷", "街道口"), Ui.column(d, R.id.lv_popwindow_property_seach_second));
        Ui.row(d, R.id.lv_popwindow_property_seach_second, 1);
        assertEquals(Arrays.asList("不限", "光谷广场", "光谷软件园"), Ui.column(d, R.id.lv_popwindow_property_seach_third));
        Ui.row(d, R.id.lv_popwindow_property_seach_third, 1);
        assertEquals(Arrays.asList("光谷广场临街铺面"), Ui.titles(find));
        // The drop-down is reopened and the same first two rows are tapped again, then row 0 (不限)
        // in the third column widens the search back to all of 光谷.
        Ui.district(find, 4, 1, 0);
        assertEquals(Arrays.asList("光谷步行街餐饮铺", "光谷广场临街铺面", "光谷软件园配套商铺"), Ui.titles(find));
        // Row 0 in the first two columns returns to the whole city, which again gives a full first
        // page of 10.
        Ui.district(find, 0, 0);
        assertEquals(10, Ui.titles(find).size());
        // rent section 3000-6000元/月
        Ui.pick(find, 1, 2);
        assertEquals(Arrays.asList("徐东社区便利店出租", "二七路社区商铺", "中南路购物中心铺位"), Ui.titles(find));
        // Row 0 undoes the rent filter before the area filter is tried.
        Ui.pick(find, 1, 0);
        // area under 50㎡
        Ui.pick(find, 2, 1);
        assertEquals(Arrays.asList("徐东社区便利店出租", "二七路社区商铺", "金银潭小吃铺"), Ui.titles(find));
        Ui.pick(find, 2, 0);
        // type 写字楼配套
        Ui.pick(find, 3, 3);
        assertEquals(Arrays.asList("光谷软件园配套商铺", "王家墩写字楼底商"), Ui.titles(find));
        Ui.pick(find, 3, 0);
        // custom rent 2000-3000, then custom area 100-200 on top
        Ui.range(find, 1, "2000", "3000");
        assertEquals(Arrays.asList("金银潭小吃铺", "常福工业园商铺"), Ui.titles(find));
        // The rent range is not reset, so the area range narrows the two rent matches down to one.
        Ui.range(find, 2, "100", "200");
        assertEquals(Arrays.asList("常福工业园商铺"), Ui.titles(find));
    }

    @Test
    public void pagesToTheEndAndRefreshes() {
        Activity find = rentShops();
        assertEquals(10, Ui.titles(find).size());
        Ui.scrollToEnd(find);
        // The second page adds a single row, 10 + 1 = 11.
        assertEquals(11, Ui.titles(find).size());
        assertEquals("中南路购物中心铺位", Ui.titles(find).get(10));
        // A second scroll to the end adds nothing because the 11 rows are all there are.
        Ui.scrollToEnd(find); // past the end: nothing more comes
        assertEquals(11, Ui.titles(find).size());
        ((ShopFindActivity) find).onRefresh(); // the pull-down gesture's callback
        AppHost.settle();
        // A refresh reloads from the first page, so the count drops back to 10 from 11.
        assertEquals(10, Ui.titles(find).size());
        // The refresh indicator must be off once the reload has settled.
        assertFalse(((SwipeRefreshLayout) find.findViewById(R.id.shopsfind_refresh_layout)).isRefreshing());
    }

    @Test
    public void emptyKeywordIsRefusedAndNoMatchShowsTheNotice() {
        Activity find = rentShops();
        Ui.search(find, "");
        // An empty keyword shows a toast and sends no search, so the list keeps its 10 rows.
        assertEquals("请输入搜索的关键字", Ui.toast());
        assertEquals(10, Ui.titles(find).size());
        Ui.search(find, "火星");
        assertEquals(0, Ui.titles(find).size());
        // When no rows match, the list is empty and the notice view is shown instead.
        assertEquals(View.VISIBLE, find.findViewById(R.id.shopsfind_notice).getVisibility());
    }
}
