/*
 * Requests a member's account balance. getParam nests the caller's form under "form" next to
 * memberId, version, platform and ifId. On a "99" reply, parsModel maps the whole response body,
 * not its data member, onto AccountBalance. A failed reply only sets the inherited code to -1 and
 * leaves the stored result alone.
 */
package com.telvatra.app.model;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.AccountBalance;

/**
 * 获取会员账户余额
 */
public class AccountBalanceModel extends BaseModel {

    private String url;
    private JsonObject parameter;
    /**
     * Keeps the value from the last successful parse. A later failed reply does not clear it, so
     * check getCode before using the result.
     */
    private AccountBalance accountBalance;

    public AccountBalanceModel(String url, JsonObject parameter) {
        this.url = url;
        this.parameter = parameter;
    }

    @Override
    public String getPath() {
        return this.url;
    }

    @Override
    public Object getParam() {
        JsonObject param = new JsonObject();
        param.addProperty("memberId", UserInfo.memberId);
        param.addProperty("version", "1.0.0");
        param.addProperty("platform", "Android");
        param.addProperty("ifId", "6");
        param.add("form", parameter);
        return param.toString();
    }

    @Override
    public Object getResult() {
        return accountBalance;
    }

    @Override
    public void parsModel(String data) {
        if (JsonUtil.isJsonObject_String(data)) {
            String code = JsonUtil.getKeyToString(data, "code");
            if (code.equals("99")) {
                accountBalance = JsonUtil.fromJson(data, AccountBalance.class);
                setCode(0);
            } else {
                setCode(-1);
            }
        } else {
            setCode(-1);
        }
    }

    @Override
    public void parsModel(JsonObject data) {

    }


}
