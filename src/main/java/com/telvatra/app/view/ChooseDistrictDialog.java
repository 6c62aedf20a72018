/*
 * Bottom-anchored dialog for picking an administrative area across up to three linked list levels
 * that are loaded over HTTP. Each level is requested through HttpDataRequest with the caller's
 * Handler. The dialog receives lists only through its public setters, so whoever handles those
 * responses must pass them back by level. Clicking an item records its name and id and requests
 * the next level, and the sure flag tracks whether the current pick may be submitted. Finish posts
 * a CodeBean with the joined name and latest id as message 101, but only when sure is true.
 */
package com.telvatra.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.common.utils.AppUtil;
import com.vallenix.common.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.adapter.CozoneAdapter;
import com.telvatra.app.adapter.CozoneSecondAdapter;
import com.telvatra.app.bean.CodeBean;
import com.telvatra.app.model.CodeModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseDistrictDialog implements View.OnClickListener {

	private Context mContext;
	private Dialog customDialog;
	private View view;
	private ListView lvFirst, lvSecond, lvThird;
	private TextView tvEmpty, tvCancle, tvFinish;
	private CozoneAdapter firstAdapter;
	private CozoneSecondAdapter sencodAdapter;
	private CozoneSecondAdapter thirdAdapter;
	private CodeBean resultCodebean;
	private Handler handler;
	private View mainview;
	private LoadingDataDialog mDataDialog;
	/**
	 * True when the selection may be submitted. It is set by a second- or third-level click or by
	 * an empty incoming level, and cleared when a non-empty second or third level arrives.
	 */
	private boolean sure = false;

	private List<CodeBean> mCodeBeanFirstList = new ArrayList<CodeBean>();
	/** 第二级 **/
	private List<CodeBean> mCodeBeanSecondList = new ArrayList<CodeBean>();
	/** 第三级 **/
	private List<CodeBean> mCodeBeanThirdList = new ArrayList<CodeBean>();
	/**
	 * Id of the item most recently clicked or auto-selected at any level; this is the id sent on
	 * Finish.
	 */
	private String czoneId = "";
	/**
	 * Display name sent on Finish, made by joining level names with "-", e.g. "A-B-C".
	 */
	private String czoneName = "";
	/** 第一级名称 **/
	private String czoneNamelevel1 = "";
	/** 第二级名称 **/
	private String czoneNamelevel2 = "";
	/** 第三级名称 **/
	private String czoneNamelevel3 = "";

	/**
	 * Inflates the layout, configures the dialog and sends the first-level request at once, so the
	 * handler must be ready for responses as soon as this returns.
	 */
	public ChooseDistrictDialog(Activity mContext, Handler mHandler) {
		view = LayoutInflater.from(mContext).inflate(
				R.layout.popupwindow_choose_district, null);
		this.mContext = mContext;
		this.handler = mHandler;

		tvCancle = (TextView) view.findViewById(R.id.tv_cancel);
		tvFinish = (TextView) view.findViewById(R.id.tv_finsh);
		lvFirst = (ListView) view.findViewById(R.id.lv_first);

		lvSecond = (ListView) view.findViewById(R.id.lv_second);
		lvThird = (ListView) view.findViewById(R.id.lv_third);
		tvEmpty = (TextView) view.findViewById(R.id.tv_empty);

		lvFirst.setEmptyView(tvEmpty);

		tvCancle.setOnClickListener(this);
		tvFinish.setOnClickListener(this);

		// Gravity BOTTOM anchors the window to the screen bottom; the width is stretched to the
		// device width only in startDialog.
		customDialog = new Dialog(mContext, R.style.add_dialog);
		customDialog.setCanceledOnTouchOutside(true);
		Window window = customDialog.getWindow();
		window.getAttributes().gravity = Gravity.BOTTOM;

		customDialog.setContentView(view);
		customDialog.setCancelable(true);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.setContentView(view);
		initData();
		setListener();
	}

	/**
	 * Shows only when the context is an Activity that is not finishing; the full-device width is
	 * applied after show().
	 */
	public void startDialog() {
		if (mContext instanceof Activity) {
			Activity activity = (Activity) mContext;
			if (!activity.isFinishing()) {
				customDialog.show();
				WindowManager.LayoutParams lp = customDialog.getWindow()
						.getAttributes();
				lp.width = AppUtil.deviceWidth(mContext);
				customDialog.getWindow().setAttributes(lp);
			}
		}
	}

	public void stopProgressDialog() {
		// The cast holds because the constructor only accepts an Activity; the dialog reference is
		// kept, so the same instance can be shown again.
		if (customDialog != null
				&& !(((Activity) mContext).isFinishing())) {
			customDialog.dismiss();
		}
	}

	public LoadingDataDialog getmDataDialog() {
		return mDataDialog;
	}

	public void setmDataDialog(LoadingDataDialog mDataDialog) {
		this.mDataDialog = mDataDialog;
	}

	/**
	 * Level three starts hidden; the first-level request uses area "420100" with property type
	 * "0", while deeper levels use property type "2".
	 */
	private void initData() {
		mDataDialog = new LoadingDataDialog();
		lvThird.setVisibility(View.GONE);
		firstAdapter = new CozoneAdapter(mContext);
		sencodAdapter = new CozoneSecondAdapter(mContext);
		thirdAdapter = new CozoneSecondAdapter(mContext);
		requsetData("420100", "0", 1);
	}

	/* 第一级 */
	public void setFirstListener() {
		lvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// A new top-level pick hides level three and clears the second-level highlight,
				// since both belong to the previous branch.
				lvThird.setVisibility(View.GONE);
				firstAdapter.setSelectItem(position);
				sencodAdapter.setSelectItem(-1);
				// 更新联动
				CodeBean cozoneAreaBean = mCodeBeanFirstList.get(position);
				czoneNamelevel1 = cozoneAreaBean.getCodeValue();
				czoneId = cozoneAreaBean.getCodeId();
				requsetData(cozoneAreaBean.getCodeId(), "2", 2);
				// The name restarts from the first level alone, e.g. "A", dropping deeper names
				// from the previous branch.
				czoneName = czoneNamelevel1;
			}
		});
	}

	/* 第二级 */
	public void setSencodListener() {
		lvSecond.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// Marked submittable at once; if the level-three request returns items,
				// setmCodeBeanThirdList clears sure so a third pick is needed.
				sure = true;
				lvThird.setVisibility(View.GONE);
				sencodAdapter.setSelectItem(position);
				// 更新联动
				CodeBean cozoneAreaBean = mCodeBeanSecondList.get(position);
				czoneNamelevel2 = cozoneAreaBean.getCodeValue();
				czoneId = cozoneAreaBean.getCodeId();
				requsetData(cozoneAreaBean.getCodeId(), "2", 3);
				// Name becomes level1-level2, e.g. "A" and "B" give "A-B".
				String cozoneName = czoneNamelevel1 + "-" + czoneNamelevel2;
				czoneName = cozoneName;
			}
		});

	}

	/* 第三级 */
	public void setThirdListener() {
		lvThird.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				sure = true;
				thirdAdapter.setSelectItem(position);

				// 更新联动
				CodeBean cozoneAreaBean = mCodeBeanThirdList.get(position);
				czoneId = cozoneAreaBean.getCodeId();
				czoneNamelevel3 = cozoneAreaBean.getCodeValue();
				// If the third name is empty the join ends in "-", e.g. "A-B-", and the trailing
				// dash is trimmed to give "A-B".
				String cozoneName = czoneNamelevel1 + "-" + czoneNamelevel2
						+ "-" + czoneNamelevel3;
				if (!TextUtils.isEmpty(cozoneName)) {
					if (cozoneName.endsWith("-")) {
						czoneName = cozoneName.substring(0,
								cozoneName.length() - 1);
					} else {
						czoneName = cozoneName;
					}
				}
			}
		});
	}

	/***
	 * 请求行政区域
	 * 
	 * @param pid
	 * @param propertyType
	 * @param level
	 */
	private void requsetData(String pid, String propertyType, int level) {
		// The body holds only the parent area id and property type; the level travels on the
		// CodeModel instead.
		JsonObject handshakeData = new JsonObject();
		handshakeData.addProperty("areaId", pid);
		handshakeData.addProperty("propertyType", propertyType);
		CodeModel cozoneAreaMode = new CodeModel(
				URLConstant.AREA_NEW_CZONE, handshakeData);
		cozoneAreaMode.setLevel(level);
		HttpDataRequest.request(cozoneAreaMode, handler);
	}

	private void setListener() {
		tvCancle.setOnClickListener(this);
		tvFinish.setOnClickListener(this);
		// tvEmpty is the first list's empty view, so tapping it retries the first-level request.
		tvEmpty.setOnClickListener(this);
		setFirstListener();
		setSencodListener();
		setThirdListener();
	}

	public void setmCodeBeanFirstList(List<CodeBean> mCodeBeanFirstList) {
		this.mCodeBeanFirstList = mCodeBeanFirstList;
		// Lists of size 0 or 1 are stored but not displayed. Otherwise the first entry is removed
		// from the caller's own list, and the new first item is selected and its children
		// requested. E.g. [X, A, B] shows as [A, B] with A selected.
		if (mCodeBeanFirstList.size() > 1) {
			mCodeBeanFirstList.remove(0);
			firstAdapter.setmData(mCodeBeanFirstList);
			lvFirst.setAdapter(firstAdapter);
			firstAdapter.setSelectItem(0);// 设置默认选中
			// 更新联动
			czoneNamelevel1 = mCodeBeanFirstList.get(0).getCodeValue();
			czoneId = mCodeBeanFirstList.get(0).getCodeId();
			czoneName = czoneNamelevel1;
			// 请求第二级
			requsetData(mCodeBeanFirstList.get(0).getCodeId(), "2", 2);
		}
	}
	public void setmCodeBeanSecondList(List<CodeBean> mCodeBeanSecondList) {
		this.mCodeBeanSecondList = mCodeBeanSecondList;
		sencodAdapter.setmData(mCodeBeanSecondList);
		lvSecond.setAdapter(sencodAdapter);
		// An empty second level means the first pick has no children and can be submitted as it
		// is.
		if (mCodeBeanSecondList.size() <= 0) {
			sure = true;
		}else{
			sure = false;
		}
	}

	public void setmCodeBeanThirdList(List<CodeBean> mCodeBeanThirdList) {
		this.mCodeBeanThirdList = mCodeBeanThirdList;
		// A non-empty third level reveals the list and requires a pick there; an empty one keeps
		// it hidden and lets the second pick stand.
		if (mCodeBeanThirdList.size() > 0) {
			sure = false;
			thirdAdapter.setmData(mCodeBeanThirdList);
			lvThird.setAdapter(thirdAdapter);
			lvThird.setVisibility(View.VISIBLE);
		} else {
			sure = true;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			stopProgressDialog();
			break;
		case R.id.tv_empty:
			requsetData("420100", "0", 1);
			break;
		case R.id.tv_finsh:
			// When sure is false, a toast is shown, no message is sent and the dialog stays open.
			// Otherwise message 101 carries czoneName and czoneId, and the dialog closes.
			if (sure) {
				resultCodebean = new CodeBean();
				resultCodebean.setCodeValue(czoneName);
				resultCodebean.setCodeId(czoneId);
			} else {
				resultCodebean = null;
				ToastUtil.show(mContext, "当前状态不能选择");
			}
			Message msg = Message.obtain();
			msg.what = 101;
			if (resultCodebean != null) {
				msg.obj = resultCodebean;
				handler.sendMessage(msg);
				stopProgressDialog();
			}
			break;

		default:
			break;
		}
	}

}
