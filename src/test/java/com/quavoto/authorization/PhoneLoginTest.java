package com.quavoto.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import play.Host;
import play.Logins;
import standin.LemonAccountServer;
import standin.LemonServer;
import standin.UnionServer;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

	/**
	 * Opens the phone form (手机登录: lemonfastlogin on the first login screen, lemonphonelogin on the remembered-accounts
	 * one), has a code sent to the number and enters the code given, or the one sent.
	 */
	static void sendAndEnter(Host host, String mobile, String code) {
		host.tap(host.find("lemonfastlogin") != null ? "lemonfastlogin" : "lemonphonelogin");
		host.type("com_talsaren_phoneregist_edt_phonenum", mobile);
		host.tap("com_talsaren_phoneregist_sendnum");
		assertTrue(host.until(() -> LemonAccountServer.smsCodes.containsKey(mobile)));
		host.type("com_talsaren_phoneregist_edt_code", code == null ? LemonAccountServer.smsCodes.get(mobile) : code);
		host.tap("com_talsaren_phoneregist");
	}

	// a new number registers with the SMS code and logs in (and again when remembered); a wrong code is refused
	@Test
	public void numberRegistersWithItsSmsCode() throws Exception {
		Host host = Logins.openLoginCenter(null);
		long logins = Logins.count(host, "loginSuccess");
		sendAndEnter(host, "13800138000", "000000");
		assertTrue(host.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(logins, Logins.count(host, "loginSuccess"));

		host.type("com_talsaren_phoneregist_edt_code", LemonAccountServer.smsCodes.get("13800138000"));
		host.tap("com_talsaren_phoneregist");
		assertTrue(host.until(() -> Logins.count(host, "loginSuccess") == logins + 1));
		LemonServer.Account a = LemonServer.byName("13800138000");
		assertEquals("mobile", a.type);
		String uid = new JSONObject(host.lastReceived("loginSuccess")).getString("userid");
		assertEquals(UnionServer.uids.get("1004_" + a.userId), uid);

		// remembered, the number logs in again with the token of its last login
		host.js("logout", "");
		host.js("login", "");
		host.tap("lemonlogin");
		assertTrue(host.until(() -> Logins.count(host, "loginSuccess") == logins + 2));
		assertEquals(uid, new JSONObject(host.lastReceived("loginSuccess")).getString("userid"));
	}

	// the number of an existing account logs in as that account once its name and password are given
	@Test
	public void accountsNumberLogsInWithItsPassword() throws Exception {
		LemonServer.Account owner = LemonServer.newAccount("lemon", "zhangsan", "secret1");
		owner.mobile = "13900139000";
		Host host = Logins.openLoginCenter(null);
		long logins = Logins.count(host, "loginSuccess");
		sendAndEnter(host, "13900139000", null);
		assertTrue(host.until(() -> host.find("com_talsaren_phone_regist_etaccount") != null));
		host.type("com_talsaren_phone_regist_etaccount", "zhangsan");
		host.type("com_talsaren_phone_regist_etpassword", "wrong1");
		host.tap("com_talsaren_phone_regist_btok");
		assertTrue(host.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
		// with no network the player is told of the error
		String url = TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_REGIST2;
		TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_REGIST2 = Logins.unreachable(url);
		host.tap("com_talsaren_phone_regist_btok");
		boolean told = host.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("java.net."));
		TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_REGIST2 = url;
		assertTrue(told);

		host.type("com_talsaren_phone_regist_etpassword", "secret1");
		host.tap("com_talsaren_phone_regist_btok");
		assertTrue(host.until(() -> Logins.count(host, "loginSuccess") == logins + 1));
		assertEquals(UnionServer.uids.get("1004_" + owner.userId), new JSONObject(host.lastReceived("loginSuccess")).getString("userid"));
	}
}
