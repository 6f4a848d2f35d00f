package com.quavoto.authorization.TalsaRenLemonBtn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import play.Host;
import play.Logins;
import standin.LemonPhoneServer;

@RunWith(RobolectricTestRunner.class)
public class SocialBindTest {

	// on the bind screen a logged-in guest binds QQ, WeChat and Weibo; the server ties each id to it
	@Test
	public void guestBindsQQWechatAndWeibo() throws Exception {
		Host host = Logins.openLoginCenter();
		host.installApp("com.tencent.mobileqq");
		host.installApp("com.tencent.mm");
		host.tap("lemonphonelogin");
		host.tap("button1");
		assertTrue(host.until(() -> host.lastReceived("loginSuccess") != null));
		String guest = TalsaRenLemonUserVariables.LOGIN_AUTH_USERID;

		TalsaRen.showWebviewBind(host.main());
		host.settle();
		host.tap("com_talsaren_webview_qq");
		assertTrue(host.until(() -> LemonPhoneServer.devices.containsKey("qq:openid_1101234567")));
		host.tap("com_talsaren_webview_wechat");
		host.tap("com_talsaren_webview_sina");
		host.web();
		assertTrue(host.until(() -> LemonPhoneServer.devices.keySet().stream().filter(k -> k.matches("(qq|wechat|sina):.*")).count() == 3));
		for (String key : LemonPhoneServer.devices.keySet()) {
			if (key.matches("(qq|wechat|sina):.*")) {
				assertEquals(key, guest, LemonPhoneServer.devices.get(key));
			}
		}
	}
}
