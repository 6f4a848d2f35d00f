package com.platform.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.lz.Global;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

import play.Host;

@RunWith(RobolectricTestRunner.class)
public class PlatformGameCallsTest {

	/** The game ends the process after onExitGame (LongTuSDKAdapter.doExit): keep this test JVM alive. */
	@BeforeClass
	@SuppressWarnings("removal")
	public static void noProcessExit() {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				for (StackTraceElement e : new Throwable().getStackTrace()) {
					if (e.getClassName().startsWith("com.lz.sdk.LongTuSDKAdapter")) {
						throw new SecurityException("the game's exit " + status);
					}
				}
			}
		});
	}

	// the role the game reports reaches PlatformSDK (for pay and the user center); one without a server id is refused
	@Test
	public void reportRoleReachesThePlatform() {
		Host host = Host.start();
		host.js("reportRole", "{\"sendType\":\"enterServer\",\"roleId\":\"r1001\",\"roleName\":\"剑客\",\"roleLevel\":\"12\",\"vipLevel\":\"1\","
				+ "\"serverId\":\"s7\",\"serverName\":\"七区\",\"laborUnion\":\"\",\"roleCreateTime\":\"1700000000\",\"roleLevelTime\":\"1700000100\"}");
		assertEquals("s7", PlatformSDK.getInstance().serverId);
		assertEquals("r1001", PlatformSDK.getInstance().roleId);

		host.js("reportRole", "{\"sendType\":\"levelUp\",\"roleId\":\"r2002\",\"roleName\":\"剑客\",\"roleLevel\":\"13\",\"vipLevel\":\"1\","
				+ "\"serverId\":\"\",\"serverName\":\"\",\"laborUnion\":\"\",\"roleCreateTime\":\"1700000000\",\"roleLevelTime\":\"1700000200\"}");
		assertEquals("r1001", PlatformSDK.getInstance().roleId);
	}

	// back shows the exit dialog (default texts, then the game's exitInfo); cancel stays, confirm tells the game
	@Test
	public void backAsksBeforeExit() {
		Host host = Host.start();
		host.back();
		assertTrue(host.screen().contains("是否退出游戏？"));
		host.tap("取消");
		assertNull(host.topDialog());

		host.js("exitInfo", "{\"title\":\"离开仙境\",\"content\":\"确定要离开吗？\",\"ok\":\"离开\",\"no\":\"再玩会\"}");
		host.back();
		assertTrue(host.screen().contains("离开仙境"));
		host.tap("再玩会");
		assertFalse(host.received().contains("onExitGame null"));
		host.back();
		host.tap("离开");
		assertTrue(host.received().contains("onExitGame null"));
	}

	// logout tells the game to reload and shows the loading image again
	@Test
	public void logoutReloadsWithTheLoadingImage() {
		Host host = Host.start();
		host.js("hideLoading", "");
		assertEquals(0, Global.rootLayout.getChildCount());
		host.js("logout", "");
		assertTrue(host.received().contains("reload null"));
		assertTrue(Global.rootLayout.getChildAt(0) instanceof ImageView);
	}
}
