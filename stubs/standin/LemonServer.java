// Stand-in for the Lemon login/pay server: the bootstrap host p.gamesdk.example (unionConfig) and the two Lemon API
// hosts p.lemonsdk.example (prod) and testp.lemonsdk.example (test), which the client picks by comparing
// unionConfig's lm_switch.release_version with its versionName. Holds the ticket codec (requests arrive as one form
// field "ticket" signed with md5(cert + ticket_sdata), cert = md5(app_key + APP_SECRET + uid); answers are signed
// md5(cert + ticket_sdata + code + msg)), the server half of the password RSA key pair (the client encrypts with the
// public key in com.sysatia.lemonrsa.TalsaRenRsa), the account store and the bootstrap configuration. Each area
// registers its own routes with route(); this file answers unionConfig.
package standin;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

public class LemonServer {

	public static final String PROD_HOST = "p.lemonsdk.example";
	public static final String TEST_HOST = "testp.lemonsdk.example";
	public static final String BOOT_HOST = "p.gamesdk.example";

	/** The app secret both ticket ends share (com.sysatia.lemonrsa.TalsaRenTicket.APP_SECRET). */
	private static final String APP_SECRET = "YOUR_APP_SECRET";
	/** The client's sign key (TalsaRenLemonClientVariables.KEY) and game code, for the field signs. */
	public static final String KEY = "YOUR_CLIENT_KEY";
	public static final String GAMECODE = "Eltelio_China_Android";

	/** The server half of the password key pair (PKCS#8, Base64). */
	private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBANz4RgEFlqIh30n9kHgsSAAK6+q6J/RIRBz+ykNM0OW5AecEJO/zVerLvSnzc10FkQ3wsqtV9XQdG6Cw28q+LaJCHTizgiqCRWvbdgDqsXXFZ7mVRMn/1D1lc8kU+XLE7eyYGUr207LQdlrxfyIeeHYJn1RoE/wyMVrd2CJi3+gxAgMBAAECgYAbbboK0G3FTF0SKyZutFhvoOtt5JOnD/1ceAgVWIipq1BgI7SOEG9+yLF/bpfIWTOLPnB/MhlYw3A1fx6ZSQgS297NCkaay55Y6Cc+YbfzaRxXratJSxmuUzNJuxEJzGLnOveOZNJxLQccCLCVDgu2ZPSxCTuTJxgSrsCqt5LjLQJBAP8p4b3MLiwPpTYg/FKayK1xjSQVj1UDc1NwjWR57iA1lZ5nHdOSPa7DZTovbdhOqIYTj5Y3qvSsTYA+bPV4l8MCQQDdsbLAmjpS1qD2M91CUz/1Ef+xYd0pKg2rX4CYZnEObwd1F68Pp9uMXq8bJJmJg6IAsgD9pWxggZDxXh+IerT7AkAIt6aVtGcTbElpqwDT1aPrgQigZfgqoF6NSDgcaaoAAbSl38H+G23uDZDkxwAKts09H2f1att1VnmjWv6f+Em/AkBBVmTbVNkJnw3zYde8+3InFTXpnnEi96ztrAjnYZHCckCdZuyGTa9sEF/FPSUvHSd60vttxfpJ+wWvzVC31YpPAkEAsmGb7PxF+KW12cY+nD6KoAdVlM4GkFnM6Cbk1PInchwMkXaN/O+qyoG1iGVt33RfI5WUjjb7lLhp+uKMUBsoWg==";

	/** An account of the Lemon server. */
	public static class Account {
		public final String userId;
		public volatile String userName, password, mobile = "", mobId = "", trueName = "", idCard = "";
		/** The session token given at each login (the client's LOGIN_AUTH_TOKEN). */
		public volatile String sign = "";
		/** 1 = verified by real name (trueName, idCard). */
		public volatile int realName;
		public volatile boolean twoConfirm, activationGated, bound;
		public volatile String promoter = "";
		/** "lemon", "guest", "mobile", "qq", "wechat", "sinaweibo", "jd". */
		public volatile String type = "lemon";
		/** True for an account made by this login call (is_regster). */
		public volatile boolean isNew;

		Account(String userId) {
			this.userId = userId;
		}
	}

