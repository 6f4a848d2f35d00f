package com.sysatia.lemonrsa;

import android.os.Bundle;
import android.util.Log;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class TalsaRenTicket {

	private static final String TAG = "ElteLioTicket";
	/**
	 * app标识
	 */
	private static final String APP_KEY = "YOUR_APP_KEY";
	/**
	 * app密钥
	 */
	private static final String APP_SECRET = "YOUR_APP_SECRET";
	/**
	 * 用户标识
	 */
	private String uid = "";
	/**
	 * 生成的验证密钥
	 */
	public static String cert;
	/**
	 * 请求server时，传递的业务数据
	 */
	private Bundle params;
	/**
	 * server返回客户端的，执行结果
	 */
	private int code;
	/**
	 * 服务器返回客户端的，执行结果描述
	 */
	private String message;
	/**
	 * 服务端返回客户端的，具体业务数据
	 */
	private String sData;
	/**
	 * 服务端返回客户端的，md5数字指纹校验数据
	 */
	private String sign;

	public TalsaRenTicket() {
		this.generateCert();
	}

	/**
	 * 设置用户标识
	 * @param uid
	 */
	public void setUid(String uid) {
		this.uid = uid;
		this.generateCert();
	}

	/**
	 * 生成cert密钥，通过app key，md5数字指纹计算，加入uid用户标识，进一步校验
	 */
	private void generateCert() {
		String certSource = "";
		if (this.uid != null && !this.uid.equals("")) {
			certSource = TalsaRenTicket.APP_KEY + TalsaRenTicket.APP_SECRET + uid;
		} else {
			certSource = TalsaRenTicket.APP_KEY + TalsaRenTicket.APP_SECRET;
		}
		this.cert = TalsaRenUtil.md5(certSource);
		DLog.i(TAG, "generateCert done");
	}
	
	public void setParams(Bundle data){
		this.params = data;
	}
	
	public void setCode(int code){
		this.code = code;
	}
	
	public int getCode(){
		return this.code;
	}
	
	public void setMessage(String message){
		this.message = message;
	}
	
	public String getMessage(){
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
	
	
	/**
	 * android特有的，数据业务处理，因为参数的数据类型可以为string，long，int，
	 * 所以，不能把每一对键值的数据类型都写死，得做动态处理
	 * 如{token=<key=access_token,value=YOUR_ACCESS_TOKEN>}
	 * @param bundle
	 * @return
	 */
	private JSONObject paramToJsonData(Bundle bundle){
		JSONObject json = new JSONObject();
		
		 if(bundle != null){
			 Set<String> keys = bundle.keySet();
			 for (String key : keys) {
				 try {
					json.put(key, bundle.get(key));
				} catch (JSONException e) {
					e.printStackTrace();
				}  
			 }
		 }
		
		 JSONObject jsonData = new JSONObject();
		 try {
			jsonData.put("data", json);
			jsonData.put("plat", "android");
			jsonData.put("sdk_version", "3.30.39");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		 DLog.i(TAG, "bundleToJson: jsonData=" + jsonData.toString());
		return jsonData; 
	}
	
	
	/**
	 * 拼装各参数
	 * 
		"ticket":
		{
	　　　　　"uid":"uid1234", 
	　　　　　"app_key":"YOUR_APP_KEY",
	　　　　"ticket_sign":"4D788AFB651BAE24DC5277CE24D84A96",
	　　　　 "ticket_sdata":
	　　　　 {
	  　　　　"data":
	  　　　　{
		  　　　　"access_token":"adfwerwsfsf" 
	        　　}
	　　　　　}
		}
	 * 
	 * @return jsonObject.toString()
	 */
	public String toJson(){
		JSONObject jsonObject = new JSONObject();
		JSONObject jsonData = this.paramToJsonData(this.params);
		try {
			jsonObject.put("uid", uid);
			jsonObject.put("app_key", TalsaRenTicket.APP_KEY);
			jsonObject.put("ticket_sign", TalsaRenUtil.md5(this.cert+jsonData.toString()));
			DLog.i(TAG, "md5 sign: "+jsonData.toString());
			jsonObject.put("ticket_sdata", jsonData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DLog.i(TAG, "jsonObject.toString="+jsonObject.toString());//关键字段的拼装 已经完成
		return jsonObject.toString();
	}
	
	/**
	 * 从服务器发请求，拿回的数据串中，取出当中：ticket_sdata, 移走：\"ticket_sdata\":
	 * @param response
	 * @return
	 */
	public static String extractTicketSdata(String response) {
		String result = "";
		int iFrom = 0, iEnd = 0;
		String beginString = "\"ticket_sdata\":", endString = ",\"ticket_sign\":";
		iFrom = response.indexOf(beginString) + beginString.length();
		iEnd = response.indexOf(endString);
		result = response.substring(iFrom, iEnd);
		Log.i(TAG, "extractTicketSdata:" + result);
		return result;
	}

	/**
	 * 
	 * 发起一个异步请求，此方法中另外的开起了一个线程
	 * @param requestUrl
	 * @param parameters
	 * @param httpMethod
	 * @param requestListener
	 */
	public static void sendTicket(final String requestUrl, final Bundle parameters, final String httpMethod,
			final TalsaRen.ITicketRequestListener requestListener) {
		if (requestUrl.equals("")) {
			DLog.i(TAG, "Async request url is empty.");

		} else {
			// 通过Thread发送异步请求
			new Thread() {
				public void run() {
					try {
						TalsaRenTicket ticket = new TalsaRenTicket();
						if (parameters != null) {
							String uid = parameters.getString("uid");
							if (uid != null && !uid.equals("")) {
								ticket.setUid(uid);
							}

						}
						ticket.setParams(parameters);
						Bundle ticketBundle = new Bundle();
						ticketBundle.putString("ticket", ticket.toJson());//ticket.toJson() 已生成
						String response = TalsaRenUtil.openUrl(requestUrl, httpMethod, ticketBundle, "");
						Log.i(TAG, "sendTicket Response:" + response);
						//服务端返回客户端的业务数据
						JSONObject jsonObject = new JSONObject(response);
						JSONObject jsonObjectTicket = jsonObject.getJSONObject("ticket");
						int code = jsonObjectTicket.getInt("code");
						String message = jsonObjectTicket.getString("msg");
						String sData = jsonObjectTicket.getString("ticket_sdata");
						String sign = jsonObjectTicket.getString("ticket_sign");
						String sDataToSign = extractTicketSdata(response);
						
						//自己校验服务端返回的md5 sign sign=md5(cert+ticket_sdata+code+msg)
						String mySign =TalsaRenUtil.md5(cert+sDataToSign+code+message) ;
						DLog.i(TAG, "服务器 md5Source："+ sDataToSign + code + message);
						DLog.i(TAG, "服务器sign："+sign);
						DLog.i(TAG, "客户端sign："+mySign);
						if (sign.equals(mySign)) {
							Log.i(TAG, "验证签名成功");
						}else {
							code = -1;
							message = "验证签名失败";
							Log.i(TAG, "验证签名失败");
						}

						ticket.setCode(code);
						ticket.setMessage(message);
						ticket.setSData(sData);
						ticket.setSign(sign);
						requestListener.onComplete(ticket);
					} catch (FileNotFoundException ex) {
						DLog.i(TAG, "onFileNotFoundException:" + ex.getMessage());
						requestListener.onFileNotFoundException(ex);
					} catch (MalformedURLException ex) {
						DLog.i(TAG, "MalformedURLException:" + ex.getMessage());
						requestListener.onMalformedURLException(ex);
					} catch (IOException ex) {
						DLog.i(TAG, "IOException:" + ex.getMessage());
						requestListener.onIOException(ex);
					} catch (JSONException e) {
						DLog.i(TAG, "JSONException:" + e.getMessage());
						requestListener.onJSONException(e);
					}

				}
			}.start();
		}
	}
	

}
