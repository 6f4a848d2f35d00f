// Stand-in for the Lemon server's account routes (login center and the checks after a login): account login and
// register (ticket calls on LemonServer's account store), the two-step SMS check (sendSms prints the code it sends,
// mobileTwoLogin checks it), real-name data (upUserCard), the activation code (checkregcode, which refuses every
// code: an account is gated only when a test sets Account.activationGated or the player names it at start) and the
// promoter code (extPromoter; known promoters in promoters, offered to new registrations while promotion is on).
package standin;

import org.json.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LemonAccountServer {

	/** The last SMS code sent to each mobile number. */
	public static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
	/** The promoter ids the server knows; a promoter code is accepted when it is one of them. */
	public static final Set<String> promoters = ConcurrentHashMap.newKeySet();
	/** While on, a new registration is offered the promoter code (isCanPromotion "1"). */
	public static volatile boolean promotion = Boolean.getBoolean("lemon.promotion");
	private static final Random random = new Random();

	static {
		promoters.add("1001");
	}

	static void register() {
		LemonServer.route("/apimob/login", LemonAccountServer::login);
		LemonServer.route("/apimob/regist", LemonAccountServer::regist);
		LemonServer.route("/apimob/upUserCard", LemonAccountServer::upUserCard);
		LemonServer.route("/apimob/checkregcode", LemonAccountServer::checkRegCode);
		LemonServer.route("/upromoter/extPromoter", LemonAccountServer::extPromoter);
		LemonServer.route("/apimobnew/sendSms", LemonAccountServer::sendSms);
		LemonServer.route("/apimobnew/mobileTwoLogin", LemonAccountServer::mobileTwoLogin);
	}

	private static String login(StandInServer.Request r) throws Exception {
		JSONObject d = LemonServer.ticketData(r);
		String name = d.optString("username");
		LemonServer.Account a = LemonServer.byName(name);
		if (a == null) {
			StandInServer.log("login " + name + ": no such account");
			return LemonServer.ticketReply(r, 101, "账号不存在", null);
		}
		if (!a.password.equals(d.optString("password"))) {
			StandInServer.log("login " + name + ": wrong password");
			return LemonServer.ticketReply(r, 102, "密码错误", null);
		}
		StandInServer.log("login " + name + " (user_id " + a.userId + ")");
		playerFlags(a);
		return LemonServer.ticketReply(r, 0, "登录成功", LemonServer.loginData(a));
	}

	/** What a player flags at start, set on the account when it logs in: -Dlemon.two_confirm=NAME:MOBILE, -Dlemon.gated=NAME. */
	private static void playerFlags(LemonServer.Account a) {
		String two = System.getProperty("lemon.two_confirm", "");
		if (two.startsWith(a.userName + ":")) {
			a.twoConfirm = true;
			a.mobile = two.substring(a.userName.length() + 1);
		}
		if (a.userName.equals(System.getProperty("lemon.gated"))) {
			a.activationGated = true;
		}
	}

	private static String regist(StandInServer.Request r) throws Exception {
		JSONObject d = LemonServer.ticketData(r);
		String name = d.optString("username");
		if (LemonServer.byName(name) != null) {
			StandInServer.log("regist " + name + ": name taken");
			return LemonServer.ticketReply(r, 103, "该账号已存在", null);
		}
		LemonServer.Account a = LemonServer.newAccount("lemon", name, d.optString("password"));
		if (!d.optString("cardId").isEmpty()) {
			a.trueName = d.optString("realName");
			a.idCard = d.optString("cardId");
			a.realName = 1;
		}
		return LemonServer.ticketReply(r, 0, "注册成功", LemonServer.loginData(a).put("isCanPromotion", promotion ? "1" : "0"));
	}

	private static String upUserCard(StandInServer.Request r) throws Exception {
		JSONObject d = LemonServer.ticketData(r);
		LemonServer.Account a = LemonServer.accounts.get(d.optString("userId"));
		if (a == null) {
			return LemonServer.ticketReply(r, 101, "账号不存在", null);
		}
		a.trueName = d.optString("realName");
		a.idCard = d.optString("cardId");
		a.realName = 1;
		StandInServer.log("real name of " + a.userName + ": " + a.trueName + " " + a.idCard);
		return LemonServer.ticketReply(r, 0, "实名认证成功", null);
	}

	/** Activation codes are never accepted. */
	private static String checkRegCode(StandInServer.Request r) {
		StandInServer.log("activation code " + r.get("card_no") + " of user " + r.get("user_id") + " refused");
		return LemonServer.reply(1, "激活码无效", null);
	}

	private static String extPromoter(StandInServer.Request r) {
		String userId = r.get("userId"), code = r.get("code");
		LemonServer.Account a = LemonServer.accounts.get(userId);
		if (a == null || !r.get("sign").equals(StandInServer.md5(userId + code + LemonServer.KEY))) {
			return LemonServer.reply(1, "参数错误", null);
		}
		if (!promoters.contains(code)) {
			StandInServer.log("promoter " + code + " for " + a.userName + ": unknown");
			return LemonServer.reply(1, "推广员编号不存在", null);
		}
		a.promoter = code;
		StandInServer.log("promoter " + code + " for " + a.userName);
		return LemonServer.reply(0, "提交成功", null);
	}

	private static String sendSms(StandInServer.Request r) {
		send(r.get("mobile"), "SMS");
		return LemonServer.reply(0, "验证码已发送", null);
	}

	/** Sends a new code to the number ("SMS" or "voice"): kept in smsCodes and printed. */
	static void send(String mobile, String how) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(mobile, code);
		StandInServer.log(how + " code " + code + " to " + mobile);
	}

	private static String mobileTwoLogin(StandInServer.Request r) {
		LemonServer.Account a = LemonServer.accounts.get(r.get("user_id"));
		if (a == null || !a.sign.equals(r.get("token")) || !a.mobile.equals(r.get("mobile"))) {
			return LemonServer.reply(1, "登录信息无效", null);
		}
		if (!r.get("vcode").equals(smsCodes.get(a.mobile))) {
			return LemonServer.reply(1, "验证码错误", null);
		}
		smsCodes.remove(a.mobile);
		StandInServer.log("two-step check of " + a.userName + " passed");
		return LemonServer.reply(0, "验证成功", null);
	}
}
