package com.quavoto.promotion;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import play.Host;
import play.Logins;
import standin.LemonAccountServer;

@RunWith(RobolectricTestRunner.class)
public class PromoterReplyTest {

	// after a registration offered the promoter code, a QQ login whose reply does not offer it logs in without it
	@Test
	public void aLaterLoginFollowsItsOwnReply() {
		LemonAccountServer.promotion = true;
		Host host = Host.startInited();
		Logins.registerWith(host, "promo02", "secret1");
		assertTrue(host.until(() -> host.find("talsaren_promotion_skip") != null));
		host.tap("talsaren_promotion_skip");
		assertTrue(host.until(() -> host.lastReceived("loginSuccess") != null));

		long logins = Logins.count(host, "loginSuccess");
		host.installApp("com.tencent.mobileqq");
		host.js("logout", "");
		host.js("login", "");
		host.tap("lemonqqweibogooglelogin");
		assertTrue(host.until(() -> Logins.count(host, "loginSuccess") == logins + 1));
		assertNull(host.find("talsaren_promotion_hint"));
	}
}
