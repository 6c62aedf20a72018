/*
 * Shows a bottom-anchored share sheet and turns each channel tap into a Umeng ShareAction built
 * from a ShareDetailModel. createDialog stores the context and model, binds five buttons, sizes
 * the window to the screen width, and shows it unless the Activity is finishing. It also installs
 * a ShareProgressDialog in Umeng's Config. onClick reads the stored model and context to share by
 * SMS, WeChat, WeChat Moments or QQ, then dismisses the sheet. createDialog must run before any
 * click, since it creates the dialog and registers the listeners.
 */
package com.telvatra.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.telvatra.app.R;
import com.telvatra.app.model.ShareDetailModel;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class ShareChannelDialog implements View.OnClickListener {
	
	private TextView share_tv_phone_messge,share_tv_qq,share_tv_weixing_friends,share_tv_weixing,sharechan_tv_cancel;
	private Dialog customDialog;
	private Context context;
	/**
	 * Offset reserved beside the sheet. It stays 0, so the window sits at x 0 and its minimum
	 * width is the whole screen width.
	 */
	private int outsideMenuWidth = 0;
	private ShareDetailModel SdetailModel;
	private TextView share_tv_tb;
	/**
	 * Returns the dialog even when it is not shown, for example when the Activity is already
	 * finishing.
	 */
	public Dialog createDialog(Context context,int style,ShareDetailModel detailModel){
		this.context=context;
		SdetailModel = detailModel;
		LayoutInflater localLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout view = (LinearLayout) localLayoutInflater.inflate(R.layout.dialog_coupon_share,  null);
		// Binding must come first, because setLister registers on the fields that initview fills.
		initview(view);
		setLister();
		customDialog = new Dialog(context, R.style.loading_dialog);
		Window window = customDialog.getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        // Bottom-left gravity with y 0 pins the sheet to the bottom edge; x is the offset above.
        localLayoutParams.gravity = Gravity.BOTTOM |Gravity.LEFT;
        localLayoutParams.x = outsideMenuWidth;
        localLayoutParams.y = 0;
        window.setWindowAnimations(R.style.share_style);
		// The context must be an Activity at this point, since its WindowManager supplies the
		// display width.
		WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth=display.getWidth();
        view.setMinimumWidth(screenWidth-outsideMenuWidth);
        // Applies the edited gravity and offsets to the dialog window.
        customDialog.onWindowAttributesChanged(localLayoutParams);
        customDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(true);
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setContentView(view); 
        // The dialog is not shown on a finishing Activity, so it is returned unshown.
        if (context instanceof Activity) {
        	Activity activity=(Activity)context;
        	if(!activity.isFinishing()){
        		customDialog.show();
        	}
        }
        // Config.dialog is reached through the class, so it is one shared slot, and each
        // createDialog call replaces the progress dialog held there.
        ShareProgressDialog customProgressDialog = new ShareProgressDialog(context, R.style.loading_dialog);

        WindowManager.LayoutParams localLayoutParams2 = customProgressDialog.getWindow().getAttributes();
        localLayoutParams2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        Config.dialog= customProgressDialog;
        return customDialog;
  
	}

	public void initview(LinearLayout view){
		sharechan_tv_cancel=(TextView)view.findViewById(R.id.sharechan_tv_cancel);
		share_tv_weixing=(TextView)view.findViewById(R.id.share_tv_weixing);
		share_tv_weixing_friends=(TextView)view.findViewById(R.id.share_tv_weixing_friends);
		share_tv_qq=(TextView)view.findViewById(R.id.share_tv_qq);
		share_tv_phone_messge=(TextView)view.findViewById(R.id.share_tv_phone_messge);
	}
	public void setLister(){
		share_tv_phone_messge.setOnClickListener(this);
		share_tv_qq.setOnClickListener(this);
		share_tv_weixing_friends.setOnClickListener(this);
		share_tv_weixing.setOnClickListener(this);
		sharechan_tv_cancel.setOnClickListener(this);
	}

	/**
	 * Callback attached to the WeChat Moments and QQ actions. Its methods are empty, so share
	 * results cause no action here.
	 */
	private UMShareListener umShareListener = new UMShareListener() {

		@Override
		public void onResult(SHARE_MEDIA platform) {
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
		}
	};
	private UMAuthListener umAuthListener = new UMAuthListener() {
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
		}
	};
	@Override
	public void onClick(View v) {
		// Each share branch needs a model and an Activity context; otherwise nothing is shared,
		// and the sheet still closes below.
		switch (v.getId()) {
		case R.id.share_tv_phone_messge:
			if (SdetailModel!=null&&context instanceof Activity) {
				// A digit is appended to the URL for each channel: 1 for SMS, 2 for WeChat, 3 for
				// Moments, 4 for QQ. The SMS body is the bracketed prefix, the subtitle, a comma,
				// then that URL.
				new ShareAction((Activity)context).setPlatform(SHARE_MEDIA.SMS)
				.withText("【示例应用】"+SdetailModel.getSubTitle()+","+SdetailModel.getUrl()+1).share();
			}
			break;
		case R.id.share_tv_weixing:
			if (SdetailModel!=null&&context instanceof Activity) {
				// The WeChat share sends the subtitle as text, a bundled image, and the main
				// title, linking to the URL with 2 appended.
				new ShareAction((Activity)context).setPlatform(SHARE_MEDIA.WEIXIN)
				.withText(SdetailModel.getSubTitle())	
				.withMedia(new UMImage((Activity)context, R.mipmap.share_zhufuhui))
				.withTitle(SdetailModel.getMainTitle()).withTargetUrl(SdetailModel.getUrl()+2)
				.share();
			}
			break;
		case R.id.share_tv_weixing_friends:
			if (SdetailModel!=null&&context instanceof Activity) {
				// Same content as the WeChat branch, sent to Moments with umShareListener attached
				// and 3 appended to the URL.
				new ShareAction((Activity)context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
				.withText(SdetailModel.getSubTitle())
				.withMedia(new UMImage((Activity)context, R.mipmap.share_zhufuhui))
				.withTitle(SdetailModel.getMainTitle()).withTargetUrl(SdetailModel.getUrl()+3).share();
			}
			break;
		case R.id.share_tv_qq:
			if (SdetailModel!=null&&context instanceof Activity) {
				String url = SdetailModel.getUrl()+4;
				try {
					// Encodes and decodes with the same charset, so the URL, Chinese included,
					// comes out unchanged. If the charset is unsupported, QQ sharing is skipped.
					String newStringUTF8 = new String(url.getBytes("utf-8"), "utf-8");
					new ShareAction((Activity)context)
					.setPlatform(SHARE_MEDIA.QQ).setListenerList(umShareListener)
					.withText(SdetailModel.getSubTitle())
					.withMedia(new UMImage((Activity)context, R.mipmap.share_zhufuhui))
					.withTargetUrl(newStringUTF8)
					.withTitle(SdetailModel.getMainTitle())
					.share();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.sharechan_tv_cancel:
			customDialog.dismiss();
			break;
		}
		// Runs after every case, including ids that match no case, so any tap closes the sheet.
		customDialog.dismiss();
	}
}
