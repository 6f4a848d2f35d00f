/*
 * Runs a full-screen landscape screen where the user attaches a permanent login to the current
 * device identity, either with a username and password, a phone number with an SMS code, or one of
 * three social buttons. onCreate inflates the layout by resource name, initData stores every view
 * in static fields, builds a shared success dialog and starts a background download of the image
 * captcha, and setOnclick then wires all listeners before setDefaultStyle picks the visible panel
 * from the QuavoToMode flags. The username path chains two POST requests: API_FREGIST_URL returns
 * a sign, which is then sent with the credentials to BIND_ACCOUNT. The phone path first posts to
 * API_PHONE_LOGIN_SEND and starts a 60 second countdown, then posts to BIND_ACCOUNT_ACTION. On
 * success, both paths show the dialog, write the reply into TalsaRenLemonUserVariables and save
 * the account in the local TalsaRen.db tables.
 */
package com.talsaren.android.webview.webbindaccount;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.QuavoToMode;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnQQ;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnSinaWeibo;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnWechat;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view field below is static. Each time the Activity is created, the fields are overwritten
 * with that instance's views, and the static helpers setDefaultStyle and showMsg act on whichever
 * instance ran onCreate last.
 */
public class TalsaRenWebviewBindAccount extends Activity {
	private static final String TAG = "ElteLioWebviewBindAccount";
	/**
	 * Set at the top of onCreate. Listeners, request callbacks and showMsg cast it to Activity for
	 * runOnUiThread, isFinishing and toasts, so it must be this Activity before any of them run.
	 */
	public static Context bindCtx = null;
	// webview绑定账号
	// 返回按钮bind_back
	private static ImageButton mBtnWebviewBindBcak = null;
	// 绑定成功返回按钮back_ok
	private static ImageButton mBtnWebviewBindOK_Back = null;
	// 龙图按钮longtu
	private static ImageButton mBtnWebviewBindLongTu = null;
	// 手机按钮phone
	static ImageButton mBtnWebviewBindPhone = null;
	// 微信按钮wechat
	private static ImageButton mBtnWebviewBindWeChat = null;
	// QQbind_qq
	private static ImageButton mBtnWebviewBindQQ = null;
	// 微博
	private static ImageButton mBtnWebviewBindSina = null;
	// 绑定成功确定按钮ok_ok
	private static Button mBtnWebviewBindOK_OK = null;
	// 图形验证码edt
	private static EditText mEdtWebviewBindImgCode = null;
	// 图形验证码
	private static ImageView mIvWebviewBindImgCode = null;
	// 手机号码
	static EditText mEdtWebviewBindPhoneNum = null;
	// 验证码
	private static EditText mEdtWebviewBindIdentify = null;
	// 获取验证码按钮
	static Button mBtnWebviewBindSend = null;
	// 手机密码
	private static EditText mEdtWebviewBindPhPassword = null;
	// 手机重复密码
	private static EditText mEdtWebviewBindPhRePassword = null;
	// 手机确认绑定按钮
	private static Button mBtnWebviewBindOK2 = null;
	// 确认绑定按钮1
	private static Button mBtnWebviewBindOK1 = null;
	// bind_account_edt
	private static EditText mEdtWebviewBindAccount = null;
	// bind_password_edt
	private static EditText mEdtWebviewBindPassword = null;
	// bind_password2_edt
	private static EditText mEdtWebviewBindRePassword = null;
	// 绑定成功提示框
	public static Dialog bindSuccessDialog = null;
	// 验证码获取倒计时
	static CountDownTimer timer = null;
	/**
	 * The inflated root. It is passed to setContentView and then to initData, which searches it
	 * for the form views.
	 */
	private static View mViewWebviewBindParent = null;
	/**
	 * The username form and the phone form are two sibling panels. setDefaultStyle, setPhoneStyle,
	 * onPause and onDestroy switch between them with VISIBLE and GONE.
	 */
	private static LinearLayout mViewWebviewBindAccount = null;
	/**
	 * Package-private, like mBtnWebviewBindPhone, mBtnWebviewBindSend, mEdtWebviewBindPhoneNum and
	 * timer, so other classes in this package can reach it directly.
	 */
	static LinearLayout mViewWebviewBindPhone = null;
	/**
	 * Row containers for each bind method. A row is hidden with GONE when its QuavoToMode flag is
	 * off, and no code here makes a hidden row visible again except the mobile row in
	 * setPhoneStyle.
	 */
	private static LinearLayout mLlWebviewBindLongTu = null;
	private static LinearLayout mLlWebviewBindMobile = null;
	private static LinearLayout mLlWebviewBindWeChat = null;
	private static LinearLayout mLlWebviewBindQQ = null;
	private static LinearLayout mLlWebviewBindSina = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The views are set up after the super call, so the window exists by the time the layout
		// is inflated and attached.
		super.onCreate(savedInstanceState);
		// Assigned before anything else because initData and the dialog construction resolve
		// resources through bindCtx.
		bindCtx = this;
		LinearLayout.LayoutParams LP_MM = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// The layout id is looked up by name at runtime through TalsaRenRhelperUtil. The view is
		// inflated with a null parent, so the MATCH_PARENT params given to setContentView are what
		// size it.
		mViewWebviewBindParent = LayoutInflater.from(bindCtx).inflate(TalsaRenRhelperUtil.getLayoutResIDByName(bindCtx, "com_talsaren_skinlayout_webview_bind_account"),
				null);
		// Window features must be requested before setContentView; Android throws if a feature is
		// requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// Order matters: initData fills the static fields, and setOnclick and setDefaultStyle
		// dereference them. Calling either one first would hit null views.
		setContentView(mViewWebviewBindParent, LP_MM);
		initData(bindCtx, mViewWebviewBindParent);
		setOnclick();
		setDefaultStyle();
	}

	private void initData(Context context, View view) {
		// Each id is found by its resource name rather than through R. A name absent from the
		// layout leaves the matching field null, and setOnclick calls most buttons without a null
		// check.
		mBtnWebviewBindBcak = (ImageButton) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_back"));
		mBtnWebviewBindLongTu = (ImageButton) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_longtu"));
		mBtnWebviewBindPhone = (ImageButton) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_phone"));
		mBtnWebviewBindWeChat = (ImageButton) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_wechat"));
		mBtnWebviewBindQQ = (ImageButton) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_qq"));
		mBtnWebviewBindSina = (ImageButton) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_sina"));
		mBtnWebviewBindSend = (Button) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_bind_sendnum"));
		mBtnWebviewBindOK1 = (Button) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_bind_ok1"));
		mBtnWebviewBindOK2 = (Button) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_bind_ok2"));

		mEdtWebviewBindAccount = (EditText) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_bind_account_edt"));
		mEdtWebviewBindPassword = (EditText) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_bind_password_edt"));
		mEdtWebviewBindRePassword = (EditText) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_bind_password2_edt"));
		mEdtWebviewBindPhoneNum = (EditText) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_bind_phonenum_edt"));
		mEdtWebviewBindIdentify = (EditText) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_bind_identifycode_edt"));
		// 区分手机和用户名绑定界面
		mViewWebviewBindAccount = (LinearLayout) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_skinlayout_webview_bind_account_in1_ll"));
		mViewWebviewBindPhone = (LinearLayout) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_skinlayout_webview_bind_account_in2_ll"));

		// 图形验证码
		mIvWebviewBindImgCode = (ImageView) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_bind_identifycode_iv"));
		mEdtWebviewBindImgCode = (EditText) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_bind_imgcode_edt"));

		mEdtWebviewBindPhPassword = (EditText) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_bind_phpassword1_edt"));
		mEdtWebviewBindPhRePassword = (EditText) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_bind_phpassword2_edt"));

		// 绑定账号方式 LinearLayout
		mLlWebviewBindLongTu = (LinearLayout) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_longtu_ll"));
		mLlWebviewBindMobile = (LinearLayout) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_phone_ll"));
		mLlWebviewBindWeChat = (LinearLayout) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_wechat_ll"));
		mLlWebviewBindQQ = (LinearLayout) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_qq_ll"));
		mLlWebviewBindSina = (LinearLayout) view.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_webview_sina_ll"));

		// 绑定成功提示框
		if (bindSuccessDialog == null) {
			// The dialog is only built while the configuration reports landscape. Otherwise it,
			// mBtnWebviewBindOK_Back and mBtnWebviewBindOK_OK stay null; the success handlers and
			// setOnclick check them before use.
			if (bindCtx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// The dialog theme is looked up by name with getIdentifier in this app's package.
				bindSuccessDialog = new Dialog(bindCtx, bindCtx.getResources().getIdentifier("Translucent_NoTitle", "style", bindCtx.getPackageName()));
				View viewDialog = LayoutInflater.from(bindCtx).inflate(
						TalsaRenRhelperUtil.getLayoutResIDByName(bindCtx, "com_talsaren_skinlayout_webview_bind_account_ok"), null);
				mBtnWebviewBindOK_Back = (ImageButton) viewDialog.findViewById(TalsaRenRhelperUtil.getIdResIDByName(bindCtx, "com_talsaren_webview_back_ok"));
				mBtnWebviewBindOK_OK = (Button) viewDialog.findViewById(TalsaRenRhelperUtil.getIdResIDByName(bindCtx, "com_talsaren_webview_ok_ok"));
				// -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT for both width and
				// height.
				ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(-1, -1);
				viewDialog.setLayoutParams(lp2);
				bindSuccessDialog.addContentView(viewDialog, lp2);
				Window win = bindSuccessDialog.getWindow();
				// Zeroing the decor padding and forcing the window to MATCH_PARENT lets the
				// success layout cover the whole screen instead of the default dialog size.
				win.getDecorView().setPadding(0, 0, 0, 0);
				WindowManager.LayoutParams lp = win.getAttributes();
				lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
				lp.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
				win.setAttributes(lp);
			}
		}

		// 首先从网络加载图形验证码
		new Thread(runnable).start();
	}

	// 定义一个handler，用于同步更新UI
	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// 判断消息msg的标识，标识为1，则更新imageview
			if (msg.what == 0x1 && msg.obj != null && mIvWebviewBindImgCode != null) {
				mIvWebviewBindImgCode.setImageBitmap((Bitmap) msg.obj);
			}
		}
	};

	/**
	 * 这个是子线程，处理下载网络图片的相关操作
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			URL fileUrl = null;
			Bitmap bitmap = null;
			try {
				// 加载图片地址
				fileUrl = new URL(TalsaRenLemonUrlsVariables.VALIDN + System.currentTimeMillis());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			try {
				// 获得连接
				HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
				conn.setRequestMethod("GET");
				// 连接，从上述url.openConnection()至此的配置必须要在connect之前完成，
				conn.setDoInput(true);
				conn.connect();
				// The URL is read back only for the log line.
				String str = conn.getURL().toString();
				DLog.i(TAG, "验证码url: " + str);
				// 获得输入流
				InputStream is = conn.getInputStream();
				// decodeStream returns null when the body is not a decodable image. That null
				// flows into the message, and the handler ignores it.
				bitmap = BitmapFactory.decodeStream(is);
				// 关闭输入流
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The message is sent whether or not the download succeeded, carrying the bitmap or
			// null.
			Message msg = new Message();
			msg.what = 0x1;
			msg.obj = bitmap;
			handler.sendMessage(msg);
		}
	};

	/**
	 * Called once from onCreate after initData. It assumes the back, bind-method, send and OK1/OK2
	 * buttons were all found; only the captcha image and the two success-dialog buttons are
	 * null-checked.
	 */
	private void setOnclick() {

		if (mIvWebviewBindImgCode != null) {
			// 点击图形验证码更换图片
			mIvWebviewBindImgCode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new Thread(runnable).start();
				}
			});
		}

		mBtnWebviewBindBcak.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DLog.i(TAG, "【webview绑定账号】点了返回");
				// The isFinishing check keeps a repeated tap from calling finish on an Activity
				// already closing.
				if (!((Activity) bindCtx).isFinishing()) {
					finish();
				}
			}
		});
		mBtnWebviewBindLongTu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DLog.i(TAG, "【webview绑定账号】点了龙图账号");
				// Reapplies the default layout. This only shows the username panel when
				// SDK_BIND_LOGNTU_MODE is on.
				setDefaultStyle();
			}
		});
		mBtnWebviewBindPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DLog.i(TAG, "【webview绑定账号】点了手机账号");
				// Shows the phone panel through setPhoneStyle, which only switches panels when
				// SDK_BIND_MOBILE_MODE is on.
				setPhoneStyle();
			}
		});
		mBtnWebviewBindWeChat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DLog.i(TAG, "【webview绑定账号】点了微信账号");
				// The social buttons hand off to their helper classes with the mode string "bind"
				// and a null third argument. The QQ helper also gets this Activity's results
				// through onActivityResult below.
				TalsaRenLemonBtnWechat.TalsaRenLemonbtnwechat(bindCtx, "bind", null);
			}
		});
		mBtnWebviewBindQQ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DLog.i(TAG, "【webview绑定账号】点了qq账号");
				TalsaRenLemonBtnQQ.TalsaRenLemonbtnqq(bindCtx, "bind", null);
			}
		});
		mBtnWebviewBindSina.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DLog.i(TAG, "【webview绑定账号】点了新浪微博账号");
				TalsaRenLemonBtnSinaWeibo.TalsaRenLemonbtnsinaweibo(bindCtx, "bind", null);
			}
		});
		// 获取手机验证码按钮
		mBtnWebviewBindSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DLog.i(TAG, "【webview绑定账号】点了获取验证码");

				// An empty captcha entry stops here, before the phone check and before any request
				// is sent.
				if (mEdtWebviewBindImgCode != null) {
					String imgCode = mEdtWebviewBindImgCode.getText().toString().trim();
					if (TextUtils.isEmpty(imgCode)) {
						DLog.i(TAG, "图形验证码不正确");
						TalsaRenMyToast.showMessage(bindCtx, "请输入正确的图形验证码");
						return;
					}
				}

				// Only the character count is checked. For example, "13800000000" has 11
				// characters and passes, while a 10-character entry is rejected with a toast.
				if (mEdtWebviewBindPhoneNum != null && mEdtWebviewBindPhoneNum.getText().toString().length() < 11) {
					TalsaRenMyToast.showMessage(bindCtx, "请输入正确格式的手机号码");
					return;
				}
				// Selected and not clickable marks the button as waiting. The timer's onFinish and
				// the 1011 and 333 handlers restore it.
				mBtnWebviewBindSend.setSelected(true);
				mBtnWebviewBindSend.setClickable(false);
				// CountDownTimer posts its ticks through the Looper of the thread that creates it,
				// so it is created inside runOnUiThread. Because onClick already runs on the UI
				// thread, the Runnable runs at once.
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						// 60000 ms in 1000 ms steps. The text is the integer seconds left, so
						// 59999 ms shows "59s" and 1500 ms shows "1s". The timer is kept in the
						// static field so onPause, onDestroy, setDefaultStyle and the reply
						// handlers can cancel it.
						timer = new CountDownTimer(60000, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
								mBtnWebviewBindSend.setText(millisUntilFinished / 1000 + "s");
							}

							@Override
							public void onFinish() {
								mBtnWebviewBindSend.setSelected(false);
								mBtnWebviewBindSend.setClickable(true);
								mBtnWebviewBindSend.setText("获取验证码");
							}
						};
						timer.start();
					}
				};
				((Activity) bindCtx).runOnUiThread(runnable);
				// 手机短信入口
				Bundle parameters = new Bundle();
				// The request carries the phone number as typed, the trimmed captcha text, product
				// and channel ids, the SAFE_CODE from TalsaRenLemonLoginCheckUtlis, and device
				// details.
				parameters.putString("phoneNum", mEdtWebviewBindPhoneNum.getText().toString());
				parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
				parameters.putString("code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
				parameters.putString("validn", mEdtWebviewBindImgCode.getText().toString().trim());
				parameters.putString("mac", TalsaRenLemonClientVariables.MAC);// mac地址
				parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(bindCtx));// IP地址
				// When getLocalDeviceId returns null, the MAC address from
				// TalsaRenDeviceMessageUtil is sent as udid instead. The same fallback appears in
				// every request in this class.
				if (TalsaRenUtil.getLocalDeviceId(bindCtx) != null) {
					parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(bindCtx));// 设备的UDID
				} else {
					parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(bindCtx));// 设备的UDID
				}
				parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);// 渠道联运ID
				parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);// 渠道联运sub_ID
				parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
				parameters.putString("sdk_version", "3.30.39");
				// The http.agent system property is the platform's default HTTP user-agent string,
				// sent here as the device model.
				parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
				// The three exception callbacks are empty. After a network failure no message is
				// shown, and the button stays locked until the 60 second timer finishes.
				TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_SEND, parameters, "POST", 0, new TalsaRen.IRequestListener() {
					@Override
					public void onMalformedURLException(MalformedURLException ex) {

					}

					@Override
					public void onIOException(IOException ex) {
					}

					@Override
					public void onFileNotFoundException(FileNotFoundException ex) {
					}

					@Override
					public void onComplete(final int code, final String message, String data) {
						DLog.i(TAG, "code: " + code + "\nmessage: " + message + "\ndata: " + data);
						if (code == -1) {
							TalsaRenMyToast.showMessage(bindCtx, message);
						} else if (code == 1011) {
							Runnable runnable = new Runnable() {
								@Override
								public void run() {
									if (mBtnWebviewBindSend != null && timer != null) {
										mBtnWebviewBindSend.setSelected(false);
										mBtnWebviewBindSend.setClickable(true);
										mBtnWebviewBindSend.setText("获取验证码");
										timer.cancel();
									}
								}
							};
							((Activity) bindCtx).runOnUiThread(runnable);
							TalsaRenMyToast.showMessage(bindCtx, message);
						}

						// With empty data the method returns here, so even a code 0 reply with no
						// data shows no toast.
						if (TextUtils.isEmpty(data))
							return;
						// 尝试解析json
						try {
							JSONObject jsonObject_Send = new JSONObject(data);
							// optString returns "" for a missing key. The stored phone and content
							// are read later by the phone bind check in mBtnWebviewBindOK2.
							String phone = jsonObject_Send.optString("phone");
							String content = jsonObject_Send.optString("content");
							TalsaRenLemonUserVariables.PHONE_LOGIN_SEND_NUM = phone;
							TalsaRenLemonUserVariables.PHONE_LOGIN_SEND_CONTENT = content;
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (code == 0) {
							DLog.i(TAG, "验证码发送成功！");
							TalsaRenMyToast.showMessage(bindCtx, message);

						} else if (code == 133 && !TextUtils.isEmpty(message)) {
							DLog.i(TAG, "进入code=133");
							showMsg(message, code);
						} else if (code == 134) {
							DLog.i(TAG, "进入code=134");
							showMsg(message, code);
						} else if (code == 150) {
							TalsaRenMyToast.showMessage(bindCtx, message);
						} else if (code == 333) {
							DLog.i(TAG, "手机账号验证码登录界面 ,【验证码】code333");

							Runnable runnable = new Runnable() {
								@Override
								public void run() {
									if (mBtnWebviewBindSend != null && timer != null) {
										mBtnWebviewBindSend.setEnabled(true);
										mBtnWebviewBindSend.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(bindCtx,
												"com_talsaren_phonelogin_selector_in"));
										mBtnWebviewBindSend.setText("获取验证码");
										timer.cancel();
									}
								}
							};
							((Activity) bindCtx).runOnUiThread(runnable);

							showMsg(message, code);
						} else {
							TalsaRenMyToast.showMessage(bindCtx, message);
						}
					}

				});
			}
		});

		// 确认绑定按钮1
		mBtnWebviewBindOK1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DLog.i(TAG, "【webview绑定账号】点了确认绑定1");
				// The progress dialog starts before validation, so every early return below stops
				// it again.
				TalsaRenProgressDialogUtil.getInstance().startProgressDialog(bindCtx);
				String username = mEdtWebviewBindAccount.getText().toString().trim();
				String userpwd = mEdtWebviewBindPassword.getText().toString().trim();
				String reuserpwd = mEdtWebviewBindRePassword.getText().toString().trim();

				DLog.i(TAG, "【webview绑定账号】username:" + username);
				DLog.i(TAG, "【webview绑定账号】userpwd:" + (TextUtils.isEmpty(userpwd) ? "" : "******"));
				DLog.i(TAG, "【webview绑定账号】reuserpwd:" + (TextUtils.isEmpty(reuserpwd) ? "" : "******"));

				// All three fields are trimmed first, so a field of only spaces counts as empty.
				// Both passwords must then match exactly after trimming.
				if (TextUtils.isEmpty(username) || TextUtils.isEmpty(userpwd) || TextUtils.isEmpty(reuserpwd)) {
					TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
					TalsaRenMyToast.showMessage(bindCtx, TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(bindCtx, "talsaren_name_is_null"));
					return;
				} else if (!userpwd.equals(reuserpwd)) {
					TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
					TalsaRenMyToast.showMessage(bindCtx, TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(bindCtx, "talsaren_pwd_isnot_same"));
					return;
				} else {
					Bundle parameters = new Bundle();
					// 获取本地缓存的数据
					String mob_id = "";
					// mob_id and its sign come from one of two sources. In fast-login mode they
					// come from the fastlogin_id stored in the local database. Otherwise they come
					// from the device id, or the MAC address when the device id is null. In both
					// cases the sign is md5 of mob_id, GAMECODE and KEY joined in that order.
					DLog.i(TAG, "BIND-SDK_FASTLOGIN_MODE=" + QuavoToMode.SDK_FASTLOGIN_MODE);
					if (QuavoToMode.SDK_FASTLOGIN_MODE) {

						String db_type = null;
						String db_pwd = null;
						String db_userid = null;
						try {
							// 从数据库当取出一样数据
							Cursor account = TalsaRen.db.select_lemonaccount_Cursor_fast();

							DLog.i(TAG, "fast_login_cursor=" + account.getCount());
							// The inner while reads the cursor to its end on the first outer pass,
							// so later passes find nothing left and the last row's fastlogin_id
							// wins. For example, with two rows A and B: pass 0 reads A then B, and
							// pass 1's moveToNext returns false, leaving B.
							for (int i = 0; i < account.getCount(); i++) {
								if (account == null) {
									break;
								}
								while (account.moveToNext()) {
									int nameColumnIndex_type = account.getColumnIndex("type");
									int nameColumnIndex_userid = account.getColumnIndex("fastlogin_id");
									db_type = account.getString(nameColumnIndex_type);
									db_userid = account.getString(nameColumnIndex_userid);

									DLog.i(TAG, "get fast_login_id=" + db_userid);

								}
							}
						} catch (Exception e) {
							TalsaRenExceptionUtil.handle(e);
						}
						// If the query threw, db_userid is still null. It is then sent as mob_id,
						// and string concatenation puts the text "null" into the md5 input.
						DLog.i(TAG, "db_userid=" + db_userid);
						parameters.putString("mob_id", db_userid);
						parameters.putString("expand_mark", "longtu");
						parameters.putString("sign", TalsaRenUtil.md5(db_userid + TalsaRenLemonClientVariables.GAMECODE + TalsaRenLemonClientVariables.KEY));
					} else {
						if (TalsaRenUtil.getLocalDeviceId(bindCtx) != null) {
							mob_id = TalsaRenUtil.getLocalDeviceId(bindCtx);
							parameters.putString("mob_id", TalsaRenUtil.getLocalDeviceId(bindCtx));
							parameters.putString("sign", TalsaRenUtil.md5(mob_id + TalsaRenLemonClientVariables.GAMECODE + TalsaRenLemonClientVariables.KEY));
						} else {
							mob_id = TalsaRenDeviceMessageUtil.getLocalMacAddress(bindCtx);
							parameters.putString("mob_id", TalsaRenDeviceMessageUtil.getLocalMacAddress(bindCtx));
							parameters.putString("sign", TalsaRenUtil.md5(mob_id + TalsaRenLemonClientVariables.GAMECODE + TalsaRenLemonClientVariables.KEY));
						}
					}

					// These fields are added in both modes. udid uses the same device id or MAC
					// fallback as mob_id in the non-fast-login branch.
					parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(bindCtx));
					if (TalsaRenUtil.getLocalDeviceId(bindCtx) != null) {
						parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(bindCtx));
					} else {
						parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(bindCtx));
					}
					parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
					parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
					parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
					parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
					parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
					parameters.putString("clientVersion", "3.30.39");
					parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
					/**
					 * 账号注册
					 */
					TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_FREGIST_URL, parameters, "POST", 1, new TalsaRen.IRequestListener() {

						@Override
						public void onMalformedURLException(MalformedURLException ex) {
							TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
						}

						@Override
						public void onIOException(IOException ex) {
							TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
						}

						@Override
						public void onFileNotFoundException(FileNotFoundException ex) {
							TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
						}

						@Override
						public void onComplete(int code, String message, String data) {
							// The progress dialog is stopped here even though a second request
							// follows, so nothing spins while BIND_ACCOUNT is in flight.
							TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
							try {
								// getString throws JSONException when a key is missing, so a reply
								// without user_id or sign is caught at the outer catch and the
								// bind request is never sent. user_id is read only for that check;
								// its value is discarded.
								JSONObject jsonObject = TalsaRenJsonUtil.parseJson(data);
								String token = "";
								String mob_id = "";
								jsonObject.getString("user_id");
								token = jsonObject.getString("sign");
								// A fresh bundle for the bind request. It holds the trimmed
								// username and password from the form, and mob_id is chosen by the
								// same rules as before, but no md5 sign is computed here.
								Bundle parameters = new Bundle();
								parameters.putString("username", username);
								parameters.putString("password", userpwd);
								DLog.i(TAG, "BIND-SDK_FASTLOGIN_MODE=" + QuavoToMode.SDK_FASTLOGIN_MODE);
								if (QuavoToMode.SDK_FASTLOGIN_MODE) {
									// 获取本地缓存的数据
									String db_type = null;
									String db_pwd = null;
									String db_userid = null;
									try {
										// 从数据库当取出一样数据
										Cursor account = TalsaRen.db.select_lemonaccount_Cursor_fast();

										DLog.i(TAG, "fast_login_cursor=" + account.getCount());
										for (int i = 0; i < account.getCount(); i++) {
											if (account == null) {
												break;
											}
											while (account.moveToNext()) {
												int nameColumnIndex_type = account.getColumnIndex("type");
												int nameColumnIndex_userid = account.getColumnIndex("fastlogin_id");
												db_type = account.getString(nameColumnIndex_type);
												db_userid = account.getString(nameColumnIndex_userid);

												DLog.i(TAG, "get fast_login_id=" + db_userid);

											}
										}

									} catch (Exception e) {
										TalsaRenExceptionUtil.handle(e);
									}
									DLog.i(TAG, "db_userid=" + db_userid);
									// In fast-login mode the mac, mob_id and the "longtu"
									// expand_mark are added here. The common block below adds mac
									// again, which just overwrites the same key.
									parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
									parameters.putString("mob_id", db_userid);
									parameters.putString("expand_mark", "longtu");
								} else {
									if (TalsaRenUtil.getLocalDeviceId(bindCtx) != null) {
										mob_id = TalsaRenUtil.getLocalDeviceId(bindCtx);
										parameters.putString("mob_id", TalsaRenUtil.getLocalDeviceId(bindCtx));
									} else {
										mob_id = TalsaRenUtil.getLocalMacAddress(bindCtx);
										parameters.putString("mob_id", TalsaRenUtil.getLocalMacAddress(bindCtx));
									}

								}

								if (TalsaRenUtil.getLocalDeviceId(bindCtx) != null) {
									mob_id = TalsaRenUtil.getLocalDeviceId(bindCtx);
									parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(bindCtx));
								} else {
									mob_id = TalsaRenUtil.getLocalMacAddress(bindCtx);
									parameters.putString("udid", TalsaRenUtil.getLocalMacAddress(bindCtx));
								}
								// The sign comes from the first reply, which links the bind
								// request to that response.
								parameters.putString("sign", token);
								parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
								parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
								parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
								parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
								parameters.putString("sdk_version", "3.30.39");
								parameters.putString("mac", TalsaRenLemonClientVariables.MAC);// mac地址
								/**
								 * 绑定新的用户名
								 */
								TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.BIND_ACCOUNT, parameters, "POST", 0, new TalsaRen.IRequestListener() {
									@Override
									public void onMalformedURLException(MalformedURLException ex) {
										TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
									}

									@Override
									public void onIOException(IOException ex) {
										TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
									}

									@Override
									public void onFileNotFoundException(FileNotFoundException ex) {
										TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
									}

									@Override
									public void onComplete(int code, String message, String data) {
										TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
										if (code != 0) {
											TalsaRenMyToast.showMessage(bindCtx, message);
										}
										if (code == 0) {
											// The success dialog is shown on the UI thread, and
											// only if it was built and the Activity is not
											// finishing.
											Runnable runnable = new Runnable() {
												@Override
												public void run() {
													if (bindSuccessDialog != null && !((Activity) bindCtx).isFinishing()) {
														bindSuccessDialog.show();
													}
												}
											};
											((Activity) bindCtx).runOnUiThread(runnable);
											// what 0xc is posted to the shared
											// TalsaRen.TalsaRenHandler with an 18000 ms delay,
											// which is the 18 seconds in the log line. It is sent
											// before the reply is parsed, so a parse failure does
											// not cancel it.
											Message purchaseMsg = new Message();
											purchaseMsg.what = 0xc;
											TalsaRen.TalsaRenHandler.sendMessageDelayed(purchaseMsg, 18000);
											DLog.i(TAG, "开始发送18秒延迟消息。。。");

											try {
												JSONObject jsonObject = TalsaRenJsonUtil.parseJson(data);
												String userid = "";
												String token = "";
												String is_regster = "";
												userid = jsonObject.getString("user_id");
												token = jsonObject.getString("sign");
												jsonObject.optString("isCanPromotion");
												is_regster = jsonObject.optString("is_regster");
												// The reply becomes the current login state: user
												// id, token, raw data and is_regster. Account type
												// "lemon" and the username as show_name go to the
												// globals other parts of the SDK read.
												TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
												TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
												TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
												TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
												TalsaRenAdstrack.show_name = username;
												TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "lemon";
												// Insert or update is chosen by
												// isHaveLemonColumn(userid): true inserts a new row
												// and false updates an existing one, each storing
												// the typed username and password with the user id.
												if (TalsaRen.db.isHaveLemonColumn(userid)) {
													TalsaRen.db.insert_lemonaccount_pwd("lemon", username, username, userpwd, userid);
												} else if (!TalsaRen.db.isHaveLemonColumn(userid)) {
													TalsaRen.db.updateLemonData("lemon", username, username, userpwd, userid);
												}
												// A breakpoint event is recorded, then a login event
												// for the user id, and a registration event only
												// when is_regster is exactly "1". For example,
												// is_regster "0" or missing skips the registration
												// event.
												TalsaRenBreakPoint.getInstance(bindCtx).startBreakPoint("SDK_LOGINVIEW_REGIST");
												if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
													ITrackingIO.getInstance(bindCtx).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
												}
												if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")
														&& !TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
													ITrackingIO.getInstance(bindCtx).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
												}
												// The second account table gets an insert when it is
												// empty and an update otherwise.
												if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0) {// 如果第一次登陆的话
													TalsaRen.db.insert_lemonaccount_pwdTwice("lemon", username, username, userpwd, userid);
												} else {
													TalsaRen.db.updateLemonDataTwice("lemon", username, username, userpwd, userid);
												}
											} catch (Exception ex) {
												TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
												DLog.i(TAG, ":" + "Parse Json error:" + ex.getMessage());
											}
										}
									}

								});
							} catch (Exception e) {
								TalsaRenExceptionUtil.handle(e);
							}

						}
					});
				}
			}
		});

		/**
		 * 手机 确定绑定按钮
		 */
		mBtnWebviewBindOK2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All five fields are read without null checks. The captcha text is the only one
				// that is trimmed.
				String imgIdentifyCode = mEdtWebviewBindImgCode.getText().toString().trim();
				String phoneNum = mEdtWebviewBindPhoneNum.getText().toString();
				String msgIdentifyCode = mEdtWebviewBindIdentify.getText().toString();
				String phonePwd = mEdtWebviewBindPhPassword.getText().toString();
				String rePhonePwd = mEdtWebviewBindPhRePassword.getText().toString();
				final String username = phoneNum;
				final String userpwd = phonePwd;
				// An empty captcha entry is rejected before anything else.
				if (mEdtWebviewBindImgCode != null && TextUtils.isEmpty(imgIdentifyCode)) {
					DLog.i(TAG, "图形验证码不正确");
					TalsaRenMyToast.showMessage(bindCtx, "请输入正确的图形验证码");
					return;
				} else if (!phoneNum.equals(TalsaRenLemonUserVariables.PHONE_LOGIN_SEND_NUM)
						&& msgIdentifyCode.equals(TalsaRenLemonUserVariables.PHONE_LOGIN_SEND_CONTENT)) {
					TalsaRenMyToast.showMessage(bindCtx, "请输入正确格式的手机号码");
					return;
				} else if (TextUtils.isEmpty(phonePwd) || !phonePwd.equals(rePhonePwd)) {
					TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
					TalsaRenMyToast.showMessage(bindCtx, TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(bindCtx, "talsaren_pwd_isnot_same"));
					return;
				} else if (!TextUtils.isEmpty(phonePwd) && phonePwd.equals(rePhonePwd)) {
					Bundle parameters = new Bundle();
					parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
					// uid and sign are not taken from this form. They come from LOGIN_AUTH_USERID
					// and LOGIN_AUTH_TOKEN, which must already be set by an earlier login or by
					// the username bind above; otherwise the bundle carries null for them.
					parameters.putString("uid", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
					parameters.putString("mobile", phoneNum);
					parameters.putString("password", phonePwd);
					parameters.putString("vcode", msgIdentifyCode);
					parameters.putString("sign", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);
					parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
					parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(bindCtx));
					if (TalsaRenUtil.getLocalDeviceId(bindCtx) != null) {
						parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(bindCtx));
					} else {
						parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(bindCtx));
					}
					parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
					parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
					parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
					parameters.putString("sdk_version", "3.30.39");
					parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
					/**
					 * 手机用户名绑定
					 */
					TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.BIND_ACCOUNT_ACTION, parameters, "POST", 0, new TalsaRen.IRequestListener() {
						@Override
						public void onMalformedURLException(MalformedURLException ex) {
						}

						@Override
						public void onIOException(IOException ex) {
						}

						@Override
						public void onFileNotFoundException(FileNotFoundException ex) {
						}

						@Override
						public void onComplete(int code, String message, String data) {
							DLog.i(TAG, "code: " + code + " message: " + message + " data: " + data);
							if (code != 1) {
								TalsaRenMyToast.showMessage(bindCtx, message);
							}
							// Success shows the shared dialog and marks the session as type
							// "mobile", with the phone number as show_name. LOGIN_AUTH_USERID and
							// LOGIN_AUTH_TOKEN are left as they were before the request.
							if (code == 1) {
								TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
								Runnable runnable = new Runnable() {
									@Override
									public void run() {
										if (bindSuccessDialog != null && !((Activity) bindCtx).isFinishing()) {
											bindSuccessDialog.show();
										}
									}
								};
								((Activity) bindCtx).runOnUiThread(runnable);
								TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
								TalsaRenAdstrack.show_name = username;
								TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "mobile";
								// 断点
								TalsaRenBreakPoint.getInstance(bindCtx).startBreakPoint("SDK_LOGINVIEW_REGIST");
								if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
									ITrackingIO.getInstance(bindCtx).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
								}
								// is_regster is not read from this reply, so the registration
								// event depends on the value left by an earlier login.
								if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")
										&& !TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
									ITrackingIO.getInstance(bindCtx).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
								}
								// The same insert-or-update rule as the username path. Here,
								// though, the stored token goes in the slot where the username
								// path stores the password, and the phone number fills both name
								// slots.
								if (TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
									TalsaRen.db.insert_lemonaccount_pwd("mobile", TalsaRenAdstrack.show_name, username, TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN,
											TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);

								} else {
									TalsaRen.db.updateLemonData("mobile", TalsaRenAdstrack.show_name, username, TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN,
											TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);

								}
								// As in the username path, the second table is inserted into when
								// it is empty and updated otherwise.
								if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0) {// 如果第一次登陆的话
									TalsaRen.db.insert_lemonaccount_pwdTwice("mobile", username, username, TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN,
											TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
								} else {
									TalsaRen.db.updateLemonDataTwice("mobile", username, username, TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN,
											TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
								}
							}

						}
					});
				} else {
					TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
					TalsaRenMyToast.showMessage(bindCtx, TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(bindCtx, "talsaren_pwd_isnot_same"));
				}
			}
		});
		// Null when the dialog was not built. Otherwise it points at the close button of the
		// dialog that bindSuccessDialog currently holds.
		if (mBtnWebviewBindOK_Back != null) {
			mBtnWebviewBindOK_Back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DLog.i(TAG, "【webview绑定账号--绑定成功】点了返回");
					// Back dismisses the dialog but keeps the instance in the static field for
					// reuse, then closes the Activity.
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							if (bindSuccessDialog != null && bindSuccessDialog.isShowing()) {
								bindSuccessDialog.dismiss();
							}
							if (!((Activity) bindCtx).isFinishing()) {
								finish();
							}
						}
					};
					((Activity) bindCtx).runOnUiThread(runnable);
				}
			});
		}
		if (mBtnWebviewBindOK_OK != null) {
			mBtnWebviewBindOK_OK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DLog.i(TAG, "【webview绑定账号--绑定成功】点了确定");
					// OK both dismisses and nulls the dialog, so the next initData inflates a
					// fresh one. The nulling sits inside the isShowing check, so a dialog that is
					// not showing is kept.
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							if (bindSuccessDialog != null && bindSuccessDialog.isShowing()) {
								bindSuccessDialog.dismiss();
								bindSuccessDialog = null;
							}
							if (!((Activity) bindCtx).isFinishing()) {
								finish();
							}
						}
					};
					((Activity) bindCtx).runOnUiThread(runnable);
				}
			});
		}
	}

	/**
	 * 默认方式
	 */
	static void setDefaultStyle() {
		if (!QuavoToMode.SDK_BIND_LOGNTU_MODE) {
			mLlWebviewBindLongTu.setVisibility(View.GONE);
			mBtnWebviewBindLongTu.setSelected(false);
			mViewWebviewBindAccount.setVisibility(View.GONE);
			if (QuavoToMode.SDK_BIND_MOBILE_MODE) {
				mBtnWebviewBindPhone.setSelected(true);
				mViewWebviewBindPhone.setVisibility(View.VISIBLE);
				if (mBtnWebviewBindSend != null && timer != null) {
					mBtnWebviewBindSend.setSelected(false);
					mBtnWebviewBindSend.setEnabled(true);
					mBtnWebviewBindSend.setText("获取验证码");
					timer.cancel();
				}
			}

		} else {
			mLlWebviewBindLongTu.setVisibility(View.VISIBLE);
			mBtnWebviewBindLongTu.setSelected(true);
			mViewWebviewBindAccount.setVisibility(View.VISIBLE);
			mBtnWebviewBindPhone.setSelected(false);
			mViewWebviewBindPhone.setVisibility(View.GONE);
		}
		// Runs after the branch above, so with both LOGNTU and MOBILE modes off, both panels end
		// up hidden and only the social rows can remain.
		if (!QuavoToMode.SDK_BIND_MOBILE_MODE) {
			mLlWebviewBindMobile.setVisibility(View.GONE);
			mBtnWebviewBindPhone.setSelected(false);
			mViewWebviewBindPhone.setVisibility(View.GONE);
		}

		// The social rows are only ever hidden here. A row hidden once stays hidden for the life
		// of these views.
		if (!QuavoToMode.SDK_BIND_WECHAT_MODE) {
			mLlWebviewBindWeChat.setVisibility(View.GONE);
		}
		if (!QuavoToMode.SDK_BIND_QQ_MODE) {
			mLlWebviewBindQQ.setVisibility(View.GONE);
		}
		if (!QuavoToMode.SDK_BIND_SINA_MODE) {
			mLlWebviewBindSina.setVisibility(View.GONE);
		}
	}

	/**
	 * 手机方式
	 */
	private void setPhoneStyle() {
		if (!QuavoToMode.SDK_BIND_LOGNTU_MODE) {
			mLlWebviewBindLongTu.setVisibility(View.GONE);
		}
		if (!QuavoToMode.SDK_BIND_MOBILE_MODE) {
			mLlWebviewBindMobile.setVisibility(View.GONE);
		} else {
			mLlWebviewBindMobile.setVisibility(View.VISIBLE);
			mBtnWebviewBindPhone.setSelected(true);
			mViewWebviewBindPhone.setVisibility(View.VISIBLE);
			mBtnWebviewBindLongTu.setSelected(false);
			mViewWebviewBindAccount.setVisibility(View.GONE);
		}

		if (!QuavoToMode.SDK_BIND_WECHAT_MODE) {
			mLlWebviewBindWeChat.setVisibility(View.GONE);
		}
		if (!QuavoToMode.SDK_BIND_QQ_MODE) {
			mLlWebviewBindQQ.setVisibility(View.GONE);
		}
		if (!QuavoToMode.SDK_BIND_SINA_MODE) {
			mLlWebviewBindSina.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		// When leaving the screen in mobile mode, the phone panel is reselected and any running
		// countdown is stopped with the button restored, so on return the user can request a new
		// code at once. With mobile mode off, the timer is left running.
		if (QuavoToMode.SDK_BIND_MOBILE_MODE) {
			mBtnWebviewBindPhone.setSelected(true);
			mViewWebviewBindPhone.setVisibility(View.VISIBLE);
			if (mBtnWebviewBindSend != null && timer != null) {
				mBtnWebviewBindSend.setSelected(false);
				mBtnWebviewBindSend.setClickable(true);
				mBtnWebviewBindSend.setText("获取验证码");
				timer.cancel();
			}
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed and cleared so a dialog tied to this destroyed Activity is not
		// shown or reused later; showing a dialog whose Activity is gone leaks its window.
		super.onDestroy();
		if (bindSuccessDialog != null) {
			bindSuccessDialog.dismiss();
			bindSuccessDialog = null;
		}
		// The same phone panel and countdown reset as in onPause, applied to the static views.
		if (QuavoToMode.SDK_BIND_MOBILE_MODE) {
			mBtnWebviewBindPhone.setSelected(true);
			mViewWebviewBindPhone.setVisibility(View.VISIBLE);
			if (mBtnWebviewBindSend != null && timer != null) {
				mBtnWebviewBindSend.setSelected(false);
				mBtnWebviewBindSend.setClickable(true);
				mBtnWebviewBindSend.setText("获取验证码");
				timer.cancel();
			}
		}
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are forwarded to TalsaRenLemonBtnQQ so the QQ flow started by the bind button
		// here can complete.
		super.onActivityResult(requestCode, resultCode, data);
		TalsaRenLemonBtnQQ.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 在主线程提示验证码接口返回的消息
	 * 
	 * @param message
	 */
	public static void showMsg(final String message, final int code) {
		((Activity) bindCtx).runOnUiThread(() -> {
			if (code == 133 || code == 134) {
			} else {
				TalsaRenMyToast.showMessage(bindCtx, message);
			}
		});
	}

}
