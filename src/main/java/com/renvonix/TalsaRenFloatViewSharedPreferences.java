/*
 * Reads and writes boolean flags by string id in one private preferences file. The file is opened
 * on first use and then cached in a static field. An id that was never written reads as true, so
 * each flag starts out enabled.
 */
package com.renvonix;

import android.content.Context;
import android.content.SharedPreferences;

public class TalsaRenFloatViewSharedPreferences {

	private static final String FLOATVIEW_PREFERENCE = "TalsaRenUserFloatViewPreferences";
	private static SharedPreferences preferences = null;

	public static SharedPreferences getInstance(Context context) {
		if (preferences == null) {
			preferences = context.getSharedPreferences(
					FLOATVIEW_PREFERENCE, Context.MODE_PRIVATE);
		}
		return preferences;
	}

	public static boolean TalsaRenFloatViewGetBool(Context ctx,String id) {
		return getInstance(ctx).getBoolean(id, true);
	}

	public static void TalsaRenFloatViewSetBool(Context ctx,String id, boolean value) {
		SharedPreferences.Editor editor = getInstance(ctx).edit();
		editor.putBoolean(id, value);
		editor.commit();
	}

}
