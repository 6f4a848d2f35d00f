package com.bh.sdk.ltlistener;

/**
 * carryOn is a String here, unlike the boolean results of the other listeners.
 */
public interface IBindAccountListener {
	/**
	 * 返回当前流程结果
	 * @param posotype 请求类型
	 * @param carryOn 是否完成当前操作
	 * @param data 返回数据
	 */
	public void oncomplete(int posotype,String carryOn,String data);
}
