package com.bh.sdk.ltlistener;

/**
 * Passed to isUserBind; receives true when the account is already bound.
 */
public interface IBindListener {
	/**
	 * 是否绑定
	 * @param result  true:已绑定 false:未绑定
	 */
	public void oncomplete(boolean result);
}
