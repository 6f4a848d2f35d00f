/*
 * Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.openapi.WXAPIFactory, called members only.
 * WeChat counts as installed when the package manager knows com.tencent.mm (the host registers it, as a phone
 * with WeChat would). It answers as a user who allows the sign-in: sendReq of a SendAuth.Req
 * starts the app's <package>.wxapi.WXEntryActivity, and handleIntent there hands it a SendAuth.Resp
 * with ERR_OK and a code made from the app id and the request's scope and state.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

public class WXAPIFactory {
	private static final String EXTRA_CODE = "wxapi_stand_in_code";

	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			public void registerApp(String id) {
				Log.d("WXAPI", "registerApp " + id);
			}

			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			public void sendReq(BaseReq req) {
				if (!(req instanceof SendAuth.Req)) {
					return;
				}
				SendAuth.Req auth = (SendAuth.Req) req;
				Intent intent = new Intent();
				intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
				intent.putExtra(EXTRA_CODE, "code_" + appId + "_" + auth.scope + "_" + auth.state);
				context.startActivity(intent);
			}

			public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
				String code = intent == null ? null : intent.getStringExtra(EXTRA_CODE);
				if (code == null) {
					return;
				}
				SendAuth.Resp resp = new SendAuth.Resp();
				resp.errCode = BaseResp.ErrCode.ERR_OK;
				resp.token = code;
				handler.onResp(resp);
			}
		};
	}
}
