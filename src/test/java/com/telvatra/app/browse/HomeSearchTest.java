/*
 * Drives the home search screen, opened from the main screen's search bar. The first test taps hot
 * words from the grid and checks that each of the three kinds opens the right screen: a web page,
 * a listing's details chosen by property type, or a search screen already filtered. The second
 * test types a keyword, goes through the category count screen into the searches, and then reopens
 * the search screen to check that the keyword history is kept newest first, can be tapped, and is
 * cleared for good. Each test starts from a fresh server.
 */
package com.telvatra.app.browse;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.AccommodationDetailsActivity;
import com.telvatra.app.activity.AccommodationFindActivity;
import com.telvatra.app.activity.HomeSearchActivity;
import com.telvatra.app.activity.SearchTypeActivity;
import com.telvatra.app.activity.ShopDetailsActivity;
import com.telvatra.app.activity.ShopFindActivity;
import com.telvatra.app.activity.WarehouseDetailsActivity;
import com.telvatra.app.activity.WarehouseFindActivity;
import com.telvatra.app.jsandroid.HomeSearchWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** home search: hot words of each kind, keyword to type counts to the searches, history kept and cleared. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {
    @Before
    public void server() {
        AppHost.freshServer();
    }

    /**
     * Every entry into search goes through the main screen's search bar, and the check fails at
     * once if that bar opens some other screen.
     */
    private static Activity open(Activity main) {
        AppHost.click(main, R.id.mliner_search);
        Activity search = AppHost.follow(main);
        assertTrue(search instanceof HomeSearchActivity);
        return search;
    }

    /** Taps hot word {@code pos} and shows what it opens. */
    private static Activity hot(Activity search, int pos) {
        // All hot words are tapped on the same search screen, so each call starts a new screen
        // from it.
        Ui.row(search, R.id.gv_hot_search, pos);
        return AppHost.follow(search);
    }

    private static void type(Activity a, int editId, String keyword) {
        EditText ed = (EditText) a.findViewById(editId);
        ed.setText(keyword);
        // Firing IME_ACTION_SEARCH on the field stands in for the keyboard's search key; there is
        // no separate button tap.
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle();
    }

    @Test
    public void hotWordsOfEachKind() {
        Activity search = open(AppHost.toMain());
        // The grid holds 8 hot words, and the taps below use positions 0 to 6.
        assertEquals(8, ((android.widget.GridView) search.findViewById(R.id.gv_hot_search)).getAdapter().getCount());
        // kind 1: a web page
        Activity web = hot(search, 3);
        assertTrue(web instanceof HomeSearchWebView);
        // Robolectric's WebView shadow records the last loaded URL; only the path is compared, so
        // the check does not depend on the server's host and port.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.other_webView)).getLastLoadedUrl().endsWith("/page/rent-guide"));
        // kind 2: a listing's details, by its property type
        Activity shop = hot(search, 1);
        assertTrue(shop instanceof ShopDetailsActivity);
        assertTrue(AppHost.texts(shop).contains("江汉路步行街临街旺铺"));
        assertTrue(hot(search, 6) instanceof WarehouseDetailsActivity);
        assertTrue(hot(search, 4) instanceof AccommodationDetailsActivity);
        // kind 3: a search with the word's keyword, type and bounds
        Activity shops = hot(search, 0);
        assertTrue(shops instanceof ShopFindActivity);
        assertEquals(Arrays.asList("光谷步行街餐饮铺", "光谷广场临街铺面", "光谷软件园配套商铺"), Ui.titles(shops));
        Activity cold = hot(search, 2);
        assertTrue(cold instanceof WarehouseFindActivity);
        assertEquals(Arrays.asList("金银潭冷库出租"), Ui.titles(cold));
        Activity homes = hot(search, 5); // homes for sale up to 200万
        assertTrue(homes instanceof AccommodationFindActivity);
        assertEquals(Arrays.asList("徐东两室出售"), Ui.titles(homes));
    }

    @Test
    public void keywordToTypeCountsToSearchesWithHistory() {
        Activity main = AppHost.toMain();
        Activity search = open(main);
        // History is hidden before any search has been made on a fresh server.
        assertEquals(View.GONE, search.findViewById(R.id.newly_search_ll).getVisibility());
        type(search, R.id.homesearch_et_search_context, "光谷");
        Activity types = AppHost.follow(search);
        assertTrue(types instanceof SearchTypeActivity);
        // The total line reports 5 matches for the keyword; the rows tapped below give 3, 1 and 1
        // results.
        assertEquals("共5个搜索结果，请选择类别查看", ((TextView) types.findViewById(R.id.search_type_tv_total)).getText().toString());
        Ui.row(types, R.id.search_type_lv, 0); // 商铺出租: 3
        Activity shops = AppHost.follow(types);
        assertTrue(shops instanceof ShopFindActivity);
        assertEquals(3, Ui.titles(shops).size());
        // Each category row is tapped on the same type screen, which stays open while the searches
        // are started from it.
        Ui.row(types, R.id.search_type_lv, 2); // 仓库出租 (and transfer): 1
        assertEquals(Arrays.asList("光谷恒温仓转让"), Ui.titles(AppHost.follow(types)));
        Ui.row(types, R.id.search_type_lv, 4); // 住宅出租: 1
        assertEquals(Arrays.asList("光谷一室公寓"), Ui.titles(AppHost.follow(types)));
        // back on the home tab, a second search: the first keyword is offered, the new one kept
        search.finish();
        search = open(main);
        Ui.layout(search);
        // AppHost.texts returns a list whose toString is bracketed and comma-separated, so a
        // single entry reads "[光谷]".
        assertEquals("[光谷]", AppHost.texts(search.findViewById(R.id.lv_new_search)).toString());
        type(search, R.id.homesearch_et_search_context, "冷库");
        search.finish();
        search = open(main); // newest first
        Ui.layout(search);
        assertEquals(View.VISIBLE, search.findViewById(R.id.newly_search_ll).getVisibility());
        assertEquals("[冷库, 光谷]", AppHost.texts(search.findViewById(R.id.lv_new_search)).toString());
        // With newest first, row 1 is the older keyword 光谷; tapping it must start a search
        // carrying it as the keyWord extra.
        Ui.row(search, R.id.lv_new_search, 1);
        assertEquals("光谷", AppHost.follow(search).getIntent().getStringExtra("keyWord"));
        // Clearing hides the history section at once on this screen.
        AppHost.click(search, R.id.tv_clear_newly_search);
        assertEquals(View.GONE, search.findViewById(R.id.newly_search_ll).getVisibility());
        search.finish();
        // A newly opened screen also shows no history, so the clear is stored and not just hidden.
        assertEquals(View.GONE, open(main).findViewById(R.id.newly_search_ll).getVisibility());
    }
}
