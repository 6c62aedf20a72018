/*
 * Shows the startup screen and picks the next screen when a fixed countdown ends. Creating the
 * view starts the timer and sends three requests through the shared handler: bottom navigation
 * icons, a stored startup ad, and a list of ad images whose downloads are started with the image
 * loader. handleCallBack saves the navigation and startup-ad results in shared preferences. The
 * flag tagLoad, driven by the ad image loading, decides which message the timer posts. Message 1
 * opens the guide page or the ad screen and then waits for a close event over EventBus; message 2
 * opens the guide page or the main screen and finishes the host activity at once.
 */
package com.telvatra.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.common.utils.AppUtil;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tallevo.base.BaseModel;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.Constant;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.activity.GuidePageActivity;
import com.telvatra.app.activity.HomeShowAdPicActivity;
import com.telvatra.app.activity.MainActivity;
import com.telvatra.app.base.BaseFragment;
import com.telvatra.app.bean.AdMainImgBean;
import com.telvatra.app.bean.EventBusBean;
import com.telvatra.app.bean.HomeNavigatBean;
import com.telvatra.app.bean.MainAdImgModel;
import com.telvatra.app.model.HomeAdImgModel;
import com.telvatra.app.model.HomeNavigatModel;
import com.telvatra.app.util.SharedPrefHelper;
import com.telvatra.app.util.SpUtils;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

/**
 * 启动界面
 * 
 */
public class StartPageFragment extends BaseFragment {
	private Activity mContext;
	private Intent intent;
	/**
	 * Started in initView and cancelled in both outcome branches of handleCallBack and in
	 * onDestroy.
	 */
	private CountDownTimer timer;
	private List<HomeNavigatBean> ListHomeMenu;// 底部导航图标
	private List<AdMainImgBean> ListAdMain;// 广告图片
	private SharedPrefHelper sharedPrefHelper;
	/**
	 * Ad images from the HomeAdImgModel reply; passed to HomeShowAdPicActivity as the "list"
	 * extra.
	 */
	private List<AdMainImgBean> mImg;
	
	private String strPicAd;// 图片地址
	private String adpicUrl;
	/**
	 * When true, the ad images count as loaded. The timer's onFinish reads it to choose message 1
	 * (show ad) or message 2 (no ad). It is written by handleCallBack, isimageloader and the image
	 * loader callbacks.
	 */
	private Boolean tagLoad=false;
	/**
	 * Used by every loadImage call: caches in memory and on disk, scales exactly, and decodes as
	 * RGB_565, which uses 2 bytes per pixel instead of the 4 of ARGB_8888.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
	.cacheInMemory(true).cacheOnDisc(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	
	protected ImageLoader imageLoader = ImageLoader
            .getInstance();
	@SuppressWarnings("deprecation")
	public StartPageFragment() {
		// The tick interval is 1000 ms, but onTick does nothing; only the end of STARTING_UP_TIME
		// matters.
		timer = new CountDownTimer(Constant.STARTING_UP_TIME, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
			}
			@Override
			public void onFinish() {
				// Reads tagLoad at the moment the countdown ends, so an image that finishes
				// loading afterwards does not change the choice.
				if(tagLoad){
					handler.sendEmptyMessage(1);
				}else{
					handler.sendEmptyMessage(2);
				}
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		sharedPrefHelper = SharedPrefHelper.getInstance(mContext);
		View v = inflater.inflate(R.layout.activity_startpage, container, false);
		initView(v);
		return v;
	}

	/**
	 * The countdown starts before the requests, so the wait does not depend on how long the
	 * replies take; each reply is routed by its model class in handleCallBack.
	 */
	private void initView(View v) {
		// 2秒计时
		timer.start();
		requestBottom();// 底部导航图片
		requestHomeAd();// 广告图片
		requestViewpageData();
	}

