/*
 * Handles the submit click on the real-name registration and binding form. It reads account,
 * password, real name and ID number from the static edit fields, rejects empty credentials or an
 * invalid ID number, and records the year digits of the ID. Depending on type it then builds a
 * POST bundle: "regist" sends a new-account request to the registration URL answered by
 * RegistRequestListener, and "bind" signs a device or fast-login id and sends it to the
 * fast-register URL with the guest login listener. For any other type it does nothing after
 * starting the progress dialog. The request parameters come mostly from the static client
 * variables shared across the SDK.
 */
package com.quavoto.authorization;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.QuavoToMode;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

class TalsaRenLemonBindAccountRealnameClickListener implements View.OnClickListener {
    private final Context context;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
    /**
     * Expected to be "regist" or "bind"; it selects which request the click sends.
     */
    private final String type;

    TalsaRenLemonBindAccountRealnameClickListener(Context context, String type,
                                                   TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
        this.context = context;
        this.type = type;
        this.lemonloginCenterListener = lemonloginCenterListener;
    }

    /**
     * The checks run in a fixed order: isDefRealname, then empty credentials, then ID format. Each
     * one returns before any request or progress dialog is started.
     */
    public void onClick(View v) {
        TalsaRenBreakPoint.getInstance(this.context).startBreakPoint("SDK_LOGINVIEW_REGIST_CLICK");
        String username = TalsaRenLemonBindAccountRealname.edtRegistAccount.getText().toString().trim();
        String userpwd = TalsaRenLemonBindAccountRealname.edtRegistPassword.getText().toString().trim();
        String realname = TalsaRenLemonBindAccountRealname.edtRegistRealname.getText().toString().trim();
        String idnum =TalsaRenLemonBindAccountRealname. edtRegistNum.getText().toString().trim();

        // When isDefRealname returns true, the click ends here without any toast from this method.
        if (TalsaRenUtil.isDefRealname(context,idnum)){
            return;
        }

        // Only account and password are checked for emptiness. An empty real name still reaches
        // the request.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(userpwd)) {
            TalsaRenMyToast.showMessage(this.context, TalsaRenGetStringFromResource.getInstance()
                    .TalsaRenGetStringFromArray(this.context, "talsaren_name_is_null"));
            return;
        }

