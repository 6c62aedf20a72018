/*
 * Uploads an image file to the given url and reads back its picture address. The String
 * constructor first shrinks the picture through a BitmapUtil and saves a new file, while the File
 * constructor uploads the file as given. getFile hands the chosen file to the upload base class.
 * parsModel(String) extracts data.picUrl, with quotes removed, for getResult. On a non-"99" code
 * it stores the unquoted info message and sets code -1.
 */
package com.telvatra.app.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseUploadModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.util.BitmapUtil;
import com.telvatra.app.util.StringUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class UpdataModel extends BaseUploadModel {

	/**
	 * 接口路径
	 */
	private String url;

	private File mfile;

	private String picUrl;

	private String info;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public UpdataModel(String url, File mfile) {
		this.url = url;
		this.mfile = mfile;
	}

	public UpdataModel(String url, String file) {
		this.url = url;
		
		// The picture is scaled through BitmapUtil and saved. If saving throws IOException, the
		// original picture file is uploaded instead.
		this.mfile = zoomPicFile(file);
	}

	public File zoomPicFile(String file) {
		// The two 150 arguments go to BitmapUtil's constructor, which decides how they bound the
		// image.
		BitmapUtil bitMapUtil = new BitmapUtil(150, 150);
		Bitmap bm = bitMapUtil.getSmallBitmap(file);
		File f = null;
		try {
			// The saved file's name comes from the source path through getFileName.
			f = bitMapUtil.saveFile(bm, bitMapUtil.getFileName(file));
		} catch (IOException e) {
			e.printStackTrace();
			f = new File(file);
		}
		return f;
	}

	@Override
	public File getFile() {
		return mfile;
	}

	@Override
	public String getPath() {
		return url;
	}

	@Override
	public Object getParam() {
		return "";
	}

	@Override
	public String getResult() {
		return picUrl;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");

			if (code.equals("99")) {

				String rows_info = JsonUtil.getKeyToString(data, "data");

				picUrl = JsonUtil.getKeyToString(rows_info, "picUrl");
				// Null or empty values skip the quote check, so contains is never called on null.
				if (!TextUtils.isEmpty(picUrl)) {
					// Quotes left around the looked-up value are removed, so a quoted address
					// becomes the bare text callers can use directly.
					if (picUrl.contains("\"")) {
						picUrl = picUrl.replace("\"", "");
					}
				}

			} else {
				info = JsonUtil.getKeyToString(data, "info");
				// 去引号
				info = StringUtil.removeYingHao(info);
				setCode(-1);
			}
		} else {
			// A non-JSON reply leaves info and picUrl unchanged.
			setCode(-1);
		}

	}

	/**
	 * Reads one string key with org.json. A parse error or a missing key is printed and an empty
	 * string returned.
	 */
	public String getValueFromJs(String data, String key){
		String value="";
		try {
			JSONObject js=new JSONObject(data);
			value=js.getString(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return value;
	}
	
	@Override
	public void parsModel(JsonObject json) {

	}

}
