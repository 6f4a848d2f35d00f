package com.quavoto.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.quavoto.QuavoToMode;
import com.renvonix.TalsaRenFloatViewSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import play.Host;
import play.Logins;
import standin.LemonServer;

@RunWith(RobolectricTestRunner.class)
public class LoginSettingsTest {

	// the gear's settings keep the float view and message choices; back returns to the remembered account
	@Test
	public void settingsKeepTheFloatViewAndMessageChoices() {
		Host host = Host.startInited();
		LemonServer.newAccount("lemon", "setter01", "secret1");
		Logins.loginWith(host, "setter01", "secret1");
		assertTrue(host.until(() -> host.topDialog() == null));
		host.js("login", "");
		host.tap("lemon_setting");
		assertTrue(((CheckBox) host.find("box_floatview")).isChecked());
		host.tap("box_floatview");
		host.tap("box_message");
		assertFalse(TalsaRenFloatViewSharedPreferences.TalsaRenFloatViewGetBool(RuntimeEnvironment.getApplication(), "001"));
		assertFalse(TalsaRenFloatViewSharedPreferences.TalsaRenFloatViewGetBool(RuntimeEnvironment.getApplication(), "002"));
		assertFalse(QuavoToMode.SDK_FLOATVIEW_MODE);

		host.tap("lemonback");
		assertEquals("setter01", ((TextView) host.find("lemonTwiceEditTextInput")).getText().toString());
		host.tap("lemon_setting");
		assertFalse(((CheckBox) host.find("box_floatview")).isChecked());
	}
}
