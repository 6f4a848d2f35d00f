/*
 * Builds, sends and checks signed request tickets. A ticket body is the caller's Bundle turned
 * into JSON with platform and version fields. The body is signed as md5(cert + body), where cert
 * is the md5 of the app key, app secret and optional uid. sendTicket makes the round trip on a new
 * thread: it posts the ticket, parses the reply, recomputes the reply signature, and passes the
 * result to the listener.
 */
package com.sysatia.lemonrsa;

import android.os.Bundle;
import android.util.Log;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TalsaRenTicket {

	private static final String TAG = "ElteLioTicket";
	private static final String APP_KEY = "LEMON";
	private static final String APP_SECRET = "YOUR_APP_SECRET";
	/**
	 * Static, so all instances share it; each constructor call and each setUid overwrites it, and
	 * sendTicket's reply check reads the value written last.
	 */
	public static String cert;
	private String uid = "";

	private int code;
	private String message;
	private String sData;
	private String sign;
	private Bundle params; // 参数全部封装成JSON后，作为ticket_sdata发送

	/**
	 * At construction uid is still empty, so cert comes from the key and secret alone.
	 */
	public TalsaRenTicket() {
		generateCert();
	}

	public void setUid(String uid) {
		this.uid = uid;
		generateCert(); // 设置完uid，重新生成cert
	}

	private void generateCert() {
		// For uid "42" the input is "LEMON" + APP_SECRET + "42"; a null or empty uid is left out.
		String custom_str = APP_KEY + APP_SECRET;
		if (uid != null && !uid.equals("")) {
			custom_str += uid;
		}

		cert = TalsaRenUtil.md5(custom_str);
		DLog.i(TAG, "generateCert done");
	}

	/**
	 * Nests all Bundle entries under "data" beside the fixed "plat" and "sdk_version" fields; a
	 * null Bundle gives an empty data object.
	 */
	private JSONObject paramToJsonData(Bundle params) {
		JSONObject jsonData = new JSONObject();

		// Bundle解析到JSONObject
		JSONObject jsonObject = new JSONObject();
		if (params != null) {
			for (String key : params.keySet()) {
				try {
					// A key whose value JSONObject rejects is logged and skipped, so the remaining
					// keys are still added.
					jsonObject.put(key, params.get(key));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		try {
			jsonData.put("data", jsonObject);
			jsonData.put("plat", "android");
			jsonData.put("sdk_version", "3.30.39");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		DLog.i(TAG, "bundleToJson: jsonData=" + jsonData.toString());
		return jsonData;
	}
	
	public void setParams(Bundle params) {
		this.params = params;
	}

	public void setCode(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return this.code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return this.message;
	}

	public void setSData(String sData) {
		this.sData = sData;
	}
	
	public String getSData() {
		return this.sData;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSign() {
		return this.sign;
	}

	public String toJson() {
		JSONObject jsonObject = new JSONObject();
		
		// Built once, so the string hashed for ticket_sign and the object stored as ticket_sdata
		// come from the same JSONObject.
		JSONObject jsonData = paramToJsonData(params);

		try {
			jsonObject.put("uid", uid);
			jsonObject.put("app_key", APP_KEY);
			jsonObject.put("ticket_sign",
					TalsaRenUtil.md5(cert + jsonData.toString()));
			DLog.i(TAG, "md5 sign data: " + jsonData.toString());
			jsonObject.put("ticket_sdata", jsonData);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		DLog.i(TAG, "jsonObject.toString=" + jsonObject.toString());
		return jsonObject.toString();
	}
	
	/**
	 * Cuts the raw reply text between the "ticket_sdata": key and the following ,"ticket_sign":
	 * marker, so the signature is checked against the server's exact characters rather than
	 * re-serialized JSON. It requires ticket_sdata to come directly before ticket_sign in the
	 * reply.
	 */
	public static String extractTicketSdata(String jsonStr) {
		String startFlag = "\"ticket_sdata\":";
		String endFlag = ",\"ticket_sign\":";
		
		int beginIdx = jsonStr.indexOf(startFlag) + startFlag.length();
		int endIdx = jsonStr.indexOf(endFlag);
		String sDataStr;
		sDataStr = jsonStr.substring(beginIdx, endIdx);
		Log.i(TAG, "extractTicketSdata:" + sDataStr);
		
		return sDataStr;
	}

	public static void sendTicket(final String requestUrl,
			final Bundle parameters, final String method,
			final TalsaRen.ITicketRequestListener listener) {

		// An empty URL returns at once, without starting a thread or calling the listener.
		if (requestUrl.equals("")) {
			DLog.i(TAG, "Async request url is empty.");
			return;
		}

		// The request runs on a new thread, so every listener callback arrives on that thread, not
		// the caller's.
		new Thread() {
			@Override
			public void run() {
				try {
					TalsaRenTicket ticket = new TalsaRenTicket();

					if (parameters != null) {
						// A uid found here goes into cert and also stays in the params, so it is
						// sent both at the top level and inside data.
						String uid = parameters.getString("uid");

						if (uid != null && !uid.equals("")) {
							ticket.setUid(uid);
						}
					}

					ticket.setParams(parameters);
					
					Bundle params = new Bundle();
					// The whole ticket JSON is sent as the single parameter "ticket".
					params.putString("ticket", ticket.toJson());
					String resultStr = TalsaRenUtil.openUrl(requestUrl, method, params, "");
					Log.i(TAG, "sendTicket Response:" + resultStr);

					JSONObject jsonObject = new JSONObject(resultStr);
					JSONObject jsonObjectTicket = jsonObject.getJSONObject("ticket");
					// parse data from root
					int code = jsonObjectTicket.getInt("code");
					String msg = jsonObjectTicket.getString("msg");
					String sDataResult = jsonObjectTicket.getString("ticket_sdata");
					String signResult = jsonObjectTicket.getString("ticket_sign");
					
					/**
					 * 这里验证服务端返回的signResult和ticket_sdata是否相符。
					 * 签名算法为：md5(cert + ticket_sdata + code + msg)
					 * 签名验证失败时code置为-1。
					 */
					String sDataStr = extractTicketSdata(resultStr);
					// code is appended as decimal text, for example cert + "{...}" + "0" + "ok".
					String md5Source = cert + sDataStr + code + msg;
					
					String md5Sign = TalsaRenUtil.md5(md5Source);
					DLog.i(TAG, "服务器 md5Source：" + sDataStr + code + msg);
					DLog.i(TAG, "服务器sign：" + signResult);
					DLog.i(TAG, "客户端sign：" + md5Sign);
					
					// A mismatch does not reach an error callback: onComplete still runs, with
					// code -1 and a failure message, while sData and sign keep the server's
					// values.
					if (!signResult.equals(md5Sign)) {
						// 签名验证失败，强制修改code值
						code = -1;
						msg = "验证签名失败";
						Log.i(TAG, "验证签名失败");
					} else {
						Log.i(TAG, "验证签名成功");
					}
					
					ticket.setCode(code);
					ticket.setMessage(msg);
					ticket.setSData(sDataResult);
					ticket.setSign(signResult);
					listener.onComplete(ticket);

				} catch (FileNotFoundException e) {
					DLog.i(TAG, "onFileNotFoundException:" + e.getMessage());
					listener.onFileNotFoundException(e);
				} catch (MalformedURLException e) {
					DLog.i(TAG, "MalformedURLException:" + e.getMessage());
					listener.onMalformedURLException(e);
				} catch (IOException e) {
					DLog.i(TAG, "IOException:" + e.getMessage());
					listener.onIOException(e);
				} catch (JSONException e) {
					DLog.i(TAG, "JSONException:" + e.getMessage());
					listener.onJSONException(e);
				}
			}
		}.start();
	}
}
