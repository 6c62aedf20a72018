/*
 * A ProgressDialog whose content is replaced by the share_dialog layout, with a frame animation
 * that runs from creation until the window detaches.
 */
package com.telvatra.app.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.telvatra.app.R;

public class ShareProgressDialog extends ProgressDialog{
	private AnimationDrawable animationDrawable;
	public ShareProgressDialog(Context context,int theme) {
		super(context,theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_dialog);
		//通过ImageView对象拿到背景显示的AnimationDrawable 
		ImageView ImageView = (ImageView)findViewById(R.id.share_imageview);		
		ImageView.setImageResource(R.drawable.loading_animation);
		// The cast holds only if loading_animation is a frame-animation resource, since
		// getDrawable returns the drawable just set.
		animationDrawable = (AnimationDrawable)ImageView.getDrawable();
		//为了加载动画 
          animationDrawable.start();
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Pairs with the start in onCreate, so the animation stops once the dialog leaves the
		// window.
		animationDrawable.stop();
	}
}
