package com.quavoto.authorization;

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

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

	static void submit(Host host, String name, String idNumber) {
		host.type("lemonname", name);
		host.type("lemonnum", idNumber);
		host.tap("lemonsubmit");
	}

	// with the server's real-name switch on, an unverified account must give a Chinese name and a valid ID
	// number; the server keeps them and the login ends
	@Test
	public void realNameIsCheckedAndKept() {
		LemonServer.lmSwitch.put("login_card_id", "1");
		LemonServer.Account a = LemonServer.newAccount("lemon", "named01", "secret1");
		Host host = Host.startInited();
		Logins.loginWith(host, "named01", "secret1");
		assertTrue(host.until(() -> host.find("lemonnum") != null));

		submit(host, "张三", "110105194912310021");
		assertEquals("请填写正确的身份信息", ShadowToast.getTextOfLatestToast());
		submit(host, "Zhang San", "11010519491231002X");
		assertEquals("请填写正确的身份信息", ShadowToast.getTextOfLatestToast());
		assertNull(host.lastReceived("loginSuccess"));

		submit(host, "张三", "11010519491231002X");
		assertTrue(host.until(() -> host.lastReceived("loginSuccess") != null));
		assertEquals(1, a.realName);
		assertEquals("张三", a.trueName);
		assertEquals("11010519491231002X", a.idCard);
		assertNull(host.topDialog());
	}
}
