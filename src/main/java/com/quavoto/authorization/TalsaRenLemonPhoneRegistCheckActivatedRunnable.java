package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.activatecode.TalsaRenCheckActivated;

                                class TalsaRenLemonPhoneRegistCheckActivatedRunnable implements Runnable {
                                    final TalsaRenLemonPhoneRegistRealnameListener outer;
                                    private final String data;
                                    private final Context context;
                                    private final String message;
                                    private final String username;
                                    private final TalsaRen.ILemonLoginCenterListener listener;
                                    private final int code;

                                    TalsaRenLemonPhoneRegistCheckActivatedRunnable(final TalsaRenLemonPhoneRegistRealnameListener outer, final String data, final Context context, final String message, final String username, final TalsaRen.ILemonLoginCenterListener listener, final int code) {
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
                                        TalsaRenCheckActivated.TalsaRenCheckActivated(data, new TalsaRenLemonPhoneRegistRegCodeListener(this, context, message, username, listener, code, data));
                                    }
                                }
