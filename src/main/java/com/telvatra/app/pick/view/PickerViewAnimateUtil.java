/*
 * Maps a gravity to the picker's slide-in or slide-out animation resource; only Gravity.BOTTOM is
 * handled, and any other gravity returns -1.
 */
package com.telvatra.app.pick.view;

import android.view.Gravity;

import com.telvatra.app.R;

public class PickerViewAnimateUtil
{

	private static final int INVALID = -1;

	public static int getAnimationResource(int gravity, boolean isInAnimation)
	{
		switch (gravity)
		{
		case Gravity.BOTTOM:
			return isInAnimation ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
		default:
			return INVALID;
		}
	}
}
