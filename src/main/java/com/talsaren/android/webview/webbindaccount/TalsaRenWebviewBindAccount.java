/*
 * Runs a full-screen landscape screen where a signed-in user binds an account in one of three
 * ways. The first is an account name with a password typed twice. The second is a phone number
 * confirmed by an image captcha and an SMS code. The third hands off to the WeChat, QQ and Sina
 * Weibo button helpers in "bind" mode. onCreate inflates the layout, initData copies every widget
 * into static fields, setOnclick wires the listeners, and setDefaultStyle uses the QuavoToMode
 * flags to decide which options and panels appear. Request callbacks post their UI changes through
 * runOnUiThread on bindCtx, and a worker thread downloads the captcha image and hands it to a
 * main-looper Handler.
 */
package com.talsaren.android.webview.webbindaccount;

import android.annotation.SuppressLint;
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
import android.view.View.OnClickListener;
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
 * Every widget reference is a static field, so each field holds the views of whichever instance
 * ran onCreate most recently. The fields without private (the phone button, phone field, send
 * button, phone panel and timer) can be reached by other classes in this package.
 */
public class TalsaRenWebviewBindAccount extends Activity {
	
	/**
	 * Log tag passed to every DLog call in this class.
	 */
	private static final String TAG = "ElteLioWebviewBindAccount";
	
	/**
	 * Assigned to the running activity in onCreate. It is cast back to Activity throughout for
	 * runOnUiThread, isFinishing and finish, and showMsg relies on it from static code. The lint
	 * suppression covers keeping an Activity in a static field.
	 */
	@SuppressLint("StaticFieldLeak")
	public static Context bindCtx = null;
	
	private static ImageButton mBtnWebviewBindBcak = null;
	private static ImageButton mBtnWebviewBindOK_Back = null;

	private static ImageButton mBtnWebviewBindLongTu = null;
	static ImageButton mBtnWebviewBindPhone = null;
	private static ImageButton mBtnWebviewBindWeChat = null;
	private static ImageButton mBtnWebviewBindQQ = null;
	private static ImageButton mBtnWebviewBindSina = null;
	
	private static Button mBtnWebviewBindOK_OK = null;
	
	private static EditText mEdtWebviewBindImgCode = null;//图形验证码edt
	private static ImageView mIvWebviewBindImgCode = null;//图形验证码
	
	static EditText mEdtWebviewBindPhoneNum = null;
	private static EditText mEdtWebviewBindIdentify = null;
	static Button mBtnWebviewBindSend = null;
	
	//手机绑定的密码输入框
	private static EditText mEdtWebviewBindPhPassword = null;
	private static EditText mEdtWebviewBindPhRePassword = null;
	
	private static Button mBtnWebviewBindOK2 = null;
	private static Button mBtnWebviewBindOK1 = null;
	private static EditText mEdtWebviewBindAccount = null;
	private static EditText mEdtWebviewBindPassword = null;
	private static EditText mEdtWebviewBindRePassword = null;
	
	/**
	 * Built in initData only when none exists and the configuration reports landscape. Either bind
	 * path shows it after a successful response. The OK button and onDestroy reset it to null, so
	 * the next initData builds a fresh one.
	 */
	public static Dialog bindSuccessDialog = null;
	
	/**
	 * The 60-second countdown on the send-code button, created anew on each accepted send click.
	 * It stays null until the first click, which is why every reset path checks it before calling
	 * cancel.
	 */
	static CountDownTimer timer = null;
	
	private static View mViewWebviewBindParent = null;
	
	private static LinearLayout mViewWebviewBindAccount = null;
	static LinearLayout mViewWebviewBindPhone = null;
	
	private static LinearLayout mLlWebviewBindLongTu = null;
	private static LinearLayout mLlWebviewBindMobile = null;
	private static LinearLayout mLlWebviewBindWeChat = null;
	private static LinearLayout mLlWebviewBindQQ = null;
	private static LinearLayout mLlWebviewBindSina = null;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature below must run before setContentView, because Android rejects
		// window features requested after content is set. The inflate call just before it creates
		// the view but does not attach it.
		super.onCreate(savedInstanceState);
		
		bindCtx = TalsaRenWebviewBindAccount.this;
		
		// FILL_PARENT is the deprecated name for MATCH_PARENT; the deprecation suppression on this
		// method covers it.
		LinearLayout.LayoutParams LP_MM = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		
		// The layout and every view id in this class are looked up from name strings through
		// TalsaRenRhelperUtil. A renamed resource therefore shows up only at run time, not at
		// compile time.
		mViewWebviewBindParent = LayoutInflater.from(bindCtx).inflate(
				TalsaRenRhelperUtil.getLayoutResIDByName(bindCtx, "com_talsaren_skinlayout_webview_bind_account"), null);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Forces landscape. initData builds the success dialog only when the current configuration
		// reports landscape, so this request and that check go together.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		setContentView(mViewWebviewBindParent, LP_MM);

