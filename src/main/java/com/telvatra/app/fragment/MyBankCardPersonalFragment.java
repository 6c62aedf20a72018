/*
 * Collects personal bank-card binding details from a form, checks them in a fixed order, and posts
 * them to the bank-card add endpoint. The three spinner listeners write the chosen province, city
 * and bank name into the static result map. onClick reads that map to validate the form, and
 * requestData reads it to build the JSON body. The request goes out through HttpDataRequest with
 * the inherited handler while a loading dialog shows. handleCallBack closes the dialog, toasts the
 * model's info on failure, and on success posts a refresh event and finishes the host activity.
 */
package com.telvatra.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.vallenix.common.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.UserInfo;
import com.telvatra.app.base.BaseFragment;
import com.telvatra.app.bean.EventBusBean;
import com.telvatra.app.model.BankCardBindModel;
import com.telvatra.app.view.LoadingDataDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @description  个人银行卡
 */
public class MyBankCardPersonalFragment extends BaseFragment implements View.OnClickListener{
	
	private Activity mActivity;
	private EditText accountNameEdtTxt,subBranchEdtTxt,bankAccountNumberEdtTxt;
	private EditText signedNameEdtTxt,idCardEdtTxt,bindMobileEdtTxt;
	private Spinner bankProvinceSpinner,bankCitySpinner;
	private Spinner bankNameSpiner;
	private Button affirmBtn;
	/**
	 * Static, so the bankProvince, bankCity and bankName entries outlive a single fragment
	 * instance and are shared by every instance of this class.
	 */
	private static Map<String, String> result = new HashMap<String, String>();
	private LoadingDataDialog mDialog;
	private boolean flag = false;
	

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bankcardbind_personal, container,
				false);
		return view;
	}

	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		super.onViewCreated(view, savedInstanceState);
		mActivity = getActivity();
		
		// Must run before init, because initView attaches listeners to the views that injectView
		// looks up.
		injectView(view);
		init();
		
	}
	
	private void injectView(View view){
		accountNameEdtTxt =(EditText)view.findViewById(R.id.bankcardBind_personalName);
		bankProvinceSpinner =(Spinner)view.findViewById(R.id.bankcardBind_spinner_province_per);
		bankCitySpinner =(Spinner)view.findViewById(R.id.bankcardBind_spinner_city_per);
		bankNameSpiner = (Spinner)view.findViewById(R.id.bankcardBind_spinner_bank_per);
		subBranchEdtTxt =(EditText)view.findViewById(R.id.bankcardBind_bank_subbranch_per);
		bankAccountNumberEdtTxt =(EditText)view.findViewById(R.id.bankcardBind_cardAccount_per);
		signedNameEdtTxt =(EditText)view.findViewById(R.id.bankcardBind_holderName_per);
		idCardEdtTxt =(EditText)view.findViewById(R.id.bankcardBind_holderID_per);
		bindMobileEdtTxt =(EditText)view.findViewById(R.id.bankcardBind_holderPhone_per);
		affirmBtn =(Button)view.findViewById(R.id.bankcardBind_affirm_per);
	}
	
	private void init(){
		initView();
	}
	
	private void initView(){
		affirmBtn.setOnClickListener(this);
		// A spinner normally reports its initial selection as well, so once the layout runs each
		// map key holds the first entry of its array even if the user never touches it.
		bankProvinceSpinner.setOnItemSelectedListener(new ProvinceSpinnerItemSelectedLinstener());
		bankCitySpinner.setOnItemSelectedListener(new CitySpinnerItemSelectedLinstener());
		bankNameSpiner.setOnItemSelectedListener(new BankNameSpinnerItemSelectedLinstener());
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.bankcardBind_affirm_per:
			// Checks run top to bottom and each failure shows one toast and breaks out of the
			// switch, so the user sees only the first problem and requestData is not reached.
			if(TextUtils.isEmpty(accountNameEdtTxt.getText())){
				ToastUtil.show(mActivity, "请填写账户姓名");
				break;
			}else if(TextUtils.isEmpty(result.get("bankProvince").toString())){
				ToastUtil.show(mActivity, "请选择开户地省市");
				break;
			}else if(TextUtils.isEmpty(result.get("bankName"))){
				ToastUtil.show(mActivity, "请选择开户银行");
				break;
			}else if(TextUtils.isEmpty(subBranchEdtTxt.getText())){
				ToastUtil.show(mActivity, "请填写支行信息");
				break;
			}else if(TextUtils.isEmpty(bankAccountNumberEdtTxt.getText())){
				ToastUtil.show(mActivity, "请填写银行账号");
				break;
			}else if(!TextUtils.isEmpty(bankAccountNumberEdtTxt.getText()) && bankAccountNumberEdtTxt.getText().toString().trim().length() < 10){
				ToastUtil.show(mActivity, "请填写正确的银行账号");
				break;
			}else if(TextUtils.isEmpty(signedNameEdtTxt.getText())){
				ToastUtil.show(mActivity, "请填写个人签名");
				break;
			}else if(TextUtils.isEmpty(idCardEdtTxt.getText())){
				ToastUtil.show(mActivity, "请填写身份证号");
				break;
			}else if(!TextUtils.isEmpty(idCardEdtTxt.getText()) && idCardEdtTxt.getText().toString().trim().length() < 15){
				ToastUtil.show(mActivity, "请填写正确的身份证号");
				break;
			}else{
				
				// 手机号码校验
				String number = bindMobileEdtTxt.getText().toString().trim();
				if(TextUtils.isEmpty(number)){
					ToastUtil.show(mActivity, "请输入手机号码");
					break;
				}
				// A trimmed number that does not match this pattern stops the submit with a toast.
				if(!number.matches("^0(10)[0-9]{8}||0[2-9][0-9]{9}||[1][34578][0-9]{9}$")){
					ToastUtil.show(mActivity, "请输入正确格式的手机号码");
					break;
				}
				
				// Only reached once every check above has passed.
				requestData();
			}
			
			
		default:
			break;
		}
		
	}
	
	/**
	 * Field texts are sent as typed, untrimmed, even though the length checks trimmed them.
	 * Account type, customer type and card type are fixed constants, and branchBank is always
	 * empty.
	 */
	private void requestData() {
		
		mDialog = new LoadingDataDialog();
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("ucenterId", UserInfo.ucenterId);
		jsonObject.addProperty("channelCode", "zallfh");
		jsonObject.addProperty("bankName", result.get("bankName"));
		jsonObject.addProperty("bankAccountType", "PRIVATE");
		jsonObject.addProperty("customerType","PERSON");
		jsonObject.addProperty("accountName",accountNameEdtTxt.getText().toString());
		jsonObject.addProperty("bankProvince", result.get("bankProvince"));
		jsonObject.addProperty("bankCity", result.get("bankCity"));
		jsonObject.addProperty("branchBank", "");
		jsonObject.addProperty("subBranch", subBranchEdtTxt.getText().toString());
		jsonObject.addProperty("bankCardType", "CASH");
		jsonObject.addProperty("bankAccountNumber", bankAccountNumberEdtTxt.getText().toString());
		jsonObject.addProperty("signedName", signedNameEdtTxt.getText().toString());
		jsonObject.addProperty("idCard", idCardEdtTxt.getText().toString());
		jsonObject.addProperty("bindMobile", bindMobileEdtTxt.getText().toString());
		
		BankCardBindModel bankCardBindModel = new BankCardBindModel(URLConstant.BANKCARDBIND_ADD, jsonObject);
		// The call returns at once; the response later arrives in handleCallBack through the
		// handler.
		HttpDataRequest.request(bankCardBindModel, handler);
		mDialog.startProgressDialog(mActivity);
	}
	
	@Override
	public void handleCallBack(Message msg) {
		
		BankCardBindModel bindModel = null;
		
		BaseModel baseModel = null;
		// Anything in msg.obj that is not a BaseModel leaves baseModel null, so neither case below
		// acts on it.
		if(msg.obj != null && msg.obj instanceof BaseModel)
			baseModel = (BaseModel)msg.obj;
		
		// Closed before dispatch, so the dialog goes away whatever the outcome.
		if(mDialog!=null && mDialog.isShowing()){
			mDialog.stopProgressDialog();
		}
		
		switch (msg.what) {
		// Failure: the server's info text is shown only when the reply carries a
		// BankCardBindModel.
		case -1:
			if(baseModel instanceof BankCardBindModel){
				bindModel = (BankCardBindModel)baseModel;
				ToastUtil.show(mActivity, bindModel.getInfo());
			}
			break;
			
		case 0:
			if(baseModel != null && baseModel instanceof BankCardBindModel){
				Toast.makeText(mActivity, "银行卡绑定成功！", Toast.LENGTH_SHORT).show();
				// Lets a subscriber listening for this id reload its card list before this screen
				// closes.
				EventBus.getDefault().post(new EventBusBean("event_refesh_bankcard_list"));
				mActivity.finish();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Maps the spinner position straight into R.array.province, so the spinner's entries must be
	 * that same array in the same order. The city and bank listeners below follow the same rule
	 * with their own arrays.
	 */
	private class ProvinceSpinnerItemSelectedLinstener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			String bankProcinces[] = getResources().getStringArray(R.array.province);
			result.put("bankProvince", bankProcinces[position]);
		}

		/**
		 * With nothing selected, the map keeps whatever value it held before.
		 */
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
	}
	
	private class CitySpinnerItemSelectedLinstener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			String bankCities[] = getResources().getStringArray(R.array.city);
			result.put("bankCity", bankCities[position]);
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
		
	}
	
	private class BankNameSpinnerItemSelectedLinstener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			String bankNames[] = getResources().getStringArray(R.array.bankName);
			result.put("bankName", bankNames[position]);
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
		
	}
	
	/**
	 * Appending "" turns the Editable into a String. Only a truly empty field returns false, so
	 * text made only of spaces counts as filled.
	 */
	private boolean chargeView(EditText view) {
		String content = view.getText()+"";
		if( "".equals(content)) {//判断编辑框是否为空
			return false;
		}else{
			return true;
		}
		
	}
	
	private void setEnable() {
		flag = !TextUtils.isEmpty(UserInfo.ucenterId);
		flag = chargeView(accountNameEdtTxt);
		flag = chargeView(subBranchEdtTxt);
		flag = chargeView(bankAccountNumberEdtTxt);
		flag = chargeView(signedNameEdtTxt);
		flag = chargeView(idCardEdtTxt);
		flag = chargeView(bindMobileEdtTxt);
	}

}
