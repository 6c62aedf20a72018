/*
 * Request model for a wallet lookup that sends an envelope with the current member id, fixed
 * version, platform and ifId values, and the caller's form. The reply's data object is parsed into
 * a MyWalletBean. A reply that is not a JSON object, or whose code is not "99", stores an empty
 * bean with code -1.
 */
package com.telvatra.app.model;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.MyWalletBean;

public class MyWalletModel extends BaseModel {

    private MyWalletBean myWalletBean;


    private String url;

    private JsonObject parameter;

    public MyWalletModel(String url, JsonObject jsonObject) {
        this.url = url;
        this.parameter = jsonObject;
    }


    @Override
    public String getPath() {
        return url;
    }

    @Override
    public Object getParam() {
        JsonObject requestData = new JsonObject();
        // UserInfo.memberId is read each time getParam runs, so the request carries the member
        // that is current at send time, not the one at construction.
        requestData.addProperty("memberId", UserInfo.memberId);
        requestData.addProperty("version", "1.0.0");
        requestData.addProperty("platform", "Android");
        requestData.addProperty("ifId", "6");
        // An example body is
        // {"memberId":...,"version":"1.0.0","platform":"Android","ifId":"6","form":{...}}.
        requestData.add("form", parameter);
        return requestData.toString();
    }

    /**
     * This override narrows the return type to MyWalletBean, so callers get the bean without a
     * cast.
     */
    @Override
    public MyWalletBean getResult() {
        return myWalletBean;
    }

    @Override
    public void parsModel(String data) {
        if (JsonUtil.isJsonObject_String(data)) {
            String code = JsonUtil.getKeyToString(data, "code");
            if (code.equals("99")) {
                String info = JsonUtil.getKeyToString(data, "data");
                myWalletBean = JsonUtil.fromJson(info, MyWalletBean.class);
                this.setCode(0);
            } else {
                myWalletBean = new MyWalletBean();
                this.setCode(-1);
            }
        } else {
            myWalletBean = new MyWalletBean();
            this.setCode(-1);
        }
    }

    @Override
    public void parsModel(JsonObject json) {

    }
}
