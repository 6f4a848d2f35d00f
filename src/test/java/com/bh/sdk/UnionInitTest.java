package com.bh.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import play.Host;
import standin.UnionServer;

@RunWith(RobolectricTestRunner.class)
public class UnionInitTest {

	@Before
	public void clearBreakpoints() {
		UnionServer.breakpoints.clear();
	}

	// the packaged config is loaded, SDK_CREATE and SDK_INIT are reported, a current client is told so
	@Test
	public void initLoadsTheConfigAndChecksTheVersion() {
		UnionServer.latestVersion = "1.2.0";
		Host host = Host.start();
		assertEquals("http://union.example/Update", UnionSDKInterface.getInstance().getSDKParams().getString("GameUpdateUrl"));
		assertTrue(host.until(() -> UnionServer.events().containsAll(List.of("SDK_VER_OK", "SDK_INIT_OK"))));
		assertEquals(List.of("SDK_CREATE", "SDK_INIT"), UnionServer.events().subList(0, 2));
		assertEquals(4, UnionServer.events().size());
		assertEquals("3001", UnionServer.breakpoints.get(0).get("gameid"));
		assertNull(host.topDialog());
	}

	// versions compare by number (1.10.0 is newer than 1.2.0): the older client gets the update dialog
	@Test
	public void olderClientIsOfferedTheUpdate() {
		UnionServer.latestVersion = "1.10.0";
		Host host = Host.start();
		assertTrue(host.until(() -> host.topDialog() != null));
		assertTrue(host.screen().contains("发现新版本,建议在Wifi环境下更新"));
		assertTrue(UnionServer.events().contains("SDK_VER_OUT"));

		host.find("更新").performClick();
		Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(UnionServer.updateUrl, intent.getDataString());
	}
}
