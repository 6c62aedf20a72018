/*
 * Saves an accommodation draft and turns the reply's data into a PublishAccommodationSaveBean.
 * getParam wraps the caller's form with the member id and fixed platform and ifId values.
 * parsModel(String) reuses the public info field for different content depending on the reply. On
 * a "99" reply info holds the raw data JSON that was parsed into the bean. On any other reply it
 * holds the server's message.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.PublishAccommodationSaveBean;
import com.telvatra.app.util.StringUtil;

public class PublishAccommodationSaveModel extends BaseModel {

    private JsonObject form;

    /**
     * Public, and also reachable through getInfo and setInfo. Its content depends on which branch
     * of parsModel(String) ran last.
     */
    public String info;
    public String path;
    private PublishAccommodationSaveBean accommodationSaveBean;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public PublishAccommodationSaveModel(String path,JsonObject form){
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
    public PublishAccommodationSaveBean getResult() {
        return accommodationSaveBean;
    }

    @Override
    public void parsModel(JsonObject json) {

    }

    @Override
    public void parsModel(String data){
        if (JsonUtil.isJsonObject_String(data)) {
            String code = JsonUtil.getKeyToString(data, "code");
            if (code.equals("99")) {
                info = JsonUtil.getKeyToString(data,"data");
                accommodationSaveBean = getClassEntity(info);
                // The code is set to 0 whatever getClassEntity returned. A data value Gson cannot
                // parse leaves the bean null here.
                setCode(0);
            } else {
                info = StringUtil.removeYingHao(JsonUtil.getKeyToString(data, "info"));
                setCode(-1);
            }

        } else {
            // Unlike the failure-code branch, the info read from a non-JSON reply is not passed
            // through removeYingHao.
            info=  JsonUtil.getKeyToString(data, "info");
            setCode(-1);
        }
    }

    /**
     * Logs the exception and returns null when Gson cannot parse data, rather than throwing.
     */
    public static PublishAccommodationSaveBean getClassEntity(String data) {
        PublishAccommodationSaveBean demandList;
        try {
            demandList = new Gson().fromJson(data, PublishAccommodationSaveBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            demandList = null;
        }
        return demandList;
    }

}
