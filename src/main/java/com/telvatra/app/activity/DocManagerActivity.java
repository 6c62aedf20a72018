/*
 * Shows a tabbed pager of collection lists, with one DocManagerFragment per entry of the
 * colletionTypes string array and a sliding tab strip bound to the pager. onCreate must run
 * initView before initData, because initFragments sets the adapter on the pager and tab layout
 * that initView looks up. Tab selections and each start of the activity send analytics events.
 */
package com.telvatra.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.adapter.CollectionPagerAdapter;
import com.telvatra.app.base.BaseFragmentActivity;
import com.telvatra.app.base.MyApplication;
import com.telvatra.app.fragment.DocManagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹列表
 *
 */
public class DocManagerActivity extends BaseFragmentActivity implements
        OnClickListener
{

    private ViewPager viewPager;
    private List<Fragment> fragments;
    private CollectionPagerAdapter adapter;
    private SlidingTabLayout sliLayout;
    /**
     * Tab titles. Their count decides how many fragments are made and how many tabs the adapter
     * shows.
     */
    private String[] title;
    private Context mContext;
    private TextView mtxt_title;
    private ImageView mimg_right, mimg_left;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_docmanager);
        initView();
        initData();
    }

    private void initView()
    {
        MyApplication.getMyApplication().addActivity(this);
        mContext = this;
        viewPager = (ViewPager) findViewById(R.id.act_docManager_pager);
        mimg_left = (ImageView) findViewById(R.id.mimg_left);
        mimg_right = (ImageView) findViewById(R.id.mimg_right);
        mimg_right.setVisibility(View.GONE);
        mtxt_title = (TextView) findViewById(R.id.mtxt_title);
        mtxt_title.setText(getResources().getString(R.string.my_shoucang));
        mimg_left.setOnClickListener(this);
        sliLayout = (SlidingTabLayout) findViewById(R.id.act_docManager_tab);
    }

    private void initData()
    {
        title = getResources().getStringArray(R.array.colletionTypes);
        fragments = new ArrayList<Fragment>();
        initFragments();
    }

    private void initFragments()
    {
        // Builds one fragment per title, each with a type code. Every tab but the last gets its
        // 1-based position, and the last always gets "4". With three titles the codes are "1",
        // "2", "4"; with one title only "4"; with an empty array no fragments are made.
        for (int i = 1; i <= title.length; i++) {
            if (i == title.length) {
                fragments.add(DocManagerFragment.newInstance("4"));
            } else {
                fragments.add(DocManagerFragment.newInstance("" + i));
            }
        }

        adapter = new CollectionPagerAdapter(getSupportFragmentManager(),
                fragments, title);
        viewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so with four or fewer
        // tabs no fragment is torn down while swiping.
        viewPager.setOffscreenPageLimit(3);
        sliLayout.setViewPager(viewPager);
        sliLayout.setOnTabSelectListener(new OnTabSelectListener()
        {

            @Override
            public void onTabSelect(int position)
            {
                // Positions 0 and 1 each have their own event, and every later tab logs the same
                // third event.
                if (position == 0) {
                    MobclickAgent.onEvent(mContext,
                            EventId.ASSISTANT_MY_COLLECTION_SHOPS_CLICK);
                } else if (position == 1) {
                    MobclickAgent.onEvent(mContext,
                            EventId.ASSISTANT_MY_COLLECTION_WAREHOUSE_CLICK);
                } else {
                    MobclickAgent.onEvent(mContext,
                            EventId.ASSISTANT_MY_COLLECTION_HOUSE_CLICK);
                }
            }

            @Override
            public void onTabReselect(int position)
            {
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.mimg_left:
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs on every start, so returning to this screen from another activity counts another
        // page view.
        MobclickAgent.onEvent(this,
                EventId.ASSISTANT_MY_COLLECTION_PAGE_UV);
    }
}
