/*
 * Connects the game to the LTUnionSDK library in place of the default no-op hooks. init registers
 * one listener that turns numeric result codes into adapter methods, and these report outcomes to
 * the game through API.call under names such as loginSuccess, chargeFail or onExitGame. Login is
 * refused until the init callback returns code 1, so init must run first. Role reports, payments
 * and data points are parsed from JSON strings into library calls, and Activity lifecycle events
 * are forwarded to UnionSDKInterface. Exit either shows the library's exit screen or a local
 * dialog built from the exitInfo stored earlier.
 */
package com.lz.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bh.sdk.Interface.LTUnionSDK;
import com.bh.sdk.LTEntity;
import com.bh.sdk.LTProduct;
import com.bh.sdk.RoleInfo;
import com.bh.sdk.UnionSDKInterface;
import com.bh.sdk.UnionSDKListener;
import com.lz.API;
import com.lz.Global;

import org.json.JSONException;
import org.json.JSONObject;

public class LongTuSDKAdapter extends DefaultSDKAdapter {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static LongTuSDKAdapter inst = null;

    public static LongTuSDKAdapter getInstance() {
        if (inst == null) {
            inst = new LongTuSDKAdapter();
        }
        return inst;
    }

    /**
     * Hides the field of the same name in DefaultSDKAdapter. setExitInfo fills it and exit reads
     * it for the dialog texts; it stays null until valid JSON arrives.
     */
    public JSONObject exitInfo;
    /**
     * Only the init callback sets this, on code 1. While it is false, login replies loginFail at
     * once.
     */
    private boolean inited;

    /**
     * 初始化
     */
    @Override
    public void init() {
        // Global.main must already be set: it is captured for the callbacks and passed to
        // LTUnionSDKInit.
        final Activity ctx = Global.main;
        // Inside the listener, this means the listener itself, so the callbacks reach the adapter
        // through this local.
        final LongTuSDKAdapter adapter = this;
        // The listener is registered before LTUnionSDKInit is called below, so the init result has
        // a receiver.
        LTUnionSDK.getInstance().LTUnionSDKListener(new UnionSDKListener() {
            @Override
            public void LTUnionSDKInitCallBack(int CODE, String s) {
                //RestoreSystemUIVisibility
                Global.updateSystemUI();
                // Any other code leaves inited false, so each later login fails immediately.
                if (CODE == 1) { //初始化成功
                    showMessage(ctx, "初始化成功");
                    adapter.initSuccess();
                    Log.e("LTUnionSDKInitCB", "CODE_INIT_SUCCESS 000");
                }
            }

            ;

            @Override
            public void LTUnionSDKLoginCallBack(int CODE, String s, LTEntity entity) {
                Global.updateSystemUI();
                // Every login result text is logged. Codes other than 4 to 7 get no reply to the
                // game.
                showMessage(ctx, s);
                switch (CODE) {
                    case 4: //登录回调成功
                        // On code 4 the entity is dereferenced at once, so it must not be null
                        // here.
                        Log.e("LTUnionSDKLoginCB", "登陆成功 :" + s + " userID=" + entity.getUid() + " gameid=" + entity.getGameid() + " Channelid=" + entity.getChannelid());
                        adapter.loginSuccess(entity);
                        break;
                    // Failure, cancel and timeout (codes 5, 6 and 7) all map to the same loginFail
                    // reply, so the game cannot tell them apart.
                    case 5:
                        Log.e("LTUnionSDKLoginCB", "登陆失败:" + s);
                        adapter.loginFail();
                        break;
                    case 6:
                        Log.e("LTUnionSDKLoginCB", "登陆取消:" + s);
                        adapter.loginFail();
                        break;
                    case 7:
                        Log.e("LTUnionSDKLoginCB", "登陆超时:" + s);
                        adapter.loginFail();
                        break;
                }
            }

            ;

            @Override
            public void LTUnionSDKPayCallBack(int CODE, String s) {
                Global.updateSystemUI();
                // Codes 11, 12 and 13 map to success, failure and cancel. On failure the game
                // receives a fixed text, not the library message s.
                switch (CODE) {
                    case 11:
                        Log.e("LTUnionSDKPayCB", "支付成功:" + s);
                        adapter.chargeSuccess();
                        break;
                    case 12:
                        Log.e("LTUnionSDKPayCB", "支付失败:" + s);
                        adapter.chargeFail("支付失败");
                        break;
                    case 13:
                        Log.e("LTUnionSDKPayCB", "支付取消:" + s);
                        adapter.chargeCancel();
                        break;
                }
            }

            ;

            @Override
            public void LTUnionSDKLogoutCallBack(int CODE, String s) {
                Global.updateSystemUI();
                // Code 9 leads through logoutSuccess to a reload. Code 10 is only logged, and the
                // game gets no reply.
                switch (CODE) {
                    case 9:
                        Log.e("LTUnionSDKLogoutCB", "退出账户成功:" + s);
                        adapter.logoutSuccess();
                        break;
                    case 10:
                        Log.e("LTUnionSDKLogoutCB", "退出账户失败:" + s);

                        break;
                }
            }

            ;

            @Override
            public void LTUnionSDKExitgameCallBack(int CODE, String s) {
                Global.updateSystemUI();
                // Code 14 runs doExit, the same shutdown that the local dialog's OK button uses.
                // Code 15 is only logged, and the game keeps running.
                switch (CODE) {
                    case 14:
                        Log.e("LTUnionSDKExitGameCB", "退出游戏成功:" + s);
                        adapter.doExit();
                        break;
                    case 15:
                        Log.e("LTUnionSDKExitGameCB", "退出游戏失败:" + s);
                        break;
                }
            }

        });

        //初始化接口
        LTUnionSDK.getInstance().LTUnionSDKInit(ctx);
    }


