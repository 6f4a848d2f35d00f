package com.bh.sdk.ltlistener;

/**
 * Passed to LTIsGuest together with an Activity; the result is the guest status.
 */
public interface IGuestListener {
	/**
	 * 返回当前流程结果
	 * @param result 是否游客
	 */
	public void oncomplete(boolean result);
}
