// Stand-in for Umeng share (com.umeng.socialize.ShareAction), which no registry serves.
// share() hands the title, text and link to Android's share intent (ACTION_SEND through the chooser)
// and reports onResult to the listeners once the chooser is open; onError if it cannot be opened.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
	private final Activity activity;
	private SHARE_MEDIA platform;
	private String text, title, targetUrl;
	private final List<UMShareListener> listeners = new ArrayList<UMShareListener>();

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareAction withTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
		return this;
	}

	// The image is not sent: the chooser gets text and link only.
	public ShareAction withMedia(UMImage media) {
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		listeners.add(listener);
		return this;
	}

	public ShareAction setListenerList(UMShareListener... list) {
		listeners.addAll(Arrays.asList(list));
		return this;
	}

	public void share() {
		StringBuilder body = new StringBuilder();
		if (!TextUtils.isEmpty(text)) body.append(text);
		if (!TextUtils.isEmpty(targetUrl)) body.append(body.length() > 0 ? " " : "").append(targetUrl);
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, body.toString());
		if (!TextUtils.isEmpty(title)) send.putExtra(Intent.EXTRA_SUBJECT, title);
		try {
			activity.startActivity(Intent.createChooser(send, title != null ? title : "分享"));
		} catch (ActivityNotFoundException e) {
			for (UMShareListener l : listeners) if (l != null) l.onError(platform, e);
			return;
		}
		for (UMShareListener l : listeners) if (l != null) l.onResult(platform);
	}
}
