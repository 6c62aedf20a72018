/*
 * Shows an update prompt for the UpdateResponse passed in the launching Intent under "updateInfo",
 * and its one button either installs an already downloaded package or starts a download. onCreate
 * must bind the views before initData runs, because initData writes into updateContent and
 * btnUpdateOk. updateFile is set once in initData, and onClick later checks it. The back key is
 * swallowed, so back does not dismiss the prompt.
 */
package com.telvatra.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;
import com.telvatra.app.R;
import com.telvatra.app.base.BaseActivity;

import java.io.File;

/**
 * 自定义更新dialog 
 */
public class MyUpdateDialogActivity extends BaseActivity implements OnClickListener{
	private Context mContext;
	
	private TextView updateContent;
	private Button btnUpdateOk;
	//更新内容
	private UpdateResponse updateInfo;
	//是否下载
	private boolean isDownload = false;
	private File updateFile;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myupdate_dialog);
        
        mContext = this;
        initView();
        setListener();
        
        Intent data = getIntent();
        // initData reads version and updateLog from this object, so the launching Intent must
        // carry it.
        updateInfo = (UpdateResponse)data.getSerializableExtra("updateInfo");
		
        initData();
    }
	
    private void initData() {
    	updateFile = UmengUpdateAgent.downloadedFile(mContext, updateInfo);
		// A non-null file counts as already downloaded, which switches both the button text and
		// the status line to the install wording.
		if (updateFile != null) {
			isDownload = true;
		} else { 
			isDownload = false;
		}
		
    	Resources rs = mContext.getResources();
    	String strBtnStart = rs.getString(R.string.UMUpdateNow);
    	//更新日志
    	StringBuffer sb = new StringBuffer();
		sb.append("最新版本：");
		sb.append(updateInfo.version);
		sb.append("\r\n");
		
		if (isDownload) {
			strBtnStart = rs.getString(R.string.UMInstallNow);
			sb.append("最新版本已下载，请安装！");
			sb.append("\r\n");
		} else {
			sb.append("发现新版本，请更新！");
			sb.append("\r\n");
		}

		// The extra blank line separates the status lines from the changelog text.
		sb.append("\r\n");
		sb.append(updateInfo.updateLog);
		updateContent.setText(sb.toString());
		btnUpdateOk.setText(strBtnStart);
	}
	private void initView() {
    	btnUpdateOk = (Button) findViewById(R.id.umeng_update_id_ok);
    	updateContent = (TextView) findViewById(R.id.umeng_update_content);
    }
	
    private void setListener() {
		btnUpdateOk.setOnClickListener(this);
	}
	
	/**
	 * The empty override keeps the back key from closing the prompt.
	 */
	@Override
	public void onBackPressed() {
		//返回键不能关闭
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.umeng_update_id_ok:
			// Uses the file captured in initData rather than a fresh lookup, so a download that
			// finishes while this screen is open still leads to the download branch.
			if (updateFile != null) {
				UmengUpdateAgent.startInstall(mContext, updateFile);
			} else {
				UmengUpdateAgent.startDownload(mContext, updateInfo);
			}
			break;
		default:
			break;
		}
	}

}
