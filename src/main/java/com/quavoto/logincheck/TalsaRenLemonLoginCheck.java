/*
 * Runs a second phone verification step after login. When the server flag asks for it, two dialogs
 * are built on the caller's Activity: one for an SMS code and one for an image code. Their buttons
 * are wired to asynchronous POST requests. The SMS dialog is shown first. A correct image code
 * closes the image dialog and starts a 60-second resend countdown on the send button. A confirmed
 * SMS code closes the SMS dialog and reports 0 to the listener. The dialogs, widgets, timer,
 * context and mobile are static fields shared by all the listeners, so each call rewires them. The
 * image bytes are fetched by runnable and handed to the main-thread handler as message 1.
 */
package com.quavoto.logincheck;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class TalsaRenLemonLoginCheck {
	private static final String TAG = "ElteLioLemonLoginCheck";
	/**
	 * Address runnable downloads the image code from; it starts empty and has to be set before
	 * runnable runs.
	 */
	protected static String URL = "";
	/**
	 * Sent as the "key" parameter with the image code request.
	 */
	protected static String KEY = "";
	/**
	 * Kept between calls and rebuilt only when null or when the caller's context changes.
	 */
	public static Dialog dialogLoginCheck, dialogLoginCheckImg;

	public static EditText edtLoginCheckMsg, edtLoginCheckImg;
	public static Button btnSend, btnOK, btnCancle, btnOK_img, btnCancle_img;

	public static TextView tvPhoneNum;

	public static ImageView ivImg;

	/**
	 * Context of the last call; comparing it with the next one decides whether the cached dialogs,
	 * which belong to the old Activity, are dropped.
	 */
	private static Context context;

	/**
	 * Set on every call, though inside the entry method the parameter of the same name shadows it
	 * and is what the listeners capture.
	 */
	static String mobile = "";
	static String imgCode = "";
	/**
	 * One countdown shared by the image-code success path, the code 134 path, the SMS confirm
	 * success and the cancel button.
	 */
	static CountDownTimer timer = null;

	/**
	 * The context must be an Activity, because it is cast for isFinishing and runOnUiThread. The
	 * listener receives 0 only when verification is skipped or the SMS code is confirmed.
	 */
	public static void TalsaRenLemonLoginCheck(final Context context,
			String mobile, final TalsaRen.ILemonLoginCheckListener lemonLoginCheckListener) {

		DLog.i(TAG, "into ElteLioLemonLoginCheck...");
		DLog.i(TAG, "twoConfirm: "
				+ TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM
				+ " mobile: "
				+ TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE);

		// Only a value of exactly 1 starts verification; any other value completes at once with 0
		// and shows nothing. With 1 and an empty stored mobile, a toast is shown and the listener
		// is never called.
		if (1 == TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM) {
			if (TextUtils
					.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE)) {
				TalsaRenMyToast.showMessage(context, "mobile为空");
				return;
			}
		} else {
			DLog.i(TAG, "二次验证成功twoConfirm不为1...");
			lemonLoginCheckListener.oncomplete(0);

			return;
		}

		// Dialogs are bound to the context that created them, so a new Activity forces fresh
		// dialogs, while the same Activity reuses them.
		if (TalsaRenLemonLoginCheck.context != context) {
			dialogLoginCheck = null;
			dialogLoginCheckImg = null;
		}
		TalsaRenLemonLoginCheck.context = context;
		TalsaRenLemonLoginCheck.mobile = mobile;

		if (dialogLoginCheck == null) {
			dialogLoginCheck = new Dialog(context, context.getResources()
					.getIdentifier("Translucent_NoTitle", "style",
							context.getPackageName()));
			dialogLoginCheck.setCancelable(false);

			dialogLoginCheck.setContentView(TalsaRenRhelperUtil
					.getLayoutResIDByName(context,
							"com_talsaren_skinlayout_login_checkup"));
		}

		if (dialogLoginCheckImg == null) {
			dialogLoginCheckImg = new Dialog(context, context.getResources()
					.getIdentifier("Translucent_NoTitle", "style",
							context.getPackageName()));
			dialogLoginCheckImg.setCancelable(false);

			dialogLoginCheckImg.setContentView(TalsaRenRhelperUtil
					.getLayoutResIDByName(context,
							"com_talsaren_skinlayout_login_checkup_img"));
		}

		// Widgets are looked up again on every call so the static fields point into the current
		// dialogs; both layouts share the OK and cancel ids, resolved separately in each dialog.
		edtLoginCheckMsg = (EditText) dialogLoginCheck
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_login_check_msgcode_edt"));
		btnCancle = (Button) dialogLoginCheck.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "com_talsaren_phone_regist_btcancle"));
		btnOK = (Button) dialogLoginCheck.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "com_talsaren_phone_regist_btok"));
		btnSend = (Button) dialogLoginCheck.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "com_talsaren_login_check_msgcode"));
		tvPhoneNum = (TextView) dialogLoginCheck
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_login_check_textview"));

		edtLoginCheckImg = (EditText) dialogLoginCheckImg
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_login_check_imgcode_edt"));
		ivImg = (ImageView) dialogLoginCheckImg
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_login_check_imgcode"));
		btnOK_img = (Button) dialogLoginCheckImg
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_phone_regist_btok"));
		btnCancle_img = (Button) dialogLoginCheckImg
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_phone_regist_btcancle"));

		// Mask the middle four digits of the phone number
		if (!TextUtils.isEmpty(mobile)) {
			// Example: "13812345678" becomes "138****5678"; a string with no 3+4+4 digit run is
			// shown unchanged.
			tvPhoneNum.setText(mobile
					.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
		}

		// Reused dialogs keep their old button label and typed text, so the send button is
		// restored to enabled and both inputs are cleared.
		btnSend.setSelected(true);
		btnSend.setClickable(true);
		btnSend.setText("发送验证码");

		edtLoginCheckImg.setText("");
		edtLoginCheckMsg.setText("");
		// Skips showing a window for an Activity that is already finishing.
		if (!((Activity) context).isFinishing()) {
			dialogLoginCheck.show();
		}

		btnOK_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Blank image code input is rejected before any request is made.
				if (TextUtils.isEmpty(edtLoginCheckImg.getText().toString()
						.trim())) {
					DLog.i(TAG, "图形验证码不正确");
					TalsaRenMyToast.showMessage(context, "请输入正确的图形验证码");
					return;
				}

				Bundle parameters = new Bundle();

				parameters.putString("mob_id", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
				parameters.putString("vcode", edtLoginCheckImg.getText()
						.toString().trim());
				parameters.putString("mobile", mobile);
				parameters.putString("key", KEY);

				// On a malformed URL, IO or file-not-found failure this request does nothing, and
				// the image dialog stays open.
				TalsaRenAsyncRequest.asyncRequest(
						TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_GET_GRAPH_CODE, parameters, "POST", 0,
						new TalsaRen.IRequestListener() {

							@Override
							public void onMalformedURLException(
									MalformedURLException e) {
							}

							@Override
							public void onIOException(IOException e) {
							}

							@Override
							public void onFileNotFoundException(
									FileNotFoundException e) {
							}

							@Override
							public void onComplete(int code, String message,
									String data) {
								DLog.i(TAG, "code: " + code + "\nmessage: "
										+ message + "\ndata: " + data);
								// Code 0 toasts the server message, closes the image dialog and
								// starts the resend countdown, with both UI changes posted through
								// runOnUiThread.
								if (0 == code) {
									TalsaRenMyToast
											.showMessage(context, message);

									Runnable runnable = new Runnable() {

										@Override
										public void run() {
											if (dialogLoginCheckImg != null
													&& dialogLoginCheckImg
															.isShowing()) {
												dialogLoginCheckImg.dismiss();
											}

										}
									};
									((Activity) context)
											.runOnUiThread(runnable);

									Runnable runnable2 = new Runnable() {

										@Override
										public void run() {
											btnSend.setSelected(false);
											btnSend.setClickable(false);
											// The button stays disabled for 60 s; each 1 s tick
											// shows whole seconds left, for example 42300 ms left
											// shows "42". onFinish restores the enabled state and
											// label.
											timer = new CountDownTimer(
													60 * 1000, 1000) {

												@Override
												public void onTick(
														long millisUntilFinished) {
													btnSend.setText(millisUntilFinished
															/ 1000 + "s后重发");
												}

												@Override
												public void onFinish() {
													btnSend.setSelected(true);
													btnSend.setClickable(true);
													btnSend.setText("发送验证码");
												}
											};
											timer.start();
										}
									};
									((Activity) context)
											.runOnUiThread(runnable2);
								} else if (134 == code) {
									DLog.i(TAG, "进入code=134");
									Runnable runnable = new Runnable() {

										@Override
										public void run() {

											btnSend.setSelected(false);
											btnSend.setClickable(false);
											timer = new CountDownTimer(
													60 * 1000, 1000) {

												@Override
												public void onTick(
														long millisUntilFinished) {
													btnSend.setText(millisUntilFinished
															/ 1000 + "s后重发");
												}

												@Override
												public void onFinish() {
													btnSend.setSelected(true);
													btnSend.setClickable(true);
													btnSend.setText("发送验证码");
												}
											};
											timer.start();

										}

									};
									((Activity) context)
											.runOnUiThread(runnable);

									showMsg(message, code, context);
								} else {
									TalsaRenMyToast
											.showMessage(context, message);
								}

							}
						});

			}
		});

		btnCancle_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing is requested by sending what = 2 with the dialog as obj to the shared
				// TalsaRenHandler instead of dismissing here.
				if (dialogLoginCheckImg != null
						&& dialogLoginCheckImg.isShowing()) {
					Message msg = new Message();
					msg.what = 2;
					msg.obj = dialogLoginCheckImg;
					TalsaRen.TalsaRenHandler.sendMessage(msg);
				}
			}
		});

		btnCancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialogLoginCheck != null && dialogLoginCheck.isShowing()) {
					Message msg = new Message();
					msg.what = 2;
					msg.obj = dialogLoginCheck;
					TalsaRen.TalsaRenHandler.sendMessage(msg);
				}

				// Cancelling does not call onFinish, so the button keeps its disabled countdown
				// label until the next call resets it.
				if (timer != null) {
					timer.cancel();
				}

			}
		});

		btnOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The trimmed SMS code must be non-blank and at least 6 characters, so "12345" is
				// rejected and "1234567" passes.
				if (TextUtils.isEmpty(edtLoginCheckMsg.getText().toString()
						.trim())
						|| edtLoginCheckMsg.getText().toString().trim()
								.length() < 6) {
					TalsaRenMyToast.showMessage(context, "请输入正确的短信验证码");
					return;
				}

				Bundle parameters = new Bundle();

				parameters.putString("mobile", mobile);
				parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
				parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
				parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
				parameters.putString("ifa", "");
				// udid prefers the local device id and falls back to the MAC address when that id
				// is null.
				if (TalsaRenUtil.getLocalDeviceId(context) != null) {
					parameters.putString("udid",
							TalsaRenUtil.getLocalDeviceId(context));
				} else {
					parameters.putString("udid",
							TalsaRenDeviceMessageUtil
									.getLocalMacAddress(context));
				}
				parameters.putString("mob_id", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
				parameters.putString("realName", "");
				parameters.putString("cardId", "");
				parameters.putString("vcode", edtLoginCheckMsg.getText()
						.toString().trim());
				parameters.putString("token",
						TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);
				parameters.putString("user_id",
						TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
				parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
				parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
				// The version is a fixed string, and device_model comes from the http.agent system
				// property.
				parameters.putString("sdk_version", "3.30.39");
				parameters.putString("device_model", System.getProperties()
						.getProperty("http.agent"));

				TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_TWO_LOGIN,
						parameters, "POST", 0, new TalsaRen.IRequestListener() {

							// Unlike the image-code request, failures here are logged and toasted.
							@Override
							public void onMalformedURLException(
									MalformedURLException e) {
								DLog.i(TAG, e.toString());
								TalsaRenMyToast.showMessage(context, e.toString());
							}

							@Override
							public void onIOException(IOException e) {
								DLog.i(TAG, e.toString());
								TalsaRenMyToast.showMessage(context, e.toString());
							}

							@Override
							public void onFileNotFoundException(
									FileNotFoundException e) {
								DLog.i(TAG, e.toString());
								TalsaRenMyToast.showMessage(context, e.toString());
							}

							@Override
							public void onComplete(int code, String message,
									String data) {
								DLog.i(TAG, "code: " + code + " message: "
										+ message + " data: " + data);

								// The server message is toasted for every completion code; only 0
								// goes on, and any other code leaves the dialog open for another
								// try.
								TalsaRenMyToast.showMessage(context, message);

								if (code == 0) {

									if (dialogLoginCheck != null
											&& dialogLoginCheck.isShowing()) {
										Message msg = new Message();
										msg.what = 2;
										msg.obj = dialogLoginCheck;
										TalsaRen.TalsaRenHandler.sendMessage(msg);
									}
									// A running countdown is cancelled and the button reset on the
									// UI thread; the timer field stays non-null afterwards.
									if (timer != null) {

										Runnable runnable = new Runnable() {

											@Override
											public void run() {
												btnSend.setSelected(true);
												btnSend.setClickable(true);
												btnSend.setText("发送验证码");

											}
										};
										((Activity) context)
												.runOnUiThread(runnable);
										timer.cancel();
									}
									DLog.i(TAG, "二次验证成功...");
									// Reports the same 0 as the skip path.
									lemonLoginCheckListener.oncomplete(0);

								}
							}
						});
			}

		});

		// Sending the SMS code and refreshing the image code are handled by separate listener
		// classes that receive the current context.
		btnSend.setOnClickListener(new TalsaRenLemonLoginCheckSmsCodeClickListener(mobile,
				context));

		ivImg.setOnClickListener(new TalsaRenLemonLoginCheckImageCodeClickListener(context));
	}

	/**
	 * Bound to the main looper so the bitmap is set on the UI thread; only what = 1 with a
	 * non-null bitmap is used. A null bitmap from a failed download leaves the old image in place.
	 */
	static Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				if (msg.obj != null) {
					if (ivImg != null) {
						ivImg.setImageBitmap((Bitmap) msg.obj);
					}
				}
			}
		};
	};

	// Downloads the image verification code from URL and hands the bitmap to handler
	static Runnable runnable = new Runnable() {

		@Override
		public void run() {
			URL fileUrl = null;
			Bitmap bitmap = null;
			try {
				fileUrl = new URL(URL);
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			// Any IOException leaves bitmap null, and decodeStream also yields null for
			// undecodable data; either way message 1 still goes out and handler ignores it.
			try {
				HttpURLConnection conn = (HttpURLConnection) fileUrl
						.openConnection();
				conn.setRequestMethod("GET");
				conn.setDoInput(true);
				conn.connect();
				// After connect, the connection's URL may differ from URL if redirects were
				// followed, so the final address is logged.
				String str = conn.getURL().toString();
				DLog.i(TAG, "验证码url: " + str);
				InputStream is = conn.getInputStream();
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// The result goes through handler because this runnable's caller is not shown to be on
			// the UI thread.
			Message msg = new Message();
			msg.what = 1;
			msg.obj = bitmap;
			handler.sendMessage(msg);
		}
	};

	/**
	 * Builds the message dialog runnable from the code, context and text and runs it on the
	 * Activity's UI thread, so the context must be an Activity.
	 */
	public static void showMsg(final String message, final int code,
			final Context context) {

		Runnable runnable = new TalsaRenLemonLoginCheckMessageDialogRunnable(code, context, message);

		((Activity) context).runOnUiThread(runnable);
	}
}
