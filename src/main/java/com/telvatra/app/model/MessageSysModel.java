/*
 * Request model that posts a wrapped form to a given path and parses the reply's data.rows array
 * into a list of MessageSysBean. The caller builds the model, the network layer uses getPath and
 * getParam to send the request, and parsModel(String) then fills the list and sets the inherited
 * code. Any reply that is not a JSON object, or whose code is not "99", yields an empty list and
 * code -1.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.bean.MessageSysBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MessageSysModel extends BaseModel {

    private String url;

    private JsonObject form;

    private List<MessageSysBean> mListSys;

    public MessageSysModel(String url, JsonObject form) {
        super();
        this.url = url;
        this.form = form;
        this.mListSys = new ArrayList<MessageSysBean>();
    }

    /**
     * This constructor leaves form and mListSys null, so getResult returns null until parsModel
     * has run.
     */
    public MessageSysModel(String url) {
        super();
        this.url = url;
    }

    @Override
    public String getPath() {
        return url;
    }

    @Override
    public Object getParam() {
        // For form {"type":2}, the request body becomes {"form":{"type":2}}.
        JsonObject handshakeData = new JsonObject();
        try {
            handshakeData.add("form", form);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handshakeData.toString();
    }

    @Override
    public Object getResult() {
        return mListSys;
    }

    @Override
    public void parsModel(String data) {
        // Every non-success path stores a new empty list, so rows from an earlier successful parse
        // do not survive a later failure.
        if (JsonUtil.isJsonObject_String(data)) {
            String code = JsonUtil.getKeyToString(data, "code");
            if (code.equals("99")) {
                String info = JsonUtil.getKeyToString(data, "data");
                String rows_info = JsonUtil.getKeyToString(info, "rows");
                mListSys = getClasslist(rows_info);
                this.setCode(0);
            } else {
                mListSys = new ArrayList<MessageSysBean>();
                this.setCode(-1);
            }
        } else {
            mListSys = new ArrayList<MessageSysBean>();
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
    public List<MessageSysBean> getClasslist(String data) {
        List<MessageSysBean> mlist;
        try {
            Type listType = new TypeToken<ArrayList<MessageSysBean>>() {
            }.getType();
            Gson gson = new Gson();
            mlist = gson.fromJson(data, listType);
        } catch (Exception e) {
            mlist = new ArrayList<MessageSysBean>();
        }
        return mlist;
    }

}
