package com.renvonix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bh.sdk.Interface.LTUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import play.Host;
import standin.LemonServer;
import standin.UnionServer;

@RunWith(RobolectricTestRunner.class)
public class FloatViewTest {

	/**
	 * Logs in with an account the server has, through the login center's account screen (or, when the SDK remembers
	 * it from an earlier test of the class, its one-tap login).
	 */
	public static LemonServer.Account login(Host host, String name) {
		LemonServer.Account known = LemonServer.byName(name);
		LemonServer.Account account = known != null ? known : LemonServer.newAccount("lemon", name, "abc12345");
		assertTrue(host.until(() -> UnionServer.events().contains("SDK_INIT_OK")));
		host.js("login", "");
		host.tap("lemonlogin");
		if (host.find("lemonloginaccount") != null) {
			host.type("lemonloginaccount", name);
			host.type("lemonloginpassword", "abc12345");
			host.tap("lemonloginsubmit");
		}
		assertTrue(host.until(() -> host.lastReceived("loginSuccess") != null));
		return account;
	}

	// J20: the float ball comes after the login (LTExtention 1); its menu hides it, tells there are no messages, and
	// hiding it for ever is a setting the caller's showWindowManager keeps to
	@Test
	public void floatBallAndItsMenu() {
		Host host = Host.start();
		login(host, "floatuser");
		assertNotNull(host.find("lemon_floathandlerview"));

		host.tap("lemon_floathandlerview");
		assertTrue(host.topDialog() instanceof TalsaRenFloatViewDialog);
		host.tap("lemonbtn_bottom");
		assertTrue(host.screen().contains("目前没有任何消息"));
		host.tap("button1");
		host.tap("lemonbtn_left");
		assertNull(host.find("lemon_floathandlerview"));

		LTUnionSDK.getInstance().showWindowManager(host.main(), "s1", "r1", "");
		host.settle();
		host.tap("lemon_floathandlerview");
		host.tap("lemonbtn_right");
		assertTrue(host.screen().contains("隐藏后可在登录界面的右上角设置中开启"));
		host.tap("button1");
		assertNull(host.find("lemon_floathandlerview"));
		LTUnionSDK.getInstance().showWindowManager(host.main(), "s1", "r1", "");
		host.settle();
		assertNull(host.find("lemon_floathandlerview"));
	}
}
