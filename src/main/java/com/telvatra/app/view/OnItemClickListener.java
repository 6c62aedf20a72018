/*
 * Callback that receives a clicked item's view and its position.
 */
package com.telvatra.app.view;

import android.view.View;

public interface OnItemClickListener {
	public void onItemClick(View view, int postion);
}
