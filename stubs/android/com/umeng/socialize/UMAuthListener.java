// Stand-in for Umeng share's login listener (com.umeng.socialize.UMAuthListener), which no registry serves.
// Only declared: the stand-in has no third-party login, so nothing calls it.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
	void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

	void onError(SHARE_MEDIA platform, int action, Throwable t);

	void onCancel(SHARE_MEDIA platform, int action);
}
