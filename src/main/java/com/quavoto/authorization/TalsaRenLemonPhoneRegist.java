/*
 * Shows the phone-number registration dialog, reusing it across calls and rebuilding it only when
 * the Context changes. The layout depends on QuavoToMode.SDK_SHOW_IMG_MODE: one version shows the
 * picture code inline, the other does not. The entry method also prepares a follow-up
 * account/password dialog and a separate picture-code dialog, stores every widget in static fields
 * and attaches click listeners. Picture codes are downloaded by runnable on a background thread
 * and passed through handler to the main looper, which sets whichever image views exist. All state
 * is static, so each call replaces the Context and widgets left by the previous call.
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

/**
 * 手机号注册
 * 
 */
public class TalsaRenLemonPhoneRegist {
	private static final String TAG = "ElteLioLemonPhoneRegist";

	/**
	 * Context from the latest call to the entry method. It is compared on the next call to decide
	 * whether to rebuild the main dialog, and it is read by the back handlers and by showMsg.
	 */
	static Context context = null;
	/**
	 * Address that runnable downloads the picture code from. If it is not a valid URL, runnable
	 * returns before posting anything, so no image changes.
	 */
	protected static String URL = "";
	protected static String KEY = "";

	/**
	 * Only this dialog is rebuilt when the Context changes. The entry method creates the other two
	 * only while they are null, so they stay bound to the Context they were first built with.
	 */
	public static Dialog dialogPhoneRegist = null;
	public static Dialog dialogPhoneRegistAccount = null;
	public static Dialog dialogPhoneRegistImg = null;

	/**
	 * Widgets of the image-mode layout. They are assigned only when SDK_SHOW_IMG_MODE is true;
	 * otherwise they keep whatever an earlier call stored.
	 */
	private static ImageButton ibPhoneRegist2Back = null;
	static EditText etPhoneRegist2PhoneNum = null;
	static EditText etPhoneRegist2Img = null;
	static EditText etPhoneRegist2Code = null;
	private static ImageView ivPhoneRegist2Img = null;
	static Button btPhoneRegist2Send = null;
	private static Button btPhoneRegist2Regist = null;
	
	/**
	 * Widgets of the plain layout, assigned only when SDK_SHOW_IMG_MODE is false.
	 */
	private static ImageButton ibPhoneRegistBack = null;
	static EditText etPhoneRegistPhoneNum = null;
	static EditText etPhoneRegistCode = null;
	static Button btPhoneRegistSend = null;
	private static Button btPhoneRegistRegist = null;

	/**
	 * Widgets of the standalone picture-code dialog.
	 */
	private static Button btPhoneRegistCancle_Img = null;
	private static Button btPhoneRegistOk_Img = null;
	static EditText etPhoneRegistContent_Img = null;
	private static ImageView ivPhoneRegistImg_Img = null;

	/**
	 * Widgets of the account/password dialog.
	 */
	static EditText etPhoneRegistLTAccount = null;
	static EditText etPhoneRegistLTPassword = null;
	private static Button btPhoneRegistLTCancle = null;
	private static Button btPhoneRegistLTOk = null;
	static TextView tvPhoneRegistLTShow = null;

	static String mobile = null;
	/**
	 * The back handlers cancel this timer when it is non-null, so a running countdown stops once
	 * the user leaves the dialog.
	 */
	static CountDownTimer timer = null;

