package com.quavoto.authorization.TalsaRenLemonBtn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import play.Host;
import standin.LemonServer;
import standin.UnionServer;

@RunWith(RobolectricTestRunner.class)
public class SinaWeiboLoginTest {

	private static Host open() {
		Host host = Host.start();
		host.until(() -> UnionServer.events().contains("SDK_INIT_OK"));
		host.js("login", "");
		return host;
	}

	private static long count(Host host, String name) {
		return host.received().stream().filter(c -> c.startsWith(name + " ")).count();
	}

	// J16: the Weibo button opens Weibo's authorisation page; once the player allows it the game gets loginSuccess.
	// An account the server gates by activation code gets no login (the activation-code dialog instead).
	@Test
	public void weiboLoginThenTheActivationGateHolds() throws Exception {
		Host host = open();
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
		assertEquals(1, count(host, "loginSuccess"));
	}

	// J16: backing out of the authorisation page ("是否离开？", 确定) ends the login: the game gets loginFail
	@Test
	public void leavingTheWeiboPageFailsTheLogin() {
		Host host = open();
		long successes = count(host, "loginSuccess"), fails = count(host, "loginFail");
		host.tap("lemonsinaweibofacebooklogin");
		host.back();
		if (!host.screen().contains("是否离开？")) { // the first back closed the 请等待 spinner over the page
			host.back();
		}
		assertTrue(host.screen().contains("是否离开？"));
		host.tap("button1");
		assertTrue(host.until(() -> count(host, "loginFail") == fails + 1));
		assertEquals(successes, count(host, "loginSuccess"));
	}
}
