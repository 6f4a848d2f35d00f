package com.quavoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.activatecode.TalsaRenCheckActivated;
import com.quavoto.authorization.TalsaRenLemonRealName;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;
import com.quavoto.promotion.TalsaRenLemonPromotion;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

class TalsaRenLemonLoginCenterTwiceGuestLoginRequestListener implements TalsaRen.IRequestListener {
    final TalsaRenLemonLoginCenterTwiceLoginClickListener outer;
    private final Context context;
    private final TalsaRen.ILemonLoginCenterListener listener;


    TalsaRenLemonLoginCenterTwiceGuestLoginRequestListener(TalsaRenLemonLoginCenterTwiceLoginClickListener outer, Context context, TalsaRen.ILemonLoginCenterListener listener) {
        this.outer = outer;
        this.context = context;
        this.listener = listener;
    }


    public void onComplete(final int code, final String message,final String data) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        DLog.i("ElteLioLemonLoginCenterTwice", "code : " + code + "  msg : " + message + "\ndata:" + data);
        String user_name = "";
        int need_bind = -1;
        if (code == 143) {
            TalsaRenMyToast.showMessage(context,message);
            Message msg = new Message();
            msg.what = 2;
            msg.obj = TalsaRenLemonLoginCenterTwice.dialog;
            TalsaRen.TalsaRenHandler.sendMessage(msg);
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                    MsgToast msgToast=new MsgToast(context,"转为正式账号需要新用户首次登录游戏哦，请先进入游戏并注册一个角色吧！");
                    msgToast.setgravity();
                    msgToast.setTextview();
                    msgToast.show();
                    TalsaRenLemonLoginCenterTwice.dialog.dismiss();
                    TalsaRenIsRoleCreate.isRoleCreate = true;
                }
            });
        }

        if (code == 0) {
            try{
                JSONObject jsonObject = TalsaRenJsonUtil.parseJson(data);
                String userid = jsonObject.getString("user_id");
                String token = jsonObject.getString("sign");
                user_name = jsonObject.getString("user_name");
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = jsonObject.optString("isCanPromotion");
                String is_regster=jsonObject.optString("is_regster");
                int real_name = jsonObject.getInt("real_name");
                TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
                TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
                TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
                TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER =is_regster;//是否新注册（"1"表示是）
                TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "guest";
                int twoConfirm=jsonObject.optInt("twoConfirm");
                TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE=jsonObject.optString("mobile");
                TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM=twoConfirm;
                //18秒后发送消息
                Message msg18 = new Message();
                msg18.what = 12;
                TalsaRen.TalsaRenHandler.sendMessageDelayed(msg18,18*1000);
                DLog.i("ElteLioLemonLoginCenterTwice", "开始发送18秒延迟消息。。。");

                String need_bind_str = jsonObject.getString("need_bind");
                TalsaRenAdstrack.need_bind = need_bind_str;
                need_bind = Integer.parseInt(need_bind_str);
            }catch (Exception e) {
                TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                DLog.i("ElteLioLemonLoginCenterTwice", ":Parse Json error:" + e.getMessage());
            }
            if ((TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null) && (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1"))) {
                DLog.i("ElteLioLemonLoginCenterTwice", "弹出推广员界面.....");
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        TalsaRenLemonPromotion.TalsaRenLemonPromotion(context, "", code, message, data, listener);
                        DLog.i("ElteLioLemonLoginCenterTwice", "【手机账号注册】- 推广员return");
                    }
                });
            }
            if (need_bind == 0) {
                TalsaRenMyToast.showMessage(context, message);
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(context, BindMobileActivity.class);
                        intent.putExtra("type", "guest");
                        intent.putExtra("message", message);
                        context.startActivity(intent);
                    }
                });
            } else {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(context, TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE, new TalsaRen.ILemonLoginCheckListener() {
                            @Override
                            public void oncomplete(int Lcode) {
                                if (Lcode == 0){
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        public void run() {
                                            TalsaRenLemonRealName.TalsaRenLemonrealname(context, "guest", data, new TalsaRen.ILemonRealnameListener() {
                                                @Override
                                                public void oncomplete(int Rcode, final String Rmessage, String Rdata) {

                                                    if (Rcode == 0){
                                                        ((Activity) context).runOnUiThread(new Runnable() {
                                                            public void run() {
                                                                TalsaRenCheckActivated.TalsaRenCheckActivated(data, new TalsaRen.ILemonRegCodeListener() {
                                                                    @Override
                                                                    public void oncomplete(int Acode, String msg) {
                                                                        if (Acode == 0) {
                                                                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                                            builder.setMessage(message).setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                                public void onClick(DialogInterface dialogInterface, int which) {
                                                                                    DLog.i("ElteLioLemonLoginCenterTwice", "【实名认证】.... " + Rmessage);
                                                                                    TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_LOGIN");
                                                                                    if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                                                                                        ITrackingIO.getInstance(context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                                                                    }
                                                                                    if((TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER!= null) && (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1"))){
                                                                                        if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                                                                                            ITrackingIO.getInstance(context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                                                                        }
                                                                                        ITeaAgent.getInstance(context).setRegister("guest");
                                                                                        TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST");
                                                                                    }
                                                                                    Message msg = new Message();
                                                                                    msg.what = 2;
                                                                                    msg.obj = TalsaRenLemonLoginCenterTwice.dialog;
                                                                                    TalsaRen.TalsaRenHandler.sendMessage(msg);

                                                                                    StringBuilder sb = new StringBuilder();
                                                                                    sb.append("游客").append(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                                                                    if (TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                                                                                        if (!TalsaRen.db.isHaveLemonColumnTypeGuest("guest")) {
                                                                                            TalsaRen.db.updateLemonDataGuest("guest", sb.toString(), "guest", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                                                                        } else {
                                                                                            TalsaRen.db.insert_lemonaccount_pwd("guest", sb.toString(), "guest", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                                                                        }
                                                                                    } else {
                                                                                        if (!TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                                                                                            TalsaRen.db.updateLemonData("guest", sb.toString(), "guest", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                                                                        }
                                                                                    }
                                                                                    if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0) {
                                                                                        TalsaRen.db.insert_lemonaccount_pwdTwice("guest", sb.toString(), "guest",
                                                                                                TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                                                                    } else {
                                                                                        TalsaRen.db.updateLemonDataTwice("guest", sb.toString(), "guest",
                                                                                                TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                                                                    }
                                                                                    listener.onComplete("guest", 0, message, data);
                                                                                }
                                                                            });
                                                                            AlertDialog alert = builder.create();
                                                                            alert.show();

                                                                        }else{
                                                                            listener.onComplete("guest", -1, message, data);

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
            }
        }
    }


    public void onIOException(IOException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        listener.onComplete("guest", -2, e.getMessage(), "");
    }


    public void onFileNotFoundException(FileNotFoundException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        listener.onComplete("guest", -3, e.getMessage(), "");

    }


    public void onMalformedURLException(MalformedURLException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        listener.onComplete("guest", -4, e.getMessage(), "");

    }

}
