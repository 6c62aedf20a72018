/*
 * Request model that posts a wrapped form to a given path and parses the reply's data object into
 * a single NewsTTBean. The network layer sends getParam to getPath and passes the reply to
 * parsModel(String). The caller then reads the bean through getResult and the status through the
 * inherited code.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.bean.NewsTTBean;

public class NewsModel extends BaseModel {

    /**
     * This field is null until parsModel runs; after that it always holds a bean.
     */
    private NewsTTBean mNewsTTBean;

    public String path;

    private JsonObject form;

    public NewsModel(String url, JsonObject form) {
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
        // The form is sent as {"form":{...}}; if form is null, Gson stores it as a JSON null,
        // giving {"form":null}.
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
        return mNewsTTBean;
    }

    @Override
    public void parsModel(String data) {
        if (JsonUtil.isJsonObject_String(data)) {
            String code = JsonUtil.getKeyToString(data, "code");
            // Only the text "99" counts as success; for example, code "98" or a reply that is not
            // a JSON object both end with code -1.
            if (code.equals("99")) {
                String info = JsonUtil.getKeyToString(data, "data");
                // getClassEntity returns null on malformed JSON, which is treated as a failure.
                // The failure branches store an empty bean instead.
                mNewsTTBean = getClassEntity(info);
                if (mNewsTTBean == null) {
                    mNewsTTBean = new NewsTTBean();
                    this.setCode(-1);
                } else {
                    this.setCode(0);
                }

            } else {
                mNewsTTBean = new NewsTTBean();
                this.setCode(-1);
            }
        } else {
            mNewsTTBean = new NewsTTBean();
            this.setCode(-1);
        }

    }

    @Override
    public void parsModel(JsonObject json) {

    }

    /**
     * This method is static, so parsing needs no model instance; it prints the stack trace and
     * returns null when Gson throws.
     */
    public static NewsTTBean getClassEntity(String data) {
        NewsTTBean mInfo;
        try {
            Gson gson = new Gson();
            mInfo = gson.fromJson(data, NewsTTBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            mInfo = null;
        }
        return mInfo;
    }
}
