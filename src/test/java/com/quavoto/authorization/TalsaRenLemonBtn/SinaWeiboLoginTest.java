package com.quavoto.authorization.TalsaRenLemonBtn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import play.Host;
import play.Logins;
import standin.LemonServer;

@RunWith(RobolectricTestRunner.class)
public class SinaWeiboLoginTest {

	// the Weibo button opens Weibo's authorisation page; once the player allows it the game gets loginSuccess.
	// An account the server gates by activation code gets no login (the activation-code dialog instead).
	@Test
	public void weiboLoginThenTheActivationGateHolds() throws Exception {
		Host host = Logins.openLoginCenter();
		host.tap("lemonsinaweibofacebooklogin");
		host.web();
		assertTrue(host.until(() -> host.lastReceived("loginSuccess") != null));
		LemonServer.Account account = LemonServer.accounts.values().stream().filter(a -> a.type.equals("sinaweibo")).findFirst().get();

		account.activationGated = true;
		host.js("login", "");
		host.tap("lemonsinaweibofacebooklogin");
		host.web();
		assertTrue(host.until(() -> host.screen().contains("请输入激活码")));
		host.waitMs(500);
		assertEquals(1, Logins.count(host, "loginSuccess"));
	}

	// backing out of the authorisation page ("是否离开？", 确定) ends the login: the game gets loginFail
	@Test
	public void leavingTheWeiboPageFailsTheLogin() {
		Host host = Logins.openLoginCenter();
		long successes = Logins.count(host, "loginSuccess"), fails = Logins.count(host, "loginFail");
		host.tap("lemonsinaweibofacebooklogin");
		host.back();
		if (!host.screen().contains("是否离开？")) { // the first back closed the 请等待 spinner over the page
			host.back();
		}
		assertTrue(host.screen().contains("是否离开？"));
		host.tap("button1");
		assertTrue(host.until(() -> Logins.count(host, "loginFail") == fails + 1));
		assertEquals(successes, Logins.count(host, "loginSuccess"));
	}

	// a login reply without the account's id ends the Weibo login with loginFail, instead of going on with no account
	@Test
	public void anUnreadableReplyFailsTheLogin() throws Exception {
		Host host = Logins.openLoginCenter();
		long successes = Logins.count(host, "loginSuccess"), fails = Logins.count(host, "loginFail");
		try (AutoCloseable reply = Logins.answering(LemonServer.PROD_HOST + "/apimob/fplay", r -> LemonServer.ticketReply(r, 0, "登录成功", new JSONObject()))) {
			host.tap("lemonsinaweibofacebooklogin");
			host.web();
			assertTrue(host.until(() -> Logins.count(host, "loginFail") == fails + 1));
		}
		host.waitMs(500);
		assertEquals(successes, Logins.count(host, "loginSuccess"));
	}
}
