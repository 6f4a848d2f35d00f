package com.bh.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bh.sdk.Interface.LTUnionSDK;
import com.surveysdk.SurveySdk;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import play.Host;
import standin.UnionServer;

@RunWith(RobolectricTestRunner.class)
public class UnionAccountTest {

	static final String ROLE = "{\"sendType\":\"1\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"10\",\"vipLevel\":\"2\","
			+ "\"serverId\":\"s1\",\"serverName\":\"S1\",\"laborUnion\":\"\",\"roleCreateTime\":\"1\",\"roleLevelTime\":\"2\"}";
	static final String PRODUCT = "{\"productId\":\"p6\",\"productName\":\"60 gems\",\"productDesc\":\"gems\",\"price\":\"6\","
			+ "\"coinNum\":\"60\",\"buyNum\":\"1\",\"currency\":\"CNY\",\"rate\":\"10\",\"extension\":\"ext1\"}";

	/** Logs in as the platform layer does after its own login (union code 4 with its user), then reports the role. */
	static String loginWithRole(Host host) throws Exception {
		ArrayList<NameValuePair> user = new ArrayList<>(List.of(new BasicNameValuePair("userid", "70001"), new BasicNameValuePair("token", "sign70001")));
		LTUnionSDK.getInstance().LTUnionSDKLoginCallBack(4, "", user);
		assertTrue(host.until(() -> host.lastReceived("loginSuccess") != null));
		host.js("reportRole", ROLE);
		return new JSONObject(host.lastReceived("loginSuccess")).getString("userid");
	}

	// J33: the survey is offered and opened for the union user and the reported role
	@Test
	public void surveyOpensForTheLoggedInRole() throws Exception {
		Host host = Host.start();
		String uid = loginWithRole(host);
		assertEquals(uid, UnionServer.uids.get("1004_70001"));
		int[] code = {0};
		LTUnionSDK.getInstance().LTUnionSDKIsSurvey(host.main(), (c, data) -> code[0] = c);
		assertEquals(1, code[0]);
		LTUnionSDK.getInstance().LTUnionSDKGetSurvey(host.main());
		assertArrayEquals(new String[] {uid, "3001", "1004", "s1", "r1", "Hero", "10", "2", "longtu"}, SurveySdk.lastSurvey);
	}

	// J22 (union half): a blocked account is shown the server's message; otherwise the order is made and reported
	@Test
	public void orderIsRefusedForABlockedAccount() throws Exception {
		Host host = Host.start();
		String uid = loginWithRole(host);
		UnionServer.rechargeBlocked.add(uid);
		host.js("charge", PRODUCT);
		assertTrue(host.until(() -> host.topDialog() != null));
		assertTrue(host.screen().contains("该账号已被禁止充值"));
		host.tap("button1");

		UnionServer.rechargeBlocked.remove(uid);
		host.js("charge", PRODUCT);
		assertTrue(host.until(() -> UnionServer.events().contains("SDK_DOPAY")));
		String billno = UnionServer.breakpoints.get(UnionServer.events().indexOf("SDK_DOPAY")).get("PayOrderId");
		assertEquals("p6", UnionServer.orders.get(billno).get("goodsid"));
		assertEquals(uid, UnionServer.orders.get(billno).get("uid"));
	}
}
