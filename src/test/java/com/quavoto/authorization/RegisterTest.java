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
import standin.UnionServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	// the form refuses empty fields and unequal passwords, the server a taken name; a new name is registered
	// on the server and logged in
	@Test
	public void registerMakesTheAccountAndLogsIn() {
		LemonServer.newAccount("lemon", "taken01", "secret1");
		Host host = Logins.openLoginCenter();
		host.tap("lemonregist");
		Logins.fillRegister(host, "fresh01", "", "");
		assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
		Logins.fillRegister(host, "fresh01", "secret1", "secret2");
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		Logins.fillRegister(host, "taken01", "secret1", "secret1");
		assertTrue(host.until(() -> "该账号已存在".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(host.lastReceived("loginSuccess"));

		Logins.fillRegister(host, "fresh01", "secret1", "secret1");
		assertTrue(host.until(() -> host.lastReceived("loginSuccess") != null));
		LemonServer.Account a = LemonServer.byName("fresh01");
		assertEquals("secret1", a.password);
		assertTrue(host.lastReceived("loginSuccess").contains("\"userid\":\"" + UnionServer.uids.get("1004_" + a.userId) + "\""));
		assertNull(host.topDialog());
	}
}
