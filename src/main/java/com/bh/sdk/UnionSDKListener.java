package com.bh.sdk;

/**
 * SDK接口回调监听。
 * 
 */
public interface UnionSDKListener {
	
	/** 初始化事件 */
	void LTUnionSDKInitCallBack(int errocd,String msg);

	/** 登录事件 */
    void LTUnionSDKLoginCallBack(int statecode,String msg,LTEntity LTEntity);

	/** 支付事件 */
    void LTUnionSDKPayCallBack(int statecode, String msg);

	/** 登出事件 */
    void LTUnionSDKLogoutCallBack(int statecode,String msg);

	/** 退出游戏事件 */
    void LTUnionSDKExitgameCallBack(int statecode,String msg);
}
