package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

                                class TalsaRenLemonPhoneRegistRealnameListener implements TalsaRen.ILemonRealnameListener {
                                    final TalsaRenLemonPhoneRegistRealnameRunnable outer;
                                    private final Context context;
                                    private final String data;
                                    private final String message;
                                    private final String username;
                                    private final TalsaRen.ILemonLoginCenterListener listener;
                                    private final int code;

                                    TalsaRenLemonPhoneRegistRealnameListener(final TalsaRenLemonPhoneRegistRealnameRunnable outer, final Context context, final String data, final String message, final String username, final TalsaRen.ILemonLoginCenterListener listener, final int code) {
                                        this.outer = outer;
                                        this.context = context;
                                        this.data = data;
                                        this.message = message;
                                        this.username = username;
                                        this.listener = listener;
                                        this.code = code;
                                    }

                                    @Override
                                    public void oncomplete(final int realnameCode, final String realnameMessage, final String realnameData) {
                                        DLog.i("ElteLioLemonPhoneRegist", "\u3010\u5b9e\u540d\u8ba4\u8bc1\u3011.... " + realnameMessage);
                                        if (realnameCode == 0) {
                                            ((Activity) context).runOnUiThread(new TalsaRenLemonPhoneRegistCheckActivatedRunnable(this, data, context, message, username, listener, code));
                                        }
                                    }
                                }
