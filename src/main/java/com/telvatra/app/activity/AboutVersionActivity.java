/*
 * Shows the about-version screen: a titled header with the right icon hidden, the installed
 * version name from AppUtil, and three rows whose taps log an analytics event and then show a
 * toast or open another activity. onCreate must set the window feature, inflate the layout, store
 * mContext, and then run initView before initData, because initData writes into tv_version, which
 * initView looks up. The two private update methods work as a pair: initUpdateVerisonConfig fills
 * the global UpdateConfig with request URL, response parser and result toasts, and
 * checkVersionUpdate starts an UpdateBuilder check using its own display strategy.
 */
package com.telvatra.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.common.utils.AppUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.umeng.analytics.MobclickAgent;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.UpdateParam;
import com.telvatra.app.api.BaseCallModel;
import com.telvatra.app.base.BaseActivity;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.callback.EmptyCheckCB;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.model.UpdateParser;
import org.lzh.framework.updatepluginlib.strategy.UpdateStrategy;

public class AboutVersionActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext;
	private TextView mtxt_title;                // 头部标题
	private ImageView im_left;                    // 头部banner左侧图标
	private ImageView mimg_right;                // 头部banner右侧图标

	private TextView tv_version;
	private RelativeLayout versionGrader;
	private RelativeLayout versionUpdate;
	private RelativeLayout welcomePage;
	private RelativeLayout sysMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView; calling it afterwards
		// throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.services_aboutversion_layout);
		// Stored before anything else runs because the toasts in onClick and in the update
		// callbacks read mContext.
		mContext = this;
		initView();
		initData();

	}

	private void initData() {
		tv_version.setText(AppUtil.getVersionName(getThis()));
	}

	private void initView() {
		mimg_right = (ImageView) findViewById(R.id.mimg_right);
		mimg_right.setVisibility(View.GONE);
		mtxt_title = (TextView) findViewById(R.id.mtxt_title);
		im_left = (ImageView) findViewById(R.id.mimg_left);
		mtxt_title.setText(getResources().getString(R.string.about_version));
		im_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tv_version = (TextView) findViewById(R.id.version_num);
		versionUpdate = (RelativeLayout) findViewById(R.id.rl_version_update);
		welcomePage = (RelativeLayout) findViewById(R.id.rl_version_welcome);
		sysMessage = (RelativeLayout) findViewById(R.id.rl_version_sysmessage);
		versionUpdate.setOnClickListener(this);
		welcomePage.setOnClickListener(this);
		sysMessage.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs every time the screen becomes visible again, so this page-view event is
		// logged on each return to the screen, not once per creation.
		MobclickAgent.onEvent(this, EventId.ASSISTANT_ABOUT_VERSON_PAGE_UV);
	}

	@Override
	public void onClick(View v) {
		// One Intent serves every branch; only its target class changes, and a click from any
		// other id does nothing.
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.rl_version_update:
				MobclickAgent.onEvent(this, EventId.ASSISTANT_VERSON_UPDATE_CLICK);
				Toast.makeText(mContext, "已是最新版", Toast.LENGTH_SHORT).show();
				
				break;
			case R.id.rl_version_welcome:
				MobclickAgent.onEvent(this, EventId.ASSISTANT_VERSON_GUIDE_CLICK);
				intent.setClass(getThis(), ServicesWelcomeActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_version_sysmessage:
				// 系统消息
				MobclickAgent.onEvent(this, EventId.ASSISTANT_VERSON_INFORMATION_CLICK);
				intent.setClass(getThis(), ServicesVistionMessageActivity.class);
				startActivity(intent);
				break;
		}
	}

	private void checkVersionUpdate() {
		// All three strategy answers are true, so any update found brings up the update dialog and
		// the download dialog, and the package installs once the download ends.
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

	private void initUpdateVerisonConfig() {
		//获取本地的版本号信息，服务器校验判断是否需要升级
		final int versionCode = AppUtil.getVersionCode(mContext);
		//参数
		String updateParamStr = "{form:{appPlatform:'Android',appLocalVersion:'" + versionCode + "'}}";
		String parseUrl = URLConstant.GET_UPDATE_PARAM + "?param=" + updateParamStr;
		UpdateConfig.getConfig()
				.url(parseUrl)
				.jsonParser(new UpdateParser() {
					@Override
					public Update parse(String httpResponse) {
						BaseCallModel<UpdateParam> bmodel = null;
						// Built from the raw response before parsing, so a parse error or missing
						// data still returns a non-null Update holding only that text.
						Update update = new Update(httpResponse);
						try {
							bmodel = JSON.parseObject(httpResponse, new TypeReference<BaseCallModel<UpdateParam>>() {
							});
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						// bmodel stays null when fastjson throws, so this check covers both a
						// failed parse and a reply whose data field is empty.
						UpdateParam updateParam = bmodel != null ? bmodel.getData() : null;
						if (bmodel == null || updateParam == null) {
							return update;
						}
						//此apk包的下载地址
						update.setUpdateUrl(updateParam.getUpdateApkUrl());
						//此apk包的版本号
						update.setVersionCode(1);
						//此apk包的版本名称
						update.setVersionName(updateParam.getVersionName());
						//提示用户更新的描述信息
						update.setUpdateContent(updateParam.getUpdateContent());
						//是否强制更新
						update.setForced(true);
						//是否可以忽略此版本更新
						update.setIgnore(false);
						return update;
					}
				})
				.checkCB(new EmptyCheckCB() {
					@Override
					public void onCheckError(int code, String errorMsg) {
						// The toast shows the plugin's error code and message together, for
						// example "更新失败：code:404,errorMsg:...".
						Toast.makeText(mContext, "更新失败：code:" + code + ",errorMsg:" + errorMsg, Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onUserCancel() {
						Toast.makeText(mContext, "用户取消更新", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void noUpdate() {
						Toast.makeText(mContext, "已是最新版", Toast.LENGTH_SHORT).show();
					}
				});
	}
}
