/*
 * Shows a swipeable, full-screen preview of a list of images, with a "current/total" counter.
 * initData reads the list from the intent extra "weburls" in one of two forms, chosen by whether
 * the stored "from_property_detailkey" value is non-empty: plain URL strings, or UpLoadBitMap
 * items whose web URL is used. Either way, one PhotoView per image is built, handed to Universal
 * Image Loader to load in the background, and collected in listViews, which MyPageAdapter serves
 * as pages. The pager opens at the intent's "position", and the page-change listener keeps the
 * counter in step.
 */
package com.telvatra.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.common.log.Log;
import com.vallenix.common.utils.AppUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.telvatra.app.R;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.model.UpLoadBitMap;
import com.telvatra.app.view.PhotoView;
import com.telvatra.app.view.ViewPagerFixed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 功能：图片预览
 */
public class GalleryActivity extends BaseActivity implements View.OnClickListener {

    //View
    private ViewPager vpGallery;
    private ImageView ivLeft;
    private TextView vpText;

    //Common
    private Activity context;
    /**
     * Filled by whichever build method runs; it stays null if the intent carried no list, and the
     * adapter then reports zero pages.
     */
    private ArrayList<View> listViews = null;
    protected ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    private MyPageAdapter adapter;
    /**
     * Built in initData before any image is requested: a placeholder shows while loading and on
     * failure, images are cached in memory, scaled exactly, and decoded as RGB_565, which uses two
     * bytes per pixel instead of four.
     */
    DisplayImageOptions options;
    private List<UpLoadBitMap> allBmpLists = new LinkedList<>();
    private List<String> urlList = new ArrayList<>();
    private String fromTAg = "";
    /**
     * Set to the list size in initData and read by the page-change listener as the counter's
     * total.
     */
    private int totalSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gallery);
        context = this;
        initView();
        // The listener is attached before initData, which also sets the counter text directly for
        // the starting page.
        initListen();
        initData();
    }

    private void initView() {
        vpGallery = (ViewPager) findViewById(R.id.vp_gallery);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        TextView txtTitle = (TextView) findViewById(R.id.mtxt_title);
        vpText = (TextView) findViewById(R.id.vp_text);
        txtTitle.setText("图片预览");
    }

    private void initListen() {
        ivLeft.setOnClickListener(this);
        vpGallery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Turns the 0-based page index into a 1-based count: the third page of five shows
                // "3/5".
                vpText.setText((position + 1) + "/" + totalSize);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        // A non-empty stored value selects the string-URL branch; otherwise the extra is read as
        // UpLoadBitMap items.
        fromTAg = AppUtil.getStringValue(context, "from_property_detailkey");
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_default_pic)
                .showImageOnFail(R.mipmap.icon_default_pic)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        Intent intent = getIntent();
        if (!TextUtils.isEmpty(fromTAg)) {
            urlList = (List<String>) intent.getSerializableExtra("weburls");
            int position = intent.getIntExtra("position", 0);
            Log.e("TAG", "=position==" + position);
            if (urlList != null) {
                // Builds one page per URL, then shows position + 1 over the list size, so position
                // 2 in a list of 4 shows "3/4".
                initListViews(urlList.get(position), urlList);
                totalSize = urlList.size();
                int pos = position + 1;
                Log.e("TAG", "==pos=" + pos);
                vpText.setText(pos + "/" + totalSize);
            }

        } else {
            allBmpLists = (List<UpLoadBitMap>) intent.getSerializableExtra("weburls");
            int position = intent.getIntExtra("position", 0);
            if (allBmpLists != null) {
                // Same as the string branch, except that each page loads the web URL taken from
                // its UpLoadBitMap item.
                initUpLoadBitMapViews(allBmpLists.get(position).getWebUrl(), allBmpLists);
                totalSize = allBmpLists.size();
                int pos = position + 1;
                vpText.setText(pos + "/" + totalSize);
            }
        }


        // The adapter records the page count when it is constructed, so it is created only after
        // the views are built; a null listViews gives zero pages.
        adapter = new MyPageAdapter(listViews);
        vpGallery.setAdapter(adapter);
        vpGallery.setPageMargin(10);
        // Reads "position" again with the same default of 0, so the pager opens on the page the
        // counter already shows.
        vpGallery.setCurrentItem(intent.getIntExtra("position", 0));
    }

    private void initListViews(String path, List<String> urlList) {
        if (listViews == null)
            listViews = new ArrayList<View>();
        for (int i = 0; i < urlList.size(); i++) {
            PhotoView img = new PhotoView(this);
            img.setBackgroundColor(0xff000000);
            imageLoader.displayImage(urlList.get(i), img, options);
            // In this branch each page is as wide as the device screen and fills the parent's
            // height; the UpLoadBitMap branch fills the parent in both directions.
            img.setLayoutParams(new ViewGroup.LayoutParams(AppUtil.deviceWidth(context),
                    ViewGroup.LayoutParams.FILL_PARENT));
            listViews.add(img);
        }
    }

    private void initUpLoadBitMapViews(String path, List<UpLoadBitMap> urlList) {
        if (listViews == null)
            listViews = new ArrayList<View>();
        for (int i = 0; i < urlList.size(); i++) {
            PhotoView img = new PhotoView(this);
            img.setBackgroundColor(0xff000000);
            imageLoader.displayImage(urlList.get(i).getWebUrl(), img, options);
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            listViews.add(img);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Serves the pre-built views, one per page, and takes each page's position modulo size to pick
     * the view. size is cached when a list is set, so the page count changes only through the
     * constructor or setListViews.
     */
    class MyPageAdapter extends PagerAdapter {
        private int size;
        private ArrayList<View> listViews;

        public MyPageAdapter(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        public int getCount() {
            return size;
        }

        public int getItemPosition(Object object) {

            // Returning POSITION_NONE tells the ViewPager to treat every page as changed whenever
            // the data set is notified, so all pages are rebuilt.
            return POSITION_NONE;
        }

        /**
         * Removes the page's view from the container, which is cast to ViewPagerFixed.
         */
        public void destroyItem(View container, int position, Object object) {
            ((ViewPagerFixed) container).removeView(listViews.get(position % size));
        }

        public void finishUpdate(View container) {
        }

        public Object instantiateItem(View container, int position) {
            // Adds the view at index 0 of the container; any exception from the add is caught, and
            // the view is still returned as the page's key.
            try {
                ((ViewPagerFixed) container).addView(listViews.get(position % size), 0);
            } catch (Exception e) {
            }
            return listViews.get(position % size);
        }

        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own view, because instantiateItem returns the view itself.
            return view == object;
        }

    }
}
