/*
 * Parses a JSON reply and decides whether an activation code is still required. The listener is
 * first stored in TalsaRen's static field, where TalsaRenCheckRegCode later reports its outcome.
 * When the reply has limited_reg_activated equal to 0, message 11 is posted to TalsaRen's handler
 * with the prompt text. A value of 1 or a missing key reports success (0, "") at once, and any
 * exception reports -1.
 */
package com.quavoto.activatecode;

import android.os.Message;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenJsonUtil;

import org.json.JSONObject;

/**
 * 检测是不是需要激活码
 * 
 *
 */
public class TalsaRenCheckActivated {
	private static String TAG = "ElteLioCheckActivated";
	/**
	 * 检测是不是需要激活码
	 */
	public static void TalsaRenCheckActivated(String json,TalsaRen.ILemonRegCodeListener mIlemonRegCodeListener) {
		
		
		try {
			// Stored before parsing, so the static listener is set even when the JSON fails to
			// parse.
			TalsaRen.IlemonRegCodeListener = mIlemonRegCodeListener;
			JSONObject parseJson = TalsaRenJsonUtil.parseJson(json);
			int limited_reg_activated;
			String limited_reg_desc;
			//对照返回数据的key来操作
			if (parseJson.has("limited_reg_activated")) {
				limited_reg_activated = parseJson.getInt("limited_reg_activated");
				// Used as the prompt whenever the reply has no limited_reg_desc.
				limited_reg_desc = "请输入激活码";
				if (parseJson.has("limited_reg_desc")) {
					limited_reg_desc = parseJson.getString("limited_reg_desc");
				}
				DLog.i(TAG , "limited_reg_activated ." + parseJson.getString("limited_reg_activated"));
				DLog.i(TAG , "limited_reg_desc ." + limited_reg_desc);
				
				// Any value other than 0 or 1 reaches neither the handler nor the listener.
				if (limited_reg_activated == 0) {
					Message  RegCodeMsg  = new Message ();	
					RegCodeMsg.what = 11;
					RegCodeMsg.obj = limited_reg_desc;
					TalsaRen.TalsaRenHandler.sendMessage(RegCodeMsg);
				} else if (limited_reg_activated == 1) {
					DLog.i(TAG, "limited_reg_activated = 1");
					//返回成功的核验方法
					mIlemonRegCodeListener.oncomplete(0, "");
				}
			} else {
				// A reply without the key is treated as needing no activation code.
				DLog.i(TAG, "no limited_reg_activated");
				//返回成功的核验方法
				mIlemonRegCodeListener.oncomplete(0, "");
			}
		}catch(Exception e) {
			
			mIlemonRegCodeListener.oncomplete(-1, "");
			//   异常捕捉
			TalsaRenExceptionUtil.handle(e);
		}
	}
}