	/** Accounts by user id. */
	public static final Map<String, Account> accounts = new ConcurrentHashMap<>();
	private static final AtomicInteger sequence = new AtomicInteger(100000);

	/**
	 * The bootstrap answer's state. releaseVersion above the client's versionName (1.2.0) selects the prod host and
	 * the switches below; at or under it the client takes the test host and turns every switch on.
	 * Each value can also be set at start with -Dlemon.NAME=VALUE (e.g. -Dlemon.login_card_id=1).
	 */
	public static volatile String releaseVersion = System.getProperty("lemon.release_version", "1.2.1");
	/** lm_version.latest_version: newer than the client's version makes it ask for an update. */
	public static volatile String latestVersion = System.getProperty("lemon.latest_version", "1.2.0");
	/** unionConfig's code (0 = init ok). */
	public static volatile int configCode = 0;
	/** lm_switch values (besides release_version): gates off, the login ways visible. */
	public static final Map<String, String> lmSwitch = new ConcurrentHashMap<>();
	/** bind_channel values. */
	public static final Map<String, String> bindChannel = new ConcurrentHashMap<>();
	/** is_forbidden of the social logins qq, wechat, weibo, jd ("0" shows the button); a name taken out is not configured. */
	public static final Map<String, String> socialForbidden = new ConcurrentHashMap<>();
	/** How many unionConfig calls were answered. */
	public static final AtomicInteger configCalls = new AtomicInteger();

	static {
		String[][] switches = {{"toastType", "0"}, {"purchaseState", "1"}, {"fastlogin_mode", "old"},
				{"is_ground_promotion", "0"}, {"login_card_id", "0"}, {"regist_card_id", "0"},
				{"autoregist_card_id", "0"}, {"mobile_card_id", "0"}, {"def_idnum", "0"},
				{"isCanLoginCloseCardView", "0"}, {"isopen_floatview", "1"}, {"isopen_message", "0"},
				{"isHiddenPhoneLoginBtn", "0"}, {"isAllowGuestPurchase", "1"}, {"isGuestBind", "0"}, {"qr_disc", "0"},
				{"registIsforbidden", "0"}, {"bindIsforbidden", "0"}, {"isGuestLogin", "1"}};
		for (String[] s : switches) {
			lmSwitch.put(s[0], System.getProperty("lemon." + s[0], s[1]));
		}
		for (String s : new String[] {"mobile", "wechat", "sina"}) {
			bindChannel.put(s, System.getProperty("lemon.bind_" + s, "1"));
		}
		for (String s : new String[] {"qq", "wechat", "weibo", "jd"}) {
			socialForbidden.put(s, System.getProperty("lemon." + s + "_is_forbidden", "0"));
		}
	}

	static void register() {
		StandInServer.route(BOOT_HOST + "/apimob/unionConfig", LemonServer::unionConfig);
		route("/apimob/unionConfig", LemonServer::unionConfig);
		route("/apimob/addeventlog", r -> {
			StandInServer.log("event " + r.get("event") + " uid " + r.get("uid"));
			return reply(0, "", null);
		});
	}

	/** Registers a path on both Lemon API hosts. */
	public static void route(String path, StandInServer.Route r) {
		StandInServer.route(PROD_HOST + path, r);
		StandInServer.route(TEST_HOST + path, r);
	}

