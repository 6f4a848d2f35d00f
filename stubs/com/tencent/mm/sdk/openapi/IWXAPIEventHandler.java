// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.openapi.IWXAPIEventHandler, implemented by wxapi.WXEntryActivity.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
