/*
 * Connects the TalsaRen SDK to the LTUnionSDK callback layer through one lazily created instance
 * that PlatformUser and PlatformPay share. Initialization reads the game id and language from the
 * config, registers forwarding of activity events, and starts TalsaRen, which reports its result
 * through LTUnionSDKInitCallBack. Later calls depend on state stored along the way. initSDK stores
 * the activity used by the bind check, bind page, float view removal and QR sweep. Login stores
 * userid for the reward call, and sendRoleInfo stores serverId and roleId, which pay and
 * accountcenter read. So initSDK must run first and sendRoleInfo must run before paying, or those
 * fields are still null.
 */
package com.platform.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.bh.sdk.ActivityCallbackAdapter;
import com.bh.sdk.Interface.LTUnionSDK;
import com.bh.sdk.LTEntity;
import com.bh.sdk.LTProduct;
import com.bh.sdk.RoleInfo;
import com.bh.sdk.SDKConfigData;
import com.bh.sdk.UnionSDKInterface;
import com.bh.sdk.ltlistener.IBindListener;
import com.bh.sdk.ltlistener.IGiftListener;
import com.bh.sdk.utils.SDKTools;
import com.talsaren.android.TalsaRen;
import com.talsaren.android.purchase.huifubao.TalsaRenPurchaseBean;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * <p>平台话SDK。</p>
 */
public class PlatformSDK {

    private static PlatformSDK instance;
    private Activity activity;

    private static final String TAG = "UnionSDKLog.LT";
    private String LTgameID;//乐陶的游戏ID
    private String language;
    public static boolean isUserReceiveAward;
    RoleInfo roleinfo;
    LTEntity local_entity;
    public static Handler bindHandler;
    public static boolean isBind;

    /**
     * Controls whether a successful login opens the float view straight away. It starts true and
     * changes only through isDefaultShowWindowManager.
     */
    private static boolean isShowWindow = true;
    /**
     * Filled by sendRoleInfo and read by pay and accountcenter; null until role info has been
     * sent.
     */
    public String serverId;
    public String roleId;
    /**
     * Set on each successful login and later passed to TalsaRen.isUserReceiveAward.
     */
    public String userid;

    //单例
    public static PlatformSDK getInstance() {
        // Created on the first call and reused afterwards, so every wrapper sees the same stored
        // activity, ids and flags.
        if (instance == null) {
            instance = new PlatformSDK();
        }
        return instance;
    }

    private PlatformSDK() {

    }

    /**
     * Reads the two config values that TalsaRen.init needs. If initSDK(Activity) is called without
     * this step having run earlier, language and LTgameID go to TalsaRen as null.
     */
    private void parseSDKParams(SDKConfigData params) {
        LTgameID = params.getString("LTgameID");
        language = params.getString("language");

    }

    public void initSDK(Activity context, SDKConfigData params) {
        parseSDKParams(params);
        initSDK(context);
    }

