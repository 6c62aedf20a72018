package com.telvatra.app.start;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.telvatra.app.AppHost;
import com.telvatra.app.util.SharedPrefHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Iterator;

import stubserver.Store;

import static org.robolectric.Shadows.shadowOf;

/** What the start tests share: a fresh app state, the splash's two inputs, and a look at what was started. */
final class Start {

    private Start() {
    }

    /** Fresh stub data and app statics (AppHost). */
    static void fresh() {
        AppHost.freshServer();
    }

    /** This version has run before: the splash skips the guide. */
    static void notFirstRun() {
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).putInt("app_versioncode", 2);
    }

    /** The server has no splash ads (advert_list picPage 01, picPosition 06). */
    static void noSplashAds() {
        for (Iterator<JsonElement> it = Store.table("adverts").iterator(); it.hasNext(); ) {
            JsonElement e = it.next();
            if ("06".equals(e.getAsJsonObject().get("picPosition").getAsString())) {
                it.remove();
            }
        }
        Store.save();
    }

    /** The activity the given one started last (consumed), or null. */
    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The class of the activity the given one started last; fails when it started none. */
    static Class<?> startedClass(Activity from) {
        Intent next = started(from);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        try {
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Shows an intent's activity and keeps its controller, to move its lifecycle on as the system would. */
    @SuppressWarnings("unchecked")
    static ActivityController<Activity> controller(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<Activity> c = (ActivityController<Activity>) Robolectric.buildActivity(cls, intent);
            c.setup();
            AppHost.settle();
            return c;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for the update plugin's check (a background thread) to end and its answer to be shown. */
    static void versionChecked() {
        AppHost.waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> "UpdateCheck".equals(t.getName())));
    }
}
