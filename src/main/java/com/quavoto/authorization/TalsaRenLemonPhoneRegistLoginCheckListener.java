package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;

                class TalsaRenLemonPhoneRegistLoginCheckListener implements TalsaRen.ILemonLoginCheckListener {
                    final TalsaRenLemonPhoneRegistLoginCheckRunnable outer;
                    private final Context context;
                    private final String data;
                    private final String message;
                    private final String username;
                    private final TalsaRen.ILemonLoginCenterListener listener;
                    private final int code;

                    TalsaRenLemonPhoneRegistLoginCheckListener(final TalsaRenLemonPhoneRegistLoginCheckRunnable outer, final Context context, final String data, final String message, final String username, final TalsaRen.ILemonLoginCenterListener listener, final int code) {
                        this.outer = outer;
                        this.context = context;
                        this.data = data;
                        this.message = message;
                        this.username = username;
                        this.listener = listener;
                        this.code = code;
                    }

                    @Override
                    public void oncomplete(final int loginCheckCode) {
                        if (loginCheckCode == 0) {
                            ((Activity) context).runOnUiThread(new TalsaRenLemonPhoneRegistRealnameRunnable(this, context, data, message, username, listener, code));
                        }
                    }
                }
