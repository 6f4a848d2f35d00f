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
import play.Logins;
import standin.UnionServer;

@RunWith(RobolectricTestRunner.class)
public class UnionAccountTest {

	/** Logs in as the platform layer does after its own login (union code 4 with its user), then reports the role. */
	static String loginWithRole(Host host) throws Exception {
		ArrayList<NameValuePair> user = new ArrayList<>(List.of(new BasicNameValuePair("userid", "70001"), new BasicNameValuePair("token", "sign70001")));
		LTUnionSDK.getInstance().LTUnionSDKLoginCallBack(4, "", user);
		assertTrue(host.until(() -> host.lastReceived("loginSuccess") != null));
		Logins.reportRole(host);
		return new JSONObject(host.lastReceived("loginSuccess")).getString("userid");
	}

	// the survey is offered and opened for the union user and the reported role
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

	// the order is made on the union server and reported (a blocked account: PurchaseRefusalTest)
	@Test
	public void orderIsMadeAndReportedForTheUnionUser() throws Exception {
		Host host = Host.start();
		String uid = loginWithRole(host);
		host.js("charge", Logins.PRODUCT);
		assertTrue(host.until(() -> UnionServer.events().contains("SDK_DOPAY")));
		String billno = UnionServer.breakpoints.get(UnionServer.events().indexOf("SDK_DOPAY")).get("PayOrderId");
		assertEquals("p6", UnionServer.orders.get(billno).get("goodsid"));
		assertEquals(uid, UnionServer.orders.get(billno).get("uid"));
	}
}
