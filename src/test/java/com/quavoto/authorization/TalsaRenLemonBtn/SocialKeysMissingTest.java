package com.quavoto.authorization.TalsaRenLemonBtn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import play.Host;
import play.Logins;
import standin.LemonServer;

@RunWith(RobolectricTestRunner.class)
public class SocialKeysMissingTest {

	@After
	public void restore() {
		LemonServer.releaseVersion = "1.2.1";
		for (String s : new String[] {"qq", "wechat", "weibo", "jd"}) {
			LemonServer.socialForbidden.put(s, "0");
		}
	}

	// a build under review shows every social button, but with no key in the bootstrap config (nor cached)
	// each one says so and goes no further
	@Test
	public void noKeyNoSocialLogin() {
		LemonServer.releaseVersion = "1.2.0";
		LemonServer.socialForbidden.clear();
		Host host = Logins.openLoginCenter();
		host.installApp("com.tencent.mobileqq");
		host.installApp("com.tencent.mm");
		for (String button : new String[] {"lemonqqweibogooglelogin", "lemontwitterlogin", "lemonsinaweibofacebooklogin", "lemonjdlogin"}) {
			int toasts = ShadowToast.shownToastCount();
			host.tap(button);
			assertEquals(button, toasts + 1, ShadowToast.shownToastCount());
			assertEquals(button, "抱歉，此功能暂未开放", ShadowToast.getTextOfLatestToast());
		}
		assertNull(host.lastReceived("loginSuccess"));
	}
}
