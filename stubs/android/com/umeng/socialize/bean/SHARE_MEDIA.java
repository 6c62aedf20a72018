// Stand-in for Umeng share's platform list (com.umeng.socialize.bean.SHARE_MEDIA), which no registry serves.
// The platforms callers pick; the stand-in shares through Android's chooser whichever is picked.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SMS, WEIXIN, WEIXIN_CIRCLE, QQ
}
