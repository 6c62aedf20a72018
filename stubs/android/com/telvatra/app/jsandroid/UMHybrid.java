// Stand-in for umeng's web-page analytics bridge (not served by any registry): the web screens hand
// it every link; "umeng:" links carry page events, which it only logs, as analytics is all it does.
package com.telvatra.app.jsandroid;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

public class UMHybrid {

    private static UMHybrid instance;

    public static synchronized UMHybrid getInstance(Context context) {
        if (instance == null) {
            instance = new UMHybrid();
        }
        return instance;
    }

    public void execute(String url, WebView view) {
        if (url != null && url.startsWith("umeng:")) {
            Log.d("UMHybrid", "event " + url);
        }
    }
}
