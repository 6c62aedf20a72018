/*
 * Runs the home search screen. It shows hot search terms loaded from the server, shows recent
 * searches kept in preferences, and starts a keyword search. History is stored under
 * "historySearch" as a comma-terminated string, oldest first. onResume reads it back into
 * historySearchArray newest first, and saveHistoryData reads both that array and the raw string
 * when it appends a keyword. The hot-term request goes out in initData and returns through
 * handleCallBack, which fills the grid. Tapping a term opens a web page, a property detail screen
 * or a property list screen, depending on the term's type fields.
 */
package com.telvatra.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.common.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;
import com.tallevo.base.BaseModel;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.adapter.HistorySearchAdapter;
import com.telvatra.app.adapter.SearchHotVocabularyAdapter;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.SearchHotVocabularyBean;
import com.telvatra.app.jsandroid.HomeSearchWebView;
import com.telvatra.app.model.SearchHotVocabularyModel;
import com.telvatra.app.util.SpUtils;
import com.telvatra.app.util.StringUtil;
import com.telvatra.app.view.LoadingDataDialog;

import java.util.List;

/**
 * 首页搜索界面
 *
 */
public class HomeSearchActivity extends BaseActivity implements View.OnClickListener,TextView.OnEditorActionListener{
	private EditText editSearchContext;//输入框
	private TextView txtCancel,txtClearNewlySearch;//取消,清楚最近搜索记录按钮
	private ListView lvNewSearch;//最近搜索记录
	private LinearLayout ll_parent;//根布局
	private GridView gvHotSearch;//罗列热搜的表格
	private LoadingDataDialog mDialog;//弹出框
	private SearchHotVocabularyAdapter hotVocAdapter;//热搜词汇适配器
	private LinearLayout linerNewlySearch;//最近搜索线性布局
	/**
	 * Raw stored string, comma-terminated, for example "a,b,c,". saveHistoryData appends to it
	 * directly.
	 */
	private String	historySearchContext;//历史记录
	/**
	 * History split from the stored string and reversed, newest first. Null means there is no
	 * history to show.
	 */
	private String[] historySearchArray;//储存历史记录的数组
	private String	finalHistorySearchContext;//处理之后的历史记录
	private HistorySearchAdapter hisSearchAdapter;//历史记录的适配器
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_search);
		initView();
		initListen();
		initData();
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Reported to Umeng on every start, including each return to this screen.
		MobclickAgent.onEvent(this, EventId.HOMEPAGE_HOT_SEARCH_PAGE_UV);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume, so a keyword saved before opening the results screen shows up
		// on return.
		initNewlySearch();
	}

	/**
	 * 视图初始化
	 */
	private void initView() {
		ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
		editSearchContext=(EditText)findViewById(R.id.homesearch_et_search_context);
		txtCancel=(TextView)findViewById(R.id.homesearch_tv_cancel);
		lvNewSearch=(ListView)findViewById(R.id.lv_new_search);
		txtClearNewlySearch=(TextView)findViewById(R.id.tv_clear_newly_search);
		gvHotSearch=(GridView)findViewById(R.id.gv_hot_search);
		linerNewlySearch=(LinearLayout)findViewById(R.id.newly_search_ll);
		// Keeps the soft keyboard hidden when the screen opens until the user taps the input.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	/**
	 * 监听事件初始化
	 */
	private void initListen() {
		txtCancel.setOnClickListener(this);
		txtClearNewlySearch.setOnClickListener(this);
		txtClearNewlySearch.setOnClickListener(this);
		editSearchContext.setOnEditorActionListener(this);
	}
	/**
	 * 数据初始化
	 */
	private void initData() {
		mDialog=new LoadingDataDialog();
		hotVocAdapter=new SearchHotVocabularyAdapter(this);
		hisSearchAdapter=new HistorySearchAdapter(this);
		JsonObject jsonObject=new JsonObject();
		SearchHotVocabularyModel taskNumModel=new SearchHotVocabularyModel(URLConstant.SEARCH_HOT_VOCABULARY,
				jsonObject);
		// The reply comes back through the handler into handleCallBack; the dialog started next is
		// closed there.
		HttpDataRequest.request(taskNumModel, handler);
		mDialog.startProgressDialog(this);
	}
	/**
	 * 初始化最近搜索记录
	 */
	private void initNewlySearch() {
		historySearchContext= SpUtils.getString(this,"historySearch","");
		if(!TextUtils.isEmpty(historySearchContext)){
			// Drops the trailing comma so split gives no empty last entry.
			if(historySearchContext.endsWith(",")){
				finalHistorySearchContext=historySearchContext.substring(0,historySearchContext.length()-1);
			}else {
				finalHistorySearchContext=historySearchContext;
			}
			historySearchArray=finalHistorySearchContext.split(",");
			//这里要倒序,最近的记录排在前面
			for (int i = 0; i < historySearchArray.length/2 ; i++) {
				String t = historySearchArray[i];
				historySearchArray[i] = historySearchArray[historySearchArray.length - 1 -i];
				historySearchArray[historySearchArray.length - 1 -i] = t;
			}
			for (int i = 0; i <historySearchArray.length ; i++) {
				System.out.println(historySearchArray[i]+"----------------\u540e-----------");
			}
		}

		// If the stored string was empty, the array keeps its earlier value (null at first, or
		// null after clearing), so the section is hidden.
		if(historySearchArray!=null){
			linerNewlySearch.setVisibility(View.VISIBLE);
			hisSearchAdapter.changeData(historySearchArray);
			lvNewSearch.setAdapter(hisSearchAdapter);
			lvNewSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent=new Intent();
					// Positions match historySearchArray because the adapter was given that same
					// array.
					intent.putExtra("keyWord",historySearchArray[position]);
					intent.setClass(HomeSearchActivity.this,SearchTypeActivity.class);
					startActivity(intent);
				}
			});
		}else {
			linerNewlySearch.setVisibility(View.GONE);
		}

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.homesearch_tv_cancel:
			finish();
			break;
		case R.id.tv_clear_newly_search:
			// After the preference is cleared, the adapter gets a single empty entry and the
			// section is hidden. The string is reset to "" so the next save starts a fresh list,
			// and the array is nulled so the next onResume hides the section.
			SpUtils.putString(this,"historySearch",null);
			if(hisSearchAdapter!=null){
				hisSearchAdapter.changeData(new String[]{""});
				linerNewlySearch.setVisibility(View.GONE);
				historySearchContext="";
				historySearchArray=null;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 消息回调处理函数
	 */
	@Override
	public void handleCallBack(Message msg) {
		// 响应内容
		Intent intent = new Intent();
		BaseModel baseModel = null;
		if (msg.obj != null && msg.obj instanceof BaseModel) {
			baseModel = (BaseModel) msg.obj;
		}
		// Closed before the switch, so the dialog goes away on success, failure or any other
		// message.
		if (mDialog != null && mDialog.isShowing()) {// 关闭弹出框
			mDialog.stopProgressDialog();
		}
		switch (msg.what) {// 根据消息what分类处理
			case 0:// 请求成功
				if (baseModel != null && baseModel instanceof SearchHotVocabularyModel) {
					// The result type is assumed from the model class; an empty or null list
					// leaves the grid unset in setGridView.
					List<SearchHotVocabularyBean> hotVocabularyListBean = (List<SearchHotVocabularyBean>) baseModel.getResult();
					setGridView(hotVocabularyListBean);
				}
				break;
			case -1:// 请求失败
				if (baseModel != null && baseModel instanceof SearchHotVocabularyModel) {
					ToastUtil.show(this,"获取热门搜索关键词失败");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 初始化化表格
	 */
	private void setGridView(final List<SearchHotVocabularyBean> hotVocabularyListBean) {
		if(hotVocabularyListBean!=null&&hotVocabularyListBean.size()>0){
			hotVocAdapter.chageData(hotVocabularyListBean);
			gvHotSearch.setAdapter(hotVocAdapter);
			gvHotSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
										long id) {
					goToActivity(hotVocabularyListBean.get(position));
				}
			});
		}
	}

	/**
	 * 跳转
	 */
	private void goToActivity(SearchHotVocabularyBean searchHotVocabularyBean) {
		// Type "1" opens the term's URL in a web view, "2" opens a single property and "3" opens a
		// filtered list. Any other value opens nothing.
		if(TextUtils.equals("1",searchHotVocabularyBean.getVocabularyType())){//如果是URL
			Intent intent=new Intent();
			intent.putExtra("url",searchHotVocabularyBean.getUrl());
			intent.setClass(this,HomeSearchWebView.class);
			startActivity( intent);
		}else if(TextUtils.equals("2",searchHotVocabularyBean.getVocabularyType())){//如果是物业详情
			goToPropertyDetail(searchHotVocabularyBean);
		}else if(TextUtils.equals("3",searchHotVocabularyBean.getVocabularyType())){//如果是物业搜索列表
			goToPropertyList(searchHotVocabularyBean);
		}

	}

	private void goToPropertyDetail(SearchHotVocabularyBean searchHotVocabularyBean){
		// Property type "0" opens a shop, "1" a warehouse and "3" an apartment. Other values open
		// nothing.
		if("0".equals(searchHotVocabularyBean.getPropretyTypeId())){//商铺
			Intent intent = new Intent();
			intent.putExtra("shopId", searchHotVocabularyBean.getPropretyId());
			intent.setClass(this, ShopDetailsActivity.class);
			startActivity(intent);
		}else if("1".equals(searchHotVocabularyBean.getPropretyTypeId())){//仓库
			Intent intent = new Intent();
			intent.putExtra("warehouseId", searchHotVocabularyBean.getPropretyId());
			intent.setClass(this, WarehouseDetailsActivity.class);
			startActivity(intent);
		}else	if("3".equals(searchHotVocabularyBean.getPropretyTypeId())){//公寓
			Intent intent = new Intent();
			intent.putExtra("stayId", searchHotVocabularyBean.getPropretyId());
			intent.setClass(this, AccommodationDetailsActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 物业搜索跳转
	 */
	private void goToPropertyList(SearchHotVocabularyBean searchHotVocabularyBean) {
		// Each type pair (11/12 shop, 21/22 warehouse, 41/42 apartment) gets the same extras and
		// differs only in its target screen; propertyValue carries the raw typeId so the target
		// can tell the two codes apart.
		if("11".equals(searchHotVocabularyBean.getTypeId())||"12".equals(searchHotVocabularyBean.getTypeId())){//商铺
			Intent intent = new Intent();
			intent.putExtra("ctgyId", searchHotVocabularyBean.getCtgyId());
			intent.putExtra("czoneId", searchHotVocabularyBean.getCzoneId());
			intent.putExtra("propretyId", searchHotVocabularyBean.getPropretyId());
			intent.putExtra("startTotalPrice", searchHotVocabularyBean.getStartTotalPrice());
			intent.putExtra("endTotalPrice", searchHotVocabularyBean.getEndTotalPrice());
			intent.putExtra("rentalValue", searchHotVocabularyBean.getRental());
			intent.putExtra("keyWord", searchHotVocabularyBean.getKeyWord());
			intent.putExtra("propertyValue", searchHotVocabularyBean.getTypeId());
			intent.putExtra("startPrice", searchHotVocabularyBean.getStartPrice());
			intent.putExtra("endPrice", searchHotVocabularyBean.getEndPrice());
			intent.putExtra("startArea", searchHotVocabularyBean.getStartArea());
			intent.putExtra("endArea", searchHotVocabularyBean.getEndArea());
			intent.setClass(this, ShopFindActivity.class);
			startActivity(intent);
		}else	if("21".equals(searchHotVocabularyBean.getTypeId())||"22".equals(searchHotVocabularyBean.getTypeId())){//仓库
			Intent intent = new Intent();
			intent.putExtra("ctgyId", searchHotVocabularyBean.getCtgyId());
			intent.putExtra("czoneId", searchHotVocabularyBean.getCzoneId());
			intent.putExtra("propretyId", searchHotVocabularyBean.getPropretyId());
			intent.putExtra("startTotalPrice", searchHotVocabularyBean.getStartTotalPrice());
			intent.putExtra("endTotalPrice", searchHotVocabularyBean.getEndTotalPrice());
			intent.putExtra("rentalValue", searchHotVocabularyBean.getRental());
			intent.putExtra("keyWord", searchHotVocabularyBean.getKeyWord());
			intent.putExtra("propertyValue", searchHotVocabularyBean.getTypeId());
			intent.putExtra("startPrice", searchHotVocabularyBean.getStartPrice());
			intent.putExtra("endPrice", searchHotVocabularyBean.getEndPrice());
			intent.putExtra("startArea", searchHotVocabularyBean.getStartArea());
			intent.putExtra("endArea", searchHotVocabularyBean.getEndArea());
			intent.setClass(this, WarehouseFindActivity.class);
			startActivity(intent);
		}else	if("41".equals(searchHotVocabularyBean.getTypeId())||"42".equals(searchHotVocabularyBean.getTypeId())){//公寓
			Intent intent = new Intent();
			intent.putExtra("ctgyId", searchHotVocabularyBean.getCtgyId());
			intent.putExtra("czoneId", searchHotVocabularyBean.getCzoneId());
			intent.putExtra("propretyId", searchHotVocabularyBean.getPropretyId());
			intent.putExtra("startTotalPrice", searchHotVocabularyBean.getStartTotalPrice());
			intent.putExtra("endTotalPrice", searchHotVocabularyBean.getEndTotalPrice());
			intent.putExtra("rentalValue", searchHotVocabularyBean.getRental());
			intent.putExtra("keyWord", searchHotVocabularyBean.getKeyWord());
			intent.putExtra("propertyValue", searchHotVocabularyBean.getTypeId());
			intent.putExtra("startPrice", searchHotVocabularyBean.getStartPrice());
			intent.putExtra("endPrice", searchHotVocabularyBean.getEndPrice());
			intent.putExtra("startArea", searchHotVocabularyBean.getStartArea());
			intent.putExtra("endArea", searchHotVocabularyBean.getEndArea());
			intent.setClass(this, AccommodationFindActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Fires on the keyboard's search action or on a hardware Enter key-down. The matching
		// key-up is not handled here and is passed on through the false return.
		if (actionId == EditorInfo.IME_ACTION_SEARCH ||
				(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN)) {
			// 隐藏键盘
			InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			//执行搜索 传入你想搜索的关键字
			saveHistoryData();
			if(TextUtils.isEmpty(editSearchContext.getText().toString().trim())){
				ToastUtil.show(this,"请输入关键字");
			}else {
				Intent intent=new Intent();
				intent.putExtra("keyWord",editSearchContext.getText().toString().trim());
				intent.setClass(this,SearchTypeActivity.class);
				startActivity(intent);
			}

			// Consumes the action so the editor does not also act on it.
			return true;
		}
		return false;
	}

	/**
	 * 保存历史记录
	 */
	private void saveHistoryData() {
		// Starts from the last loaded string so the new keyword is appended after the existing
		// entries.
		StringBuilder builder = new StringBuilder(historySearchContext);
		 String editcontext=editSearchContext.getText().toString().trim();
		if(!TextUtils.isEmpty(editcontext)){
			// The duplicate check uses the array as last loaded in onResume, which is newest
			// first.
			if(historySearchArray!=null&&historySearchArray.length>0){
				//先查验再加入
				for (int i = 0; i < historySearchArray.length; i++) {
					if(historySearchArray[i].equals(editcontext)){
						return;
					}
				}
				//超过10条时去掉最早的一条
				if(historySearchArray.length>9){
					StringBuilder  savestr=new StringBuilder();
					List<String> historyList=StringUtil.arryToArrayList(historySearchArray);
					historyList.remove(historyList.size()-1);
					for (int i = historyList.size()-1; i >=0 ; i--) {
						savestr.append(historyList.get(i)).append(",");
					}
					savestr.append(editcontext).append(",");
					String historystr = savestr.toString();
					SpUtils.putString(this,"historySearch",historystr);
					// Returns so the plain append below does not also run.
					return;
				}
			}
				// Reached when there is no history yet or fewer than ten entries; the keyword is
				// added at the end, the newest position in stored order.
				builder.append(editcontext).append(",");
				String historystr = builder.toString();
				SpUtils.putString(this,"historySearch",historystr);

		}

	}

}
