/*
 * Sends signed requests to a server and defines the callback interfaces through which SDK results
 * are reported. autoRegist fills a Bundle with device and game fields and an md5 sign, then passes
 * it to asyncRequest. It turns that method's exception callbacks into negative codes. asyncRequest
 * works on a new thread: it wraps the parameters in a TalsaRenTicket, posts them through
 * TalsaRenUtil.openUrl, checks the response's ticket_sign against TalsaRenTicket.cert, and hands
 * code, msg and data to the listener. Every listener call therefore happens on that worker thread,
 * not on the caller's thread.
 */
package com.bh.sdk.betaview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.sysatia.lemonrsa.TalsaRenRsa;
import com.talsaren.android.TalsaRenUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TalsaRen extends Activity {
	/**
	 * Each ticket carries this value as sdk_version, through TalsaRenTicket.paramToJsonData.
	 */
	public static final String SDK_VERSION = "Android1.1.9";
	public static String ClientVersion = "";
	private static final String TAG = "TalsaRen";

	/**
	 * The server's code, msg and data arrive through onComplete, and network failures arrive
	 * through the three exception callbacks instead.
	 */
	public interface IRequestListener {
		void onComplete(int code, String msg, String data);

		void onIOException(IOException e);

		void onFileNotFoundException(FileNotFoundException e);

		void onMalformedURLException(MalformedURLException e);
	}

	public interface IRequestWithoutTicketListener {
		void onComplete(String response);

		void onIOException(IOException e);

		void onFileNotFoundException(FileNotFoundException e);

		void onMalformedURLException(MalformedURLException e);
	}

	/**
	 * sendTicket uses this listener: it receives the whole ticket, and JSON parse failures are
	 * reported on their own.
	 */
	public interface ITicketRequestListener {
		void onComplete(TalsaRenTicket ticket);

		void onIOException(IOException e);

		void onFileNotFoundException(FileNotFoundException e);

		void onMalformedURLException(MalformedURLException e);

		void onJSONException(JSONException e);
	}

	public interface ILoginListener {
		void onComplete(int code, String msg, String data);
	}

	public interface IBindAccountListener {
		void onComplete(int code, String msg, String data);
	}

	public interface IPurchaseListener {
		void onComplete(int code, String msg);
	}

	public interface ILogoutListener {
		void onComplete(int code, String msg);
	}

	public interface ITstoreListener {
		void onComplete(int code, String msg);
	}

	public interface INstoreListener {
		void onComplete(int code, String msg);
	}

	public interface IChangePwdListener {
		void onComplete(int code, String msg);
	}

	public interface IQQLoginListener {
		void onComplete(int code, String msg, String data, String sign);
	}

	public interface ISinaLoginListener {
		void onComplete(int code, String msg, String data, String sign);
	}

	public interface ITwitterLoginListener {
		void onComplete(int code, String msg, String data, String sign);
	}

	public interface IFaceBookLoginListener {
		void onComplete(int code, String msg, String data, String sign);
	}

	public interface IGooglePlusLoginListener {
		void onComplete(int code, String msg, String data, String sign);
	}

	public interface IWeixinLoginListener {
		void onComplete(int code, String msg, String data, String sign);
	}


	public interface ILemonFloatViewListener {
		void oncomplete(int code, String msg);
	}

	public interface IRequestUploadListener {
		void onComplete(int code, String msg);
	}

	public interface IRequestUploadFbListener {
		void onComplete(String data);
	}

	public interface ILemonLoginCenterListener {
		/**
		 * 乐檬中心返回事件
		 * 
		 * @param userId
		 *            用户ID
		 */
		public void onComplete(String userId, int code, String msg, String sign);
	}

	public interface IQQWeiboShareListener {
		public void onComplete(int code, String msg);
	}

	public interface IQQShareListener {
		public void onComplete(int code, String msg);
	}

	public interface ISinaShareListener {
		public void onComplete(int code, String msg);
	}

	public interface ITwitterShareListener {
		public void onComplete(int code, String msg);
	}

	public interface IFacebookShareListener {
		public void onComplete(int code, String msg);
	}

	public interface IPopupwindowLoginCenterListener {
		/**
		 * 乐檬中心返回事件
		 * 
		 * @param userId
		 *            用户ID
		 */
		public void onComplete(String userId, int code, String msg, String sign);
	}

	public interface IServerListListener {
		public void oncomplete(int code, String msg);
	}

	public interface IWebPersonCenterListener {
		public void oncomplete(int code, String msg);
	}
	
	public interface ILemonRoleList {
		public void onComplete(int code, String msg);
	}

	public interface ILemonAddEventLogListener{
		void onComplete(int code, String msg);
	}
	
	//GoogleInAPPPruchase GooglePay接⼊入回调接⼝口
	public interface IGoogleInAppPurchaseV3Listener {
		void onComplete(int code, String msg);
	}
	//初始化回调接口
	public interface IInitCallbackListener {
		void onComplete(int code, String msg);
	}

	public interface ILMRescourseDownAgree{
		void onComplete(int code, String msg);
	}

	public static void autoRegist(Context context, String mob_id,
			final ILoginListener listener) {
		Bundle bundle = new Bundle();
		bundle.putString("mob_id", mob_id);
		bundle.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
		// The Android ID is used when GetAndroidId returns non-null, and the local MAC address
		// otherwise.
		if (TalsaRenUtil.GetAndroidId(context) != null) {
			bundle.putString("udid", TalsaRenUtil.GetAndroidId(context));
		} else {
			bundle.putString("udid", TalsaRenUtil.getLocalMacAddress(context));
		}
		
		bundle.putString("product_id", "520016");
		bundle.putString("union_id", "");
		bundle.putString("child_union_id", "");
		
		String game_code = "Demogame_China_Android";
		bundle.putString("game_code",game_code);
		bundle.putString("clientVersion", "1.0");
		// The sign is the md5 of mob_id, then game_code, then the key string, joined with no
		// separators.
		String sign = TalsaRenUtil.md5(mob_id + game_code + "YOUR_SIGN_KEY");
		bundle.putString("sign", sign);

		TalsaRen.asyncRequest("http://p.example/apimob/fplay", bundle, "POST",
				new IRequestListener() {
					@Override
					public void onComplete(int code, String msg, String data) {

						// On code 0, user_id and sign are read only as a format check, and a
						// failure is just logged. The listener below gets the raw data either way.
						if (code == 0) {
							try {
								JSONObject jsonData = TalsaRenUtil
										.parseJson(data);
								jsonData.getString("user_id");
								jsonData.getString("sign");
							} catch (Exception e) {
								TalsaRenUtil
										.logd(TAG, ":Parse Json error:"
												+ e.getMessage());
							}
						}
						listener.onComplete(code, msg, data);
					}

					@Override
					public void onIOException(IOException e) {
						// Failures map to fixed codes with null data: -2 for IOException, -3 for
						// FileNotFoundException, and -4 for MalformedURLException.
						listener.onComplete(-2, e.getMessage(), null);
					}

					@Override
					public void onFileNotFoundException(
							FileNotFoundException e) {
						listener.onComplete(-3, e.getMessage(), null);
					}

					@Override
					public void onMalformedURLException(
							MalformedURLException e) {
						listener.onComplete(-4, e.getMessage(), null);
					}

				});
	}

	public static void asyncRequest(String url, final Bundle parameters,
			final String httpMethod, final IRequestListener listener) {
		// An empty url returns without any callback. A null url throws NullPointerException on the
		// caller's thread.
		if (!url.equals("")) {
			final String strUrl = url;
			new Thread() {
				@Override
				public void run() {
					try {
						TalsaRenTicket talsaRenTicket = new TalsaRenTicket();
						String sendParams = "";
						if (parameters != null) {
							// A non-empty uid sets the ticket's uid, which regenerates the static
							// cert used both to sign the request and to check the response.
							String nid = parameters.getString("uid");
							if (!TextUtils.isEmpty(nid)) {
								talsaRenTicket.setUid(nid);
							}

							// A non-empty password is replaced inside the caller's own Bundle by
							// its RSA-encrypted form. Passing the same Bundle again would encrypt
							// the already encrypted value.
							String ps = parameters.getString("password");
							if (!TextUtils.isEmpty(ps)) {
								String nPs = TalsaRenRsa.rsaEncrypt(ps);
								parameters.remove("password");
								parameters.putString("password", nPs);
							}
									
						}
						talsaRenTicket.setParams(parameters);
						Bundle b = new Bundle();
						// The whole request goes as one "ticket" field holding the JSON from
						// toJson.
						b.putString("ticket",
								talsaRenTicket.toJson());
						String responseOriString = TalsaRenUtil.openUrl(
								strUrl, httpMethod, b, sendParams);
						try {
							JSONObject responseJson = new JSONObject(
									responseOriString).getJSONObject("ticket");
							int code = responseJson.getInt("code");
							String msg = responseJson.getString("msg");
							String ticketSData = responseJson
									.getString("ticket_sdata");
							String ticketSign = responseJson
									.getString("ticket_sign");
							
							// Code 130 delivers ticket_sdata unchanged and skips the sign check.
							if(code == 130){
								listener.onComplete(code, msg, ticketSData);
								return;
							}
							
							// 服务器返回的ticket_sdata与客户端取得的有出入，因此在此需要对其进行md5验证
							String extractTicketSdata = TalsaRenTicket
									.extractTicketSdata(responseOriString);
							// The expected sign is md5(cert + raw ticket_sdata text + code + msg).
							// For example, code 0 and msg "ok" append "0ok" after the raw text.
							if (ticketSign.equals(TalsaRenUtil.md5(TalsaRenTicket.cert
									+ extractTicketSdata + code + msg))) {
								JSONObject dataJsonObject = new JSONObject(
										ticketSData);
								String data = dataJsonObject
										.getString("data");
								// A data value of "[]" is delivered as an empty string. Any other
								// data must parse as a JSON object, or the catch below reports -1.
								if (data.equals("[]")) {
									data = "";
									listener.onComplete(code, msg, data);

								} else {
									JSONObject dataJson = new JSONObject(data);
									listener.onComplete(code, msg,
											dataJson.toString());
								}
							} else {
								// A sign mismatch is reported as code -1 with empty data.
								code = -1;
								msg = "验证签名失败";
								listener.onComplete(code, msg, "");
							}
						} catch (Exception e) {

							// Missing fields, bad JSON and any other exception thrown in this
							// block also end as -1, with the exception message as msg.
							listener.onComplete(-1, e.getMessage(), "");
						}

					} catch (FileNotFoundException e) {
						listener.onFileNotFoundException(e);
					} catch (MalformedURLException e) {
						listener.onMalformedURLException(e);
					} catch (IOException e) {
						listener.onIOException(e);
					}
				}
			}.start();
		}
	}

}
