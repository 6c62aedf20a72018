/*
 * Shows two sign-up lists, market and building, in a two-page ViewPager whose custom tab header
 * has an underline image that slides with the swipe. onCreate's order matters. initView finds the
 * views. initUnderline measures the screen and sets the underline's starting margin and the shared
 * LayoutParams. initAnimation then creates the pager, whose scroll callback moves the underline by
 * rewriting that left margin. currentIndex holds the last selected page and is read by both pager
 * callbacks. defaultState and selectBuildingState restyle the two tab labels.
 */
package com.telvatra.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.vallenix.common.utils.AppUtil;
import com.umeng.analytics.MobclickAgent;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.adapter.EnrolFragmentAdapter;
import com.telvatra.app.fragment.BuildingEnrolFragment;
import com.telvatra.app.fragment.MarketEnrolFragment;

import java.util.ArrayList;
import java.util.List;

public class EnrolActivity extends FragmentActivity implements OnClickListener
{
    private ViewPager mViewPage;
    private ImageView mTopTabMarketUnderlineIv, im_left;
    private TextView mTopTabMarketTv, mTopTabBuildingTv, mtxt_title;
    private ImageView mimg_right;
    private LinearLayout mTopTabMarketLinearLayout, mTopTabBuildingLinearLayout;
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private EnrolFragmentAdapter mFragmentAdapter;
    private MarketEnrolFragment mMarketEnrolFragment;
    private BuildingEnrolFragment mBuildingEnrolFragment;
    /**
     * Left margin in pixels that centres the underline under the first tab. It is set once in
     * initUnderline and added to every margin computed while scrolling.
     */
    private float left_offset = 0; // 初始偏移量
    private int currentIndex = 0; // 当前显示的界面编号
    /**
     * Starts as a dp value and is overwritten with pixels in initUnderline, so that method must
     * run only once.
     */
    private float bmpWidth = 97; // 游标的长度
    private float screenWidth = 0.0f;
    /**
     * The underline's LayoutParams, shared with onPageScrolled, which changes leftMargin and
     * reapplies it.
     */
    private LayoutParams lp;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enrol);
        initView();
        initUnderline();
        initAnimation();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        MobclickAgent.onEvent(this, EventId.ASSISTANT_MY_SIGN_UP_PAGE_UV);
    }

    private void initView()
    {
        mTopTabMarketTv = (TextView) findViewById(R.id.top_tab_market_tv);
        mTopTabBuildingTv = (TextView) findViewById(R.id.top_tab_building_tv);
        mTopTabMarketLinearLayout = (LinearLayout) findViewById(R.id.top_tab_market_ll);
        mTopTabBuildingLinearLayout = (LinearLayout) findViewById(R.id.top_tab_building_ll);
        mTopTabMarketUnderlineIv = (ImageView) findViewById(R.id.top_tab_market_underline_iv);
        mViewPage = (ViewPager) findViewById(R.id.signup_vp);
        mTopTabMarketTv.setOnClickListener(this);
        mTopTabBuildingTv.setOnClickListener(this);
        mTopTabMarketLinearLayout.setOnClickListener(this);
        mTopTabBuildingLinearLayout.setOnClickListener(this);
        mimg_right = (ImageView) findViewById(R.id.mimg_right);
        mimg_right.setVisibility(View.GONE);
        mtxt_title = (TextView) findViewById(R.id.mtxt_title);
        im_left = (ImageView) findViewById(R.id.mimg_left);
        mtxt_title.setText(getResources().getString(R.string.services_sign_up));
        im_left.setOnClickListener(this);
    }

    private void initUnderline()
    {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        bmpWidth = AppUtil.dp2px(EnrolActivity.this, bmpWidth);
        // Each tab spans half the screen, so the gap to the left of a centred underline is half of
        // what remains. On a 1080 px screen, if dp2px gives 291 px: (540 - 291) / 2 = 124.5,
        // stored as 125 after the + 0.5 rounding.
        left_offset = ((screenWidth / 2) - bmpWidth) / 2;
        // The cast needs the underline's parent to be a LinearLayout. Otherwise a
        // ClassCastException is thrown.
        lp = (LayoutParams) mTopTabMarketUnderlineIv.getLayoutParams();
        lp.leftMargin = (int) (left_offset + 0.5f);
        mTopTabMarketUnderlineIv.setLayoutParams(lp);
    }

    private void initAnimation()
    {
        mMarketEnrolFragment = new MarketEnrolFragment();
        mBuildingEnrolFragment = new BuildingEnrolFragment();
        mFragmentList.add(mMarketEnrolFragment);
        mFragmentList.add(mBuildingEnrolFragment);
        mFragmentAdapter = new EnrolFragmentAdapter(
                getSupportFragmentManager(), mFragmentList);
        mViewPage.setAdapter(mFragmentAdapter);
        mViewPage.setCurrentItem(0);
        mViewPage.setOnPageChangeListener(new OnPageChangeListener()
        {

            @Override
            public void onPageSelected(int position)
            {
                // Each selection first restores the market-highlighted styling. Building is
                // highlighted only when arriving at page 1 from page 0, because currentIndex still
                // holds the previous page until the last line.
                defaultState();
                switch (position)
                {
                    case 0:
                        if (currentIndex == 1)
                        {
                            defaultState();
                        }
                        break;
                    case 1:
                        if (currentIndex == 0)
                        {
                            selectBuildingState();
                        }
                        break;
                    default:
                        break;
                }
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }

            // position is the left page of the visible pair and positionOffset the fraction toward
            // the next page. Each branch moves the underline linearly between the rest margins,
            // 125 and 665 px in the 1080 px example.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                if (currentIndex == 0 && position == 0)
                {
                    // Dragging from page 0 toward page 1: an offset of 0.5 gives 270 + 0 + 124.5 +
                    // 0.5 = 395, half way.
                    lp.leftMargin = (int) (screenWidth * 1.0 / 2 * positionOffset
                            + currentIndex * (screenWidth / 2) + left_offset + 0.5);
                } else if (currentIndex == 1 && position == 0)
                {
                    // Dragging back from page 1, the underline starts at page 1's rest point and
                    // shifts left by the remaining fraction. An offset of 0.5 gives -270 + 540 +
                    // 125 = 395, matching the forward case.
                    lp.leftMargin = (int) (screenWidth * 1.0 / 2 * -(1 - positionOffset)
                            + currentIndex * (screenWidth / 2) + left_offset + 0.5);
                } else if (position == 1)
                {
                    // With two pages, position 1 means page 1 is fully in place, so the offset is
                    // 0 and the margin is 540 + 125 = 665.
                    lp.leftMargin = (int) (screenWidth * 1.0 / 2 * (position + positionOffset)
                            + left_offset + 0.5);
                }
                mTopTabMarketUnderlineIv.setLayoutParams(lp);
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // Clicks on the tab layouts log an analytics event, while clicks on the label text only
        // switch pages. Any other id falls back to page 0.
        switch (v.getId())
        {
            case R.id.top_tab_market_ll:
                mViewPage.setCurrentItem(0);
                MobclickAgent.onEvent(this,
                        EventId.ASSISTANT_MY_SIGN_UP_MARKET_CLICK);
                break;
            case R.id.top_tab_market_tv:
                mViewPage.setCurrentItem(0);
                break;
            case R.id.top_tab_building_ll:
                mViewPage.setCurrentItem(1);
                MobclickAgent.onEvent(this,
                        EventId.ASSISTANT_MY_SIGN_UP_BUILDING_CLICK);
                break;
            case R.id.top_tab_building_tv:
                mViewPage.setCurrentItem(1);
                break;
            case R.id.mimg_left:
                finish();
                break;

            default:
                mViewPage.setCurrentItem(0);
                break;
        }
    }

    private void defaultState()
    {
        // Highlights the market label with the accent colour at 17 dip and shows the building
        // label in the plain colour at 16 dip. selectBuildingState is the mirror image.
        mTopTabMarketTv.setTextColor(Color.parseColor("#FF6600"));
        mTopTabMarketTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        mTopTabBuildingTv.setTextColor(Color.parseColor("#333333"));
        mTopTabBuildingTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    }

    private void selectBuildingState()
    {
        mTopTabBuildingTv.setTextColor(Color.parseColor("#FF6600"));
        mTopTabBuildingTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        mTopTabMarketTv.setTextColor(Color.parseColor("#333333"));
        mTopTabMarketTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    }
}
