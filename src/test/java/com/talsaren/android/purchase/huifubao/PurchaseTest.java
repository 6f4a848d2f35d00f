package com.talsaren.android.purchase.huifubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.heepay.plugin.api.HeepayPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import play.Host;
import play.Logins;
import standin.LemonPayServer;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	/** The time the SDK waits after a login before it takes a purchase. */
	static void passPurchaseWait(Host host) {
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(18));
		host.settle();
	}

	/** Charges, picks the n-th pay channel of the cashier and confirms. */
	static void chargeWith(Host host, int channel, String okId) {
		host.js("charge", Logins.PRODUCT);
		assertTrue(host.until(() -> host.topDialog() != null && host.find(okId) != null));
		host.tap("com_talsaren_purchase_item_iv_ver#" + channel);
		host.tap(okId);
	}

	// charge → union order → Lemon pay channels → WeChat (Heepay) or the web cashier; success only once paid
	@Test
	public void chargeSucceedsOnlyWhenPaid() throws Exception {
		Host host = Host.startInited();
		Logins.registerWithRole(host, "payer01");

		host.js("charge", Logins.PRODUCT);
		assertEquals("请稍候再试", ShadowToast.getTextOfLatestToast());
		passPurchaseWait(host);

		chargeWith(host, 1, "com_talsaren_purchase_ok_ver");
		assertTrue(host.until(() -> host.lastReceived("chargeFail") != null));
		assertEquals("支付失败", host.lastReceived("chargeFail"));
		assertNull(host.lastReceived("chargeSuccess"));

		HeepayPlugin.paid = true;
		chargeWith(host, 1, "com_talsaren_purchase_ok_ver");
		assertTrue(host.until(() -> host.lastReceived("chargeSuccess") != null));
		assertEquals(1, Logins.count(host, "chargeFail"));
		LemonPayServer.Order order = LemonPayServer.orders.values().stream().filter(o -> o.cid.equals("33")).reduce((a, b) -> b).get();
		assertEquals("p6", order.fields.get("item"));
		assertEquals("6", order.fields.get("pay_amount"));

		// Alipay on the web cashier: its page finishes the charge only once the pay server has the order paid
		chargeWith(host, 3, "com_talsaren_purchase_ok_ver");
		Activity cashier = host.activities.get(host.activities.size() - 1);
		host.web();
		assertFalse(cashier.isFinishing());
		LemonPayServer.markPaid(cashier.getIntent().getStringExtra("trackingio_billon"));
		host.web();
		assertTrue(cashier.isFinishing());
		assertEquals(2, Logins.count(host, "chargeSuccess"));
		assertEquals(1, Logins.count(host, "chargeFail"));
	}
}
