/*
 * Lists the member's bank cards. getParam sends only memberId and the form. On a "99" reply,
 * parsModel reads data.total into total and data.rows into the list of BankCardListBean, using an
 * empty list when the rows text is empty. Any other reply sets an empty list and code -1 and
 * leaves total unchanged. Callers read the list through getResult and the count through getTotal.
 */
package com.telvatra.app.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.BankCardListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 查询银行卡列表
 *
 */
public class BankCardListMode extends BaseModel {
	private List<BankCardListBean> mBankCardListBeans;
	public String path;
	private JsonObject form;
	/**
	 * Set only on "99" replies, so a failed reply keeps the previous total; it starts at 0.
	 */
	private int total;

	public BankCardListMode(String path, JsonObject from) {
		this.path = path;
		this.form = from;
	}

	@Override
	public String getPath() {
		return this.path;
	}

	@Override
	public Object getParam() {
		JsonObject bankParam = new JsonObject();

		bankParam.addProperty("memberId", UserInfo.memberId);

		bankParam.add("form", form);
		return bankParam.toString();
	}

	@Override
	public List<BankCardListBean> getResult() {
		return mBankCardListBeans;
	}
	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			if(code.equals("99")){
				String cardData = JsonUtil.getKeyToString(data, "data");
				// total is read separately from rows, so it can differ from the list size. For
				// example, a reply with total 12 and 5 rows gives getTotal 12 and a list of 5.
				total= JsonUtil.getInt(cardData,"total");
				String info_new = JsonUtil.getKeyToString(cardData, "rows");
				// TextUtils.isEmpty is true for null and for "", so a reply without rows gives an
				// empty list without calling Gson.
				if(!TextUtils.isEmpty(info_new)){
					mBankCardListBeans = getClasslist(info_new);
				}else {
					mBankCardListBeans = new ArrayList<>();
				}
				setCode(0);
			}else{
				mBankCardListBeans = new ArrayList<BankCardListBean>();
				setCode(-1);
			}
		}else{
			mBankCardListBeans = new ArrayList<BankCardListBean>();
			setCode(-1);
		}
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * If Gson throws on the rows text, an empty list is returned.
	 */
	public List<BankCardListBean> getClasslist(String data) {
		List<BankCardListBean> list;
		try {
			Type listType = new TypeToken<ArrayList<BankCardListBean>>() {}.getType();
			Gson gson = new Gson();
			list = gson.fromJson(data, listType);
		} catch (Exception e) {
			list = new ArrayList<BankCardListBean>();
		}
		return list;
	}
	@Override
	public void parsModel(JsonObject data) {
		
	}

}
