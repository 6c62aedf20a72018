/*
 * Helpers used when setting a push alias or tags: a format check on the text, a connectivity
 * check, and a toast that can be shown from any thread.
 */
package com.telvatra.app.third.jpush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * 极光推送设置别名/标签时用到的工具方法。
 */
public class JpushUtil {

    /** 别名、标签只允许字母、数字、下划线、汉字和 @!#$&*+=.| */
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_@!#$&*+=.|]+$");

    public static boolean isValidTagAndAlias(String s) {
        // Null or empty gives false; otherwise every character must be in the pattern's class, so
        // "user_01" passes and "a b" fails on the space.
        return !TextUtils.isEmpty(s) && TAG_ALIAS.matcher(s).matches();
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // There is no active network info when no default network exists, which is reported as not
        // connected.
        NetworkInfo info = conn.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 可在任意线程调用，提示显示在主线程 */
    public static void showToast(final String toast, final Context context) {
        // A new main-looper handler is made on each call, and the captured context is used only
        // when the runnable runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
