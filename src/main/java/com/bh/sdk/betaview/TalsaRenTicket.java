/*
 * Builds the signed envelope sent as the "ticket" request field and checks signed responses. The
 * params are wrapped as data next to plat and sdk_version, and toJson adds uid, app_key and
 * ticket_sign = md5(cert + that JSON text). cert is static and is recomputed from the app key, the
 * secret and an optional uid on each construction and each setUid. Both response checks read
 * whatever value the latest such call left. sendTicket makes the same request as
 * TalsaRen.asyncRequest but hands the listener the whole ticket.
 */
package com.bh.sdk.betaview;

import android.os.Bundle;
import android.util.Log;

import com.talsaren.android.TalsaRenUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TalsaRenTicket {
	private int code;
	private String message;
	private String sData;// 实际业务返回data数据
	private String sign;// 用于校验签名
	/**
	 * This value is shared by all instances and threads. toJson and the sign checks read it at the
	 * moment they run.
	 */
	public static String cert;// 校验时使用
	private String uid = "";
	private Bundle params;

	private static final String APP_KEY = "YOUR_APP_KEY";
	private static final String APP_SECRET = "YOUR_APP_SECRET";

	private static final String PARAM_SIGN = "ticket_sign";
	private static final String PARAM_TICKET = "ticket";
	private static final String PARAM_UID = "uid";
	private static final String PARAM_TICKET_SDATA = "ticket_sdata";
	private static final String PARAM_APP_KEY = "app_key";
	private static final String PARAM_DATA = "data";
	private static final String PARAM_PLAT = "plat";
	private static final String PARAM_SDK_VERSION = "sdk_version";
	private static final String TAG = "TalsaRenTicket";

	public TalsaRenTicket() {
		generateCert();
	}

	public void setUid(String uid) {
		this.uid = uid;
		generateCert();
	}

	/**
	 * A null or empty uid gives md5(key + secret); otherwise the uid is appended before hashing.
	 */
	private void generateCert() {
		if (uid == null || uid.equals(""))
			cert = TalsaRenUtil.md5(APP_KEY + APP_SECRET);
		else
			cert = TalsaRenUtil.md5(APP_KEY + APP_SECRET + uid);
	}

	public void setParams(Bundle params) {
		this.params = params;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setSData(String ticketSdata) {
		this.sData = ticketSdata;
	}

	public String getSData() {
		return sData;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSign() {
		return sign;
	}

	/**
	 * A null Bundle yields an empty data object. Each entry goes in as the object params.get
	 * returns, and an entry whose put fails is skipped after a stack trace.
	 */
	private JSONObject paramToJsonData(Bundle params) {
		JSONObject paramsData = new JSONObject();
		if (params != null) {
			for (String key : params.keySet()) {
				try {
					paramsData.put(key, params.get(key));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		JSONObject data = new JSONObject();
		try {
			data.put(PARAM_DATA, paramsData);
			data.put(PARAM_PLAT, "android");
			data.put(PARAM_SDK_VERSION, TalsaRen.SDK_VERSION);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public String toJson() {
		JSONObject top = new JSONObject();
		JSONObject data = paramToJsonData(params);

		try {
			top.put(PARAM_UID, uid);
			top.put(PARAM_APP_KEY, APP_KEY);
			// The sign covers cert followed by the serialized data object, and that same object is
			// then stored as ticket_sdata.
			top.put(PARAM_SIGN,
					TalsaRenUtil.md5(cert + data.toString()));
			top.put(PARAM_TICKET_SDATA, data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return top.toString();
	}

	/**
	 * Takes the raw text between the two markers. For example,
	 * …"ticket_sdata":{"data":[]},"ticket_sign":… yields {"data":[]}. ticket_sign must follow
	 * ticket_sdata directly, with no spaces. If the end marker is absent, indexOf gives -1 and
	 * substring throws StringIndexOutOfBoundsException.
	 */
	public static String extractTicketSdata(String responseOriString) {
		String startStr = "\"ticket_sdata\":";
		String endStr = ",\"ticket_sign\":";
		int start = responseOriString.indexOf(startStr) + startStr.length();
		int end = responseOriString.indexOf(endStr);
		String ticketSData = responseOriString.substring(start, end);
		Log.i(TAG, "extractTicketSdata:" + ticketSData);
		return ticketSData;
	}

	/**
	 * 异步请求
	 */
	public static void sendTicket(String url, final Bundle parameters,
			final String httpMethod,
			final TalsaRen.ITicketRequestListener listener) {
		// An empty url returns without any callback.
		if (!url.equals("")) {
			final String strUrl = url;
			new Thread() {
				@Override
				public void run() {
					try {
						TalsaRenTicket talsaRenTicket = new TalsaRenTicket();
						if (parameters != null) {
							String nid = parameters
									.getString(TalsaRenTicket.PARAM_UID);
							// Only the uid is taken from the parameters here, and no password is
							// encrypted, unlike asyncRequest.
							if (nid != null && !nid.equals("")) {
								talsaRenTicket.setUid(nid);
							}
						}
						talsaRenTicket.setParams(parameters);
						Bundle b = new Bundle();
						b.putString(TalsaRenTicket.PARAM_TICKET,
								talsaRenTicket.toJson());
						String responseOriString = TalsaRenUtil.openUrl(
								strUrl, httpMethod, b, "");
						Log.i(TAG, "sendTicket Response:" + responseOriString);
						JSONObject responseJson = new JSONObject(
								responseOriString)
								.getJSONObject(TalsaRenTicket.PARAM_TICKET);
						int code = responseJson.getInt("code");
						String msg = responseJson.getString("msg");
						String ticketSdata = responseJson
								.getString(TalsaRenTicket.PARAM_TICKET_SDATA);
						String ticket_sign = responseJson
								.getString(TalsaRenTicket.PARAM_SIGN);
						// 服务器返回的ticket_sdata与客户端取得的有出入，因此在此需要对其进行md5验证
						String extractTicketSdata = TalsaRenTicket
								.extractTicketSdata(responseOriString);
						if (ticket_sign.equals(TalsaRenUtil.md5(cert
								+ extractTicketSdata + code + msg))) {
							Log.i(TAG, "验证签名成功");
						} else {
							// On a mismatch the ticket is still delivered with the server's sdata
							// and sign, so callers must check for code -1.
							code = -1;
							msg = "验证签名失败";
							Log.i(TAG, "验证签名失败");
						}

						talsaRenTicket.setCode(code);
						talsaRenTicket.setMessage(msg);
						// This stores the ticket_sdata string from the parsed JSON, not the raw
						// text cut out for the check.
						talsaRenTicket.setSData(ticketSdata);
						talsaRenTicket.setSign(ticket_sign);
						listener.onComplete(talsaRenTicket);

					} catch (FileNotFoundException e) {
						listener.onFileNotFoundException(e);
					} catch (MalformedURLException e) {
						listener.onMalformedURLException(e);
					} catch (IOException e) {
						listener.onIOException(e);
					} catch (JSONException e) {
						listener.onJSONException(e);
					}
				}
			}.start();
		}
	}

}
