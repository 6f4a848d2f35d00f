/*
 * Keeps app values in three private SharedPreferences files: a generated code, an account user id
 * with its channel id, and payment fields. One shared instance keeps the Context from the first
 * getInstance call. saveSafeCode builds a string from a device identifier, a random number and a
 * timestamp, passes it through TalsaRenUtil.md5, sets TalsaRenLemonLoginCheckUtlis.SAFE_CODE and
 * stores it; getSafeCode reads the stored copy back. isOldLogin compares a user id with the saved
 * one.
 */
package com.quavoto.authorization;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TalsaRenLemonSharePreference {
	public static final String TAG = "ElteLioLemonSharePreference";
	private Context context;
	private SharedPreferences sharedPreferences = null;
	public static String defaultSafeCode = "243154678";
	private static TalsaRenLemonSharePreference instance;

	private TalsaRenLemonSharePreference(Context context) {
		this.context = context;
	}

	/**
	 * Only the first call's context is used; later calls return the same object whatever context
	 * they pass.
	 */
	public static TalsaRenLemonSharePreference getInstance(Context context) {
		if (instance == null) {
			instance = new TalsaRenLemonSharePreference(context);
		}
		return instance;
	}

	public void saveSafeCode() {
		String mob_id;
		// Falls back to the MAC address only when the local device id is null.
		if(TalsaRenUtil.getLocalDeviceId(context)!=null){
			mob_id=TalsaRenUtil.getLocalDeviceId(context);
		}else{
			mob_id = TalsaRenDeviceMessageUtil.getLocalMacAddress(context);
		}
		SecureRandom random = new SecureRandom();
		// Each term lies in [0, scale), so the truncated sum is 0 to 1111109 with no padding; if
		// every draw were 0.5 the result would be 555555.
		String num = (int) (random.nextDouble() * 10 + random.nextDouble() * 100 + random.nextDouble() * 1000
							+ random.nextDouble() * 10000 + random.nextDouble() * 100000 + random.nextDouble() * 1000000)
							+ "";
		
		// "SS" prints milliseconds with at least two digits, so 7 ms gives "07" and 123 ms gives
		// "123".
		SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmmssSS");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		String new_id = mob_id + num + str;
		// The static field is set before the commit, so in-memory readers see the new code even if
		// the write fails.
		TalsaRenLemonLoginCheckUtlis.SAFE_CODE = TalsaRenUtil.md5(new_id);
		DLog.i(TAG, "TalsaRenLemonLoginCheckUtlis.SAFE_CODE saved");
		sharedPreferences = context.getSharedPreferences("LT_SAFE_CODE",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
		editor.commit();
	}

	/**
	 * Reads the persisted value, not the static field, and gives defaultSafeCode when nothing has
	 * been saved yet.
	 */
	public String getSafeCode() {
		sharedPreferences = context.getSharedPreferences("LT_SAFE_CODE",Context.MODE_PRIVATE);
		String value = null;
		if (sharedPreferences != null) {
			value = sharedPreferences.getString("safe_code", defaultSafeCode);
		} else {
			value = defaultSafeCode;
		}
		return value;
	}

	/**
	 * Both keys go into one commit, so they are written together.
	 */
	public void saveUserid(String userid,String channelid) {
		sharedPreferences = context.getSharedPreferences("LT_ACCOUNT",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("user_id", userid);
		editor.putString("channelid", channelid);
		editor.commit();
	}

	public String getUserid() {
		sharedPreferences = context.getSharedPreferences("LT_ACCOUNT",Context.MODE_PRIVATE);
		String value = null;
		if (sharedPreferences != null) {
			value = sharedPreferences.getString("user_id", defaultSafeCode);
		} else {
			value = defaultSafeCode;
		}
		return value;
	}
	
	public String getChannelid() {
		sharedPreferences = context.getSharedPreferences("LT_ACCOUNT",Context.MODE_PRIVATE);
		String value = null;
		if (sharedPreferences != null) {
			value = sharedPreferences.getString("channelid", "2001");
		} else {
			value = "2001";
		}
		return value;
	}
	
	
	/**
	 * Passing null for any value removes that key, so getPayData then returns "".
	 */
	public void savePayDatas(String payType, String payCid,String purchase_type) {
		sharedPreferences = context.getSharedPreferences("LT_PAY",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("payType", payType);

		editor.putString("payCid", payCid);
		
		editor.putString("purchase_type", purchase_type);
		
		editor.commit();
	}


	public String getPayData(String key) {
		sharedPreferences = context.getSharedPreferences("LT_PAY",Context.MODE_PRIVATE);
		String value = "";
		if (sharedPreferences != null) {
			value = sharedPreferences.getString(key, "");
		}
		return value;
	}

	//判断是否为登录了之前的账户
	public Boolean isOldLogin(String userid) {
		// A null or empty id is false; otherwise it is matched against getUserid, which gives
		// defaultSafeCode when no id is stored.
		if (!TextUtils.isEmpty(userid)) {
			if (userid.equals(getUserid())) {
				return true;
			}else{
			
				return false;
			}
		}
		return false;
	
	}
}
