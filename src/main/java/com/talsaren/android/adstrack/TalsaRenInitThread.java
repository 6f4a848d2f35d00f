/*
 * Fetches the ads configuration from the server on a worker thread, hands the parsed settings to
 * the parameter classes, and then finishes SDK setup or asks for a version update. The result
 * reaches the caller through the shared listener on TalsaRenAdstrack, or through a message to the
 * TalsaRen handler on the update path. The latch passed in is counted down once in the finally
 * block on every path, so a thread waiting on it is released whether init succeeds, fails or stops
 * for an update.
 */
package com.talsaren.android.adstrack;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenResponse;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.adstrack.parameters.TalsaRenAdParameters;
import com.talsaren.android.adstrack.parameters.TalsaRenLemonRelaseVersion;
import com.talsaren.android.adstrack.parameters.QuavoToParameters;
import com.talsaren.android.adstrack.parameters.TalsaRenPurchaseParameters;
import com.talsaren.android.adstrack.parameters.TalsaRenSdkParameters;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.resource.constant.TalsaRenURLMessage;
import com.talsaren.android.tencenthttpdns.HttpDns;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.quavoto.QuavoToMode;
import com.quavoto.authorization.TalsaRenLemonSharePreference;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;
import com.quavoto.util.TalsaRenLemonVersionManage;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class TalsaRenInitThread extends Thread {

    /**
     * Shared with whoever starts this thread. run() decrements it exactly once, in its finally
     * block.
     */
    private CountDownLatch countDownLatch = null;
    private              Context ctx; //程序上下文
    private static String TAG = "ElteLioInitThread";

    public TalsaRenInitThread(CountDownLatch countDownLatch, Context context) {
        this.countDownLatch = countDownLatch;
        this.ctx = context;
    }

    public void run() {


        DLog.i(TAG, "init线程开始  " + System.currentTimeMillis());

        String resp = "";
        try {
            DLog.i(TAG, TalsaRenAdstrack.bundle.toString());
            // A failure here skips the inner block and goes to the outer catch, which shows a
            // toast but never calls the listener.
            resp = TalsaRenUtil.openUrl(TalsaRenLemonUrlsVariables.ADS_CONFIGURATION, "POST", TalsaRenAdstrack.bundle, "");
            try {
                DLog.i(TAG, resp);
                // The reply must carry an int "code" and a string "info"; a missing key throws
                // JSONException and lands in the inner catch.
                JSONObject json = new JSONObject(resp);
                int code = json.getInt("code");
                String info = json.getString("info");
                DLog.i(TAG, "unionconfig_info_code:" + code);
                DLog.i(TAG, "unionconfig_info_info:" + info);
                // Any non-zero code is reported as -1. Nothing from "info" is parsed, so the
                // static settings keep their earlier values.
                if (code != 0) {
                    TalsaRenAdstrack.callbackListener.onComplete(-1, "Fail Init");
                    DLog.i(TAG, "Lemon init fail");
                } else {
                    // "info" is itself a JSON text and is parsed a second time. AdTrack must run
                    // before the check further down, because it fills the three jrttad fields that
                    // decide whether ITeaAgent is started.
                    JSONObject json_obj = new JSONObject(info);
                    QuavoToParameters.LoginParameters(json_obj);
                    TalsaRenAdParameters.AdTrack(json_obj);
                    TalsaRenPurchaseParameters.PurchaseParameters(json_obj);
                    TalsaRenSdkParameters.SdkParameters(json_obj);

                    DLog.i(TAG,""+TalsaRenAdstrack.latest_version);
                    // Only when isNeedVersion reports no update does setup continue and the
                    // listener get success.
                    if (!TalsaRenLemonVersionManage.isNeedVersion(ctx, TalsaRenAdstrack.latest_version)) {
                        TalsaRenLemonLoginCheckUtlis.SAFE_CODE = TalsaRenLemonSharePreference.getInstance(ctx).getSafeCode();
                        // A stored code equal to the default is treated as not yet saved, so
                        // saveSafeCode is called. SAFE_CODE keeps the value that was read.
                        if (TalsaRenLemonLoginCheckUtlis.SAFE_CODE.equals(TalsaRenLemonSharePreference.defaultSafeCode)) {
                            TalsaRenLemonSharePreference.getInstance(ctx).saveSafeCode();
                        }
                        DLog.i(TAG, "safe_code:" + TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
                        // The flag passed is the inverse of the comparison result: true when the
                        // client version is not older than release_version, false when it is.
                        TalsaRenURLMessage.getUrlMessage(TalsaRenLemonRelaseVersion.TalsaRenLemonversionmanage(TalsaRenLemonClientVariables.ClientVersion, TalsaRenLemonClientVariables.release_version) ? false : true);
                        if (QuavoToMode.SDK_HTTP_DNS_MODE) {
                            HttpDns.getInstance(TalsaRen.LM_ctx).initSDK();
                        }
                        // ITeaAgent starts only when all three values are non-empty; if any one is
                        // empty or null, it is skipped.
                        if (!TextUtils.isEmpty(TalsaRenAdstrack.jrttad_appname) && !TextUtils.isEmpty(TalsaRenAdstrack.jrttad_appid) && !TextUtils.isEmpty(TalsaRenAdstrack.jrttad_channelid)) {
                            ITeaAgent.getInstance(TalsaRen.LM_ctx).initSDK(TalsaRenAdstrack.jrttad_appname, TalsaRenAdstrack.jrttad_channelid, TalsaRenAdstrack.jrttad_appid);
                        }
                        DLog.i(TAG, "Lemon init success");
                        TalsaRenAdstrack.callbackListener.onComplete(0, "success");
                    } else {
                        // The update path: message 13 goes to the handler with the context. The
                        // listener is not called, and the finally block still counts the latch
                        // down before run() returns.
                        Message msg_version = new Message();
                        msg_version.what = 13;
                        msg_version.obj = TalsaRen.LM_ctx;
                        TalsaRen.TalsaRenHandler.sendMessage(msg_version);
                        // 需要更新版本时在此结束，不输出线程结束日志
                        return;
                    }
                }
            } catch (Exception e) {
                // Reached by JSON errors and by any exception from the setup steps above. The raw
                // response is wrapped so its message can be shown to the user.
                DLog.i(TAG, "Lemon init fail2");
                TalsaRenAdstrack.callbackListener.onComplete(-1, "Fail Init");
                TalsaRenResponse response = new TalsaRenResponse(resp);
                String message = response.getMessage();
                TalsaRenMyToast.showMessage(ctx, message);
                TalsaRenExceptionUtil.handle(e);
            }
        } catch (Exception e) {
            // Only failures outside the inner try get here, mainly from openUrl. resp may still be
            // the empty string it started as.
            DLog.i(TAG, "Lemon init fail3");
            TalsaRenResponse response = new TalsaRenResponse(resp);
            String message = response.getMessage();
            TalsaRenMyToast.showMessage(ctx, message);
            TalsaRenExceptionUtil.handle(e);
        } finally {
            // A finally block runs even after the return on the update path, so the latch can
            // never be left waiting.
            DLog.i(TAG, "Lemon countDown 结束");
            // 倒计时器进行减一，当为0的时候就开始执行后续线程
            countDownLatch.countDown();
        }
        // Not printed on the update path, because of the early return. It is printed after a
        // caught failure.
        System.out.println(this.getName() + "init线程结束" + "  "
                + System.currentTimeMillis());
    }
}
