// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.openapi.IWXAPI, called members only (made by WXAPIFactory).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
	void registerApp(String appId);

	boolean isWXAppInstalled();

	void sendReq(BaseReq req);

	void handleIntent(Intent intent, IWXAPIEventHandler handler);
}
