package com.telvatra.app.member;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.util.SharedPrefHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What this area's tests share: a logged-out start, the assistant tab, typing, toasts, the server's answers. */
final class Member {
    private Member() {
    }

    /** From the app's start to the service-assistant tab (footer tab 3); returns MainActivity. */
    static Activity assistantTab() {
        Activity main = AppHost.toMain();
        AppHost.click(main, R.id.lin_search);
        return main;
    }

    /** On the assistant tab, logged out: taps the profile name, logs in with the seeded member's password. */
    static void logIn(Activity main) {
        AppHost.click(main, R.id.service_tv_my_person_top_staus);
        Activity login = AppHost.follow(main);
        AppHost.click(login, R.id.tv_password_login);
        type(login, R.id.edit_login, AppHost.PHONE);
        type(login, R.id.edit_password, AppHost.PASSWORD);
        AppHost.click(login, R.id.btn_login);
        AppHost.waitUntil(login::isFinishing);
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    static void giveBack(Activity from, Activity child) {
        ShadowActivity c = shadowOf(child);
        shadowOf(from).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
        AppHost.settle();
    }

    /** Taps the view under the screen whose text is {@code text} (a picker's "确定"). */
    static void tap(Activity a, String text) {
        View v = withText(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no view " + text);
        }
        v.performClick();
        AppHost.settle();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static SharedPrefHelper prefs() {
        return SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Posts a JSON body to the stub server, as the app's Retrofit calls do, and returns its answer. */
    static JsonObject post(String path, String json) {
        try {
            HttpURLConnection c = send(path, json);
            try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return JsonParser.parseString(s.hasNext() ? s.next() : "").getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The HTTP status the stub server answers a JSON post with. */
    static int status(String path, String json) {
        try {
            return send(path, json).getResponseCode();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static HttpURLConnection send(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.base() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }

    /** The server's answer to a password login: code 99 with the member, or its refusal. */
    static JsonObject passwordLogin(String phone, String password) {
        return post("/api/user/user_doPasswordLogin.do", "{\"mobile\":\"" + phone + "\",\"password\":\"" + password + "\"}");
    }
}
