/*
 * Requests income and expense rows for the current member and parses them into a list of
 * IncomeAndExpensesBean. getParam builds the body with memberId, version, platform and ifId, plus
 * the caller's params under "form". Unlike several sibling models it has no pcode or terminalType
 * and no try block. parsModel(String) fills the list from data.rows when code is "99" and sets
 * status 0. Otherwise it sets -1 and an empty list. getResult is null until the first parse.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.IncomeAndExpensesBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class IncomeAndExpensesMode extends BaseModel {
    public String path;
    private JsonObject form;
    /**
     * Null until parsModel assigns it, because the constructor does not create it.
     */
    private List<IncomeAndExpensesBean> mIncomeAndExpensesBeans;

    /**
     * The second argument is stored as the form that getParam nests under the "form" key.
     */
    public IncomeAndExpensesMode(String path, JsonObject params) {
        this.path = path;
        this.form = params;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public Object getParam() {
        JsonObject handshakeData = new JsonObject();
        // UserInfo.memberId is a static read done at the moment the body is built.
        handshakeData.addProperty("memberId", UserInfo.memberId);
        handshakeData.addProperty("version", "1.0.0");
        handshakeData.addProperty("platform", "Android");
        handshakeData.addProperty("ifId", "6");
        // Adding the form as a JSON element keeps it as a nested object in the body, not a string.
        handshakeData.add("form", form);
        return handshakeData.toString();
    }

    @Override
    public List<IncomeAndExpensesBean> getResult() {
        return mIncomeAndExpensesBeans;
    }

    @Override
    public void parsModel(String data) {
        if (JsonUtil.isJsonObject_String(data)) {
            String code = JsonUtil.getKeyToString(data, "code");
            if (code.equals("99")) {
                String dataJson = JsonUtil.getKeyToString(data, "data");
                // The array lives at data.rows, so both lookups are needed before deserializing.
                String info_new = JsonUtil.getKeyToString(dataJson, "rows");
                mIncomeAndExpensesBeans = getClasslist(info_new);
                setCode(0);
            } else {
                // Every failure path sets an empty list, so after any parse getResult returns a
                // list, except when Gson returns null for null rows text.
                mIncomeAndExpensesBeans = new ArrayList<IncomeAndExpensesBean>();
                setCode(-1);
            }
        } else {
            mIncomeAndExpensesBeans = new ArrayList<IncomeAndExpensesBean>();
            setCode(-1);
        }

    }

    public List<IncomeAndExpensesBean> getClasslist(String data) {
        List<IncomeAndExpensesBean> list = null;
        try {
            Type type = new TypeToken<ArrayList<IncomeAndExpensesBean>>() {}.getType();
            Gson g = new Gson();
            // Malformed rows text throws inside Gson and is turned into an empty list by the
            // catch.
            list = g.fromJson(data, type);
        } catch (Exception e) {
            list = new ArrayList<IncomeAndExpensesBean>();
        }
        return list;
    }

    @Override
    public void parsModel(JsonObject data) {
    }
}
