/*
 * Fetches the detail of one warehouse listing and maps the reply's data object into a
 * PublishWarehouseDetailBean. getParam wraps the form with the member id and fixed platform and
 * ifId values. The constructor seeds an empty bean, so getResult returns an object even before any
 * reply is parsed. A "99" reply replaces that bean with whatever getClassEntity produced; other
 * replies set code -1 and keep the current bean.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.PublishWarehouseDetailBean;

public class PublishWarehouseDetailModel extends BaseModel {

    private JsonObject form;

    public String path;
    private PublishWarehouseDetailBean WarehouseDetailBean;

    public PublishWarehouseDetailModel(String path, JsonObject form) {
        this.path = path;
        this.form = form;
        // The empty bean gives callers a non-null result until a "99" reply replaces it.
        WarehouseDetailBean = new PublishWarehouseDetailBean();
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
            handshakeData.addProperty("platform", "Android");
            handshakeData.addProperty("ifId", "6");
            handshakeData.add("form", form);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handshakeData.toString();
    }

    @Override
    public PublishWarehouseDetailBean getResult() {
        return WarehouseDetailBean;
    }

    @Override
    public void parsModel(JsonObject json) {

    }

    @Override
    public void parsModel(String data) {
        if (JsonUtil.isJsonObject_String(data)) {
            String code = JsonUtil.getKeyToString(data, "code");
            if (code.equals("99")) {
                String info = JsonUtil.getKeyToString(data, "data");
                WarehouseDetailBean = getClassEntity(info);
                // Code 0 is set whatever getClassEntity returned. If data could not be parsed,
                // getResult then gives null instead of the seeded empty bean.
                setCode(0);
            } else {
                setCode(-1);
            }

        } else {
            setCode(-1);
        }
    }

    /**
     * Logs the exception and returns null when Gson cannot parse data.
     */
    public static PublishWarehouseDetailBean getClassEntity(String data) {
        PublishWarehouseDetailBean demandList;
        try {
            demandList = new Gson().fromJson(data, PublishWarehouseDetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            demandList = null;
        }
        return demandList;
    }

}
