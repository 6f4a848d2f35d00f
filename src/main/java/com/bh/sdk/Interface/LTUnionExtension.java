/*
 * Default extension hooks in which every method only writes a debug log line through SDKTools and
 * ignores its arguments, so any listener passed in is never called back; the class and its methods
 * are not final, so a subclass can override any single hook.
 */
package com.bh.sdk.Interface;

import android.app.Activity;

import com.bh.sdk.ltlistener.IBindAccountListener;
import com.bh.sdk.ltlistener.IBindListener;
import com.bh.sdk.ltlistener.IGiftListener;
import com.bh.sdk.ltlistener.IGuestListener;
import com.bh.sdk.utils.SDKTools;

/**
 * 默认实现：各方法只输出日志。
 */

public class LTUnionExtension {

	/**
	 * Neither field is read or written by any method here; the listeners given to isUserBind and
	 * isUserReceiveAward are not stored in them.
	 */
	public IBindListener iBindListener;
	public IGiftListener iGiftListener;

	public void isDefaultShowWindowManager(boolean isDefaultShow){
		SDKTools.logd("isDefaultShowWindowManager:这里是我们的默认实现");
	}

	public void showWindowManager(Activity context, String playerLevel,
			String serverId, String roleId) {
		SDKTools.logd("showWindowManager:这里是我们的默认实现");
	}

	public void closeWindowManager() {
		SDKTools.logd("closeWindowManager:这里是我们的默认实现");
	}

	/**
	 * The listener is never invoked, so a caller waiting on its callback gets no answer from this
	 * default.
	 */
	public void isUserBind(final IBindListener listener) {
		SDKTools.logd("isUserBind:这里是我们的默认实现");
	}


	public void getIntoBindWeb() {
		SDKTools.logd("getIntoBindWeb:这里是我们的默认实现");
	}
	
	
	public void isUserReceiveAward(IGiftListener giftListener) {
		SDKTools.logd("isUserReceiveAward:这里是我们的默认实现");
	}

	public void LTUserReceivedReward() {
		SDKTools.logd("LTUserReceivedReward:这里是我们的默认实现");
	}

	public void LTQrSweepForPc(){
		SDKTools.logd("LTQrSweepForPc:这里是我们的默认实现");
	}

	/**
	 * The context, type and listener are all unused, so no bind result is ever reported.
	 */
	public void LTGuestBind(Activity context,int type,IBindAccountListener bindAccountListener){
		SDKTools.logd("LTGuestBind:这里是我们的默认实现");
	}

	public void LTIsGUest(Activity context,IGuestListener guestListener){
		SDKTools.logd("LTIsGUest:这里是我们的默认实现");
	}
}
