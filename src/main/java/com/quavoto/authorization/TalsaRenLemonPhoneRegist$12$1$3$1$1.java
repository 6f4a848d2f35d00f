package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;

                            class TalsaRenLemonPhoneRegist$12$1$3$1$1 implements Runnable {
                                final TalsaRenLemonPhoneRegist$12$1$3$1 outer;
                                private final Context context;
                                private final String data;
                                private final String message;
                                private final String username;
                                private final TalsaRen.ILemonLoginCenterListener listener;
                                private final int code;

                                TalsaRenLemonPhoneRegist$12$1$3$1$1(final TalsaRenLemonPhoneRegist$12$1$3$1 outer, final Context context, final String data, final String message, final String username, final TalsaRen.ILemonLoginCenterListener listener, final int code) {
                                    this.outer = outer;
                                    this.context = context;
                                    this.data = data;
                                    this.message = message;
                                    this.username = username;
                                    this.listener = listener;
                                    this.code = code;
                                }

                                @Override
                                public void run() {
                                    TalsaRenLemonRealName.TalsaRenLemonrealname(context, "mobile", data, new TalsaRenLemonPhoneRegist$12$1$3$1$1$1(this, context, data, message, username, listener, code));
                                }
                            }
