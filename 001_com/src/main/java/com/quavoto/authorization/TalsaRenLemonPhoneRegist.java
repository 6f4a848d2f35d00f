/*
 * Builds and shows the phone-number registration dialogs and wires up their buttons.
 * QuavoToMode.SDK_SHOW_IMG_MODE picks one of two layouts: one with an inline picture captcha and
 * one without. All dialogs, views, the countdown timer and the Context are held in static fields,
 * so each call to TalsaRenLemonphoneregist rebinds them and the most recent call's Context wins. A
 * background Runnable downloads the captcha picture from the static URL and passes the Bitmap to a
 * main-looper Handler, which puts it into whichever captcha ImageViews exist. Clicks are handled
 * by listener classes that get the Context, and showMsg posts a message-dialog runnable onto the
 * Activity's UI thread.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.quavoto.TalsaRenLemonLoginCenter;
import com.quavoto.TalsaRenLemonLoginCenterTwice;
import com.quavoto.QuavoToMode;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class TalsaRenLemonPhoneRegist {
	private static final String TAG = "ElteLioLemonPhoneRegist";
	/**
	 * Set on every call to TalsaRenLemonphoneregist and read later by the back handlers and
	 * showMsg. It must be an Activity, because both the isFinishing check and showMsg cast it.
	 */
	static Context context = null;

	// 图片验证码
	protected static String URL = "";
	/**
	 * Both fields are static and protected, so other classes in this package can set them. The
	 * captcha Runnable reads URL again on each run, so a new value takes effect on the next
	 * refresh.
	 */
	protected static String KEY = "";

	/**
	 * 控制手机账号注册页面显示部分
	 */
	public static Dialog dialogPhoneRegist = null;
	/**
	 * The three dialogs are created lazily on the first call and then reused. Only
	 * dialogPhoneRegist has its content view replaced on every call, because its layout depends on
	 * the picture-captcha mode.
	 */
	public static Dialog dialogPhoneRegistAccount = null;
	public static Dialog dialogPhoneRegistImg = null;

	// 图片验证码注册界面
	private static ImageButton ibPhoneRegist2Back = null;
	static EditText etPhoneRegist2PhoneNum = null;
	static EditText etPhoneRegist2Img = null;
	static EditText etPhoneRegist2Code = null;
	private static ImageView ivPhoneRegist2Img = null;
	static Button btPhoneRegist2Send = null;
	private static Button btPhoneRegist2Regist = null;
	// 普通注册界面
	private static ImageButton ibPhoneRegistBack = null;
	static EditText etPhoneRegistPhoneNum = null;
	static EditText etPhoneRegistCode = null;
	static Button btPhoneRegistSend = null;
	private static Button btPhoneRegistRegist = null;
	private static Button btPhoneRegistCancle_Img = null;
	private static Button btPhoneRegistOk_Img = null;
	static EditText etPhoneRegistContent_Img = null;

	private static ImageView ivPhoneRegistImg_Img = null;
	static EditText etPhoneRegistLTAccount = null;
	static EditText etPhoneRegistLTPassword = null;
	private static Button btPhoneRegistLTCancle = null;
	private static Button btPhoneRegistLTOk = null;
	static TextView tvPhoneRegistLTShow = null;

	static String mobile = null;
	/**
	 * Shared countdown timer. Both back handlers cancel it when it is non-null, so a running
	 * countdown stops once the user leaves registration.
	 */
	static CountDownTimer timer = null;

	/**
	 * Bound to the main looper, so image updates run on the UI thread even though the Bitmap is
	 * decoded on a worker thread. Only what 1 is handled, and a null obj leaves the current images
	 * untouched.
	 */
	static Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				if (msg.obj != null) {
					Bitmap bitmap = (Bitmap) msg.obj;
					if (ivPhoneRegistImg_Img != null) {
						ivPhoneRegistImg_Img.setImageBitmap(bitmap);
					}
					if (ivPhoneRegist2Img != null) {
						ivPhoneRegist2Img.setImageBitmap(bitmap);
					}
				}
			}
		}
	};

	/**
	 * Started on a new Thread each time, so the network request never blocks the UI thread. It
	 * always posts a what 1 message, carrying null when the URL cannot be parsed or the request
	 * fails.
	 */
	static Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// 图片资源的路径
			URL fileUrl = null;
			Bitmap bitmap = null;
			try {
				// Passes the static String field URL to the java.net.URL constructor. The class
				// and the field share a name, and Java tells them apart by context.
				fileUrl = new URL(URL);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			// 地址无效时不发起请求
			if (fileUrl != null) {
				try {
					HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
					// 下面对获取到的输入流进行读取
					// 请求参数的传递,请求方法必须放在connect()方法前面
					conn.setRequestMethod("GET");
					conn.setDoInput(true);
					conn.connect();

					String str = conn.getURL().toString();
					DLog.i(TAG, "验证码url: " + str);

					InputStream is = conn.getInputStream();
					// decodeStream returns null when the response is not a decodable image, and
					// the Handler then ignores it.
					bitmap = BitmapFactory.decodeStream(is);
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// 通过Message对象，发送图片数据给Handler
			Message msg = new Message();
			msg.what = 1;
			msg.obj = bitmap;
			handler.sendMessage(msg);
		}
	};

	/**
	 * Prepares the dialogs for the current mode, binds their views, shows the registration dialog
	 * unless the Activity is finishing, and attaches the click listeners. In picture-captcha mode
	 * it also starts the first captcha download at once.
	 */
	public static void TalsaRenLemonphoneregist(final Context context,
			final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
		DLog.i(TAG, "into TalsaRenLemonPhoneLogin...");
		DLog.i(TAG, "是否显示图片验证码？"+ QuavoToMode.SDK_SHOW_IMG_MODE);
		TalsaRenLemonPhoneRegist.context = context;
		if (dialogPhoneRegist == null) {
			// The style is looked up by name at runtime. If Translucent_NoTitle is missing,
			// getIdentifier returns 0 and the Dialog uses the default dialog theme.
			dialogPhoneRegist = new Dialog(context, context.getResources().getIdentifier("Translucent_NoTitle", "style", context.getPackageName()));
		}
		if (QuavoToMode.SDK_SHOW_IMG_MODE) {
			dialogPhoneRegist.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_skinlayout_regist2_phone"));
		}else {
			dialogPhoneRegist.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_skinlayout_regist_phone"));
		}
		// Not cancelable, so the system back key does not dismiss it. Leaving goes through the
		// back button handler, which also opens the next login screen.
		dialogPhoneRegist.setCancelable(false);
		if (dialogPhoneRegistAccount == null) {
			dialogPhoneRegistAccount = new Dialog(context, context.getResources().getIdentifier("Translucent_NoTitle", "style", context.getPackageName()));
			dialogPhoneRegistAccount.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context,"com_talsaren_skinlayout_regist_phone_account"));
		}
		dialogPhoneRegistAccount.setCancelable(false);
		if (dialogPhoneRegistImg == null) {
			dialogPhoneRegistImg = new Dialog(context, context.getResources().getIdentifier("Translucent_NoTitle", "style", context.getPackageName()));
			dialogPhoneRegistImg.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context,"com_talsaren_skinlayout_login_checkup_img"));
		}
		dialogPhoneRegistImg.setCancelable(false);

		if (QuavoToMode.SDK_SHOW_IMG_MODE) {
			// Only the views of the chosen layout are looked up here. The other mode's static
			// fields keep whatever they held from earlier calls, so code must check the mode
			// before using them.
			ibPhoneRegist2Back = (ImageButton) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_phoneregist_back2"));
			etPhoneRegist2PhoneNum = (EditText) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_phoneregist2_edt_phonenum"));
			etPhoneRegist2Img = (EditText) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_phoneregist2_edt_img"));
			etPhoneRegist2Code = (EditText) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_phoneregist2_edt_code"));
			ivPhoneRegist2Img = (ImageView) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_phoneregist2_img"));
			btPhoneRegist2Send = (Button) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_phoneregist2_sendnum"));
			btPhoneRegist2Regist = (Button) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_phoneregist2"));
			btPhoneRegist2Send.setSelected(true);
			
			//获取验证码
			new Thread(runnable).start();
		}else {
			ibPhoneRegistBack = (ImageButton) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_phoneregist_back"));
			etPhoneRegistPhoneNum = (EditText) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_phoneregist_edt_phonenum"));
			etPhoneRegistCode = (EditText) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_phoneregist_edt_code"));
			btPhoneRegistSend = (Button) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_phoneregist_sendnum"));
			btPhoneRegistRegist = (Button) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_phoneregist"));
			btPhoneRegistSend.setSelected(true);
		}
		

		// 手机注册账号界面
		etPhoneRegistLTAccount = (EditText) dialogPhoneRegistAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_phone_regist_etaccount"));
		etPhoneRegistLTPassword = (EditText) dialogPhoneRegistAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_phone_regist_etpassword"));
		btPhoneRegistLTCancle = (Button) dialogPhoneRegistAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_phone_regist_btcancle"));
		btPhoneRegistLTOk = (Button) dialogPhoneRegistAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_phone_regist_btok"));
		tvPhoneRegistLTShow = (TextView) dialogPhoneRegistAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_phone_regist_tvcontent"));

		// 图片验证码提交画面
		btPhoneRegistCancle_Img = (Button) dialogPhoneRegistImg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phone_regist_btcancle"));
		btPhoneRegistOk_Img = (Button) dialogPhoneRegistImg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phone_regist_btok"));
		etPhoneRegistContent_Img = (EditText) dialogPhoneRegistImg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_login_check_imgcode_edt"));
		ivPhoneRegistImg_Img = (ImageView) dialogPhoneRegistImg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_login_check_imgcode"));

		// Skips showing on a finishing Activity so no window is attached to an Activity that is
		// going away. Views and listeners are still set up in that case.
		if (!((Activity) context).isFinishing()) {
			dialogPhoneRegist.show();
		}

		btPhoneRegistCancle_Img.setOnClickListener(new TalsaRenLemonPhoneRegistImgCodeCancelClickListener(context));
		btPhoneRegistOk_Img.setOnClickListener(new TalsaRenLemonPhoneRegistImgCodeOkClickListener(context));
		// Tapping the image in the separate captcha dialog reloads it through its own listener,
		// independent of the inline refresh below.
		ivPhoneRegistImg_Img.setOnClickListener(new TalsaRenLemonPhoneRegistImgCodeRefreshClickListener(context));

		if (QuavoToMode.SDK_SHOW_IMG_MODE) {
			// 返回操作
			ibPhoneRegist2Back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Later calls use the static context rather than the parameter; these are the
					// same object unless a later call replaced it.
					DLog.i(TAG, "【手机账号注册-图片验证码】点了返回");

					Message msg = new Message();
					msg.what = 2;
					msg.obj = dialogPhoneRegist;
					// Hands the registration dialog to TalsaRen.TalsaRenHandler with what 2 before
					// the next screen is opened.
					TalsaRen.TalsaRenHandler.sendMessage(msg);

					// 没有保存过账号时显示登录中心
					if (TalsaRen.db.select_lemonaccount().getCount() == 0) {
						TalsaRenLemonLoginCenter.lemonLoginCenter(TalsaRenLemonPhoneRegist.context, lemonloginCenterListener);
					} else if (TalsaRen.db.select_lemonaccount().getCount() != 0) {
						// 已有账号时显示二次登录界面
						TalsaRenLemonLoginCenterTwice.lemonLoginCenter(TalsaRenLemonPhoneRegist.context, lemonloginCenterListener);
					}
					if (timer != null) {
						timer.cancel();
					}
				}
			});
			// 点击图片刷新验证码
			ivPhoneRegist2Img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DLog.i(TAG, "【手机账号注册-图片验证码】点了图片验证码");
					// Each tap starts another thread. Overlapping downloads each post their
					// result, so the image that arrives last is the one shown.
					new Thread(runnable).start();
				}
			});
			// 获取短信验证码
			btPhoneRegist2Send.setOnClickListener(new TalsaRenLemonPhoneRegistImgModeSendCodeClickListener(context));
			//完成注册
			btPhoneRegist2Regist.setOnClickListener(new TalsaRenLemonPhoneRegistImgModeRegisterClickListener(context, lemonloginCenterListener));
		}else {
			// 返回操作
			ibPhoneRegistBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DLog.i(TAG, "【手机账号注册】点了返回");
					
					Message msg = new Message();
					msg.what = 2;
					msg.obj = dialogPhoneRegist;
					TalsaRen.TalsaRenHandler.sendMessage(msg);
					
					// 没有保存过账号时显示登录中心
					if (TalsaRen.db.select_lemonaccount().getCount() == 0) {
						TalsaRenLemonLoginCenter.lemonLoginCenter(TalsaRenLemonPhoneRegist.context, lemonloginCenterListener);
					} else if (TalsaRen.db.select_lemonaccount().getCount() != 0) {
						// 已有账号时显示二次登录界面
						TalsaRenLemonLoginCenterTwice.lemonLoginCenter(TalsaRenLemonPhoneRegist.context, lemonloginCenterListener);
					}
					if (timer != null) {
						timer.cancel();
					}
				}
			});
			// 获取短信验证码
			btPhoneRegistSend.setOnClickListener(new TalsaRenLemonPhoneRegistSendCodeClickListener(context));
			// Both registration listeners get the login-center listener passed in here, as do the
			// back handlers and the account dialog's login button.
			btPhoneRegistRegist.setOnClickListener(new TalsaRenLemonPhoneRegistRegisterClickListener(context, lemonloginCenterListener));
		}
		
		// 账号界面按钮
		btPhoneRegistLTCancle.setOnClickListener(new TalsaRenLemonPhoneRegistAccountCancelClickListener(context));
		btPhoneRegistLTOk.setOnClickListener(new TalsaRenLemonPhoneRegistAccountLoginClickListener(context, lemonloginCenterListener));
	}
	

	// 在UI线程显示提示信息
	public static void showMsg(String msg, int flag) {
		// TalsaRenLemonphoneregist must have run first, since context is null until then and must
		// be an Activity. runOnUiThread queues the runnable when called off the UI thread and runs
		// it at once when already on it.
		Runnable showActions = new TalsaRenLemonPhoneRegistShowMsgDialogRunnable(flag, msg);
		((Activity) context).runOnUiThread(showActions);
	}
}
