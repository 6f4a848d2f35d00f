package com.quavoto;

import static com.talsaren.android.TalsaRen.db;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.dialog;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.person_name;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.person_pwd;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;

class TalsaRenLemonLoginCenterTwiceAccountActivationListener implements TalsaRen.ILemonRegCodeListener {
    final TalsaRenLemonLoginCenterTwiceAccountActivationRunnable outer;
    private final int code;
    private final Context context;
    private final String data;
    private final TalsaRen.ILemonLoginCenterListener listener;
    private final String message;

    TalsaRenLemonLoginCenterTwiceAccountActivationListener(TalsaRenLemonLoginCenterTwiceAccountActivationRunnable $outer, Context context, TalsaRen.ILemonLoginCenterListener listener, int code, String message, String data) {
        this.outer = $outer;
        this.context = context;
        this.listener = listener;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    @Override
    public void oncomplete(int regCode, String code_message) {

        DLog.i("ElteLioLemonLoginCenterTwice", "main 激活码=====thread id : " + Looper.getMainLooper().getThread().getId() + "   thread name : " + Looper.getMainLooper().getThread().getName());
        DLog.i("ElteLioLemonLoginCenterTwice", "激活码=====thread id : " + Thread.currentThread().getId() + "   thread name : " + Thread.currentThread().getName());
        if(regCode == 0)
        {
            //code为0的时候才算真正的登录成功
            TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_LOGIN");
            if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                ITrackingIO.getInstance(context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            }
            if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null) {
                if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")) {  //注册 就执行
                    if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                        ITrackingIO.getInstance(context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                    }
                    ITeaAgent.getInstance(context).setRegister("longtu");
                    TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST");
                }
            }

            Message msg = new Message();
            msg.what = 2;
            msg.obj = dialog;
            TalsaRen.TalsaRenHandler.sendMessage(msg);

            if(db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID))
            {
                if((db.isHaveLemonColumnName(person_name)))
                {
                    //有account_name
                    db.insert_lemonaccount_pwd("lemon", person_name, person_name, person_pwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                } else
                {
                    db.updateLemonData("lemon", person_name, person_name, person_pwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                }
            } else if(!db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID))
            {
                db.updateLemonData("lemon", person_name, person_name, person_pwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            }
            Cursor cursor = db.select_lemonaccountTwice();
            if(cursor.getCount() == 0 )//查询到的数据为0时
                db.insert_lemonaccount_pwdTwice("lemon", person_name, person_name, person_pwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            else db.updateLemonDataTwice("lemon", person_name, person_name, person_pwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            listener.onComplete("longtu", code, message, data);
        }
        else
        {
            listener.onComplete("longtu", -1, message, data);
        }
    }
}
