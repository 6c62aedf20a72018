/*
 * Publishes a new accommodation listing. The outcome is exposed only as the model's code and the
 * info message, and getResult always returns null. getParam wraps the caller's form with the
 * member id and fixed version, platform and ifId values, then serializes it.
 */
package com.telvatra.app.model;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;

public class PublishAccommodationModel extends BaseModel {

    private JsonObject form;

    public String path;

    private String info;

    public PublishAccommodationModel(String path, JsonObject form) {
        this.path = path;
        this.form = form;
    }

    @Override
    public String getPath() {
        return path;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public Object getParam() {
        JsonObject requestData = new JsonObject();
        try {
            requestData.addProperty("memberId", UserInfo.memberId);
            requestData.addProperty("version", "1.0.0");
            requestData.addProperty("platform", "Android");
            requestData.addProperty("ifId", "6");
            requestData.add("form", form);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestData.toString();
    }

    @Override
    public void parsModel(JsonObject json) {

    }

    @Override
    public void parsModel(String data) {
        if (JsonUtil.isJsonObject_String(data)) {
            String code = JsonUtil.getKeyToString(data, "code");
            if (code.equals("99")) {
                setCode(0);
                // Success stores a fixed local message, not the reply's info.
                info = "发布成功";
            } else {
                setCode(-1);
                info = JsonUtil.getKeyToString(data, "info");
                // Double-quote characters are stripped from the server's message. For example, an
                // info read as "full" (quotes included) becomes full. A null or empty info is left
                // as it is.
                if (!TextUtils.isEmpty(info) && info.contains("\"")) {
                    info = info.replace("\"", "");
                }
            }

        } else {
            // A non-JSON reply leaves info untouched, so it may still hold an earlier message.
            setCode(-1);
        }
    }

    @Override
    public Object getResult() {
        return null;
    }
}
