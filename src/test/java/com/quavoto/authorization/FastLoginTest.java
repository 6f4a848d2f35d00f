package com.quavoto.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import play.Host;
import standin.LemonPhoneServer;
import standin.LemonServer;
import standin.UnionServer;

@RunWith(RobolectricTestRunner.class)
public class FastLoginTest {

	/** Starts the game, waits for the SDK's init and opens the login center (JS login). */
	static Host openLoginCenter(String deviceId) {
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		Shadows.shadowOf(tm).setDeviceId(deviceId);
		Host host = Host.start();
		assertTrue(host.until(() -> UnionServer.events().contains("SDK_INIT_OK")));
		host.js("login", "");
		return host;
	}

	/** How many loginSuccess the game has received (in this JVM). */
	static long logins(Host host) {
		return host.received().stream().filter(call -> call.startsWith("loginSuccess ")).count();
	}

	// J7: the quick-login button logs the device in as its guest account and the game gets loginSuccess; a device id
	// known to be shared by many phones gets no guest account (a notice, and no call to the server)
	@Test
	public void guestLoginReachesTheGame() throws Exception {
		Host host = openLoginCenter("352005048247251");
		host.tap("lemonphonelogin");
		assertTrue(host.until(() -> host.screen().contains("当前设备无法快速登录")));
		assertTrue(LemonPhoneServer.devices.isEmpty());
		host.tap("button1");

		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		Shadows.shadowOf(tm).setDeviceId("867530012345678");
		host.tap("lemonphonelogin");
		assertTrue(host.until(() -> host.find("button1") != null));
		long logins = logins(host);
		host.tap("button1");
		assertTrue(host.until(() -> logins(host) == logins + 1));
		LemonServer.Account guest = LemonServer.accounts.get(LemonPhoneServer.devices.get("longtu:867530012345678"));
		assertEquals("guest", guest.type);
		String uid = new JSONObject(host.lastReceived("loginSuccess")).getString("userid");
		assertEquals(uid, UnionServer.uids.get("1004_" + guest.userId));
	}
}
