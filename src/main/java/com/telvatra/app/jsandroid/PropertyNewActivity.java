/*
 * Hosts a new-property web page in a WebView and links it to native screens. onCreate reads url,
 * type and id through StringUtil.getValue, loads the url, then installs settings, the "androidObj"
 * JavaScript bridge and both clients. type "1" selects the building analytics event and the
 * building enrolment screen, and any other value selects the market ones. Link clicks go to
 * UMHybrid first. A link is then reloaded in place when its host matches the start url, and
 * otherwise handed to the system. WebView calls bridge methods off the UI thread, so each one
 * posts its work with runOnUiThread.
 */
package com.telvatra.app.jsandroid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.activity.AccommodationFindActivity;
import com.telvatra.app.activity.BuildingEnrolEntranceActivity;
import com.telvatra.app.activity.MarketEnrolEntranceActivity;
import com.telvatra.app.activity.PoiAroundSearchActivity;
import com.telvatra.app.activity.ShopFindActivity;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.util.StringUtil;
import com.telvatra.app.util.SystemUtil;

import java.net.URLDecoder;

public class PropertyNewActivity extends BaseActivity {

	private WebView mWebView;
	private Activity mActivity;
	private ProgressBar pbBar;
	private ImageView mimg_left, mimg_right;
	private TextView mtxt_title;
	/**
	 * This is the start url, and its host also decides in shouldOverrideUrlLoading which links
	 * stay in this WebView.
	 */
	private String url = "";
	/**
	 * "1" means a building, and any other value means a market, in onStart, onPageFinished and
	 * toApply.
	 */
	private String type = "";
	/**
	 * Forwarded as "new_property_id" to whichever enrolment screen toApply opens.
	 */
	private String id = "";
	private View titleTop;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jsandroid);
		mActivity = PropertyNewActivity.this;
		initView();
		// initData must precede showWebView, which loads the url it reads.
		initData();
		showWebView();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// onStart follows onCreate, so type is already set, and the page-view event fires on every
		// start, including a return from a screen opened by the bridge.
		if (TextUtils.equals("1", type)) {
			MobclickAgent.onEvent(this,
					EventId.NEW_BUILDING_DETAIL_PAGE_UV);
			
		} else {
			MobclickAgent.onEvent(this, EventId.CLOUD_MARKET_DETAIL_PAGE_UV);
		}
	}
	
	private void initData() {
		url = StringUtil.getValue(mActivity, "url");
		type = StringUtil.getValue(mActivity, "new_property_type");
		id = StringUtil.getValue(mActivity, "new_property_id");
	}
	
	private void initView() {
		pbBar = (ProgressBar) findViewById(R.id.pb);
		mWebView = (WebView) findViewById(R.id.webView);
		mimg_left = (ImageView) findViewById(R.id.iv_left);
		mtxt_title = (TextView) findViewById(R.id.mtxt_title);
		titleTop = findViewById(R.id.v_top_title);
		// The title bar starts hidden, and onProgressChanged hides it again at 100.
		titleTop.setVisibility(View.GONE);
	}
	
	/** 加载显示article */
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void showWebView() {
		mWebView.loadUrl(url);
		settingWebView();
		// Page script calls the JavascriptInterface methods below as androidObj.methodName.
		mWebView.addJavascriptInterface(new JavascriptInterface(), "androidObj");
		mWebView.setWebViewClient(new MyWebviewClient());
		MyWebChromeClient webChromeClient = new MyWebChromeClient();
		mWebView.setWebChromeClient(webChromeClient);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void settingWebView() {
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 有些有中文就需要设置这个
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setAllowFileAccess(true);
		// 不显示webview缩放按钮
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		mWebView.requestFocus();
		// With overview mode, the page is laid out at its viewport width and zoomed out to fit the
		// screen.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		switch (keyCode) {
		// 4 is KeyEvent.KEYCODE_BACK, and the key walks WebView history before falling back to the
		// default behaviour.
		case 4:
			if (mWebView.canGoBack()) {
				mWebView.goBack();
				result = true;
			} else {
				result = super.onKeyDown(keyCode, event);
			}
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onDestroy() {
	if (mWebView != null) {
	// The history is cleared before destroy, and nulling the field makes the null check skip
	// teardown on any later call.
	mWebView.clearHistory();
	mWebView.destroy();
	mWebView = null;
	}
	super.onDestroy();
	}

	private class MyWebChromeClient extends WebChromeClient {

		@SuppressWarnings("unused")
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			pbBar.setProgress(newProgress);
			if (newProgress == 100) {
				pbBar.setVisibility(View.GONE);
				titleTop.setVisibility(View.GONE);
			}
			super.onProgressChanged(view, newProgress);
		}

	}

	class MyWebviewClient extends WebViewClient {

		public MyWebviewClient() {
			super();
		}

		/**
		 * 页面加载完毕调用的方法
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			// Calls the page's own setWebViewFlag function after each page finishes loading.
			view.loadUrl("javascript:setWebViewFlag()");
			// The building page-start event is counted only for type "1", while the market one
			// below is checked for any type. Both match only a url that ends exactly with the
			// shown path and the empty id parameter.
			if (TextUtils.equals("1", type)) {
				if (null != url
						&& url.endsWith("/index_property.html?buildingId=")) {
					MobclickAgent.onPageStart("/index_property.html?buildingId=");
				}
			}
			if (null != url
					&& url.endsWith("/index_market.html?marketId=")) {
				MobclickAgent.onPageStart("/index_market.html?marketId=");
			}
		}

		// 交给UMHybrid处理，非umeng:链接与本页同主机时在本页内加载，否则交给系统打开
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			try {
				Log.d("UMHybrid", "shouldOverrideUrlLoading url:" + url);
				// The decoded url goes to UMHybrid. Any exception from decoding or execute is
				// printed, and the raw url is still handled below.
				String encodingURL = URLDecoder.decode(url, "UTF-8");
				UMHybrid.getInstance(mActivity).execute(encodingURL, view);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!TextUtils.isEmpty(url)) {
				// Urls starting with "umeng:" are left to UMHybrid alone. For example, with a
				// start url on host A, a link on host A reloads here, while one on host B opens
				// through ACTION_VIEW.
				if (!url.startsWith("umeng:")) {
					if (TextUtils.equals(Uri.parse(url).getHost(),
							Uri.parse(PropertyNewActivity.this.url).getHost())) {
						view.loadUrl(url);
					} else {
						try {
							// If no app can handle the url, the exception is caught and printed.
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			// Returning true stops WebView's own navigation, so pages change only through the
			// view.loadUrl call above.
			return true;
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Cancelling makes any page with a certificate error fail to load.
			handler.cancel();
		}

	}

	private class JavascriptInterface {
		@android.webkit.JavascriptInterface
		public void getMapMsg(final String longitude, final String latitude, final String address) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Intent intent = new Intent(mActivity, PoiAroundSearchActivity.class);
					// Coordinates arrive from script as strings and are converted with
					// StringUtil.stringToDouble before they are passed on.
					intent.putExtra("longitude", StringUtil.stringToDouble(longitude));
					intent.putExtra("latitude", StringUtil.stringToDouble(latitude));
					intent.putExtra("address", address);
					startActivity(intent);

				}
			});
			
		}
		@android.webkit.JavascriptInterface
		public void getNearShop(final String czoneId,final String czoneName, final String type) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Intent mIntent = new Intent(mActivity, ShopFindActivity.class);
					mIntent.putExtra("czoneId", czoneId);
					mIntent.putExtra("czoneName", czoneName);
					// Shops and housing share the fixed rentalValue "2" and differ only in
					// propertyType: "0" here and "3" in getNearHouse.
					mIntent.putExtra("rentalValue", "2");
					mIntent.putExtra("propertyType", "0");
					startActivity(mIntent);
				}
			});
			
		}
		@android.webkit.JavascriptInterface
		public void getNearHouse(final String czoneId,final String czoneName, final String type) {
			
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Intent mIntent = new Intent(mActivity,
							AccommodationFindActivity.class);
					mIntent.putExtra("czoneId", czoneId);
					mIntent.putExtra("czoneName", czoneName);
					mIntent.putExtra("rentalValue", "2");
					mIntent.putExtra("propertyType", "3");
					startActivity(mIntent);
				}
			});
			
		}
		@android.webkit.JavascriptInterface
		public void toApply() {
			runOnUiThread(new Runnable() {
				public void run() {
					// This reads the activity's type field, which initData set, because toApply
					// takes no arguments.
					if (TextUtils.equals("1", type)) {
						Intent mIntent = new Intent(mActivity,
								BuildingEnrolEntranceActivity.class);
						mIntent.putExtra("new_property_id", id);
						startActivity(mIntent);
					} else {
						Intent mIntent = new Intent(mActivity,
								MarketEnrolEntranceActivity.class);
						mIntent.putExtra("new_property_id", id);
						startActivity(mIntent);
					}
				}
			});
		}
		
		@android.webkit.JavascriptInterface
		public void ggtJump(final String url) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The script-supplied url opens in WebViewActivity under a fixed title.
					Intent intent = new Intent(mActivity, WebViewActivity.class);
					intent.putExtra("title",
							"示例商城");
					intent.putExtra("url", url);
					mActivity.startActivity(intent);
				}
			});
		}
		
		@android.webkit.JavascriptInterface
		public void toCall(final String phone) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					SystemUtil.callPhone(mActivity, phone);
				}
			});
		}
		
		@android.webkit.JavascriptInterface
		public void goBack() {
		runOnUiThread(new Runnable() {
		public void run() {
		// Gives the page the same back behaviour as the hardware key, except that it finishes the
		// activity directly when no history remains.
		if (mWebView.canGoBack()) {
		mWebView.goBack();
		} else {
		mActivity.finish();
		}	
		}
		});
		
		}
	}
}
