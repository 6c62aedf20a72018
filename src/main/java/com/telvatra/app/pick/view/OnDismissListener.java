/*
 * Callback interface whose single method receives an Object on dismissal.
 */
package com.telvatra.app.pick.view;

public interface OnDismissListener {
	public void onDismiss(Object o);
}
