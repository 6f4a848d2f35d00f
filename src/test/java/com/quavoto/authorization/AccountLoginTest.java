package com.quavoto.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import play.Host;
import play.Logins;
import standin.LemonServer;
import standin.UnionServer;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

	// empty fields are refused on the device, an unknown name and a wrong password by the server; the right
	// password reaches the game through the union login authentication, and the account is remembered
	@Test
	public void accountLoginReachesTheGame() throws Exception {
		LemonServer.Account a = LemonServer.newAccount("lemon", "hero01", "pass01");
		Host host = Logins.openLoginCenter();
		host.tap("lemonlogin");
		host.tap("lemonloginsubmit");
		assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());

		Logins.fillLogin(host, "nobody", "pass01");
		assertTrue(host.until(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast())));
		Logins.fillLogin(host, "hero01", "wrong1");
		assertTrue(host.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(host.lastReceived("loginSuccess"));

		host.type("lemonloginpassword", "pass01");
		host.tap("lemonloginsubmit");
		assertTrue(host.until(() -> host.lastReceived("loginSuccess") != null));
		JSONObject game = new JSONObject(host.lastReceived("loginSuccess"));
		assertEquals(UnionServer.uids.get("1004_" + a.userId), game.getString("userid"));
		assertEquals("3001", game.getString("gameid"));
		assertNull(host.topDialog());

		host.js("login", "");
		assertEquals("hero01", ((TextView) host.find("lemonTwiceEditTextInput")).getText().toString());
	}
}
