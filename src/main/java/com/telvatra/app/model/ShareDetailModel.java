/*
 * Requests share details and unpacks the reply into several summary strings plus a list of
 * ShareDetailBean. getParam wraps the form with memberId and fixed version, platform and ifId
 * fields. On code "99", parsModel(String) reads the "data" object, strips quotes from totalMoney,
 * shareNumber, mainTitle, subTitle, url and sourceType, and parses its "list" array through
 * getClasslist. getResult and getShareBean_list return the same list. Other codes or non-JSON
 * replies reset the list to empty and set code -1, while the summary strings keep values from any
 * earlier parse.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.ShareDetailBean;
import com.telvatra.app.util.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShareDetailModel extends BaseModel {
	private String totalMoney;// 总额
	private String shareNumber;// 总数
	private String mainTitle;// 标题
	private String subTitle;// 副标题
	private String url;// 链接
	private String sourceType;
	/**
	 * Null until parsModel(String) runs; the failure branches put an empty list here so callers
	 * can iterate it.
	 */
	private List<ShareDetailBean> ShareBean_list;
	/**
	 * 接口路径
	 */
	public String path;

	/**
	 * 参数
	 */
	private JsonObject form;

	public ShareDetailModel(String path, JsonObject form) {
		this.path = path;
		this.form = form;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public Object getParam() {
		// 握手数据
		JsonObject handshakeData = new JsonObject();
		try {
			handshakeData.addProperty("memberId", UserInfo.memberId);
			handshakeData.addProperty("version", "1.0.0");
			handshakeData.addProperty("platform", "Android");
			handshakeData.addProperty("ifId", "6");
			handshakeData.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return handshakeData.toString();
	}

	@Override
	public List<ShareDetailBean> getResult() {
		return ShareBean_list;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");

			if (code.equals("99")) {

				// The list is reset before the fields are read, so if a lookup below throws, an
				// empty list is left instead of the previous one.
				ShareBean_list = new ArrayList<ShareDetailBean>();
				String info = JsonUtil.getKeyToString(data, "data");
				totalMoney = JsonUtil.getKeyToString(info, "totalMoney");
				// removeYingHao strips the quotation marks left on a looked-up value, so a value
				// read as "12.50" with its quotes becomes 12.50. The same step follows each
				// summary field.
				totalMoney = StringUtil.removeYingHao(totalMoney);
				// The list text is captured here but parsed only at the end of the success branch,
				// after every summary field is set.
				String list = JsonUtil.getKeyToString(info, "list");
				shareNumber = JsonUtil.getKeyToString(info, "shareNumber");
				shareNumber = StringUtil.removeYingHao(shareNumber);
				mainTitle = JsonUtil.getKeyToString(info, "mainTitle");
				mainTitle = StringUtil.removeYingHao(mainTitle);
				subTitle = JsonUtil.getKeyToString(info, "subTitle");
				subTitle = StringUtil.removeYingHao(subTitle);
				url = JsonUtil.getKeyToString(info, "url");
				url = StringUtil.removeYingHao(url);
				sourceType = JsonUtil.getKeyToString(info, "sourceType");
				sourceType = StringUtil.removeYingHao(sourceType);

				// If the list text fails to parse, getClasslist returns an empty list, and code is
				// still set to 0.
				ShareBean_list = getClasslist(list);
				setCode(0);
			} else {
				ShareBean_list = new ArrayList<ShareDetailBean>();
				setCode(-1);
			}
		} else {
			ShareBean_list = new ArrayList<ShareDetailBean>();
			setCode(-1);
		}
	}

	@Override
	public void parsModel(JsonObject json) {

	}

	/**
	 * Uses a TypeToken so Gson builds ShareDetailBean objects. Any parse exception turns into an
	 * empty list instead of an error.
	 */
	public List<ShareDetailBean> getClasslist(String data) {
		List<ShareDetailBean> list = null;
		try {
			Type listType = new TypeToken<ArrayList<ShareDetailBean>>() {
			}.getType();
			Gson gson = new Gson();
			list = gson.fromJson(data, listType);
		} catch (Exception e) {
			list = new ArrayList<ShareDetailBean>();
		}
		return list;
	}

	/**
	 * The getters and setters expose the summary fields that parsModel(String) fills; the setters
	 * let callers overwrite parsed values.
	 */
	public String getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

	public String getShareNumber() {
		return shareNumber;
	}

	public void setShareNumber(String shareNumber) {
		this.shareNumber = shareNumber;
	}

	public String getMainTitle() {
		return mainTitle;
	}

	public void setMainTitle(String mainTitle) {
		this.mainTitle = mainTitle;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public List<ShareDetailBean> getShareBean_list() {
		return ShareBean_list;
	}

	public void setShareBean_list(List<ShareDetailBean> shareBean_list) {
		ShareBean_list = shareBean_list;
	}
	

}
