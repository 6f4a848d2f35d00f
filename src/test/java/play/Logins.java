package play;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import standin.LemonServer;
import standin.StandInServer;
import standin.UnionServer;

/** The setups the tests share: open the login center, register or log in through its screens, report the role. */
public class Logins {

	public static final String ROLE = "{\"sendType\":\"1\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"10\",\"vipLevel\":\"2\","
			+ "\"serverId\":\"s1\",\"serverName\":\"S1\",\"laborUnion\":\"\",\"roleCreateTime\":\"1\",\"roleLevelTime\":\"2\"}";
	public static final String PRODUCT = "{\"productId\":\"p6\",\"productName\":\"60 gems\",\"productDesc\":\"gems\",\"price\":\"6\","
			+ "\"coinNum\":\"60\",\"buyNum\":\"1\",\"currency\":\"CNY\",\"rate\":\"10\",\"extension\":\"ext1\"}";

	/** Gives the phone a device id (null: none). */
	public static void deviceId(String id) {
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		Shadows.shadowOf(tm).setDeviceId(id);
	}

	/** The URL's path on a loopback port nobody listens on: a request to it fails as it does with no network. */
	public static String unreachable(String url) throws IOException {
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + socket.getLocalPort() + Uri.parse(url).getPath();
		}
	}

	/** The server answers the route ("host/path") with answer until the returned handle is closed. */
	public static AutoCloseable answering(String route, StandInServer.Route answer) {
		StandInServer.Route kept = StandInServer.route(route, answer);
		return () -> StandInServer.route(route, kept);
	}

	/** Starts the game, waits for the SDK's init and opens the login center (JS login). */
	public static Host openLoginCenter() {
		Host host = Host.startInited();
		assertTrue(UnionServer.events().contains("SDK_INIT_OK"));
		host.js("login", "");
		return host;
	}

	/** The same on a phone with the device id given (null: none). */
	public static Host openLoginCenter(String deviceId) {
		deviceId(deviceId);
		return openLoginCenter();
	}

	/** How many calls of the name the game has received (in this JVM). */
	public static long count(Host host, String name) {
		return host.received().stream().filter(call -> call.startsWith(name + " ")).count();
	}

	/** Fills the open register form and submits it. */
	public static void fillRegister(Host host, String name, String password, String again) {
		host.type("lemonregistaccount", name);
		host.type("lemonregistpassword", password);
		host.type("lemonregistrepassword", again);
		host.tap("lemonregistsubmit");
	}

	/** Opens the login center (JS login) and its register form, and registers the name. */
	public static void registerWith(Host host, String name, String password) {
		host.js("login", "");
		host.tap("lemonregist");
		fillRegister(host, name, password, password);
	}

	/** Registers a Lemon account in the login center (the game gets loginSuccess), then reports the role. */
	public static void registerWithRole(Host host, String name) {
		registerWith(host, name, "secret123");
		assertTrue(host.until(() -> host.lastReceived("loginSuccess") != null));
		reportRole(host);
	}

	/** The game reports its role (ROLE). */
	public static void reportRole(Host host) {
		host.js("reportRole", ROLE);
	}

	/** Fills the open account form and submits it. */
	public static void fillLogin(Host host, String name, String password) {
		host.type("lemonloginaccount", name);
		host.type("lemonloginpassword", password);
		host.tap("lemonloginsubmit");
	}

	/** Opens the login center (JS login) and its account form, and logs in with name and password. */
	public static void loginWith(Host host, String name, String password) {
		host.js("login", "");
		host.tap("lemonlogin");
		fillLogin(host, name, password);
	}

	/**
	 * Logs in with an account the server has, through the login center's account screen (or, when the SDK remembers
	 * it from an earlier test of the class, its one-tap login).
	 */
	public static LemonServer.Account login(Host host, String name) {
		LemonServer.Account known = LemonServer.byName(name);
		LemonServer.Account account = known != null ? known : LemonServer.newAccount("lemon", name, "abc12345");
		assertTrue(host.until(Host::adapterInited));
		host.js("login", "");
		host.tap("lemonlogin");
		if (host.find("lemonloginaccount") != null) {
			fillLogin(host, name, "abc12345");
		}
		assertTrue(host.until(() -> host.lastReceived("loginSuccess") != null));
		return account;
	}
}
