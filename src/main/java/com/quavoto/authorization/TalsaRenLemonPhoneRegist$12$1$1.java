package com.quavoto.authorization;

                        class TalsaRenLemonPhoneRegist$12$1$1 implements Runnable {
                            final TalsaRenLemonPhoneRegist$12$1 outer;

                            TalsaRenLemonPhoneRegist$12$1$1(final TalsaRenLemonPhoneRegist$12$1 outer) {
                                this.outer = outer;
                            }

                            @Override
                            public void run() {
                                if (TalsaRenLemonPhoneRegist.dialogPhoneRegistAccount != null) {
                                    TalsaRenLemonPhoneRegist.dialogPhoneRegistAccount.show();
                                }
                            }
                        }
