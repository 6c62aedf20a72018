// Stand-in for the update plugin's checker (org.lzh.framework.updatepluginlib.UpdateBuilder), which no registry
// serves. check() GETs the configured URL on a background thread, parses the body with the configured parser,
// and back on the main thread: when the parsed version code is above the app's own, reports hasUpdate and, if the
// strategy says so, shows an AlertDialog with the version and notes ("update" only when forced, else also
// "cancel" -> onUserCancel); otherwise noUpdate; a failed request or parse -> onCheckError. Downloading and
// installing the APK is the device's part: "update" opens the APK's URL with ACTION_VIEW.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.model.UpdateParser;
import org.lzh.framework.updatepluginlib.strategy.UpdateStrategy;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateBuilder {
	private static final int ERROR_PARSE = -2;
	private static final int ERROR_NETWORK = -1;

	private UpdateStrategy strategy;

	public static UpdateBuilder create() {
		return new UpdateBuilder();
	}

	public UpdateBuilder strategy(UpdateStrategy strategy) {
		this.strategy = strategy;
		return this;
	}

	public void check(final Activity activity) {
		UpdateConfig config = UpdateConfig.getConfig();
		final String url = config.url;
		final UpdateParser parser = config.parser;
		final UpdateCheckCB cb = config.checkCB;
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				Update update = null;
				int code = 0;
				String error = null;
				try (Response response = new OkHttpClient().newCall(new Request.Builder().url(toHttpUrl(url)).build()).execute()) {
					if (!response.isSuccessful()) {
						code = response.code();
						error = "HTTP " + response.code();
					} else {
						String body = response.body().string();
						try {
							update = parser.parse(body);
						} catch (Exception e) {
							code = ERROR_PARSE;
							error = String.valueOf(e);
						}
					}
				} catch (Exception e) {
					code = ERROR_NETWORK;
					error = String.valueOf(e);
				}
				final Update result = update;
				final int errorCode = code;
				final String errorMsg = error;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (result == null) {
							if (cb != null) cb.onCheckError(errorCode, errorMsg);
						} else if (result.getVersionCode() > localVersionCode(activity)) {
							if (cb != null) cb.hasUpdate(result);
							if (strategy == null || strategy.isShowUpdateDialog(result)) {
								showDialog(activity, result, cb);
							} else {
								openApkUrl(activity, result);
							}
						} else if (cb != null) {
							cb.noUpdate();
						}
					}
				});
			}
		}, "UpdateCheck").start();
	}

	/** The configured URL carries its query unencoded (e.g. param={form:{...}}), so each value is encoded here. */
	private static HttpUrl toHttpUrl(String url) {
		int q = url.indexOf('?');
		if (q < 0) return HttpUrl.get(url);
		HttpUrl.Builder b = HttpUrl.get(url.substring(0, q)).newBuilder();
		for (String pair : url.substring(q + 1).split("&")) {
			int eq = pair.indexOf('=');
			b.addQueryParameter(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? null : pair.substring(eq + 1));
		}
		return b.build();
	}

	private static int localVersionCode(Activity activity) {
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	private static void showDialog(final Activity activity, final Update update, final UpdateCheckCB cb) {
		if (activity.isFinishing()) return;
		StringBuilder msg = new StringBuilder("最新版本：").append(update.getVersionName());
		if (!TextUtils.isEmpty(update.getUpdateContent())) msg.append("\n\n").append(update.getUpdateContent());
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle("发现新版本")
				.setMessage(msg)
				.setCancelable(!update.isForced())
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openApkUrl(activity, update);
					}
				});
		if (!update.isForced()) {
			DialogInterface.OnClickListener cancel = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (cb != null) cb.onUserCancel();
				}
			};
			builder.setNegativeButton("以后再说", cancel);
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					if (cb != null) cb.onUserCancel();
				}
			});
		}
		builder.show();
	}

	private static void openApkUrl(Activity activity, Update update) {
		if (TextUtils.isEmpty(update.getUpdateUrl())) return;
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUpdateUrl())));
		} catch (ActivityNotFoundException e) {
			android.util.Log.w("UpdateBuilder", "no app opens " + update.getUpdateUrl());
		}
	}
}
