// Stand-in for the Lemon server's routes behind the float view and the caller API: phone-bind status (isBindMob),
// gift status (isGetGift, addGiftData), the float ball's unread-message count and messages page (newsnum, newsList),
// and the PC sign-in by QR code (the PC's page shows a code made by pcQrCode(); the scan screen posts the phone's
// uid and token to it). The bind screen's captcha (validn) is LemonPhoneServer's.
// The user center page (/user/tokenLogin) is answered by LemonPayServer.
package standin;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LemonFloatServer {

	/** Users that have received the reward (addGiftData). */
	public static final Set<String> giftReceived = ConcurrentHashMap.newKeySet();
	/** Unread messages by user id. */
	public static final Map<String, Integer> unread = new ConcurrentHashMap<>();
	/** The PC sign-ins waiting for a scan ("" = waiting), then the user id signed in. */
	public static final Map<String, String> pcLogins = new ConcurrentHashMap<>();

	static void register() {
		LemonServer.route("/user/isBindMob", LemonFloatServer::isBindMob);
		LemonServer.route("/user/isGetGift", LemonFloatServer::isGetGift);
		LemonServer.route("/user/addGiftData", LemonFloatServer::addGiftData);
		LemonServer.route("/webview/newsnum", LemonFloatServer::newsNum);
		LemonServer.route("/webview/newsList", LemonFloatServer::newsList);
		LemonServer.route("/user/qrLogin", LemonFloatServer::qrLogin);
	}

	/** The PC's sign-in page: a new QR code, the URL it holds. */
	public static String pcQrCode() {
		String id = UUID.randomUUID().toString().replace("-", "");
		pcLogins.put(id, "");
		String url = "https://" + LemonServer.PROD_HOST + "/user/qrLogin?qrcode=" + id;
		StandInServer.log("PC sign-in page shows the QR code " + url);
		return url;
	}

	/** The account whose session token is sign, or null. */
	private static LemonServer.Account session(String uid, String sign) {
		LemonServer.Account a = LemonServer.accounts.get(uid);
		return a != null && !sign.isEmpty() && sign.equals(a.sign) ? a : null;
	}

	private static String isBindMob(StandInServer.Request r) {
		LemonServer.Account a = session(r.get("uid"), r.get("sign"));
		if (a == null) {
			return LemonServer.reply(101, "登录已失效，请重新登录", null);
		}
		boolean bound = !a.mobile.isEmpty();
		StandInServer.log("isBindMob " + a.userName + ": " + (bound ? "bound to " + a.mobile : "no mobile"));
		return LemonServer.reply(bound ? 1 : 0, bound ? "已绑定" : "未绑定", null);
	}

	private static String isGetGift(StandInServer.Request r) {
		LemonServer.Account a = session(r.get("uid"), r.get("sign"));
		if (a == null) {
			return LemonServer.reply(101, "登录已失效，请重新登录", null);
		}
		boolean got = giftReceived.contains(a.userId);
		StandInServer.log("isGetGift " + a.userName + " (pid " + r.get("pid") + "): " + (got ? "received" : "not received"));
		return LemonServer.reply(got ? 1 : 0, got ? "已领取" : "未领取", null);
	}

	private static String addGiftData(StandInServer.Request r) {
		LemonServer.Account a = LemonServer.accounts.get(r.get("user_id"));
		if (a == null) {
			return LemonServer.reply(101, "账号不存在", null);
		}
		giftReceived.add(a.userId);
		StandInServer.log("addGiftData " + a.userName + " (pid " + r.get("pid") + "): reward received");
		return LemonServer.reply(0, "success", null);
	}

	private static String newsNum(StandInServer.Request r) {
		LemonServer.Account a = session(r.get("uid"), r.get("token"));
		if (a == null) {
			return LemonServer.reply(101, "登录已失效，请重新登录", null);
		}
		return LemonServer.reply(0, "success", unread.getOrDefault(a.userId, 0));
	}

	/** The messages page (a web view): reading it clears the unread count. */
	private static String newsList(StandInServer.Request r) {
		LemonServer.Account a = session(r.get("uid"), r.get("token"));
		if (a == null) {
			return "<html><body><p>登录已失效，请重新登录</p></body></html>";
		}
		int count = unread.getOrDefault(a.userId, 0);
		unread.remove(a.userId);
		return "<html><head><title>消息</title></head><body><p>" + a.userName + "：" + count + " 条新消息</p>"
				+ "<a href=\"javascript:_script_2_java_.doClose()\">关闭</a></body></html>";
	}

	private static String qrLogin(StandInServer.Request r) {
		String id = r.get("qrcode");
		if (!"".equals(pcLogins.get(id))) {
			StandInServer.log("PC sign-in: QR code " + id + " unknown or used");
			return LemonServer.reply(1, "二维码已失效，请刷新后重试", null);
		}
		LemonServer.Account a = session(r.get("uid"), r.get("token"));
		if (a == null) {
			return LemonServer.reply(101, "登录已失效，请重新登录", null);
		}
		pcLogins.put(id, a.userId);
		StandInServer.log("PC signed in as " + a.userName + " (user_id " + a.userId + ") by QR code " + id);
		return LemonServer.reply(0, "PC端登录成功", null);
	}
}
