/*
 * Runs the first-launch guide: three full-screen images in a ViewPager with a page indicator, and
 * on the last page either a left swipe or the enter button leads on to the next screen. Opening it
 * wipes the stored login data. Both exits post message 1 to the handler, and handleCallBack picks
 * the destination from the "hasHomeAd" value. If that value is non-empty it opens the ad screen
 * with the "list" extra received in the intent, and this screen then closes only when the
 * "close_startpagefragment" EventBus event arrives. If the value is empty it opens MainActivity
 * and finishes itself.
 */
package com.telvatra.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.vallenix.core.indicator.PageIndicator;
import com.telvatra.app.R;
import com.telvatra.app.ZallTokenContext;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.AdMainImgBean;
import com.telvatra.app.bean.EventBusBean;
import com.telvatra.app.util.SharedPrefHelper;
import com.telvatra.app.util.StringUtil;
import com.telvatra.app.util.WipeUserInfoUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

/**
 * 欢迎界面(引导页)
 */
public class GuidePageActivity extends BaseActivity {

    private ViewPager autoViewPager; //引导页的ViewPager
    private int[] imagesId; //ViewaPager要使用的视图数据
    private MyImagePageAdapter adapter; //ViewaPager的适配器
    /**
     * Updated only in onPageSelected, and compared with imagesId.length - 1 to tell whether the
     * last page is showing.
     */
    private int index; //用来存放当前显示是ViewaPager中的第几个视图
    private Activity mContext;
    public PageIndicator mIndicator;

    /**
     * Touch point of the last ACTION_DOWN, compared with the ACTION_UP point to find the swipe
     * direction.
     */
    private int x1, y1 = 0, x2 = 0, y2 = 0;
    private Button splashEnter;
    /**
     * Read from StringUtil in initData; any non-empty value sends the user to the ad screen
     * instead of the main screen.
     */
    private String gotoHomeAdTag = "";//是否跳转到广告页的标记
    private List<AdMainImgBean> mlist;//广告列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        mContext = GuidePageActivity.this;
        initView();
        initData();
        setListener();
    }

    private void initView() {
        // Paired with the unregister call in onDestroy; onEventMainThread receives events only
        // while registered.
        EventBus.getDefault().register(this);
        autoViewPager = (ViewPager) findViewById(R.id.welcome_vp_pic);
        mIndicator = (PageIndicator) findViewById(R.id.welcome_indicator);
        splashEnter = (Button) findViewById(R.id.welcome_enter);
    }

    private void initData() {

        // Must be set before the adapter is attached, because getCount and instantiateItem read
        // imagesId.
        imagesId = getImageId();
        gotoHomeAdTag = StringUtil.getValue(mContext, "hasHomeAd");
        adapter = new MyImagePageAdapter(mContext);
        autoViewPager.setCurrentItem(0);
        autoViewPager.setAdapter(adapter);
        mIndicator.setViewPager(autoViewPager);
        mlist = (List<AdMainImgBean>) getIntent().getSerializableExtra("list");
        // Runs on every launch of the guide, so any earlier session is logged out.
        clearUserInfo();
    }

    private void clearUserInfo() {
        SharedPrefHelper sharedPrefHelper = SharedPrefHelper.getInstance(this);
        sharedPrefHelper.remove("memberid_key");
        sharedPrefHelper.remove("phone_key");
        sharedPrefHelper.remove("ucenterid_key");
        sharedPrefHelper.remove("realName_key");
        sharedPrefHelper.remove("token_key");
        sharedPrefHelper.remove("jpush_alias_tag_set_flag");
        // Besides clearing the six preference keys, marks the shared token state as empty so other
        // code sees no token.
        ZallTokenContext.TOKEN_STATE = ZallTokenContext.STATE_TOKEN_NULL;
        WipeUserInfoUtil.wipeUserInfo();
    }

    private void setListener() {
        autoViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swipes are checked only on the last page; on earlier pages the method returns
                // false and the ViewPager pages normally.
                if (index == imagesId.length - 1) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:// 按下
                            x1 = (int) event.getX();
                            y1 = (int) event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:// 滑动
                            break;
                        case MotionEvent.ACTION_UP:// 松开
                            x2 = (int) event.getX();
                            y2 = (int) event.getY();
                            int offsetx = x2 - x1;
                            int offsety = y2 - y1;
                            // Counts as a swipe only when it moves left and more across than down.
                            // Example: down (500,300), up (200,320) gives offsetx -300 and offsety
                            // 20, so it fires; down (500,300), up (450,500) gives -50 and 200, so
                            // it does not.
                            if (offsetx < 0 && (Math.abs(offsetx) > Math.abs(offsety))) {// 右向左滑
                                handler.sendEmptyMessageDelayed(1, 100);
                                // Consumes the up event, so the ViewPager does not also handle it.
                                return true;
                            }
                            break;
                        default:
                            break;
                    }

                }
                return false;
            }
        });

        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                index = position;
                if (index == imagesId.length - 1) {
                    // The button works only once the last page has been selected. The listener is
                    // set on each arrival there and is never removed, so it stays active after
                    // paging back.
                    splashEnter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handler.sendEmptyMessage(1);
                        }
                    });
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * ViewPager的数据适配器
     */
    private class MyImagePageAdapter extends PagerAdapter {

        private Context mContext;

        public MyImagePageAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return imagesId != null ? imagesId.length : 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page object is the ImageView itself, so identity comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setImageResource(imagesId[position]);
            // Inserted at child index 0; the ViewPager decides the on-screen order.
            container.addView(image, 0);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView iv = (ImageView) object;
            iv.destroyDrawingCache();
            container.removeView((View) object);
        }
    }

    @Override
    public void handleCallBack(Message msg) {
        switch (msg.what) {
            case 1:
                // Ad route: this activity is not finished here; it waits for the close event
                // handled in onEventMainThread.
                if (!TextUtils.isEmpty(gotoHomeAdTag)) {
                    Intent intent = new Intent(mContext, HomeShowAdPicActivity.class);
                    intent.putExtra("list", (Serializable) mlist);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(GuidePageActivity.this, MainActivity.class));
                    mContext.finish();
                }
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(EventBusBean bean) {
        if ("close_startpagefragment".equals(bean.getId())) {
            mContext.finish();
        }
    }

    /**
     * 返回要显示的内容视图数组
     */
    private int[] getImageId() {
        return new int[]{R.mipmap.a1_720, R.mipmap.a2_720, R.mipmap.a3_720};
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus holds no reference after destroy.
        EventBus.getDefault().unregister(this);
    }
}
