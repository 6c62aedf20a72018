/*
 * Screen where the user picks photos, uploads them one at a time and hands the resulting list back
 * through shared StringManager fields. It keeps two lists: pictures already uploaded (webBmpLists)
 * and pictures picked in this session (bmpLists). allBmpLists is rebuilt as the first followed by
 * the second, and it backs the grid. Picks come back from the multi-image selector into
 * loadImageList, which merges them and starts an upload. Each upload reply arrives in
 * handleCallBack, which marks the picture and sends the next one, so uploads form a chain driven
 * through the handler. uploadIndex is the shared cursor into allBmpLists for that chain.
 */
package com.telvatra.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallenix.common.utils.ToastUtil;
import com.picture.selector.MultiImageSelectorActivity;
import com.tallevo.base.BaseModel;
import com.tallevo.base.BaseUploadModel;
import com.tallevo.communication.UploadRequest;
import com.telvatra.app.R;
import com.telvatra.app.StringManager;
import com.telvatra.app.URLConstant;
import com.telvatra.app.adapter.ImgChioseAdapter;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.model.PropertyPicUpdateModel;
import com.telvatra.app.model.UpLoadBitMap;
import com.telvatra.app.view.IsUploadDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class SelectorImgActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ImageView imgLeft; // 返回
	private TextView txtTitle; // 标题
	private TextView txtAddPic; // 添加
	private Button txtImgSure; // 完成
	private GridView gvImgChiose;
	private ImgChioseAdapter imgChioseAdapter;
	private PopupWindow pop;

	private LinearLayout ll_popup;

	private int RESULT_CODE = 0x1c;
	private static final int REQUEST_IMAGE = 2;
	private static final int TAKE_PICTURE = 1;
	// 图片url
	LinkedList<UpLoadBitMap> bmpLists = new LinkedList<UpLoadBitMap>(); // 本地和弹出来的
	/**
	 * Filled in initData by taking the StringManager list itself, not a copy, so removals in
	 * reMoveItem also change that shared list.
	 */
	LinkedList<UpLoadBitMap> webBmpLists = new LinkedList<UpLoadBitMap>(); // 已经上传
	// 图片总url
	LinkedList<UpLoadBitMap> allBmpLists = new LinkedList<UpLoadBitMap>();

	/**
	 * Position in allBmpLists of the next picture to send. handleCallBack advances it before
	 * handling a reply, so during a reply it points one past the picture just answered.
	 */
	int uploadIndex = 0;
	private boolean isUpLoadSuccess = true;
	/**
	 * Selector limit, recomputed as 9 minus the number of uploaded pictures; for example, 3
	 * uploaded gives 6.
	 */
	private int maxNum = 9;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_img_choise);
		this.initView();
		this.initListen();
		this.initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	private void initView() {
		this.imgLeft = (ImageView) findViewById(R.id.iv_left);
		this.txtTitle = (TextView) findViewById(R.id.mtxt_title);
		this.txtTitle.setText("相片");
		this.txtAddPic = (TextView) findViewById(R.id.iv_add_pic);
		this.gvImgChiose = (GridView) findViewById(R.id.gv_img_choise);
		this.txtImgSure = (Button) findViewById(R.id.bt_img_sure);
	}

	private void initListen() {
		this.imgLeft.setOnClickListener(this);
		this.txtAddPic.setOnClickListener(this);
		this.gvImgChiose.setOnItemClickListener(this);
		this.txtImgSure.setOnClickListener(this);
	}

	/**
	 * Earlier pictures are loaded only when selectType is ShopsLease. An empty LOGISTICS_PHOTO
	 * picks the property list, otherwise the logistics list is used. The adapter is bound to
	 * allBmpLists before loadImageList runs with the launching intent, so any select_result in
	 * that intent is merged and uploaded straight away.
	 */
	private void initData() {
		Intent intent = getIntent();
		if (intent.getExtras().getString("selectType") != null
				&& intent.getExtras().getString("selectType")
						.equals("ShopsLease")) {
			if(TextUtils.isEmpty(StringManager.INSTANCE.LOGISTICS_PHOTO)){
				this.webBmpLists = (LinkedList<UpLoadBitMap>) StringManager.INSTANCE.PROPETY_LIST_IMGS;
			}else{
				this.webBmpLists = (LinkedList<UpLoadBitMap>) StringManager.INSTANCE.LOGISTICS_LIST_IMGS;
			}
		}

		imgChioseAdapter = new ImgChioseAdapter(allBmpLists, this, handler);
		gvImgChiose.setAdapter(imgChioseAdapter);

		loadImageList(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// loadImageList switches refresh off before starting an upload chain; coming back to the
		// screen switches it on again.
		imgChioseAdapter.setRefresh(true);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_add_pic: // 添加
			System.gc();
			this.initChiosePhoto();
			break;
		// Stores the combined list in the StringManager slot chosen the same way as in initData,
		// by whether LOGISTICS_PHOTO is empty.
		case R.id.bt_img_sure: // 完成
			Intent intent = new Intent();
			if (TextUtils.isEmpty(StringManager.INSTANCE.LOGISTICS_PHOTO)) {
				StringManager.INSTANCE.PROPETY_LIST_IMGS=allBmpLists;
			}else{
				StringManager.INSTANCE.LOGISTICS_LIST_IMGS=allBmpLists;
			}
			this.finish();
			break;
		case R.id.iv_left: // 返回
			// If any picture is still in state 0 (not yet sent), a dialog bound to the handler
			// opens instead of closing the screen. With no pictures, or none in state 0, the
			// screen closes; failed pictures in state 2 do not block leaving.
			if (allBmpLists != null && allBmpLists.size() > 0) {
				for (int i = 0; i < allBmpLists.size(); i++) {
					if (allBmpLists.get(i).getState() == 0) {
						IsUploadDialog dialog = new IsUploadDialog(this);
						dialog.startProgressDialog(handler, "");
						break;
					} else if (i == allBmpLists.size() - 1) {
						finish();
					}
				}
			} else {
				finish();
			}

			break;
		default:
			break;
		}

	}

	// 打开多图选择页面，带上已选择的本地图片
	protected void initChiosePhoto() {
		ArrayList<String> selectUrls = new ArrayList<String>();
		if (bmpLists != null) {
			bmpLists.size();
		}
		int n = 1;
		Intent intent = new Intent(SelectorImgActivity.this,
				MultiImageSelectorActivity.class);
		if (bmpLists != null && bmpLists.size() > 0) {
			for (int i = 0; i < bmpLists.size(); i++) {
				if (!bmpLists.get(i).getLocalUrl().equals("")) {
					selectUrls.add(bmpLists.get(i).getLocalUrl());
				}
			}
			intent.putExtra("default_list", selectUrls);
		}
		// 最大可选择图片数量
		intent.putExtra("max_select_count", maxNum);
		intent.putExtra("select_count_mode", n); // 选择模式
		startActivityForResult(intent, REQUEST_IMAGE);
	}

	/**
	 * Opens the system camera with TAKE_PICTURE. onActivityResult only handles REQUEST_IMAGE, so
	 * this result reaches the default branch and nothing is done with it.
	 */
	public void photo() {
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_IMAGE:
			if (resultCode == RESULT_OK) {
				loadImageList(data);
			}
		default:
			break;
		}
	}

	/**
	 * Merges a selector result into bmpLists, rebuilds allBmpLists and starts uploading from
	 * uploadIndex. An intent without select_result skips the merge but still rebuilds the grid and
	 * may start an upload.
	 */
	private void loadImageList(Intent intent) {
		if (intent != null) {
			if (intent.getExtras().getString("selectType") != null
					&& intent.getExtras().getString("selectType")
							.equals("ShopsLease")) {
			}
			if (intent.getStringArrayListExtra("select_result") != null) {

				// 获取返回的图片列表
				List<String> selectUrls = (List<String>) intent
						.getStringArrayListExtra("select_result");
				// Removals are found first: a local picture whose path matches none of the
				// returned paths is copied into newSubLists. With an empty returned list the inner
				// loop never runs, so nothing is removed.
				if (bmpLists != null && bmpLists.size() != 0) {
					// 传回来的和本地的对比，如果传进来的没有的就去掉
					List<UpLoadBitMap> newSubLists = new ArrayList<UpLoadBitMap>();
					for (int n = 0; n < bmpLists.size(); n++) {
						for (int m = 0; m < selectUrls.size(); m++) {
							if (bmpLists.get(n).getLocalUrl()
									.equals(selectUrls.get(m))) {
								break;
							} else if (m == selectUrls.size() - 1) {
								UpLoadBitMap bmp = new UpLoadBitMap();
								bmp.setId(bmpLists.get(n).getId());
								bmp.setLocalUrl(bmpLists.get(n).getLocalUrl());
								bmp.setState(bmpLists.get(n).getState());
								bmp.setWebUrl(bmpLists.get(n).getWebUrl());
								newSubLists.add(bmp);
							}
						}
					}
					// 去掉传回来没有的
					if (newSubLists.size() != 0) {
						List<UpLoadBitMap> newLists = new ArrayList<UpLoadBitMap>();
						for (int i = 0; i < bmpLists.size(); i++) {
							for (int q = 0; q < newSubLists.size(); q++) {
								if (bmpLists
										.get(i)
										.getLocalUrl()
										.equals(newSubLists.get(q)
												.getLocalUrl())) {
									break;
								} else if (q == newSubLists.size() - 1) {
									UpLoadBitMap bmp = new UpLoadBitMap();
									bmp.setId(bmpLists.get(i).getId());
									bmp.setLocalUrl(bmpLists.get(i)
											.getLocalUrl());
									bmp.setState(bmpLists.get(i).getState());
									bmp.setWebUrl(bmpLists.get(i).getWebUrl());
									newLists.add(bmp);
								}
							}
						}
						bmpLists.clear();
						bmpLists.addAll(newLists);
					}
					// 增加本地没有的
					List<UpLoadBitMap> newAddLists = new ArrayList<UpLoadBitMap>();
					for (int j = 0; j < selectUrls.size(); j++) {
						// If every local picture was removed, the loop below never runs, so each
						// returned path is added here directly.
						if (bmpLists.size() == 0) {
							UpLoadBitMap bmp = new UpLoadBitMap();
							bmp.setId(UUID.randomUUID().toString());
							bmp.setLocalUrl(selectUrls.get(j));
							bmp.setState(0);
							bmp.setWebUrl("");
							newAddLists.add(bmp);
						}
						// A returned path is new only when it matches no local path; it gets a
						// random id, state 0 and an empty web URL.
						for (int k = 0; k < bmpLists.size(); k++) {
							if (bmpLists.get(k).getLocalUrl()
									.equals(selectUrls.get(j))) {
								break;
							} else if (k == bmpLists.size() - 1) {
								UpLoadBitMap bmp = new UpLoadBitMap();
								bmp.setId(UUID.randomUUID().toString());
								bmp.setLocalUrl(selectUrls.get(j));
								bmp.setState(0);
								bmp.setWebUrl("");
								newAddLists.add(bmp);
							}
						}
					}
					// An unchanged selection returns before the grid rebuild and the upload scan.
					if (newAddLists.size() == 0 && newSubLists.size() == 0) {
						return;
					}
					bmpLists.addAll(newAddLists);
				} else {
					for (int j = 0; j < selectUrls.size(); j++) {

						UpLoadBitMap bmp = new UpLoadBitMap();
						bmp.setId(UUID.randomUUID().toString());
						bmp.setLocalUrl(selectUrls.get(j));
						bmp.setState(0);
						bmp.setWebUrl("");
						bmpLists.add(bmp);
					}
				}
			}
			// The limit and the combined list are recomputed from the current uploaded and local
			// lists.
			maxNum = 9 - webBmpLists.size();
			allBmpLists.clear();
			for (int j = 0; j < webBmpLists.size(); j++) {
				allBmpLists.add(webBmpLists.get(j));
			}
			allBmpLists.addAll(bmpLists);
			setImgGridView(allBmpLists);

			// Starting at the current uploadIndex, entries in state 1 (uploaded) are skipped. If
			// the scan reaches the last entry and it is uploaded too, nothing is sent and the
			// cursor resets to 0. State 2 entries are not skipped, so failed pictures are sent
			// again. For example, states [1, 1, 0] with the cursor at 0 stop at index 2 and upload
			// it.
			boolean newB = allBmpLists.size() > 0;
			// 跳过已上传的图片，向后台上传下一张
			while (newB == true
					&& allBmpLists.get(uploadIndex).getState() == 1) {
				if (uploadIndex == allBmpLists.size() - 1) {
					newB = false;
					uploadIndex = 0;
				} else {
					uploadIndex = uploadIndex + 1;

				}
			}
			if (newB == true) {
				imgChioseAdapter.setRefresh(false);
				this.nextRequest(allBmpLists.get(uploadIndex));
			}
		}
	}

	private void setImgGridView(LinkedList<UpLoadBitMap> mdata) {
		imgChioseAdapter.changeData(mdata);
		imgChioseAdapter.notifyDataSetChanged();
	}

	@SuppressLint("NewApi")
	private void nextRequest(UpLoadBitMap mdata) {
		txtImgSure.setEnabled(false);
		txtImgSure.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.gray_circle_bg));
		final PropertyPicUpdateModel taskNumModel = new PropertyPicUpdateModel(
				URLConstant.UPLOADIMG, mdata.getLocalUrl());
		UploadRequest.request(taskNumModel, handler);
	}

	/**
	 * With attribute 1, removes the first local picture with this id. Any other value removes the
	 * first match from the uploaded list and recomputes maxNum. An id that matches nothing leaves
	 * both lists as they were.
	 */
	public void reMoveItem(String id, int attribute) {
		if (attribute == 1) {
			// 本方法是删除本地数据
			if (bmpLists != null && bmpLists.size() >= 0) {
				for (int i = 0; i < bmpLists.size(); i++) {
					if (bmpLists.get(i).getId().equals(id)) {
						bmpLists.remove(i);
						break;
					}
				}
			}
		} else {
			// 本方法是删除已经上传的成功
			if (webBmpLists != null && webBmpLists.size() >= 0) {
				for (int i = 0; i < webBmpLists.size(); i++) {
					if (webBmpLists.get(i).getId().equals(id)) {
						webBmpLists.remove(i);
						break;
					}
				}

			}
			maxNum = 9 - webBmpLists.size();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void handleCallBack(Message msg) {
		// Every code other than 200 and 110 advances uploadIndex. If the entry just answered was
		// the last one, the done button is first enabled again.
		if ((msg.what != 200) && (msg.what != 110)) {
			if (uploadIndex == allBmpLists.size() - 1) {
				txtImgSure.setEnabled(true);
				txtImgSure.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.orange_circle_bg));

			}
			uploadIndex = uploadIndex + 1;
		}

		Intent intent = new Intent();
		BaseUploadModel mUpdataModel = null;
		BaseModel obj = null;
		if (msg.obj != null && msg.obj instanceof BaseModel) {
			obj = ((BaseModel) msg.obj);
		}
		if (msg.obj != null && msg.obj instanceof BaseUploadModel) {
			mUpdataModel = (BaseUploadModel) msg.obj;
		}

		switch (msg.what) {
		// On success, the local picture with the uploaded path gets state 1 and the server result
		// as its web URL, and the combined list is rebuilt. The entry at the already advanced
		// cursor is then sent, whatever its state. Past the end of the list, the cursor resets to
		// 0.
		case 0:
			if (mUpdataModel != null
					&& mUpdataModel instanceof PropertyPicUpdateModel) {

				PropertyPicUpdateModel picUpdataModel = (PropertyPicUpdateModel) mUpdataModel;
				for (int i = 0; i < bmpLists.size(); i++) {
					if (bmpLists.get(i).getLocalUrl()
							.equals(picUpdataModel.getLocalUrl())) {
						bmpLists.get(i).setState(1);
						bmpLists.get(i).setWebUrl(picUpdataModel.getResult());
						break;
					}
				}
				imgChioseAdapter.resetFlag();
				allBmpLists.clear();
				for (int j = 0; j < webBmpLists.size(); j++) {
					allBmpLists.add(webBmpLists.get(j));
				}
				allBmpLists.addAll(bmpLists);
				imgChioseAdapter.changeData(allBmpLists);
				if (uploadIndex < allBmpLists.size()) {
					nextRequest(allBmpLists.get(uploadIndex));
				} else {
					uploadIndex = 0;
				}
			}
			break;
		// On failure, the entry just attempted sits at uploadIndex - 1 because the cursor was
		// advanced above. For example, a failed upload of entry 2 leaves uploadIndex at 3 and
		// gives entry 2 state 2. The toast appears only for PropertyPicUpdateModel replies, but
		// any upload model marks the entry and continues the chain.
		case -1:
			if (mUpdataModel != null) {
				if (mUpdataModel instanceof PropertyPicUpdateModel) {
					isUpLoadSuccess = false;
					String tip = "图片上传失败";
					ToastUtil.show(this, tip);
				}
				int n = uploadIndex - 1;
				allBmpLists.get(n).setState(2);
				imgChioseAdapter.resetFlag();
				imgChioseAdapter.changeData(allBmpLists);
				if (uploadIndex < allBmpLists.size()) {
					nextRequest(allBmpLists.get(uploadIndex));

				} else {
					uploadIndex = 0;
				}
			}
			break;
		// Deletion from the grid: arg1 chooses the list (1 for local, anything else for uploaded)
		// and obj carries the id. The combined list is then rebuilt and the grid refreshed.
		case 200:
			int attribute = msg.arg1;
			String id =   msg.obj.toString();
			this.reMoveItem(id, attribute);
			allBmpLists.clear();
			imgChioseAdapter.setRefresh(true);
			for (int j = 0; j < webBmpLists.size(); j++) {
				allBmpLists.add(webBmpLists.get(j));
			}
			allBmpLists.addAll(bmpLists);
			setImgGridView(allBmpLists);
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(SelectorImgActivity.this,
				GalleryActivity.class);
		intent.putExtra("weburls", allBmpLists);
		intent.putExtra("position", position);
		startActivity(intent);
	}

}
