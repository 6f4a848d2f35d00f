/*
 * Runs each HTTP request on its own new thread and reports the outcome to a listener, so every
 * callback fires on that worker thread and not on the caller's. asyncRequest either reads a plain
 * code/message/data reply through TalsaRenResponse or, when isTicket is 1, sends the parameters
 * wrapped in a TalsaRenTicket JSON with any password RSA-encrypted, then checks an MD5 signature
 * on the reply before passing its data on. asyncRequestWithoutTicket skips all parsing and hands
 * over the raw body. Network failures reach the listener through one of three exception callbacks,
 * chosen by exception type.
 */
package com.talsaren.android;

import android.os.Bundle;
import android.text.TextUtils;

import com.sysatia.lemonrsa.TalsaRenRsa;
import com.sysatia.lemonrsa.TalsaRenTicket;
import com.talsaren.android.utils.DLog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

public class TalsaRenAsyncRequest
{
    private static final String TAG = "ElteLioAsyncRequest";

    /**
     * isTicket picks the protocol: 0 is plain and 1 is ticket. Any other value still starts the
     * thread but calls no listener method. An empty or null URL is only logged, also with no
     * callback.
     */
    public static void asyncRequest(final String requestUrl, final Bundle parameters, final String httpMethod, final int isTicket,
            final TalsaRen.IRequestListener requestListener)
    {
        if (TextUtils.isEmpty(requestUrl))
        {
            DLog.i(TAG, "Async request url is empty.");
        }
        else
        {
            // Callers that update views from the listener must move back to the UI thread
            // themselves, as TalsaRenPayCallback does with runOnUiThread.
            new Thread()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // TalsaRenResponse swallows its own parse errors, so a body that is not
                        // the expected JSON still reaches onComplete, carrying the fields read
                        // before the failure and defaults of -1 and empty strings otherwise.
                        if (isTicket == 0)
                        {
                            // 不需要ticket，在本线程进行请求方法，若有postPanams则执行Post程序
                            String resp = TalsaRenUtil.openUrl(requestUrl, httpMethod, parameters, "");
                            TalsaRenResponse tyr = new TalsaRenResponse(resp);
                            int code = tyr.getCode();
                            String message = tyr.getMessage();
                            String data = tyr.getData();

                            DLog.i(TAG, "非 ticket response：" + code);
                            DLog.i(TAG, "非 ticket response：" + message);
                            DLog.i(TAG, "非 ticket response：" + data);
                            requestListener.onComplete(code, message, data);
                        }
                        else if (isTicket == 1)
                        { // 要求ticket
                            String response = "";
                            int _code = -1;
                            String _message = "";
                            String _sdata = "";
                            String sign = "";
                            String data = "";
                            JSONObject json_data = null;
                            TalsaRenTicket ticket = new TalsaRenTicket();

                            // The caller's Bundle is changed in place: the plain password is
                            // replaced by its RSA form. The uid is copied onto the ticket and also
                            // stays in the parameters.
                            if (parameters != null)
                            {
                                String uid = parameters.getString("uid");
                                if (!TextUtils.isEmpty(uid))
                                {
                                    ticket.setUid(uid);
                                }

                                String password = parameters.getString("password");
                                if (!TextUtils.isEmpty(password))
                                {
                                    // 如果需要密码，则进行rsa编码
                                    String Pwd64base;
                                    Pwd64base = TalsaRenRsa.rsaEncrypt(password);
                                    parameters.remove("password");
                                    parameters.putString("password", Pwd64base);
                                }
                            }

                            ticket.setParams(parameters);
                            Bundle ticketBundle = new Bundle();
                            // The server receives a single "ticket" field holding the whole JSON,
                            // not the individual parameters.
                            ticketBundle.putString("ticket", ticket.toJson());

                            // 开始进行请求post程序
                            response = TalsaRenUtil.openUrl(requestUrl, httpMethod, ticketBundle, "");
                            DLog.i(TAG, "sendTicket Response:" + response);
                            // 解析响应内容, 解析ticket
                            try
                            {
                                // The reply must look like
                                // {"ticket":{"code":..,"msg":..,"ticket_sdata":..,"ticket_sign":..}}.
                                // A missing key or a non-JSON body throws here and ends in the
                                // inner catch, which reports code -1 with the exception text.
                                JSONObject jsonObject = new JSONObject(response);
                                // 最外层就是一个ticket
                                JSONObject jsonObjectTicket = jsonObject.getJSONObject("ticket");
                                _code = jsonObjectTicket.getInt("code");
                                _message = jsonObjectTicket.getString("msg");
                                _sdata = jsonObjectTicket.getString("ticket_sdata");
                                sign = jsonObjectTicket.getString("ticket_sign");

                                // Code 130 is passed straight on with empty data and no signature
                                // check.
                                if (_code == 130)
                                {
                                    requestListener.onComplete(_code, _message, "");
                                }
                                else
                                {
                                    // 进行验签操作
                                    // 提取ticket_sdata的内容
                                    String sDataToSign = TalsaRenTicket.extractTicketSdata(response);
                                    // 在客户端产生签名
                                    String mySign = TalsaRenUtil.md5(TalsaRenTicket.cert + sDataToSign + _code + _message);
                                    DLog.i(TAG, "服务器 md5Source：" + sDataToSign + _code + _message);
                                    DLog.i(TAG, "服务器sign：" + sign);
                                    DLog.i(TAG, "客户端sign：" + mySign);
                                    // 验证签名
                                    if (sign.equals(mySign))
                                    {
                                        DLog.i(TAG, "验证签名成功");
                                        // 验签成功,进行解析json
                                        JSONObject json_sdata = new JSONObject(_sdata);
                                        data = json_sdata.getString("data");
                                        DLog.i(TAG, "解析之后得到的data:" + data);
                                        // 回调
                                        if (data.equals("[]"))
                                        {
                                            requestListener.onComplete(_code, _message, "");
                                        }
                                        else
                                        {
                                            JSONObject json_s = new JSONObject(data);
                                            DLog.i(TAG, "json_s:" + json_s);
                                            // toString re-serialises the object, so key order and
                                            // spacing may differ from the text the server sent.
                                            requestListener.onComplete(_code, _message, json_s.toString());// 回调
                                        }
                                    }
                                    else
                                    {
                                        // 验签失败
                                        _code = -1;
                                        _message = "验证签名失败";
                                        DLog.i(TAG, "验证签名失败");

                                        // 回调
                                        requestListener.onComplete(_code, _message, "");
                                    }
                                    DLog.i(TAG, "ticket response：" + _code);
                                    DLog.i(TAG, "ticket response：" + _message);
                                    DLog.i(TAG, "ticket response：" + _sdata);
                                }

                            }
                            catch (Exception e)
                            {
                                requestListener.onComplete(-1, e.getMessage(), "");
                            }
                        }
                    }
                    catch (FileNotFoundException ex)
                    {
                        DLog.i(TAG, "onFileNotFoundException:" + ex.getMessage());
                        requestListener.onFileNotFoundException(ex);
                    }
                    catch (MalformedURLException ex)
                    {
                        DLog.i(TAG, "MalformedURLException:" + ex.getMessage());
                        requestListener.onMalformedURLException(ex);
                    }
                    catch (IOException ex)
                    {
                        DLog.i(TAG, "IOException:" + ex.getMessage());
                        requestListener.onIOException(ex);
                    }
                }
            }.start();
        }
    }

    public static void asyncRequestWithoutTicket(final String requestUrl, final Bundle parameters, final String httpMethod,
            final TalsaRen.IRequestWithoutTicketListener requestListener)
    {
        // This check uses equals(""), unlike the TextUtils.isEmpty check in asyncRequest, so a
        // null URL throws NullPointerException on the caller's thread instead of being logged.
        if (requestUrl.equals(""))
        {
            DLog.i(TAG, "Async request url is empty.");
        }
        else
        {
            new Thread()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // 不需要ticket，在本线程进行请求方法，若有postPanams则执行Post程序
                        String resp = TalsaRenUtil.openUrl(requestUrl, httpMethod, parameters, "");
                        // The body goes out unchanged, with no code or message parsing and no
                        // signature check.
                        requestListener.onComplete(resp);
                    }
                    catch (FileNotFoundException ex)
                    {
                        DLog.i(TAG, "onFileNotFoundException:" + ex.getMessage());
                        requestListener.onFileNotFoundException(ex);
                    }
                    catch (MalformedURLException ex)
                    {
                        DLog.i(TAG, "MalformedURLException:" + ex.getMessage());
                        requestListener.onMalformedURLException(ex);
                    }
                    catch (IOException ex)
                    {
                        DLog.i(TAG, "IOException:" + ex.getMessage());
                        requestListener.onIOException(ex);
                    }
                }
            }.start();
        }
    }
}
