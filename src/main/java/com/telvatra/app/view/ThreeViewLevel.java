/*
 * Three side-by-side lists for picking an area in up to three levels, where tapping a deeper row
 * in one list requests the next level's rows from the server. requsetData sends a CodeModel tagged
 * with its level through HttpDataRequest to the given Handler, and shows a loading dialog for
 * levels above one. The fetched rows come in through setmCodeBeanFirstList, setmCodeBeanSecondList
 * and setmCodeBeanThirdList. czoneId and czoneName hold the current choice and are handed to
 * OnSelectListener once it is final. The second and third lists each start with a "不限" row that
 * stands for the parent entry.
 */
package com.telvatra.app.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.adapter.CozoneAdapter;
import com.telvatra.app.adapter.CozoneSecondAdapter;
import com.telvatra.app.bean.CodeBean;
import com.telvatra.app.model.CodeModel;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class ThreeViewLevel extends LinearLayout implements ViewBaseAction {

	private ListView fisListView;
	private ListView secondListView;
	private ListView thirdListView;
	private Context mContext;
	/**
	 * 保存数据
	 */
	private List<CodeBean> mCodeBeanFirstList = new LinkedList<CodeBean>();
	private List<CodeBean> mCodeBeanSecondList = new LinkedList<CodeBean>();
	private List<CodeBean> mCodeBeanThirdList = new LinkedList<CodeBean>();
	public List<CodeBean> getmCodeBeanFirstList() {
		return mCodeBeanFirstList;
	}

	public List<CodeBean> getmCodeBeanSecondList() {
		return mCodeBeanSecondList;
	}

	public List<CodeBean> getmCodeBeanThirdList() {
		return mCodeBeanThirdList;
	}

	/**
	 * 适配器
	 */
	private CozoneAdapter firstAdapter;
	/**
	 * Separate instances of the same adapter type, so each lower list keeps its own selected row.
	 */
	private CozoneSecondAdapter sencodAdapter;
	private CozoneSecondAdapter thirdAdapter;

	private Handler handler;

	/**
	 * The current choice. Click handlers and setters overwrite these, and each lower-level setter
	 * captures czoneName when it runs.
	 */
	private String czoneName = "";
	private String czoneId = "";

	/**
	 * Only the three-argument constructor creates the loading dialog and issues the first
	 * request.
	 */
	public ThreeViewLevel(Context context) {
		super(context);
		this.mContext = context;
		init(context);
	}

	/**
	 * handler, propertyType and mDataDialog stay null here, so requests made by list taps need the
	 * three-argument constructor.
	 */
	public ThreeViewLevel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init(context);
	}

	/**
	 * Only read by setDefaultSelect and never changed here, so it scrolls both lists to their
	 * first row.
	 */
	private int tEaraPosition = 0;
	private int tBlockPosition = 0;

	/**
	 * 默认选中下标
	 */
	public void setDefaultSelect() {
		fisListView.setSelection(tEaraPosition);
		secondListView.setSelection(tBlockPosition);
	}

	private String showString = "";

	public String getShowText() {
		return showString;
	}

	/**
	 * Installs the top list and resets the lower levels. Row 0 is selected by default and stands
	 * for the whole area, so czoneName gets the fixed label and czoneId gets the first row's id.
	 */
	public void setmCodeBeanFirstList(List<CodeBean> mCodeBeanFirstList) {
		this.mCodeBeanFirstList = mCodeBeanFirstList;
		firstAdapter.setmData(mCodeBeanFirstList);
		fisListView.setAdapter(firstAdapter);
		fisListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the list directly because the first adapter gets it unchanged,
				// with no extra leading row.
				CodeBean codeBean = mCodeBeanFirstList.get(position);
				firstAdapter.setSelectItem(position);
				czoneId = codeBean.getCodeId();
				// Row 0 is the whole-area entry and only empties the second level; any other row
				// requests level 2 under its own id.
				if (position > 0) {
					czoneName = codeBean.getCodeValue();
					requsetData(codeBean.getCodeId(), propertyType,
							2);
				} else {
					czoneName = "全武汉";
					// Clearing first leaves the second list with only the "不限" row its setter
					// prepends.
					mCodeBeanSecondList.clear();
					setmCodeBeanSecondList(mCodeBeanSecondList);
					thirdListView.setVisibility(View.GONE);
				}
			}
		});
		firstAdapter.setSelectItem(0);
		czoneName = "全武汉";
		// With an empty list czoneId keeps its previous value instead of throwing.
		if (!mCodeBeanFirstList.isEmpty()) {
			czoneId = mCodeBeanFirstList.get(0).getCodeId();
		}
		// The list is passed back into its own setter, which prepends "不限" to it.
		mCodeBeanSecondList.clear();
		setmCodeBeanSecondList(mCodeBeanSecondList);
	}

	/**
	 * Takes the level-2 rows, prepends a "不限" row carrying the parent's czoneId, selects it, and
	 * hides and empties the third list. The list passed in is mutated, not copied.
	 */
	public void setmCodeBeanSecondList(List<CodeBean> mCodeBeanSecondList) {
		// cz freezes the parent's name. Example: parent "A" with id "X"; tapping row 2 "B" sets
		// czoneName to "B" and fetches level 3; tapping row 0 later sets czoneId to "X" and
		// reports ("X", "A").
		final String cz = czoneName;
		this.mCodeBeanSecondList = mCodeBeanSecondList;
			// There is no size check here, so even an empty list shows one "不限" row.
			this.mCodeBeanSecondList.add(0, new CodeBean(
					czoneId, "不限"));
			sencodAdapter.setmData(this.mCodeBeanSecondList);
			secondListView.setAdapter(sencodAdapter);
			secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					sencodAdapter.setSelectItem(position);
					CodeBean codeBean = mCodeBeanSecondList.get(position);
					czoneId = codeBean.getCodeId();
					// Row 0 reports at once; any other row fetches level 3 and leaves the report
					// to setmCodeBeanThirdList.
					if (position > 0) {
						czoneName = codeBean.getCodeValue();
						requsetData(codeBean.getCodeId(), propertyType,
								3);
					} else {
						if (mOnSelectListener != null) {
							mOnSelectListener.getValue(czoneId,
									cz);
						}
					}
				}
			});
			sencodAdapter.setSelectItem(0);
			
			// A new second level hides and empties any third level shown for the previous choice.
			thirdListView.setVisibility(View.GONE);
			mCodeBeanThirdList.clear();
			thirdAdapter.setmData(mCodeBeanThirdList);
			thirdListView.setAdapter(thirdAdapter);
	}

	/**
	 * Takes the level-3 rows. An empty list means the level-2 choice has no children, so the third
	 * list is hidden and czoneId and czoneName are reported at once.
	 */
	public void setmCodeBeanThirdList(List<CodeBean> mCodeBeanThirdList) {
		final String cz = czoneName;
		this.mCodeBeanThirdList = mCodeBeanThirdList;
		if (this.mCodeBeanThirdList.size() > 0) {
			// The "不限" row reuses czoneId, which at this point holds the id set by the level-2
			// click.
			this.mCodeBeanThirdList.add(0, new CodeBean(czoneId, "不限"));
			thirdListView.setVisibility(View.VISIBLE);
			thirdAdapter.setmData(this.mCodeBeanThirdList);
			thirdListView.setAdapter(thirdAdapter);
			thirdListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					thirdAdapter.setSelectItem(position);
					CodeBean codeBean = mCodeBeanThirdList.get(position);
					czoneId = codeBean.getCodeId();
					// Row 0 reports the level-2 name captured in cz; other rows report their own
					// id and name.
					if (position == 0) {
						if (mOnSelectListener != null) {
							mOnSelectListener
									.getValue(czoneId, cz);
						}
					} else {
						czoneName = codeBean.getCodeValue();
						if (mOnSelectListener != null) {
							mOnSelectListener.getValue(czoneId,
									czoneName);
						}
					}
				}
			});
			thirdAdapter.setSelectItem(0);
		} else {
			thirdListView.setVisibility(View.GONE);
			if (mOnSelectListener != null) {
				mOnSelectListener.getValue(czoneId, czoneName);
			}
		}
	}
	/**
	 * Sent with every request made by a tap; the constructor's first request sends "0" instead.
	 */
	private String propertyType;
	public ThreeViewLevel(final Context context, Handler handler,String propertyType) {
		super(context);
		this.mContext = context;
		this.handler = handler;
		this.propertyType = propertyType;
		mCodeBeanFirstList = new LinkedList<CodeBean>();
		mCodeBeanSecondList = new LinkedList<CodeBean>();
		mCodeBeanThirdList = new LinkedList<CodeBean>();
		this.loadingDataDialog = new LoadingDataDialog();
		// requsetData reads the dialog only through this weak reference, while loadingDataDialog
		// holds the strong one that keeps it alive as long as this view.
		this.mDataDialog = new WeakReference<LoadingDataDialog>(loadingDataDialog);
		init(context);
		// Level 1 fetches the top list, so no loading dialog is shown for it.
		requsetData("420100", "0",1);
	}

	private LoadingDataDialog loadingDataDialog;
	
	public WeakReference<LoadingDataDialog> getmDataDialog() {
		return mDataDialog;
	}

	/**
	 * A replacement must refer to a live dialog, because requsetData calls get() without a null
	 * check.
	 */
	public void setmDataDialog(WeakReference<LoadingDataDialog> mDataDialog) {
		this.mDataDialog = mDataDialog;
	}

	private WeakReference<LoadingDataDialog> mDataDialog;
	/**
	 * Builds a JSON body with areaId and propertyType and stores level, 1 to 3, on the CodeModel.
	 * It then posts the model to handler and shows the loading dialog only for levels 2 and 3.
	 */
	private void requsetData(String pid,String propertyType,int level){
		JsonObject handshakeData = new JsonObject();
		handshakeData.addProperty("areaId", pid);
		handshakeData.addProperty("propertyType", propertyType);
		CodeModel cozoneAreaMode = new CodeModel(URLConstant.AREA_NEW_CZONE,
				handshakeData);
		cozoneAreaMode.setLevel(level);
		HttpDataRequest.request(cozoneAreaMode, handler);
		if(level >1)
			mDataDialog.get().startProgressDialog(mContext);
	}

	/**
	 * Inflating with attachToRoot true makes this view the parent, so the lookups below search its
	 * children. The adapters are built here, so every constructor has them before any setter runs.
	 */
	private void init(Context context) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.popwindow_property_seach_conze,
				ThreeViewLevel.this, true);
		fisListView = (ListView) findViewById(R.id.lv_popwindow_property_seach_first);
		secondListView = (ListView) findViewById(R.id.lv_popwindow_property_seach_second);
		thirdListView = (ListView) findViewById(R.id.lv_popwindow_property_seach_third);
		firstAdapter = new CozoneAdapter(mContext);
		sencodAdapter = new CozoneSecondAdapter(mContext);
		thirdAdapter = new CozoneSecondAdapter(mContext);
	}

	/**
	 * code is the chosen id and showText its label, taken from czoneId and either czoneName or a
	 * captured cz.
	 */
	public interface OnSelectListener {
		public void getValue(String code, String showText);
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	private OnSelectListener mOnSelectListener;

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}
}
