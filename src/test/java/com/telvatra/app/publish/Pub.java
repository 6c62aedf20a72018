package com.telvatra.app.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.StringManager;
import com.telvatra.app.UserInfo;
import com.telvatra.app.pick.view.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Steps of the publish tests: the quick-release tab, forms, pickers and screens that answer with a result. */
final class Pub {
    private Pub() {
    }

    /** A fresh server and app state (AppHost), and no photos left picked by a former test's forms. */
    static void fresh() {
        AppHost.freshServer();
        StringManager.INSTANCE.PROPETY_LIST_IMGS = new LinkedList<>();
    }

    /** From the app's start to the main screen, on the quick-release tab (FooterView tab 2). */
    static Activity releaseTab() {
        Activity main = AppHost.toMain();
        AppHost.click(main, R.id.lin_market);
        return main;
    }

    /** From the app's start, logged in as the seeded member, to my releases (服务助理, 我的发布). */
    static Activity releases() {
        Activity main = AppHost.toMain();
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        AppHost.click(main, R.id.lin_search);
        return open(main, R.id.tv_servie_publish);
    }

    /** Clicks a view and shows the screen it opens. */
    static Activity open(Activity from, int id) {
        AppHost.click(from, id);
        return AppHost.follow(from);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Confirms the option picker shown over the screen (its "确定"), keeping the wheels' current items. */
    static void confirmPicker(Activity a) {
        View ok = textView(a.getWindow().getDecorView(), "确定");
        if (ok == null) {
            throw new AssertionError("no picker shown");
        }
        ok.performClick();
        AppHost.settle();
    }

    /** Taps row pos of an AdapterView, then settles. */
    static void row(Activity a, int id, int pos) {
        row(a.getWindow().getDecorView(), id, pos);
    }

    /** Taps row pos of an AdapterView under root (a dialog's view, say), then settles. */
    static void row(View root, int id, int pos) {
        AdapterView<?> list = (AdapterView<?>) root.findViewById(id);
        View v = list.getAdapter().getView(pos, null, list);
        list.performItemClick(v, pos, list.getAdapter().getItemId(pos));
        AppHost.settle();
    }

    /** Picks a business circle: district {@code first}, area {@code second} of it, then "完成". */
    static void circle(Activity form, int opener, int first, int second) {
        Activity circle = open(form, opener);
        row(circle, R.id.lv_first, first);
        row(circle, R.id.lv_second, second);
        AppHost.click(circle, R.id.property_tv_right);
        giveBack(form, circle);
    }

    /** Types a place into the address search and picks the first place found. */
    static void address(Activity form, int opener, String place) {
        Activity address = open(form, opener);
        type(address, R.id.addressinput_actv_input, place);
        AppHost.settle();
        row(address, R.id.addressinput_route_listview, 0);
        giveBack(form, address);
    }

    /**
     * Adds photos as a user does: the camera button opens the chooser, the album lists the Pictures
     * folder, the first {@code count} are ticked and done, each is uploaded; then "完成". Answers the
     * photo screen after it closed.
     */
    static Activity photos(Activity form, int opener, int count) {
        AppHost.click(form, opener);
        Activity choose = AppHost.follow(form);
        Activity selector = open(choose, R.id.mtxt_getxc);
        GridView grid = AppHost.find(selector.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < count; i++) {
            grid.performItemClick(null, i, i);
        }
        AppHost.find(selector.getWindow().getDecorView(), Button.class).performClick();
        giveBack(choose, selector);
        Activity photos = AppHost.follow(choose);
        AppHost.waitUntil(() -> photos.findViewById(R.id.bt_img_sure).isEnabled());
        return photos;
    }

    /** Sends the SMS code to the phone typed in the form and keys in the code the user got. */
    static void smsCode(Activity form, int getCode, int codeField, String phone) {
        type(form, R.id.property_et_phone, phone);
        AppHost.click(form, getCode);
        keys(form, codeField, StubServer.lastSmsCode(phone));
    }

    /** Types digits as a user does: focuses the field and presses a key for each. */
    static void keys(Activity a, int id, String digits) {
        a.findViewById(id).requestFocus();
        for (char c : digits.toCharArray()) {
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + c - '0'));
        }
    }

    /** Picks district {@code first}, area {@code second} of it in the district dialog the view opens, then "完成". */
    static void district(Activity form, int opener, int first, int second) {
        AppHost.click(form, opener);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        row(dialog, R.id.lv_first, first);
        row(dialog, R.id.lv_second, second);
        dialog.findViewById(R.id.tv_finsh).performClick();
        AppHost.settle();
    }

    /** Taps tag i of a tag flow. */
    static void tag(Activity a, int flowId, int i) {
        ((ViewGroup) a.findViewById(flowId)).getChildAt(i).performClick();
    }

    /** The list of fragment {@code index} of a tabbed screen, laid out so its rows exist. */
    static RecyclerView list(Activity a, int index) {
        Fragment f = ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(index);
        RecyclerView rv = AppHost.find(f.getView(), RecyclerView.class);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /** The texts of each row of a list. */
    static List<List<String>> rows(RecyclerView rv) {
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(AppHost.texts(rv.getChildAt(i)));
        }
        return out;
    }

    /** Clicks view {@code id} in the row of the list that shows {@code title}, then settles. */
    static void rowAction(RecyclerView rv, String title, int id) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (AppHost.texts(rv.getChildAt(i)).contains(title)) {
                rv.getChildAt(i).findViewById(id).performClick();
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("no row " + title + " in " + rows(rv));
    }

    private static final Map<Activity, ActivityController<? extends Activity>> KEPT = new HashMap<>();

    /** Like AppHost.follow, keeping the screen's lifecycle at hand so that {@link #close} can end it. */
    static Activity followKept(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            AppHost.settle();
            KEPT.put(c.get(), c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The user leaves a screen opened by {@link #followKept}: it is paused, stopped and destroyed. */
    static void close(Activity a) {
        KEPT.remove(a).pause().stop().destroy();
        AppHost.settle();
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    static void giveBack(Activity from, Activity child) {
        if (!child.isFinishing()) {
            throw new AssertionError(child.getClass().getSimpleName() + " did not finish");
        }
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.settle();
    }

    /** Turns wheel {@code column} (0..2) of the option picker shown over the screen to {@code index}. */
    static void wheel(Activity a, int column, int index) {
        List<WheelView> wheels = new ArrayList<>();
        collect(a.getWindow().getDecorView(), WheelView.class, wheels);
        wheels.get(wheels.size() - 3 + column).setCurrentItem(index);
    }

    /** Taps the item of the pull-down menu shown last. */
    static void menu(String item) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        textView(pop.getContentView(), item).performClick();
        AppHost.settle();
    }

    /** The device knows where it is (a last known network location), for screens that locate it. */
    static void located() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(GeoShadow.LAT);
        l.setLongitude(GeoShadow.LNG);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, l);
    }

    /** Puts a small PNG into the device's Pictures folder, where the picture selector looks. */
    static File picture(String name) {
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            File f = new File(dir, name);
            BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            ImageIO.write(img, "png", f);
            return f;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Asks the stub server directly, as the app does (a "param" envelope); answers its reply. */
    static JsonObject call(String path, String memberId, JsonObject form) {
        try {
            JsonObject env = new JsonObject();
            env.addProperty("memberId", memberId);
            env.add("form", form);
            HttpURLConnection c = (HttpURLConnection) new URL(StubServer.base() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(("param=" + URLEncoder.encode(env.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return JsonParser.parseString(in.next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static JsonObject form(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    /** The rows (as JSON text) a search route of the server finds for a keyword. */
    static String found(String searchRoute, String keyword) {
        return call("/api/property/" + searchRoute + ".do", "", form("keyword", keyword, "page", "1", "row", "50"))
                .getAsJsonObject("data").getAsJsonArray("rows").toString();
    }

    /**
     * A listing of the logged-in member, by title, as its detail route answers it, with its
     * "checkStatus" from my releases (-1 draft, 1 published, 2 withdrawn); null when there is none.
     */
    static JsonObject listing(String kind, String title) {
        JsonArray rows = call("/api/property/property_getPublishPropertyList.do", UserInfo.memberId,
                form("types", "", "page", "1", "rows", "100")).getAsJsonObject("data").getAsJsonArray("rows");
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (title.equals(row.get("title").getAsString())) {
                String route = "shop".equals(kind) ? "shop_getShopInfo" : "stay_getStayInfo";
                JsonObject d = call("/api/property/" + route + ".do", "", form(kind + "Id", row.get("propertyId").getAsString())).getAsJsonObject("data");
                d.addProperty("checkStatus", row.get("checkStatus").getAsString());
                d.addProperty("propertyId", row.get("propertyId").getAsString());
                return d;
            }
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static <V extends View> void collect(View root, Class<V> type, List<V> out) {
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
    }

    static View textView(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                View v = textView(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
