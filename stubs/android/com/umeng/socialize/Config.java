// Stand-in for Umeng share's settings (com.umeng.socialize.Config), which no registry serves.
// Holds the progress dialog callers hand in; the stand-in's share opens the chooser at once and never shows it.
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
	public static Dialog dialog;
}