	@Override
	public void onStart() {
	    super.onStart();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	

	/**
	 * Asks DIS_MAINAD_IMG for page 01, position 07; the first entry of the MainAdImgModel reply
	 * becomes the stored startup ad.
	 */
	private void requestHomeAd() {
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("picPage", "01");
		jsonObject.addProperty("picPosition", "07");
		MainAdImgModel model = new MainAdImgModel(URLConstant.DIS_MAINAD_IMG,
				jsonObject);
		HttpDataRequest.request(model, handler);
	}

	/** 请求加载底部导航图片 */
	private void requestBottom() {
		JsonObject handshakeData = new JsonObject();
		handshakeData.addProperty("sysPlatform", "1");
		HomeNavigatModel taskNumModel = new HomeNavigatModel(
				URLConstant.DIS_MNEU_IMG, handshakeData);
		HttpDataRequest.request(taskNumModel, handler);
	}

	@Override
	public void handleCallBack(Message msg) {
		BaseModel baseModel = null;
		// Only a BaseModel payload is kept; timer messages 1 and 2 carry no object, so baseModel
		// stays null for them.
		if (msg.obj != null && msg.obj instanceof BaseModel) {
			baseModel = (BaseModel) msg.obj;
		}
		switch (msg.what) {
		case 0:
			// HomeAdImgModel and MainAdImgModel both go to DIS_MAINAD_IMG and are told apart only
			// by their class.
			if (baseModel instanceof HomeAdImgModel) {
				HomeAdImgModel bean = (HomeAdImgModel) baseModel;
				mImg=bean.getResult();
                if (mImg!=null&&mImg.size()>0) {
                	// An empty or null list means no ad; otherwise the flag takes whatever
                	// isimageloader returns after starting the downloads.
                	tagLoad = isimageloader(mImg);
     			   } else {
     				  tagLoad=false;
     			   }
			}else if(baseModel instanceof HomeNavigatModel){
				HomeNavigatModel bottomModel = (HomeNavigatModel) baseModel;
				ListHomeMenu = bottomModel.getResult();
				StringBuffer buffer=new StringBuffer();
				StringBuffer strBuffer=new StringBuffer();
				// Joins paths and names with commas and no trailing comma, so items a, b, c give
				// "a,b,c"; an empty or null list stores empty strings in both keys.
				if (ListHomeMenu!=null&&ListHomeMenu.size()>0) {
					for (int i = 0; i < ListHomeMenu.size(); i++) {
						if (i<ListHomeMenu.size()-1) {
							buffer.append(ListHomeMenu.get(i).getImagePath()).append(",");
							strBuffer.append(ListHomeMenu.get(i).getImageName()).append(",");
						} else {
							buffer.append(ListHomeMenu.get(i).getImagePath());
							strBuffer.append(ListHomeMenu.get(i).getImageName());
						}
					}
					SpUtils.putString(getActivity(), "menupic", buffer.toString());
					SpUtils.putString(getActivity(), "strmenupic", strBuffer.toString());
				}else{
					SpUtils.putString(getActivity(), "menupic", "");
					SpUtils.putString(getActivity(), "strmenupic", "");
				}
				
			} else if(baseModel instanceof MainAdImgModel){
				MainAdImgModel dataAd = (MainAdImgModel) baseModel;
				ListAdMain = dataAd.getResult();
				if (ListAdMain != null && ListAdMain.size() > 0) {
					Log.i("test", "请求到数据传值");
                    strPicAd = ListAdMain.get(0).getPicUrl();
 					int isStart = ListAdMain.get(0).getIsStart();
 					// The path is kept only when the URL is non-empty and isStart is 1; otherwise
 					// the key is cleared.
 					if (!TextUtils.isEmpty(strPicAd) && isStart == 1) {
 						SpUtils.putString(getActivity(), "strPicAd", strPicAd);// 存储图片路径
 					}else{
 						SpUtils.putString(getActivity(), "strPicAd", "");
 					}
				} else {
					SpUtils.putString(getActivity(), "strPicAd", "");
				}
			}
			break;
		case -1:
			// Any failed request clears tagLoad, so the timer takes the no-ad path; the navigation
			// or startup-ad keys are emptied depending on which model failed.
			tagLoad=false;
			 if (baseModel instanceof HomeNavigatModel) {
				 Log.i("test", "main请求底部图片失败");
				 SpUtils.putString(getActivity(), "menupic", "");
				 SpUtils.putString(getActivity(), "strmenupic", "");
			 }else if(baseModel instanceof MainAdImgModel){
				 SpUtils.putString(getActivity(), "strPicAd", "");
			 }
			break;
		case 1:// 有广告图片
			timer.cancel();
			// A stored version code below the installed one opens the guide page and records the
			// new version, so the guide appears once per upgrade.
			if (sharedPrefHelper.getInt("app_versioncode") < AppUtil
					.getVersionCode(mContext)) {// 每次升级版本，那么跳转到引导页
				intent = new Intent(mContext, GuidePageActivity.class);
				sharedPrefHelper.putInt("app_versioncode",
						AppUtil.getVersionCode(mContext));
			} else {
				intent = new Intent(mContext, HomeShowAdPicActivity.class);
				intent.putExtra("list", (Serializable)mImg);
			}
			// Registers before leaving so onEventMainThread can finish the host activity when a
			// close event arrives; the activity is not finished here.
			EventBus.getDefault().register(this);
			startActivity(intent);
			break;
		case 2:// 无广告图片
			timer.cancel();
			if (sharedPrefHelper.getInt("app_versioncode") < AppUtil
					.getVersionCode(mContext)) {// 每次升级版本，那么跳转到引导页
				intent = new Intent(mContext, GuidePageActivity.class);
				sharedPrefHelper.putInt("app_versioncode",
						AppUtil.getVersionCode(mContext));
			} else {
				intent = new Intent(mContext, MainActivity.class);
			}
			startActivity(intent);
			// With no ad screen to wait for, the host activity is finished right after the next
			// one starts.
			mContext.finish();
			break;
		default:
			break;
		}
	}
	/**
	 * 接收事件，并判断是否触发当前页面关闭操作
	 * @param event
	 */
	public void onEventMainThread(EventBusBean event) {  
		if("close_startpagefragment".equals(event.getId())){
			mContext.finish();
		}
	}

	/**
	 * Page 01, position 06, answered as a HomeAdImgModel whose list drives the ad-or-no-ad choice.
	 */
	private void requestViewpageData() {
		JsonObject handshakeData = new JsonObject();
		handshakeData.addProperty("picPage", "01");
		handshakeData.addProperty("picPosition", "06");
		HomeAdImgModel taskNumModel = new HomeAdImgModel(
				URLConstant.DIS_MAINAD_IMG, handshakeData);
		HttpDataRequest.request(taskNumModel, handler);
	}
	/**
	 * Starts an asynchronous load for each URL and returns tagLoad as it stands when the loop
	 * ends; the last item's callbacks can still change the field afterwards.
	 */
	private boolean isimageloader(List<AdMainImgBean> url){
		for (int i = 0; i < url.size(); i++) {
       		// Loads for every item but the last only log, and each one first resets tagLoad to
       		// false.
       		if(i<url.size()-1){
       			tagLoad=false;
       			imageLoader.loadImage(url.get(i).getPicUrl(), options, new ImageLoadingListener() {
       				@Override
       		        public void onLoadingStarted(String imageUri, View view) {
       		            Log.i("test", "----onLoadingStarted");
       		        }

       		        @Override
       		        public void onLoadingFailed(String imageUri, View view,
       		                FailReason failReason) {
       		            Log.i("test", "----onLoadingFailed");
       		        }
       				
       		        @Override
       		        public void onLoadingComplete(String imageUri, View view,
       		                Bitmap loadedImage) {
       		        }

       		        @Override
       		        public void onLoadingCancelled(String imageUri, View view) {
       		             Log.i("test", "----onLoadingCancelled");
       		        }
       			});
       		}else{
       			imageLoader.loadImage(url.get(i).getPicUrl(), options, new ImageLoadingListener() {
       				@Override
       		        public void onLoadingStarted(String imageUri, View view) {
       		            Log.i("test", "----onLoadingStarted");
       		        }

       		        @Override
       		        public void onLoadingFailed(String imageUri, View view,
       		                FailReason failReason) {
       		            Log.i("test", "----onLoadingFailed");
       		        }
       				
       		        @Override
       		        public void onLoadingComplete(String imageUri, View view,
       		                Bitmap loadedImage) {
       		        	// Only a successful load of the last URL marks the ads as ready;
       		        	// cancelling that load clears the flag.
       		        	tagLoad=true;
       		        }

       		        @Override
       		        public void onLoadingCancelled(String imageUri, View view) {
       		             Log.i("test", "----onLoadingCancelled");
       		            tagLoad=false;
       		        }
       			});
       		}
       	}
		return tagLoad;
		
	}

	@Override
	public void onDestroy() {
		// Cancelling keeps onFinish from posting a navigation message once the fragment is gone.
		timer.cancel();
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