    /**
     * After this runs, login opens the library login view instead of failing.
     */
    private void initSuccess() {
        Log.e("LongTuSDKAdapter", "initSuccess: this.inited=true");
        this.inited = true;
    }

    /**
     * 角色信息上报
     */
    @Override
    public void reportRole(String param) {
        try {
            // Each of the ten keys below must be present. If one is missing, getString throws and
            // the whole report is dropped after a stack trace is printed.
            JSONObject jp = new JSONObject(param);

            RoleInfo ltRoleInfo = new RoleInfo();

            ltRoleInfo.setSendtype(jp.getString("sendType"));
            ltRoleInfo.setPlayerid(jp.getString("roleId"));
            ltRoleInfo.setRolename(jp.getString("roleName"));
            ltRoleInfo.setRolelevel(jp.getString("roleLevel"));
            ltRoleInfo.setViplevel(jp.getString("vipLevel"));
            ltRoleInfo.setServerid(jp.getString("serverId"));
            ltRoleInfo.setServername(jp.getString("serverName"));
            ltRoleInfo.setLaborunion(jp.getString("laborUnion"));
            ltRoleInfo.setRoleCreateTime(jp.getString("roleCreateTime"));
            // The game's key is roleLevelTime even though the setter is named setRoleLevelMTime.
            // The JSON keys are the contract with the game.
            ltRoleInfo.setRoleLevelMTime(jp.getString("roleLevelTime"));

            LTUnionSDK.getInstance().LTUnionSDKRoleInfo(ltRoleInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reload() {
        // The game is told to reload with no payload, and then the inherited showLoading shows the
        // loading view.
        API.call("reload", null);
        showLoading();
    }

    @Override
    public void setExitInfo(String param) {
        try {
            // Invalid JSON leaves the previous exitInfo unchanged, because the assignment happens
            // only after parsing succeeds.
            exitInfo = new JSONObject(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void login() {
        Log.e("LongTuSDKAdapter", "login: this.inited=" + this.inited);
        // Once init has succeeded, the result arrives later through the login callback rather than
        // from this call.
        if (!this.inited) {
            loginFail();
            return;
        }
        LTUnionSDK.getInstance().LTUnionSDKShowLoginView();
    }

    /**
     * The argument is cast to LTEntity, so any other type throws ClassCastException. The game
     * receives the keys gameid, channelid, userid and token, and a null value drops its key.
     */
    public void loginSuccess(Object entity) {
        LTEntity ltEntity = (LTEntity) entity;
        String userID = ltEntity.getUid();
        String token = ltEntity.getToken();
        String gameid = ltEntity.getGameid();
        String channelid = ltEntity.getChannelid();
        JSONObject data = new JSONObject();
        try {
            data.put("gameid", gameid);
            data.put("channelid", channelid);
            data.put("userid", userID);
            data.put("token", token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        API.call("loginSuccess", data.toString());
    }

    public void loginFail() {
        API.call("loginFail", null);
    }

    @Override
    public void logout() {
        // The game hears nothing from this call itself. Code 9 in the logout callback later leads
        // to logoutSuccess and a reload.
        LTUnionSDK.getInstance().LTUnionSDKLogout();
    }

    public void logoutSuccess() {
        // A successful logout reloads the game instead of sending it a logout message.
        reload();
    }

    /**
     * 支付接口,游戏发起支付入口
     */
    @Override
    public void charge(String param) {
        try {
            // All nine product keys must be present. For example, a missing currency key throws
            // JSONException, which shows a toast and reports chargeFail.
            JSONObject jp = new JSONObject(param);

            LTProduct myProduct = new LTProduct();

            myProduct.setProductId(jp.getString("productId"));
            myProduct.setProductName(jp.getString("productName"));
            myProduct.setProductDesc(jp.getString("productDesc"));
            myProduct.setPrice(jp.getString("price"));
            myProduct.setCoinNum(jp.getString("coinNum"));
            myProduct.setBuyNum(jp.getString("buyNum"));
            myProduct.setCurrency(jp.getString("currency"));
            myProduct.setRate(jp.getString("rate"));
            myProduct.setExtension(jp.getString("extension"));

            LTUnionSDK.getInstance().LTUnionSDKPay(myProduct); //此接口是调用支付的接口。

        } catch (JSONException e) {
            // A parse error shows two toasts, this one and then the one from chargeFail.
            Toast.makeText(Global.main, "发起充值错误", Toast.LENGTH_LONG).show();
            chargeFail("参数错误" + e.getStackTrace());
            e.printStackTrace();
        }
    }

    public void chargeSuccess() {
        API.call("chargeSuccess", null);
    }

    /**
     * Shows a long toast and sends the reason text itself as the payload. When called from the pay
     * callback, the reason is the fixed failure text.
     */
    public void chargeFail(String reason) {
        Toast.makeText(Global.main, "发起充值失败" + reason, Toast.LENGTH_LONG).show();
        API.call("chargeFail", reason);
    }

    /**
     * Shows a long toast, then sends chargeCancel with no payload.
     */
    public void chargeCancel() {
        Toast.makeText(Global.main, "充值取消", Toast.LENGTH_LONG).show();
        API.call("chargeCancel", null);
    }

    @Override
    public void exit() {
        // When the library has its own exit screen, that screen decides and the outcome comes back
        // through the exit-game callback. Otherwise a local dialog asks.
        if (LTUnionSDK.getInstance().LTUnionSDKIsLTExitGame()) {
            LTUnionSDK.getInstance().LTUnionSDKShowExitgame();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(Global.main);
            // These defaults stay in use unless exitInfo supplies replacements.
            String title = "退出确认";
            String content = "是否退出游戏？";
            String ok = "确定";
            String no = "取消";
            // Keys are read in the order title, content, ok, no, and the first missing key stops
            // the reading. For example, {"title":"T","ok":"Y"} gives title T, and content, ok and
            // no keep their defaults. A null exitInfo keeps all four defaults.
            try {
                title = exitInfo.getString("title");
                content = exitInfo.getString("content");
                ok = exitInfo.getString("ok");
                no = exitInfo.getString("no");
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder.setTitle(title);
            builder.setMessage(content);
            // Dismissing the dialog with back closes it without running the neutral handler, so
            // updateSystemUI is not called in that case.
            builder.setCancelable(true);
            final LongTuSDKAdapter adapter = this;
            builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    adapter.doExit();
                }
            });

            // The cancel text goes on the neutral button, which only restores the system UI and
            // leaves the game running.
            builder.setNeutralButton(no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Global.updateSystemUI();
                }
            });
            builder.show();
        }
    }

    /**
     * The game is sent onExitGame first. A new thread then waits 300 ms, lets the native player
     * exit, finishes the Activity and ends the process.
     */
    public void doExit() {
        API.call("onExitGame", null);
        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // If nativeAndroid is null, only the Activity is finished before System.exit.
                if (Global.nativeAndroid != null) {
                    Global.nativeAndroid.exitGame();
                }
                Global.main.finish();
                System.exit(0);
            }
        };
        Thread t = new Thread(r);
        t.start();
    }

    /**
     * 数据埋点
     */
    @Override
    public void record(String param) {
        try {
            // Both type and content must be present. If either is missing, only a stack trace is
            // printed and nothing reaches LTUnionSDKDataBreakpoint.
            JSONObject jp = new JSONObject(param);
            String type = jp.getString("type");
            String content = jp.getString("content");

            LTUnionSDK.getInstance().LTUnionSDKDataBreakpoint(type, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkTextComplete(String text) {
        API.call("checkTextComplete", text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This and the following Activity hooks pass their arguments unchanged to
        // UnionSDKInterface, and most of them also write a debug log line.
        UnionSDKInterface.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        UnionSDKInterface.getInstance().onPause();
        Log.d("UnionSDKLog.ccc", "onPause");
    }

    @Override
    public void onStart() {
        UnionSDKInterface.getInstance().onStart();
        Log.d("UnionSDKLog.ccc", "onStart");
    }

    @Override
    public void onResume() {
        UnionSDKInterface.getInstance().onResume();
        Log.d("UnionSDKLog.ccc", "onResume");
    }

    @Override
    public void onNewIntent(Intent intent) {
        UnionSDKInterface.getInstance().onNewIntent(intent);
        Log.d("UnionSDKLog.ccc", "onNewIntent");
    }

    @Override
    public void onStop() {
        UnionSDKInterface.getInstance().onStop();
        Log.d("UnionSDKLog.ccc", "onStop");
    }

    @Override
    public void onDestroy() {
        UnionSDKInterface.getInstance().onDestroy();
        Log.d("UnionSDKLog.ccc", "onDestroy");
    }

    @Override
    public void onRestart() {
        UnionSDKInterface.getInstance().onRestart();
        Log.d("UnionSDKLog.ccc", "onRestart");
    }

    @Override
    public void onBackPressed() {
        UnionSDKInterface.getInstance().onBackPressed();
        Log.d("UnionSDKLog.ccc", "onBackPressed");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        UnionSDKInterface.getInstance().onSaveInstanceState(outState);
        Log.d("UnionSDKLog.ccc", "onSaveInstanceState");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        UnionSDKInterface.getInstance().onConfigurationChanged(newConfig);
        Log.d("UnionSDKLog.ccc", "");
    }

    @Override
    public void onRequestPermissionResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        UnionSDKInterface.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Only writes data to the error log under this class's tag. The context is unused and nothing
     * appears on screen.
     */
    public void showMessage(Context context, String data) {
        Log.e("LongTuSDKAdapter", data);
    }
}