    /**
     * Registers event forwarding, stores the activity, then starts TalsaRen. The outcome arrives
     * asynchronously: LTUnionSDKInitCallBack gets 1 when TalsaRen returns code 0, and 2 for any
     * other code.
     */
    public void initSDK(final Activity context) {
        // Each lifecycle or result event delivered by the union layer is logged and forwarded to
        // the matching TalsaRen hook, bound to the activity passed here.
        LTUnionSDK.getInstance().LTsetActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                Log.d(TAG, "onRequestPermissionsResult");
                TalsaRen.lemonSDKonRequestPermissionsResult(requestCode, permissions, grantResults, context);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                Log.d(TAG, "onActivityResult");
                TalsaRen.lemonSDKonActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onDestroy() {
                Log.d(TAG, "onDestroy");
                TalsaRen.lemonSDKonDestory(context);
            }

            @Override
            public void onPause() {
                Log.d(TAG, "onPause");
                TalsaRen.lemonSDKonPause(context);
            }

            @Override
            public void onRestart() {
                Log.d(TAG, "onRestart");
                TalsaRen.lemonSDKonRestart(context);
            }

            @Override
            public void onResume() {
                Log.d(TAG, "onResume");
                TalsaRen.lemonSDKonResume(context);
            }

            @Override
            public void onStop() {
                Log.d(TAG, "onStop");
                TalsaRen.lemonSDKonStop(context);
            }

        });

        // Kept for the methods that take no activity argument.
        this.activity = context;

        // Version name and CPS id come from the app context; the remaining string and boolean
        // arguments are fixed values.
        TalsaRen.init(context, language, LTgameID, SDKTools.GetVersionName(context), SDKTools.GetCPSID(context), "", "Eltelio_China_Android", false, new TalsaRen.IInitCallbackListener() {

            @Override
            public void onComplete(int code, String msg) {

                Log.d(TAG, "code=" + code + "message=" + msg);
                if (code == 0) {
                    Log.d(TAG, "初始化成功");
                    LTUnionSDK.getInstance().LTUnionSDKInitCallBack(1, "");
                } else {
                    LTUnionSDK.getInstance().LTUnionSDKInitCallBack(2, "");
                }

            }
        });

    }

    /**
     * Opens the TalsaRen login centre. On code 0 it parses the JSON data into a Bean, records
     * user_id as userid, and hands userid and token to LTUnionSDKLoginCallBack with code 4. Any
     * other code reports 5 with no params.
     */
    public void login(final Activity context) {
        TalsaRen.lemonLoginCenter(context, new TalsaRen.ILemonLoginCenterListener() {
            @Override
            public void onComplete(String loginName, int code, String msg, String data) {

                Log.d(TAG, "---->onComplete");
                Log.d(TAG, "======type=" + loginName + "code=" + code + "msg=" + msg + "data=" + data);

                if (code == 0) {
                    Bean bean = new Bean();
                    JSONObject dataObj = null;
                    try {
                        // sign, user_name and user_id are read with getString, which throws when a
                        // key is missing. The other fields use optString, so an absent key becomes
                        // an empty string.
                        dataObj = new JSONObject(data);
                        bean.setSign(dataObj.getString("sign"));
                        bean.setUser_name(dataObj.getString("user_name"));
                        bean.setUser_id(dataObj.getString("user_id"));
                        bean.setField_expand_int_02(dataObj.optString("field_expand_int_02"));
                        bean.setNeed_bind(dataObj.optString("need_bind"));
                        bean.setExpand_user_name(dataObj.optString("expand_user_name"));
                        bean.setActivated(dataObj.optString("activated"));
                        bean.setHeadImg(dataObj.optString("headImg"));
                        bean.setNikeName(dataObj.optString("nickname"));
                        bean.setSex(dataObj.optString("sex"));
                        bean.setLoginType(loginName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String sid = bean.getSign();
                    String uid = bean.getUser_id();
                    userid = bean.getUser_id();
                    // The login result is passed on as two name-value pairs: userid from user_id
                    // and token from the sign field.
                    ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("userid", uid));
                    params.add(new BasicNameValuePair("token", sid));
                    LTUnionSDK.getInstance().LTUnionSDKLoginCallBack(4, "", params);
                    // The float view opens right after login unless
                    // isDefaultShowWindowManager(false) was called earlier. It uses the fixed id
                    // strings shown and the current channel, and its listener ignores the result.
                    if (isShowWindow) {
                        TalsaRen.createFlowView(context, "999999999", "999999999", UnionSDKInterface.getInstance().getCurrChannel(),
                                new TalsaRen.ILemonFloatViewListener() {

                                    @Override
                                    public void oncomplete(int code, String msg) {

                                    }
                                });
                    }

                } else {
                    LTUnionSDK.getInstance().LTUnionSDKLoginCallBack(5, "", null);
                }
            }
        });
    }

    /**
     * Builds a TalsaRen purchase from the product and the stored role ids, then opens the web
     * purchase. Code 0 reports 11 and code 1 reports 12 to LTUnionSDKPayCallBack; any other code
     * sends no pay callback at all.
     */
    public void pay(Activity context, LTProduct data) {
        TalsaRenPurchaseBean payObject = new TalsaRenPurchaseBean();
        payObject.setCpOrderId(data.getOrderId());/** payment order id **/
        payObject.setItemId(UnionSDKInterface.getInstance().getChannelProductid(data.getProductId()) == "" ? data.getProductId() : UnionSDKInterface.getInstance().getChannelProductid(data.getProductId()));  /** product id **/
        payObject.setItemName(data.getProductName());  /** product name **/
        payObject.setPrice(data.getPrice());/** amount **/
        // roleId and serverId come from the most recent sendRoleInfo call.
        payObject.setRoleId(roleId);
        payObject.setServer_id(serverId);

        TalsaRen.webPurchase(context, payObject, new TalsaRen.IPurchaseListener() {
            @Override
            public void onComplete(int code, String message) {
                switch (code) {
                    case 0:
                        // prompt payment successful
                        LTUnionSDK.getInstance().LTUnionSDKPayCallBack(11, "");
                        break;
                    case 1:
                        // prompt payment failed
                        LTUnionSDK.getInstance().LTUnionSDKPayCallBack(12, "");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public boolean isltexitgame() {
        return false;
    }

    /**
     * Reports logout code 9 to the union layer at once, without calling TalsaRen.
     */
    public void logout(Activity context) {
        LTUnionSDK.getInstance().LTUnionSDKLogoutCallBack(9, "");
    }


    public void exitgame(Activity context) {

    }

    public void showwindowmanager(Activity context, boolean isshow) {

    }

    /**
     * Keeps the role info and copies its server id and player id into the fields that pay and
     * accountcenter read.
     */
    public void sendRoleInfo(RoleInfo roleinfo, LTEntity entity) {
        this.roleinfo = roleinfo;
        serverId = roleinfo.getServerid();
        roleId = roleinfo.getPlayerid();
    }

    /**
     * Opens the TalsaRen web personal centre for the stored server, role and current channel; the
     * listener ignores the outcome.
     */
    public void accountcenter(Activity context) {
        Log.d(TAG, "accountcenter");
        TalsaRen.webPersonCenter_(context, serverId, roleId, UnionSDKInterface.getInstance().getCurrChannel(), new TalsaRen.ILemonFloatViewListener() {

            @Override
            public void oncomplete(int code, String msg) {

            }
        });
    }

    /**
     * Uses the activity stored by initSDK. Any code other than 1 or 0 is only logged, so in that
     * case the listener is never called.
     */
    public void isUserBind(final IBindListener iBindListener) {
        //1 已绑定   0 未绑定
        TalsaRen.isBindPhoneNum(activity, new TalsaRen.ILemonBindPhoneNumListener() {

            @Override
            public void oncomplete(int code, String msg) {
                if (code == 1) {
                    Log.d(TAG, "已绑定");
                    iBindListener.oncomplete(true);
                } else if (code == 0) {
                    Log.d(TAG, "未绑定");
                    iBindListener.oncomplete(false);
                } else {
                    Log.d(TAG, "code != 0 && 1");
                }
            }
        });

    }

    /**
     * Shows the bind page on the activity stored by initSDK.
     */
    public void getIntoBindWeb() {
        TalsaRen.showWebviewBind(activity);
    }

    /**
     * Passes the gift flag from TalsaRen straight to the listener, logging which branch was taken.
     */
    public void isUserReceiveAward(final IGiftListener iGiftListener) {
        TalsaRen.isGetGift(new TalsaRen.ILemonGetGiftListener() {

            @Override
            public void oncomplete(Boolean result) {
                if (result) {
                    Log.d(TAG, "已领取奖励");
                    iGiftListener.oncomplete(true);
                } else {
                    Log.d(TAG, "未领取奖励");
                    iGiftListener.oncomplete(false);
                }
            }
        });
    }

    /**
     * Only changes the login-time behaviour; a float view that is already open stays as it is.
     */
    public void isDefaultShowWindowManager(boolean isshow) {
        isShowWindow = isshow;
    }

    /**
     * Unlike the login path, this passes the caller's server and player ids and logs the result.
     * The extension argument is not passed on.
     */
    public void showWindowManager(final Activity context, String serverid, String playerid, String extension) {
        TalsaRen.createFlowView(context, serverid, playerid, UnionSDKInterface.getInstance().getCurrChannel(),
                new TalsaRen.ILemonFloatViewListener() {

                    @Override
                    public void oncomplete(int code, String msg) {
                        Log.d(TAG, "code==" + code + "=====message==" + msg);

                    }
                });
    }

    /**
     * Removes the float view from the activity stored by initSDK.
     */
    public void closeWindowManager() {
        TalsaRen.removeFlowView(activity);
    }

    /**
     * Needs a prior successful login, because userid is only set there.
     */
    public void LTUserReceivedReward() {
        TalsaRen.isUserReceiveAward(userid, UnionSDKInterface.getInstance().getGameID());
    }

    /**
     * Starts the PC QR scan login on the activity stored by initSDK.
     */
    public void LTQrSweepForPc() {
        Log.d(TAG, "扫码登陆======================");
        TalsaRen.qrSweepForPC(activity);
    }
}
