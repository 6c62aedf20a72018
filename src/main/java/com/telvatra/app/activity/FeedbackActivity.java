/*
 * Shows a help-and-feedback screen with a list of topic titles read from a string-array resource,
 * where tapping a row opens AnswerActivity for that topic. onCreate binds the views, fills
 * chooseTitleList and the adapter, and only then attaches the row-click listener, so the list
 * exists before any click reads it. Page visits and row taps are recorded as analytics events
 * through MobclickAgent, and the left title-bar image closes the screen.
 */
package com.telvatra.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.adapter.MyBaseAdapter;
import com.telvatra.app.adapter.MyViewHolder;
import com.telvatra.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * -帮助反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    private ListView mListView;
    private TextView mtxt_title;
    private ImageView mimg_right;
    private ImageView im_people;
    private String[] chooseTitle;
    /**
     * Holds the titles in resource order; the adapter and the click listener both index it by row
     * position, so a row's text and its click data always match.
     */
    private List<String> chooseTitleList;
    private MyFeedBackAdapter myFeedBackAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_loction);
        initView();
        initDaiData();
        setLisenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from AnswerActivity counts as another page visit.
        MobclickAgent.onEvent(this, EventId.ASSISTANT_HELP_FEEDBACK_PAGE_UV);
    }

    private void initView() {
        mimg_right = (ImageView) findViewById(R.id.mimg_right);
        mimg_right.setVisibility(View.GONE);
        mtxt_title = (TextView) findViewById(R.id.mtxt_title);
        // Despite its name, this is the title bar's left image, which onClick treats as the back
        // button.
        im_people = (ImageView) findViewById(R.id.mimg_left);
        mtxt_title.setText("帮助反馈");
        mListView = (ListView) findViewById(R.id.feedback_lv);
        im_people.setOnClickListener(this);
    }

    private void initDaiData() {
        chooseTitle = getResources().getStringArray(R.array.suggestion_feedback);
        chooseTitleList = new ArrayList<>();
        List<String> mList = new ArrayList<>();
        // Copies the resource array into a mutable list one item at a time; an empty array gives
        // an empty list and a blank ListView.
        for (int i = 0; i < chooseTitle.length; i++) {
            chooseTitleList.add(chooseTitle[i]);
        }
        myFeedBackAdapter = new MyFeedBackAdapter(chooseTitleList, this, R.layout.activity_feedback_item);
        mListView.setAdapter(myFeedBackAdapter);
    }

    private void setLisenter() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getThis(), EventId.ASSISTANT_HELP_FEEDBACK_GODETAIL_CLICK);
                Intent intent = new Intent(FeedbackActivity.this, AnswerActivity.class);
                intent.putExtra("title", chooseTitleList.get(position));
                // Sends a 1-based index alongside the title: tapping the first row (position 0)
                // sends 1.
                intent.putExtra("position", position + 1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mimg_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fills each row's text view with the title at that position; mList is the same list object
     * passed to the base adapter.
     */
    private class MyFeedBackAdapter extends MyBaseAdapter<String> {
        private List<String> mList;

        public MyFeedBackAdapter(List<String> list, Context context, int layoutResId) {
            super(list, context, layoutResId);
            mList = list;
        }

        @Override
        public void setData(MyViewHolder holder, int position) {
            TextView tv = holder.findView(R.id.feedback_tv_chooseTitle);
            tv.setText(mList.get(position));
        }
    }

}
