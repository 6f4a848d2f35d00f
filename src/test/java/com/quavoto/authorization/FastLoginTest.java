package com.quavoto.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import play.Host;
import play.Logins;
import standin.LemonPhoneServer;
import standin.LemonServer;
import standin.UnionServer;

@RunWith(RobolectricTestRunner.class)
public class FastLoginTest {

	// the quick-login button logs the device in as its guest account and the game gets loginSuccess; a device id
	// known to be shared by many phones gets no guest account (a notice, and no call to the server)
	@Test
	public void guestLoginReachesTheGame() throws Exception {
		Host host = Logins.openLoginCenter("352005048247251");
		host.tap("lemonphonelogin");
		assertTrue(host.until(() -> host.screen().contains("当前设备无法快速登录")));
		assertTrue(LemonPhoneServer.devices.isEmpty());
		host.tap("button1");

		Logins.deviceId("867530012345678");
		host.tap("lemonphonelogin");
		assertTrue(host.until(() -> host.find("button1") != null));
		long logins = Logins.count(host, "loginSuccess");
		host.tap("button1");
		assertTrue(host.until(() -> Logins.count(host, "loginSuccess") == logins + 1));
		LemonServer.Account guest = LemonServer.accounts.get(LemonPhoneServer.devices.get("longtu:867530012345678"));
		assertEquals("guest", guest.type);
		String uid = new JSONObject(host.lastReceived("loginSuccess")).getString("userid");
		assertEquals(uid, UnionServer.uids.get("1004_" + guest.userId));
	}
}
