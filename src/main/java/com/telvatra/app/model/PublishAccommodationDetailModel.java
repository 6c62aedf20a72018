/*
 * Fetches the detail of one accommodation listing and maps the reply's data object into a
 * PublishAccommodationDetailBean. getParam wraps the caller's form with the member id and fixed
 * platform and ifId values, with no version key. parsModel(String) reports success only when three
 * things hold: the reply is a JSON object, its code is "99", and data parses into a bean. A
 * non-JSON or non-99 reply sets -1 and leaves the bean field untouched, which is null if it was
 * never set.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.PublishAccommodationDetailBean;

public class PublishAccommodationDetailModel extends BaseModel {

    private JsonObject form;

    public String path;
    private PublishAccommodationDetailBean accommodationDetailBean;

    public PublishAccommodationDetailModel(String path, JsonObject form) {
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
            handshakeData.addProperty("platform", "Android");
            handshakeData.addProperty("ifId", "6");
            handshakeData.add("form", form);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handshakeData.toString();
    }

    @Override
    public PublishAccommodationDetailBean getResult() {
        return accommodationDetailBean;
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
                accommodationDetailBean = getClassEntity(info);
                // A "99" reply can still fail. For example, a missing or malformed data value
                // makes getClassEntity return null, and the code then becomes -1 instead of 0.
                setCode(accommodationDetailBean == null ? -1 : 0);
            } else {
             setCode(-1);
            }

        } else {
          setCode(-1);
        }
    }

    /**
     * Static, so it needs no model instance. A Gson failure is logged and returns null, which
     * parsModel reports as a failure.
     */
    public static PublishAccommodationDetailBean getClassEntity(String data) {
        PublishAccommodationDetailBean demandList;
        try {
            demandList = new Gson().fromJson(data, PublishAccommodationDetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            demandList = null;
        }
        return demandList;
    }

}
