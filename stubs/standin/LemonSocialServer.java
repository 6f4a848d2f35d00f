// Stand-in for the servers of the social sign-ins (QQ, WeChat, Sina Weibo, JD): the open platforms' token exchange,
// web authorisation pages and user-info calls, the game's OAuth callback pages, and the Lemon server's social binding
// (ykaccount ties the social id to the logged-in account, so that its social login, LemonPhoneServer's fplay, gives
// that account). Each platform answers as for one
// player who allows the game: codes, ids and tokens are made from the request's own values. An app's secret must be
// the one the bootstrap config gives it (LemonServer: md5 of the key).
// The platforms and the Lemon prod host are HTTPS hosts: register() makes a key pair and a self-signed certificate for
// them (the JDK's keytool), runs a CONNECT proxy on the loopback (https.proxyHost/https.proxyPort) that ends TLS with
// it and hands each request on to StandInServer, and makes the JVM trust that certificate (javax.net.ssl.trustStore,
// default SSLContext).
package standin;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class LemonSocialServer {

	/** The HTTPS hosts the certificate is made for (the platforms', and the Lemon server's prod host). */
	private static final String[] HOSTS = {"graph.qq.com", "api.weixin.qq.com", "api.weibo.com", "oauth.jd.com", "api.jd.com", LemonServer.PROD_HOST};
	private static final String PASS = "stand-in";

	/** Authorisation codes given out (WeChat, Weibo, JD): code -> the player's id on that platform. */
	private static final Map<String, String> codes = new ConcurrentHashMap<>();
	/** Access tokens given out: token -> the player's id on that platform. */
	public static final Map<String, String> tokens = new ConcurrentHashMap<>();

	static void register() {
		StandInServer.route("api.weixin.qq.com/sns/oauth2/access_token", LemonSocialServer::wechatToken);
		StandInServer.route("api.weixin.qq.com/sns/userinfo", LemonSocialServer::wechatUser);
		StandInServer.route("graph.qq.com/user/get_user_info", LemonSocialServer::qqUser);
		StandInServer.route("api.weibo.com/oauth2/authorize", LemonSocialServer::authorize);
		StandInServer.route("api.weibo.com/oauth2/access_token", LemonSocialServer::token);
		StandInServer.route("api.weibo.com/2/users/show.json", LemonSocialServer::sinaUser);
		StandInServer.route("oauth.jd.com/oauth/authorize", LemonSocialServer::authorize);
		StandInServer.route("oauth.jd.com/oauth/token", LemonSocialServer::token);
		StandInServer.route("api.jd.com/routerjson", LemonSocialServer::jdUser);
		// the redirect_uri pages of the bootstrap config (the web view stops at them)
		LemonServer.route("/oauth/weibo", r -> "授权成功");
		LemonServer.route("/oauth/jd", r -> "授权成功");
		LemonServer.route("/apimob/ykaccount", LemonSocialServer::ykaccount);
		startTls();
	}

	private static boolean secretOk(String key, String secret) {
		return !key.isEmpty() && secret.equals(StandInServer.md5(key));
	}

	private static String newToken(String id) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, id);
		return token;
	}

	/** WeChat: code (from the WeChat app) for openid, unionid and access_token. */
	private static Object wechatToken(StandInServer.Request r) throws Exception {
		String appid = r.get("appid"), code = r.get("code");
		if (!secretOk(appid, r.get("secret"))) {
			StandInServer.log("weixin access_token: wrong appid/secret for " + appid);
			return new JSONObject().put("errcode", 40125).put("errmsg", "invalid appsecret");
		}
		if (!code.startsWith("code_" + appid + "_")) {
			StandInServer.log("weixin access_token: invalid code " + code);
			return new JSONObject().put("errcode", 40029).put("errmsg", "invalid code");
		}
		String hash = StandInServer.md5(code);
		String unionid = "u" + hash.substring(0, 20);
		StandInServer.log("weixin access_token for unionid " + unionid);
		return new JSONObject().put("openid", "o" + hash.substring(12)).put("unionid", unionid)
				.put("access_token", newToken(unionid)).put("expires_in", 7200).put("scope", "snsapi_userinfo");
	}

	private static Object wechatUser(StandInServer.Request r) throws Exception {
		String id = tokens.get(r.get("access_token"));
		if (id == null) {
			return new JSONObject().put("errcode", 40001).put("errmsg", "invalid access_token");
		}
		StandInServer.log("weixin userinfo of " + id);
		return new JSONObject().put("openid", r.get("openid")).put("nickname", "微信玩家" + id.substring(1, 5)).put("sex", 1)
				.put("headimgurl", "http://thirdwx.qlogo.cn/mmopen/" + id + "/132");
	}

	/** QQ user info; the openid and token come from the QQ app (com.tencent.tauth.Tencent), not from this server. */
	private static Object qqUser(StandInServer.Request r) throws Exception {
		String openid = r.get("openid");
		if (openid.isEmpty() || r.get("access_token").isEmpty()) {
			return new JSONObject().put("ret", 100030).put("msg", "access_token or openid missing");
		}
		StandInServer.log("qq get_user_info of " + openid);
		return new JSONObject().put("ret", 0).put("nickname", "QQ玩家" + StandInServer.md5(openid).substring(0, 4))
				.put("gender", "男").put("figureurl_qq_2", "http://thirdqq.qlogo.cn/g?b=oidb&k=" + openid + "&s=100");
	}

	private static Object sinaUser(StandInServer.Request r) throws Exception {
		String uid = tokens.get(r.get("access_token"));
		if (uid == null || !uid.equals(r.get("uid"))) {
			return new JSONObject().put("error", "invalid_access_token").put("error_code", 21332);
		}
		StandInServer.log("weibo users/show of " + uid);
		return new JSONObject().put("id", Long.parseLong(uid)).put("screen_name", "微博玩家" + uid.substring(uid.length() - 4))
				.put("gender", "m").put("profile_image_url", "http://tvax1.sinaimg.cn/crop.0.0.180.180.50/" + uid + ".jpg");
	}

	/** JD user info: the router call signed md5(secret + its fields sorted by name + secret), upper case. */
	private static Object jdUser(StandInServer.Request r) throws Exception {
		String appKey = r.get("app_key");
		StringBuilder sign = new StringBuilder(StandInServer.md5(appKey));
		for (Map.Entry<String, String> e : new TreeMap<>(r.params).entrySet()) {
			if (!e.getKey().equals("sign")) {
				sign.append(e.getKey()).append(e.getValue());
			}
		}
		String uid = tokens.get(r.get("access_token"));
		if (!r.get("sign").equals(StandInServer.md5(sign.append(StandInServer.md5(appKey)).toString()).toUpperCase()) || uid == null) {
			StandInServer.log("jd routerjson: wrong sign or token");
			return new JSONObject().put("error_response", new JSONObject().put("code", "19").put("zh_desc", "sign或access_token错误"));
		}
		StandInServer.log("jd user info of " + uid);
		JSONObject data = new JSONObject().put("nickName", "京东玩家" + uid.substring(uid.length() - 4));
		return new JSONObject().put("jingdong_user_getUserInfoByOpenId_responce", new JSONObject()
				.put("getuserinfobyappidandopenid_result", new JSONObject().put("code", 0).put("data", data)));
	}

	/** Weibo / JD web authorisation: the player allows the app, the page goes on to redirect_uri with a code. */
	private static Object authorize(StandInServer.Request r) throws Exception {
		String key = r.get("client_id"), back = r.get("redirect_uri");
		if (key.isEmpty() || back.isEmpty() || !"code".equals(r.get("response_type"))) {
			StandInServer.log(r.host + " authorize: client_id, redirect_uri or response_type missing");
			return "{\"error\":\"invalid_request\"}";
		}
		String code = "c" + StandInServer.md5(r.host + key + UUID.randomUUID()).substring(0, 24);
		String hash = StandInServer.md5(r.host + key);
		codes.put(code, String.valueOf(5000000000L + Long.parseLong(hash.substring(0, 8), 16)));
		StandInServer.log(r.host + " authorize " + key + ": redirect to " + back + " with a code");
		return new URI(back + (back.contains("?") ? "&" : "?") + "code=" + code);
	}

	/** Weibo / JD: code for access_token and uid (JD adds user_nick). */
	private static Object token(StandInServer.Request r) throws Exception {
		String uid = codes.remove(r.get("code"));
		if (!secretOk(r.get("client_id"), r.get("client_secret")) || uid == null) {
			StandInServer.log(r.host + " access_token: wrong client_secret or code");
			return new JSONObject().put("error", "invalid_grant").put("error_code", 21325);
		}
		StandInServer.log(r.host + " access_token for uid " + uid);
		return new JSONObject().put("access_token", newToken(uid)).put("uid", uid).put("expires_in", 86400)
				.put("user_nick", "jd_" + uid.substring(uid.length() - 4));
	}

	/** Binds a social id (yk_expand_mark qq, wechat, sina) to the logged-in account (user_id with its session sign). */
	private static String ykaccount(StandInServer.Request r) throws Exception {
		LemonServer.Account a = LemonServer.accounts.get(r.get("user_id"));
		String mark = r.get("yk_expand_mark"), openid = r.get("openid");
		if (a == null || a.sign.isEmpty() || !a.sign.equals(r.get("sign"))) {
			StandInServer.log("ykaccount " + mark + ": not logged in");
			return LemonServer.reply(105, "登录已失效，请重新登录", null);
		}
		String other = LemonPhoneServer.devices.get(mark + ":" + openid);
		if (openid.isEmpty() || other != null && !other.equals(a.userId)) {
			StandInServer.log("ykaccount " + mark + " " + openid + ": bound to another account");
			return LemonServer.reply(106, "该账号已绑定其他账号", null);
		}
		LemonPhoneServer.devices.put(mark + ":" + openid, a.userId);
		StandInServer.log("ykaccount " + mark + " " + openid + " bound to user_id " + a.userId);
		return LemonServer.reply(0, "绑定成功", new JSONObject().put("user_id", a.userId).put("user_name", a.userName).put("sign", a.sign));
	}

	/** Certificate, trust and the CONNECT proxy for the HTTPS hosts. */
	private static void startTls() {
		try {
			Path dir = Files.createTempDirectory("stand-in-tls");
			Path keys = dir.resolve("keys.p12"), trust = dir.resolve("trust.p12");
			for (Path p : new Path[] {dir, keys, trust}) {
				p.toFile().deleteOnExit();
			}
			StringBuilder san = new StringBuilder("SAN=");
			for (String host : HOSTS) {
				san.append(san.length() > 4 ? "," : "").append("dns:").append(host);
			}
			Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "stand-in",
					"-keyalg", "EC", "-groupname", "secp256r1", "-validity", "3650", "-dname", "CN=stand-in", "-ext", san.toString(),
					"-keystore", keys.toString(), "-storetype", "PKCS12", "-storepass", PASS).redirectErrorStream(true).start();
			String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			if (keytool.waitFor() != 0) {
				throw new IllegalStateException("keytool: " + out);
			}
			KeyStore keyStore = KeyStore.getInstance("PKCS12");
			try (InputStream in = Files.newInputStream(keys)) {
				keyStore.load(in, PASS.toCharArray());
			}
			KeyStore trustStore = KeyStore.getInstance("PKCS12");
			trustStore.load(null, null);
			trustStore.setCertificateEntry("stand-in", keyStore.getCertificate("stand-in"));
			try (OutputStream o = Files.newOutputStream(trust)) {
				trustStore.store(o, PASS.toCharArray());
			}
			System.setProperty("javax.net.ssl.trustStore", trust.toString());
			System.setProperty("javax.net.ssl.trustStorePassword", PASS);
			System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(trustStore);
			SSLContext client = SSLContext.getInstance("TLS");
			client.init(null, tmf.getTrustManagers(), null);
			SSLContext.setDefault(client);
			HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keyStore, PASS.toCharArray());
			SSLContext server = SSLContext.getInstance("TLS");
			server.init(kmf.getKeyManagers(), null, null);
			ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
			daemon(() -> {
				while (true) {
					Socket s = proxy.accept();
					daemon(() -> tunnel(s, server));
				}
			});
			System.setProperty("https.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
			System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
		} catch (Exception e) {
			throw new IllegalStateException("stand-in TLS", e);
		}
	}

	/** One CONNECT: answers it, ends TLS, and pipes the plain request and answer to and from StandInServer. */
	private static void tunnel(Socket s, SSLContext server) throws Exception {
		InputStream in = s.getInputStream();
		StringBuilder head = new StringBuilder();
		for (int b; !head.toString().endsWith("\r\n\r\n"); head.append((char) b)) {
			if ((b = in.read()) < 0) {
				s.close();
				return;
			}
		}
		s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
		SSLSocket tls = (SSLSocket) server.getSocketFactory().createSocket(s, null, s.getPort(), true);
		tls.setUseClientMode(false);
		Socket plain = new Socket(InetAddress.getLoopbackAddress(), Integer.parseInt(System.getProperty("http.proxyPort")));
		daemon(() -> pipe(plain.getInputStream(), tls.getOutputStream(), tls, plain));
		pipe(tls.getInputStream(), plain.getOutputStream(), tls, plain);
	}

	private static void pipe(InputStream from, OutputStream to, Socket a, Socket b) throws Exception {
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = from.read(buf)) > 0; ) {
				to.write(buf, 0, n);
				to.flush();
			}
		} finally {
			a.close();
			b.close();
		}
	}

	private interface Job {
		void run() throws Exception;
	}

	private static void daemon(Job job) {
		Thread t = new Thread(() -> {
			try {
				job.run();
			} catch (Exception e) {
				// a closed connection ends its pipe
			}
		}, "stand-in tls");
		t.setDaemon(true);
		t.start();
	}
}
