package com.quavoto.authorization;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.QuavoToMode;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

/**
 * 绑定 协议
 */
class TalsaRenLemonBindAccountGuestLoginRequestListener implements TalsaRen.IRequestListener {
    final TalsaRenLemonBindAccountSubmitClickListener parent;
    private final String username;
    private final String userpwd;
    private final Context context;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

    TalsaRenLemonBindAccountGuestLoginRequestListener(final TalsaRenLemonBindAccountSubmitClickListener parent, final String bind_username, final String bind_password,
            final Context context, final TalsaRen.ILemonLoginCenterListener iLemonLoginCenterListener) {
        this.parent = parent;
        this.username = bind_username;
        this.userpwd = bind_password;
        this.context = context;
        this.lemonloginCenterListener = iLemonLoginCenterListener;
    }

    public void onComplete(final int errorCode, final String errorText,
            final String resultText) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        try {
            final JSONObject jsonObject = TalsaRenJsonUtil.parseJson(resultText);
            jsonObject.getString("user_id");
            final String new_ascod = jsonObject.getString("sign");

            String mobid = "";

            final Bundle params = new Bundle();
            params.putString("username", username);
            params.putString("password", userpwd);

            DLog.i("ElteLioLemonLoginCenterBindaccount", "BIND-SDK_FASTLOGIN_MODE=" + QuavoToMode.SDK_FASTLOGIN_MODE);
            if (QuavoToMode.SDK_FASTLOGIN_MODE) {
                String fast_login_type = null;
                String fast_login_pwd = null;
                String db_userid = null;
                String fast_login_id = null;
                try {
                    final Cursor fast_login_cursor = TalsaRen.db.select_lemonaccount_Cursor_fast();
                    DLog.i("ElteLioLemonLoginCenterBindaccount", "fast_login_cursor=" + fast_login_cursor.getCount());
                    for (int fast_i = 0; fast_i < fast_login_cursor.getCount(); fast_i++) {
                        if (fast_login_cursor == null)
                            continue;
                        while (fast_login_cursor.moveToNext()) {
                            final int type = fast_login_cursor.getColumnIndex("type");
                            final int fast_login_columnIndex = fast_login_cursor.getColumnIndex("fastlogin_id");
                            // 读
                            fast_login_type = fast_login_cursor.getString(type);
                            fast_login_id = fast_login_cursor.getString(fast_login_columnIndex);
                            DLog.i("ElteLioLemonLoginCenterBindaccount", "get fast_login_id=" + fast_login_id);
                        }
                    }
                } catch (final Exception e) {
                    TalsaRenExceptionUtil.handle(e);
                }
                db_userid = fast_login_id;
                DLog.i("ElteLioLemonLoginCenterBindaccount", "db_userid=" + db_userid);

                params.putString("mac", TalsaRenLemonClientVariables.MAC);
                params.putString("mob_id", db_userid);
                params.putString("expand_mark", "longtu");
            } else {
                if (TalsaRenUtil.getLocalDeviceId(context) != null) {
                    mobid = TalsaRenUtil.getLocalDeviceId(context);
                    params.putString("mob_id", TalsaRenUtil.getLocalDeviceId(context));
                } else {
                    mobid = TalsaRenUtil.getLocalMacAddress(context);
                    params.putString("mob_id", TalsaRenUtil.getLocalMacAddress(context));
                }

            }
            if (TalsaRenUtil.getLocalDeviceId(context) != null) {
                mobid = TalsaRenUtil.getLocalDeviceId(context);
                params.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
            } else {
                mobid = TalsaRenUtil.getLocalMacAddress(context);
                params.putString("udid", TalsaRenUtil.getLocalMacAddress(context));
            }

            params.putString("sign", new_ascod);
            params.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
            params.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
            params.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);// 渠道
                                                                                           // subId----子渠道ID
            params.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);// 游戏类别
            params.putString("sdk_version", "3.30.39");
            params.putString("mac", TalsaRenLemonClientVariables.MAC);

            params.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);

            TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.BIND_ACCOUNT, params, "POST", 0,
                    new TalsaRenLemonBindAccountBindRequestListener(this, context, username, userpwd,
                            lemonloginCenterListener));

        } catch (final Exception e) {
            TalsaRenExceptionUtil.handle(e);
            lemonloginCenterListener.onComplete("longtu", -1, e.getMessage(), "");
        }
    }

    public void onIOException(final IOException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        TalsaRenExceptionUtil.handle(e);
        lemonloginCenterListener.onComplete("longtu", -2, e.getMessage(), "");
    }

    public void onFileNotFoundException(final FileNotFoundException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        TalsaRenExceptionUtil.handle(e);
        lemonloginCenterListener.onComplete("longtu", -3, e.getMessage(), "");
    }

    public void onMalformedURLException(final MalformedURLException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        TalsaRenExceptionUtil.handle(e);
        lemonloginCenterListener.onComplete("longtu", -4, e.getMessage(), "");
    }
}
