package com.talsaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bh.sdk.Interface.LTUnionSDK;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.webview.webbindaccount.TalsaRenWebviewBindAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import play.Host;
import play.Logins;
import standin.LemonFloatServer;
import standin.LemonServer;

@RunWith(RobolectricTestRunner.class)
public class BindAndGiftStatusTest {

	private static Boolean isUserBind(Host host) {
		AtomicReference<Boolean> answer = new AtomicReference<>();
		LTUnionSDK.getInstance().isUserBind(answer::set);
		host.until(() -> answer.get() != null);
		return answer.get();
	}

	private static Boolean isUserReceiveAward(Host host) {
		AtomicReference<Boolean> answer = new AtomicReference<>();
		LTUnionSDK.getInstance().isUserReceiveAward(answer::set);
		host.until(() -> answer.get() != null);
		return answer.get();
	}

	// the phone-bind status comes from the server, and getIntoBindWeb opens the bind screen
	@Test
	public void bindStatusAndBindScreen() {
		Host host = Host.start();
		LemonServer.Account account = Logins.login(host, "statususer");
		assertEquals(false, isUserBind(host));
		account.mobile = "13800138000";
		assertEquals(true, isUserBind(host));

		LTUnionSDK.getInstance().getIntoBindWeb();
		assertTrue(host.until(() -> host.activities.get(host.activities.size() - 1) instanceof TalsaRenWebviewBindAccount));
		assertTrue(host.screen().contains("com_talsaren_webview_bind_account_edt"));
	}

	// with no network the bind-status query still answers, with an error code, so its caller is not left waiting
	@Test
	public void bindStatusAnswersWithoutNetwork() throws Exception {
		Host host = Host.start();
		Logins.login(host, "statususer");
		String url = TalsaRenLemonUrlsVariables.IS_BIND_MOB_URL;
		TalsaRenLemonUrlsVariables.IS_BIND_MOB_URL = Logins.unreachable(url);
		AtomicReference<Integer> code = new AtomicReference<>();
		TalsaRen.isBindPhoneNum(host.main(), (c, msg) -> code.set(c));
		boolean answered = host.until(() -> code.get() != null);
		TalsaRenLemonUrlsVariables.IS_BIND_MOB_URL = url;
		assertTrue(answered);
		assertEquals(-2, (int) code.get());
	}

	// no reward before LTUserReceivedReward records it on the server, then the status says received
	@Test
	public void rewardStatus() {
		Host host = Host.start();
		LemonServer.Account account = Logins.login(host, "statususer");
		assertEquals(false, isUserReceiveAward(host));
		LTUnionSDK.getInstance().LTUserReceivedReward();
		assertTrue(host.until(() -> LemonFloatServer.giftReceived.contains(account.userId)));
		assertEquals(true, isUserReceiveAward(host));
	}
}
