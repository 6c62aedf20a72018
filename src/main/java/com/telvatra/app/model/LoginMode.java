/*
 * Login model whose request parameters are a flat String-to-String map, which getParam returns
 * directly rather than as JSON text. One constructor flattens a JsonObject form into that map, and
 * the other takes a ready map. Both set the inherited request field to 3. parsModel(String) keeps
 * the server's "info" message and, on code "99", builds a BaseUserBean from "data". Failures store
 * an empty bean and set status -1.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.bean.BaseUserBean;
import com.telvatra.app.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginMode extends BaseModel {

    public String path;
    private JsonObject form;
    private BaseUserBean mBaseBean;
    /**
     * Stays null when the JsonObject constructor gets a null form, so getParam then returns null.
     */
    private Map<String, String> map;
    private String info;

    public LoginMode(String path, JsonObject form) {
        this.path = path;
        this.form = form;
        if (form != null) {
            this.map = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : form.entrySet()) {
                JsonElement v = e.getValue();
                // Primitives are taken by getAsString and anything else by its JSON text. For
                // example, {"phone":"123","age":5,"x":{"a":1}} gives "123", "5" and {"a":1}, and a
                // JSON null becomes the text null.
                this.map.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        // Both constructors assign the inherited request field the same value.
        request = 3;
    }

    public LoginMode(String path, Map<String, String> map) {
        this.path = path;
        this.map = map;
        request = 3;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public Object getParam() {
        return map;
    }

    @Override
    public BaseUserBean getResult() {
        return mBaseBean;
    }

    public String getInfo() {
        return info;
    }

    @Override
    public void parsModel(String data) {

        if (JsonUtil.isJsonObject_String(data)) {
            String code = JsonUtil.getKeyToString(data, "code");
            // The message is read before the code check, so failures also carry the server's text.
            info = SystemUtil.getKeyToString(data, "info");
            if (code.equals("99")) {
                String bean = JsonUtil.getKeyToString(data, "data");
                mBaseBean = JsonUtil.fromJson(bean, BaseUserBean.class);
                setCode(0);
            } else {
                // An empty bean instead of null keeps getResult non-null after any parse that
                // reaches this branch.
                mBaseBean = new BaseUserBean();
                setCode(-1);
            }
        } else {
            mBaseBean = new BaseUserBean();
            setCode(-1);
            // Replies that are not JSON get a fixed local message.
            info = "网络请求超时";
        }
    }

    public BaseUserBean getClassEntity(String data) {
        Gson g = null;
        BaseUserBean bean = null;
        try {
            g = new Gson();
            // A parse exception is printed and the method returns null instead of throwing.
            bean = g.fromJson(data, BaseUserBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public void parsModel(JsonObject data) {
    }

}
