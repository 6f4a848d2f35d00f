package com.renvonix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bh.sdk.Interface.LTUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import play.Host;
import play.Logins;

@RunWith(RobolectricTestRunner.class)
public class FloatViewTest {

	// the float ball comes after the login (LTExtention 1); its menu hides it, tells there are no messages, and
	// hiding it for ever is a setting the caller's showWindowManager keeps to
	@Test
	public void floatBallAndItsMenu() {
		Host host = Host.start();
		Logins.login(host, "floatuser");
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
