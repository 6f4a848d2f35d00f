package com.bh.sdk;

/**
 * 返回通知游戏接口
 * 
 */
public interface GamsStaes {
	/**
	 * 登陆成功回调
	 * @param outString2 登陆游戏成功的信息(json字符),如果游戏需要与服务器对接验证，需要带出此参数给服务器验证
	 */
	public void LoginResultSuccess(String outString2);

	/**
	 * 登陆失败回调
	 */
	public void LoginResultFail();

	/**
	 * 注销
	 */
	public void LogoffResult();
	
	/**
	 * SDK初始化回调
	 * */
	public void InitResult(String errostring);
	
	
	/**
	 * 显示工具栏
	 */
	public void ShowToolBar();
	
	/**
	 * 隐藏工具栏
	 */
	public void HideToolBar();
	
	/**
	 * 切换用户
	 *
	 */
	public void SwitchAccount();

}
