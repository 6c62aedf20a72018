/*
 * Builds the price filter panel: a preset list of price ranges and a custom min/max form, switched
 * by two tab headers. The caller supplies the preset tab title, the unit beside each field and the
 * custom caption. A preset pick goes through setData's item listener to OnSelectListener as the
 * CodeBean id and value, and showText holds that label. The custom form posts a Message with what
 * 104 and obj "min,max" to the Handler, then closes the ExpandTabView.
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
 * 二级筛选 的价格
 * 
 */
public class SecondLevelPriceView extends LinearLayout implements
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
	private TextView tvStartunit;
	private TextView tvEndunit;
	private TextView tvCustome;
	
	/**
	 * Preset tab title, unit text for both price fields, and custom-form caption. init copies them
	 * into their TextViews, and only the six-argument constructor assigns them.
	 */
	private String type;
	private String priceUint;
	private String typeCustom;
	private TextView vItemChooseSection;
	private TextView vItemChooseCustom;
	/**
	 * Label of the current preset; it is set from item 0 by setData or the list constructor and
	 * updated on item clicks while a listener is set.
	 */
	private String showText = "";
	
	public String getShowText() {
		return showText;
	}
    public interface OnSelectListener {
        public void getValue( String id, String text);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    /**
     * Keeps the list and its first value as showText without building an adapter, so setData is
     * still needed to fill the list. An empty list makes get(0) throw.
     */
    public SecondLevelPriceView(Context context, List<CodeBean> data) {
        super(context);
        init(context);
        this.data = data;
        showText = data.get(0).getCodeValue();
    }
   
    public SecondLevelPriceView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Sets the Handler and ExpandTabView that the confirm button needs but not the label fields,
     * so init copies null into the tab title, units and caption.
     */
    public SecondLevelPriceView(Context context, Handler handler,
			ExpandTabView expandTabView) {
		super(context);
		mhandler = handler;
		this.expandTabView =expandTabView;
		init(context);
	}
    /**
     * The label fields are assigned before init because init copies them into the TextViews.
     * Calling init first would read them while still null.
     */
    public SecondLevelPriceView(Context context, Handler handler,
			ExpandTabView expandTabView,String type,String priceUint,String typeCustom) {
		super(context);
		mhandler = handler;
		this.expandTabView =expandTabView;
		this.type=type;
		this.priceUint=priceUint;
		this.typeCustom=typeCustom;
		init(context);
	}

	public SecondLevelPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SecondLevelPriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    private List<CodeBean> data;
	public List<CodeBean> getData() {
		return data;
	}

    /**
     * Inflates the same layout the area panel uses into this view, caches its children, wires the
     * confirm button and both tabs, then applies the caller's labels. Unlike the area panel, the
     * caption and unit views are looked up from the root.
     */
    private void init(Context context) {
        mContext = context;

	    LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    mInflater.inflate(R.layout.popwindow_property_seach_sellprice, this, true);
        
	    mListView = (ListView) findViewById(R.id.lv_popwindow_property_seach_customprice);
	    vItemChooseSection=(TextView) findViewById(R.id.item_section_price_tv_choose);
	    vItemChooseCustom=(TextView) findViewById(R.id.item_choose_custom_price_choose);
	    VCustomprice = findViewById(R.id.v_popwindow_property_seach_customprice);
	    edStartprice = (EditText) VCustomprice.findViewById(R.id.property_seach_ed_startprice);
	    edEndprice = (EditText) VCustomprice.findViewById(R.id.property_seach_ed_endprice);
	    seachBtSure = (Button) VCustomprice.findViewById(R.id.property_seach_bt_sure);
	    seachBtSure.setOnClickListener(this);

	    tvChooseSectionPrice = (TextView) findViewById(R.id.tv_choose_section_price);
	    tvCustome = (TextView) findViewById(R.id.property_seach_tv_custome);
	    tvStartunit = (TextView) findViewById(R.id.property_seach_tv_startunit);
	    tvEndunit = (TextView) findViewById(R.id.property_seach_tv_endtunit);
	    tvChooseSectionPrice.setBackgroundColor(mContext.getResources().getColor(R.color.background_color));
	    tvChooseCustomPrice = (TextView) findViewById(R.id.tv_choose_custom_price);
	    tvChooseSectionPrice.setOnClickListener(this);
	    tvChooseCustomPrice.setOnClickListener(this);
	    
	    // Must follow the lookups above. With any constructor but the six-argument one, these
	    // fields are still null here.
	    tvChooseSectionPrice.setText(type);
	    tvStartunit.setText(priceUint);
	    tvEndunit.setText(priceUint);
	    tvCustome.setText(typeCustom);
    }


    @Override
    public void hide() {

    }

    @Override
    public void show() {

    }

	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
	        case R.id.property_seach_bt_sure:
				String startPrice=edStartprice.getText().toString().trim();
				String endPrice=edEndprice.getText().toString().trim();
			// The values are already trimmed, so input of only spaces counts as empty and stops
			// with a toast.
			if(TextUtils.isEmpty(startPrice)){
				ToastUtil.show(mContext, "请输入最小价格");
				return;
			}if(TextUtils.isEmpty(endPrice)){
				ToastUtil.show(mContext, "请输入最大价格");
				return;
			}
			// Equal bounds are allowed; only a minimum above the maximum is rejected. For "3000"
			// and "2000" the toast shows and nothing is posted.
			if(StringUtil.stringToDouble(startPrice)>StringUtil.stringToDouble(endPrice)){
				ToastUtil.show(mContext, "最大价格不能小于最小价格");
				return;
			}
			// Sends what 104 with obj such as "2000,3000", both parts trimmed. mhandler and
			// expandTabView must be non-null, which only the two Handler constructors ensure.
			Message msg=Message.obtain();
			msg.what=104;
			msg.obj=edStartprice.getText().toString().trim()+","+edEndprice.getText().toString().trim();
			mhandler.sendMessage(msg);
			// Collapses the filter once the range is queued.
			expandTabView.onPressBack();
	            break;
	            
	        // Preset tab: shows the list and its indicator, hides the custom panel, and gives this
	        // header the selected colours.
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
	        // Custom tab: the inverse of the preset branch, hiding the list and showing the
	        // min/max form.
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


	/**
	 * Rebuilds the adapter from the given list on each call. When the list is non-empty, row 0 is
	 * preselected and its value becomes showText; an empty list keeps the previous showText. The
	 * item listener captures this list, so clicks resolve against the latest data.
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
				// The row is highlighted even with no listener, but then showText is not updated
				// and nothing is reported.
				adapter.setSelectItem(position);
                if (mOnSelectListener != null) {
                	showText = data.get(position).getCodeValue();
                    mOnSelectListener.getValue(data.get(position).getCodeId(), data.get(position).getCodeValue());
                }
			}
		});
	}


}
