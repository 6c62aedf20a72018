/*
 * Collects an enterprise's bank account details (holder name, province, city and bank from three
 * spinners, branch, account number, legal signer, ID number and mobile) and submits them as a
 * public-account binding request. Spinner listeners copy the chosen entry from matching string
 * arrays into the shared result map. onClick validates the fields in a fixed order and, only if
 * every check passes, calls requestData, which sends the inherited handler a BankCardBindModel.
 * handleCallBack closes the progress dialog, then either shows the server's message or posts a
 * refresh event and closes the host activity.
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

public class MyBankCardEnterpriseFargment extends BaseFragment implements View.OnClickListener{

	private EditText enterpriseNameEdtTxt;			//开户企业名称
	private Spinner bankProvinceSpinner;		//开户地省市	
	private Spinner bankCitySpinner;
	private Spinner bankNameSpiner;					//开户银行
	private EditText subBranchEdtTxt;				//开户支行信息
	private EditText bankAccountNumberEdtTxt;		//银行账号
	private EditText signedNameEdtTxt;				//公司法定人签名
	private EditText idCardEdtTxt;					//开户人身份证号
	private EditText bindMobileEdtTxt;				//绑定手机号
	private boolean flag = true;
	private Button affirmBtn;						//确认绑定
	private Activity mActivity;	
	private LoadingDataDialog    mDialog;
	/**
	 * Holds the spinner selections under bankProvince, bankCity and bankName. Being static, it is
	 * shared by every instance of this fragment and keeps earlier selections.
	 */
	private static Map<String,String> result = new HashMap<String,String>();
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.fragment_bankcardbind_enterprise,
				container, false);
	}
	
	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.mActivity = getActivity();
		// Views must be looked up before init attaches listeners to them.
		injectView(view);
		init();
	}


	private void injectView(View view){
		enterpriseNameEdtTxt = (EditText) view.findViewById(R.id.bankcardBind_enterpriseName);
		bankProvinceSpinner = (Spinner) view.findViewById(R.id.bankcardBind_spinner_province_enp);
		bankCitySpinner = (Spinner) view.findViewById(R.id.bankcardBind_spinner_city_enp);
		bankNameSpiner = (Spinner) view.findViewById(R.id.bankcardBind_spinner_bank_enp);
		subBranchEdtTxt = (EditText) view.findViewById(R.id.bankcardBind_bank_subbranch_enp);
		bankAccountNumberEdtTxt = (EditText) view.findViewById(R.id.bankcardBind_cardAccount_enp);
		signedNameEdtTxt = (EditText) view.findViewById(R.id.bankcardBind_holderName_enp);
		idCardEdtTxt = (EditText) view.findViewById(R.id.bankcardBind_holderID_enp);
		bindMobileEdtTxt = (EditText) view.findViewById(R.id.bankcardBind_holderPhone_enp);
		affirmBtn = (Button) view.findViewById(R.id.bankcardBind_affirm_enp);
	}
	
	private void init(){
		initView();
	}
	private void initView(){
		affirmBtn.setOnClickListener(this);
		bankProvinceSpinner.setOnItemSelectedListener(new ProvinceSpinnerItemSelectedLinstener());
		bankCitySpinner.setOnItemSelectedListener(new CitySpinnerItemSelectedLinstener());
		bankNameSpiner.setOnItemSelectedListener(new BankNameSpinnerItemSelectedLinstener());
	}
	
	
	private class ProvinceSpinnerItemSelectedLinstener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Assumes the spinner's entries line up with the province array, so position 2 stores
			// the third array entry.
			String[] province = getResources().getStringArray(R.array.province);
			result.put("bankProvince", province[position]);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
		
	}
	
	private class CitySpinnerItemSelectedLinstener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			String[] city = getResources().getStringArray(R.array.city);
			result.put("bankCity", city[position]);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}
	
	private class BankNameSpinnerItemSelectedLinstener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			String[] bankName = getResources().getStringArray(R.array.bankName);
			result.put("bankName", bankName[position]);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}
	

	@Override
	public void onClick(View v) {
		// The else-if chain reports only the first failing check, so the user fixes fields one at
		// a time in form order.
		switch(v.getId()){
		case R.id.bankcardBind_affirm_enp:
			if(TextUtils.isEmpty(enterpriseNameEdtTxt.getText())){
				ToastUtil.show(mActivity, "请填写开户企业名称");
			}else if(TextUtils.isEmpty(result.get("bankProvince"))){
				ToastUtil.show(mActivity, "请选择开户地省市");
			}else if(TextUtils.isEmpty(result.get("bankName"))){
				ToastUtil.show(mActivity, "请选择开户银行");
			}else if(TextUtils.isEmpty(subBranchEdtTxt.getText())){
				ToastUtil.show(mActivity, "请填写开户支行信息");
			}else if(TextUtils.isEmpty(bankAccountNumberEdtTxt.getText())){
				ToastUtil.show(mActivity, "请填写银行账号");
			}else if(!TextUtils.isEmpty(bankAccountNumberEdtTxt.getText())&&bankAccountNumberEdtTxt.getText().toString().trim().length()<10){
				ToastUtil.show(mActivity, "请填写正确的银行账号");
			}else if(TextUtils.isEmpty(signedNameEdtTxt.getText())){
				ToastUtil.show(mActivity, "请填写公司法定人签名");
			}else if(TextUtils.isEmpty(idCardEdtTxt.getText())){
				ToastUtil.show(mActivity, "请填写开户人身份证号");
			}else if(!TextUtils.isEmpty(idCardEdtTxt.getText())&&idCardEdtTxt.getText().toString().trim().length()<15){
				ToastUtil.show(mActivity, "请填写正确的身份证号");
			}else{
				String number = bindMobileEdtTxt.getText().toString().trim();
				if(TextUtils.isEmpty(number)){
					ToastUtil.show(mActivity, "请输入手机号码");
					return;
				}
				// String.matches tests the whole input against one of the alternatives; for
				// example "13812345678" passes the last one: 1, then one of 3/4/5/7/8, then nine
				// more digits.
				if(!number.matches("^0(10)[0-9]{8}||0[2-9][0-9]{9}||[1][34578][0-9]{9}$"))
				{
					ToastUtil.show(mActivity, "请输入正确格式的手机号码");
					return;
				}
				requestData();
			}
			break;
		}
		
	}

	
	private void requestData(){
		// A new dialog object is made for each submission, so the one that handleCallBack closes
		// is the most recent.
		mDialog = new LoadingDataDialog();
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("ucenterId", UserInfo.ucenterId);
		// The channel, account type, customer type and card type are fixed values; only the form
		// fields and the user's ucenterId vary.
		jsonObject.addProperty("channelCode", "zallfh");
		jsonObject.addProperty("bankName", result.get("bankName"));
		jsonObject.addProperty("bankAccountType", "PUBLIC");
		jsonObject.addProperty("customerType", "ENTERPRISE");
		jsonObject.addProperty("accountName", enterpriseNameEdtTxt.getText().toString());
		jsonObject.addProperty("bankProvince", result.get("bankProvince"));
		// bankCity is not among the checks in onClick, so it is sent as whatever the map holds for
		// that key.
		jsonObject.addProperty("bankCity", result.get("bankCity"));
		jsonObject.addProperty("branchBank", "");		//无数据  传空
		jsonObject.addProperty("subBranch", subBranchEdtTxt.getText().toString());
		jsonObject.addProperty("bankCardType", "CASH");		//默认值
		jsonObject.addProperty("bankAccountNumber", bankAccountNumberEdtTxt.getText().toString());
		jsonObject.addProperty("signedName", signedNameEdtTxt.getText().toString());
		jsonObject.addProperty("idCard", idCardEdtTxt.getText().toString());
		jsonObject.addProperty("bindMobile", bindMobileEdtTxt.getText().toString());
		BankCardBindModel bankCardBindModel = new BankCardBindModel(URLConstant.BANKCARDBIND_ADD,jsonObject);
		HttpDataRequest.request(bankCardBindModel, handler);
		// The dialog is shown after the request is dispatched.
		mDialog.startProgressDialog(mActivity);
	}
	
	@Override
	public void handleCallBack(Message msg) {
		BaseModel baseModel = null;
		if (msg.obj != null && msg.obj instanceof BaseModel) {
			baseModel = (BaseModel) msg.obj;
		}
		// mDialog is null until the first submission, hence the null check.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.stopProgressDialog();
		}

		switch (msg.what) {
		case -1:
			if (baseModel instanceof BankCardBindModel) {
				BankCardBindModel model = (BankCardBindModel) baseModel;
				// On failure the model's info text is shown as the message.
				ToastUtil.show(mActivity, model.getInfo());
			}
			break;
		case 0:
			if (baseModel != null && baseModel instanceof BankCardBindModel) {
				Toast.makeText(mActivity, "银行卡绑定成功！", Toast.LENGTH_SHORT).show();
				// Other screens listening on the default EventBus get a refresh notice before the
				// host activity is finished.
				EventBus.getDefault().post(new EventBusBean("event_refesh_bankcard_list"));
				mActivity.finish();
			}
			break;
		default:
			break;
		}
	}
}
