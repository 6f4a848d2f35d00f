package com.quavoto.authorization.TalsaRenLemonBtn;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import play.Host;
import play.Logins;
import standin.LemonServer;

@RunWith(RobolectricTestRunner.class)
public class JDLoginTest {

	// the JD button opens JD's authorisation page; once the player allows it the code is exchanged for a token,
	// the JD nickname is fetched and the game gets loginSuccess
	@Test
	public void jdLogin() throws Exception {
		Host host = Logins.openLoginCenter();
		host.tap("lemonjdlogin");
		host.web();
		assertTrue(host.until(() -> host.lastReceived("loginSuccess") != null));
		assertTrue(LemonServer.accounts.values().stream().anyMatch(a -> a.type.equals("jd")));
	}
}
