// Stand-in for the Lemon server's guest, phone and bind routes: the guest login (fplay: one guest account a device id,
// and an account a social openid for the social logins, which use the same call), binding a guest account to a name and
// password (account), phone number login and registration with an SMS code (mobileReg, mobile_regist) and the
// remembered phone account's login (mobileToken), tying a number to the account it belongs to (associatedAccount, after
// code 108), the image captcha (getGraphCode with the image it points to, and validn's image) and the codes sent after
// one (getGraphCode with the typed code, mobile_code), and the voice code (sendVoicecode). The codes are sent by
// LemonAccountServer.send (kept in its smsCodes, as sendSms's are); each code sent or drawn is printed, so the player
// can type it.
package standin;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class LemonPhoneServer {

	/** The accounts fplay has given out, by "expand_mark:mob_id" (the guests under "longtu:"). */
	public static final Map<String, String> devices = new ConcurrentHashMap<>();
	/** The image captcha codes drawn, by key (getGraphCode's key, or "validn:" + the device's safe code). */
	public static final Map<String, String> captchas = new ConcurrentHashMap<>();
	/** Numbers whose SMS code was right but that belong to an account: they may be tied to it (associatedAccount). */
	private static final Set<String> verified = ConcurrentHashMap.newKeySet();
	private static final Map<String, String> TYPES = Map.of("qq", "qq", "wechat", "wechat", "sina", "sinaweibo", "jd", "jd");
	private static final Random random = new Random();

	static void register() {
		LemonServer.route("/apimob/fplay", LemonPhoneServer::fplay);
		LemonServer.route("/apimob/account", LemonPhoneServer::bindAccount);
		LemonServer.route("/apimobnew/mobileReg", LemonPhoneServer::mobileLogin);
		LemonServer.route("/apimobnew/mobile_regist", LemonPhoneServer::mobileLogin);
		LemonServer.route("/apimobnew/associatedAccount", LemonPhoneServer::associatedAccount);
		LemonServer.route("/apimobnew/mobileToken", LemonPhoneServer::mobileToken);
		LemonServer.route("/apimobnew/getGraphCode", LemonPhoneServer::getGraphCode);
		LemonServer.route("/apimobnew/graphImage", r -> image(r.get("key")));
		LemonServer.route("/api/validn", r -> image("validn:" + r.get("code")));
		LemonServer.route("/apimobnew/mobile_code", LemonPhoneServer::mobileCode);
		LemonServer.route("/apimobnew/sendVoicecode", r -> {
			LemonAccountServer.send(r.get("phoneNum"), "voice");
			return LemonServer.reply(0, "请注意接听语音验证码", null);
		});
	}

	/** Guest (or social) login: the account of this device id (or openid), made at its first call. */
	private static String fplay(StandInServer.Request r) throws Exception {
		JSONObject d = LemonServer.ticketData(r);
		String mobId = d.optString("mob_id");
		if (mobId.isEmpty() || !d.optString("sign").equals(StandInServer.md5(mobId + LemonServer.GAMECODE + LemonServer.KEY))) {
			StandInServer.log("fplay " + mobId + ": bad sign");
			return LemonServer.ticketReply(r, 101, "参数错误", null);
		}
		String mark = d.optString("expand_mark", "longtu");
		String device = mark + ":" + mobId;
		LemonServer.Account a = devices.containsKey(device) ? LemonServer.accounts.get(devices.get(device)) : null;
		if (a == null) {
			a = LemonServer.newAccount(TYPES.getOrDefault(mark, "guest"), null, "");
			a.mobId = mobId;
			devices.put(device, a.userId);
		}
		StandInServer.log("fplay " + device + ": " + a.type + " " + a.userName + (a.bound ? " (bound)" : ""));
		return LemonServer.ticketReply(r, 0, a.bound ? "该游客账号已绑定，请使用账号登录" : "登录成功", LemonServer.loginData(a));
	}

	/** Binds the guest that holds this session sign to a name and password (and a real name when given). */
	private static String bindAccount(StandInServer.Request r) throws Exception {
		String name = r.get("username");
		LemonServer.Account a = LemonServer.accounts.get(devices.getOrDefault("longtu:" + r.get("mob_id"), ""));
		if (a == null || !a.sign.equals(r.get("sign"))) {
			return LemonServer.reply(1, "登录信息无效", null);
		}
		if (a.bound) {
			return LemonServer.reply(104, "该游客账号已绑定", null);
		}
		if (LemonServer.byName(name) != null) {
			StandInServer.log("bind " + a.userName + " to " + name + ": name taken");
			return LemonServer.reply(103, "该账号已存在", null);
		}
		StandInServer.log("guest " + a.userName + " bound to " + name);
		a.userName = name;
		a.password = r.get("password");
		a.type = "lemon";
		a.bound = true;
		if (!r.get("cardId").isEmpty()) {
			a.trueName = r.get("realName");
			a.idCard = r.get("cardId");
			a.realName = 1;
		}
		return LemonServer.reply(0, "绑定成功", LemonServer.loginData(a));
	}

	/** Phone number login or registration with the SMS code; a number that is an account's gives 108. */
	private static String mobileLogin(StandInServer.Request r) throws Exception {
		JSONObject d = LemonServer.ticketData(r);
		String mobile = d.optString("mobile", d.optString("phoneNum"));
		String code = LemonAccountServer.smsCodes.get(mobile);
		if (code == null || !code.equals(d.optString("vcode", d.optString("verifyCode")))) {
			StandInServer.log("phone login " + mobile + ": wrong SMS code");
			return LemonServer.ticketReply(r, 110, "验证码错误", null);
		}
		LemonAccountServer.smsCodes.remove(mobile);
		LemonServer.Account a = null;
		for (LemonServer.Account each : LemonServer.accounts.values()) {
			if (mobile.equals(each.mobile) && (a == null || "mobile".equals(each.type))) {
				a = each;
			}
		}
		if (a != null && !"mobile".equals(a.type)) {
			verified.add(mobile);
			StandInServer.log("phone login " + mobile + ": the number of account " + a.userName);
			return LemonServer.ticketReply(r, 108, "该手机号已关联账号，请输入账号密码登录", null);
		}
		if (a == null) {
			a = LemonServer.newAccount("mobile", mobile, "");
			a.mobile = mobile;
		}
		StandInServer.log("phone login " + mobile + " (user_id " + a.userId + ")");
		return LemonServer.ticketReply(r, 0, a.isNew ? "注册成功" : "登录成功", LemonServer.loginData(a));
	}

	/** After 108: the account the verified number belongs to logs in with its name and password. */
	private static String associatedAccount(StandInServer.Request r) throws Exception {
		JSONObject d = LemonServer.ticketData(r);
		String mobile = d.optString("mobile");
		LemonServer.Account a = LemonServer.byName(d.optString("username"));
		if (!verified.contains(mobile)) {
			return LemonServer.ticketReply(r, 110, "请先获取验证码", null);
		}
		if (a == null || !a.password.equals(d.optString("password"))) {
			return LemonServer.ticketReply(r, 102, "账号或密码错误", null);
		}
		if (!mobile.equals(a.mobile)) {
			return LemonServer.ticketReply(r, 109, "该账号未关联此手机号", null);
		}
		verified.remove(mobile);
		StandInServer.log("phone " + mobile + " logs in as " + a.userName);
		return LemonServer.ticketReply(r, 0, "登录成功", LemonServer.loginData(a));
	}

	/** A remembered phone account logs in again with the sign of its last login (148 once it is no longer the last). */
	private static String mobileToken(StandInServer.Request r) throws Exception {
		JSONObject d = LemonServer.ticketData(r);
		String token = d.optString("token");
		if (!d.optString("signature").equals(StandInServer.md5(d.optString("mob_id") + token + LemonServer.KEY))) {
			return LemonServer.ticketReply(r, 101, "参数错误", null);
		}
		LemonServer.Account a = LemonServer.byName(d.optString("mobile"));
		if (a == null || !"mobile".equals(a.type) || !a.sign.equals(token)) {
			StandInServer.log("phone token login " + d.optString("mobile") + ": expired");
			return LemonServer.ticketReply(r, 148, "登录已过期，请重新登录", null);
		}
		StandInServer.log("phone token login " + a.mobile + " (user_id " + a.userId + ")");
		return LemonServer.ticketReply(r, 0, "登录成功", LemonServer.loginData(a));
	}

	/** Without vcode: a new image captcha {url, key}. With vcode: checks it and sends the SMS code to mobile. */
	private static String getGraphCode(StandInServer.Request r) throws Exception {
		if (r.params.containsKey("vcode")) {
			if (!r.get("vcode").equalsIgnoreCase(captchas.remove(r.get("key")))) {
				return LemonServer.reply(152, "图形验证码错误", null);
			}
			LemonAccountServer.send(r.get("mobile"), "SMS");
			return LemonServer.reply(0, "验证码已发送", null);
		}
		String key = UUID.randomUUID().toString().replace("-", "");
		captchas.put(key, String.format("%04d", random.nextInt(10000)));
		return LemonServer.reply(0, "", new JSONObject().put("url", "http://" + r.host + "/apimobnew/graphImage?key=" + key).put("key", key));
	}

	/** The SMS code of the image-captcha forms: the image code (validn) must be the one drawn for this device. */
	private static String mobileCode(StandInServer.Request r) throws Exception {
		if (!r.get("validn").equalsIgnoreCase(captchas.remove("validn:" + r.get("code")))) {
			return LemonServer.reply(109, "图形验证码错误", null);
		}
		LemonAccountServer.send(r.get("phoneNum"), "SMS");
		return LemonServer.reply(0, "验证码已发送", new JSONObject().put("phone", "").put("content", ""));
	}

	/** The PNG of the captcha with this key (validn draws a new one each time). */
	private static byte[] image(String key) throws Exception {
		if (key.startsWith("validn:")) {
			captchas.put(key, String.format("%04d", random.nextInt(10000)));
		}
		String code = captchas.getOrDefault(key, "");
		StandInServer.log("image code " + code);
		BufferedImage image = new BufferedImage(96, 36, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 96, 36);
		g.setColor(Color.DARK_GRAY);
		g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
		g.drawString(code, 12, 27);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
