package com.talsaren.android.adstrack;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavoto.QuavoToMode;
import com.quavoto.TalsaRenLemonLoginCenter;
import com.quavoto.activatecode.TalsaRenCheckRegCode;
import com.quavoto.notice.TalsaRenWelcomeDialog;
import com.quavoto.promotion.TalsaRenLemonPromotion;
import com.renvonix.TalsaRenMyfloatView;
import com.talsaren.android.TalsaRen;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.webview.webbindaccount.TalsaRenWebviewBindAccount;

import java.util.HashMap;

/** SDK 主线程 Handler：消息号见 TalsaRenHandlerMessageNum */
public class TalsaRenHandlerManageUtil {
	private static final String TAG = "ElteLioHandlerManageUtil";

	public static void TalsaRen_HandlerManage(Context context) {
		TalsaRen.TalsaRenHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				DLog.i(TAG, "handleMessage:" + msg.what);
				switch (msg.what) {
				case 0: // 在主线程回调登录结果
					((Runnable) msg.obj).run();
					break;
				case 2: // 弹窗消失
					if (msg.obj != null) {
						((Dialog) msg.obj).dismiss();
					}
					break;
				case 3: // 弹窗显示
					if (msg.obj != null) {
						((Dialog) msg.obj).show();
					}
					break;
				case 4: { // 悬浮窗显示
					HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
					if (TalsaRen.floatView != null) {
						TalsaRen.floatView.removeView();
					}
					TalsaRen.floatView = new TalsaRenMyfloatView((Context) map.get("context"), (String) map.get("serverId"),
							(String) map.get("rid"), (String) map.get("channelId"));
					TalsaRen.floatViewIsHave = false;
					break;
				}
				case 5: // 悬浮窗消失
					if (TalsaRen.floatView != null) {
						TalsaRen.floatView.removeView();
						TalsaRen.floatView = null;
					}
					break;
				case 6: // 欢迎信息显示
					TalsaRenWelcomeDialog.getInstance().show(TalsaRen.LM_ctx, TalsaRenAdstrack.show_name);
					break;
				case 7: // 欢迎信息消失
					TalsaRenWelcomeDialog.getInstance().cancel();
					break;
				case 11: // 激活码
					TalsaRenCheckRegCode.TalsaRenCheckRegCode(TalsaRen.LM_ctx, (String) msg.obj);
					break;
				case 12: // 登录18秒后允许充值
					QuavoToMode.SDK_PURCHASE_MODE = true;
					break;
				case 13: // 版本更新
					showVersionUpdate((Context) msg.obj);
					break;
				case 14: // 登录中心
					TalsaRenLemonLoginCenter.lemonLoginCenter((Context) msg.obj, TalsaRen.iLemonLoginCenterListener);
					break;
				case 15: // 绑定页面
					TalsaRen.LM_ctx.startActivity(new Intent(TalsaRen.LM_ctx, TalsaRenWebviewBindAccount.class));
					break;
				case 25: // 清空推广码输入框
					if (TalsaRenLemonPromotion.edtPromotionNum != null) {
						TalsaRenLemonPromotion.edtPromotionNum.setText("");
					}
					break;
				case 32: // trackingio
					ITrackingIO.getInstance(TalsaRen.LM_ctx).initSDK(TalsaRen.AdHashMapOpen.get("trackingio").get("appid"));
					break;
				default:
					break;
				}
			}
		};
	}

	/** 强制更新：打开下载地址 */
	private static void showVersionUpdate(final Context context) {
		TalsaRenGetStringFromResource res = TalsaRenGetStringFromResource.getInstance();
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(res.TalsaRenGetStringFromArray(context, "talsaren_version_update_notice"))
				.setMessage(res.TalsaRenGetStringFromArray(context, "talsaren_version_update_text1") + TalsaRenAdstrack.latest_version
						+ res.TalsaRenGetStringFromArray(context, "talsaren_version_update_text2"))
				.setPositiveButton(res.TalsaRenGetStringFromArray(context, "talsaren_version_update_ok"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(TalsaRenAdstrack.down_url)));
					}
				})
				.setNegativeButton(res.TalsaRenGetStringFromArray(context, "talsaren_version_update_cancel"), null)
				.create();
		dialog.setCancelable(false);
		dialog.show();
	}
}