		// The order below is required. setOnclick and setDefaultStyle dereference the fields that
		// initData fills, and initData also starts the first captcha download.
		initData(bindCtx, mViewWebviewBindParent);
		setOnclick();
		setDefaultStyle();

	}

	/**
	 * Fills the static widget fields from the inflated main view. It builds the success dialog
	 * when none exists yet, then starts a captcha download on a new thread. A name that resolves
	 * to no view leaves its field null. Later code null-checks the image view, the captcha field
	 * and the two dialog buttons, but not the other widgets.
	 */
	private void initData(Context context, View view) {
		mBtnWebviewBindBcak = (ImageButton) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_back"));
		mBtnWebviewBindLongTu = (ImageButton) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_longtu"));
		mBtnWebviewBindPhone = (ImageButton) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_phone"));
		mBtnWebviewBindWeChat = (ImageButton) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_wechat"));
		mBtnWebviewBindQQ = (ImageButton) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_qq"));
		mBtnWebviewBindSina = (ImageButton) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_sina"));
		mBtnWebviewBindSend = (Button) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_bind_sendnum"));
		mBtnWebviewBindOK1 = (Button) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_bind_ok1"));
		mBtnWebviewBindOK2 = (Button) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_bind_ok2"));
		mEdtWebviewBindAccount = (EditText) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_bind_account_edt"));
		mEdtWebviewBindPassword = (EditText) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_bind_password_edt"));
		mEdtWebviewBindRePassword = (EditText) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_bind_password2_edt"));
		mEdtWebviewBindPhoneNum = (EditText) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_bind_phonenum_edt"));
		mEdtWebviewBindIdentify = (EditText) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_bind_identifycode_edt"));
		mViewWebviewBindAccount = (LinearLayout) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_skinlayout_webview_bind_account_in1_ll"));
		mViewWebviewBindPhone = (LinearLayout) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_skinlayout_webview_bind_account_in2_ll"));
		mIvWebviewBindImgCode = (ImageView) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_bind_identifycode_iv"));
		mEdtWebviewBindImgCode=(EditText) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_bind_imgcode_edt"));
		mEdtWebviewBindPhPassword = (EditText) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_bind_phpassword1_edt"));
		mEdtWebviewBindPhRePassword = (EditText) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_bind_phpassword2_edt"));
		
		// These containers wrap whole options. Hiding one in setDefaultStyle or setPhoneStyle
		// removes that option from the screen, while the panels switch between the account form
		// and the phone form.
		mLlWebviewBindLongTu = (LinearLayout) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_longtu_ll"));
		mLlWebviewBindMobile = (LinearLayout) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_phone_ll"));
		mLlWebviewBindWeChat = (LinearLayout) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_wechat_ll"));
		mLlWebviewBindQQ = (LinearLayout) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_qq_ll"));
		mLlWebviewBindSina = (LinearLayout) view
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_webview_sina_ll"));
		/**屏幕方向-横屏*/
		if(bindSuccessDialog==null){
			// When a dialog survives from an earlier instance, this block is skipped. In that case
			// the OK back and OK button fields keep whatever they held before; they are null if no
			// dialog was ever built, and setOnclick skips them when null.
			if (bindCtx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {  
				// The dialog theme is looked up by the name Translucent_NoTitle at run time.
				// getIdentifier returns 0 when no such style exists, and a Dialog given 0 falls
				// back to the default dialog theme.
				bindSuccessDialog = new Dialog(bindCtx,bindCtx.getResources().getIdentifier("Translucent_NoTitle",
		    			"style", bindCtx.getPackageName()));
				
				View viewDialog = LayoutInflater.from(bindCtx).inflate(
						TalsaRenRhelperUtil.getLayoutResIDByName(bindCtx, "com_talsaren_skinlayout_webview_bind_account_ok"), null);		
				
				mBtnWebviewBindOK_Back=(ImageButton)viewDialog
						.findViewById(TalsaRenRhelperUtil.getIdResIDByName(bindCtx,
								"com_talsaren_webview_back_ok"));
				mBtnWebviewBindOK_OK=(Button)viewDialog
						.findViewById(TalsaRenRhelperUtil.getIdResIDByName(bindCtx,
								"com_talsaren_webview_ok_ok"));
	
				ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				
				viewDialog.setLayoutParams(lp2);
				bindSuccessDialog.addContentView(viewDialog, lp2);
				// Zero decor padding plus MATCH_PARENT width and height in the window attributes
				// make the dialog cover the whole window, not just its content size.
				Window win=bindSuccessDialog.getWindow();
				win.getDecorView().setPadding(0, 0, 0, 0);
				WindowManager.LayoutParams lp = win.getAttributes();     
				lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				lp.height = WindowManager.LayoutParams.MATCH_PARENT;
				win.setAttributes(lp);
			}
		}
		// First captcha fetch. The bitmap reaches mIvWebviewBindImgCode through handler with what
		// = 1.
		new Thread(runnable).start();
	}

	/**
	 * Must run after initData, because it dereferences the widget fields directly. Only the
	 * captcha image view and the two success-dialog buttons are checked for null first.
	 */
	private void setOnclick() {
		
		//点击图形验证码，重新设置图片
		if(mIvWebviewBindImgCode!=null){
			// Each tap starts a new thread running the shared runnable. The millisecond suffix it
			// appends to the URL makes each request distinct.
			mIvWebviewBindImgCode.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					new Thread(runnable).start();
				}
			});
		}
		
		// Leaves the screen. The isFinishing check keeps finish from being called on an activity
		// that is already closing.
		mBtnWebviewBindBcak.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				DLog.i(TAG, "【webview绑定账号】点了返回");
				
				if (!((Activity) bindCtx).isFinishing()) {
					finish();
				}
				
			}
		});

		mBtnWebviewBindLongTu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				DLog.i(TAG, "【webview绑定账号】点了龙图账号");
				
				// Re-applies the flag-driven default layout. With SDK_BIND_LOGNTU_MODE off, this
				// falls back to the phone panel instead of showing the account form.
				setDefaultStyle();
			}
		});

		mBtnWebviewBindPhone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				DLog.i(TAG, "【webview绑定账号】点了手机账号");
				
				setPhoneStyle();
			}
		});
		
		// The three third-party buttons pass bindCtx and the mode "bind" to their helper with a
		// null third argument. Only the QQ helper also gets activity results, through
		// onActivityResult below.
		mBtnWebviewBindWeChat.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				DLog.i(TAG, "【webview绑定账号】点了微信账号");

				TalsaRenLemonBtnWechat.TalsaRenLemonbtnwechat(bindCtx, "bind",
						null);
			}
		});
		
		mBtnWebviewBindQQ.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				DLog.i(TAG, "【webview绑定账号】点了qq账号");

				TalsaRenLemonBtnQQ.TalsaRenLemonbtnqq(bindCtx, "bind", null);
			}
		});
		
		mBtnWebviewBindSina.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				DLog.i(TAG, "【webview绑定账号】点了新浪微博账号");

				TalsaRenLemonBtnSinaWeibo.TalsaRenLemonbtnsinaweibo(bindCtx, "bind", null);
			}
		});

		// Checks run in this order: the image captcha field must be non-empty after trim, then the
		// phone field must hold at least 11 characters. Only after both pass is the button locked,
		// the countdown started and the request sent. Only length is tested, so any text of 11 or
		// more characters passes, while a 10-character entry shows the format toast and nothing is
		// sent.
		mBtnWebviewBindSend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				DLog.i(TAG, "【webview绑定账号】点了获取验证码");
				
				//判断图形验证码是否正确
				if(mEdtWebviewBindImgCode!=null){
					String imgCode=mEdtWebviewBindImgCode.getText().toString().trim();
					//图形验证码为空时提示
					if(TextUtils.isEmpty(imgCode)){
						DLog.i(TAG, "图形验证码不正确");
						TalsaRenMyToast.showMessage(bindCtx, "请输入正确的图形验证码");
						return;
					}
				}
				//判断手机号是否正确
				if(mEdtWebviewBindPhoneNum!=null&&mEdtWebviewBindPhoneNum.getText().toString().length()<11){
					
					TalsaRenMyToast.showMessage(bindCtx, "请输入正确格式的手机号码");
				}else{
					
					// Selected and not clickable while the countdown runs; onFinish restores both
					// and resets the label.
					mBtnWebviewBindSend.setSelected(true);
					mBtnWebviewBindSend.setClickable(false);
					
					Runnable runnable = new Runnable(){

				        @Override
				        public void run() {
				        	
				        	// CountDownTimer attaches its callbacks to the looper of the thread
				        	// that constructs it, so it is built inside a runnable posted to the
				        	// UI thread. The label uses integer division, so 59999 ms left shows
				        	// as "59s" and 1500 ms shows as "1s".
				        	timer=new CountDownTimer(60000, 1000){

								@Override
								public void onTick(
										long millisUntilFinished) {
									
									mBtnWebviewBindSend.setText(millisUntilFinished / 1000+"s");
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
				    ((Activity)bindCtx).runOnUiThread(runnable);
					
					// The code request carries the phone number, the trimmed captcha text and the
					// client and device identity. udid is the device id when getLocalDeviceId
					// returns non-null, otherwise the MAC address.
					Bundle parameters = new Bundle();
					parameters.putString("phoneNum", mEdtWebviewBindPhoneNum.getText().toString());
					parameters.putString("product_id",TalsaRenLemonClientVariables.GAME_ID);
					parameters.putString("code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
					parameters.putString("validn",mEdtWebviewBindImgCode.getText().toString().trim());
					parameters.putString("mac",TalsaRenLemonClientVariables.MAC);
					parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(bindCtx));
					
					if (TalsaRenUtil.getLocalDeviceId(bindCtx) != null) {
						parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(bindCtx));
					} else {
						parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(bindCtx));
					}
					parameters.putString("union_id",
							TalsaRenLemonClientVariables.UNION_ID);
					parameters.putString("child_union_id",
							TalsaRenLemonClientVariables.UNION_SUB_ID);
					parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
					parameters.putString("sdk_version", "3.30.39");		
					parameters.putString("device_model", System.getProperties().getProperty("http.agent"));

					TalsaRenAsyncRequest.asyncRequest(
							TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_SEND, parameters,
							"POST", 0,
							  new TalsaRen.IRequestListener() {
									
								// All three failure callbacks do nothing. After a network failure
								// the countdown keeps running, and the button stays locked until
								// onFinish.
								@Override
								public void onMalformedURLException(MalformedURLException ex) {

									
								}
								
								@Override
								public void onIOException(IOException ex) {

									
								}
								
								@Override
								public void onFileNotFoundException(
										FileNotFoundException ex) {

									
								}
								
								@Override
								public void onComplete(int code, String message,
										String data) {

									// Codes -1 and 1011 are handled before the data check, so they
									// act even when data is empty. 1011 also unlocks the button
									// and cancels the countdown on the UI thread. Every other code
									// is examined only when data is non-empty, so code 0 with
									// empty data shows no toast.
									DLog.i(TAG, "code: "+ code+ "\nmessage: "+message+"\ndata: "+data);
														
									if (code == -1) {
										
										TalsaRenMyToast.showMessage(bindCtx, message);
									} else if (code == 1011) {
										Runnable runnable = new Runnable(){

									        @Override
									        public void run() {
									        	if (mBtnWebviewBindSend != null
														&& timer != null) {
												
													mBtnWebviewBindSend
															.setSelected(false);
													mBtnWebviewBindSend.setClickable(true);
									
													mBtnWebviewBindSend.setText("获取验证码");
													timer.cancel();
												}
									        }
									       
									    };
									    ((Activity)bindCtx).runOnUiThread(runnable);
									    
										TalsaRenMyToast.showMessage(bindCtx, message);
									}
									
									
									
									// phone and content are stored globally with optString, which
									// yields "" for a missing key. For data {"phone":"p"},
									// PHONE_LOGIN_SEND_NUM becomes "p" and
									// PHONE_LOGIN_SEND_CONTENT becomes "". The phone bind click
									// compares its inputs against these two values.
									if (!TextUtils.isEmpty(data)) {

										JSONObject jsonObject_Send;
										try {
											jsonObject_Send = new JSONObject(data);
											String phone = jsonObject_Send.optString("phone");
											String content = jsonObject_Send.optString("content");

											TalsaRenLemonUserVariables.PHONE_LOGIN_SEND_NUM = phone;
											TalsaRenLemonUserVariables.PHONE_LOGIN_SEND_CONTENT = content;
										} catch (JSONException e) {
											e.printStackTrace();
										}

										// With a non-empty data payload, codes 133, 134 and 333
										// open showMsg's dialog, and other codes toast the
										// message. Code 133 goes to showMsg only when message is
										// non-empty; 133 with an empty message falls through to
										// the last branch and toasts it.
										if (code == 0) {
											
											DLog.i(TAG, "验证码发送成功！");
											
											TalsaRenMyToast.showMessage(bindCtx, message);

										} else if (code == 133
												&& !TextUtils.isEmpty(message)) {
											DLog.i(TAG, "进入code=133");
											showMsg(message,code);
										} else if (code == 134){
											DLog.i(TAG, "进入code=134");
											showMsg(message,code);
										}else if (code == 150) {
											
											TalsaRenMyToast.showMessage(bindCtx, message);
										} else if (code == 333 ) {
	
											DLog.i(TAG, "手机账号验证码登录界面 ,【验证码】"+"code333");
										
											
											// Resets the send button and cancels the countdown.
											// This branch uses setEnabled and the selector
											// background, while the 1011 branch uses setSelected
											// and setClickable.
											Runnable runnable = new Runnable(){

										        @Override
										        public void run() {
										        	
										        	if (mBtnWebviewBindSend != null
															&& timer != null) {
														
														mBtnWebviewBindSend
																.setEnabled(true);
														//设置按钮可点击时的文字样式
														mBtnWebviewBindSend.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(
																bindCtx, "com_talsaren_phonelogin_selector_in"));
										
														mBtnWebviewBindSend.setText("获取验证码");
														timer.cancel();
													}
										        	
										        }
										       
										    };
										    ((Activity)bindCtx).runOnUiThread(runnable);
											showMsg(message,code);
										}else {
	
											TalsaRenMyToast.showMessage(bindCtx, message);
										}
									}
										
								}
							});			

				}

			}
		});
		
		// Account bind. It shows a progress dialog, validates the three fields, then sends two
		// chained requests: a registration whose response supplies user_id and sign, and a bind
		// request that uses them. Each early exit and each failure or complete callback of both
		// requests stops the progress dialog.
		mBtnWebviewBindOK1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				DLog.i(TAG, "【webview绑定账号】点了确认绑定1");
				
				//加载 dialog页面
				TalsaRenProgressDialogUtil.getInstance().startProgressDialog(bindCtx);

				final String username = mEdtWebviewBindAccount.getText()
						.toString().trim();
				final String userpwd = mEdtWebviewBindPassword.getText()
						.toString().trim();
				String reuserpwd = mEdtWebviewBindRePassword.getText()
						.toString().trim();

				DLog.i(TAG, "【webview绑定账号】username:" + username);
				// Passwords are logged only as "******" or an empty string, never as typed.
				DLog.i(TAG, "【webview绑定账号】userpwd:" + (TextUtils.isEmpty(userpwd) ? "" : "******"));
				DLog.i(TAG, "【webview绑定账号】reuserpwd:" + (TextUtils.isEmpty(reuserpwd) ? "" : "******"));
				
				// All three fields are trimmed first, then the passwords must match exactly. For
				// example, "abc" and "abc " both trim to "abc" and pass; "abc" and "abd" show the
				// mismatch toast.
				if (TextUtils.isEmpty(username)
						|| TextUtils.isEmpty(userpwd)
						|| TextUtils.isEmpty(reuserpwd)) {
					
					TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
					
					TalsaRenMyToast.showMessage(bindCtx,
							TalsaRenGetStringFromResource
									.getInstance()
									.TalsaRenGetStringFromArray(
											bindCtx,
											"talsaren_name_is_null"));
				} else if (!userpwd
						.equals(reuserpwd)) {
					
					TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
					
					TalsaRenMyToast.showMessage(bindCtx,
							TalsaRenGetStringFromResource
									.getInstance()
									.TalsaRenGetStringFromArray(
											bindCtx,
											"talsaren_pwd_isnot_same"));
				} else {
					/**发送注册提交请求*/
					Bundle parameters = new Bundle();

					DLog.i(TAG,"BIND-SDK_FASTLOGIN_MODE="+QuavoToMode.SDK_FASTLOGIN_MODE);
					// In fast-login mode, mob_id comes from the local fast-login table. The inner
					// while loop reads rows until the cursor is exhausted, leaving db_userid set
					// to the last row's fastlogin_id. With no rows, db_userid stays null, and
					// string concatenation then feeds the text "null" into the md5.
					if (QuavoToMode.SDK_FASTLOGIN_MODE) {
						String db_userid = null;

						try {
							Cursor account = TalsaRen.db
									.select_lemonaccount_Cursor_fast();
							DLog.i(TAG, "fast_login_cursor=" + account.getCount());
							for (int i = 0; i < account.getCount(); i++) {
								if (account != null) {
									while (account.moveToNext()) {
										int nameColumnIndex_type = account
												.getColumnIndex("type");
										int nameColumnIndex_userid = account
												.getColumnIndex("fastlogin_id");

										@SuppressWarnings("unused")
										String type = account
												.getString(nameColumnIndex_type);
										db_userid = account
												.getString(nameColumnIndex_userid);
										DLog.i(TAG, "get fast_login_id="
												+ db_userid);
									}
								}
							}
						} catch (Exception e1) {
							TalsaRenExceptionUtil.handle(e1);
						}
						
						DLog.i(TAG, "db_userid="+db_userid);
						
						parameters.putString("mob_id", db_userid);
						parameters.putString("expand_mark", "longtu");
						// sign is the md5 of mob_id, GAMECODE and KEY joined in that order.
						// Changing the order or the mob_id source changes the signature.
						parameters.putString(
								"sign",
								TalsaRenUtil.md5(db_userid
										+ TalsaRenLemonClientVariables.GAMECODE
										+ TalsaRenLemonClientVariables.KEY));
					} else {
						// Outside fast-login mode, mob_id is the device id or, when that is null,
						// the MAC address. The same value is hashed into sign.
						String mob_id = null;
						if (TalsaRenUtil.getLocalDeviceId(bindCtx) != null) {
							mob_id = TalsaRenUtil.getLocalDeviceId(bindCtx);
							parameters.putString("mob_id", TalsaRenUtil.getLocalDeviceId(bindCtx));
							parameters.putString(
									"sign",
									TalsaRenUtil.md5(mob_id
											+ TalsaRenLemonClientVariables.GAMECODE
											+ TalsaRenLemonClientVariables.KEY));
						} else {
							mob_id = TalsaRenDeviceMessageUtil.getLocalMacAddress(bindCtx);
							parameters.putString("mob_id", TalsaRenDeviceMessageUtil.getLocalMacAddress(bindCtx));
							parameters.putString(
									"sign",
									TalsaRenUtil.md5(mob_id
											+ TalsaRenLemonClientVariables.GAMECODE
											+ TalsaRenLemonClientVariables.KEY));
						}
					}
					
					parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(bindCtx));
					
					if (TalsaRenUtil.getLocalDeviceId(bindCtx) != null) {
						parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(bindCtx));
					} else {
						parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(bindCtx));
					}
					parameters.putString("mac",TalsaRenLemonClientVariables.MAC);
					parameters.putString("product_id",TalsaRenLemonClientVariables.GAME_ID);
					parameters.putString("union_id",TalsaRenLemonClientVariables.UNION_ID);
					parameters.putString("child_union_id",TalsaRenLemonClientVariables.UNION_SUB_ID);
					parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
					parameters.putString("clientVersion","3.30.39");
					parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
					
					// Registration request; its response feeds the nested bind request below.
					TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_FREGIST_URL, parameters,
							"POST", 1, new TalsaRen.IRequestListener() {

								@Override
								public void onMalformedURLException(
										MalformedURLException ex) {
									TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();


								}

								@Override
								public void onIOException(IOException ex) {
									TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
						

								}

								@Override
								public void onFileNotFoundException(
										FileNotFoundException ex) {
									TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();

								
								}

								@Override
								public void onComplete(int code,
										String message, String data) {
									
									// The progress dialog stops here and is not restarted, so the
									// nested bind request runs without it. User_id and sign are
									// read whatever the code is, and getString throws on a missing
									// key. The catch below then toasts the server message, which
									// is how a failed registration reaches the user.
									TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
									try {
										JSONObject jsonObject = TalsaRenJsonUtil
												.parseJson(data);
										String userid = jsonObject
												.getString("user_id");
										String token = jsonObject.getString("sign");

										// This inner bundle shadows the outer one. It carries the
										// plain username and password, the registration response's
										// sign as "sign", and the device identity.
										Bundle parameters = new Bundle();
										parameters.putString("username", username);
										parameters.putString("password", userpwd);
										
										DLog.i(TAG,"BIND-SDK_FASTLOGIN_MODE="+QuavoToMode.SDK_FASTLOGIN_MODE);
										// Repeats the fast-login table read from the first
										// request, so mob_id matches what was signed there.
										if (QuavoToMode.SDK_FASTLOGIN_MODE) {
											String db_userid = null;
									
											try {
												Cursor account = TalsaRen.db
														.select_lemonaccount_Cursor_fast();
												DLog.i(TAG, "fast_login_cursor="
														+ account.getCount());
												for (int i = 0; i < account.getCount(); i++) {
													if (account != null) {
														while (account.moveToNext()) {
															int nameColumnIndex_type = account
																	.getColumnIndex("type");
															int nameColumnIndex_userid = account
																	.getColumnIndex("fastlogin_id");

															@SuppressWarnings("unused")
															String type = account
																	.getString(nameColumnIndex_type);
															db_userid = account
																	.getString(nameColumnIndex_userid);
															DLog.i(TAG,
																	"get fast_login_id="
																			+ db_userid);
														}
													}
												}
											} catch (Exception e1) {
												TalsaRenExceptionUtil.handle(e1);
											}
											
											DLog.i(TAG, "db_userid="+db_userid);
											
											parameters.putString("mac",TalsaRenLemonClientVariables.MAC);
											parameters.putString("mob_id", db_userid);
											parameters.putString("expand_mark", "longtu");
										} else{
											String mob_id = null;
											if (TalsaRenUtil.getLocalDeviceId(bindCtx) != null) {
												mob_id = TalsaRenUtil.getLocalDeviceId(bindCtx);
												parameters.putString("mob_id", TalsaRenUtil.getLocalDeviceId(bindCtx));
											} else {
												// The MAC fallback here comes from
												// TalsaRenUtil.getLocalMacAddress, whereas the first
												// request used
												// TalsaRenDeviceMessageUtil.getLocalMacAddress.
												mob_id = TalsaRenUtil.getLocalMacAddress(bindCtx);
												parameters.putString("mob_id", TalsaRenUtil.getLocalMacAddress(bindCtx));
											}
										}
										
										
										String udid = null;
										if (TalsaRenUtil.getLocalDeviceId(bindCtx) != null) {
											udid = TalsaRenUtil.getLocalDeviceId(bindCtx);
											parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(bindCtx));

										} else {
											udid = TalsaRenUtil.getLocalMacAddress(bindCtx);
											parameters.putString("udid", TalsaRenUtil.getLocalMacAddress(bindCtx));
										}
									
										parameters.putString("sign", token);
										parameters.putString("product_id",TalsaRenLemonClientVariables.GAME_ID);
										parameters.putString("union_id",TalsaRenLemonClientVariables.UNION_ID);
										parameters.putString("child_union_id",TalsaRenLemonClientVariables.UNION_SUB_ID);
										parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
										parameters.putString("sdk_version", "3.30.39");	
										parameters.putString("mac",TalsaRenLemonClientVariables.MAC);
										// Bind request; success is code 0, unlike the phone bind
										// below, which succeeds on code 1.
										TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.BIND_ACCOUNT, parameters,"POST", 0,
												new TalsaRen.IRequestListener() {

											
													@Override
													public void onMalformedURLException(
															MalformedURLException ex) {

														TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
													}

													@Override
													public void onIOException(IOException ex) {
											
														/**隐藏 dialog*/
														TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
													}

													@Override
													public void onFileNotFoundException(
															FileNotFoundException ex) {

														TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
													}

													@Override
													public void onComplete(int code, String message, String data) {
														
														/**隐藏 dialog*/
														TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();

														// Any non-zero code toasts the message. Code 0 shows
														// the success dialog, schedules message 12 and saves
														// the login locally.
														if (code != 0) {
															TalsaRenMyToast.showMessage(bindCtx, message);
														}
														if (code == 0) {
															
															
															Runnable runnable = new Runnable(){

																@Override
																public void run() {
																	
																	if (bindSuccessDialog != null
																			&& !((Activity) bindCtx)
																					.isFinishing()) {
																		bindSuccessDialog.show();
																	}
																	
																}
															
															};
												    		
															((Activity)bindCtx).runOnUiThread(runnable);
															// Message 12 reaches TalsaRen.TalsaRenHandler 18000
															// ms (18 s) later, whether or not this screen is
															// still open.
															Message purchaseMsg = new Message();
																
															purchaseMsg.what = 12;
															TalsaRen.TalsaRenHandler.sendMessageDelayed(purchaseMsg, 18000);							
															
															DLog.i(TAG, "开始发送18秒延迟消息。。。");
															
															try {
																// user_id and sign are required, and getString
																// throws if either is absent. isCanPromotion is read
																// and discarded. is_regster becomes "" when missing,
																// which later skips the registration tracking call.
																JSONObject jsonObject = TalsaRenJsonUtil
																		.parseJson(data);

																String userid = jsonObject.getString("user_id");
																String token = jsonObject.getString("sign");
																jsonObject.optString("isCanPromotion");	
																String is_regster = jsonObject.optString("is_regster");
										
																TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
																TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
																TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
																TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
																
																TalsaRenAdstrack.show_name = username;
																TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "lemon";
																// isHaveLemonColumn(userid) picks the write: true
																// calls insert_lemonaccount_pwd and false calls
																// updateLemonData. The nested check repeats the same
																// call, so it never changes the outcome.
																if (TalsaRen.db.isHaveLemonColumn(userid)) {
																	TalsaRen.db.insert_lemonaccount_pwd("lemon", username,username, userpwd, userid);
																} else {
																	if (!TalsaRen.db.isHaveLemonColumn(userid)) {
																		TalsaRen.db.updateLemonData("lemon", username,username, userpwd, userid);
																	}
																}
																
																// Reports the "SDK_LOGINVIEW_REGIST" step to
																// TalsaRenBreakPoint; the phone bind reports the
																// same name.
																TalsaRenBreakPoint.getInstance(bindCtx).startBreakPoint("SDK_LOGINVIEW_REGIST");

																if(!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)){
																	ITrackingIO.getInstance(bindCtx).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																}
																// Registration is reported only when is_regster is
																// exactly "1" and a user id exists. For example,
																// "0", "" or a missing key only reports the login.
																if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")&&!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
																	ITrackingIO.getInstance(bindCtx).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																}		
															
																// The second account table is inserted into when
																// select_lemonaccountTwice returns no rows,
																// otherwise updated, with the same fields as the
																// first table.
																if(TalsaRen.db.select_lemonaccountTwice().getCount()==0){
																	TalsaRen.db.insert_lemonaccount_pwdTwice("lemon", username,username, userpwd, userid);
																}else{
																	TalsaRen.db.updateLemonDataTwice("lemon", username,username, userpwd, userid);
																}
																
															} catch (Exception ex) {
																
																TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
																
																DLog.i(TAG, ":Parse Json error:"
																		+ ex.getMessage());
															}
															
														}
												
													}
												});
									} catch (Exception e) {
										TalsaRenExceptionUtil.handle(e);
										TalsaRenMyToast.showMessage(bindCtx, message);
									}
									
								}

							});
				}
			}
			
		});
		
		// Phone bind. All five fields are read before any check. The captcha must be non-empty,
		// then the phone-number rule below applies, then the password must be non-empty and equal
		// its repeat.
		mBtnWebviewBindOK2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String imgIdentifyCode=mEdtWebviewBindImgCode.getText().toString().trim();
				String phoneNum = mEdtWebviewBindPhoneNum.getText().toString();
				String msgIdentifyCode = mEdtWebviewBindIdentify.getText().toString();
				String phonePwd = mEdtWebviewBindPhPassword.getText().toString();
				String rePhonePwd = mEdtWebviewBindPhRePassword.getText().toString();
				
				final String username = phoneNum;
				
				//判断图形验证码是否正确
				if(mEdtWebviewBindImgCode!=null&&TextUtils.isEmpty(imgIdentifyCode)){
					DLog.i(TAG, "图形验证码不正确");
					TalsaRenMyToast.showMessage(bindCtx, "请输入正确的图形验证码");
				}else if(!phoneNum.equals(TalsaRenLemonUserVariables.PHONE_LOGIN_SEND_NUM)
					&& msgIdentifyCode.equals(TalsaRenLemonUserVariables.PHONE_LOGIN_SEND_CONTENT)){
					TalsaRenMyToast.showMessage(bindCtx, "请输入正确格式的手机号码");
					
				}
				else if (TextUtils.isEmpty(phonePwd) || !phonePwd.equals(rePhonePwd)) {
					TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
					TalsaRenMyToast.showMessage(bindCtx,
							TalsaRenGetStringFromResource
									.getInstance()
									.TalsaRenGetStringFromArray(
											bindCtx,
											"talsaren_pwd_isnot_same"));
				} else{
					// uid and sign are taken from LOGIN_AUTH_USERID and LOGIN_AUTH_TOKEN, which
					// the account bind path or an earlier login sets. If neither has run, they go
					// out as whatever those globals hold.
					Bundle parameters = new Bundle();
					// 游戏的id
					parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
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
					parameters.putString("sdk_version" ,"3.30.39");	
					parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
					// The three failure callbacks are empty, so a network error gives the user no
					// feedback on this path.
					TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.BIND_ACCOUNT_ACTION, parameters,
							"POST", 0, new TalsaRen.IRequestListener() {

								@Override
								public void onMalformedURLException(
										MalformedURLException ex) {
									

								}

								@Override
								public void onIOException(IOException ex) {
									

								}

								@Override
								public void onFileNotFoundException(
										FileNotFoundException ex) {

									
								}

								@Override
								public void onComplete(int code,
										String message, String data) {

									DLog.i(TAG, "code: "+code+" message: "+message+" data: "+data);
									
									// Success here is code 1. Any other code, including 0, is
									// shown as a toast.
									if (code != 1) {
										TalsaRenMyToast.showMessage(bindCtx, message);
									}
									//绑定成功 弹出对话框
									if (code == 1) {
										
										//关闭 dialog
										TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
										
										Runnable runnable = new Runnable(){

											@Override
											public void run() {
												
												if (bindSuccessDialog != null
														&& !((Activity) bindCtx)
																.isFinishing()) {
													bindSuccessDialog.show();
												}
												
											}
										
										};
										
										((Activity)bindCtx).runOnUiThread(runnable);
										
										// LOGIN_AUTH_DATA is replaced by the bind response, and
										// the person type becomes "mobile". LOGIN_AUTH_USERID and
										// LOGIN_AUTH_TOKEN are not changed by this response.
										TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
										TalsaRenAdstrack.show_name = username;
										TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "mobile";
										TalsaRenBreakPoint.getInstance(bindCtx).startBreakPoint("SDK_LOGINVIEW_REGIST");

										if(!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)){
											ITrackingIO.getInstance(bindCtx).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
										}
										
										// Uses the LOGIN_AUTH_ISREGISTER value left by an earlier
										// step, since this response is not parsed for it.
										if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")&&!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
											ITrackingIO.getInstance(bindCtx).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
										}	
										
										// Stores LOGIN_AUTH_TOKEN in the argument slot where the
										// account path passes the password. As in that path, a
										// true isHaveLemonColumn result leads to the insert call.
										if(TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)){
											TalsaRen.db.insert_lemonaccount_pwd("mobile",TalsaRenAdstrack.show_name, username,
													TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN,
													TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
										}else{
											TalsaRen.db.updateLemonData("mobile",TalsaRenAdstrack.show_name, username,
													TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN,
													TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
										}
									
										if(TalsaRen.db.select_lemonaccountTwice().getCount()==0){
											TalsaRen.db.insert_lemonaccount_pwdTwice("mobile", username, username,
												TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN,
												TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
										}else{
											TalsaRen.db.updateLemonDataTwice("mobile", username, username,
													TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN,
													TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
										}									
									}
									
									
								}

							});
				}
				
				
			}
		});
		
		// Dismisses the dialog and finishes the screen but leaves bindSuccessDialog set. onDestroy
		// then dismisses it again and clears it.
		if(mBtnWebviewBindOK_Back!=null){
			mBtnWebviewBindOK_Back.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					DLog.i(TAG, "【webview绑定账号--绑定成功】点了返回");
					
					Runnable runnable = new Runnable(){

						@Override
						public void run() {
							
							if (bindSuccessDialog != null
									&& bindSuccessDialog.isShowing()) {
								bindSuccessDialog.dismiss();
							}
							
							if (!((Activity) bindCtx).isFinishing()) {
								finish();
							}
							
						}
					
					};
					((Activity)bindCtx).runOnUiThread(runnable);
				}
			});			
		}
		if(mBtnWebviewBindOK_OK!=null){
			// Unlike the back button, this clears bindSuccessDialog itself, but only when the
			// dialog is still showing.
			mBtnWebviewBindOK_OK.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					DLog.i(TAG, "【webview绑定账号--绑定成功】点了确定");	
					
					Runnable runnable = new Runnable(){

						@Override
						public void run() {
							
							if (bindSuccessDialog != null
									&& bindSuccessDialog.isShowing()) {
								bindSuccessDialog.dismiss();
								bindSuccessDialog=null;
							}
							if (!((Activity) bindCtx).isFinishing()) {
								finish();
							}
							
						}
					
					};
					((Activity)bindCtx).runOnUiThread(runnable);
					
				}
			});
		}
	}

	/**
	 * Bound to the main looper, so setImageBitmap runs on the UI thread whichever thread sent the
	 * message. A message with what = 1 and a null obj, from a failed download or decode, leaves
	 * the previous image in place.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				
				if (msg.obj != null) {
					
					if (null != mIvWebviewBindImgCode) {
						
						mIvWebviewBindImgCode.setImageBitmap((Bitmap) msg.obj);
					}
				}
			}
			
		}
	};
	
	// 下载图形验证码并交给handler显示
	Runnable runnable=new Runnable() {
		
		@Override
		public void run() {
			// The URL is VALIDN followed by the current millisecond count, so each fetch asks for
			// a fresh image, e.g. VALIDN + "123" for a count of 123. A message is sent at the end
			// even when the download failed and bitmap is still null.
			URL fileUrl=null;
			Bitmap bitmap = null;
			try {
				fileUrl = new URL(TalsaRenLemonUrlsVariables.VALIDN+System.currentTimeMillis());
			} catch (MalformedURLException e) {
				
				e.printStackTrace();
			}
			try {
				HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();  
				conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.connect();
                String url = conn.getURL().toString();  
                DLog.i(TAG,"验证码url: "+url);
                InputStream is = conn.getInputStream();
				// decodeStream returns null when the bytes are not a decodable image; the handler
				// then ignores the message.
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
	 * Static, and it reads the widget fields directly, so initData must have run. With
	 * SDK_BIND_LOGNTU_MODE off, the account option is hidden, and if SDK_BIND_MOBILE_MODE is on
	 * the phone panel is shown and any countdown is reset. With it on, the account panel is shown
	 * and the phone panel is hidden. Each false flag after that hides its own option. For example,
	 * both flags off leaves neither form visible, only the enabled third-party options.
	 */
	static void setDefaultStyle() {
		if (!QuavoToMode.SDK_BIND_LOGNTU_MODE) {

			mLlWebviewBindLongTu.setVisibility(View.GONE);
			mBtnWebviewBindLongTu.setSelected(false);
			mViewWebviewBindAccount.setVisibility(View.GONE);

			if (QuavoToMode.SDK_BIND_MOBILE_MODE) {

				mBtnWebviewBindPhone.setSelected(true);
				mViewWebviewBindPhone.setVisibility(View.VISIBLE);
				
				if (mBtnWebviewBindSend != null
						&& timer != null) {
					
					mBtnWebviewBindSend
							.setSelected(false);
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

		if (!QuavoToMode.SDK_BIND_MOBILE_MODE) {

			mLlWebviewBindMobile.setVisibility(View.GONE);
			mBtnWebviewBindPhone.setSelected(false);
			mViewWebviewBindPhone.setVisibility(View.GONE);
		}

		if (!QuavoToMode.SDK_BIND_WECHAT_MODE) {

			mLlWebviewBindWeChat.setVisibility(View.GONE);
		}
		if (!QuavoToMode.SDK_BIND_QQ_MODE) {

			mLlWebviewBindQQ.setVisibility(View.GONE);
		}
		if(!QuavoToMode.SDK_BIND_SINA_MODE){
			mLlWebviewBindSina.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Switches to the phone panel only when SDK_BIND_MOBILE_MODE is on; otherwise it just hides
	 * that option and leaves the current panel. It then hides the options whose flags are off, as
	 * setDefaultStyle does.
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
		if(!QuavoToMode.SDK_BIND_SINA_MODE){
			mLlWebviewBindSina.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs whenever the screen loses the foreground, including when a third-party helper opens
	 * another screen. In mobile mode it selects the phone tab, shows its panel, cancels the
	 * countdown and unlocks the send button, so a countdown never survives a pause.
	 */
	@Override
	protected void onPause() {

		// 把手机账号设置到绑定页面
		if (QuavoToMode.SDK_BIND_MOBILE_MODE) {
			mBtnWebviewBindPhone.setSelected(true);
			mViewWebviewBindPhone.setVisibility(View.VISIBLE);
			
			if (mBtnWebviewBindSend != null
					&& timer != null) {
				
				mBtnWebviewBindSend
						.setSelected(false);
				mBtnWebviewBindSend.setClickable(true);

				mBtnWebviewBindSend.setText("获取验证码");
				timer.cancel();
			}
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {

		// Dismissing the dialog before the activity's window goes away avoids a leaked-window
		// error. Setting the field to null makes the next onCreate build a new dialog.
		super.onDestroy();
		if (bindSuccessDialog != null) {
			bindSuccessDialog.dismiss();
			bindSuccessDialog = null;
		}
		// 把手机账号设置到绑定页面
		if (QuavoToMode.SDK_BIND_MOBILE_MODE) {
			mBtnWebviewBindPhone.setSelected(true);
			mViewWebviewBindPhone.setVisibility(View.VISIBLE);
			
			if (mBtnWebviewBindSend != null
					&& timer != null) {
				
				mBtnWebviewBindSend
						.setSelected(false);
				mBtnWebviewBindSend.setClickable(true);

				mBtnWebviewBindSend.setText("获取验证码");
				timer.cancel();
			}
		}
		finish();
	}
	
	// onActivityResult监听处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 将请求处理交给业务组件中
        TalsaRenLemonBtnQQ.onActivityResult(requestCode, resultCode, data);
    }
	
    /**
     * Static entry used by codes 133, 134 and 333 of the send-code response. It wraps code and
     * message in a TalsaRenWebviewBindAccountMessageDialogRunnable and posts it to bindCtx's UI
     * thread, so bindCtx must already hold an Activity set by onCreate.
     */
    public static void showMsg(final String message, final int code) {
		Runnable runnable = new TalsaRenWebviewBindAccountMessageDialogRunnable(code, message);
		((Activity)bindCtx).runOnUiThread(runnable);
	}

}
