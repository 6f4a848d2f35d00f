package com.quavoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import play.Host;
import play.Logins;
import standin.LemonServer;
import standin.UnionServer;

@RunWith(RobolectricTestRunner.class)
public class RememberedAccountTest {

	static void register(Host host, String name) {
		Logins.registerWith(host, name, "secret1");
		assertTrue(host.until(() -> host.topDialog() == null));
	}

	static String shown(Host host) {
		return ((TextView) host.find("lemonTwiceEditTextInput")).getText().toString();
	}

	static int row(String nick) {
		for (int i = 0; i < TalsaRenLemonLoginCenterTwice.mOriginalValues.size(); i++) {
			if (nick.equals(TalsaRenLemonLoginCenterTwice.mOriginalValues.get(i).getNick_name())) {
				return i + 1;
			}
		}
		return 0;
	}

	// the last account logs in with one tap; another is picked from the drop-down; a deleted one is forgotten
	@Test
	public void switchAndDeleteRememberedAccounts() {
		Host host = Host.startInited();
		register(host, "swap01");
		register(host, "swap02");
		host.js("login", "");
		assertEquals("swap02", shown(host));

		host.tap("lemonbtnpull");
		host.tap("swap01");
		assertEquals("swap01", shown(host));
		host.tap("lemonlogin");
		String uid = UnionServer.uids.get("1004_" + LemonServer.byName("swap01").userId);
		assertTrue(host.until(() -> host.lastReceived("loginSuccess").contains("\"userid\":\"" + uid + "\"")));

		host.js("login", "");
		assertEquals("swap01", shown(host));
		host.tap("lemonbtnpull");
		host.tap("delImage#" + row("swap02"));
		host.tap("button1");
		assertEquals("swap01", shown(host));
		assertEquals(0, row("swap02"));
		host.tap("lemonbtnpull");
		assertTrue(host.screen().contains("swap01"));
		assertFalse(host.screen().contains("swap02"));
	}
}
