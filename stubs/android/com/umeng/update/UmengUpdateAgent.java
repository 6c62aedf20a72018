// Stand-in for Umeng update (com.umeng.update.UmengUpdateAgent), which no registry serves.
// Plain: there is no Umeng update server, so nothing is ever downloaded; download and install are only logged.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class UmengUpdateAgent {
	private static final String TAG = "UmengUpdateAgent";

	/** No package is ever downloaded here, so there is never a file. */
	public static File downloadedFile(Context context, UpdateResponse response) {
		return null;
	}

	public static void startDownload(Context context, UpdateResponse response) {
		Log.d(TAG, "startDownload " + (response != null ? response.version : null) + ": no update service here");
	}

	public static void startInstall(Context context, File file) {
		Log.d(TAG, "startInstall " + file + ": no update service here");
	}
}
