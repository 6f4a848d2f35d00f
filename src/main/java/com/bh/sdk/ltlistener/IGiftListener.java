package com.bh.sdk.ltlistener;

/**
 * Passed to isUserReceiveAward; true also covers the case where no reward is due.
 */
public interface IGiftListener {
	/**
	 * 是否领取过奖励
	 * @param result 
	 * true 领取过绑定奖励/无需奖励
	 * false 未领取过绑定奖励
	 */
	public void oncomplete(boolean result);
}
