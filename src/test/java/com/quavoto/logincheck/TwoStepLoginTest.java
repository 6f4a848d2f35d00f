package com.quavoto.logincheck;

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
import standin.LemonAccountServer;
import standin.LemonServer;

@RunWith(RobolectricTestRunner.class)
public class TwoStepLoginTest {

	// an account the server flags for two-step verification is asked for the SMS code sent to its masked number;
	// a short or wrong code is refused, the right one ends the login
	@Test
	public void twoStepLoginNeedsTheSmsCode() {
		LemonServer.Account a = LemonServer.newAccount("lemon", "guard01", "secret1");
		a.twoConfirm = true;
		a.mobile = "13812345678";
		Host host = Host.startInited();
		Logins.loginWith(host, "guard01", "secret1");
		assertTrue(host.until(() -> host.find("com_talsaren_login_check_textview") != null));
		assertEquals("138****5678", ((TextView) host.find("com_talsaren_login_check_textview")).getText().toString());

		host.tap("com_talsaren_phone_regist_btok");
		assertEquals("请输入正确的短信验证码", ShadowToast.getTextOfLatestToast());
		host.tap("com_talsaren_login_check_msgcode");
		assertTrue(host.until(() -> LemonAccountServer.smsCodes.containsKey("13812345678")));
		String code = LemonAccountServer.smsCodes.get("13812345678");
		host.type("com_talsaren_login_check_msgcode_edt", code.equals("000000") ? "111111" : "000000");
		host.tap("com_talsaren_phone_regist_btok");
		assertTrue(host.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(host.lastReceived("loginSuccess"));

		host.type("com_talsaren_login_check_msgcode_edt", code);
		host.tap("com_talsaren_phone_regist_btok");
		assertTrue(host.until(() -> host.lastReceived("loginSuccess") != null));
		assertNull(host.topDialog());
	}
}
