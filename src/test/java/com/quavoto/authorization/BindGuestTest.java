package com.quavoto.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import play.Host;
import standin.LemonPhoneServer;
import standin.LemonServer;

@RunWith(RobolectricTestRunner.class)
public class BindGuestTest {

	static void fill(Host host, String name, String password, String again) {
		host.type("lemonregistaccount", name);
		host.type("lemonregistpassword", password);
		host.type("lemonregistrepassword", again);
		host.tap("lemonregistsubmit");
	}

	// J13: from the remembered-accounts screen a guest is bound to a name and password (which must match, and the
	// name be free), and is that account afterwards: it logs in by its name
	@Test
	public void boundGuestLogsInByName() throws Exception {
		LemonServer.newAccount("lemon", "wangwu88", "xyz789");
		Host host = FastLoginTest.openLoginCenter("867530000000001");
		long logins = FastLoginTest.logins(host);
		host.tap("lemonphonelogin");
		assertTrue(host.until(() -> host.find("button1") != null));
		host.tap("button1");
		assertTrue(host.until(() -> FastLoginTest.logins(host) == logins + 1));
		LemonServer.Account guest = LemonServer.accounts.get(LemonPhoneServer.devices.get("longtu:867530000000001"));
		host.js("logout", "");
		host.js("login", "");
		host.tap("lemonbind");

		fill(host, "lisi888", "abc123", "abc124");
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		fill(host, "wangwu88", "abc123", "abc123");
		assertTrue(host.until(() -> "该账号已存在".equals(ShadowToast.getTextOfLatestToast())));
		host.waitMs(300);
		assertEquals(logins + 1, FastLoginTest.logins(host));
		assertNull(host.lastReceived("loginFail"));
		assertEquals("guest", guest.type);

		fill(host, "lisi888", "abc123", "abc123");
		assertTrue(host.until(() -> FastLoginTest.logins(host) == logins + 2));
		assertEquals("lisi888", guest.userName);
		String uid = new JSONObject(host.lastReceived("loginSuccess")).getString("userid");
		host.js("logout", "");
		host.js("login", "");
		assertTrue(host.screen().contains("lisi888"));
		host.tap("lemonlogin");
		assertTrue(host.until(() -> FastLoginTest.logins(host) == logins + 3));
		assertEquals(uid, new JSONObject(host.lastReceived("loginSuccess")).getString("userid"));
	}
}
