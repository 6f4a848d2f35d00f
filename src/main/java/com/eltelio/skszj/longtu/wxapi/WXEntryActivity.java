/*
 * Receives the WeChat SDK's callbacks after a login or share request made by the app. On creation
 * and on every new intent, the activity gives the intent to the shared api object of the
 * authorization helper, with itself as the handler; the SDK then calls onReq or onResp. onResp
 * closes the shared progress dialog and branches on the response type. A successful login passes
 * the returned token on to the helper's getCode. Share results are only logged as a short status
 * word. Both callbacks finish the activity, so each instance lives for a single delivery.
 */
package com.eltelio.skszj.longtu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.authorization.TalsaRenLemonWechatHttpAuthorizationObject;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;

/**
 *接收微信登录，分享结果
 * 1.必须接收作为微信接收回传的activity
 * 2.微信专用函数为：onReq（请求）   onResp（回调）
 * 3.需要区分 type状态，不同的状态进入不同的处理分支
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Both values are copied from static fields of another class when this class is loaded.
     */
    public static final String APP_ID = TalsaRenAdstrack.wechat_key;
    public static final String APP_SECRET = TalsaRenAdstrack.wechat_secret;
    private static final String TAG = "WXEntryActivity";
    /**
     * These are compared with resp.getType() in onResp: 1 picks the login branch and 2 the share
     * branch. Any other type only stops the dialog and closes the activity.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // createWxapi runs before the static api field is read. handleIntent is then called on
        // that field with the launching intent.
        super.onCreate(savedInstanceState);

        // 创建IWXAPI实例
        TalsaRenLemonWechatHttpAuthorizationObject.createWxapi(this);

        // 处理微信传入的Intent
        TalsaRenLemonWechatHttpAuthorizationObject.api.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent. The api field was filled by
        // this instance's own onCreate.
        setIntent(intent);
        TalsaRenLemonWechatHttpAuthorizationObject.api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法（直接结束整个activity）
    @Override
    public void onReq(BaseReq req) {
        // No incoming request is processed, and the activity closes at once.
        finish();
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // This runs before the type switch, so the dialog is closed for every type and error code,
        // including types that match no case.
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        /**
         *  微信发送的授权登录的数据
         *  errCode 错误码 0：表示成功 ，-2：用户取消 ，-4：用户拒绝授权
         */
        int result = 0;
        String str = null;
        int code = resp.errCode;//0 成功 -2 取消 -4拒绝

        switch (resp.getType()) {
            //授权
            case RETURN_MSG_TYPE_LOGIN:
                // result is still 0 at this point, so str becomes "0" and is used only in the log
                // line.
                str = "" + result;
                Log.i(TAG, "login callback with code = " + resp.errCode + "  result = " + result + "  str:" + str);

                switch (code) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                        break;

                    case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                        break;

                    case BaseResp.ErrCode.ERR_OK://授权成功
                        // The cast assumes a type-1 response is a SendAuth.Resp. When its token is
                        // null, a success stops here with nothing forwarded.
                        String code2 = ((SendAuth.Resp) resp).token;//微信SDK返回的token，交给lemongame获取code使用
                        DLog.i(TAG, "code:" + code2);
                        if (code2 != null) {
                            TalsaRenLemonWechatHttpAuthorizationObject.getCode(code2);
                        }
                        break;

                    default://其他失败
                        break;
                }
                break;

            //分享
            case RETURN_MSG_TYPE_SHARE:
                // Each code becomes a status word: -4 gives "denied", -2 gives "cancel", 0 gives
                // "success" and anything else gives "error". The word is only logged.
                switch (code) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        str = "denied";//用户拒绝授权
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        str = "cancel";//用户取消
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        str = "success";//授权成功
                        break;
                    default:
                        str = "error";//其他失败
                        break;
                }
                Log.i(TAG, "share callback with code = " + resp.errCode + "  result = " + result + "  str:" + str);
                break;

            default:
                break;
        }
        // Every branch reaches this line, so the activity closes after one response.
        finish();
    }


}
