/*
 * Requests recharge activity data and maps the reply's data object into a ReChargeActivityResult
 * through JsonUtil.fromJson. getParam wraps the form with the member id and fixed version,
 * platform and ifId values. Only a JSON reply with code "99" sets the result and code 0. Other
 * replies set -1 and leave the previous result in place.
 */
package com.telvatra.app.model;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.ReChargeActivityResult;

public class ReChargeActivityMode extends BaseModel {

    private JsonObject form;

    public String path;

    private ReChargeActivityResult mReChargeBean;

    public ReChargeActivityMode(String path, JsonObject form) {
        this.path = path;
        this.form = form;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public Object getParam() {
        JsonObject requestData = new JsonObject();
        // Unlike most getParam methods here, the body is built without a try/catch, so any
        // exception while building it reaches the caller.
        requestData.addProperty("memberId", UserInfo.memberId);
        requestData.addProperty("version", "1.0.0");
        requestData.addProperty("platform", "Android");
        requestData.addProperty("ifId", "6");
        requestData.add("form", form);
        return requestData.toString();
    }

    @Override
    public ReChargeActivityResult getResult() {
        return mReChargeBean;
    }

    @Override
    public void parsModel(JsonObject json) {

    }

    @Override
    public void parsModel(String data) {
        if (JsonUtil.isJsonObject_String(data)) {
            String code = JsonUtil.getKeyToString(data, "code");
            if (code.equals("99")) {
                String dataString = JsonUtil.getKeyToString(data, "data");
                mReChargeBean = JsonUtil.fromJson(dataString, ReChargeActivityResult.class);
                setCode(0);
            } else {
                setCode(-1);
            }
        } else {
            setCode(-1);
        }
    }

    /**
     * Read and written only through its getter and setter. parsModel never sets it, so it stays 0
     * unless setTotal is called.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
