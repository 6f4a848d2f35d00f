package com.quavoto.activatecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import play.Host;
import play.Logins;
import standin.LemonServer;

@RunWith(RobolectricTestRunner.class)
public class ActivationCodeTest {

	// an account the server gates stops at the activation code: an empty code is refused on the device, any code
	// by the server, and the login does not reach the game
	@Test
	public void gatedAccountStaysBehindTheActivationCode() {
		LemonServer.Account a = LemonServer.newAccount("lemon", "gated01", "secret1");
		a.activationGated = true;
		Host host = Host.startInited();
		Logins.loginWith(host, "gated01", "secret1");
		assertTrue(host.until(() -> host.find("lemonregcodeedit") != null));
		assertEquals("请输入激活码", ((TextView) host.find("lemonregcodetv")).getText().toString());

		host.tap("lemonregcodebtnsure");
		assertEquals("抱歉,激活码不能为空.", ShadowToast.getTextOfLatestToast());
		host.type("lemonregcodeedit", "ABCD-1234");
		host.tap("lemonregcodebtnsure");
		assertTrue(host.until(() -> "激活码无效".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(host.find("lemonregcodeedit").isShown());
		assertNull(host.lastReceived("loginSuccess"));
	}
}
