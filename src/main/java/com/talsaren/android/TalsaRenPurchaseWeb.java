package com.talsaren.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talsaren.android.purchase.huifubao.TalsaRenPurchaseBean;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.webview.webpurchase.TalsaRenWebviewPurchase;

/** 网页充值：打开个人中心的充值页面 */
public class TalsaRenPurchaseWeb {

	public static void bulidWebPurchaseDialog(Activity context, TalsaRenPurchaseBean bean, TalsaRen.IPurchaseListener listener) {
		TalsaRen.PURCHASE_LISTENER = listener;
		Bundle parameters = new Bundle();
		parameters.putString("item", bean.getItemId());
		parameters.putString("pid", TalsaRenLemonClientVariables.GAME_ID);
		parameters.putString("sid", bean.getServer_id());
		parameters.putString("rid", bean.getRoleId());
		parameters.putString("pay_ext", bean.getCpOrderId());
		parameters.putString("sdk_version", "3.30.39");
		parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
		parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
		parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
		String url = TalsaRenLemonUrlsVariables.WEB_USERCENTER_URL + "?uid=" + TalsaRenLemonUserVariables.LOGIN_AUTH_USERID
				+ "&token=" + TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN + "&jumpto=/pay/mpay&" + TalsaRenUtil.encodeUrl(parameters);
		DLog.i("ElteLioPurchaseWeb", "purchase_url:" + TalsaRenLemonUrlsVariables.WEB_USERCENTER_URL);
		Intent intent = new Intent(context, TalsaRenWebviewPurchase.class);
		intent.putExtra("purchase_url", url);
		intent.putExtra("trackingio_billon", bean.getCpOrderId());
		intent.putExtra("trackingio_price", bean.getPrice());
		context.startActivity(intent);
	}
}
