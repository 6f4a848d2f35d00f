package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.activatecode.TalsaRenCheckActivated;

                                class TalsaRenLemonPhoneRegist$12$1$3$1$1$1$1 implements Runnable {
                                    final TalsaRenLemonPhoneRegist$12$1$3$1$1$1 outer;
                                    private final String data;
                                    private final Context context;
                                    private final String message;
                                    private final String username;
                                    private final TalsaRen.ILemonLoginCenterListener listener;
                                    private final int code;

                                    TalsaRenLemonPhoneRegist$12$1$3$1$1$1$1(final TalsaRenLemonPhoneRegist$12$1$3$1$1$1 outer, final String data, final Context context, final String message, final String username, final TalsaRen.ILemonLoginCenterListener listener, final int code) {
                                        this.outer = outer;
                                        this.data = data;
                                        this.context = context;
                                        this.message = message;
                                        this.username = username;
                                        this.listener = listener;
                                        this.code = code;
                                    }

                                    @Override
                                    public void run() {
                                        TalsaRenCheckActivated.TalsaRenCheckActivated(data, new TalsaRenLemonPhoneRegist$12$1$3$1$1$1$1$1(this, context, message, username, listener, code, data));
                                    }
                                }
