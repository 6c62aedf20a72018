/*
 * Submits an edit of an accommodation listing and reports the outcome only through the model's
 * code and the info message; getResult always returns null. getParam wraps the caller's form with
 * the member id and fixed version, platform and ifId values, then serializes it.
 */
package com.telvatra.app.model;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.util.StringUtil;

public class PublishAccommodationEditModel extends BaseModel {

    private JsonObject form;

    public String path;

    private String info;

    public PublishAccommodationEditModel(String path, JsonObject form) {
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
                // On success info is a fixed local message, not text taken from the reply.
                info = "修改成功";
            } else {
                setCode(-1);
                // On a failure code the server's info text goes through StringUtil.removeYingHao
                // before it is kept.
                info = StringUtil.removeYingHao(JsonUtil.getKeyToString(data, "info"));
            }

        } else {
            // info is not changed on this path, so it still holds null or a value left by an
            // earlier parse or by setInfo.
            setCode(-1);
        }
    }

    @Override
    public Object getResult() {
        return null;
    }
}
