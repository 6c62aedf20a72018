/*
 * Shows a start screen for a fixed countdown while it fetches bottom menu images, a single ad
 * entry and a list of ad images from the server, then decides which screen comes next. All three
 * requests and the timer report back through the same handler into handleCallBack. Server replies
 * arrive as what 0 or -1, and the timer posts 1 or 2. Menu and single-ad results are only stored
 * through SpUtils, while the ad-image list decides, through tagLoad, whether the ad screen is
 * shown. A stored version code below the installed one sends the user to the guide page first.
 */
package com.telvatra.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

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
import com.telvatra.app.base.BaseActivity;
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

public class StartPageActivity extends BaseActivity {

    private Activity mContext;
    private SharedPrefHelper sharedPrefHelper;
    private Intent intent;
    private List<AdMainImgBean> mImg;
    private List<HomeNavigatBean> ListHomeMenu;
    private List<AdMainImgBean> ListAdMain;
    private String strPicAd;
    /**
     * Options for the preloads in isimageloader: results are kept in the memory and disk caches,
     * scaled exactly, and decoded as RGB_565, which takes two bytes per pixel rather than four.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Runs for Constant.STARTING_UP_TIME with one-second ticks that do nothing, so only the finish
     * matters. At that moment it reads tagLoad, so the choice depends on whatever the replies and
     * image callbacks had set by then: true posts what 1 (ad path), false posts what 2 (straight
     * to the guide or main screen).
     */
    private CountDownTimer timer = new CountDownTimer(Constant.STARTING_UP_TIME, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (tagLoad) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        }
    };
    /**
     * Starts false, so if no ad image finishes loading before the timer ends, the ad screen is
     * skipped. It is written by handleCallBack and by the image-loader callbacks, and read by the
     * timer.
     */
    private Boolean tagLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startpage);
        mContext = this;
        initView();
        initData();
        setListener();
    }

    private void initView() {
        sharedPrefHelper = SharedPrefHelper.getInstance(this);
    }

    private void initData() {
        // The timer starts before the requests, so the countdown is fixed and never waits for the
        // server; late replies only change what tagLoad holds when the timer fires.
        timer.start();
        requestBottom();
        requestHomeAd();
        requestViewpageData();
    }

    /**
     * Asks for the bottom menu images with sysPlatform "1". The reply is handled as a
     * HomeNavigatModel in handleCallBack.
     */
    private void requestBottom() {
        JsonObject handshakeData = new JsonObject();
        handshakeData.addProperty("sysPlatform", "1");
        HomeNavigatModel taskNumModel = new HomeNavigatModel(URLConstant.DIS_MNEU_IMG, handshakeData);
        HttpDataRequest.request(taskNumModel, handler);
    }

    /**
     * Requests the ad-image list for page "01", position "06". Its HomeAdImgModel reply feeds
     * tagLoad and the list passed on to the next screen.
     */
    private void requestViewpageData() {
        JsonObject handshakeData = new JsonObject();
        handshakeData.addProperty("picPage", "01");
        handshakeData.addProperty("picPosition", "06");
        HomeAdImgModel taskNumModel = new HomeAdImgModel(URLConstant.DIS_MAINAD_IMG, handshakeData);
        HttpDataRequest.request(taskNumModel, handler);
    }

    /**
     * Uses the same URL as requestViewpageData but position "07" and a MainAdImgModel, so
     * handleCallBack tells the two replies apart by type. Only the first item of this result is
     * used.
     */
    private void requestHomeAd() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("picPage", "01");
        jsonObject.addProperty("picPosition", "07");
        MainAdImgModel model = new MainAdImgModel(URLConstant.DIS_MAINAD_IMG, jsonObject);
        HttpDataRequest.request(model, handler);
    }

    @Override
    public void handleCallBack(Message msg) {
        // Timer messages (1 and 2) carry no object, so baseModel stays null for them; only the
        // network cases read it.
        BaseModel baseModel = null;
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        switch (msg.what) {
            // On a failed request, an ad-list failure clears tagLoad so the timer takes the no-ad
            // path. Failures of the other two requests blank their stored keys, so later readers
            // see empty strings rather than stale values.
            case -1:

                if (baseModel instanceof HomeAdImgModel) tagLoad = false;
                if (baseModel instanceof HomeNavigatModel) {
                    Log.i("test", "main请求底部图片失败");
                    SpUtils.putString(mContext, "menupic", "");
                    SpUtils.putString(mContext, "strmenupic", "");
                } else if (baseModel instanceof MainAdImgModel) {
                    SpUtils.putString(mContext, "strPicAd", "");
                }

                break;
            case 0:
                // An empty or missing list gives tagLoad false; otherwise the preloads started by
                // isimageloader decide it.
                if (baseModel instanceof HomeAdImgModel) {
                    HomeAdImgModel bean = (HomeAdImgModel) baseModel;
                    mImg = bean.getResult();
                    if (mImg != null && mImg.size() > 0) {
                        tagLoad = isimageloader(mImg);
                    } else {
                        tagLoad = false;
                    }

                } else if (baseModel instanceof HomeNavigatModel) {
                    HomeNavigatModel bean = (HomeNavigatModel) baseModel;
                    ListHomeMenu = bean.getResult();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer strBuffer = new StringBuffer();
                    // Joins paths and names into two parallel comma-separated strings with no
                    // trailing comma. For two items with paths a and b and names x and y, this
                    // stores "a,b" in menupic and "x,y" in strmenupic.
                    if (ListHomeMenu != null && ListHomeMenu.size() > 0) {
                        for (int i = 0; i < ListHomeMenu.size(); i++) {
                            if (i < ListHomeMenu.size() - 1) {
                                buffer.append(ListHomeMenu.get(i).getImagePath()).append(",");
                                strBuffer.append(ListHomeMenu.get(i).getImageName()).append(",");
                            } else {
                                buffer.append(ListHomeMenu.get(i).getImagePath());
                                strBuffer.append(ListHomeMenu.get(i).getImageName());
                            }
                        }
                        SpUtils.putString(mContext, "menupic", buffer.toString());
                        SpUtils.putString(mContext, "strmenupic", strBuffer.toString());
                    } else {
                        SpUtils.putString(mContext, "menupic", "");
                        SpUtils.putString(mContext, "strmenupic", "");
                    }
                } else if (baseModel instanceof MainAdImgModel) {
                    MainAdImgModel bean = (MainAdImgModel) baseModel;
                    ListAdMain = bean.getResult();
                    if (ListAdMain != null && ListAdMain.size() > 0) {
                        Log.i("test", "请求到数据传值");
                        // Only the first entry counts. Its URL is stored only when it is non-empty
                        // and isStart is 1; every other case stores an empty string.
                        strPicAd = ListAdMain.get(0).getPicUrl();
                        int isStart = ListAdMain.get(0).getIsStart();
                        if (!TextUtils.isEmpty(strPicAd) && isStart == 1) {
                            SpUtils.putString(mContext, "strPicAd", strPicAd);
                        } else {
                            SpUtils.putString(mContext, "strPicAd", "");
                        }
                    } else {
                        SpUtils.putString(mContext, "strPicAd", "");
                    }
                }
                break;
            // Ad path. When the stored version code is lower than the installed one, the guide
            // page gets the ad list and the hasHomeAd flag, and the new code is saved so this
            // branch runs once per version; then this screen finishes.
            case 1:
                timer.cancel();
                if (sharedPrefHelper.getInt("app_versioncode") < AppUtil.getVersionCode(mContext)) {
                    intent = new Intent(mContext, GuidePageActivity.class);
                    intent.putExtra("hasHomeAd", "1");
                    intent.putExtra("list", (Serializable) mImg);
                    sharedPrefHelper.putInt("app_versioncode", AppUtil.getVersionCode(mContext));
                    startActivity(intent);
                    this.mContext.finish();
                } else {
                    intent = new Intent(mContext, HomeShowAdPicActivity.class);
                    intent.putExtra("list", (Serializable) mImg);
                    EventBus.getDefault().register(this);
                    startActivity(intent);
                }
                break;
            // No-ad path. It makes the same version check, but the guide page gets no extras and
            // the alternative is MainActivity; this screen finishes on both branches.
            case 2:
                timer.cancel();
                if (sharedPrefHelper.getInt("app_versioncode") < AppUtil.getVersionCode(mContext)) {
                    intent = new Intent(mContext, GuidePageActivity.class);
                    sharedPrefHelper.putInt("app_versioncode", AppUtil.getVersionCode(mContext));
                } else {
                    intent = new Intent(mContext, MainActivity.class);
                }
                startActivity(intent);
                this.mContext.finish();
                break;
            default:
                break;
        }
    }

    /**
     * EventBus calls this only after the registration in the case 1 branch. It finishes this
     * screen once the close id is posted.
     */
    public void onEventMainThread(EventBusBean event) {
        if ("close_startpagefragment".equals(event.getId())) {
            mContext.finish();
        }
    }

    /**
     * Starts an asynchronous load for every URL in order, then returns the tagLoad field as it
     * stands right after scheduling them. Only the last URL's listener writes tagLoad later: true
     * on completion, false on cancel, while failures only log. Each earlier iteration first resets
     * tagLoad to false, so with three URLs only the third image's completion can turn it true
     * before the timer reads it.
     */
    private boolean isimageloader(List<AdMainImgBean> url) {
        for (int i = 0; i < url.size(); i++) {
            if (i < url.size() - 1) {
                tagLoad = false;
                imageLoader.loadImage(url.get(i).getPicUrl(), options, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        Log.i("test", "----onLoadingStarted");
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        Log.i("test", "----onLoadingFailed");
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        Log.i("test", "----onLoadingCancelled");
                    }
                });
            } else {
                imageLoader.loadImage(url.get(i).getPicUrl(), options, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        Log.i("test", "----onLoadingStarted");
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        Log.i("test", "----onLoadingFailed");
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        tagLoad = true;
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        Log.i("test", "----onLoadingCancelled");
                        tagLoad = false;
                    }
                });
            }
        }
        return tagLoad;
    }

    private void setListener() {
    }

    @Override
    public void onDestroy() {
        // Cancelling first stops onFinish from posting to the handler and opening a new screen
        // after this one is gone.
        timer.cancel();
        super.onDestroy();
        // Unregisters on every destroy, although registration happens only in the ad-screen branch
        // of case 1.
        EventBus.getDefault().unregister(this);
    }

}
