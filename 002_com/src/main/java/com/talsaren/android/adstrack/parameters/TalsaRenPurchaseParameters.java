/*
 * Copies purchase settings from a parsed JSON object into static state on TalsaRenAdstrack: the
 * ppStrReserve string from an optional ppReserve object, and every key of an optional
 * android_product_id object, which is appended to LMSkuItems.
 */
package com.talsaren.android.adstrack.parameters;

import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.utils.DLog;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * parameters 解析
 */
public class TalsaRenPurchaseParameters {
    private static String TAG = "ElteLioPurchaseParameters";

    /**
     * Each block runs only when its key is present and not JSON null. A non-object value, or a
     * ppReserve without ppStrReserve, throws JSONException to the caller, and any earlier
     * assignment stays in effect.
     */
    public static void PurchaseParameters(JSONObject jsonObject) throws JSONException {
        //todo 解析 PP钱包保留字段
        if (!jsonObject.isNull("ppReserve")) {
            JSONObject PPObject = jsonObject.getJSONObject("ppReserve");
            DLog.i(TAG, "开始解析PP钱包保留字段");
            TalsaRenAdstrack.PPReserve = PPObject.getString("ppStrReserve");
            DLog.i(TAG, "PP钱包保留字段：" + TalsaRenAdstrack.PPReserve);
        }
        //todo 解析 android_product_id
        if (!jsonObject.isNull("android_product_id")) {
            JSONObject productObject = jsonObject.getJSONObject("android_product_id");
            DLog.i(TAG, "开始解析android_product_id");
            // Only the keys are used; values are ignored, and LMSkuItems is not cleared first.
            Iterator it = productObject.keys();
            while (it.hasNext()) {
                String key = it.next().toString();
                DLog.i(TAG, "商品Item：" + key);
                TalsaRenAdstrack.LMSkuItems.add(key);
            }
        }
    }
}
