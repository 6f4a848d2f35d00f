// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.openapi.BaseResp: WeChat's answer, as WXEntryActivity reads it.
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {

	/** errCode values WXEntryActivity tells apart (0 成功, -2 取消, -4 拒绝) */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;

	/** kind of answer: 1 = sign-in (RETURN_MSG_TYPE_LOGIN in WXEntryActivity) */
	public abstract int getType();
}
