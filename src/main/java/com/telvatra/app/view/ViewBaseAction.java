/*
 * Declares show and hide for popup views; ThreeViewLevel and ViewSingle implement both with empty
 * bodies.
 */
package com.telvatra.app.view;

/**
 * 弹出View动作基类
 * 
 *
 */
public interface ViewBaseAction {
	
	public void show();
	
	public void hide();

}
