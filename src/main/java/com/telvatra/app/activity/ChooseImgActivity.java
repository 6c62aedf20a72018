/*
 * Offers a choice between taking a photo with the camera app and picking images from the gallery
 * selector. Either way, the resulting file paths are passed as a "select_result" string list to
 * SelectorImgActivity, and this activity finishes. The camera writes into a temp file whose path
 * is saved in onSaveInstanceState and restored in onCreate. This lets onActivityResult still find
 * the photo after the activity is recreated.
 */
package com.telvatra.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.picture.selector.MultiImageSelectorActivity;
import com.picture.selector.utils.FileUtils;
import com.telvatra.app.R;
import com.telvatra.app.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取照片的方式
 */
public class ChooseImgActivity extends BaseActivity implements
        View.OnClickListener {

    private TextView mtxt_cancle;
    private TextView mtxt_getimg;
    private TextView mtxt_getxc;

    /**
     * The two request codes tell camera results apart from gallery results in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 100;
    /**
     * Target file for the camera photo; it must be set before the camera result arrives.
     */
    private File mTmpFile;
    private static final int REQUEST_IMAGE = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.choose_img_activity);
        // Restores the camera target path when the activity is recreated while the camera app is
        // in front.
        if (savedInstanceState != null) {
            String tmpPath = savedInstanceState.getString("tmp_file");
            if (tmpPath != null) {
                mTmpFile = new File(tmpPath);
            }
        }
        initView();
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the temp path so the restore in onCreate can rebuild mTmpFile.
        if (mTmpFile != null) {
            outState.putString("tmp_file", mTmpFile.getAbsolutePath());
        }
    }

    private void initView() {
        mtxt_cancle = (TextView) this.findViewById(R.id.mtxt_cancle);
        mtxt_getimg = (TextView) this.findViewById(R.id.mtxt_getimg);
        mtxt_getxc = (TextView) this.findViewById(R.id.mtxt_getxc);
    }

    private void initData() {
        this.setListen();
    }

    /**
     * 设置点击事件
     */
    private void setListen() {
        mtxt_cancle.setOnClickListener(this);
        mtxt_getimg.setOnClickListener(this);
        mtxt_getxc.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mtxt_cancle:// 返回
                this.finish();
                break;
            case R.id.mtxt_getxc:// 相册选择
                initChiosePhoto();
                break;
            case R.id.mtxt_getimg:
                showCameraAction();
                break;
        }

    }

    private void showCameraAction() {
        // define the file-name to save photo taken by Camera activity
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            try {
                // If creation throws, the exists check below decides whether the camera is
                // launched.
                mTmpFile = FileUtils.createTmpFile(this);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The file must exist before its Uri is handed to the camera as EXTRA_OUTPUT;
            // otherwise a toast is shown and nothing is launched.
            if (mTmpFile != null && mTmpFile.exists()) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(mTmpFile));
                startActivityForResult(cameraIntent, REQUEST_CAMERA);
            } else {
                Toast.makeText(this, "图片错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            // A cancelled capture leaves this activity open so the user can choose again.
            if (resultCode == RESULT_OK) {
                System.gc();// 手动释放内存
                // notify system the image has change
                this.sendBroadcast(
                        new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                Uri.fromFile(mTmpFile)));
                Intent intent = new Intent();
                intent.setClass(this, SelectorImgActivity.class);
                ArrayList<String> imgPaths = new ArrayList<>();
                // The camera path produces a one-element list in the same "select_result" shape as
                // a gallery pick.
                imgPaths.add(mTmpFile.getAbsolutePath());
                intent.putStringArrayListExtra(
                        "select_result", imgPaths);
                this.startActivity(intent);
                this.finish();
            }
        }

        // The gallery branch checks only that data is non-null, not the result code.
        if (requestCode == REQUEST_IMAGE && data != null) {
            // 图片选择的回调
            List<String> mSelectPath = data
                    .getStringArrayListExtra("select_result");
            Intent intent = new Intent();
            intent.setClass(this, SelectorImgActivity.class);
            intent.putStringArrayListExtra(
                    "select_result",
                    (ArrayList<String>) mSelectPath);
            this.startActivity(intent);
            this.finish();
        }

    }

    /**
     * 将点击事件委托给相册
     */
    protected void initChiosePhoto() {
        // Allows up to 9 images, and passes mode 1 as the selector's count mode.
        int maxNum = 9;
        int mode = 1;
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("max_select_count", maxNum);
        intent.putExtra("select_count_mode", mode);
        startActivityForResult(intent, REQUEST_IMAGE);
    }
}
