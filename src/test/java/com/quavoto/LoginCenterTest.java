package com.quavoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.talsaren.android.TalsaRen;

import play.Host;
import play.Logins;

@RunWith(RobolectricTestRunner.class)
public class LoginCenterTest {

	// with no saved account the login center opens on the first screen, afterwards on the remembered account
	@Test
	public void opensOnTheRememberedAccountOnceThereIsOne() {
		Host host = Logins.openLoginCenter();
		assertTrue(host.find("lemonfastlogin").isShown());
		assertNull(host.find("lemonbtnpull"));

		host.tap("lemonregist");
		Logins.fillRegister(host, "center01", "secret1", "secret1");
		assertTrue(host.until(() -> host.lastReceived("loginSuccess") != null));
		host.js("login", "");
		assertEquals("center01", ((TextView) host.find("lemonTwiceEditTextInput")).getText().toString());
		assertNull(host.find("lemonfastlogin"));
	}

	// an account saved only by an older SDK version still opens the login center on the first screen
	@Test
	public void opensWithOnlyAnOlderVersionsAccount() {
		Host host = Host.startInited();
		TalsaRen.db.insert_account_pwd("lemon", "old01", "secret1");
		host.js("login", "");
		assertTrue(host.find("lemonfastlogin").isShown());
	}

	// forgot password shows the hotline dialog; its button dials the hotline and closes it
	@Test
	public void forgotPasswordDialsTheHotline() {
		Host host = Logins.openLoginCenter();
		host.tap("lemonforgetpwd");
		host.tap("talsaren_forgetpwd_ok");
		Intent dial = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:5550100123", dial.getDataString());
		assertNull(host.find("talsaren_forgetpwd_ok"));
		assertTrue(host.find("lemonforgetpwd").isShown());
	}
}
