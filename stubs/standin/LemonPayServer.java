// Stand-in for the Lemon pay server (the purchase half of the Lemon API hosts, see LemonServer) and for the web
// cashier's return pages on p.gamevendor.example: the pay channel list (/paysdk/getPayChannel), the order creation for
// the SDK channels (/paysdk/mpay: Heepay parameters for WeChat, an Alipay order string), the guest purchase check
// (/apimob/ykpay), the web cashier (/user/tokenLogin with jumpto=/pay/mpay) and its finish and close pages.
// Orders are kept by the union bill number (pay_ext). An order is paid only when a test marks it (markPaid); the web
// cashier of a paid order redirects the page to the finish URL, as the real cashier does after the payment.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class LemonPayServer {

	/** The web cashier's return URLs (TalsaRenWebviewPurchase watches for them). */
	public static final String FINISH_URL = "http://p.gamevendor.example/pay/esuccess?cmd_finish=1";
	public static final String CLOSE_URL = "http://p.gamevendor.example/user/tokenLogin?cmd_close=1";

	/** A purchase as the pay server knows it: the posted fields, the Lemon bill of an SDK payment, paid or not. */
	public static class Order {
		public final Map<String, String> fields;
		public volatile String agentBillId = "", cid = "";
		public volatile boolean paid;

		Order(Map<String, String> fields) {
			this.fields = fields;
		}
	}

	/** Orders by union bill number (pay_ext). */
	public static final Map<String, Order> orders = new ConcurrentHashMap<>();
	/** The channels offered: channel_id and purchase_type ("sdk" pays in the app, "wap" in the web cashier). */
	public static final String[][] CHANNELS = {{"33", "sdk"}, {"62", "sdk"}, {"17", "wap"}, {"52", "wap"}};
	/** The guest purchase check's answer (ykpay): guests may pay only when this is set. */
	public static volatile boolean guestPurchase = false;

	private static final AtomicInteger sequence = new AtomicInteger(700000);

	static void register() {
		LemonServer.route("/paysdk/getPayChannel", LemonPayServer::payChannel);
		LemonServer.route("/paysdk/mpay", LemonPayServer::mpay);
		LemonServer.route("/apimob/ykpay", LemonPayServer::ykpay);
		LemonServer.route("/user/tokenLogin", LemonPayServer::cashier);
		StandInServer.route("p.gamevendor.example/pay/esuccess", r -> page("支付完成", "<p>支付成功，请返回游戏</p>"));
		StandInServer.route("p.gamevendor.example/user/tokenLogin", r -> page("返回游戏", "<p>返回游戏</p>"));
	}

	/** A test's call: the order with this union bill number has been paid. */
	public static void markPaid(String billno) {
		orders.get(billno).paid = true;
		StandInServer.log("order " + billno + " marked paid");
	}

	/** Pay channel list: product_id, user_id, pay_amount, pay_currency, item, itemname, server_id, pay_ext, role_id, game_code, sign, token. */
	private static String payChannel(StandInServer.Request r) throws Exception {
		LemonServer.Account a = LemonServer.accounts.get(r.get("user_id"));
		if (a == null || a.sign.isEmpty() || !a.sign.equals(r.get("token"))) {
			StandInServer.log("pay channels refused: user " + r.get("user_id") + " not logged in");
			return LemonServer.reply(101, "登录已失效，请重新登录", null);
		}
		if (!r.get("sign").equals(StandInServer.md5(r.get("user_id") + r.get("product_id") + r.get("server_id") + r.get("pay_amount") + LemonServer.KEY))) {
			StandInServer.log("pay channels refused: sign error");
			return LemonServer.reply(102, "签名错误", null);
		}
		orders.putIfAbsent(r.get("pay_ext"), new Order(r.params));
		JSONArray channels = new JSONArray();
		for (String[] c : CHANNELS) {
			channels.put(new JSONObject().put("channel_id", c[0]).put("purchase_type", c[1]));
		}
		StandInServer.log("pay channels for order " + r.get("pay_ext") + ": " + r.get("itemname") + " " + r.get("pay_amount"));
		return LemonServer.reply(0, "success", new JSONObject().put("userInfo", new JSONObject().put("user_id", a.userId).put("lcoins", "0"))
				.put("channList", channels));
	}

	/** Order creation of an SDK channel: the channel list's fields and cid, pay_type; sign over user, game, server, role, price, item. */
	private static String mpay(StandInServer.Request r) throws Exception {
		String pid = r.get("product_id");
		Order order = orders.get(r.get("pay_ext"));
		if (!r.get("sign").equals(StandInServer.md5(r.get("user_id") + pid + r.get("server_id") + r.get("role_id") + r.get("pay_amount")
				+ r.get("pay_currency") + r.get("item") + pid + LemonServer.KEY))) {
			StandInServer.log("mpay refused: sign error");
			return LemonServer.reply(102, "签名错误", null);
		}
		if (order == null || order.paid) {
			StandInServer.log("mpay refused: no open order " + r.get("pay_ext"));
			return LemonServer.reply(103, "订单不存在或已支付", null);
		}
		order.cid = r.get("cid");
		order.agentBillId = "LT" + sequence.incrementAndGet();
		JSONObject data = new JSONObject();
		if (order.cid.equals("33")) {
			data.put("token_id", StandInServer.md5(order.agentBillId)).put("agent_id", "1664502").put("agent_bill_id", order.agentBillId);
		} else if (order.cid.equals("62")) {
			data.put("orderString", "app_id=2021000000000000&out_trade_no=" + order.agentBillId + "&total_amount=" + r.get("pay_amount")
					+ "&subject=" + r.get("itemname"));
		} else {
			StandInServer.log("mpay refused: channel " + order.cid + " pays on the web");
			return LemonServer.reply(104, "该支付方式请在网页中完成", null);
		}
		StandInServer.log("mpay order " + r.get("pay_ext") + " channel " + order.cid + " pay_type " + r.get("pay_type") + " -> bill " + order.agentBillId);
		return LemonServer.reply(0, "success", data);
	}

	/** Guest purchase check: user_id, sign = md5(user_id + game_code + KEY). */
	private static String ykpay(StandInServer.Request r) throws Exception {
		LemonServer.Account a = LemonServer.accounts.get(r.get("user_id"));
		boolean ok = a != null && guestPurchase && r.get("sign").equals(StandInServer.md5(r.get("user_id") + r.get("game_code") + LemonServer.KEY));
		StandInServer.log("guest purchase for user " + r.get("user_id") + (ok ? ": allowed" : ": refused"));
		return ok ? LemonServer.reply(0, "success", new JSONObject().put("platform", a.type).put("platform_user_id", a.userId))
				: LemonServer.reply(1, "游客账号请先绑定正式账号再充值", null);
	}

	/** The web cashier: uid, token, jumpto=/pay/mpay and the order's fields. A paid order goes on to the finish page. */
	private static Object cashier(StandInServer.Request r) throws Exception {
		LemonServer.Account a = LemonServer.accounts.get(r.get("uid"));
		if (a == null || a.sign.isEmpty() || !a.sign.equals(r.get("token"))) {
			return page("请重新登录", "<p>登录已失效，请重新登录</p><a href=\"javascript:_script_2_java_.doClose()\">关闭</a>");
		}
		if (!r.get("jumpto").equals("/pay/mpay")) {
			return page("用户中心", "<p>" + a.userName + "</p><a href=\"" + CLOSE_URL + "\">返回游戏</a>");
		}
		Order order = orders.get(r.get("pay_ext"));
		if (order == null) {
			return page("收银台", "<p>订单不存在</p><a href=\"javascript:_script_2_java_.doClose()\">关闭</a>");
		}
		if (order.paid) {
			StandInServer.log("cashier: order " + r.get("pay_ext") + " paid");
			return URI.create(FINISH_URL);
		}
		order.cid = r.get("cid");
		StandInServer.log("cashier: order " + r.get("pay_ext") + " channel " + order.cid + " waits for payment");
		return page("收银台", "<p>" + order.fields.get("itemname") + " ￥" + order.fields.get("pay_amount") + "</p><p>等待支付</p>"
				+ "<a href=\"javascript:_script_2_java_.doClose()\">关闭</a>");
	}

	private static String page(String title, String body) {
		return "<html><head><title>" + title + "</title></head><body>" + body + "</body></html>";
	}
}
