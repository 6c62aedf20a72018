/*
 * Runs the app's main screen: a footer bar switches between four tab fragments that share one
 * container, and startup also restores the signed-in user from shared preferences, stores a
 * customer-service phone number and may show a splash advertisement overlay. onCreate sets up the
 * footer, the first fragment, user data, the ad and the update-check config, in that order.
 * onResume then runs the update check each time the activity comes back to the foreground. The ad
 * logic shares state between a preload listener, a one-second timer and the click handler through
 * tagLoad, strPicMain and the static MyApplication.getTag flag.
 */
package com.telvatra.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vallenix.common.utils.AppUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.tallevo.base.BaseModel;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.UpdateParam;
import com.telvatra.app.UserInfo;
import com.telvatra.app.ZallTokenContext;
import com.telvatra.app.adapter.ViewPagerFragmentAdapter;
import com.telvatra.app.api.BaseCallModel;
import com.telvatra.app.api.MyCallback;
import com.telvatra.app.api.RetrofitClient;
import com.telvatra.app.api.service.PropertyApiService;
import com.telvatra.app.base.BaseFragmentActivity;
import com.telvatra.app.base.MyApplication;
import com.telvatra.app.bean.AdMainImgBean;
import com.telvatra.app.bean.CustomerServicesPhone;
import com.telvatra.app.bean.HomeNavigatBean;
import com.telvatra.app.fragment.HomeFragment;
import com.telvatra.app.fragment.QuickReleaseFragment;
import com.telvatra.app.fragment.ServiceAssistantFragment;
import com.telvatra.app.fragment.ServicesLobbyFragment;
import com.telvatra.app.jsandroid.TelephoneRechargActivity;
import com.telvatra.app.model.HomeNavigatModel;
import com.telvatra.app.util.ImageURL;
import com.telvatra.app.util.SharedPrefHelper;
import com.telvatra.app.util.SpUtils;
import com.telvatra.app.view.FooterView;

