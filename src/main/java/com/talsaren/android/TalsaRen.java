/*
 * Serves as the static entry point that a game calls into. init stores the game and channel
 * settings in shared static variables, opens the local database and starts permission handling,
 * and later calls rely on that state. UI work such as login, the float view and the bind page is
 * posted as numbered messages to the shared TalsaRenHandler, so that handler must exist before
 * those calls. Network calls go through TalsaRenAsyncRequest with an IRequestListener, and results
 * come back through the listener interfaces declared at the end. The host activity's lifecycle
 * hooks drive the float view and cleanup: stop removes the view and remembers it, restart rebuilds
 * it from the saved ids, and destroy clears pending messages, dialogs and the database.
 */
package com.talsaren.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.sysatia.lemonrsa.TalsaRenTicket;
import com.renvonix.TalsaRenFloatWebview;
import com.renvonix.TalsaRenMyfloatView;
import com.talsaren.android.adstrack.TalsaRenHandlerManageUtil;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.permission.TalsaRenLemonPermissionUtils;
import com.talsaren.android.purchase.huifubao.TalsaRenPurchase;
import com.talsaren.android.purchase.huifubao.TalsaRenPurchaseBean;
import com.talsaren.android.resource.string.TalsaRenCountryEnum;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.resource.string.TalsaRenGlobalVariable;
import com.talsaren.android.sdkinfo.TalsaRenVersion;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.TalsaRenLemonLoginCenter;
import com.quavoto.TalsaRenLemonLoginCenterTwice;
import com.quavoto.QuavoToMode;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnQQ;
import com.quavoto.codescan.TalsaRenCodeScanActivity;
import com.galdeno.TalsaRenDBHelper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Every member is static, and nested interfaces need no instance, so callers use the class itself;
 * state set by one call is seen by every later call in the process.
 */
public class TalsaRen extends Activity {
    /**
     * Each listener field is a single slot, so a later registration replaces the earlier listener
     * rather than adding to it.
     */
    public static IPurchaseListener PURCHASE_LISTENER = null;
    public static IInitCallbackListener iInitCallbackListener = null;
    public static IWebPersonCenterListener web_Person_CenterListener = null;
    public static ILemonLoginCenterListener iLemonLoginCenterListener = null;
    public static ILemonFloatViewListener iLemonFloatViewListener = null;
    public static ILemonBindPhoneNumListener bindPhoneNumListener = null;
    public static ILemonRegCodeListener IlemonRegCodeListener = null;
    public static String ActionNameOpen = "1";
    public static Map<String, HashMap<String, String>> AdHashMapOpen = new HashMap<String, HashMap<String, String>>();
    private static final String TAG = "ElteLio";
    /**
     * Set by init to the context it is given and kept in a static field from then on.
     */
    public static Context LM_ctx;
    /**
     * Receives the what codes 4, 5, 14 and 15 posted below; every method that posts to it
     * dereferences it without a null check, so it must be set before those methods run.
     */
    public static Handler TalsaRenHandler;
    /**
     * Current float button; lemonSDKonStop and lemonSDKonDestory remove it and set the field back
     * to null.
     */
    public static TalsaRenMyfloatView floatView;
    public static TalsaRenDBHelper db;
    /**
     * lemonSDKonStop sets this to true when it removes a live float view, and lemonSDKonRestart
     * reads it to decide whether to rebuild.
     */
    public static boolean floatViewIsHave = false;
    /**
     * Last ids accepted by createFlowView and reused by lemonSDKonRestart; all three must be
     * non-null for a rebuild.
     */
    public static String floatViewServerID;
    public static String floatViewroleID;
    public static String floatViewchannelID;

