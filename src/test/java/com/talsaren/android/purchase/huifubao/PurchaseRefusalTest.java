package com.talsaren.android.purchase.huifubao;

import static com.talsaren.android.purchase.huifubao.PurchaseTest.chargeWith;
import static com.talsaren.android.purchase.huifubao.PurchaseTest.passPurchaseWait;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static play.Logins.PRODUCT;
import static play.Logins.count;
import static play.Logins.registerWithRole;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import play.Host;
import standin.LemonServer;
import standin.UnionServer;

@RunWith(RobolectricTestRunner.class)
public class PurchaseRefusalTest {

	// charge error paths: bad product JSON, Alipay left unpaid, the web cashier left, an expired session, a blocked account
	@Test
	public void unpaidOrRefusedChargesFail() throws Exception {
		Host host = Host.startInited();
		host.js("charge", "{\"productId\":\"p6\"}");
		assertTrue(host.lastReceived("chargeFail").startsWith("参数错误"));
		assertTrue(ShadowToast.showedToast("发起充值错误"));

		registerWithRole(host, "payer02");
		passPurchaseWait(host);
		chargeWith(host, 2, "com_talsaren_purchase_ok_ver"); // Alipay client
		assertTrue(host.until(() -> count(host, "chargeFail") == 2));
		assertTrue(ShadowToast.showedToast("支付取消"));

		chargeWith(host, 3, "com_talsaren_purchase_ok_ver"); // Alipay on the web cashier
		assertTrue(host.activities.get(host.activities.size() - 1) instanceof com.talsaren.android.webview.webpurchase.TalsaRenWebviewPurchase);
		host.back();
		host.tap("button1");
		assertEquals(3, count(host, "chargeFail"));

		LemonServer.byName("payer02").sign = "logged-in-elsewhere";
		host.js("charge", PRODUCT);
		assertTrue(host.until(() -> ShadowToast.showedToast("登录已失效，请重新登录")));
		assertEquals(3, count(host, "chargeFail"));

		UnionServer.rechargeBlocked.add(new JSONObject(host.lastReceived("loginSuccess")).optString("userid"));
		host.js("charge", PRODUCT);
		assertTrue(host.until(() -> host.topDialog() != null && host.screen().contains("该账号已被禁止充值")));
		assertEquals(3, count(host, "chargeFail"));
		assertNull(host.lastReceived("chargeSuccess"));
	}
}
