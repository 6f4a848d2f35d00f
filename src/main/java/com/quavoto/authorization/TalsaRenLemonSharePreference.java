/*
 * Lazily created singleton that stores and reads small values in three SharedPreferences files: a
 * generated safe code, the user and channel ids, and pay data. saveSafeCode hashes a device
 * identifier, a random number and a timestamp, puts the result in
 * TalsaRenLemonLoginCheckUtlis.SAFE_CODE and persists it, and getSafeCode reads it back. Each
 * getter falls back to a fixed default when its key is absent, and isOldLogin compares a given
 * user id with the stored one.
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

public class TalsaRenLemonSharePreference
{
  public static String defaultSafeCode = "243154678";
  private static TalsaRenLemonSharePreference instance;
  public static final String TAG = "ElteLioLemonSharePreference";
  private Context context;
  private SharedPreferences sharedPreferences = null;

  private TalsaRenLemonSharePreference(Context context)
  {
    this.context = context;
  }

  /**
   * Not synchronized; the first caller's context is kept for the life of the instance and contexts
   * passed later are ignored.
   */
  public static TalsaRenLemonSharePreference getInstance(Context context)
  {
    if (instance == null)
      instance = new TalsaRenLemonSharePreference(context);
    return instance;
  }

  public void saveSafeCode()
  {
    String mobId = "";
    // Prefers the local device id and falls back to the MAC address only when that id is null.
    if (TalsaRenUtil.getLocalDeviceId(this.context) != null)
      mobId = TalsaRenUtil.getLocalDeviceId(this.context);
    else
      mobId = TalsaRenDeviceMessageUtil.getLocalMacAddress(this.context);
    // Safe code = md5(device id + random number + timestamp)
    SecureRandom random = new SecureRandom();
    double random10 = 10.0D * random.nextDouble();
    double random100 = 100.0D * random.nextDouble();
    double random1000 = 1000.0D * random.nextDouble();
    double random10000 = 10000.0D * random.nextDouble();
    double random100000 = 100000.0D * random.nextDouble();
    double random1000000 = 1000000.0D * random.nextDouble();
    // Six scaled random doubles are summed and truncated, so the value lies between 0 and 1111110;
    // for example 3.2+45.7+812.4+1234.5+56789.0+345678.9 = 404563.7 gives "404563".
    String number = String.valueOf((int)(random10 + random100 + random1000 + random10000 + random100000 + random1000000));
    // Two-digit year through milliseconds; SS prints milliseconds with at least two digits, so 123
    // ms gives "123" and 7 ms gives "07".
    SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmmssSS");
    Date curDate = new Date(System.currentTimeMillis());
    String timestamp = formatter.format(curDate);
    // The three parts are joined with no separator before hashing, so the md5 input has no
    // delimiter between id, number and timestamp.
    String newId = new StringBuilder(String.valueOf(mobId)).append(number).append(timestamp).toString();
    TalsaRenLemonLoginCheckUtlis.SAFE_CODE = TalsaRenUtil.md5(newId);
    DLog.i("ElteLioLemonSharePreference", "TalsaRenLemonLoginCheckUtlis.SAFE_CODE generated");
    // Mode 0 is private to the app; commit writes synchronously and its boolean result is ignored.
    this.sharedPreferences = this.context.getSharedPreferences("LT_SAFE_CODE", 0);
    SharedPreferences.Editor editor = this.sharedPreferences.edit();
    editor.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
    editor.commit();
  }

  public String getSafeCode()
  {
    // Returns defaultSafeCode until saveSafeCode has run at least once.
    this.sharedPreferences = this.context.getSharedPreferences("LT_SAFE_CODE", 0);
    if (this.sharedPreferences != null)
      return this.sharedPreferences.getString("safe_code", defaultSafeCode);
    return defaultSafeCode;
  }

  public void saveUserid(String userid, String channelid)
  {
    // User id and channel id are written together in one commit to the same file.
    this.sharedPreferences = this.context.getSharedPreferences("LT_ACCOUNT", 0);
    SharedPreferences.Editor editor = this.sharedPreferences.edit();
    editor.putString("user_id", userid);
    editor.putString("channelid", channelid);
    editor.commit();
  }

  public String getUserid()
  {
    this.sharedPreferences = this.context.getSharedPreferences("LT_ACCOUNT", 0);
    if (this.sharedPreferences != null)
      return this.sharedPreferences.getString("user_id", defaultSafeCode);
    return defaultSafeCode;
  }

  public String getChannelid()
  {
    this.sharedPreferences = this.context.getSharedPreferences("LT_ACCOUNT", 0);
    if (this.sharedPreferences != null)
      return this.sharedPreferences.getString("channelid", "2001");
    return "2001";
  }

  public void savePayDatas(String payType, String payCid, String purchase_type)
  {
    this.sharedPreferences = this.context.getSharedPreferences("LT_PAY", 0);
    SharedPreferences.Editor editor = this.sharedPreferences.edit();
    editor.putString("payType", payType);
    editor.putString("payCid", payCid);
    editor.putString("purchase_type", purchase_type);
    editor.commit();
  }

  public String getPayData(String key)
  {
    this.sharedPreferences = this.context.getSharedPreferences("LT_PAY", 0);
    // Only "payType", "payCid" and "purchase_type" are written by savePayDatas; any other key, or
    // one not yet saved, gives an empty string.
    if (this.sharedPreferences != null)
      return this.sharedPreferences.getString(key, "");
    return "";
  }

  public Boolean isOldLogin(String userid)
  {
    // A null or empty id returns false without reading preferences; otherwise the result is true
    // only on exact equality with the stored user id.
    if (!TextUtils.isEmpty(userid))
    {
      if (userid.equals(getUserid()))
        return Boolean.valueOf(true);
      return Boolean.valueOf(false);
    }
    return Boolean.valueOf(false);
  }
}
