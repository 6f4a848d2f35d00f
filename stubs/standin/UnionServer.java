// Stand-in for the union server (the packaged config's GameUpdateUrl, LoginAuthenticationUrl, BuyOrderUrl and
// DataBreakpointUrl on union.example) and for the beta-mode hosts (http://p.example/apimob/fplay,
// http://sdk.example/Login). It answers from its state: the version it offers, the union accounts it has given
// out, the accounts whose recharge is blocked, the orders and the data breakpoints it has received.
package standin;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class UnionServer {

	/** The newest version of the game and where to get it: an older client is sent this update. */
	public static volatile String latestVersion = "1.2.0";
	public static volatile String updateUrl = "http://union.example/download/longtu.apk";

	/** Union uids by channel account ("channelid_userid"), and the union tokens given out by uid. */
	public static final Map<String, String> uids = new ConcurrentHashMap<>();
	public static final Map<String, String> tokens = new ConcurrentHashMap<>();
	/** Union uids whose recharge is blocked (a test marks them). */
	public static final Set<String> rechargeBlocked = ConcurrentHashMap.newKeySet();
	/** Orders by bill number, each with the fields posted for it. */
	public static final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
	/** Every data breakpoint received, in order, with its posted fields. */
	public static final List<Map<String, String>> breakpoints = Collections.synchronizedList(new ArrayList<>());
	/** How many version checks were received. */
	public static final AtomicInteger versionChecks = new AtomicInteger();

	/** Beta mode: guest user ids by device (mob_id), and the login sign given to each user id. */
	private static final Map<String, String> betaGuests = new ConcurrentHashMap<>();
	private static final Map<String, String> betaSigns = new ConcurrentHashMap<>();
	/** The beta channel's ticket keys (the values betaview.TalsaRenTicket and TalsaRen are built with). */
	private static final String BETA_CERT = StandInServer.md5("YOUR_APP_KEY" + "YOUR_APP_SECRET");
	private static final String BETA_SIGN_KEY = "YOUR_SIGN_KEY";

	private static final AtomicInteger sequence = new AtomicInteger();

	static void register() {
		StandInServer.route("union.example/Update", UnionServer::update);
		StandInServer.route("union.example/Login", UnionServer::login);
		StandInServer.route("union.example/BuyOrder", UnionServer::buyOrder);
		StandInServer.route("union.example/DataBreakpoint", UnionServer::dataBreakpoint);
		StandInServer.route("p.example/apimob/fplay", UnionServer::betaGuestLogin);
		StandInServer.route("sdk.example/Login", UnionServer::login);
	}

	/** The event types of the data breakpoints received, in order. */
	public static List<String> events() {
		List<String> events = new ArrayList<>();
		synchronized (breakpoints) {
			for (Map<String, String> breakpoint : breakpoints) {
				events.add(breakpoint.get("EventType"));
			}
		}
		return events;
	}

	/** Version check: macaddress, version, udid, cpsid, gameid, channelid. */
	private static String update(StandInServer.Request r) throws Exception {
		versionChecks.incrementAndGet();
		if (r.get("gameid").isEmpty() || r.get("channelid").isEmpty()) {
			StandInServer.log("version check without gameid/channelid");
			return new JSONObject().put("code", 101).put("msg", "参数错误").toString();
		}
		boolean older = newer(latestVersion, r.get("version"));
		StandInServer.log("version check " + r.get("version") + (older ? ": update to " + latestVersion : ": current"));
		Object update = older ? new JSONObject().put("version", latestVersion).put("url", updateUrl) : "";
		return new JSONObject().put("code", 100).put("msg", "success").put("update", update).toString();
	}

	/** Login authentication: the channel's userid and token (+ device fields, gameid, channelid, v). */
	private static String login(StandInServer.Request r) throws Exception {
		String user = r.get("userid");
		String channel = r.get("channelid");
		boolean beta = r.host.equals("sdk.example");
		if (user.isEmpty() || r.get("token").isEmpty() || beta && !r.get("token").equals(betaSigns.get(user))) {
			StandInServer.log("login refused for " + channel + "_" + user);
			return new JSONObject().put("code", 101).put("msg", "fail").put("uid", "").toString();
		}
		String uid = uids.computeIfAbsent(channel + "_" + user, k -> String.valueOf(10000 + sequence.incrementAndGet()));
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(uid, token);
		StandInServer.log("login " + channel + "_" + user + " -> union uid " + uid);
		return new JSONObject().put("code", 100).put("msg", "success").put("uid", uid).put("token", token)
				.put("channelid", channel).put("ext", user).toString();
	}

	/** Buy order: cpsid, serverid, uid, playerid, goodsid, money, payext, gameid, channelid, v. */
	private static String buyOrder(StandInServer.Request r) throws Exception {
		String uid = r.get("uid");
		if (rechargeBlocked.contains(uid)) {
			StandInServer.log("order refused: recharge blocked for uid " + uid);
			return new JSONObject().put("code", 999).put("msg", "该账号已被禁止充值").toString();
		}
		if (!tokens.containsKey(uid)) {
			StandInServer.log("order refused: unknown uid " + uid);
			return new JSONObject().put("code", 101).put("msg", "用户不存在").toString();
		}
		String billno = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + sequence.incrementAndGet());
		orders.put(billno, r.params);
		StandInServer.log("order " + billno + " uid " + uid + " goods " + r.get("goodsid") + " money " + r.get("money"));
		return new JSONObject().put("code", 100).put("msg", "success").put("billno", billno)
				.put("webextension", r.get("payext")).toString();
	}

	/** Data breakpoint: EventType, extension and the device fields; the answer is not read. */
	private static String dataBreakpoint(StandInServer.Request r) throws Exception {
		breakpoints.add(r.params);
		StandInServer.log("breakpoint " + r.get("EventType") + (r.get("extension").isEmpty() ? "" : " " + r.get("extension"))
				+ (r.get("PayOrderId").isEmpty() ? "" : " order " + r.get("PayOrderId")));
		return new JSONObject().put("code", 100).put("msg", "success").toString();
	}

	/** Beta guest login (ticket format): the device's mob_id gets a user id and a sign. */
	private static String betaGuestLogin(StandInServer.Request r) throws Exception {
		JSONObject data = new JSONObject(r.get("ticket")).getJSONObject("ticket_sdata").getJSONObject("data");
		String mobId = data.optString("mob_id");
		int code = 0;
		String msg = "success";
		String sdata = "{\"data\":[]}";
		if (mobId.isEmpty() || !data.optString("sign").equals(StandInServer.md5(mobId + data.optString("game_code") + BETA_SIGN_KEY))) {
			code = 1;
			msg = "sign error";
		} else {
			String userId = betaGuests.computeIfAbsent(mobId, k -> String.valueOf(900000 + sequence.incrementAndGet()));
			String sign = UUID.randomUUID().toString().replace("-", "");
			betaSigns.put(userId, sign);
			sdata = new JSONObject().put("data", new JSONObject().put("user_id", userId).put("sign", sign)).toString();
		}
		StandInServer.log("beta guest login " + mobId + ": " + msg);
		return "{\"ticket\":{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"ticket_sdata\":" + sdata
				+ ",\"ticket_sign\":\"" + StandInServer.md5(BETA_CERT + sdata + code + msg) + "\"}}";
	}

	/** True when version a is newer than b (dotted numbers). */
	private static boolean newer(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt("0" + x[i].replaceAll("\\D", "")) : 0;
			int q = i < y.length ? Integer.parseInt("0" + y[i].replaceAll("\\D", "")) : 0;
			if (p != q) {
				return p > q;
			}
		}
		return false;
	}
}