    /**
     * 渠道初始化SDK
     *
     * @param context
     * @param language
     * @param gameId
     * @param clientVersion
     * @param unionId
     * @param unionSid
     * @param gameCode
     * @param isDebug
     * @param callbackListener
     */
    public static void init(Context context, String language, String gameId, String clientVersion, String unionId, String unionSid, String gameCode, boolean isDebug, IInitCallbackListener callbackListener) {
        Log.i(TAG, "Init SDK:3.30.39");
        Log.i(TAG, "time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()));
        Log.i(TAG, "isDebug？:" + isDebug);
        // Settings go into static client variables first so that later requests can read them; for
        // example, webPurchase uses GAME_ID, GAMECODE, the union ids and MAC, and isGetGift uses
        // GAME_ID.
        TalsaRenLemonClientVariables.ClientVersion = clientVersion;
        TalsaRenLemonClientVariables.GAME_ID = gameId;
        TalsaRenLemonClientVariables.GAMECODE = gameCode;
        TalsaRenLemonClientVariables.UNION_ID = unionId;
        TalsaRenLemonClientVariables.UNION_SUB_ID = unionSid;
        TalsaRenLemonClientVariables.MAC = TalsaRenDeviceMessageUtil.getLocalMacAddress(context);
        LM_ctx = context;
        iInitCallbackListener = callbackListener;
        TalsaRenVersion.SDK_ISDEBUG = isDebug;
        // The country is set to ZH_CN on every init.
        TalsaRenGlobalVariable.getInstance().Country = TalsaRenCountryEnum.ZH_CN;
        // SDK初始化的时候获取表格中的资源
        TalsaRenGetStringFromResource.getInstance().getItemFromStringArray();

        // 初始化数据库
        db = TalsaRenDBHelper.getInsatnce(context);
        //打印数据库表状态
        DLog.i(TAG, db.tableIsExist("TABLE_NAME_ACCOUNT"));
        DLog.i(TAG, db.tableIsExist("TABLE_NAME_LEMON_ACCOUNT"));
        DLog.i(TAG, db.tableIsExist("TABLE_NAME_LEMON_ACCOUNTTWICE"));
        DLog.i(TAG, db.tableIsExist("TABLE_NAME_UNIONCONFIG"));
        DLog.i(TAG, db.tableIsExist("TABLE_NAME_LEMONJPUSHMSG"));
        DLog.i(TAG, db.tableIsExist("TABLE_NAME_GOOGLEPURCHASE"));
        DLog.i(TAG, db.tableIsExist("TABLE_NAME_ACCOUNT_FAST_LOGIN"));


        //数据库表已存在判断
        DLog.i(TAG, "_:" + db.tableIsExistNotCreateTable("TABLE_NAME_ACCOUNT"));
        // For each of the seven table names, the results of tableIsExist and then
        // tableIsExistNotCreateTable go only to the log and do not change the flow.
        DLog.i(TAG, "_:" + db.tableIsExistNotCreateTable("TABLE_NAME_LEMON_ACCOUNT"));
        DLog.i(TAG, "_:" + db.tableIsExistNotCreateTable("TABLE_NAME_LEMON_ACCOUNTTWICE"));
        DLog.i(TAG, "_:" + db.tableIsExistNotCreateTable("TABLE_NAME_UNIONCONFIG"));
        DLog.i(TAG, "_:" + db.tableIsExistNotCreateTable("TABLE_NAME_LEMONJPUSHMSG"));
        DLog.i(TAG, "_:" + db.tableIsExistNotCreateTable("TABLE_NAME_GOOGLEPURCHASE"));
        DLog.i(TAG, "_:" + db.tableIsExistNotCreateTable("TABLE_NAME_ACCOUNT_FAST_LOGIN"));



        // The permission step receives the same listener that was just stored in
        // iInitCallbackListener.
        TalsaRenHandlerManageUtil.TalsaRen_HandlerManage(context);
        //权限控制
        TalsaRenLemonPermissionUtils.TalsaRenLemonpermissionutils(context, callbackListener);
    }

   

    /**
     * 登陆中心的调用方式，唯一
     *
     * @param context
     */
    public static void lemonLoginCenter(final Context context, final ILemonLoginCenterListener lemonLoginCenterListener) {
        // 打开登陆弹窗
        iLemonLoginCenterListener = lemonLoginCenterListener;
        DLog.i(TAG, "开始登陆：" + TalsaRenHandler);
        // The listener is stored before the message is posted, so it is already in
        // iLemonLoginCenterListener when what 14 is handled; the context travels as msg.obj.
        Message msg = new Message();
        msg.what = 14;
        msg.obj = context;
        TalsaRenHandler.sendMessage(msg);
    }


    /**
     * 权限申请结果的回调函数调用
     */

    public static void lemonSDKonRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Context context) {
        // Passes the host activity's permission result through unchanged to the permission utility
        // that init started.
        TalsaRenLemonPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, context);
    }

    public static void lemonSDKonActivityResult(int requestCode, int resultCode, Intent data) {
        DLog.i(TAG, "lemonSDKonActivityResult 开始执行");
        // Every result goes to both the QQ login button and the purchase module before the switch,
        // whatever its request code.
        TalsaRenLemonBtnQQ.onActivityResult(requestCode, resultCode, data);
        TalsaRenPurchase.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101011:
                // For request 101011 with RESULT_OK, data must be non-null because its extras are
                // read without a check; the result string is only logged.
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    DLog.i(TAG, "lemonSDKonActivityResult--edtinvitecode=" + bundle.getString("result"));
                }
                break;
            default:
                break;
        }
    }

    public static void lemonSDKonstart(Context context) {


    }

    public static void lemonSDKonResume(Context context) {
        DLog.i(TAG, "lemonOnResume开始执行");
        //activity的统计
        ITeaAgent.getInstance(context).onResume();
    }

    public static void lemonSDKonRestart(Context context) {
        // The permission utility is told about the restart first, and a float view is rebuilt only
        // if one was live at the last stop.
        TalsaRenLemonPermissionUtils.onRestart(context);
        try {
            DLog.i(TAG, "开始进入onRestart()方法");
            if (floatViewIsHave) {
                // Example: createFlowView(ctx, "s1", "r1", "c1", l) saves the ids, lemonSDKonStop
                // removes the view and sets floatViewIsHave, and this branch then posts what 4
                // with the same ids and the new context.
                if (floatViewServerID != null && floatViewroleID != null && floatViewchannelID != null) {
                    DLog.i(TAG, "开始进入重新创建floatView");
                    DLog.i(TAG, "开始进入重新创建floatView：" + floatViewServerID);
                    DLog.i(TAG, "开始进入重新创建floatView：" + context);
                    Message msg = new Message();
                    msg.what = 4;
                    HashMap<String, Object> floatViewMap = new HashMap<String, Object>();
                    floatViewMap.put("context", context);
                    floatViewMap.put("serverId", floatViewServerID);
                    floatViewMap.put("rid", floatViewroleID);
                    floatViewMap.put("channelId", floatViewchannelID);
                    msg.obj = floatViewMap;
                    TalsaRenHandler.sendMessage(msg);
                }

            }

        } catch (Exception e) {
        }
    }

    public static void lemonSDKonStop(Context context) {

        try {
            // Only a live view is handled; the flag is set before removal so restart knows to
            // rebuild, and the field is cleared so removeFlowView no longer posts its message.
            if (floatView != null) {
                floatViewIsHave = true;
                DLog.i(TAG, "floatview开始消失");
                floatView.removeView();
                floatView = null;
            }
        } catch (Exception e) {
        }

    }

    public static void lemonSDKonPause(Context context) {
        //activity的统计
        ITeaAgent.getInstance(context).onPause();
    }

    public static void lemonSDKonDestory(Context context) {

        DLog.i(TAG, "ondestroy执行");
        // All pending messages and callbacks are dropped, including a queued float view creation
        // (what 4), so none of them run after destroy.
        TalsaRenHandler.removeMessages(4);
        TalsaRenHandler.removeCallbacksAndMessages(null);

        if (floatView != null) {
            DLog.i(TAG, "floatview开始移除");
            floatView.removeView();
            floatView = null;
        }
        // Open dialogs from both login centers are dismissed whenever their static references are
        // set.
        if (TalsaRenLemonLoginCenter.dialogLoginCenter != null) {
            TalsaRenLemonLoginCenter.dialogLoginCenter.dismiss();
        }
        if (TalsaRenLemonLoginCenterTwice.dialog != null) {
            TalsaRenLemonLoginCenterTwice.dialog.dismiss();
        }
        TalsaRenPurchase.onDestory();


        //关闭数据库
        if (db != null) {
            // The database is closed and the field set to null; init is where it gets assigned, so
            // init has to run again before db is used.
            db.close();
            db = null;
            DLog.i(TAG, "此时设置LemonDB为null");
        }
        //添加tradking对activity的统计中onDestory的处理
        try {
            // A failure of the tracking exit is caught and ignored, so destroy still completes.
            ITrackingIO.getInstance(context).exitSDK();

        } catch (Exception e) {

        }

    }

    /**
     * 直接创建悬浮窗
     *
     * @param context
     * @param serverId
     * @param roleid
     * @param channelId
     * @param floatViewListener
     */
    public static void createFlowView(Context context, String serverId, String roleid, String channelId, ILemonFloatViewListener floatViewListener) {
        // The listener is stored even when the ids below are rejected.
        iLemonFloatViewListener = floatViewListener;
        // All three ids must be non-empty; otherwise only a log line is written, and nothing is
        // saved or posted.
        if (TextUtils.isEmpty(serverId) || TextUtils.isEmpty(roleid) || TextUtils.isEmpty(channelId)) {
            Log.i(TAG, "创建浮动按钮 统一传入个人参数存在空 serverId  roleid  channelId");
        } else {
            // The ids are saved before posting so that lemonSDKonRestart can rebuild the same view
            // later.
            floatViewServerID = serverId;
            floatViewroleID = roleid;
            floatViewchannelID = channelId;

            DLog.i(TAG, "floatview开始创建");
            Message msg = new Message();
            // what 4 carries a map with the keys context, serverId, rid and channelId;
            // lemonSDKonRestart builds a map of the same shape.
            msg.what = 4;
            HashMap<String, Object> floatViewMap = new HashMap<String, Object>();
            floatViewMap.put("context", context);
            floatViewMap.put("serverId", serverId);
            floatViewMap.put("rid", roleid);
            floatViewMap.put("channelId", channelId);
            msg.obj = floatViewMap;
            TalsaRenHandler.sendMessage(msg);
        }

    }

    /**
     * 移除悬浮窗
     *
     * @param context
     */
    public static void removeFlowView(Context context) {
        DLog.i(TAG, "floatview开始移除");
        // Posts what 5 only when a view exists; this method does not clear floatView itself.
        if (floatView != null) {
            DLog.i(TAG, "floatview开始移除2");
            Message msg = new Message();
            msg.what = 5;
            msg.obj = context;
            TalsaRenHandler.sendMessage(msg);
        }
    }

    /**
     * 上传接口：用户领取奖励状态的记录
     */

    public static void isUserReceiveAward(String userid, String pid) {
        DLog.i(TAG, "开始进入上传已领取奖励接口");
        DLog.i(TAG, "union userid:" + userid + "  " + "union pid:" + pid);
        // Both ids must be non-empty; the POST result is only logged, and the three error
        // callbacks do nothing, so the caller gets no feedback.
        if (!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(pid)) {

            Bundle parameters = new Bundle();
            parameters.putString("user_id", userid);
            parameters.putString("pid", pid);
            TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.ADD_GIFT_DATA, parameters,
                    "POST", 0, new IRequestListener() {
                        @Override
                        public void onComplete(int code, String msg, String data) {
                            DLog.i(TAG, "code: " + code + " msg: " + msg + " data:" + data);
                        }

                        @Override
                        public void onMalformedURLException(MalformedURLException e) {

                        }

                        @Override
                        public void onIOException(IOException e) {

                        }

                        @Override
                        public void onFileNotFoundException(FileNotFoundException e) {

                        }
                    });
        } else {
            DLog.i(TAG, "存在空值，上传中断");
        }

    }


    public static boolean isLogin() {
        // Logged in here means only that LOGIN_AUTH_TOKEN is non-null and non-empty: null or ""
        // gives false and any other string gives true, with no server check.
        if (TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN == null || TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN.equals("")) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * 接口，是否绑定手机号
     */
    public static void isBindPhoneNum(Context context, ILemonBindPhoneNumListener bindNum) {
        // The anonymous callback reads the static field when the reply arrives, so if
        // isBindPhoneNum is called again before the first reply, both replies go to the latest
        // listener.
        bindPhoneNumListener = bindNum;
        Bundle parameters = new Bundle();
        // The current login values are sent as they are; nothing checks isLogin first.
        parameters.putString("uid", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
        parameters.putString("sign", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);
        TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.IS_BIND_MOB_URL, parameters,
                "GET", 0, new IRequestListener() {
                    @Override
                    public void onComplete(int code, String msg, String data) {
                        DLog.i(TAG, "code: " + code + " message: " + msg + " data: " + data);
                        // The server code and message are passed through unchanged.
                        bindPhoneNumListener.oncomplete(code, msg);
                    }

                    @Override
                    public void onMalformedURLException(MalformedURLException e) {

                    }

                    @Override
                    public void onIOException(IOException e) {
                        // An IO failure is reported as code -2 with the exception message; the
                        // other two error kinds call no listener.
                        bindPhoneNumListener.oncomplete(-2, e.getMessage());
                    }

                    @Override
                    public void onFileNotFoundException(FileNotFoundException e) {

                    }
                });
    }

    /**
     * 接口，是否显示礼包（1代表领取过一个或者多个礼包，0代表没有领取过）
     */
    public static void isGetGift(ILemonGetGiftListener getGiftListener) {
        Bundle parameters = new Bundle();

        parameters.putString("uid", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
        // pid is the GAME_ID that init saved.
        parameters.putString("pid", TalsaRenLemonClientVariables.GAME_ID);
        parameters.putString("sign", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);
        TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.IS_GET_GIFT, parameters,
                "POST", 0, new IRequestListener() {

                    @Override
                    public void onComplete(int code, String msg, String data) {
                        DLog.i(TAG, "code: " + code + " message: " + msg + " data:" + data);
                        // Only codes 0 and 1 reach the listener, as false and true; any other
                        // code, and every error callback, leave it uncalled.
                        if (code == 0) {
                            getGiftListener.oncomplete(false);
                        } else if (code == 1) {
                            getGiftListener.oncomplete(true);
                        }
                    }

                    @Override
                    public void onMalformedURLException(MalformedURLException e) {

                    }

                    @Override
                    public void onIOException(IOException e) {

                    }

                    @Override
                    public void onFileNotFoundException(FileNotFoundException e) {

                    }
                });
    }

    /**
     * 接口，弹出绑定网页
     */
    public static void showWebviewBind(Context context) {
        DLog.i(TAG, "into Talsaren.showWebviewBind");
        Message msg = new Message();
        // what 15 is posted with no obj.
        msg.what = 15;
        TalsaRenHandler.sendMessage(msg);
    }

    /**
     * 接口，唯一的支付接口，游客账号先走游客支付请求
     */
    public static void webPurchase(Activity context, TalsaRenPurchaseBean bean, IPurchaseListener web_purchaseListener) {
        DLog.i(TAG, "进入充值，是否已登录18秒：" + QuavoToMode.SDK_PURCHASE_MODE);
        // While SDK_PURCHASE_MODE is false, the only effect is a toast.
        if (!QuavoToMode.SDK_PURCHASE_MODE) {
            TalsaRenMyToast.showMessage(context, "请稍候再试");
        } else {
            DLog.i(TAG, "进入充值，是否允许游客充值 ：" + QuavoToMode.SDK_GUEST_PUECHASE_MODE);
            DLog.i(TAG, "进入充值，充值账户类型 ：" + TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE);
            // bean must be non-null here, because toString is called before the field checks.
            DLog.i(TAG, "进入充值，充值bean ：" + bean.toString());
            // All six fields must be non-empty; otherwise the call ends after a log line and the
            // purchase listener is never called.
            if (TextUtils.isEmpty(bean.getServer_id()) || TextUtils.isEmpty(bean.getCpOrderId()) ||
                    TextUtils.isEmpty(bean.getItemId()) || TextUtils.isEmpty(bean.getItemName()) ||
                    TextUtils.isEmpty(bean.getPrice()) || TextUtils.isEmpty(bean.getRoleId())) {
                DLog.i(TAG, "union trans bean is error");
            } else {
                // With guest purchase allowed, every account goes straight to TalsaRenPurchase;
                // otherwise only accounts whose type is exactly "guest" first make the YK_PAY
                // request, and all other accounts go straight to TalsaRenPurchase.
                if (QuavoToMode.SDK_GUEST_PUECHASE_MODE) {
                    TalsaRenPurchase.talsaRenPurchase(context, bean, web_purchaseListener);

                } else {
                    if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE)
                            && "guest".equals(TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE)) {
                        Bundle parameters = new Bundle();
                        parameters.putString("user_id", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                        // The sign is TalsaRenUtil.md5 of user id, game code and KEY joined in
                        // that order with no separator.
                        parameters.putString("sign", TalsaRenUtil.md5(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID + TalsaRenLemonClientVariables.GAMECODE + TalsaRenLemonClientVariables.KEY));
                        parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
                        // 设备唯一标识
                        if (TalsaRenUtil.getLocalDeviceId(context) != null){

                            parameters.putString("udid",TalsaRenUtil.getLocalDeviceId(context));
                        } else {
                            parameters.putString("udid",TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
                        }
                        parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
                        parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
                        parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
                        parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
                        parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
                        parameters.putString("sdk_version", "3.30.39");
                        // device_model is filled from the http.agent system property.
                        parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
                        // TalsaRenPayCallback is built with the context, bean and listener, so the
                        // reply is handled with the original purchase details.
                        TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.YK_PAY, parameters, "POST", 0, new TalsaRenPayCallback(context, bean, web_purchaseListener));
                    } else {
                        TalsaRenPurchase.talsaRenPurchase(context, bean, web_purchaseListener);
                    }
                }
            }
        }
    }


    /**
     * 接口，个人中心浮动webview，统一的接口
     */
    public static void webPersonCenter_(Context context, String serverId, String rid, String channelId, ILemonFloatViewListener iLemonFloatViewListener) {
        // There are two gates: a non-empty login token, then non-empty serverId, rid and
        // channelId; failing either one only logs.
        if (TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN)) {
            DLog.i(TAG, "直接进入个人中心之前，请保证处于都登录状态");
        } else if (TextUtils.isEmpty(serverId) || TextUtils.isEmpty(rid) || TextUtils.isEmpty(channelId)) {
            DLog.i(TAG, "进入游戏单独调用个人中心接口,统一层传值存在空！！");
            DLog.i(TAG, "serverId:" + serverId + " roleid:" + rid + " channelId:" + channelId);
        } else {
            // Unlike createFlowView, the listener is stored only after both gates pass.
            TalsaRen.iLemonFloatViewListener = iLemonFloatViewListener;
            Bundle parameters = new Bundle();
            parameters.putString("mac", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
            parameters.putString("uid", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            parameters.putString("pid", TalsaRenLemonClientVariables.GAME_ID);
            parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
            parameters.putString("serverId", serverId);
            parameters.putString("rid", rid);
            parameters.putString("channelId", channelId);
            parameters.putString("token", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);
            parameters.putString("clientVersion", TalsaRenLemonClientVariables.ClientVersion);
            parameters.putString("sdk_version", "3.30.39");
            // jumpto is always /user/email in this call.
            parameters.putString("jumpto", "/user/email");

            // The parameters become the query string of WEB_USERCENTER_URL, giving a shape like
            // base?mac=...&uid=..., with the encoding done by TalsaRenUtil.encodeUrl.
            String url = TalsaRenLemonUrlsVariables.WEB_USERCENTER_URL + "?" + TalsaRenUtil.encodeUrl(parameters);
            DLog.i(TAG, "usercenter url=" + url);
            // context must be an Activity, because it is cast without a check.
            TalsaRenFloatWebview webview = new TalsaRenFloatWebview((Activity) context, url);
            webview.show();
        }
    }

    /**
     * 扫一扫：用于开启扫一扫二维码的解密，并登陆成功的接口
     */

    public static void qrSweepForPC(Context context) {
        // This is the same login test as isLogin; without a token the user sees a toast and no
        // scan starts.
        if (TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN == null || TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN.equals("")) {
            DLog.i(TAG, "扫一扫之前，请保证处于登录状态");
            TalsaRenMyToast.showMessage(context, "请先登录");
        } else {
            if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE)
                    && "guest".equals(TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE)) {
                // Guest accounts do not open the scanner; a TalsaRenQrSweepRunnable runs on the UI
                // thread instead, which requires context to be an Activity.
                Runnable runnable = new TalsaRenQrSweepRunnable(context);
                ((Activity) context).runOnUiThread(runnable);

            } else {
                // All other accounts open TalsaRenCodeScanActivity with the type extra set to pc.
                Intent intent = new Intent(context, TalsaRenCodeScanActivity.class);
                intent.putExtra("type", "pc");
                context.startActivity(intent);
            }
        }

    }


    /**
     * Result callback that webPurchase passes on to either purchase path.
     */
    public interface IPurchaseListener {
        public void onComplete(int resultCode, String resultMsg);
    }


    public interface IInitCallbackListener {
        public void onComplete(int resultCode, String resultMsg);
    }

    /**
     * Passed to lemonLoginCenter and kept in iLemonLoginCenterListener.
     */
    public interface ILemonLoginCenterListener {
        public void onComplete(String id, int loginLogsOutState, String resultMsg, String authorCode);
    }

    public interface IWebPersonCenterListener {
        public void oncomplete(int resultCode, String resultMsg);
    }

    public interface ILemonFloatViewListener {
        public void oncomplete(int resultCode, String resultMsg);
    }

    /**
     * Receives the server code and message from isBindPhoneNum, or -2 and the exception message on
     * an IO error.
     */
    public interface ILemonBindPhoneNumListener {
        public void oncomplete(int phone, String isGuestBind);
    }

    /**
     * Receives false for server code 0 and true for code 1 from isGetGift.
     */
    public interface ILemonGetGiftListener {
        public void oncomplete(Boolean isGift);
    }

    public interface ILemonLoginCheckListener {
        public void oncomplete(int resultCode);
    }

    /**
     * Callback set for TalsaRenAsyncRequest: onComplete carries the server code, message and data,
     * and each exception type has its own method, so an implementation that leaves one empty
     * ignores that failure.
     */
    public interface IRequestListener {
        public void onComplete(int code, String msg, String data);

        public void onMalformedURLException(MalformedURLException e);

        public void onIOException(IOException e);

        public void onFileNotFoundException(FileNotFoundException e);
    }

    public interface IRequestUploadFbListener {
        public void onComplete(String data);
    }

    public interface IRequestUploadListener {
        public void onComplete(int code, String message);
    }

    /**
     * Variant that delivers only the response data, without code or message.
     */
    public interface IRequestWithoutTicketListener {
        public void onComplete(String data);

        public void onMalformedURLException(MalformedURLException e);

        public void onIOException(IOException e);

        public void onFileNotFoundException(FileNotFoundException e);
    }

    /**
     * Like IRequestListener, but it delivers a TalsaRenTicket and adds a JSONException case.
     */
    public interface ITicketRequestListener {
        public void onComplete(TalsaRenTicket ticket);

        public void onMalformedURLException(MalformedURLException e);

        public void onIOException(IOException e);

        public void onFileNotFoundException(FileNotFoundException e);

        public void onJSONException(JSONException e);
    }

    public interface ILemonRegCodeListener {
        public void oncomplete(int resultCode, String resultMsg);
    }

    public interface IPopupwindowLoginCenterListener {
        public void onComplete(String id, int loginLogsOutState, String resultMsg, String authorCode);
    }

    public interface IChangePwdListener {
        public void onComplete(int resultCode, String resultMsg);
    }

    public interface ILemonRealnameListener {
        public void oncomplete( int resultCode,String resultMsg,String realnameornum);
    }

    public interface IBindAccountListener {
        public void onComplete(int resultCode, String resultMsg, String jumpTo);
    }

}
