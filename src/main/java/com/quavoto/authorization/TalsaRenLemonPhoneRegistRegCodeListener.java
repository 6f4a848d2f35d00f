package com.quavoto.authorization;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.TalsaRenLemonLoginCenter;
import com.quavoto.TalsaRenLemonLoginCenterTwice;

                        class TalsaRenLemonPhoneRegistRegCodeListener implements TalsaRen.ILemonRegCodeListener {
                            final TalsaRenLemonPhoneRegistCheckActivatedRunnable outer;
                            private final Context context;
                            private final String message;
                            private final String username;
                            private final TalsaRen.ILemonLoginCenterListener listener;
                            private final int code;
                            private final String data;

                            TalsaRenLemonPhoneRegistRegCodeListener(final TalsaRenLemonPhoneRegistCheckActivatedRunnable outer, final Context context, final String message, final String username, final TalsaRen.ILemonLoginCenterListener listener, final int code, final String data) {
                                this.outer = outer;
                                this.context = context;
                                this.message = message;
                                this.username = username;
                                this.listener = listener;
                                this.code = code;
                                this.data = data;
                            }

                            @Override
                            public void oncomplete(final int activateCode, final String activateMessage) {
                                if (activateCode == 0) {
                                    TalsaRenMyToast.showMessage(context, message);
                                    TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST");
                                    if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                                        ITrackingIO.getInstance(context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                    }
                                    if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")) {
                                        if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                                            ITrackingIO.getInstance(context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                        }
                                        ITeaAgent.getInstance(context).setRegister("mobile");
                                    }
                                    if (TalsaRen.db.select_lemonaccount().getCount() == 0) {
                                        final Message message = new Message();
                                        message.what = 2;
                                        message.obj = TalsaRenLemonLoginCenter.dialogLoginCenter;
                                        TalsaRen.TalsaRenHandler.sendMessage(message);
                                    } else if (TalsaRen.db.select_lemonaccount().getCount() != 0) {
                                        final Message message2 = new Message();
                                        message2.what = 2;
                                        message2.obj = TalsaRenLemonLoginCenterTwice.dialog;
                                        TalsaRen.TalsaRenHandler.sendMessage(message2);
                                    }
                                    final Message message3 = new Message();
                                    message3.what = 2;
                                    message3.obj = TalsaRenLemonPhoneRegist.dialogPhoneRegist;
                                    TalsaRen.TalsaRenHandler.sendMessage(message3);
                                    if (TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                                        TalsaRen.db.insert_lemonaccount_pwd("mobile", TalsaRenAdstrack.show_name, username, TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                    } else {
                                        TalsaRen.db.updateLemonData("mobile", TalsaRenAdstrack.show_name, username, TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                    }
                                    if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0) {
                                        TalsaRen.db.insert_lemonaccount_pwdTwice("mobile", TalsaRenAdstrack.show_name, username, TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                    } else {
                                        TalsaRen.db.updateLemonDataTwice("mobile", TalsaRenAdstrack.show_name, username, TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                    }
                                    listener.onComplete("mobile", code, message, data);
                                    return;
                                }
                                listener.onComplete("mobile", -1, message, data);
                            }
                        }
