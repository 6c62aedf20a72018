// Stand-in for Umeng share's image (com.umeng.socialize.media.UMImage), which no registry serves.
// Keeps the drawable resource callers attach; the stand-in's share sends text and link only.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	public final int resId;

	public UMImage(Context context, int resId) {
		this.resId = resId;
	}
}
