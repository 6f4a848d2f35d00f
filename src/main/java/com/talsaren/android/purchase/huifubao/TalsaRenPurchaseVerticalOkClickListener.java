package com.talsaren.android.purchase.huifubao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.talsaren.android.webview.webpurchase.TalsaRenWebviewPurchase;

class TalsaRenPurchaseVerticalOkClickListener implements View.OnClickListener {
	private final Context context;
	private final TalsaRenPurchaseBean bean;

	TalsaRenPurchaseVerticalOkClickListener(Context context, TalsaRenPurchaseBean bean) {
		this.context = context;
		this.bean = bean;
	}
	
	public void onClick(View v) {
		if (TalsaRenPurchase.dialogPurchaseVer != null && TalsaRenPurchase.dialogPurchaseVer.isShowing()) {
			Message msg = new Message();
			msg.what = 2;
			msg.obj = TalsaRenPurchase.dialogPurchaseVer;
			TalsaRen.TalsaRenHandler.sendMessage(msg);
		}
		switch (TalsaRenPurchase.purchase_type) {
		case "sdk":
			TalsaRenProgressDialogUtil.getInstance().startProgressDialog(
					context);
			Bundle parametersSDK = new Bundle();
			parametersSDK.putString("product_id",
					TalsaRenLemonClientVariables.GAME_ID);
			parametersSDK.putString("user_id",
					TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
			parametersSDK.putString("pay_amount", bean.getPrice());
			parametersSDK.putString("pay_currency", "CNY");
			parametersSDK.putString("item", bean.getItemId());
			parametersSDK.putString("itemname", bean.getItemName());
			parametersSDK.putString("server_id",bean.getServer_id());
			parametersSDK.putString("role_id", bean.getRoleId());
			parametersSDK.putString("cid", TalsaRenPurchase.cid);
			parametersSDK.putString("game_code",
					TalsaRenLemonClientVariables.GAME_ID);
			parametersSDK.putString("pay_type", TalsaRenPurchase.payType);
			// CP订单号
			parametersSDK.putString("pay_ext", bean.getCpOrderId());
			String str =TalsaRenLemonUserVariables.LOGIN_AUTH_USERID+
					TalsaRenLemonClientVariables.GAME_ID+
					bean.getServer_id()+
					bean.getRoleId()+
					bean.getPrice()+
					"CNY"+
					bean.getItemId()+
					TalsaRenLemonClientVariables.GAME_ID+
					TalsaRenLemonClientVariables.KEY;
			String sign = TalsaRenUtil.md5(str);
			parametersSDK.putString("sign", sign);
			TalsaRenAsyncRequest.asyncRequest(
					TalsaRenLemonUrlsVariables.MPAY, parametersSDK, "POST",
					0,
					new AuthResultListener(context));
			break;
		case "wap":
			String iccid = TalsaRenUtil.getLocalSimOperator(context);
			String network=TalsaRenUtil.getLocalNetwordTypeName(context);
			String mac=TalsaRenDeviceMessageUtil.getLocalMacAddress(context);
			Bundle parametersWap = new Bundle();
			parametersWap.putString("item", bean.getItemId());
			parametersWap.putString("pid",
					TalsaRenLemonClientVariables.GAME_ID);
			parametersWap.putString("sid", bean.getServer_id());
			parametersWap.putString("rid", bean.getRoleId());
			//调用获取mcc
			parametersWap.putString("mcc", iccid);
			//调取mac地址
			parametersWap.putString("mac", mac);
			//调用获取网络
			parametersWap.putString("network", network);
			// CP订单号
			parametersWap.putString("pay_ext", bean.getCpOrderId());

			// sdk_version
			String value = "3.30.39";
			parametersWap.putString("sdk_version", value);
			// union_id
			parametersWap.putString("union_id",
					TalsaRenLemonClientVariables.UNION_ID);
			// child_union_id
			parametersWap.putString("child_union_id",
					TalsaRenLemonClientVariables.UNION_SUB_ID);
			// game_code
			parametersWap.putString("game_code",
					TalsaRenLemonClientVariables.GAMECODE);
			// 渠道id
			parametersWap.putString("channelId",
					TalsaRenLemonUserVariables.LOGIN_AUTH_CHANNEL);
			parametersWap.putString("isTable", String.valueOf(TalsaRenUtil.isTablet(context)));
			parametersWap.putString("purchaseState", TalsaRenAdstrack.LemonSdkPurchaseState);
			parametersWap.putString("cid", TalsaRenPurchase.cid);

			String purchase_url = TalsaRenLemonUrlsVariables.WEB_USERCENTER_URL
					+ "?uid="
					+ TalsaRenLemonUserVariables.LOGIN_AUTH_USERID
					+ "&token="
					+ TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN
					+ "&jumpto=/pay/mpay&" + TalsaRenUtil.encodeUrl(parametersWap);
			// 日志中隐藏登录token
			DLog.i("ElteLioPurchase", "purchase_url:" + purchase_url.replace(
					"&token=" + TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN + "&", "&token=***&"));
			Intent intent = new Intent(context,
					TalsaRenWebviewPurchase.class);
			intent.putExtra("purchase_url", purchase_url);
			intent.putExtra("trackingio_billon", bean.getCpOrderId());
			intent.putExtra("trackingio_price", bean.getPrice());
			context.startActivity(intent);
			break;
		}
	}
}
