/*
 * Runs QQ sign-in through the Tencent SDK for either a login flow or an account-bind flow, then
 * sends the resulting openid and access token to the game server. The constructor stores the
 * activity, flow type and listener and starts the SDK login at once. The SDK outcome reaches
 * mListener, either directly or through onActivityResult, which the host activity passes its
 * results to. On success mListener routes to QQ_autoRegist for "login" or QQ_autoBind for "bind".
 * QQ_autoRegist posts a registration request, stores the returned user fields in
 * TalsaRenLemonUserVariables, adds QQ profile data, then chains a login check, a real-name check
 * and an activation check before saving the account locally and reporting to the listener.
 */
package com.quavoto.authorization;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.talsaren.android.webview.webbindaccount.TalsaRenWebviewBindAccount;
import com.quavoto.TalsaRenLemonLoginCenter;
import com.quavoto.TalsaRenLemonLoginCenterTwice;
import com.quavoto.activatecode.TalsaRenCheckActivated;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;
import com.quavoto.promotion.TalsaRenLemonPromotion;
import com.quavoto.util.TalsaRenLemonGetUserInfoFromQQ;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class TalsaRenLemonQQHttpAuthorizationObject {
    /**
     * Only the exact strings "login" and "bind" lead anywhere after a successful authorization;
     * null or any other value makes success do nothing, and cancel or error report to the listener
     * only when this is "login".
     */
    private String mtype = null;// 功能类型：login 或 bind
    private static final String TAG = "ElteLioQQHttpObject";
    private static String newData = "";
    /**
     * Receives "qq" plus a result code: -1 for cancel, SDK error, JSON parse failure or failed
     * activation, -2 for I/O errors, -3 for file not found, -4 for a malformed URL, otherwise the
     * server's own code.
     */
    private TalsaRen.ILemonLoginCenterListener lemonLoginCenterListener;

    private Tencent mTencent;


    static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Static, so every instance shares the activity of the most recently constructed one; QQLogin
     * and the listener callbacks read this field, not a per-instance copy.
     */
    static Activity payContent;

    /**
     * Calling QQLogin here is possible because mListener is an instance field initializer, and
     * those run before the constructor body, so the listener already exists when the SDK receives
     * it.
     */
    public TalsaRenLemonQQHttpAuthorizationObject(Activity context, String type, TalsaRen.ILemonLoginCenterListener lemon_loginListener) {
        payContent = context;
        lemonLoginCenterListener = lemon_loginListener;
        mtype = type;
        QQLogin();
    }

    private void QQLogin() {
        Log.e("openSDK_LOG", "QQ Autoh start！");
        // The same app key from TalsaRenAdstrack.qq_key is sent again as oauth_consumer_key in
        // both the registration and the bind requests.
        mTencent = Tencent.createInstance(TalsaRenAdstrack.qq_key, payContent);
        // A still-valid session is logged out before logging in again, so each call goes through a
        // new SDK login instead of reusing the existing session.
        if (!mTencent.isSessionValid()) {
            mTencent.login(payContent, "all", mListener);
        } else {
            mTencent.logout(payContent);
            mTencent.login(payContent, "all", mListener);
        }
    }

    /**
     * Shared by both flows and by onActivityResult; each callback stops the progress dialog,
     * except onComplete with a null result, which does nothing at all.
     */
    private IUiListener mListener = new IUiListener() {

        @Override
        public void onCancel() {
            Log.e(TAG, "授权取消");
            TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
            if (mtype != null && mtype.equals("login")) {
                lemonLoginCenterListener.onComplete("qq", -1, "Authorization cancel.", "");
            }
        }

        @Override
        public void onComplete(Object arg0) {
            if (null != arg0) {
                // The result is expected to be a JSONObject with access_token and openid; if
                // either key is missing getString throws JSONException, which is only handed to
                // TalsaRenExceptionUtil, so the listener is not called in that case.
                JSONObject jsonObject = (JSONObject) arg0;
                Log.e(TAG, "授权成功");
                TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                try {
                    String access_token = jsonObject.getString("access_token");
                    String openid = jsonObject.getString("openid");
                    if (mtype != null) {
                        if (mtype.equals("login")) {
                            // Login passes the shared listener on, so every server outcome of the
                            // registration chain reaches the caller.
                            QQ_autoRegist(payContent, openid, access_token, lemonLoginCenterListener);
                        } else if (mtype.equals("bind")) {
                            // Bind takes no listener; its outcome is shown only through UI and the
                            // static TalsaRenAdstrack fields.
                            QQ_autoBind(payContent, openid, access_token);
                        }
                    }
                } catch (JSONException e1) {
                    TalsaRenExceptionUtil.handle(e1);
                }
            }
        }

        @Override
        public void onError(UiError arg0) {
            Log.e(TAG, "授权失败" + "errorCode：" + arg0.errorCode + "  errorMessage:" + arg0.errorMessage
                    + "   errorDetail:" + arg0.errorDetail + " \r\nstr:" + arg0.toString());
            TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
            // As with cancel, only the login flow reports the error to the listener; in bind mode
            // the failure is only logged.
            if (mtype != null && mtype.equals("login")) {
                lemonLoginCenterListener.onComplete("qq", -1, "Authorization error.", "");
            }
        }
    };

    /**
     * Posts the QQ credentials to the registration endpoint. On server code 0 it runs nested
     * UI-thread steps: an optional promotion dialog, login check, real-name check, activation
     * check, then local storage and the final callback. Each step goes on only when its own code
     * is 0; a non-zero login-check or real-name code ends the chain without any call to
     * lemon_loginlistener, while a non-zero activation code reports -1.
     */
    private void QQ_autoRegist(Context context, String openID, String access_token, TalsaRen.ILemonLoginCenterListener lemon_loginlistener) {
        Bundle parameters = new Bundle();
        parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
        parameters.putString("mob_id", openID);
        parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
        parameters.putString("access_token", access_token);
        parameters.putString("openid", openID);
        parameters.putString("oauth_consumer_key", TalsaRenAdstrack.qq_key);
        parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
        parameters.putString("expand_mark", "qq");
        // The device id is preferred; the MAC address from TalsaRenDeviceMessageUtil is used only
        // when getLocalDeviceId returns null.
        if (TalsaRenUtil.getLocalDeviceId(context) != null) {
            parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
        } else {
            parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
        }
        parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
        parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
        parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
        parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
        parameters.putString("sdk_version", "3.30.39");
        //加密  ： openID + GAMECODE + KEY
        parameters.putString("sign", TalsaRenUtil.md5(openID + TalsaRenLemonClientVariables.GAMECODE + TalsaRenLemonClientVariables.KEY));
        parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
        TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_FREGIST_URL, parameters,
                "POST", 1, new TalsaRen.IRequestListener() {

            // Transport failures map to distinct negative codes, each with the exception message
            // and empty data, so the caller can tell a malformed URL (-4), an I/O error (-2) and a
            // missing file (-3) apart.
            @Override
            public void onMalformedURLException(
                    MalformedURLException ex) {
                TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                lemon_loginlistener.onComplete("qq", -4, ex.getMessage(), "");
            }

            @Override
            public void onIOException(IOException ex) {
                TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                lemon_loginlistener.onComplete("qq", -2, ex.getMessage(), "");
            }

            @Override
            public void onFileNotFoundException(FileNotFoundException ex) {
                TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                lemon_loginlistener.onComplete("qq", -3, ex.getMessage(), "");
            }

            @Override
            public void onComplete(int code, String message, String data) {
                TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                DLog.i(TAG, "code: " + code + "  msg: " + message);
                if (code == 0) {
                    try {
                        Message qqmsg = new Message();
                        // Queues message 12 on the shared handler for 18000 ms later, that is 18
                        // seconds; it is queued before the JSON is parsed, so it stays queued even
                        // when parsing then fails.
                        qqmsg.what = 12;
                        TalsaRen.TalsaRenHandler.sendMessageDelayed(qqmsg, 18000L);
                        DLog.i(TAG, "开始发送18秒延迟消息。。。");
                        JSONObject json_data = new JSONObject(data);
                        // user_id, sign and real_name are required: getString and getInt throw
                        // when they are absent, and the catch reports -1. isCanPromotion,
                        // is_regster, twoConfirm and mobile are optional and default to "" or 0.
                        // LOGIN_AUTH_ISCANPROMOTION is assigned before real_name is read, so a
                        // response without real_name updates that field but leaves the other user
                        // fields at their old values.
                        String userid = json_data.getString("user_id");
                        String token = json_data.getString("sign");
                        String isCanPromotion = json_data.optString("isCanPromotion");
                        TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = isCanPromotion;
                        String is_regster = json_data.optString("is_regster");
                        int real_name = json_data.getInt("real_name");
                        DLog.i(TAG, "real_name=" + real_name);
                        TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
                        TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
                        // Holds the raw server data for now; it is replaced below with a copy that
                        // also carries the QQ profile fields.
                        TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
                        TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;
                        TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
                        TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "qq";
                        int twoConfirm = json_data.optInt("twoConfirm");
                        TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = json_data.optString("mobile");
                        TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;
                    } catch (Exception e) {
                        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                        DLog.i(TAG, ":Parse Json error:" + e.getMessage());
                        TalsaRenExceptionUtil.handle(e);
                        lemon_loginlistener.onComplete("qq", -1, e.getMessage(), "");
                        return;
                    }
                    //获取用户QQ信息方法
                    Map<String, String> user_info = TalsaRenLemonGetUserInfoFromQQ.talsarenGetUserFromQQ(openID, access_token);
                    DLog.i(TAG, "用户信息：" + user_info.size() + "  " + user_info.toString());
                    String nickname = user_info.get("nick");
                    String sex = user_info.get("gender");
                    String headimgurl = user_info.get("headimgurl");
                    TalsaRenAdstrack.show_name = nickname;
                    Log.e(TAG, "nick:" + nickname);
                    Log.e(TAG, "gender:" + sex);
                    Log.e(TAG, "headimgurl:" + headimgurl);
                    //在data中添加QQ信息
                    String newData = TalsaRenJsonUtil.addKey(data, "headImg", headimgurl);
                    newData = TalsaRenJsonUtil.addKey(newData, "nickname", nickname);
                    newData = TalsaRenJsonUtil.addKey(newData, "sex", sex);
                    TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = newData;

                    // The promotion dialog is posted only when isCanPromotion is exactly "1". It
                    // does not block the login-check step, which is queued right after it on the
                    // UI thread, and it receives the original data string, not the enriched
                    // LOGIN_AUTH_DATA.
                    if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")) {
                        DLog.i(TAG, "弹出推广员界面.....");
                        ((Activity) context).runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                TalsaRenLemonPromotion.TalsaRenLemonPromotion(context, "qq", code, message, data, lemon_loginlistener);

                                DLog.i(TAG, "【手机账号注册】- 推广员return");

                            }
                        });

                    }

                    ((Activity) context).runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // The login check uses the mobile number from the server response,
                            // which is an empty string when the response had none.
                            TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(context,
                                    TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE, new TalsaRen.ILemonLoginCheckListener() {

                                @Override
                                public void oncomplete(int Lcode) {
                                    if (Lcode == 0) {
                                        ((Activity) context).runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                // The real-name step gets the enriched data; its
                                                // Rdata result is not read afterwards, only Rcode
                                                // decides whether to go on.
                                                TalsaRenLemonRealName.TalsaRenLemonrealname(context, "qq", TalsaRenLemonUserVariables.LOGIN_AUTH_DATA, new TalsaRen.ILemonRealnameListener() {

                                                    @Override
                                                    public void oncomplete(int Rcode, String Rmessage, String Rdata) {
                                                        DLog.i(TAG, "【实名认证】.... " + Rmessage);
                                                        if (Rcode == 0) {
                                                            ((Activity) context).runOnUiThread(new Runnable() {

                                                                @Override
                                                                public void run() {
                                                                    // The activation check receives the raw server data
                                                                    // captured by the request callback, not the enriched
                                                                    // copy.
                                                                    TalsaRenCheckActivated.TalsaRenCheckActivated(data, new TalsaRen.ILemonRegCodeListener() {

                                                                        @Override
                                                                        public void oncomplete(int Acode, String msg) {

                                                                            if (Acode == 0) {
                                                                                // Records a QQ login tracking point; the separate
                                                                                // registration point below is added only when
                                                                                // is_regster is "1".
                                                                                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_QQ _LOGIN");

                                                                                // The tracking login call is skipped when the user
                                                                                // id is null or empty, which TextUtils.isEmpty
                                                                                // treats alike.
                                                                                if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                                                                                    ITrackingIO.getInstance(context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                                                                }
                                                                                // When is_regster is "1", register events go to both
                                                                                // ITrackingIO (only if a user id exists) and
                                                                                // ITeaAgent, plus a registration breakpoint.
                                                                                if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")) {
                                                                                    if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                                                                                        ITrackingIO.getInstance(context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                                                                    }
                                                                                    ITeaAgent.getInstance(context).setRegister("qq");
                                                                                    TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_QQ _REGIST");
                                                                                }
                                                                                // Message 2 is sent with the first-time login center
                                                                                // dialog when the saved-account table is empty, and
                                                                                // with the repeat-login dialog otherwise; the same
                                                                                // message follows below for the register, bind and
                                                                                // login dialogs whenever each one exists.
                                                                                if (TalsaRen.db.select_lemonaccount().getCount() == 0) {
                                                                                    Message msg1 = new Message();
                                                                                    msg1.what = 2;
                                                                                    msg1.obj = TalsaRenLemonLoginCenter.dialogLoginCenter;
                                                                                    TalsaRen.TalsaRenHandler.sendMessage(msg1);
                                                                                } else if (TalsaRen.db.select_lemonaccount().getCount() != 0) {
                                                                                    Message msg1 = new Message();
                                                                                    msg1.what = 2;
                                                                                    msg1.obj = TalsaRenLemonLoginCenterTwice.dialog;
                                                                                    TalsaRen.TalsaRenHandler.sendMessage(msg1);
                                                                                }
                                                                                if (TalsaRenLemonRegist.dialogRegist != null) {
                                                                                    Message msg1 = new Message();
                                                                                    msg1.what = 2;
                                                                                    msg1.obj = TalsaRenLemonRegist.dialogRegist;
                                                                                    TalsaRen.TalsaRenHandler.sendMessage(msg1);

                                                                                }

                                                                                if (TalsaRenLemonBindAccount.dialogBindAccount != null) {
                                                                                    Message msg1 = new Message();
                                                                                    msg1.what = 2;
                                                                                    msg1.obj = TalsaRenLemonBindAccount.dialogBindAccount;
                                                                                    TalsaRen.TalsaRenHandler.sendMessage(msg1);

                                                                                }
                                                                                if (TalsaRenLemonLogin.dialogLogin != null) {
                                                                                    Message msg1 = new Message();
                                                                                    msg1.what = 2;
                                                                                    msg1.obj = TalsaRenLemonLogin.dialogLogin;
                                                                                    TalsaRen.TalsaRenHandler.sendMessage(msg1);

                                                                                }

                                                                                // When isHaveLemonColumn returns true a new row is
                                                                                // inserted with the QQ name, openid and token;
                                                                                // otherwise updateLemonData is called with the same
                                                                                // values.
                                                                                if (TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                                                                                    TalsaRen.db.insert_lemonaccount_pwd("qq", TalsaRenAdstrack.show_name, openID, access_token, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                                                                } else {
                                                                                    TalsaRen.db.updateLemonData("qq", TalsaRenAdstrack.show_name, openID, access_token, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                                                                }
                                                                                // The Twice table gets an insert only while it has
                                                                                // no rows; once any row exists, every later login
                                                                                // updates it instead.
                                                                                if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0) {
                                                                                    TalsaRen.db.insert_lemonaccount_pwdTwice("qq", TalsaRenAdstrack.show_name, openID, access_token, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                                                                } else {
                                                                                    TalsaRen.db.updateLemonDataTwice("qq", TalsaRenAdstrack.show_name, openID, access_token, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                                                                }
                                                                                // Success reports the registration request's own
                                                                                // code, which is 0 on this path, and its message,
                                                                                // together with the enriched data.
                                                                                lemon_loginlistener.onComplete("qq", code, message, TalsaRenLemonUserVariables.LOGIN_AUTH_DATA);
                                                                            } else {
                                                                                // A failed activation reports -1 with the
                                                                                // registration message and the enriched data, while
                                                                                // the user fields stored above stay set in
                                                                                // TalsaRenLemonUserVariables.
                                                                                lemon_loginlistener.onComplete("qq", -1, message, TalsaRenLemonUserVariables.LOGIN_AUTH_DATA);

                                                                            }
                                                                        }
                                                                    });
                                                                }
                                                            });
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }

                            });

                        }
                    });
                } else {
                    // A non-zero server code is shown as a toast and passed through to the
                    // listener unchanged, with empty data.
                    TalsaRenMyToast.showMessage(context, message);
                    lemon_loginlistener.onComplete("qq", code, message, "");
                }
            }
        });
    }

    // 将授权结果交给腾讯SDK处理
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The host activity passes its activity results here, and the Tencent SDK routes them to
        // mListener, the same listener given to login.
        Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
    }

    //绑定 qq 账号
    public static void QQ_autoBind(Context context, String openID, String access_token) {
        // Binding relies on the current login state: user id, mob id and token come from
        // TalsaRenLemonUserVariables. If they were never set, those values go out as they are, and
        // the signature string then contains the text "null" where the user id should be.
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        Bundle parameters = new Bundle();
        parameters.putString("username", openID);
        parameters.putString("password", "");
        parameters.putString("user_id", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
        parameters.putString("mob_id", TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID);
        parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
        parameters.putString("expand_mark", "longtu");
        parameters.putString("yk_expand_mark", "qq");
        parameters.putString("access_token", access_token);
        parameters.putString("oauth_consumer_key", TalsaRenAdstrack.qq_key);
        parameters.putString("openid", openID);
        parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
        parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
        //复制注册返回的token到此处
        parameters.putString("sign", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);
        // signature:为加密字符串：md5(userID+game_ID+key)
        parameters.putString("signature",
                TalsaRenUtil.md5(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID + TalsaRenLemonClientVariables.GAME_ID
                        + TalsaRenLemonClientVariables.KEY));
        parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
        parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
        parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
        if (TalsaRenUtil.getLocalDeviceId(context) != null) {
            parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
        } else {
            parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
        }
        parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
        parameters.putString("sdk_version", "3.30.39");
        parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
        // Unlike the registration request, transport failures here reach no listener: a malformed
        // URL does nothing and the two I/O callbacks only stop the progress dialog.
        TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.YK_ACCOUNT, parameters, "POST",
                0, new TalsaRen.IRequestListener() {

                    @Override
                    public void onMalformedURLException(
                            MalformedURLException ex) {
                    }

                    @Override
                    public void onIOException(IOException ex) {
                        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                    }

                    @Override
                    public void onFileNotFoundException(FileNotFoundException ex) {
                        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                    }

                    @Override
                    public void onComplete(int code, String msg, String data) {
                        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                        if (code == 0) {
                            // On code 0 the bind status and the display name, set to the openid,
                            // are stored in TalsaRenAdstrack before BindSuccessRunnable runs on
                            // the UI thread.
                            TalsaRenAdstrack.qqbind_value = TalsaRenLemonUrlsVariables.STR_SUCCESS;
                            TalsaRenAdstrack.show_name = openID;
                            ((Activity) context).runOnUiThread(new BindSuccessRunnable());
                        } else {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Any non-zero code closes the QQ bind webview and then shows
                                    // the QQ bind dialog again, both on the UI thread.
                                    TalsaRenWebviewBindAccount.closeUnionQQ();
                                    TalsaRenLemonQQ.bindQQAccountDialogShow();
                                }
                            });
                        }

                    }

                });
    }

}
