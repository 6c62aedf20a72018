// Stand-in for the flyco tab layout's listener (com.flyco.tablayout.listener.OnTabSelectListener), which no
// registry serves. Called when a tab is tapped.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
	void onTabSelect(int position);

	void onTabReselect(int position);
}
