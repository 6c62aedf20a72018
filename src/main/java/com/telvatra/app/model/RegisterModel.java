/*
 * Wraps a registration request: the constructor stores the endpoint path and form, getParam nests
 * the form under a "form" key and serializes it, and parsModel(String) reads the reply. A reply
 * code of "99" sets code 0 and turns the "data" member into a BaseUserBean that getResult returns.
 * Any other code, or a reply that is not a JSON object, sets code -1. The server's info text is
 * kept for getInfo, and parsModel(JsonObject) does nothing.
 */
package com.telvatra.app.model;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.bean.BaseUserBean;
import com.telvatra.app.util.SystemUtil;

public class RegisterModel extends BaseModel
{
	/**
	 * 返回字符提醒
	 */
	private String info;

	/**
	 * 返回实体
	 */
	private BaseUserBean mBaseBean;

    /** * 接口路径*/
    public String path;

    /**
     * 参数
     */
    private JsonObject form;

    public RegisterModel(String path, JsonObject form)
    {
        this.path = path;
        this.form = form;
    }

    @Override
    public String getPath()
    {
        return path;
    }

    public String getInfo()
    {
        return info;
    }

    public void setInfo(String info)
    {
        this.info = info;
    }

    @Override
    public Object getParam()
    {
        // 握手数据
        JsonObject handshakeData = new JsonObject();
        try
        {

            handshakeData.add("form", form);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Only the form is sent, with no member or version fields around it.
        return handshakeData.toString();
    }

    @Override
    public Object getResult()
    {
        return mBaseBean;
    }

    @Override
    public void parsModel(String data)
    {
        if (JsonUtil.isJsonObject_String(data))
        {
            String code = JsonUtil.getKeyToString(data, "code");
            // 获取info
            info = SystemUtil.getKeyToString(data, "info");
            // The bean is replaced only on success, so after a failed reply getResult still
            // returns whatever an earlier successful parse left, or null.
            if (code.equals("99"))
            {
                setCode(0);

                String bean = JsonUtil.getKeyToString(data, "data");
                mBaseBean = (BaseUserBean) JsonUtil.fromJson(bean,
                        BaseUserBean.class);
            }
            else
            {
                setCode(-1);
            }
        }
        else
        {
            setCode(-1);
            // Non-JSON input gets this fixed message instead of any server text.
            info = "网络请求超时";
        }
    }

    @Override
    public void parsModel(JsonObject json)
    {

    }

}