import java.util.ArrayList;
import java.util.List;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.model.UpdateParser;
import org.lzh.framework.updatepluginlib.strategy.UpdateStrategy;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {
    private FooterView footerView;
    private HomeFragment homeFragment;
    private ServicesLobbyFragment logisticsFragment;
    private QuickReleaseFragment quickReleaseFragment;
    private ServiceAssistantFragment serviceAssistantFragment;
    private int currentTab; // 当前Tab页面索引
    private FragmentManager fm;

    private ViewPagerFragmentAdapter adapter;
    private List<HomeNavigatBean> ListHomeMenu;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint.
     */
    private long firstTime;

    private RelativeLayout home_Adpic;
    private List<AdMainImgBean> ListAdMain;
    private ImageView imgHomeAd, btnHomeClose;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * RGB_565 stores 2 bytes per pixel instead of 4, and the same options are used for both the
     * preload and the later display, so the display can be served from the memory or disk cache.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(Boolean.TRUE) // 设置下载的图片是否缓存在内存中
            .cacheOnDisc(Boolean.TRUE).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
    /**
     * Becomes true only when the ad preload completes; the timer's onFinish needs it before
     * showing the overlay.
     */
    private Boolean tagLoad = false;
    /**
     * Holds the ad image URL, rewritten to its sized form in initViewAd before it is loaded or
     * displayed.
     */
    private String strPicMain;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        mContext = this;
        // The footer must be found before initViewPage and initData, which pass it to the home
        // fragment and attach the tab listener to it.
        footerView = (FooterView) findViewById(R.id.foot_view);
        initViewPage();
        initData();
        initViewAd();
        // 关闭友盟对Activity时长的自动统计
        MobclickAgent.openActivityDurationTrack(false);

        // This only sets up the update request; the check itself runs from onResume, which comes
        // after onCreate, so the URL and parser are already in place for the first check.
        initUpdateVerisonConfig();
    }

    private void checkVersionUpdate() {
        // The strategy returns true for the update dialog, the download dialog and auto-install,
        // and this runs on every onResume.
        UpdateBuilder.create().strategy(new UpdateStrategy() {
            @Override
            public boolean isShowUpdateDialog(Update update) {
                return true;
            }

            @Override
            public boolean isAutoInstall() {
                return true;
            }

            @Override
            public boolean isShowDownloadDialog() {
                return true;
            }
        }).check(this);
    }

    /**
     * 初始化版本检测更新设置
     */
    private void initUpdateVerisonConfig() {
        int versionCode = AppUtil.getVersionCode(mContext);
        // With versionCode 12 the query becomes
        // ?param={form:{appPlatform:'Android',appLocalVersion:'12'}}.
        String url = URLConstant.GET_UPDATE_PARAM + "?param={form:{appPlatform:'Android',appLocalVersion:'" + versionCode + "'}}";

        UpdateConfig.getConfig()
                .url(url)
                .jsonParser(new UpdateParser() {
                    @Override
                    public Update parse(String response) {
                        BaseCallModel<UpdateParam> model = null;
                        // The Update is built from the raw response first, so the parser still
                        // returns an object when JSON parsing throws or the data is null; in that
                        // case no URL or version fields are set on it.
                        Update update = new Update(response);
                        try {
                            model = JSON.parseObject(response, new TypeReference<BaseCallModel<UpdateParam>>() {
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        UpdateParam data = model != null ? model.getData() : null;
                        if (model != null && data != null) {
                            update.setUpdateUrl(data.getUpdateApkUrl());
                            update.setVersionCode(data.getVersionCode());
                            update.setVersionName(data.getVersionName());
                            update.setUpdateContent(data.getUpdateContent());
                            // Every update parsed with data is marked forced and not ignorable.
                            update.setForced(true);
                            update.setIgnore(false);
                        }
                        return update;
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkVersionUpdate();
    }

    private void initViewPage() {
        // The home tab is added directly without hiding anything, because it is the first fragment
        // and matches tab 0, which initData selects.
        homeFragment = new HomeFragment(footerView);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.realtabcontent, homeFragment);
        // commitAllowingStateLoss lets the transaction go ahead even after instance state has been
        // saved, at the cost of not restoring it.
        ft.commitAllowingStateLoss();
    }

    private void initData() {
        loadUserInfo();
        requstCustomerServicesPhone();
        // Starts the footer on tab 0 so it matches the home fragment already added.
        footerView.setCurrentTab(0);
        footerView.setListener(new FooterView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(int position) {
                switchFragment(position);
            }
        });
    }

    //请求客服电话
    private void requstCustomerServicesPhone() {

        PropertyApiService propertyApiService = RetrofitClient.getInstance().create(PropertyApiService.class);
        Call<BaseCallModel<CustomerServicesPhone>> loginCall = propertyApiService.findDepotQueckTel();
        loginCall.enqueue(new MyCallback<BaseCallModel<CustomerServicesPhone>>() {
            @Override
            public void onSuc(Response<BaseCallModel<CustomerServicesPhone>> response) {
                BaseCallModel<CustomerServicesPhone> baseCallModel = response.body();
                CustomerServicesPhone bean = baseCallModel.data;
                // Only a non-null result is saved; onFail does nothing, so any number saved
                // earlier stays in preferences.
                if (bean != null) {
                    SharedPrefHelper.getInstance(mContext).putString("customer_service_phone_key",bean.getTelNo());
                }
            }

            @Override
            public void onFail(String message) {

            }
        });

    }

    /**
     * Creates each tab fragment the first time its tab is picked and afterwards only shows it.
     * Example: from home, picking 2 hides home and adds a QuickReleaseFragment; picking 0 again
     * hides both and shows home. A position outside 0 to 3 hides every tab and still updates
     * currentTab.
     */
    private void switchFragment(int position) {
        FragmentTransaction ft = obtainFragmentTransaction(position);
        // Hiding every created fragment before the add or show leaves exactly one tab visible when
        // the position is in range.
        hideFragment(ft);
        switch (position) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    ft.add(R.id.realtabcontent, homeFragment);
                } else {
                    ft.show(homeFragment);
                }
                break;
            case 1:
                if (logisticsFragment == null) {
                    logisticsFragment = new ServicesLobbyFragment();
                    ft.add(R.id.realtabcontent, logisticsFragment);
                } else {
                    ft.show(logisticsFragment);
                }
                break;
            case 2:
                if (quickReleaseFragment == null) {
                    quickReleaseFragment = new QuickReleaseFragment();
                    ft.add(R.id.realtabcontent, quickReleaseFragment);
                } else {
                    ft.show(quickReleaseFragment);
                }
                break;
            case 3:
                if (serviceAssistantFragment == null) {
                    serviceAssistantFragment = new ServiceAssistantFragment();
                    ft.add(R.id.realtabcontent, serviceAssistantFragment);
                } else {
                    ft.show(serviceAssistantFragment);
                }
                break;
        }
        ft.commitAllowingStateLoss();
        currentTab = position;
    }

    private FragmentTransaction obtainFragmentTransaction(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        return ft;
    }

    @Override
    public void handleCallBack(Message msg) {
        BaseModel baseModel = null;
        // Objects that are not a BaseModel leave baseModel null, so the instanceof checks below
        // fail and nothing happens.
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        switch (msg.what) {
            case 0: //主页菜单
                if (baseModel instanceof HomeNavigatModel) {
                    HomeNavigatModel bean = (HomeNavigatModel) baseModel;
                    ListHomeMenu = bean.getResult();
                    List<String> mlistUrl = new ArrayList<String>();
                    List<String> mlistinfo = new ArrayList<String>();
                    // A null or empty result leaves the footer as it was.
                    if (ListHomeMenu != null && ListHomeMenu.size() > 0) {
                        for (int i = 0; i < ListHomeMenu.size(); i++) {
                            mlistUrl.add(ListHomeMenu.get(i).getImagePath());
                            // Every item adds its image path, but only odd indices add a name.
                            // Example: 8 items give 8 URLs and 4 names, from indices 1, 3, 5 and
                            // 7.
                            if (i % 2 != 0) {
                                mlistinfo.add(ListHomeMenu.get(i).getImageName());
                            }
                        }
                        footerView.setListTab(mlistUrl, mlistinfo);
                    }
                }
                break;
            // A failure message with code -1 has no effect.
            case -1:
                if (baseModel instanceof HomeNavigatModel) {

                }
                break;
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis(); //获得当前系统时间戳（毫秒级）
            // Example: firstTime 0, press at 5000 ms, so the gap is 5000 and the hint shows and
            // sets firstTime to 5000; a press at 5600 has a gap of 600, which is at most 1000, so
            // the activity finishes.
            if (secondTime - firstTime > 1000) {
                Toast.makeText(
                        this, getResources().getString(R.string.exit_hint),
                        Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {
                // After finish() the event still goes on to the superclass.
                finish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    // 隐藏Fragment
    private void hideFragment(FragmentTransaction ft) {
        // Fragments that are still null were never added, so they are skipped.
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }

        if (logisticsFragment != null) {
            ft.hide(logisticsFragment);
        }

        if (quickReleaseFragment != null) {
            ft.hide(quickReleaseFragment);
        }

        if (serviceAssistantFragment != null) {
            ft.hide(serviceAssistantFragment);
        }
    }

    /**
     * 初始化广告数据
     */
    private void initViewAd() {
        home_Adpic = (RelativeLayout) findViewById(R.id.home_adpic);
        btnHomeClose = (ImageView) home_Adpic.findViewById(R.id.btn_adimg_close);
        imgHomeAd = (ImageView) home_Adpic.findViewById(R.id.img_homead_img);
        View v = home_Adpic.findViewById(R.id.v_tagad);
        v.setOnClickListener(this);
        btnHomeClose.setOnClickListener(this);
        imgHomeAd.setOnClickListener(this);

        strPicMain = SpUtils.getString(mContext,"strPicAd","");
        // The overlay is hidden unless a cached ad URL exists and the global flag is "1"; in that
        // branch the timer is never started.
        if (TextUtils.isEmpty(strPicMain) || !MyApplication.getTag.equals("1")) {
            home_Adpic.setVisibility(View.GONE);
        } else {
            // The timer runs while the image preloads; if the preload has not finished when it
            // fires, onFinish hides the overlay.
            timer.start();
            // The two sizes come from 287 and 380 dp via AppUtil.dp2px before being added to the
            // URL.
            String convertUrl = ImageURL.convertUrl(strPicMain, AppUtil.dp2px(mContext, 287), AppUtil.dp2px(mContext, 380));
            strPicMain = convertUrl;
            imageloaderData(strPicMain);
        }
    }

    private void imageloaderData(String url) {
        // The image is fetched with no target view; only tagLoad records whether it arrived, and
        // the cache then serves the later displayImage call.
        imageLoader.loadImage(url, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                tagLoad = false;
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                tagLoad = false;
            }

            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {
                tagLoad = true;
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                tagLoad = false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_homead_img:
                // The timer is cancelled first so that onFinish cannot show the overlay again
                // after the user has dismissed it.
                timer.cancel();
                home_Adpic.setVisibility(View.GONE);
                // Setting the flag to "2" makes both initViewAd and the timer check skip the ad
                // from now on, as long as the flag holds that value.
                MyApplication.getTag = "2";
                // Without a member ID the user goes to login with an extra marking the ad as the
                // origin; otherwise the recharge page opens with its URL.
                if (TextUtils.isEmpty(UserInfo.memberId)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("adimgback", "1");
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(this, TelephoneRechargActivity.class);
                    intent.putExtra("url", URLConstant.HTML_RECHAGEPHONE);
                    startActivity(intent);
                }

                break;
            case R.id.btn_adimg_close:

                timer.cancel();
                home_Adpic.setVisibility(View.GONE);
                MyApplication.getTag = "2";
                break;
        }

    }

    /**
     * Created together with the activity; with a total time and tick interval of 1000 ms, onFinish
     * fires about one second after start(), and onTick does no work.
     */
    private CountDownTimer timer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // All three conditions are checked again here because a click may already have changed
            // the flag.
            if (MyApplication.getTag.equals("1") && tagLoad && !TextUtils.isEmpty(strPicMain)) {
                home_Adpic.setVisibility(View.VISIBLE);
                imageLoader.displayImage(strPicMain,
                        imgHomeAd, options, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view,
                                                        FailReason failReason) {
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view,
                                                          Bitmap loadedImage) {
                                // The close button appears only after the image has been drawn
                                // into the view.
                                btnHomeClose.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                            }
                        });

            } else {
                home_Adpic.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // Restores the user only when no member ID is in memory: it sets the token state to login
        // and reads the five fields from shared preferences.
        if (TextUtils.isEmpty(UserInfo.memberId)) {
            ZallTokenContext.TOKEN_STATE = ZallTokenContext.STATE_TOKEN_LOGIN;
            UserInfo.memberId = SharedPrefHelper.getInstance(this).getString("memberid_key");
            UserInfo.phone = SharedPrefHelper.getInstance(this).getString("phone_key");
            UserInfo.ucenterId = SharedPrefHelper.getInstance(this).getString("ucenterid_key");
            UserInfo.token = SharedPrefHelper.getInstance(this).getString("token_key");
            UserInfo.realName = SharedPrefHelper.getInstance(this).getString("realName_key");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onFinish from touching the ad views after the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }


}
