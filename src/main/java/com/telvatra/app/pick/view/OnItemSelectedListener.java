/*
 * Callback interface whose single method receives the selected item's index.
 */
package com.telvatra.app.pick.view;

public interface OnItemSelectedListener {
	void onItemSelected(int index);
}
