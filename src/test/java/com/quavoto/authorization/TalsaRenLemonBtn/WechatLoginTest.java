package com.quavoto.authorization.TalsaRenLemonBtn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import play.Host;
import play.Logins;
import standin.LemonServer;

@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {

	// without WeChat the button asks for it; with it, WeChat's answer (WXEntryActivity) is exchanged for a token
	// and the player is logged in as a WeChat account
	@Test
	public void wechatLoginNeedsWechat() {
		Host host = Logins.openLoginCenter();
		host.tap("lemontwitterlogin");
		assertEquals("请先安装微信客户端再尝试登录", ShadowToast.getTextOfLatestToast());
		assertNull(host.lastReceived("loginSuccess"));

		host.installApp("com.tencent.mm");
		host.tap("lemontwitterlogin");
		assertTrue(host.until(() -> host.lastReceived("loginSuccess") != null));
		assertTrue(LemonServer.accounts.values().stream().anyMatch(a -> a.type.equals("wechat")));
	}
}
