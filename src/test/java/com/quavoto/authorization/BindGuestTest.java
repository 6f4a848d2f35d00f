package com.quavoto.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import play.Host;
import play.Logins;
import standin.LemonPhoneServer;
import standin.LemonServer;

@RunWith(RobolectricTestRunner.class)
public class BindGuestTest {

	// from the remembered-accounts screen a guest is bound to a name and password (which must match, and the
	// name be free), and is that account afterwards: it logs in by its name
	@Test
	public void boundGuestLogsInByName() throws Exception {
		LemonServer.newAccount("lemon", "wangwu88", "xyz789");
		Host host = Logins.openLoginCenter("867530000000001");
		long logins = Logins.count(host, "loginSuccess");
		host.tap("lemonphonelogin");
		assertTrue(host.until(() -> host.find("button1") != null));
		host.tap("button1");
		assertTrue(host.until(() -> Logins.count(host, "loginSuccess") == logins + 1));
		LemonServer.Account guest = LemonServer.accounts.get(LemonPhoneServer.devices.get("longtu:867530000000001"));
		host.js("logout", "");
		host.js("login", "");
		host.tap("lemonbind");

		Logins.fillRegister(host, "lisi888", "abc123", "abc124");
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		Logins.fillRegister(host, "wangwu88", "abc123", "abc123");
		assertTrue(host.until(() -> "该账号已存在".equals(ShadowToast.getTextOfLatestToast())));
		host.waitMs(300);
		assertEquals(logins + 1, Logins.count(host, "loginSuccess"));
		assertNull(host.lastReceived("loginFail"));
		assertEquals("guest", guest.type);

		// with no network the bind ends as a login does: the game gets loginFail
		String url = TalsaRenLemonUrlsVariables.API_FREGIST_URL;
		TalsaRenLemonUrlsVariables.API_FREGIST_URL = Logins.unreachable(url);
		Logins.fillRegister(host, "lisi888", "abc123", "abc123");
		boolean failed = host.until(() -> host.lastReceived("loginFail") != null);
		TalsaRenLemonUrlsVariables.API_FREGIST_URL = url;
		assertTrue(failed);

		Logins.fillRegister(host, "lisi888", "abc123", "abc123");
		assertTrue(host.until(() -> Logins.count(host, "loginSuccess") == logins + 2));
		assertEquals("lisi888", guest.userName);
		String uid = new JSONObject(host.lastReceived("loginSuccess")).getString("userid");
		host.js("logout", "");
		host.js("login", "");
		assertTrue(host.screen().contains("lisi888"));
		host.tap("lemonlogin");
		assertTrue(host.until(() -> Logins.count(host, "loginSuccess") == logins + 3));
		assertEquals(uid, new JSONObject(host.lastReceived("loginSuccess")).getString("userid"));
	}
}
