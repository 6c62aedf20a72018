/*
 * Request model that posts a wrapped form and parses the reply's data.rows array into a list of
 * OfferBean. parsModel(String) fills the list and sets the inherited code: 0 when the reply code
 * is "99", and -1 for any other code or for a reply that is not a JSON object. getResult returns
 * the list typed as List<OfferBean>.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.bean.OfferBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 物业办公竞聘列表
 */
public class OfficeChoiceMode extends BaseModel {

    public String path;
    private JsonObject form;

    /**
     * This field is not set by the constructor, so getResult returns null until parsModel has run.
     */
    private List<OfferBean> mOfferBean;

    public OfficeChoiceMode(String url, JsonObject form) {
        super();
        this.path = url;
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
            handshakeData.add("form", form);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handshakeData.toString();
    }

    /**
     * The return type is narrowed to List<OfferBean>, so callers need no cast.
     */
    @Override
    public List<OfferBean> getResult() {
        return mOfferBean;
    }

    @Override
    public void parsModel(String data) {
        if (JsonUtil.isJsonObject_String(data)) {
            String code = JsonUtil.getKeyToString(data, "code");
            if (code.equals("99")) {
                String info = JsonUtil.getKeyToString(data, "data");
                // With reply {"code":"99","data":{"rows":[{...},{...}]}}, the rows text holds two
                // objects and becomes a two-element list.
                String info_new = JsonUtil.getKeyToString(info, "rows");
                mOfferBean = getClasslist(info_new);
                this.setCode(0);
            } else {
                mOfferBean = new ArrayList<OfferBean>();
                this.setCode(-1);
            }
        } else {
            mOfferBean = new ArrayList<OfferBean>();
            this.setCode(-1);
        }
    }

    @Override
    public void parsModel(JsonObject json) {

    }

    /**
     * 将json 数组转换为列表 适用于2层json嵌套
     *
     * @param data
     * @return
     */
    public List<OfferBean> getClasslist(String data) {
        List<OfferBean> mlist;
        try {
            Type listType = new TypeToken<ArrayList<OfferBean>>() {
            }.getType();
            Gson gson = new Gson();
            mlist = gson.fromJson(data, listType);
        } catch (Exception e) {
            mlist = new ArrayList<OfferBean>();
        }
        return mlist;
    }
}
