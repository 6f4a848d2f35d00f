package com.quavoto.authorization.TalsaRenLemonBtn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import play.Host;
import play.Logins;
import standin.LemonServer;
import standin.LemonPhoneServer;

@RunWith(RobolectricTestRunner.class)
public class QQLoginTest {

	// without the QQ app the button asks for it; with it, QQ's authorisation logs the player in as a QQ account
	@Test
	public void qqLoginNeedsTheQQApp() {
		Host host = Logins.openLoginCenter();
		host.tap("lemonqqweibogooglelogin");
		assertEquals("请安装qq客户端", ShadowToast.getTextOfLatestToast());
		assertNull(host.lastReceived("loginSuccess"));

		host.installApp("com.tencent.mobileqq");
		host.tap("lemonqqweibogooglelogin");
		assertTrue(host.until(() -> host.lastReceived("loginSuccess") != null));
		String userId = LemonPhoneServer.devices.get("qq:openid_1101234567");
		assertEquals("qq", LemonServer.accounts.get(userId).type);
	}

	// a QQ login that the server refuses ends the login: the player is told why and the game gets loginFail
	@Test
	public void refusedQQLoginFails() throws Exception {
		Host host = Logins.openLoginCenter();
		host.installApp("com.tencent.mobileqq");
		long fails = Logins.count(host, "loginFail");
		try (AutoCloseable refusal = Logins.answering(LemonServer.PROD_HOST + "/apimob/fplay", r -> LemonServer.ticketReply(r, 102, "该账号已被冻结", null))) {
			host.tap("lemonqqweibogooglelogin");
			assertTrue(host.until(() -> Logins.count(host, "loginFail") == fails + 1));
		}
		assertEquals("该账号已被冻结", ShadowToast.getTextOfLatestToast());
	}
}
