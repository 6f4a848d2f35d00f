package com.quavoto.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import play.Host;
import play.Logins;
import standin.LemonAccountServer;
import standin.LemonServer;

@RunWith(RobolectricTestRunner.class)
public class PromoterCodeTest {

	static void enter(Host host, String code) {
		host.type("talsaren_promotion_hint", code);
		host.tap("talsaren_promotion_ok");
	}

	// a registration the server offers the promoter code asks for it; a code that is not a number, or that
	// the server does not know, shows the tips; a known promoter is kept and the login ends
	@Test
	public void promoterCodeIsCheckedByTheServer() {
		LemonAccountServer.promotion = true;
		Host host = Host.startInited();
		Logins.registerWith(host, "promo01", "secret1");
		assertTrue(host.until(() -> host.find("talsaren_promotion_hint") != null));

		enter(host, "12ab");
		assertTrue(host.find("talsaren_promotion_tips_ok").isShown());
		host.tap("talsaren_promotion_tips_ok");
		enter(host, "9999");
		assertTrue(host.until(() -> host.find("talsaren_promotion_tips_ok") != null));
		host.tap("talsaren_promotion_tips_ok");
		assertNull(host.lastReceived("loginSuccess"));

		enter(host, "1001");
		assertTrue(host.until(() -> host.lastReceived("loginSuccess") != null));
		assertEquals("1001", LemonServer.byName("promo01").promoter);
		assertNull(host.topDialog());
	}
}
