/*
 * Shows a no-title confirmation dialog that cannot be cancelled, built from the dialog_universal
 * layout with the given text as its hint and four fifths of the screen wide. The sure button sends
 * message 101 to the handler given to startProgressDialog and then closes the dialog. The cancel
 * button closes it and finishes the hosting Activity when the context is one. startProgressDialog
 * sets progressDialog and mhandler and stopProgressDialog clears them, so clicks belong between
 * the two calls.
 */
package com.telvatra.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvatra.app.R;

public class UniversalDialog implements View.OnClickListener {
	private Context mContext;
	private Dialog progressDialog;
    private Button btnSure;
    private Button btnCancel;
    private Handler mhandler;
    private TextView txtHintInfo;
	/**
	 * Only stores the context; the dialog is built in startProgressDialog.
	 */
	public UniversalDialog(Context mContext) {
		super();
		this.mContext = mContext;
	}
	
	/**
	 * Each call builds a fresh dialog. handler must be non-null, since the sure button sends to it
	 * without a check.
	 */
	public void startProgressDialog(Handler handler,String str) {
		progressDialog = new Dialog(mContext, R.style.loading_dialog);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.dialog_universal, null);
        mhandler = handler;
        btnSure = (Button) v.findViewById(R.id.dialog_bt_sure);
        btnCancel = (Button) v.findViewById(R.id.dialog_bt_cancel);
        txtHintInfo = (TextView) v.findViewById(R.id.dialog_tv_hintinfo);
        txtHintInfo.setText(str);
        setListen();
        //设置参数
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // A 720-pixel-wide screen gives 720*4/5 = 576 pixels; the height follows the content.
        int weight = dm.widthPixels * 4/5;
        int height = dm.heightPixels * 1/3;
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(weight,LinearLayout.LayoutParams.WRAP_CONTENT);
        progressDialog.setContentView(v,params);
        // Back press and outside touches cannot close it, so only the two buttons or
        // stopProgressDialog end it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
	private void setListen() {
		btnSure.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}
	/**
	 * Also drops the handler reference once the dialog is gone; a repeat call does nothing.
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
		case R.id.dialog_bt_sure:{
			// The message goes out before stopProgressDialog, because that call sets mhandler to
			// null.
			Message msg = new Message();
			msg.what = 101;
			mhandler.sendMessage(msg);
			stopProgressDialog();
			break;
		}
		case R.id.dialog_bt_cancel:{
			stopProgressDialog();
			// Only an Activity context is finished; any other context just closes the dialog.
			if(mContext instanceof Activity){
				((Activity) mContext).finish();
			}
			break;
		}
		default:
			break;
		}
	}
}
