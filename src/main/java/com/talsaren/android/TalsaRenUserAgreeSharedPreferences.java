/*
 * Stores one boolean under the key "lemonUserAgree" in a private SharedPreferences file, and it
 * reads false until set. The preferences object is cached in a static field on first use, so later
 * calls reuse it whatever Context they pass.
 */
package com.talsaren.android;

import android.content.Context;
import android.content.SharedPreferences;

public class TalsaRenUserAgreeSharedPreferences {
    private static SharedPreferences preferences = null;
    private static boolean flag = false;
    private static final String USERAGREE_PREFERENCE = "TalsaRenUserAgreeSharedPreferences";

    public static SharedPreferences getInstance(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(USERAGREE_PREFERENCE, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static boolean TalsaRenUserAgreeGetBool(Context context) {
        // The local flag shadows the static field, which is never written.
        boolean flag = getInstance(context).getBoolean("lemonUserAgree", false);
        return flag;
    }

    public static void TalsaRenUserAgreeSetBool(Context context, boolean flag) {
        SharedPreferences.Editor editor = getInstance(context).edit();
        editor.putBoolean("lemonUserAgree", flag);
        // commit writes to disk before returning and blocks the calling thread until then; its
        // boolean result is ignored.
        editor.commit();
    }
}
