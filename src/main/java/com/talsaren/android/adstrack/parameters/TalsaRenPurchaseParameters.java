/*
 * Reads an optional purchase-config JSON object into static fields of TalsaRenAdstrack. It copies
 * the ppStrReserve string from the nested ppReserve object into PPReserve, and appends each key of
 * the nested android_product_id object to LMSkuItems.
 */
package com.talsaren.android.adstrack.parameters;

import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.utils.DLog;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TalsaRenPurchaseParameters {
    private static String TAG = "ElteLioPurchaseParameters";
    public static void PurchaseParameters(JSONObject json_obj) throws JSONException {
        // isNull is true for a missing key as well as a JSON null, so either section is skipped
        // when its key is absent.
        if (!json_obj.isNull("ppReserve")) {
            JSONObject pp_obj = json_obj.getJSONObject("ppReserve");
            DLog.i(TAG, "开始解析PP钱包保留字段");
            TalsaRenAdstrack.PPReserve = pp_obj.getString("ppStrReserve");
            DLog.i(TAG, "PP钱包保留字段：" + TalsaRenAdstrack.PPReserve);
        }
        if (!json_obj.isNull("android_product_id")) {
            JSONObject Item_obj = json_obj.getJSONObject("android_product_id");
            DLog.i(TAG, "开始解析android_product_id");
            // Only the keys are used and the values under them are ignored; LMSkuItems is not
            // cleared here before adding.
            for (Iterator it = Item_obj.keys(); it.hasNext();) {
                String key = it.next().toString();
                DLog.i(TAG, "商品Item：" + key);
                TalsaRenAdstrack.LMSkuItems.add(key);
            }
        }
    }
}