        if (!TalsaRenUtil.personIdValidation(idnum)) {
            TalsaRenMyToast.showMessage(this.context, TalsaRenGetStringFromResource
                    .getInstance().TalsaRenGetStringFromArray(this.context, "talsaren_idnum"));
            return;
        }
        // substring(6, 10) takes the four characters at indices 6 to 9. For an 18-digit ID such as
        // XXXXXX1990XXXXXXXX this yields "1990", the birth-year digits. It throws if idnum has
        // fewer than 10 characters.
        TalsaRenAdstrack.realname_year = idnum.substring(6, 10);
        // The dialog is started before the type is known, so it is already showing when either
        // branch starts it again.
        TalsaRenProgressDialogUtil.getInstance().startProgressDialog(this.context);
        Bundle parameters;
        // Each case label is the hash of the string tested inside it. The equals check rejects any
        // other type that happens to share that hash.
        switch (this.type.hashCode()) {
            case -934795402:
                if (this.type.equals("regist")) {
                    TalsaRenProgressDialogUtil.getInstance().startProgressDialog(this.context);
                    parameters = new Bundle();
                    parameters.putString("realName", realname);
                    parameters.putString("cardId", idnum);
                    parameters.putString("username", username);
                    parameters.putString("password", userpwd);
                    // The device id is preferred as udid. When it is null the MAC address is used
                    // instead.
                    if (TalsaRenUtil.getLocalDeviceId(this.context) != null) {
                        parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(this.context));
                    } else {
                        parameters.putString("udid", TalsaRenDeviceMessageUtil
                                .getLocalMacAddress(this.context));
                    }
                    parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
                    parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
                    parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
                    parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
                    parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
                    parameters.putString("sdk_version", "3.30.39");
                    parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
                    // The typed username and password are handed to the listener, so it can save
                    // them locally once the server replies with success.
                    TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_REGIST_URL
                            , parameters, "POST", 1,
                            new RegistRequestListener(this, this.context, username, userpwd,
                                    this.lemonloginCenterListener));
                    return;
                }
                return;
            case 3023933:
                if (this.type.equals("bind")) {
                    String mob_id = "";
                    TalsaRenProgressDialogUtil.getInstance().startProgressDialog(this.context);
                    parameters = new Bundle();
                    DLog.i("ElteLioLemonBindAccountRealname", "BIND-SDK_FASTLOGIN_MODE=" + QuavoToMode.SDK_FASTLOGIN_MODE);
                    // In fast-login mode the mob_id comes from the stored fast-login record, not
                    // from the device.
                    if (QuavoToMode.SDK_FASTLOGIN_MODE) {
                        String db_fast_login_Id = null;
                        String db_type = null;
                        try {
                            Cursor fast_login_cursor = TalsaRen.db.select_lemonaccount_Cursor_fast();
                            DLog.i("ElteLioLemonBindAccountRealname", "fast_login_cursor=" + fast_login_cursor.getCount());
                            // The inner while consumes every row on the first pass of the for
                            // loop, so later passes find moveToNext false. The values left are
                            // those of the last row.
                            for (int i = 0; i < fast_login_cursor.getCount(); i++) {
                                if (fast_login_cursor != null) {
                                    while (fast_login_cursor.moveToNext()) {
                                        int nameColumnIndex_type = fast_login_cursor.getColumnIndex("type");
                                        int nameColumnIndex_userid = fast_login_cursor.getColumnIndex("fastlogin_id");
                                        db_type = fast_login_cursor.getString(nameColumnIndex_type);
                                        db_fast_login_Id = fast_login_cursor.getString(nameColumnIndex_userid);
                                        DLog.i("ElteLioLemonBindAccountRealname", "get fast_login_id=" + db_fast_login_Id);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            TalsaRenExceptionUtil.handle(e);
                        }
                        DLog.i("ElteLioLemonBindAccountRealname", "db_userid=" + db_fast_login_Id);
                        parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
                        // With no stored row the id is null. The bundle then carries null, and the
                        // sign below hashes the text "null" followed by GAMECODE and KEY.
                        parameters.putString("mob_id", db_fast_login_Id);
                        parameters.putString("expand_mark", "longtu");
                        // The sign is the MD5 of mob_id, GAMECODE and KEY concatenated in that
                        // order. For example, id "abc" and game code "g" hash "abcg" followed by
                        // the key.
                        parameters.putString("sign", TalsaRenUtil.md5(db_fast_login_Id + TalsaRenLemonClientVariables.GAMECODE + TalsaRenLemonClientVariables.KEY));
                    } else if (TalsaRenUtil.getLocalDeviceId(this.context) != null) {
                        mob_id = TalsaRenUtil.getLocalDeviceId(this.context);
                        parameters.putString("mob_id", TalsaRenUtil.getLocalDeviceId(this.context));
                        parameters.putString("sign", TalsaRenUtil.md5(mob_id + TalsaRenLemonClientVariables.GAMECODE + TalsaRenLemonClientVariables.KEY));
                    } else {
                        mob_id = TalsaRenDeviceMessageUtil.getLocalMacAddress(this.context);
                        parameters.putString("mob_id", TalsaRenDeviceMessageUtil.getLocalMacAddress(this.context));
                        parameters.putString("sign", TalsaRenUtil.md5(mob_id + TalsaRenLemonClientVariables.GAMECODE + TalsaRenLemonClientVariables.KEY));
                    }
                    parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(this.context));
                    // udid uses the same device-id-then-MAC fallback as the registration branch,
                    // independent of which mob_id was chosen above.
                    if (TalsaRenUtil.getLocalDeviceId(this.context) != null) {
                        parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(this.context));
                    } else {
                        parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress
                                (this.context));
                    }
                    parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
                    parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
                    parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
                    parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
                    parameters.putString("sdk_version", "3.30.39");
                    parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
                    // safe_code is whatever value the login check utility currently holds in its
                    // static field.
                    parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
                    // The form values travel with the listener rather than in this request, so the
                    // response handler can use them afterwards.
                    TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_FREGIST_URL, parameters,
                            "POST", 1, new TalsaRenLemonBindAccountRealnameGuestLoginRequestListener(this, realname, idnum, username, userpwd
                            , this.context, this.lemonloginCenterListener));
                    return;
                }
                return;
            // Any other type ends the click with nothing sent.
            default:
                return;
        }
    }
}
