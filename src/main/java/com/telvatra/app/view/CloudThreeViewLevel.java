/*
 * Shows a three-column cascading area picker and reports the chosen area id and name to an
 * OnSelectListener. Only the three-argument constructor fetches the first level. Tapping a
 * specific row in column one or two calls requsetData for the next level. Each list is installed
 * through its setter, which fills that column's adapter and sets the column's click handler.
 * Installing the first list resets the second column, and installing the second list empties and
 * hides the third. The fields czoneId and czoneName hold the current selection, which every
 * column's click handler shares.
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

public class CloudThreeViewLevel extends LinearLayout implements ViewBaseAction {
	private ListView fisListView, secondListView, thirdListView;

	private Context mContext;
	private Handler handler;
	private String propertyType;
	private List<CodeBean> mCodeBeanFirstList;
	private List<CodeBean> mCodeBeanSecondList;
	private List<CodeBean> mCodeBeanThirdList;
	private CozoneAdapter firstAdapter;
	private CozoneSecondAdapter sencodAdapter;
	private CozoneSecondAdapter thirdAdapter;


	/**
	 * loadingDataDialog holds a strong reference to the same object, so get() is not cleared by
	 * garbage collection while this view keeps the reference it was built from.
	 */
	private WeakReference<LoadingDataDialog> mDataDialog;
	private LoadingDataDialog loadingDataDialog;

	public List<CodeBean> getmCodeBeanFirstList() {
		return mCodeBeanFirstList;
	}

	public List<CodeBean> getmCodeBeanSecondList() {
		return mCodeBeanSecondList;
	}

	public List<CodeBean> getmCodeBeanThirdList() {
		return mCodeBeanThirdList;
	}

	public CloudThreeViewLevel(Context context) {
		super(context);
		this.mContext = context;
		mCodeBeanSecondList = new LinkedList<CodeBean>();
		mCodeBeanThirdList = new LinkedList<CodeBean>();
		init(context);
	}

	/**
	 * Only this constructor creates the first list and the loading dialog, stores the handler and
	 * property type, and sends the level-one request. The other two constructors set up only the
	 * views and the second and third lists.
	 */
	public CloudThreeViewLevel(Context context, Handler handler,
			String propertyType) {
		super(context);
		this.mContext = context;
		this.handler = handler;
		this.propertyType = propertyType;
		mCodeBeanFirstList = new LinkedList<CodeBean>();
		mCodeBeanSecondList = new LinkedList<CodeBean>();
		mCodeBeanThirdList = new LinkedList<CodeBean>();
		loadingDataDialog = new LoadingDataDialog();
		mDataDialog = new WeakReference<LoadingDataDialog>(loadingDataDialog);
		init(context);
		// 请求一级区域数据
		requsetData("420100", "0", 1);
	}

	public CloudThreeViewLevel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		mCodeBeanSecondList = new LinkedList<CodeBean>();
		mCodeBeanThirdList = new LinkedList<CodeBean>();
		init(context);
	}

	/**
	 * The current selection is updated by every column's click handler. It is read when a column
	 * is installed and when a choice is reported.
	 */
	private String czoneName = "";
	private String czoneId = "";

	/**
	 * Installs the first-level rows, selects row 0, and resets czoneName to the fixed label used
	 * for row 0, with row 0's id. An empty list leaves czoneId as it was.
	 */
	public void setmCodeBeanFirstList(List<CodeBean> mCodeBeanFirstList) {
		this.mCodeBeanFirstList = mCodeBeanFirstList;
		firstAdapter.setmData(mCodeBeanFirstList);
		fisListView.setAdapter(firstAdapter);
		firstAdapter.setSelectItem(0);
		czoneName = "全武汉";
		if (!mCodeBeanFirstList.isEmpty()) {
			czoneId = mCodeBeanFirstList.get(0).getCodeId();
		}
		// Clearing first makes the second column show only the single no-limit row that
		// setmCodeBeanSecondList inserts. That call also empties and hides the third column.
		mCodeBeanSecondList.clear();
		setmCodeBeanSecondList(mCodeBeanSecondList);

		fisListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CodeBean codeBean = mCodeBeanFirstList.get(position);
				firstAdapter.setSelectItem(position);
				czoneId = codeBean.getCodeId();
				// Row 0 resets the name and the lower columns without notifying the listener. Any
				// other row requests its second level, which shows the loading dialog.
				if (position > 0) {
					czoneName = codeBean.getCodeValue();
					requsetData(codeBean.getCodeId(), propertyType, 2);
				} else {
					czoneName = "全武汉";
					mCodeBeanSecondList.clear();
					setmCodeBeanSecondList(mCodeBeanSecondList);
					thirdListView.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Inserts a no-limit row carrying the current czoneId at index 0 of the passed list itself. A
	 * list that already holds that row would show it twice.
	 */
	public void setmCodeBeanSecondList(List<CodeBean> mCodeBeanSecondList) {
		this.mCodeBeanSecondList = mCodeBeanSecondList;
		// cz fixes the parent name at install time. For example, after picking first-level row A,
		// cz is A's name, so tapping the no-limit row later reports A's id and A's name even if
		// czoneName has changed since.
		final String cz  = czoneName;
		this.mCodeBeanSecondList.add(0, new CodeBean(czoneId, "不限"));
		sencodAdapter.setmData(this.mCodeBeanSecondList);
		secondListView.setAdapter(sencodAdapter);
		sencodAdapter.setSelectItem(0);

		// Any third column left from an earlier second-level choice is emptied and hidden.
		thirdListView.setVisibility(View.GONE);
		mCodeBeanThirdList.clear();
		thirdAdapter.setmData(mCodeBeanThirdList);
		thirdListView.setAdapter(thirdAdapter);
		secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				sencodAdapter.setSelectItem(position);

				CodeBean codeBean = mCodeBeanSecondList.get(position);
				czoneId = codeBean.getCodeId();


				// A specific row delays the report until its third level is installed. The
				// no-limit row reports right away.
				if (position > 0) {
					czoneName = codeBean.getCodeValue();
					requsetData(codeBean.getCodeId(), propertyType, 3);
				} else {
					if (mOnSelectListener != null) {
						mOnSelectListener.getValue(czoneId, cz);
					}
				}
			}
		});

	}

	/**
	 * An empty list makes the second-level choice final, so the else branch reports it at once.
	 * Otherwise a no-limit row with the parent id is prepended, and the listener is called only
	 * when a row is tapped.
	 */
	public void setmCodeBeanThirdList(List<CodeBean> mCodeBeanThirdList) {
		this.mCodeBeanThirdList = mCodeBeanThirdList;


		if (this.mCodeBeanThirdList.size() > 0) {
			final String cz  = czoneName;
			this.mCodeBeanThirdList.add(0, new CodeBean(czoneId, "不限"));
			thirdListView.setVisibility(View.VISIBLE);
			thirdAdapter.setmData(this.mCodeBeanThirdList);
			thirdListView.setAdapter(thirdAdapter);
			thirdAdapter.setSelectItem(0);
			thirdListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					thirdAdapter.setSelectItem(position);

					CodeBean codeBean = mCodeBeanThirdList.get(position);

					czoneId = codeBean.getCodeId();

					// Row 0 reports the name held when this column was installed. Other rows store
					// and report their own name.
					if (position == 0) {
						if (mOnSelectListener != null) {
							mOnSelectListener.getValue(czoneId, cz);
						}
					} else {
						czoneName = codeBean.getCodeValue();
						if (mOnSelectListener != null) {
							mOnSelectListener.getValue(czoneId, czoneName);
						}
					}

				}
			});
		} else {
			thirdListView.setVisibility(View.GONE);
			if (mOnSelectListener != null) {
				mOnSelectListener.getValue(czoneId, czoneName);
			}
		}
	}

	public WeakReference<LoadingDataDialog> getmDataDialog() {
		return mDataDialog;
	}

	public void setmDataDialog(WeakReference<LoadingDataDialog> mDataDialog) {
		this.mDataDialog = mDataDialog;
	}

	/**
	 * 请求服务器数据
	 * 
	 * @param pid
	 *            区域编号
	 * @param propertyType
	 *            物业类型
	 * @param level
	 *            区域级别（1、2、3）
	 */
	private void requsetData(String pid, String propertyType, int level) {
		// The body is areaId plus propertyType; the constructor's level-one call passes "0" as
		// propertyType, not the field. The level is set on the model, and the method returns right
		// after handing the model and handler to HttpDataRequest.request.
		JsonObject handshakeData = new JsonObject();
		handshakeData.addProperty("areaId", pid);
		handshakeData.addProperty("propertyType", propertyType);
		CodeModel cozoneAreaMode = new CodeModel(URLConstant.AREA_NEW_CZONE,
				handshakeData);
		cozoneAreaMode.setLevel(level);
		HttpDataRequest.request(cozoneAreaMode, handler);
		// Levels two and three show the loading dialog; the level-one request from the constructor
		// shows none.
		if (level > 1) {
			mDataDialog.get().startProgressDialog(mContext);
		}

	}

	/**
	 * Inflates with attachToRoot true, so the three ListViews become children of this
	 * LinearLayout. It then creates the adapters that every setter uses, so it must run before any
	 * setter.
	 */
	private void init(Context context) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.popwindow_property_seach_conze, this, true);
		fisListView = (ListView) findViewById(R.id.lv_popwindow_property_seach_first);
		secondListView = (ListView) findViewById(R.id.lv_popwindow_property_seach_second);
		thirdListView = (ListView) findViewById(R.id.lv_popwindow_property_seach_third);
		firstAdapter = new CozoneAdapter(mContext);
		sencodAdapter = new CozoneSecondAdapter(mContext);
		thirdAdapter = new CozoneSecondAdapter(mContext);
	}

	/**
	 * Scrolls the first two columns to tEaraPosition and tBlockPosition, which both start at 0.
	 */
	public void setDefaultSelect() {
		fisListView.setSelection(tEaraPosition);
		secondListView.setSelection(tBlockPosition);
	}

	private int tEaraPosition = 0;
	private int tBlockPosition = 0;
	private String showString = "";

	public String getShowText() {
		return showString;
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	private OnSelectListener mOnSelectListener;

	/**
	 * Every call site checks the listener for null, so when none is set, choices are simply not
	 * reported.
	 */
	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.mOnSelectListener = onSelectListener;
	}

	public interface OnSelectListener {
		public void getValue(String codeId, String codeName);
	}

}
