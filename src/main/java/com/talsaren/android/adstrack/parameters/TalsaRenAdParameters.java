/*
 * Reads the ad-tracking sections of the config JSON. The trackingio app id is stored in
 * AdHashMapOpen, written to the union-config table, and followed by a message to the TalsaRen
 * handler. The jrttad app name, id and channel are copied into static fields on TalsaRenAdstrack,
 * where the init thread later checks that all three are non-empty before starting ITeaAgent.
 */
package com.talsaren.android.adstrack.parameters;

import android.os.Message;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.adstrack.TalsaRenUnionConfig;
import com.talsaren.android.utils.DLog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TalsaRenAdParameters {

    private static String TAG = "ElteLioTalsaRenAdParameters";

    /**
     * Declares JSONException: a missing required key in a present section stops the method and
     * propagates to the init thread's catch.
     */
    public static void AdTrack(JSONObject json_obj) throws JSONException {

        if (!json_obj.isNull("trackingio")) {

            JSONObject trackingio_obj = json_obj.getJSONObject("trackingio");
            DLog.i(TAG, "trackingio_appId:" + trackingio_obj.getString("appid"));

            HashMap<String, String> trackingioMap = new HashMap<String, String>();
            trackingioMap.put("appid", trackingio_obj.getString("appid"));
            TalsaRen.AdHashMapOpen.put("trackingio", trackingioMap);

            // Trackingio has only an app id, so empty strings fill the secret and callback
            // arguments of the shared insert and update calls.
            if (TalsaRen.db.isHaveColumn(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.trackingio_channel)) {
                DLog.i(TAG, "查询不到trackingio对应的数据，开始插入");
                TalsaRen.db.insert_account_unionConfig(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.trackingio_channel, trackingio_obj.getString("appid"),"","");
            } else {
                DLog.i(TAG, "查询到trackingio对应的数据，开始修改");
                TalsaRen.db.updateData(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.trackingio_channel, trackingio_obj.getString("appid"),"","");
            }
            // Message 32 is sent only after the app id is in the map and the db, with
            // TalsaRen.ActionNameOpen as its payload.
            Message msg_trackingio = new Message();
            msg_trackingio.what = 32;
            msg_trackingio.obj = TalsaRen.ActionNameOpen;
            TalsaRen.TalsaRenHandler.sendMessage(msg_trackingio);
        }

        // All three keys are read with getString, so a missing one throws before any field is
        // assigned. Without this section the fields keep their earlier values.
        if (!json_obj.isNull("jrttad")) {

            JSONObject jrttad_obj = json_obj.getJSONObject("jrttad");
            DLog.i(TAG, "jrttad_appId:" + jrttad_obj.getString("appid"));
            DLog.i(TAG, "jrttad_channelid:" + jrttad_obj.getString("channelid"));
            DLog.i(TAG, "jrttad_appName:" + jrttad_obj.getString("appName"));
            TalsaRenAdstrack.jrttad_appname = jrttad_obj.getString("appName");
            TalsaRenAdstrack.jrttad_appid = jrttad_obj.getString("appid");
            TalsaRenAdstrack.jrttad_channelid = jrttad_obj.getString("channelid");
        }
    }

}
