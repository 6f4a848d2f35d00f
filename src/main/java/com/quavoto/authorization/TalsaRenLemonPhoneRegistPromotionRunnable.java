package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.quavoto.promotion.TalsaRenLemonPromotion;

                        class TalsaRenLemonPhoneRegistPromotionRunnable implements Runnable {
                            final TalsaRenLemonPhoneRegistRegisterRequestListener outer;
                            private final Context context;
                            private final int code;
                            private final String message;
                            private final String data;
                            private final TalsaRen.ILemonLoginCenterListener listener;

                            TalsaRenLemonPhoneRegistPromotionRunnable(final TalsaRenLemonPhoneRegistRegisterRequestListener outer, final Context context, final int code, final String message, final String data, final TalsaRen.ILemonLoginCenterListener listener) {
                                this.outer = outer;
                                this.context = context;
                                this.code = code;
                                this.message = message;
                                this.data = data;
                                this.listener = listener;
                            }

                            @Override
                            public void run() {
                                TalsaRenLemonPromotion.TalsaRenLemonPromotion(context, "mobile", code, message, data, listener);
                                DLog.i("ElteLioLemonPhoneRegist", "\u3010\u624b\u673a\u8d26\u53f7\u6ce8\u518c\u3011- \u63a8\u5e7f\u5458return");
                            }
                        }
