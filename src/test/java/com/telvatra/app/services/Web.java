package com.telvatra.app.services;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvatra.app.AppHost;
import com.telvatra.app.URLConstant;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What this area's tests do as the page or the user would: bridge calls, taps on rows, reading pages and the server. */
final class Web {
    private Web() {
    }

    static WebView webView(Activity a) {
        return AppHost.find(a.getWindow().getDecorView(), WebView.class);
    }

    /** The object the screen handed to addJavascriptInterface as "androidObj". */
    static Object bridge(Activity a) {
        return shadowOf(webView(a)).getJavascriptInterface("androidObj");
    }

    /** Calls a bridge method as the page's script would (only @JavascriptInterface methods are reachable), then settles. */
    static void call(Activity a, String name, String... args) {
        for (Method m : bridge(a).getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length && m.isAnnotationPresent(JavascriptInterface.class)) {
                try {
                    m.setAccessible(true);
                    m.invoke(bridge(a), (Object[]) args);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("no bridge method " + name + "/" + args.length);
    }

    /** The names of the bridge's @JavascriptInterface methods. */
    static List<String> bridgeMethods(Activity a) {
        List<String> out = new ArrayList<>();
        for (Method m : bridge(a).getClass().getDeclaredMethods()) {
            if (m.isAnnotationPresent(JavascriptInterface.class)) {
                out.add(m.getName());
            }
        }
        return out;
    }

    /** The packed asset a file:///android_asset/ url names (query and hash dropped). */
    static String asset(String url) {
        String path = url.replace("file:///android_asset/", "").split("[?#]")[0];
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            throw new AssertionError("no asset " + path, e);
        }
    }

    /** The page the screen loaded calls every bridge method and defines the functions the screen calls. */
    static void assertPageFits(Activity a, String... functions) {
        String page = asset(shadowOf(webView(a)).getLastLoadedUrl());
        for (String m : bridgeMethods(a)) {
            assertTrue("page calls androidObj." + m, page.contains("androidObj." + m + "("));
        }
        for (String f : functions) {
            assertTrue("page defines " + f, page.contains("function " + f + "("));
        }
    }

    /** Taps row {@code pos} of an AdapterView (grid, list), then settles. */
    static void row(Activity a, int id, int pos) {
        AdapterView<?> list = (AdapterView<?>) a.findViewById(id);
        View v = list.getAdapter().getView(pos, null, list);
        list.performItemClick(v, pos, list.getAdapter().getItemId(pos));
        AppHost.settle();
    }

    /** Lays a RecyclerView out at phone size so its rows exist. */
    static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1600);
        return rv;
    }

    /** Row {@code pos} of a RecyclerView, scrolled into view. */
    static View rowView(RecyclerView rv, int pos) {
        layout(rv);
        rv.scrollToPosition(pos);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Texts of row {@code pos} of a RecyclerView. */
    static List<String> rowTexts(RecyclerView rv, int pos) {
        return AppHost.texts(rowView(rv, pos));
    }

    /** Taps row {@code pos} of a RecyclerView, then settles. */
    static void tapRow(RecyclerView rv, int pos) {
        rowView(rv, pos).performClick();
        AppHost.settle();
    }

    /** Swipes a RecyclerView up to its end, as a user reaching the last row does, then settles. */
    static void scrollToEnd(RecyclerView rv) {
        layout(rv);
        rv.scrollBy(0, 100000);
        AppHost.settle();
    }

    /** A GET on the stub server, answered as JSON. */
    static JsonObject server(String pathAndQuery) {
        return JsonParser.parseString(page(StubServer.base() + pathAndQuery)).getAsJsonObject();
    }

    /** The text at a url of the app's server (URLConstant.PRO_URL), got from the stub server that stands in for it. */
    static String page(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url.replace(URLConstant.PRO_URL, StubServer.base())).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The names of the buildings (type 1) or markets (type 4) a phone is enrolled in, as the server lists them. */
    static String enrolments(String phone, String type) {
        return server("/api/building/building_getCouponEnrollList.do?enrollTel=" + phone + "&type=" + type + "&page=1&rows=50")
                .getAsJsonObject("data").getAsJsonArray("rows").toString();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }
}
