/*
 * Builds the area filter panel: a preset list of area ranges and a custom min/max form, switched
 * by two tab headers. A preset pick goes through the item listener set in setData to
 * OnSelectListener as the CodeBean id and value, and showText keeps that item's label. The custom
 * form instead posts a Message with what 105 and obj "min,max" to the Handler, then calls
 * ExpandTabView.onPressBack(). That confirm path needs the Handler and ExpandTabView, which only
 * the three-argument constructor sets.
 */
package com.telvatra.app.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.common.utils.ToastUtil;
import com.telvatra.app.R;
import com.telvatra.app.adapter.ViewSingleAdapter;
import com.telvatra.app.bean.CodeBean;
import com.telvatra.app.util.StringUtil;

import java.util.List;

/**
 * 二级筛选 的面积
 * 
 */
public class SecondLevelAreaView extends LinearLayout implements
        ViewBaseAction ,View.OnClickListener{

    private Context mContext;
    private ExpandTabView expandTabView;
    private ListView mListView;
    private ViewSingleAdapter adapter;
    private OnSelectListener mOnSelectListener;
    private View VCustomprice;
    private EditText edStartprice;
    private EditText edEndprice;
	private Button seachBtSure;
	private Handler mhandler;
	private TextView tvChooseSectionPrice;
	private TextView tvChooseCustomPrice;
	private TextView tvCustome;
	private TextView tvStarUnit;
	private TextView tvEndUnit;
	/**
	 * Label of the current preset. It starts empty, becomes the first item's value in setData or
	 * the list constructor, and changes on item clicks while a listener is set.
	 */
	private String showText = "";
	private TextView vItemChooseSection;
	private TextView vItemChooseCustom;

    public interface OnSelectListener {
        public void getValue( String id, String text);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    /**
     * Stores the list and takes its first value as showText, but builds no adapter, so the list
     * view stays empty until setData runs. The list must hold at least one item or get(0) throws.
     */
    public SecondLevelAreaView(Context context, List<CodeBean> data) {
        super(context);
        init(context);
        this.data = data;
        showText = data.get(0).getCodeValue();
    }
    public String getShowText() {
    	return showText;
    }
    
    public SecondLevelAreaView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The only constructor that supplies the Handler and ExpandTabView used by the custom confirm
     * button; the others leave both null.
     */
    public SecondLevelAreaView(Context context, Handler handler,
			ExpandTabView expandTabView) {
		super(context);
		mhandler = handler;
		this.expandTabView =expandTabView;
		init(context);
	}

	public SecondLevelAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SecondLevelAreaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    /**
     * The list last given by setData or the list constructor; getData returns this same reference.
     */
    private List<CodeBean> data;
	public List<CodeBean> getData() {
		return data;
	}

    /**
     * Every constructor calls this, so all child views exist before setData or onClick run. It
     * inflates the shared price layout into this view with attachToRoot true, so this LinearLayout
     * is the parent, caches the children, and relabels the layout for area with square-metre
     * units.
     */
    private void init(Context context) {
        mContext = context;

	    LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    mInflater.inflate(R.layout.popwindow_property_seach_sellprice, this, true);
        
	    mListView = (ListView) findViewById(R.id.lv_popwindow_property_seach_customprice);
	    vItemChooseSection=(TextView) findViewById(R.id.item_section_price_tv_choose);
	    vItemChooseCustom=(TextView) findViewById(R.id.item_choose_custom_price_choose);
	    VCustomprice = findViewById(R.id.v_popwindow_property_seach_customprice);
	    // The custom form widgets are looked up inside the custom panel, not from the root.
	    edStartprice = (EditText) VCustomprice.findViewById(R.id.property_seach_ed_startprice);
	    tvCustome = (TextView) VCustomprice.findViewById(R.id.property_seach_tv_custome);
	    tvStarUnit = (TextView) VCustomprice.findViewById(R.id.property_seach_tv_startunit);
	    tvEndUnit = (TextView) VCustomprice.findViewById(R.id.property_seach_tv_endtunit);
	    edEndprice = (EditText) VCustomprice.findViewById(R.id.property_seach_ed_endprice);
	    seachBtSure = (Button) VCustomprice.findViewById(R.id.property_seach_bt_sure);
	    seachBtSure.setOnClickListener(this);

	    tvChooseSectionPrice = (TextView) findViewById(R.id.tv_choose_section_price);
	    tvChooseSectionPrice.setText("面积区间");
	    tvCustome.setText("(自定义面积区间)");
	    tvStarUnit.setText("㎡");
	    tvEndUnit.setText("㎡");
	    // Starting state: the preset tab gets the selected background, while the custom tab keeps
	    // its layout default until it is first toggled.
	    tvChooseSectionPrice.setBackgroundColor(mContext.getResources().getColor(R.color.background_color));
	    tvChooseCustomPrice = (TextView) findViewById(R.id.tv_choose_custom_price);
	    tvChooseSectionPrice.setOnClickListener(this);
	    tvChooseCustomPrice.setOnClickListener(this);
    }


    @Override
    public void hide() {

    }

    @Override
    public void show() {

    }

	@Override
	public void onClick(View v) {
		 // One listener serves three views: the confirm button and the two tab headers registered
		 // in init.
		 switch (v.getId()) {
	        case R.id.property_seach_bt_sure:
	        	
				String startPrice=edStartprice.getText().toString().trim();
				String endPrice=edEndprice.getText().toString().trim();
			// Both bounds are required. Blank or whitespace-only input shows a toast and returns
			// without posting anything.
			if(TextUtils.isEmpty(edStartprice.getText().toString().trim())){
				ToastUtil.show(mContext, "请输入最小面积");
				return;
			}if(TextUtils.isEmpty(edEndprice.getText().toString().trim())){
				ToastUtil.show(mContext, "请输入最大面积");
				return;
			}
			
			// Only a strictly larger minimum is rejected, so equal bounds pass. "80" and "80" go
			// through, while "120" and "50" show the toast and return. The values are compared as
			// numbers through StringUtil.stringToDouble.
			if(StringUtil.stringToDouble(startPrice)>StringUtil.stringToDouble(endPrice)){
				ToastUtil.show(mContext, "最大面积价格不能小于最小面积");
				return;
			}
			// For inputs " 50 " and "120", obj becomes the trimmed "50,120". It is sent with what
			// 105, so the receiving handler can tell area from other filters.
			Message msg=Message.obtain();
			msg.what=105;
			msg.obj=edStartprice.getText().toString().trim()+","+edEndprice.getText().toString().trim();
			mhandler.sendMessage(msg);
			// Closes the expanded filter after the message is queued.
			expandTabView.onPressBack();
	            break;
	            
	        // Preset tab: shows its indicator and the list, hides the custom panel, and swaps the
	        // highlight colours with the custom tab.
	        case R.id.tv_choose_section_price:
	        	vItemChooseSection.setVisibility(View.VISIBLE);
	        	vItemChooseCustom.setVisibility(View.INVISIBLE);
	        	VCustomprice.setVisibility(View.GONE);
	        	tvChooseSectionPrice.setBackgroundColor(mContext.getResources().getColor(R.color.background_color));
	        	tvChooseCustomPrice.setBackgroundColor(mContext.getResources().getColor(R.color.white));
	        	tvChooseSectionPrice.setTextColor(mContext.getResources().getColor(R.color.zall_orange));
	        	tvChooseCustomPrice.setTextColor(mContext.getResources().getColor(R.color.home_base_text_color));
	        	mListView.setVisibility(View.VISIBLE);
	            break;
	        // Custom tab: the exact inverse of the preset branch, hiding the list and showing the
	        // min/max panel.
	        case R.id.tv_choose_custom_price:
	        	vItemChooseSection.setVisibility(View.INVISIBLE);
	        	vItemChooseCustom.setVisibility(View.VISIBLE);
	        	tvChooseSectionPrice.setBackgroundColor(mContext.getResources().getColor(R.color.white));
	        	tvChooseCustomPrice.setBackgroundColor(mContext.getResources().getColor(R.color.background_color));
	        	tvChooseSectionPrice.setTextColor(mContext.getResources().getColor(R.color.home_base_text_color));
	        	tvChooseCustomPrice.setTextColor(mContext.getResources().getColor(R.color.zall_orange));
	        	mListView.setVisibility(View.GONE);
	        	VCustomprice.setVisibility(View.VISIBLE);
	            break;


	        default:
	            break;
	    }
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * Replaces the data and builds a new adapter on each call. When the list is non-empty, row 0
	 * is preselected and its value becomes showText; an empty list leaves showText unchanged. The
	 * click listener closes over this call's list, so later clicks index the newest data.
	 */
	public void setData(final List<CodeBean> data) {
		this.data = data;
		adapter = new ViewSingleAdapter(mContext, data);
        adapter.setFlag(false);
        adapter.setBg(false);
        mListView.setAdapter(adapter);
        if (data.size()>0) {
        	adapter.setSelectItem(0);
        	showText = data.get(0).getCodeValue();
		}
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The highlight moves on every click. showText changes and the pick is reported
				// only when a listener is set, so with no listener the row is highlighted while
				// showText keeps its old value.
				adapter.setSelectItem(position);
                if (mOnSelectListener != null) {
                	showText = data.get(position).getCodeValue();
                    mOnSelectListener.getValue(data.get(position).getCodeId(), data.get(position).getCodeValue());
                }
			}
		});
	}

}
