/*
 * Shows a no-title dialog that cannot be cancelled, built from the user_no_exist_dialog layout and
 * four fifths of the screen wide, with a confirm button and a close icon. Confirm sends message
 * 101 to the handler given to startProgressDialog and closes the dialog. When the context is an
 * Activity, confirm also opens RegisterActivity and finishes the current Activity. The close icon
 * only dismisses. startProgressDialog sets progressDialog and mhandler and stopProgressDialog
 * clears them, so clicks belong between the two calls.
 */
package com.telvatra.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvatra.app.R;
import com.telvatra.app.activity.RegisterActivity;

public class UserNoExistDialog implements View.OnClickListener {
	private Context mContext;
	private Dialog progressDialog;
    private Button btnSure;
    private Button btnCancel;
    private Button btnResetSure;
    private Handler mhandler;
    private TextView txtHintInfo;
    private ImageView imgCancel;
	public UserNoExistDialog(Context mContext) {
		super();
		this.mContext = mContext;
	}
	
	/**
	 * Each call replaces progressDialog with a new dialog. handler must be non-null, since confirm
	 * sends to it without a check.
	 */
	public void startProgressDialog(Handler handler,String str) {
		progressDialog = new Dialog(mContext, R.style.loading_dialog);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.user_no_exist_dialog, null);
        mhandler = handler;
        btnResetSure = (Button) v.findViewById(R.id.bt_reset_sure);
        imgCancel = (ImageView) v.findViewById(R.id.iv_cancel);
        // Must follow both lookups above, because setListen dereferences both views.
        setListen();
        //设置参数
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // A 1440-pixel-wide screen gives 1440*4/5 = 1152 pixels; the height follows the content.
        int weight = dm.widthPixels * 4/5;
        int height = dm.heightPixels * 1/3;
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(weight,LinearLayout.LayoutParams.WRAP_CONTENT);
        progressDialog.setContentView(v,params);
        // Back press and outside touches cannot close it, so only the confirm button, the close
        // icon or stopProgressDialog end it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
	private void setListen() {
		btnResetSure.setOnClickListener(this);
		imgCancel.setOnClickListener(this);
	}
	/**
	 * Also drops the handler reference; a repeat call does nothing because of the null check.
	 */
	public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
            mhandler=null;
        }
    }
	
    /**
     * Tracks only the field set by startProgressDialog and cleared by stopProgressDialog.
     */
    public boolean isShowing(){
    	boolean isshowing = false;
    	if(progressDialog != null){
    		isshowing = true;
    	}
    	return isshowing;
    }

    /**
     * Only valid while progressDialog is set, between startProgressDialog and stopProgressDialog.
     */
    public void setCancelable(boolean able) {
        progressDialog.setCancelable(able);
    }
    
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.bt_reset_sure:{
			Message msg = new Message();
			msg.what = 101;
			// The message goes out before stopProgressDialog, because that call sets mhandler to
			// null.
			mhandler.sendMessage(msg);
			stopProgressDialog();
			// RegisterActivity is opened only from an Activity context, and the current Activity
			// then finishes, so back from RegisterActivity does not return to it.
			if(mContext instanceof Activity){
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(mContext,RegisterActivity.class);
				((Activity)mContext).startActivity(intent);
				if(mContext instanceof Activity){
					((Activity) mContext).finish();
				}
			}
			break;
		}
		// The close icon only dismisses; no message is sent and the Activity stays.
		case R.id.iv_cancel:
			stopProgressDialog();
			break;
		default:
			break;
		}
	}
}