	/** A no-ticket answer. */
	public static String reply(int code, String message, Object data) {
		try {
			return new JSONObject().put("code", code).put("message", message).put("data", data == null ? "" : data).toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The fields of a ticket call (ticket_sdata.data), with password decrypted. A ticket whose sign does not match
	 * gives an exception (the route answers 500).
	 */
	public static JSONObject ticketData(StandInServer.Request r) throws Exception {
		String raw = r.get("ticket");
		JSONObject ticket = new JSONObject(raw);
		String flag = "\"ticket_sdata\":";
		String sdata = raw.substring(raw.indexOf(flag) + flag.length(), raw.lastIndexOf('}'));
		if (!ticket.optString("ticket_sign").equals(StandInServer.md5(cert(r) + sdata))) {
			throw new IllegalArgumentException("ticket sign mismatch");
		}
		JSONObject data = ticket.getJSONObject("ticket_sdata").getJSONObject("data");
		if (data.has("password")) {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
			cipher.init(Cipher.DECRYPT_MODE, key);
			String password = data.getString("password");
			data.put("password", password.isEmpty() ? "" : new String(cipher.doFinal(Base64.getDecoder().decode(password)), StandardCharsets.UTF_8));
		}
		return data;
	}

	/** The signed ticket answer; null data gives []. */
	public static String ticketReply(StandInServer.Request r, int code, String msg, JSONObject dataOrNull) throws Exception {
		String sdata = "{\"data\":" + (dataOrNull == null ? "[]" : dataOrNull.toString()) + "}";
		return "{\"ticket\":{\"code\":" + code + ",\"msg\":" + JSONObject.quote(msg) + ",\"ticket_sdata\":" + sdata
				+ ",\"ticket_sign\":\"" + StandInServer.md5(cert(r) + sdata + code + msg) + "\"}}";
	}

	/** cert = md5(app_key + APP_SECRET [+ uid]) of the ticket the request carries. */
	private static String cert(StandInServer.Request r) throws Exception {
		JSONObject ticket = new JSONObject(r.get("ticket"));
		return StandInServer.md5(ticket.optString("app_key") + APP_SECRET + ticket.optString("uid"));
	}

	/** The account with this user name (or mobile), or null. */
	public static Account byName(String name) {
		for (Account a : accounts.values()) {
			if (name.equals(a.userName) || !a.mobile.isEmpty() && name.equals(a.mobile)) {
				return a;
			}
		}
		return null;
	}

	/** A new account with a fresh user id; a null userName gives a made-up one. */
	public static Account newAccount(String type, String userName, String password) {
		Account a = new Account(String.valueOf(sequence.incrementAndGet()));
		a.type = type;
		a.userName = userName == null ? "lt" + a.userId : userName;
		a.password = password == null ? "" : password;
		a.isNew = true;
		accounts.put(a.userId, a);
		StandInServer.log("new " + type + " account " + a.userName + " (user_id " + a.userId + ")");
		return a;
	}

	/** The login data object the client reads; gives the account a new session sign. */
	public static JSONObject loginData(Account a) throws Exception {
		a.sign = UUID.randomUUID().toString().replace("-", "");
		JSONObject data = new JSONObject().put("user_id", a.userId).put("sign", a.sign).put("user_name", a.userName)
				.put("real_name", a.realName).put("is_regster", a.isNew ? "1" : "0").put("twoConfirm", a.twoConfirm ? 1 : 0)
				.put("mobile", a.mobile).put("need_bind", a.bound ? "0" : "1").put("isCanPromotion", "0");
		if (a.activationGated) {
			data.put("limited_reg_activated", 0).put("limited_reg_desc", "请输入激活码");
		}
		a.isNew = false;
		return data;
	}

	/** The bootstrap configuration: {"code", "info": "<JSON string>"}. */
	private static String unionConfig(StandInServer.Request r) throws Exception {
		configCalls.incrementAndGet();
		JSONObject lm = new JSONObject(new LinkedHashMap<String, Object>(lmSwitch)).put("release_version", releaseVersion);
		JSONObject info = new JSONObject().put("lm_switch", lm)
				.put("bind_channel", new JSONObject(new LinkedHashMap<String, Object>(bindChannel)))
				.put("lm_version", new JSONObject().put("latest_version", latestVersion).put("down_url", "http://p.lemonsdk.example/download/longtu.apk"))
				.put("haslog", new JSONObject().put("flag", "0"));
		String[][] social = {{"qq", "1101234567"}, {"wechat", "wx0123456789abcdef"}, {"weibo", "2012345678"}, {"jd", "jd0123456789"}};
		for (String[] s : social) {
			if (socialForbidden.containsKey(s[0])) {
				info.put(s[0], new JSONObject().put("key", s[1]).put("secret", StandInServer.md5(s[1]))
					.put("callbackurl", "http://p.lemonsdk.example/oauth/" + s[0]).put("is_forbidden", socialForbidden.get(s[0])));
			}
		}
		StandInServer.log("unionConfig product " + r.get("product_id") + ": code " + configCode + ", release_version " + releaseVersion);
		return new JSONObject().put("code", configCode).put("info", info.toString()).toString();
	}
}
