/*
 * Submits bank card binding data and returns a BankCardBindBean read from the data member of a
 * "99" reply. The envelope holds an empty pcode, memberId, terminalType "1", version, platform and
 * ifId, with the caller's form under "form". Both failure paths replace the result with a blank
 * bean and set code -1, so a failed call never leaves an earlier success result in place.
 */
package com.telvatra.app.model;

import android.util.Log;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.BankCardBindBean;

public class BankCardModel extends BaseModel{
    private String url;
    private BankCardBindBean mBanCardBindBean;
    private JsonObject parameter;
    public BankCardModel(String url , JsonObject parameter){
        this.url=url;
        this.parameter=parameter;
    }
    @Override
    public String getPath() {
        return this.url;
    }

    @Override
    public Object getParam() {
        JsonObject bankCardParam = new JsonObject();
        bankCardParam.addProperty("pcode","");
        bankCardParam.addProperty("memberId", UserInfo.memberId);
        bankCardParam.addProperty("terminalType", "1");
        bankCardParam.addProperty("version", "1.0.0");
        bankCardParam.addProperty("platform", "Android");
        bankCardParam.addProperty("ifId", "6");
        bankCardParam.add("form",parameter);
        return bankCardParam.toString();
    }

    @Override
    public Object getResult() {
        return mBanCardBindBean;
    }

    @Override
    public void parsModel(String data) {
        if (JsonUtil.isJsonObject_String(data)){
            String code=JsonUtil.getKeyToString(data,"code");
            // Each parse step logs its value (code, then data or info) under the tag "TAG".
            Log.i("TAG","code:==="+code);
            if (code.equals("99")){
                String bankCardBinddata= JsonUtil.getKeyToString(data,"data");
                Log.i("TAG","data:==="+bankCardBinddata);
                mBanCardBindBean=JsonUtil.fromJson(bankCardBinddata, BankCardBindBean.class);
                setCode(0);
            }else {
                // The server's info text is only logged, not kept. Callers see only code -1 and an
                // empty bean.
                String info = JsonUtil.getKeyToString(data, "info");
                Log.i("TAG","info:==="+info);
                mBanCardBindBean=new BankCardBindBean();
                setCode(-1);
            }
        }else {
            mBanCardBindBean = new BankCardBindBean();
            setCode(-1);
        }

    }

    @Override
    public void parsModel(JsonObject data) {

    }
}
