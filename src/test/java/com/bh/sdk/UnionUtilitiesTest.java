package com.bh.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bh.sdk.Interface.LTUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import play.Host;
import standin.UnionServer;

@RunWith(RobolectricTestRunner.class)
public class UnionUtilitiesTest {

	// notch check, CPSID, loading dialog, version-fail dialog that initialises again
	@Test
	public void smallUnionUtilities() {
		Host host = Host.start();
		LTUnionSDK sdk = LTUnionSDK.getInstance();
		sdk.hasNotchInScreen(host.main());
		assertFalse(sdk.UnionHasNotchInScreen());
		Shadows.shadowOf(host.main().getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
		sdk.hasNotchInScreen(host.main());
		assertTrue(sdk.UnionHasNotchInScreen());
		assertEquals("100401", sdk.LTUnionSDKGetCPSID());
		assertEquals("100401", sdk.LTUnionSDKDGetSubChannelId(host.main()));

		sdk.ShowLoading(host.main());
		host.settle();
		assertTrue(host.screen().contains("游戏正在启动，请稍等片刻 : )"));
		host.waitMs(2500);
		assertNull(host.topDialog());

		int checks = UnionServer.versionChecks.get();
		sdk.ShowDialogVersionFail(host.main(), "版本验证失败");
		host.settle();
		assertTrue(host.screen().contains("版本验证失败"));
		host.tap("button1");
		assertTrue(host.until(() -> UnionServer.versionChecks.get() > checks));
	}
}
