/*
 * Request model that sends the member envelope with a form to a given path and keeps only the
 * reply's info text and status. parsModel(String) sets code 0 when the reply code is "99" and -1
 * otherwise, and getResult returns info.
 */
package com.telvatra.app.model;

import android.util.Log;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;

/**
 * @Description: 物业公共接口
 */
public class PropertyDeleteModel extends BaseModel {

    public String path;

    private JsonObject form;

    private String info;

    public PropertyDeleteModel(String path, JsonObject form) {
        super();
        this.path = path;
        this.form = form;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public Object getParam() {
        JsonObject handshakeData = new JsonObject();
        try {
            handshakeData.addProperty("memberId", UserInfo.memberId);
            // Here version and platform are both "1", unlike the "1.0.0" and "Android" values used
            // by other envelopes.
            handshakeData.addProperty("version", "1");
            handshakeData.addProperty("platform", "1");
            handshakeData.addProperty("ifId", "6");
            handshakeData.add("form", form);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handshakeData.toString();
    }

    @Override
    public Object getResult() {
        return info;
    }

    @Override
    public void parsModel(String data) {
        // The full raw reply is logged under the "TAG" tag before it is parsed.
        Log.i("TAG", "data==" + data);
        if (JsonUtil.isJsonObject_String(data)) {
            String code = JsonUtil.getKeyToString(data, "code");
            // info is read before the code check, so it is set for both success and failure
            // replies.
            info = JsonUtil.getKeyToString(data, "info");
            if (code.equals("99")) {
                this.setCode(0);
            } else {
                this.setCode(-1);

            }
        } else {
            // For a reply that is not a JSON object, info keeps its earlier value.
            this.setCode(-1);
        }
    }

    @Override
    public void parsModel(JsonObject json) {

    }
}
