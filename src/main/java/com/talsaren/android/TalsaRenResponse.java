/*
 * Turns a JSON reply of the form {"code":..,"message":..,"data":..} into three fields read through
 * getters. Parsing happens once, in the one-argument constructor, and catches every exception. A
 * bad reply therefore leaves the fields set before the failure and defaults for the rest, and the
 * caller is not told.
 */
package com.talsaren.android;

import android.text.TextUtils;

import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenJsonUtil;

import org.json.JSONObject;

public class TalsaRenResponse
{
    private static final String TAG = "ElteLioResponse";

    public TalsaRenResponse()
    {
    }

    public TalsaRenResponse(String jsonstring)
    {
        parse(jsonstring);
    }

    /**
     * Although declared after the constructors, these initialisers run before any constructor
     * body, so the values set by parse are not overwritten. The defaults are also what the
     * no-argument constructor leaves.
     */
    private int code = -1;

    private String message = "";

    private String data = "";

    private void parse(String jsonstring)
    {
        try
        {
            JSONObject jsonObject = TalsaRenJsonUtil.parseJson(jsonstring);
            int retcode = jsonObject.getInt("code");
            // The key read here is "message", unlike the ticket reply in TalsaRenAsyncRequest,
            // which uses "msg".
            String retmsg = jsonObject.getString("message");// 注意服务器侧返回的是message
            setCode(retcode);
            setMessage(retmsg);

            // data初始化
            data = jsonObject.optString("data");// 数据
            if (!TextUtils.isEmpty(data))
            {
                setResult(data);
            }
        }
        catch (Exception ex)
        {
            DLog.i(TAG, ":Parse Json error:" + ex.getMessage());
        }
    }

    // 设置类
    public void setCode(int code)
    {
        this.code = code;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setResult(String data)
    {
        this.data = data;
    }

    // 获取类
    public int getCode()
    {
        return this.code;
    }

    public String getMessage()
    {
        return this.message;
    }

    public String getData()
    {
        return this.data;
    }
}
