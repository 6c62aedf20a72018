package com.telvatra.app.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.MyWalletActivity;

import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import stubserver.StubServer;

/** What this area's tests share: a fresh start, logging in, the wallet, list rows, toasts, the server's answers. */
final class Wallet {
    private Wallet() {
    }

    /** The stub server back to its seed, and no session left over from the previous test (AppHost). */
    static void fresh() {
        AppHost.freshServer();
    }

    /** From the app's start, logged in as the member, on the service-assistant tab; returns MainActivity. */
    static Activity loggedIn(String phone, String password) {
        Activity main = AppHost.toMain();
        AppHost.login(main, phone, password);
        AppHost.click(main, R.id.lin_search);
        return main;
    }

    /** The wallet screen, which nothing in the app starts: from its own intent (it reads no extras). */
    static Activity wallet(Activity from) {
        return AppHost.show(new Intent(from, MyWalletActivity.class));
    }

    /** Clicks a view and shows the activity that started. */
    static Activity open(Activity a, int id) {
        AppHost.click(a, id);
        return AppHost.follow(a);
    }

    static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The item views of a RecyclerView, laid out tall enough for all of them. */
    static List<View> rows(Activity a, int id) {
        RecyclerView rv = (RecyclerView) a.findViewById(id);
        rv.scrollToPosition(0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(rv.getChildAt(i));
        }
        return out;
    }

    /** The texts of each row of a RecyclerView, one string per row. */
    static List<String> rowTexts(Activity a, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(a, id)) {
            out.add(String.join(" ", AppHost.texts(row)));
        }
        return out;
    }

    /** Taps row pos of a RecyclerView, then settles. */
    static void tapRow(Activity a, int id, int pos) {
        rows(a, id).get(pos).performClick();
        AppHost.settle();
    }

    /** Taps the view {@code child} inside row pos of a RecyclerView, then settles. */
    static void tapIn(Activity a, int id, int pos, int child) {
        rows(a, id).get(pos).findViewById(child).performClick();
        AppHost.settle();
    }

    /** Asks the stub server directly, as the app's envelope does: {"memberId":..,"form":{..}}. */
    static JsonObject ask(String path, String memberId, JsonObject form) {
        JsonObject env = new JsonObject();
        env.addProperty("memberId", memberId);
        env.add("form", form);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StubServer.base() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("param=" + URLEncoder.encode(env.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return JsonParser.parseString(s.next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static JsonObject form(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    /** The seeded member's balance as the server keeps it. */
    static String balance() {
        return ask("/api/order/income_queryMywallet.do", "", form("ucUserId", "uc1"))
                .getAsJsonObject("data").get("residualAmount").getAsString();
    }

    /** Registers a new member on the server (SMS code, then register); returns its phone. Password "abc123". */
    static String newMember() {
        String phone = "13700008888";
        ask("/api/user/user_sendSmsCode.do", "", form("mobile", phone, "type", "01"));
        ask("/api/user/user_register.do", "", form("mobile", phone, "verifyCode", StubServer.lastSmsCode(phone),
                "password", "abc123", "realName", "新会员", "inviteCode", ""));
        return phone;
    }
}
