package com.bh.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bh.sdk.Interface.LTUnionSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import play.Host;
import play.Logins;

@RunWith(RobolectricTestRunner.class)
public class BetaViewTest {

	private static boolean logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(msg));
	}

	// with IsBeta set by a caller, init, login (two server calls), role, pay, survey, exit and logout use the test views
	@Test
	public void betaViewsEndInTheirCallbackCodes() throws Exception {
		UnionSDKInterface.getInstance().IsBeta = true;
		Host host = Host.start();
		assertTrue(host.until(() -> host.screen().contains("渠道初始化页面游戏必须第一帧显示")));
		assertTrue(host.until(() -> logged("LTUnionSDKInitCB", "CODE_INIT_SUCCESS")));

		host.js("login", "");
		host.tap("取消登陆");
		assertNotNull(host.lastReceived("loginFail"));
		host.js("login", "");
		host.tap("快速登陆");
		assertTrue(host.until(() -> host.lastReceived("loginSuccess") != null));
		JSONObject user = new JSONObject(host.lastReceived("loginSuccess"));
		assertEquals("2001", user.getString("channelid"));
		assertEquals("3001", user.getString("gameid"));

		Logins.reportRole(host);
		assertTrue(host.screen().contains("playerid=r1"));
		host.tap("确定");
		host.js("charge", Logins.PRODUCT);
		assertTrue(host.screen().contains("productId=p6"));
		host.tap("模拟支付");
		assertNull(host.lastReceived("chargeSuccess"));
		LTUnionSDK.getInstance().LTUnionSDKGetSurvey(host.main());
		assertTrue(host.screen().contains("uid=" + user.getString("userid")));
		host.tap("确定");

		LTUnionSDK.getInstance().LTUnionSDKShowExitgame();
		host.settle();
		host.tap("继续游戏");
		assertTrue(logged("LTUnionSDKExitGameCB", "模拟退出取消"));
		host.js("logout", "");
		assertNotNull(host.lastReceived("reload"));
	}
}
