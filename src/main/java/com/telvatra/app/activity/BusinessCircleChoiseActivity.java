/*
 * Shows a three-column cascading area picker and returns the chosen area's name and id to the
 * caller. On create, level one is requested with a fixed pid. Tapping a level-one item requests
 * level two with that item's id and the intent's "cozoneType" extra, and tapping a level-two item
 * requests level three the same way. Each request carries its level on the CozoneAreaMode, so
 * handleCallBack knows which column to refill. The id and name fields are overwritten as the user
 * drills down. Picking a level-three item, or pressing the right-hand button once a level-two item
 * is chosen, returns both values with result code 1 and finishes.
 */
package com.telvatra.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.common.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.adapter.LevelOneAdapter;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.CozoneAreaBean;
import com.telvatra.app.model.CozoneAreaMode;
import com.telvatra.app.view.LoadingDataDialog;

import java.util.ArrayList;
import java.util.List;

public class BusinessCircleChoiseActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Held for starting the progress dialog in requsetData.
     */
    private Context mContext;

    private Button btLeftBack;
    private TextView tvTitle;
    private TextView tvEmpty;
    private TextView tvRightSave;
    private ListView lvFirst;
    private ListView lvSecond;
    private ListView lvThird;
    private LevelOneAdapter levelFirstAdapter;
    private LevelOneAdapter levelSecondAdapter;
    private LevelOneAdapter levelThirdAdapter;
    /**
     * The three backing lists are created once in initData and refilled in place on each response;
     * the same instances are handed to the adapters.
     */
    private List<CozoneAreaBean> mCozoneAreaBeanFirstList;
    private List<CozoneAreaBean> mCozoneAreaBeanSecondList;
    private List<CozoneAreaBean> mCozoneAreaBeanThirdList;
    /**
     * Id of the deepest item tapped so far; each column's tap overwrites it, so the returned id
     * always belongs to the last tap.
     */
    private String czoneId = "";
    /**
     * The per-level names are joined with "-" into the returned display name.
     */
    private String czoneNamelevel1 = "";
    private String czoneNamelevel2 = "";
    private String czoneNamelevel3 = "";
    private LoadingDataDialog mDialog;
    /**
     * Set true by a level-two tap and false by a level-one tap; the right-hand button only returns
     * a result while it is true.
     */
    private boolean sure = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_choise);
        mContext = this;
        mDialog = new LoadingDataDialog();
        initView();
        initData();
        setListener();
    }

    @Override
    public void handleCallBack(Message msg) {
        BaseModel baseModel = null;
        // Any other object leaves baseModel null, so the instanceof test below fails and nothing
        // is updated.
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        // The dialog is dismissed for every message, before the what code is examined.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.stopProgressDialog();
        }
        switch (msg.what) {
            case 0:
                if (baseModel instanceof CozoneAreaMode) {
                    CozoneAreaMode cozoneAreaMode = (CozoneAreaMode) baseModel;
                    // The level was set in requsetData and travels with the model, so it selects
                    // which column this response fills.
                    if (1 == cozoneAreaMode.getLevel()) {
                        mCozoneAreaBeanFirstList.clear();
                        mCozoneAreaBeanFirstList.addAll(cozoneAreaMode.getResult());
                        levelFirstAdapter.setmData(mCozoneAreaBeanFirstList);
                        lvFirst.setAdapter(levelFirstAdapter);
                        // The empty text also serves as a retry button for level one, so it is
                        // hidden once level one has loaded.
                        tvEmpty.setVisibility(View.GONE);
                    }
                    if (2 == cozoneAreaMode.getLevel()) {
                        mCozoneAreaBeanSecondList.clear();
                        mCozoneAreaBeanSecondList.addAll(cozoneAreaMode.getResult());
                        if (mCozoneAreaBeanSecondList.size() > 0) {
                        }
                        levelSecondAdapter.setmData(mCozoneAreaBeanSecondList);
                        lvSecond.setAdapter(levelSecondAdapter);
                    }
                    if (3 == cozoneAreaMode.getLevel()) {
                        mCozoneAreaBeanThirdList.clear();
                        mCozoneAreaBeanThirdList.addAll(cozoneAreaMode.getResult());
                        // The third column is shown only when the level-two item has children.
                        // Otherwise it stays hidden, and the right-hand button is the only way to
                        // confirm a level-two choice.
                        if (mCozoneAreaBeanThirdList.size() > 0) {
                            lvThird.setVisibility(View.VISIBLE);
                        } else {
                            lvThird.setVisibility(View.GONE);
                        }
                        levelThirdAdapter.setmData(mCozoneAreaBeanThirdList);
                        lvThird.setAdapter(levelThirdAdapter);
                    }
                }
                break;

            default:
                break;
        }
    }

    private void initView() {
        btLeftBack = (Button) findViewById(R.id.property_bt_left);
        tvTitle = (TextView) findViewById(R.id.property_tv_title);
        tvRightSave = (TextView) findViewById(R.id.property_tv_right);
        lvFirst = (ListView) findViewById(R.id.lv_first);
        lvSecond = (ListView) findViewById(R.id.lv_second);
        lvThird = (ListView) findViewById(R.id.lv_third);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Each column is 3/5 of the screen height, for example 1152 px on a 1920 px screen. Zero
        // widths with weights 1, 2 and 2 give the first column 1/5 of the row and each other
        // column 2/5.
        int screenHeight = dm.heightPixels * 3 / 5;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, screenHeight, 1);
        lvFirst.setLayoutParams(params);
        params = new LinearLayout.LayoutParams(0, screenHeight, 2);
        lvSecond.setLayoutParams(params);
        params = new LinearLayout.LayoutParams(0, screenHeight, 2);
        lvThird.setLayoutParams(params);
    }

    private void initData() {
        // The third column stays hidden until a level-three response with rows arrives.
        lvThird.setVisibility(View.GONE);
        // The title depends only on whether the "title" extra is non-empty; its actual value is
        // never shown.
        if(!TextUtils.isEmpty(getValue("title"))) {
            tvTitle.setText(getResources().getString(R.string.publish_district));
        } else {
            tvTitle.setText(getResources().getString(R.string.publish_czone));
        }
        tvRightSave.setText(getResources().getString(R.string.publish_finish));

        mCozoneAreaBeanFirstList = new ArrayList<CozoneAreaBean>();
        mCozoneAreaBeanSecondList = new ArrayList<CozoneAreaBean>();
        mCozoneAreaBeanThirdList = new ArrayList<CozoneAreaBean>();
        levelFirstAdapter = new LevelOneAdapter(this);
        levelSecondAdapter = new LevelOneAdapter(this);
        levelThirdAdapter = new LevelOneAdapter(this);

        // Initial level-one request with an empty propertyType. The tvEmpty click repeats the same
        // request.
        requsetData("420100", "", 1);
    }

    private void setListener() {
        btLeftBack.setOnClickListener(this);
        tvRightSave.setOnClickListener(this);
        tvEmpty.setOnClickListener(this);
        lvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Re-picking level one resets the chain: confirming is disabled, the third column
                // is hidden and the level-two highlight is cleared before level two reloads.
                sure = false;
                lvThird.setVisibility(View.GONE);
                levelFirstAdapter.setSelectItem(position);
                levelSecondAdapter.setSelectItem(-1);
                CozoneAreaBean cozoneAreaBean = mCozoneAreaBeanFirstList.get(position);
                czoneNamelevel1 = cozoneAreaBean.getAreaName();
                czoneId = cozoneAreaBean.getAreaId();
                requsetData(cozoneAreaBean.getAreaId(), getValue("cozoneType"), 2);
            }
        });
        lvSecond.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // From this tap on, the right-hand button can confirm even if level three never
                // arrives.
                sure = true;
                levelSecondAdapter.setSelectItem(position);
                CozoneAreaBean cozoneAreaBean = mCozoneAreaBeanSecondList.get(position);
                czoneId = cozoneAreaBean.getAreaId();
                czoneNamelevel2 = cozoneAreaBean.getAreaName();
                requsetData(cozoneAreaBean.getAreaId(), getValue("cozoneType"), 3);
            }
        });

        lvThird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int picosiotn, long id) {
                levelThirdAdapter.setSelectItem(picosiotn);
                CozoneAreaBean cozoneAreaBean = mCozoneAreaBeanThirdList.get(picosiotn);
                czoneId = cozoneAreaBean.getAreaId();
                czoneNamelevel3 = cozoneAreaBean.getAreaName();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                String czoneName = null;
                // Because the joined string always contains two dashes, it is never empty. When
                // the level-three name is empty, for example "A-B-", the trailing dash is trimmed
                // to give "A-B".
                String cozoneName = czoneNamelevel1 + "-" + czoneNamelevel2 + "-" + czoneNamelevel3;
                if (!TextUtils.isEmpty(cozoneName)) {
                    if (cozoneName.endsWith("-")) {
                        czoneName = cozoneName.substring(0, cozoneName.length() - 1);
                    } else {
                        czoneName = cozoneName;
                    }
                }
                bundle.putSerializable("cozoneName", czoneName);
                bundle.putSerializable("cozoneId", czoneId);
                intent.putExtras(bundle);
                // The caller receives result code 1 with the extras "cozoneName" and "cozoneId".
                setResult(1, intent);
                finish();
            }
        });
    }

    /**
     * Sends pid and propertyType as JSON, tags the model with the column level, issues the request
     * and then shows the progress dialog.
     */
    private void requsetData(String pid, String propertyType, int level) {
        JsonObject handshakeData = new JsonObject();
        handshakeData.addProperty("pid", pid);
        handshakeData.addProperty("propertyType", propertyType);
        CozoneAreaMode cozoneAreaMode = new CozoneAreaMode(URLConstant.PROPERTY_CZONECHOOSE, handshakeData);
        cozoneAreaMode.setLevel(level);
        HttpDataRequest.request(cozoneAreaMode, handler);
        mDialog.startProgressDialog(mContext);
    }

    /**
     * Returns the named string extra, or "" when the launching intent lacks it.
     */
    private String getValue(String type) {
        Intent intent = getIntent();
        String ret = "";
        if (intent.hasExtra(type)) {
            ret = intent.getStringExtra(type);
        }
        return ret;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_empty:
                // A tap on the empty text retries the level-one load.
                requsetData("420100", "", 1);
                break;

            case R.id.property_bt_left:
                finish();
                break;

            case R.id.property_tv_right:// 完成按钮的点击事件
                // Confirming is refused with a toast until a level-two item has been tapped.
                if (sure) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    String czoneName = null;
                    String cozoneName = czoneNamelevel1 + "-" + czoneNamelevel2 + "-" + czoneNamelevel3;
                    if (!TextUtils.isEmpty(cozoneName)) {
                        if (cozoneName.endsWith("-")) {
                            czoneName = cozoneName.substring(0, cozoneName.length() - 1);
                        }
                    }
                    bundle.putSerializable("cozoneName", czoneName);
                    bundle.putSerializable("cozoneId", czoneId);
                    intent.putExtras(bundle);
                    setResult(1, intent);
                    finish();
                } else {
                    ToastUtil.show(this,"当前状态不能选择");
                }
                break;
        }
    }
}
