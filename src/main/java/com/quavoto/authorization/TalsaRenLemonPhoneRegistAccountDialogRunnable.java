package com.quavoto.authorization;

                        class TalsaRenLemonPhoneRegistAccountDialogRunnable implements Runnable {
                            final TalsaRenLemonPhoneRegistRegisterRequestListener outer;

                            TalsaRenLemonPhoneRegistAccountDialogRunnable(final TalsaRenLemonPhoneRegistRegisterRequestListener outer) {
                                this.outer = outer;
                            }

                            @Override
                            public void run() {
                                if (TalsaRenLemonPhoneRegist.dialogPhoneRegistAccount != null) {
                                    TalsaRenLemonPhoneRegist.dialogPhoneRegistAccount.show();
                                }
                            }
                        }
