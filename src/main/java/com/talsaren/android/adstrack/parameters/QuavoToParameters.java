/*
 * Reads the weibo, qq, wechat and jd login sections from the config JSON, keeps each one in memory
 * and writes it to the union-config table. Weibo and jd go into TalsaRen.AdHashMapOpen as
 * key/secret/callbackurl maps. Qq and wechat are kept in static fields on TalsaRenAdstrack. Each
 * section is optional, but inside a present section a missing "key" or "secret" throws
 * JSONException. That stops the method, so later sections are not processed and the caller's catch
 * reports the failure.
 */
package com.talsaren.android.adstrack.parameters;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.adstrack.TalsaRenUnionConfig;
import com.talsaren.android.utils.DLog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QuavoToParameters {

    private static String TAG = "ElteLioLoginParameters";

    /**
     * Sections run in the fixed order weibo, qq, wechat, jd. A throw part way through leaves the
     * earlier sections already stored in memory and in the db.
     */
    public static void LoginParameters(JSONObject json_obj) throws JSONException {
        // isNull is true both when the key is absent and when it holds JSON null, so either one
        // skips the section.
        if (!json_obj.isNull("weibo")) {

            JSONObject sina_obj = json_obj.getJSONObject("weibo");
            DLog.i(TAG, "" + sina_obj);
            if (sina_obj != null) {

                // Here "callbackurl" is read with getString, so unlike qq and wechat it is
                // required for weibo.
                DLog.i(TAG, "sinakey:" + sina_obj.getString("key"));
                // Only whether the secret is non-empty is logged, never its value.
                DLog.i(TAG, "sina_secret_set:" + !sina_obj.getString("secret").isEmpty());
                DLog.i(TAG, "sina_callbackurl:" + sina_obj.getString("callbackurl"));
                DLog.i(TAG, "sina_is_forbidden:" + sina_obj.optString("is_forbidden"));

                // This map under "weibo" replaces any map put by an earlier run.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("key", sina_obj.getString("key"));
                map.put("secret", sina_obj.getString("secret"));
                map.put("callbackurl", sina_obj.getString("callbackurl"));
                TalsaRenAdstrack.sina_is_forbidden = sina_obj.optString("is_forbidden");
                TalsaRen.AdHashMapOpen.put("weibo", map);
                // A true result from isHaveColumn leads to an insert. Otherwise the existing entry
                // for this channel is updated with the same three values.
                if (TalsaRen.db.isHaveColumn(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.sina_channel)) {
                    DLog.i(TAG, "查询不到sina对应的数据，开始插入");
                    TalsaRen.db.insert_account_unionConfig(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.sina_channel, sina_obj.getString("key"), sina_obj.getString("secret"), sina_obj.getString("callbackurl"));
                } else {
                    DLog.i(TAG, "查询到sina对应的数据，开始修改");
                    TalsaRen.db.updateData(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.sina_channel, sina_obj.getString("key"), sina_obj.getString("secret"), sina_obj.getString("callbackurl"));
                }
            }
        }
        if (!json_obj.isNull("qq")) {

            JSONObject qq_obj = json_obj.getJSONObject("qq");
            DLog.i(TAG, "" + qq_obj);
            if (qq_obj != null) {

                DLog.i(TAG, "qq_key:" + qq_obj.getString("key"));
                DLog.i(TAG, "qq_secret_set:" + !qq_obj.getString("secret").isEmpty());
                // "callbackurl" is optional for qq. When it is absent, qq_callbackurl keeps
                // whatever value it held before, and that value is what gets written to the db
                // below.
                if (qq_obj.has("callbackurl")) {
                    DLog.i(TAG, "qq_callbackurl:" + qq_obj.getString("callbackurl"));
                }
                DLog.i(TAG, "qq_is_forbidden:" + qq_obj.optString("is_forbidden"));

                TalsaRenAdstrack.qq_key = qq_obj.getString("key");
                TalsaRenAdstrack.qq_secret = qq_obj.getString("secret");
                // optString gives "" when "is_forbidden" is missing, so the flag is reset rather
                // than left over from an earlier run.
                TalsaRenAdstrack.qq_is_forbidden = qq_obj.optString("is_forbidden");
                if (qq_obj.has("callbackurl")) {
                    TalsaRenAdstrack.qq_callbackurl = qq_obj.getString("callbackurl");
                }
                // The static fields just set are written, not the JSON values, so a callback URL
                // from an earlier run can be persisted.
                if (TalsaRen.db.isHaveColumn(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.qq_channel)) {
                    DLog.i(TAG, "查询不到qq对应的数据，开始插入");
                    TalsaRen.db.insert_account_unionConfig(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.qq_channel, TalsaRenAdstrack.qq_key, TalsaRenAdstrack.qq_secret, TalsaRenAdstrack.qq_callbackurl);
                } else {
                    DLog.i(TAG, "查询到qq对应的数据，开始修改");
                    TalsaRen.db.updateData(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.qq_channel, TalsaRenAdstrack.qq_key, TalsaRenAdstrack.qq_secret, TalsaRenAdstrack.qq_callbackurl);
                }
            }
        }
        // Wechat is handled like qq: static fields, optional callback URL, then an insert or
        // update under wechat_channel.
        if (!json_obj.isNull("wechat")) {

            JSONObject wechat_obj = json_obj.getJSONObject("wechat");
            DLog.i(TAG, "" + wechat_obj);
            if (wechat_obj != null) {

                DLog.i(TAG, "wechat_key:" + wechat_obj.getString("key"));
                DLog.i(TAG, "wechat_secret_set:" + !wechat_obj.getString("secret").isEmpty());
                if (wechat_obj.has("callbackurl")) {
                    DLog.i(TAG, "wechat_callbackurl:" + wechat_obj.getString("callbackurl"));
                }
                DLog.i(TAG, "wechat_is_forbidden:" + wechat_obj.optString("is_forbidden"));

                TalsaRenAdstrack.wechat_key = wechat_obj.getString("key");
                TalsaRenAdstrack.wechat_secret = wechat_obj.getString("secret");
                TalsaRenAdstrack.wechat_is_forbidden = wechat_obj.optString("is_forbidden");
                if (wechat_obj.has("callbackurl")) {
                    TalsaRenAdstrack.wechat_callbackurl = wechat_obj.getString("callbackurl");
                }

                if (TalsaRen.db.isHaveColumn(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.wechat_channel)) {
                    DLog.i(TAG, "查询不到qq对应的数据，开始插入");
                    TalsaRen.db.insert_account_unionConfig(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.wechat_channel, TalsaRenAdstrack.wechat_key, TalsaRenAdstrack.wechat_secret, TalsaRenAdstrack.wechat_callbackurl);
                } else {
                    DLog.i(TAG, "查询到qq对应的数据，开始修改");
                    TalsaRen.db.updateData(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.wechat_channel, TalsaRenAdstrack.wechat_key, TalsaRenAdstrack.wechat_secret, TalsaRenAdstrack.wechat_callbackurl);
                }
            }
        }
        // Jd is handled like weibo: all three fields are required and a map is stored under "jd".
        if (!json_obj.isNull("jd")) {

            JSONObject jd_obj = json_obj.getJSONObject("jd");
            DLog.i(TAG, "" + jd_obj);
            if (jd_obj != null) {

                DLog.i(TAG, "jdkey:" + jd_obj.getString("key"));
                DLog.i(TAG, "jd_secret_set:" + !jd_obj.getString("secret").isEmpty());
                DLog.i(TAG, "jd_callbackurl:" + jd_obj.getString("callbackurl"));
                DLog.i(TAG, "jd_is_forbidden:" + jd_obj.optString("is_forbidden"));

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("key", jd_obj.getString("key"));
                map.put("secret", jd_obj.getString("secret"));
                map.put("callbackurl", jd_obj.getString("callbackurl"));
                TalsaRenAdstrack.jd_is_forbidden = jd_obj.optString("is_forbidden");
                TalsaRen.AdHashMapOpen.put("jd", map);
                if (TalsaRen.db.isHaveColumn(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.jd_channel)) {
                    DLog.i(TAG, "查询不到jd对应的数据，开始插入");
                    TalsaRen.db.insert_account_unionConfig(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.jd_channel, jd_obj.getString("key"), jd_obj.getString("secret"), jd_obj.getString("callbackurl"));
                } else {
                    DLog.i(TAG, "查询到jd对应的数据，开始修改");
                    TalsaRen.db.updateData(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.jd_channel, jd_obj.getString("key"), jd_obj.getString("secret"), jd_obj.getString("callbackurl"));
                }
            }
        }
    }
}
