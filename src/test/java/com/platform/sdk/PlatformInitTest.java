package com.platform.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.quavoto.QuavoToMode;
import com.talsaren.android.TalsaRen;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import play.Host;
import standin.LemonServer;
import standin.UnionServer;

@RunWith(RobolectricTestRunner.class)
public class PlatformInitTest {

	@Before
	public void defaults() {
		UnionServer.breakpoints.clear();
		LemonServer.configCalls.set(0);
		LemonServer.configCode = 0;
		LemonServer.releaseVersion = "1.2.1";
		LemonServer.latestVersion = "1.2.0";
	}

	// one platform component, one Lemon init with its bootstrap, init callback 1; JS login then reaches the Lemon login center
	@Test
	public void initOnceThenLoginReachesTheLoginCenter() {
		Host host = Host.start();
		assertTrue(host.until(Host::adapterInited));
		assertTrue(UnionServer.events().contains("SDK_INIT_OK"));
		host.waitMs(300);
		assertEquals(1, LemonServer.configCalls.get());

		host.js("login", "");
		assertNotNull(TalsaRen.iLemonLoginCenterListener);
		assertNull(host.lastReceived("loginFail"));
	}

	// release_version above the client's version: prod host, the switches as served
	@Test
	public void releaseAboveTheClientUsesTheProdHost() {
		LemonServer.lmSwitch.put("registIsforbidden", "0");
		Host.start().until(() -> UnionServer.events().contains("SDK_INIT_OK"));
		assertEquals("https://p.lemonsdk.example/apimob/login", TalsaRenLemonUrlsVariables.API_LOGIN_URL);
		assertFalse(QuavoToMode.SDK_REGIST_FORBIDDEN_MODE);
	}

	// release_version not above the client's version (a build under review): test host, every switch forced on
	@Test
	public void releaseAtTheClientUsesTheTestHost() {
		LemonServer.releaseVersion = "1.2.0";
		Host.start().until(() -> UnionServer.events().contains("SDK_INIT_OK"));
		assertEquals("http://testp.lemonsdk.example/apimob/login", TalsaRenLemonUrlsVariables.API_LOGIN_URL);
		assertTrue(QuavoToMode.SDK_REGIST_FORBIDDEN_MODE);
		assertTrue(QuavoToMode.SDK_REALNAME_MODE_REGISTER);
	}

	// a release_version with more parts than the app's version leaves nothing behind for the update check after it
	@Test
	public void longerReleaseVersionDoesNotAskForAnUpdate() {
		LemonServer.releaseVersion = "1.2.0.5";
		Host host = Host.start();
		assertTrue(host.until(() -> UnionServer.events().contains("SDK_INIT_OK")));
		assertNull(host.topDialog());
	}

	// a bootstrap refusal is init callback 2, and JS login then fails at once
	@Test
	public void refusedBootstrapFailsInitAndLogin() {
		LemonServer.configCode = 1;
		Host host = Host.start();
		assertTrue(host.until(() -> UnionServer.events().contains("SDK_INIT_FAIL")));
		host.js("login", "");
		assertTrue(host.received().contains("loginFail null"));
	}

	// a newer latest_version stops init at the update dialog, whose button opens the download
	@Test
	public void newerLemonVersionAsksForTheUpdate() {
		LemonServer.latestVersion = "1.3.0";
		Host host = Host.start();
		assertTrue(host.until(() -> host.topDialog() != null && host.screen().contains("发现新版本1.3.0")));
		assertFalse(UnionServer.events().contains("SDK_INIT_OK"));

		host.find("立即更新").performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://p.lemonsdk.example/download/longtu.apk", intent.getDataString());
	}
}
