/*
 * Checks that three web-backed screens show what they are handed, each reached from the main
 * screen on fresh stub data. The home grid's sixth item opens a page that loads its intent's url
 * under the stub server's /page/ path, and its left button closes it. The news ticker opens a page
 * that loads a news record's details as inline data. The search screen's first hot word of type
 * "1" opens a result page that loads that word's url.
 */
package com.telvatra.app.services;

import android.app.Activity;
import android.widget.GridView;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.bean.SearchHotVocabularyBean;
import com.telvatra.app.jsandroid.HomeSearchWebView;
import com.telvatra.app.jsandroid.NewsWebViewActivity;
import com.telvatra.app.jsandroid.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @Before
    public void server() {
        // Runs before each test so that every test starts from the same stub server data.
        AppHost.freshServer();
    }

    /** the web page (url and title from the home grid's link), the news page (the headline's text) and the search result page. */
    @Test
    public void webNewsAndSearchPagesShowWhatTheyAreGiven() {
        Activity main = AppHost.toMain();

        // Position 5 is the grid's sixth item; HomeTabTest shows that items 5 to 7 open
        // WebViewActivity pages.
        Web.row(main, R.id.mgridView, 5);
        Activity web = AppHost.follow(main);
        assertTrue(web instanceof WebViewActivity);
        // The loaded url must equal the url extra the page was started with, so the page loads its
        // intent's url unchanged.
        String url = shadowOf(Web.webView(web)).getLastLoadedUrl();
        assertEquals(web.getIntent().getStringExtra("url"), url);
        assertTrue(url, url.startsWith(StubServer.base() + "/page/"));
        assertTrue(AppHost.texts(web).contains("卓尔购"));
        AppHost.click(web, R.id.iv_left);
        // The left button finishes the web page itself, which leaves main free for the clicks that
        // follow.
        assertTrue(web.isFinishing());

        AppHost.click(main, R.id.mautotextview);
        Activity news = AppHost.follow(main);
        assertTrue(news instanceof NewsWebViewActivity);
        // The news intent's url extra holds a newsId, not a web address; it is looked up in the
        // news table, and the page must load that record's newsDetails as data rather than as a
        // url.
        String details = Store.find("news", "newsId", news.getIntent().getStringExtra("url")).get("newsDetails").getAsString();
        assertEquals(details, shadowOf(Web.webView(news)).getLastLoadData().data);
        assertTrue(AppHost.texts(news).contains(news.getIntent().getStringExtra("title")));

        AppHost.click(main, R.id.mliner_search);
        Activity search = AppHost.follow(main);
        GridView hot = (GridView) search.findViewById(R.id.gv_hot_search);
        // Scans from position 0 for the first hot word of vocabulary type "1"; the loop stops only
        // on a match, so the stub data must hold one.
        int pos = 0;
        while (!"1".equals(((SearchHotVocabularyBean) hot.getAdapter().getItem(pos)).getVocabularyType())) {
            pos++;
        }
        Web.row(search, R.id.gv_hot_search, pos);
        Activity found = AppHost.follow(search);
        assertTrue(found instanceof HomeSearchWebView);
        // The link is read back from the adapter; it must point at the stub server's /page/ path
        // and be exactly the url the result page loaded.
        String link = ((SearchHotVocabularyBean) hot.getAdapter().getItem(pos)).getUrl();
        assertTrue(link, link.startsWith(StubServer.base() + "/page/"));
        assertEquals(link, shadowOf(Web.webView(found)).getLastLoadedUrl());
    }
}
