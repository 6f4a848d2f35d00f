// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.openapi.SendAuth: the sign-in request and its answer.
package com.tencent.mm.sdk.openapi;

public final class SendAuth {

	public static class Req extends BaseReq {
		public String scope;
		public String state;
	}

	public static class Resp extends BaseResp {
		/** the authorisation code the app exchanges for an access_token */
		public String token;

		@Override
		public int getType() {
			return 1;
		}
	}
}
