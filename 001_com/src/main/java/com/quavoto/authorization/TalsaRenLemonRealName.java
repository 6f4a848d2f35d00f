/*
 * Decides whether a login needs a real-name identity check and, if it does, shows a dialog that
 * collects a name and an ID number and posts them to a verification endpoint. The one static
 * method first compares the login type against mode flags and the stored verification status. When
 * no check is needed it reports code 0 to the listener and returns. Otherwise it reuses or
 * rebuilds the shared static dialog, picks one of two layouts depending on whether skipping is
 * allowed, and wires the back, submit and optional skip buttons. All showing and dismissing goes
 * through messages to the shared TalsaRen handler: what 3 shows and what 2 dismisses, with the
 * dialog as the message object.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.talsaren.android.utils.TalsaRenStringUtil;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.TalsaRenLemonLoginCenter;
import com.quavoto.TalsaRenLemonLoginCenterTwice;
import com.quavoto.QuavoToMode;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class TalsaRenLemonRealName {

	/**
	 * Shared across calls and rebuilt only when missing or owned by another activity; the button
	 * handlers read this field, so they act on whichever dialog it holds.
	 */
	public static Dialog dialogRealname = null;
	/**
	 * Overwritten on every call, so the submit handler reads the fields of the most recently built
	 * dialog.
	 */
	static EditText edtRealname, edtNum;

	private static final String TAG = "ElteLioLemonRealName";

	/**
	 * The listener gets oncomplete(code, message, sData), with sData passed back unchanged. Code 0
	 * means no check was needed, the check passed, or the user skipped; codes 1, 2 and 3 mean the
	 * request failed. A failed verification and an unknown type call no listener at all. The type
	 * must not be null, because equals is called on it.
	 */
	public static void TalsaRenLemonrealname(final Context context, String type, final String sData, final TalsaRen.ILemonRealnameListener lemonRealnameCenterListener) {

		DLog.i(TAG, "into TalsaRenLemonrealname ..." + type);

		if (type.equals("qq") || type.equals("wechat") || type.equals("sinaweibo") || type.equals("jd") || type.equals("guest")) {

			// LOGIN_AUTH_REALNAME is 1 once a verification has passed (set in the submit
			// callback). The check is skipped when that is true or when the fast-login mode flag
			// is off.
			if ((TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME == 1) || (!QuavoToMode.SDK_REALNAME_MODE_FASTLOGIN)) {

				lemonRealnameCenterListener.oncomplete(0, "\u5b9e\u540d\u8ba4\u8bc1\u8fc7\uff0c\u6216\u8005\u6ca1\u5f00\u542f\u5b9e\u540d\u8ba4\u8bc1\u6a21\u5f0f", sData);

				DLog.i(TAG, "\u5b9e\u540d\u8ba4\u8bc1\u8fc7\uff0c\u6216\u8005\u6ca1\u5f00\u542f\u5b9e\u540d\u8ba4\u8bc1\u6a21\u5f0f...+autoregist_card_id");

				return;

			}

		} else if (type.equals("lemon")) {

			// Account logins of type lemon are governed by the general SDK_REALNAME_MODE flag
			// instead.
			if ((TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME == 1) || (!QuavoToMode.SDK_REALNAME_MODE)) {

				lemonRealnameCenterListener.oncomplete(0, "\u5b9e\u540d\u8ba4\u8bc1\u8fc7\uff0c\u6216\u8005\u6ca1\u5f00\u542f\u5b9e\u540d\u8ba4\u8bc1\u6a21\u5f0f", sData);

				DLog.i(TAG, "\u5b9e\u540d\u8ba4\u8bc1\u8fc7\uff0c\u6216\u8005\u6ca1\u5f00\u542f\u5b9e\u540d\u8ba4\u8bc1\u6a21\u5f0f...+login_card_id");

				return;

			}

		} else if (type.equals("mobile")) {

			// Mobile logins use the phone-login flag.
			if ((TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME == 1) || (!QuavoToMode.SDK_REALNAME_MODE_PHONELOGIN)) {

				lemonRealnameCenterListener.oncomplete(0, "\u5b9e\u540d\u8ba4\u8bc1\u8fc7\uff0c\u6216\u8005\u6ca1\u5f00\u542f\u5b9e\u540d\u8ba4\u8bc1\u6a21\u5f0f", sData);

				DLog.i(TAG, "\u5b9e\u540d\u8ba4\u8bc1\u8fc7\uff0c\u6216\u8005\u6ca1\u5f00\u542f\u5b9e\u540d\u8ba4\u8bc1\u6a21\u5f0f...+ mobile_card_id");

				return;

			}

		} else {

			// Any other type returns here without calling the listener.
			DLog.i(TAG, "\u5b9e\u540d\u8ba4\u8bc1\u8fc7\u7684type\u4e3a\u7a7a...");

			return;

		}

		Button lemonskip = null;
		TextView tvShow1 = null;
		TextView tvShow2 = null;

		// The context must be an Activity: it is cast here and again before showing. A call from a
		// different activity replaces the dialog rather than reusing one tied to the old owner.
		if (dialogRealname == null || dialogRealname.getOwnerActivity() != context) {

			DLog.i(TAG, "new realname");

			// The style is looked up by name at runtime; Resources.getIdentifier returns 0 when no
			// such style exists.
			dialogRealname = new Dialog(context, context.getResources().getIdentifier("Translucent_NoTitle", "style", context.getPackageName()));
			dialogRealname.setOwnerActivity((Activity) context);

		}

		// A non-cancelable dialog ignores the back key and outside touches, so it closes only
		// through its own buttons.
		dialogRealname.setCancelable(false);

		// 实名认证弹出界面【显示】跳过
		if (QuavoToMode.SDK_REALNAME_CAN_LOGIN_MODE) {

			// Both layouts must contain the ids lemonname, lemonnum, lemonsubmit and lemonback.
			// Only this layout is searched for lemonskip.
			dialogRealname.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_realname2"));

			DLog.i(TAG, "\u5b9e\u540d\u8ba4\u8bc1\u754c\u9762\u3010\u663e\u793a\u3011\u8df3\u8fc7");
		} else {

			// 实名认证弹出界面【不显示】跳过
			dialogRealname.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_realname"));

			DLog.i(TAG, "\u5b9e\u540d\u8ba4\u8bc1\u754c\u9762\u3010\u4e0d\u663e\u793a\u3011\u8df3\u8fc7");
		}

		edtRealname = (EditText) dialogRealname.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonname"));

		edtNum = (EditText) dialogRealname.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonnum"));

		Button loginsubmit = (Button) dialogRealname.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonsubmit"));

		ImageButton lemonloginback = (ImageButton) dialogRealname.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonback"));

		// 实名认证弹出界面【显示】跳过
		if (QuavoToMode.SDK_REALNAME_CAN_LOGIN_MODE) {

			// The two layouts use different ids for the rules text, so only one of tvShow1 and
			// tvShow2 is set. The same flag picks which one is written below.
			tvShow2 = (TextView) dialogRealname.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_login_realname2_text2"));
		} else {

			// 实名认证弹出界面【不显示】跳过
			tvShow1 = (TextView) dialogRealname.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_login_realname_text2"));
		}

		// 实名认证弹出界面【显示】跳过
		if (QuavoToMode.SDK_REALNAME_CAN_LOGIN_MODE) {

			lemonskip = (Button) dialogRealname.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonskip"));
		}

		// -- UI TEXT

		edtRealname.setHintTextColor(Color.rgb(143, 143, 143));

		// Hints use grey 143,143,143 and typed text uses dark grey 51,51,51.
		edtNum.setHintTextColor(Color.rgb(143, 143, 143));

		edtRealname.setTextColor(Color.rgb(51, 51, 51));

		edtNum.setTextColor(Color.rgb(51, 51, 51));

		// 实名认证弹出界面【显示】跳过
		if (QuavoToMode.SDK_REALNAME_CAN_LOGIN_MODE) {

			tvShow2.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_longtu_rules"));

		} else {

			// 实名认证弹出界面【不显示】跳过
			tvShow1.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_longtu_rules"));
		}

		// The dialog is not shown while the activity is finishing, but the click listeners below
		// are still attached.
		if (!((Activity) context).isFinishing()) {

			DLog.i(TAG, "show realname");

			Message msg = new Message();

			// 3: show the dialog
			msg.what = 3;

			msg.obj = dialogRealname;

			Handler TalsaRenHandler = TalsaRen.TalsaRenHandler;

			TalsaRenHandler.sendMessage(msg);

		}

		// Back only dismisses the dialog; the listener is not told, so the caller gets no result
		// from this path.
		lemonloginback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Message msg = new Message();

				// 2: dismiss the dialog
				msg.what = 2;

				msg.obj = dialogRealname;

				Handler TalsaRenHandler = TalsaRen.TalsaRenHandler;

				TalsaRenHandler.sendMessage(msg);

			}
		});

		loginsubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Both inputs are trimmed before any check, so surrounding spaces never reach the
				// server.
				String user_realname = edtRealname.getText().toString().trim();

				String user_num = edtNum.getText().toString().trim();

				// When isDefRealname returns true, submission stops here with no toast from this
				// method.
				if (TalsaRenUtil.isDefRealname(context, user_num)) {

					return;

				}

				// The ID number is validated before the name. Both failures show the same toast
				// and keep the dialog open.
				boolean personIdValidation2 = TalsaRenUtil.personIdValidation(user_num);

				if (personIdValidation2 == false) {

					TalsaRenMyToast.showMessage(context, "\u8bf7\u586b\u5199\u6b63\u786e\u7684\u8eab\u4efd\u4fe1\u606f");

					return;

				} else {

					boolean isChaseric = TalsaRenStringUtil.isChaseric(user_realname);

					if (!isChaseric) {

						TalsaRenMyToast.showMessage(context, "\u8bf7\u586b\u5199\u6b63\u786e\u7684\u8eab\u4efd\u4fe1\u606f");

						return;

					}

				}

				Bundle parameters = new Bundle();

				parameters.putString("realName", user_realname);

				parameters.putString("cardId", user_num);

				// The user id comes from the stored login state, not from the dialog.
				parameters.putString("userId", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);

				TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_REALNAME_URL, parameters, "POST", 1, new TalsaRen.IRequestListener() {
					@Override
					public void onComplete(int code, String message, String data) {

						// On code 0 the flag is set to 1, so later calls for any login type return
						// early at the checks above.
						if (code == 0) {

							// 实名认证已通过

							TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = 1;

						} else {

							// 实名验证未通过

							TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = 0;

							// On failure the flag is reset and the method returns before the
							// toast, the dismiss and the listener call, so the dialog stays open
							// for another try.
							return;

						}

						TalsaRenMyToast.showMessage(context, message);

						// Set before the dismiss message is sent and before the listener is
						// called.
						TalsaRen.isRealnameLogin = true;

						Message msg = new Message();

						msg.what = 2;

						msg.obj = dialogRealname;

						Handler TalsaRenHandler = TalsaRen.TalsaRenHandler;

						TalsaRenHandler.sendMessage(msg);

						lemonRealnameCenterListener.oncomplete(0, "实名认证成功.", sData);

					}

					@Override
					public void onMalformedURLException(MalformedURLException ex) {

						// The request failures are told apart by code: 1 for a malformed URL, 2
						// for an IO error, 3 for file-not-found.
						lemonRealnameCenterListener.oncomplete(1, "网络请求异常.", sData);

					}

					@Override
					public void onIOException(IOException ex) {

						lemonRealnameCenterListener.oncomplete(2, "网络请求异常.", sData);

					}

					@Override
					public void onFileNotFoundException(FileNotFoundException ex) {

						lemonRealnameCenterListener.oncomplete(3, "网络请求异常.", sData);

					}
				});

			}
		});

		// 实名认证弹出界面【显示】跳过
		if (QuavoToMode.SDK_REALNAME_CAN_LOGIN_MODE) {

			// lemonskip is non-null only under this same flag, which guards its use here.
			lemonskip.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Skipping first closes this dialog and then closes every login or
					// registration dialog that other classes keep in static fields.
					Message msg = new Message();

					msg.what = 2;

					msg.obj = dialogRealname;

					Handler TalsaRenHandler = TalsaRen.TalsaRenHandler;

					TalsaRenHandler.sendMessage(msg);

					// ***登录界面***//

					if (TalsaRenLemonLogin.dialogLogin != null) {

						msg = new Message();

						msg.what = 2;

						msg.obj = TalsaRenLemonLogin.dialogLogin;

						TalsaRenHandler = TalsaRen.TalsaRenHandler;

						TalsaRenHandler.sendMessage(msg);

					}

					// ***（一次）登录界面***//

					if (TalsaRenLemonLoginCenterTwice.dialog != null) {

						msg = new Message();

						msg.what = 2;

						msg.obj = TalsaRenLemonLoginCenterTwice.dialog;

						TalsaRenHandler = TalsaRen.TalsaRenHandler;

						TalsaRenHandler.sendMessage(msg);

					}

					// ***（多账号）登录界面***//

					if (TalsaRen.db.select_lemonaccount().getCount() == 0) {

						msg = new Message();

						msg.what = 2;

						msg.obj = TalsaRenLemonLoginCenter.dialogLoginCenter;

						TalsaRenHandler = TalsaRen.TalsaRenHandler;

						TalsaRenHandler.sendMessage(msg);

					} else if (TalsaRen.db.select_lemonaccount().getCount() != 0) {

						msg = new Message();

						msg.what = 2;

						msg.obj = TalsaRenLemonLoginCenterTwice.dialog;

						TalsaRenHandler = TalsaRen.TalsaRenHandler;

						TalsaRenHandler.sendMessage(msg);

					}

					// ***手机注册界面***//

					if (TalsaRenLemonPhoneRegist.dialogPhoneRegist != null) {

						msg = new Message();

						msg.what = 2;

						msg.obj = TalsaRenLemonPhoneRegist.dialogPhoneRegist;

						TalsaRenHandler = TalsaRen.TalsaRenHandler;

						TalsaRenHandler.sendMessage(msg);

					}

					// ***手机注册验证码界面***//

					if (TalsaRenLemonPhoneRegist.dialogPhoneRegistAccount != null) {

						msg = new Message();

						msg.what = 2;

						msg.obj = TalsaRenLemonPhoneRegist.dialogPhoneRegistAccount;

						TalsaRenHandler = TalsaRen.TalsaRenHandler;

						TalsaRenHandler.sendMessage(msg);

					}

					// A skip reports code 0, the same as a passed check; only the message differs.
					lemonRealnameCenterListener.oncomplete(0, "\u5173\u95ed\u5b9e\u540d\u8ba4\u8bc1\u754c\u9762\u8fdb\u5165\u6e38\u620f", sData);

					DLog.i(TAG, "\u5173\u95ed\u5b9e\u540d\u8ba4\u8bc1\u754c\u9762\u8fdb\u5165\u6e38\u620f...");

				}

			});

		}

	}

}
