package com.renvonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bh.sdk.Interface.LTUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Method;

import play.Host;
import play.Logins;
import standin.LemonServer;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

	private static WebView webView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = webView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Opens the user center as the game does and returns its page, or null when nothing opened. */
	private static WebView open(Host host) {
		Dialog before = host.topDialog();
		LTUnionSDK.getInstance().LTUnionSDKShowUserCenter();
		host.settle();
		Dialog dialog = host.topDialog();
		return dialog instanceof TalsaRenFloatWebview && dialog != before ? webView(dialog.getWindow().getDecorView()) : null;
	}

	/** The page calls the bridge it was given (_script_2_java_). */
	private static void page(Host host, WebView page, String function) throws Exception {
		Object bridge = Shadows.shadowOf(page).getJavascriptInterface("_script_2_java_");
		Method method = bridge.getClass().getDeclaredMethod(function);
		method.setAccessible(true);
		method.invoke(bridge);
		host.settle();
	}

	// the user center opens on the login token, the reported role and server; the page closes it (doClose,
	// doFinish) and LM_Logout also ends the SDK's login, after which the user center no longer opens
	@Test
	public void userCenterPageAndItsBridge() throws Exception {
		Host host = Host.start();
		LemonServer.Account account = Logins.login(host, "centeruser");
		Logins.reportRole(host);

		WebView page = open(host);
		Uri url = Uri.parse(Shadows.shadowOf(page).getLastLoadedUrl());
		assertEquals("https://p.lemonsdk.example/user/tokenLogin", url.buildUpon().clearQuery().build().toString());
		assertEquals(account.userId, url.getQueryParameter("uid"));
		assertEquals(account.sign, url.getQueryParameter("token"));
		assertEquals("s1", url.getQueryParameter("serverId"));
		assertEquals("r1", url.getQueryParameter("rid"));
		assertEquals("1004", url.getQueryParameter("channelId"));
		assertEquals("520088", url.getQueryParameter("pid"));
		assertEquals("/user/email", url.getQueryParameter("jumpto"));

		page(host, page, "doClose");
		assertFalse(host.topDialog() instanceof TalsaRenFloatWebview);
		page(host, open(host), "doFinish");
		assertFalse(host.topDialog() instanceof TalsaRenFloatWebview);
		page(host, open(host), "LM_Logout");
		assertFalse(host.topDialog() instanceof TalsaRenFloatWebview);
		assertNull(open(host));
	}
}
