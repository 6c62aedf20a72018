/*
 * Shows one web page whose URL and title come from the launching Intent. The back arrow and the
 * hardware back key both step through web history before closing the screen. Every link is loaded
 * in the same WebView through shouldOverrideUrlLoading, and the chrome client drives the progress
 * bar and answers JavaScript alerts without showing them.
 */
package com.telvatra.app.jsandroid;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvatra.app.R;
import com.telvatra.app.base.BaseActivity;

public class HomeSearchWebView extends BaseActivity implements
		View.OnClickListener {

	private WebView webView;
	private ProgressBar pbBar;
	private ImageView mimg_left;
	private TextView mtxt_title;
	private ImageView mimg_right;
	private String strUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.secort_activity);
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initView() {
		strUrl = getIntent().getStringExtra("url");
		Log.e("TAG", "strUrl = " + strUrl);
		String title = getIntent().getStringExtra("title");
		webView = (WebView) findViewById(R.id.other_webView);
		pbBar = (ProgressBar) findViewById(R.id.pb);
		mimg_left = (ImageView) findViewById(R.id.iv_left);
		mtxt_title = (TextView) findViewById(R.id.mtxt_title);
		mtxt_title.setText(title);
		mimg_right = (ImageView) findViewById(R.id.mimg_right);
		mimg_right.setVisibility(View.GONE);
		// Matches the 0 to 100 range that onProgressChanged reports.
		pbBar.setMax(100);
		mimg_left.setOnClickListener(this);
		// Appending an empty string turns a missing url extra into the text null rather than a
		// null reference.
		settingWebView(strUrl + "");
	}

	private void settingWebView(String Url) {
		webView.loadUrl(Url);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAllowFileAccess(true);// 设置可以访问文件
		settings.setSupportZoom(true);// 可缩放
		settings.setBuiltInZoomControls(true);// 显示原生的缩放控件
		settings.setDomStorageEnabled(true); // 设置DOM存储
		settings.setDatabaseEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
		settings.setLoadWithOverviewMode(true);
		webView.setWebChromeClient(new webViewClient());
		webView.setWebViewClient(new WebViewClient() {
			// 网页跳转时,回调该方法
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps every navigation inside this
				// WebView.
				view.loadUrl(url);
				return true;
			}

		});
	}

	@Override
	public void onClick(View arg0) {
		// Only the back arrow is registered with this listener.
		switch (arg0.getId()) {
		case R.id.iv_left:
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Chrome client that reports load progress and handles alert dialogs.
	 */
	private class webViewClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			pbBar.setProgress(newProgress);

			// The bar hides at 100 and is not shown again for later pages.
			if (newProgress == 100) {
				pbBar.setVisibility(View.GONE);
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// Confirming at once and returning true dismisses each alert with no dialog, so the
			// script carries on.
			result.confirm();
			return true;
		}
	}

}
