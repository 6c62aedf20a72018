/*
 * Keeps one shared WebView, created on first use from the application context rather than the
 * caller's context.
 */
package com.telvatra.app.view;

import android.content.Context;
import android.webkit.WebView;

public class WebViewSingle {
	private static WebView instance;
	 
    private WebViewSingle(){};
 
    /**
     * synchronized keeps concurrent first calls from creating two instances.
     */
    public synchronized static WebView getInstance(Context context){
        if(instance == null){
        	instance = new WebView(context.getApplicationContext());
        }
        return instance;
    }
 
}
