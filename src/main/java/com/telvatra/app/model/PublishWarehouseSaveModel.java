/*
 * Saves a warehouse draft, maps the reply's data into a PublishWarehouseSaveBean, and keeps the
 * server's message in info on failure. getParam wraps the form with the member id and fixed
 * platform and ifId values. parsModel(String) gives both failure paths a fresh empty bean, so
 * getResult is non-null after a failed parse. On a "99" reply the bean is whatever getClassEntity
 * returned, which is null when Gson throws.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.PublishWarehouseSaveBean;
import com.telvatra.app.util.StringUtil;

public class PublishWarehouseSaveModel extends BaseModel {

    private JsonObject form;

    public String path;
    private PublishWarehouseSaveBean WarehouseSaveBean;

    private String info;

    public PublishWarehouseSaveModel(String path,JsonObject form){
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
    public PublishWarehouseSaveBean getResult() {
        return WarehouseSaveBean;
    }

    @Override
    public void parsModel(JsonObject json) {

    }

    @Override
    public void parsModel(String data){
        if (JsonUtil.isJsonObject_String(data)) {
            String code = JsonUtil.getKeyToString(data, "code");
            if (code.equals("99")) {
                // This local variable shadows the info field. The success branch therefore leaves
                // the field's message from an earlier call unchanged.
                String info = JsonUtil.getKeyToString(data,"data");
                WarehouseSaveBean = getClassEntity(info);
                setCode(0);
            } else {
                // A fresh empty bean on failure keeps getResult from returning a bean left over
                // from an earlier success.
                WarehouseSaveBean = new PublishWarehouseSaveBean();
                setCode(-1);
                this.info =   StringUtil.removeYingHao(JsonUtil.getKeyToString(data, "info"));
            }

        } else {
            // The info lookup and quote removal run even though the reply is not a JSON object,
            // and whatever they produce is stored.
            this.info =   StringUtil.removeYingHao(JsonUtil.getKeyToString(data, "info"));
            WarehouseSaveBean = new PublishWarehouseSaveBean();
            setCode(-1);
        }
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Logs the exception and returns null when Gson cannot parse data.
     */
    public static PublishWarehouseSaveBean getClassEntity(String data) {
        PublishWarehouseSaveBean demandList;
        try {
            demandList = new Gson().fromJson(data, PublishWarehouseSaveBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            demandList = null;
        }
        return demandList;
    }

}