	/**
	 * 手机号注册界面
	 */
	public static void TalsaRenLemonphoneregist(final Context context, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
		DLog.i(TAG, "into TalsaRenLemonPhoneLogin...");
		DLog.i(TAG, "是否显示图片验证码？"+QuavoToMode.SDK_SHOW_IMG_MODE);
		// The old Context is saved before it is overwritten, so that the check below can detect a
		// new Context. A Dialog stays tied to the Context it was created with.
		Context previous = TalsaRenLemonPhoneRegist.context;
		TalsaRenLemonPhoneRegist.context = context;
		
		if (dialogPhoneRegist == null || previous != context) {
			dialogPhoneRegist = new Dialog(context, context.getResources().getIdentifier("Translucent_NoTitle", "style", context.getPackageName()));
		}
		// The content view is set on every call, even when the dialog is reused, so a mode change
		// between calls takes effect. The lookups below then find the freshly inflated views.
		if (QuavoToMode.SDK_SHOW_IMG_MODE) {
			dialogPhoneRegist.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_skinlayout_regist2_phone"));
		}else {
			dialogPhoneRegist.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_skinlayout_regist_phone"));
		}
		dialogPhoneRegist.setCancelable(false);

		// 手机号快速登录前的登录密码输入界面
		if (dialogPhoneRegistAccount == null) {
			dialogPhoneRegistAccount = new Dialog(context, context.getResources().getIdentifier("Translucent_NoTitle", "style", context.getPackageName()));
			dialogPhoneRegistAccount.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_skinlayout_regist_phone_account"));
		}
		dialogPhoneRegistAccount.setCancelable(false);

		// 验证码
		if (dialogPhoneRegistImg == null) {
			dialogPhoneRegistImg = new Dialog(context, context.getResources().getIdentifier("Translucent_NoTitle", "style", context.getPackageName()));
			dialogPhoneRegistImg.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_skinlayout_login_checkup_img"));
		}
		dialogPhoneRegistImg.setCancelable(false);

		// 找到对应的控件
		if (QuavoToMode.SDK_SHOW_IMG_MODE) {
			ibPhoneRegist2Back = (ImageButton) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phoneregist_back2"));
			etPhoneRegist2PhoneNum = (EditText) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phoneregist2_edt_phonenum"));
			etPhoneRegist2Img = (EditText) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phoneregist2_edt_img"));
			etPhoneRegist2Code = (EditText) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phoneregist2_edt_code"));
			ivPhoneRegist2Img = (ImageView) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phoneregist2_img"));
			btPhoneRegist2Send = (Button) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phoneregist2_sendnum"));
			btPhoneRegist2Regist = (Button) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phoneregist2"));
			
			// Puts the send button into its selected state from the start.
			btPhoneRegist2Send.setSelected(true);
			
			// Starts a download right away, so the inline picture code appears as soon as the
			// dialog opens.
			new Thread(runnable).start();
		}else {
			 
			ibPhoneRegistBack = (ImageButton) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phoneregist_back"));
			 
			etPhoneRegistPhoneNum = (EditText) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phoneregist_edt_phonenum"));
			 
			etPhoneRegistCode = (EditText) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phoneregist_edt_code"));
			 
			btPhoneRegistSend = (Button) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phoneregist_sendnum"));
			 
			btPhoneRegistRegist = (Button) dialogPhoneRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phoneregist"));
			 
			btPhoneRegistSend.setSelected(true);
		}

		etPhoneRegistLTAccount = (EditText) dialogPhoneRegistAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phone_regist_etaccount"));
		etPhoneRegistLTPassword = (EditText) dialogPhoneRegistAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phone_regist_etpassword"));

		btPhoneRegistLTCancle = (Button) dialogPhoneRegistAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phone_regist_btcancle"));
		btPhoneRegistLTOk = (Button) dialogPhoneRegistAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phone_regist_btok"));
		tvPhoneRegistLTShow = (TextView) dialogPhoneRegistAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phone_regist_tvcontent"));

		// These button ids share names with the account dialog's buttons, but they are looked up
		// in a different dialog and so resolve to different views.
		btPhoneRegistCancle_Img = (Button) dialogPhoneRegistImg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phone_regist_btcancle"));
		btPhoneRegistOk_Img = (Button) dialogPhoneRegistImg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phone_regist_btok"));
		etPhoneRegistContent_Img = (EditText) dialogPhoneRegistImg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_login_check_imgcode_edt"));
		ivPhoneRegistImg_Img = (ImageView) dialogPhoneRegistImg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_login_check_imgcode"));

		// The cast requires the Context to be an Activity. The dialog is not shown while that
		// Activity is finishing, but the listeners below are still attached.
		if (!((Activity) context).isFinishing())
			dialogPhoneRegist.show();

		/* 图片验证码弹框 界面的点击事件
		 *             点击了 取消、确定、刷新验证码
		 *             */
		btPhoneRegistCancle_Img.setOnClickListener(new TalsaRenLemonPhoneRegistImgCodeCancelClickListener(context));
		btPhoneRegistOk_Img.setOnClickListener(new TalsaRenLemonPhoneRegistImgCodeOkClickListener(context));
		ivPhoneRegistImg_Img.setOnClickListener(new TalsaRenLemonPhoneRegistImgCodeRefreshClickListener(context));

		if (QuavoToMode.SDK_SHOW_IMG_MODE) {
			/* 界面的点击事件
			 *             点击了 返回、刷新验证码、发送验证码、注册
			 *             */
			ibPhoneRegist2Back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					DLog.i(TAG, "【手机账号注册-图片验证码】点击了返回");
					// Passes the dialog to TalsaRen.TalsaRenHandler with what set to 2 instead of
					// acting on it here, then reopens a login center.
					Message msg = new Message();
					msg.what = 2;
					msg.obj = dialogPhoneRegist;
					TalsaRen.TalsaRenHandler.sendMessage(msg);

					// With no saved accounts the first-time login center opens; otherwise the
					// Twice variant opens. Both use the static context, so they get the latest
					// call's Context.
					if (TalsaRen.db.select_lemonaccount().getCount() == 0) {
						TalsaRenLemonLoginCenter.lemonLoginCenter(TalsaRenLemonPhoneRegist.context, lemonloginCenterListener);
					}else if (TalsaRen.db.select_lemonaccount().getCount() != 0) {
						TalsaRenLemonLoginCenterTwice.lemonLoginCenter(TalsaRenLemonPhoneRegist.context, lemonloginCenterListener);
					}
					
					if (timer != null) {
						timer.cancel();
					}
				}
			});
			
			
			ivPhoneRegist2Img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Each tap starts a new download, so repeated taps can run several downloads
					// at once; the last message handled decides the image shown.
					DLog.i(TAG, "【手机账号注册-图片验证码】点击了图片验证码");
					new Thread(runnable).start();
				}
			});
			
			btPhoneRegist2Send.setOnClickListener(new TalsaRenLemonPhoneRegistImgModeSendCodeClickListener(context));
			
			btPhoneRegist2Regist.setOnClickListener(new TalsaRenLemonPhoneRegistImgModeRegisterClickListener(context, lemonloginCenterListener));
		}else {
			/* 界面的点击事件
		      点击了 返回、发送验证码、注册
		                                           */
			ibPhoneRegistBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DLog.i(TAG, "【手机账号注册】点击了返回");
					Message msg = new Message();
					msg.what = 2;
					msg.obj = dialogPhoneRegist;
					TalsaRen.TalsaRenHandler.sendMessage(msg);

					if (TalsaRen.db.select_lemonaccount().getCount() == 0) {
						TalsaRenLemonLoginCenter.lemonLoginCenter(TalsaRenLemonPhoneRegist.context, lemonloginCenterListener);
					}else if (TalsaRen.db.select_lemonaccount().getCount() != 0) {
						TalsaRenLemonLoginCenterTwice.lemonLoginCenter(TalsaRenLemonPhoneRegist.context, lemonloginCenterListener);
					}
					
					if (timer != null) {
						timer.cancel();
					}
				}
			});
			 
			 
			/*发送验证码-点击事件*/
			btPhoneRegistSend.setOnClickListener(new TalsaRenLemonPhoneRegistSendCodeClickListener(context));
			 
			btPhoneRegistRegist.setOnClickListener(new TalsaRenLemonPhoneRegistRegisterClickListener(context, lemonloginCenterListener));
		}

		/* 快速登录
		、点击了进入游戏、取消     
		*/
		btPhoneRegistLTCancle.setOnClickListener(new TalsaRenLemonPhoneRegistAccountCancelClickListener(context));

		btPhoneRegistLTOk.setOnClickListener(new TalsaRenLemonPhoneRegistAccountLoginClickListener(context, lemonloginCenterListener));
	}
	
	/**
	 * 获取图片验证码
	 */
	static Handler handler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only what == 1 is handled, which is what runnable posts. A null bitmap from a failed
			// download or an undecodable response leaves both images unchanged.
			if(msg.what == 1){
				if(msg.obj != null&&ivPhoneRegistImg_Img!=null){
					Bitmap bitmap = (Bitmap) msg.obj;
					ivPhoneRegistImg_Img.setImageBitmap(bitmap);
				}
				// The inline image is updated only in image mode, because ivPhoneRegist2Img may
				// still hold a view from an earlier call made in that mode.
				if(msg.obj != null&&ivPhoneRegist2Img!=null&&QuavoToMode.SDK_SHOW_IMG_MODE){
					ivPhoneRegist2Img.setImageBitmap((Bitmap) msg.obj);
				}
			}
		}
	};
	
	/**
	 * Shared by the entry method and the inline image's click listener. It has no state of its
	 * own, so concurrent runs do not interfere except through the order in which their messages
	 * arrive.
	 */
	static Runnable runnable = new Runnable() {
		@Override
		public void run() {
			URL fileUrl = null;
			Bitmap bitmap = null;
			try {
				// URL here is the static field, not the java.net type. The local fileUrl is the
				// parsed address.
				fileUrl = new URL(URL);
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return;
			}
			// Any IOException from connecting or reading leaves bitmap null. The message is still
			// sent, and handler ignores it. For example, an unreachable server results in a
			// message with what = 1 and obj = null.
			try {
				HttpURLConnection conn = (HttpURLConnection)fileUrl.openConnection();
				conn.setRequestMethod("GET");
				conn.setDoInput(true);
				conn.connect();
				String str = conn.getURL().toString();
				DLog.i(TAG, "验证码url: "+str);
				InputStream is = conn.getInputStream();
				// BitmapFactory returns null when the stream is not an image, which takes the same
				// null path as a failed download.
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Message msg = new Message();
			msg.what = 1;
			msg.obj = bitmap;
			handler.sendMessage(msg);
		}
	};
	
	
	/**
	 * Requires context to have been set to an Activity by the entry method. The dialog-building
	 * runnable is posted to that Activity's UI thread, so this method may be called from any
	 * thread.
	 */
	public static void showMsg(String message, int code) {
		Runnable runnable = new TalsaRenLemonPhoneRegistShowMsgDialogRunnable(code, message);
		((Activity) context).runOnUiThread(runnable);
	}
	
}
