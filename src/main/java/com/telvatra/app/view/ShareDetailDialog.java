/*
 * Shows a no-title dialog from the dialog_coupon_detail layout, four fifths of the screen wide,
 * and dismisses it when its cancel row is tapped. startProgressDialog builds and shows a new
 * Dialog and keeps it in progressDialog. stopProgressDialog dismisses it and clears that field and
 * the stored handler. isShowing reports only whether the field is set, and the handler is only
 * stored and later cleared.
 */
package com.telvatra.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvatra.app.R;

public class ShareDetailDialog implements View.OnClickListener {
	private Context mContext;
	private Dialog progressDialog;
    private Button btnSure;
    private Button btnCancel;
    private Handler mhandler;
    private RelativeLayout share_rl_cancel ;
    private TextView share_tv_cancel;
	/**
	 * Only stores the context; no view exists until startProgressDialog runs.
	 */
	public ShareDetailDialog(Context mContext) {
		super();
		this.mContext = mContext;
	}
	
	/**
	 * Each call replaces progressDialog with a fresh Dialog without dismissing an earlier one, so
	 * callers pair it with stopProgressDialog.
	 */
	public void startProgressDialog(Handler handler,String str) {
		progressDialog = new Dialog(mContext, R.style.loading_dialog);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.dialog_coupon_detail, null);
        mhandler = handler;
        share_tv_cancel = (TextView) v.findViewById(R.id.share_tv_cancel);
        share_rl_cancel = (RelativeLayout) v.findViewById(R.id.share_rl_cancel);
        // Must follow the findViewById lookups, since setListen dereferences share_rl_cancel.
        setListen();
        //设置参数
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Integer arithmetic with the multiply first: a 1080-pixel-wide screen gives 1080*4/5 =
        // 864 pixels, while the height follows the content.
        int weight = dm.widthPixels * 4/5;
        int height = dm.heightPixels * 1/3;
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(weight,LinearLayout.LayoutParams.WRAP_CONTENT);
        progressDialog.setContentView(v,params);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }
	private void setListen() {
		share_rl_cancel.setOnClickListener(this);
	}
	/**
	 * A second call does nothing because of the null check.
	 */
	public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
            mhandler=null;
        }
    }
	
    /**
     * True from startProgressDialog until stopProgressDialog; a dialog closed by back press or an
     * outside touch still counts, since only stopProgressDialog clears the field.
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
		case R.id.share_rl_cancel:{
			stopProgressDialog();
			break;
		}
		default:
			break;
		}
	}
}
