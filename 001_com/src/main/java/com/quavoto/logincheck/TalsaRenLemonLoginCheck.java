/*
 * Runs the second login check by phone text message on top of an earlier login. When the stored
 * two-step flag is 1, the entry method builds two dialogs and wires their buttons: one asks for a
 * text message code, the other for a picture code. Sending a code may first demand a picture code,
 * which is fetched, downloaded on a worker thread and handed to a main-looper handler for display.
 * A valid code posted to the server closes the dialog and calls the listener with 0. Dialogs,
 * views, the countdown timer and the picture URL and key live in static fields shared across calls
 * and callbacks.
 */
package com.quavoto.logincheck;

import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.talsaren.android.utils.TalsaRenTimeUtil;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信验证
 *
 */
public class TalsaRenLemonLoginCheck {
	/**
	 * Activity from the last call; it is compared with the next caller's context so that dialogs
	 * built for an older Activity are not reused.
	 */
	private static Context context ;
	private static final String TAG = "ElteLioLemonLoginCheck";
	/**
	 * Dialog and view references stay static so a later call with the same context reuses them
	 * instead of inflating new layouts.
	 */
	public static 	Dialog dialogLoginCheck ;
	public static 	EditText edtLoginCheckMsg ;
	public static Button btnCancle;
	public static Button btnOK;
	public static Button btnSend;
	public static TextView tvPhoneNum;

	
	/**
	 * Second dialog, shown only when the server asks for a picture code before it sends the text
	 * message.
	 */
	public static Dialog dialogLoginCheckImg ;
	public  static EditText edtLoginCheckImg ;
	public static Button btnCancle_img;
	public static Button btnOK_img;
	public static ImageView ivImg;
	
	/**
	 * Set from the "url" field of each picture-code response and read by the download runnable, so
	 * it has to be assigned before that runnable is started.
	 */
	protected static String URL = "" ;
	/**
	 * Set from the "key" field of the same response and sent back when the picture code is
	 * submitted; it stays empty until a picture has been fetched.
	 */
	protected static String KEY = "";
	static String mobile = "";
	static String imgCode = "";
	
	
	
	//异步倒数
	static CountDownTimer timer = null ;
	
	/**
	 * 显示输入手机验证手机界面
	 * @param context 
	 * @param mobile 手机
	 * @param lemonLoginCheckListener  回调
	 */
	public static  void TalsaRenLemonLoginCheck(final Context context,final String mobile,final TalsaRen.ILemonLoginCheckListener lemonLoginCheckListener){
		DLog.i(TAG, "into ElteLioLemonLoginCheck...");
		DLog.i(TAG, "twoConfirm: "+TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM+" mobile: "+TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE);
		// Any flag value other than 1 skips the whole check and reports success at once through
		// the else branch.
		if(TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM==1){
			// The global login mobile is checked here, but the request parameters below use the
			// mobile argument instead.
			if(TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE)){
				TalsaRenMyToast.showMessage(context, "mobile为空");
				return ;
			}
			// A dialog is bound to the window of the Activity that created it, so a new caller
			// context forces both dialogs to be rebuilt.
			if (TalsaRenLemonLoginCheck.context != context) {
				dialogLoginCheck = null;
				dialogLoginCheckImg = null;
			}
			TalsaRenLemonLoginCheck.context = context ;
			TalsaRenLemonLoginCheck.mobile = mobile ;
			//短信验证框
			int id = context.getResources().getIdentifier("Translucent_NoTitle", "style", context.getPackageName());
			if (dialogLoginCheck==null) {
				dialogLoginCheck = new Dialog(context,id);
				// Not cancelable, so Back cannot dismiss the check; it closes only through the
				// cancel button or a successful login.
				dialogLoginCheck.setCancelable(false);
				//加载到Dialog中
				dialogLoginCheck.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_skinlayout_login_checkup"));
			}
			
			if (dialogLoginCheckImg==null) {
				dialogLoginCheckImg = new Dialog(context,id);
				dialogLoginCheckImg.setCancelable(false);
				//加载到Dialog中
				dialogLoginCheckImg.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_skinlayout_login_checkup_img"));
			}
			
			
			// Views are looked up again on every call, so the fields always point into the dialogs
			// that are current now.
			edtLoginCheckMsg = (EditText) dialogLoginCheck.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_login_check_msgcode_edt"));
			btnCancle = (Button) dialogLoginCheck.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phone_regist_btcancle"));
			btnOK = (Button) dialogLoginCheck.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phone_regist_btok"));
			btnSend = (Button) dialogLoginCheck.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_login_check_msgcode"));
			tvPhoneNum = (TextView) dialogLoginCheck.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_login_check_textview"));
		
			edtLoginCheckImg = (EditText) dialogLoginCheckImg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_login_check_imgcode_edt"));
			ivImg = (ImageView) dialogLoginCheckImg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_login_check_imgcode"));
			// Both layouts reuse the same id names for their OK and cancel buttons, and each
			// lookup is scoped to its own dialog.
			btnOK_img = (Button) dialogLoginCheckImg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phone_regist_btok"));
			btnCancle_img = (Button) dialogLoginCheckImg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_phone_regist_btcancle"));
					
			
			if(!TextUtils.isEmpty(mobile)){				
				// Masks the four middle digits of an 11-digit run, e.g. "13812345678" becomes
				// "138****5678"; input with no such run is shown unchanged.
				tvPhoneNum.setText(mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
			}
				
			// Resets the send button to its ready state and clears both inputs, because a reused
			// dialog would otherwise keep the previous countdown text or codes.
			btnSend.setSelected(true);
			btnSend.setClickable(true);
			btnSend.setText("发送验证码");
			edtLoginCheckImg.setText("");
			edtLoginCheckMsg.setText("");
			
			//显示短信验证窗口
			if(!((Activity)context).isFinishing()){				
				// The context is cast to Activity here and in the callbacks, so the caller must
				// pass an Activity; nothing is shown while it is finishing.
				dialogLoginCheck.show();
			}
		
			
			//提交图形验证码
			btnOK_img.setOnClickListener((new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty picture code is rejected locally without a request; only blankness
					// is checked, not whether the code is correct.
					if(TextUtils.isEmpty(edtLoginCheckImg.getText().toString().trim())){
						DLog.i(TAG, "图形验证码不正确");
						TalsaRenMyToast.showMessage(context, "请输入正确的图形验证码");
						return ;
					}
					
					
					// 提交图形验证码并获取短信验证码
					 Bundle parameters = new Bundle();
					 // The picture code is submitted together with the key from the same picture
					 // fetch, so it can be matched to the image the user saw.
					 parameters.putString("mob_id", TalsaRenLemonLoginCheckUtlis.SAFE_CODE); //安全文本值 
					 parameters.putString("vcode",edtLoginCheckImg.getText().toString().trim());//验证码
					 parameters.putString("mobile", mobile);
					 parameters.putString("key", KEY);
					 TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_GET_GRAPH_CODE, parameters, "POST", 0, new TalsaRen.IRequestListener() {
						
						// Network failures are swallowed by these empty handlers, so the user gets
						// no message and the buttons keep their current state.
						@Override
						public void onMalformedURLException(MalformedURLException e) {
						}
						
						@Override
						public void onIOException(IOException e) {
						}
						
						@Override
						public void onFileNotFoundException(FileNotFoundException e) {	
						}
						
						@Override
						public void onComplete(int code, String message, String data) {
							DLog.i(TAG, "code: "+code+"\nmessage: "+message+"\ndata: "+data);
							// On success the server has also sent the text message, so the send
							// button is locked and the countdown starts as if Send had been
							// pressed.
							if(code==0){
								//获取到短信验证码成功
								TalsaRenMyToast.showMessage(context, message);
								((Activity) context).runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										btnSend.setSelected(false);
										btnSend.setClickable(false);
										btnSend.setText("60s后重发");
										//关闭图形验证码dialog
										if(dialogLoginCheckImg!=null&&dialogLoginCheckImg.isShowing()){
											// The picture dialog is passed to
											// TalsaRen.TalsaRenHandler with what 2, the same route
											// the cancel buttons use to close a dialog.
											Message message2 = new Message();
											message2.what = 2;
											message2.obj = dialogLoginCheckImg;
											TalsaRen.TalsaRenHandler.sendMessage(message2);
										}
									}
								});
								
								// Posted to the UI thread because CountDownTimer callbacks and
								// button updates must run on the Activity's thread.
								final Runnable runnable = new Runnable(){
									  public void run() {
										  // Any countdown still running is stopped first, so two
										  // timers cannot both write to the send button.
										  if(timer!=null){
												timer.cancel();
											}
										// 启动60秒倒计时
											timer = new CountDownTimer(60000, 1000) { // 倒计时60s，每次减1000毫秒

												@SuppressLint("StringFormatInvalid")
												public void onTick(long millisUntilFinished) {
													// %s处填入剩余时间
													String text = "%s后重发";
													String time = TalsaRenTimeUtil.formatLongToTimeStr(millisUntilFinished);
													String format = String.format(text, time);
													// Guards against updating the views of an Activity
													// that is being closed while the timer is still
													// running.
													if (!((Activity) context).isFinishing()) {													
														btnSend.setText(format);
													}
												}

			                @SuppressLint("StringFormatInvalid")
				public void onFinish() {
													// When the countdown ends, Send is re-enabled so the
													// user can request a new code.
													if (!((Activity) context).isFinishing()) {
														// 在倒计时结束后的状态
														String des = "发送验证码";
														btnSend.setSelected(true);
														btnSend.setClickable(true);														
														btnSend.setText(des);
														if (timer != null) {													
															timer.cancel();
														}
														// 在onFinish中，要使按钮可用，不然下次无法再点击
												}
												}
											};
											if (timer != null) {													
												timer.start();
											}
											
									  }
									};
									
									 ((Activity) context).runOnUiThread(runnable);
								
								
							}else if (code==134) {
								
								// Code 134 is treated as a wrong picture code: a fresh picture is
								// requested and the server message replaces the phone number
								// label.
								DLog.i(TAG, "进入code=134");
								//重新获取图形验证码
								((Activity)context).runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										 // The refetch sends only the mob_id value; a successful
										 // reply replaces URL and KEY before the shared download
										 // runnable is started.
										 Bundle parameters = new Bundle();
										 parameters.putString("mob_id", TalsaRenLemonLoginCheckUtlis.SAFE_CODE); //安全文本值 

										//调用图片验证码接口
										TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_GET_GRAPH_CODE, parameters, "POST", 0, new TalsaRen.IRequestListener() {
											@Override
											public void onMalformedURLException(MalformedURLException e) {
											}
											
											@Override
											public void onIOException(IOException e) {
											}
											
											@Override
											public void onFileNotFoundException(FileNotFoundException e) {	
											}
											
											@Override
											public void onComplete(final int code, final String message,
													final String data) {
												DLog.i(TAG, "图片验证码： code : "+code+" msg : "+message+" data : "+data);
												if(code==0){
													//code成功，获取图片的URL
													try {
														JSONObject  jsonObject = new JSONObject(data);
														String url = jsonObject.getString("url") ;
														String key = jsonObject.getString("key") ;
														TalsaRenLemonLoginCheck.URL = url ;
														TalsaRenLemonLoginCheck.KEY = key ;
														// The download runs on a new thread because Android
														// forbids network I/O on the main thread; its result
														// returns through the handler.
														new Thread(runnable).start();
													} catch (JSONException e) {
														TalsaRenExceptionUtil.handle(e);
													}
												}
											}
										});										
										
									}
								});
								
								// e.g. message "X" with code 134 shows "X(134)" in the label that
								// held the masked phone number.
								showMsg(message, code, context);
								
							}else {								
								TalsaRenMyToast.showMessage(context, message);
							}
						}
					});
					
				}
			}));
			
			
			// Cancelling the picture dialog leaves the text message dialog open and the countdown
			// running.
			btnCancle_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(dialogLoginCheckImg!=null&&dialogLoginCheckImg.isShowing()){
						Message message2 = new Message();
						message2.what = 2;
						message2.obj = dialogLoginCheckImg;
						TalsaRen.TalsaRenHandler.sendMessage(message2);
					}
				}
			});
			
			
			
			// Cancelling the text message dialog also stops the countdown, so no timer callback
			// changes the button after the dialog is gone.
			btnCancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(dialogLoginCheck!=null&&dialogLoginCheck.isShowing()){
						Message message2 = new Message();
						message2.what = 2;
						message2.obj = dialogLoginCheck;
						TalsaRen.TalsaRenHandler.sendMessage(message2);
					}
					if(timer!=null){
						timer.cancel();
					}					
				}
			});
			btnOK.setOnClickListener(new View.OnClickListener() {				
				@SuppressLint("StringFormatMatches")
				@Override
				public void onClick(View v) {		
					
		
					// The trimmed code must be at least 6 characters: "12345" is rejected with a
					// toast, while " 123456 " is sent as "123456".
					if(!TextUtils.isEmpty(edtLoginCheckMsg.getText().toString().trim())&&edtLoginCheckMsg.getText().toString().trim().length()>=6){
						Bundle parameters = new Bundle();
						parameters.putString("mobile", mobile);
						parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
						parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
						parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
						parameters.putString("ifa", "");
						// The device id is preferred, and the local MAC address is sent as udid
						// only when that id is null.
						if(TalsaRenUtil.getLocalDeviceId(context)!=null){
							parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
						}else{
							parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
						}
						parameters.putString("mob_id", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
						parameters.putString("realName", "");
						parameters.putString("cardId", "");
						parameters.putString("vcode", edtLoginCheckMsg.getText().toString().trim());
						// Token and user id come from the first login step, so this call is only
						// meaningful after that step has filled them in.
						parameters.putString("token", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);
						parameters.putString("user_id", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
						parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
						parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
						parameters.putString("sdk_version", "3.30.39");
						// The device model field carries the JVM "http.agent" system property
						// string.
						parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
						
						// The listener is called only on code 0; for any other code the user sees
						// the server message and the dialog stays open for another try.
						TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_TWO_LOGIN, parameters, "POST", 0, new TalsaRen.IRequestListener() {
							
							@Override
							public void onIOException(IOException e) {
							}
							
							@Override
							public void onFileNotFoundException(
									FileNotFoundException e) {
							}
							
							@Override
							public void onMalformedURLException(
									MalformedURLException e) {
							}
							
							@Override
							public void onComplete(int code, String message, String data) {
								DLog.i(TAG, "code: "+code+" message: "+message+" data: "+data);
								// The server message is toasted for every code, success and
								// failure alike.
								TalsaRenMyToast.showMessage(context, message);
								if(code==0){
									//code成功，进入游戏
									if(dialogLoginCheck!=null&&dialogLoginCheck.isShowing()){
										// A successful login closes the dialog through the same
										// handler message the cancel button sends.
										Message message2 = new Message();
										message2.what = 2;
										message2.obj = dialogLoginCheck;
										TalsaRen.TalsaRenHandler.sendMessage(message2);
									}
									// The label reset is posted to the UI thread, and the timer is
									// cancelled so its onFinish does not run later on a closed
									// dialog.
									if(timer!=null){
										((Activity) context).runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												btnSend.setText("发送验证码");
											}
										});
										timer.cancel();
									}
									// Code 0 is the only value ever passed to oncomplete in the
									// shown code, both here and when the check is skipped.
									DLog.i(TAG, "二次验证成功...");
									//进入游戏
									lemonLoginCheckListener.oncomplete(0);
								}
							}
						});
								
					}else {
						// Blank input or fewer than 6 characters ends here without any request.
						TalsaRenMyToast.showMessage(context, "请输入正确的短信验证码");
					}
				}
			});
			
			// Requests a text message code for the masked number; the server answers 0 when it
			// sent one or 151 when a picture code is needed first.
			btnSend.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					//获取短信验证码
					Bundle parameters = new Bundle();
					// This endpoint takes the number under "tel", while the login and picture-code
					// submission calls use "mobile".
					parameters.putString("tel", mobile);
					parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
					parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
					parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
					parameters.putString("ifa", "");
					// Same device-id-or-MAC fallback as the login request, so both calls identify
					// the device the same way.
					if(TalsaRenUtil.getLocalDeviceId(context)!=null){
						parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
					}else{
						parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
					}
					parameters.putString("mob_id", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
					TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_GETSMS, parameters, "POST", 0, new TalsaRen.IRequestListener() {
						@Override
						public void onMalformedURLException(MalformedURLException e) {
						}
						
						@Override
						public void onIOException(IOException e) {
						}
						
						@Override
						public void onFileNotFoundException(FileNotFoundException e) {
						}

						@Override
						public void onComplete(int code, String message,String data) {
							
							DLog.i(TAG, "code: "+code+"\nmessage: "+message+"\ndata: "+data);
								
							// On code 0 the send button is locked and a 60 second countdown blocks
							// any new request until it ends.
							if(code==0){
								//获取到短信验证码成功
								TalsaRenMyToast.showMessage(context, message);
								
								final Runnable runnable = new Runnable(){
									  public void run() {
										  // Unlike the picture path, the button is locked inside
										  // the UI runnable itself, because this callback may not
										  // run on the UI thread.
										  btnSend.setSelected(false);
										  btnSend.setClickable(false);
										  btnSend.setText("60s后重发");
										  // Stops an older countdown so that repeated sends
										  // restart the 60 seconds instead of running two timers.
										  if(timer!=null){
												timer.cancel();
											}
											// 启动60秒倒计时
											timer = new CountDownTimer(60000, 1000) { // 倒计时60s，每次减1000毫秒

												@SuppressLint("StringFormatInvalid")
												public void onTick(long millisUntilFinished) {
													// %s处填入剩余时间
													String text = "%s后重发";
													String time = TalsaRenTimeUtil.formatLongToTimeStr(millisUntilFinished);
													String format = String.format(text, time);
													if (!((Activity) context).isFinishing()) {
														btnSend.setText(format);
													}
												}

			                @SuppressLint("StringFormatInvalid")
				public void onFinish() {
													if (!((Activity) context).isFinishing()) {
														// 在倒计时结束后的状态
														String des = "发送验证码";
														btnSend.setSelected(true);
														btnSend.setClickable(true);														
														btnSend.setText(des);
														if (timer != null) {													
															timer.cancel();
														}
														// 在onFinish中，要使按钮可用，不然下次无法再点击
												}
												}
											};
											// The countdown starts only after the new timer has
											// been stored, so the cancel, OK and send handlers can
											// all reach it through the field.
											if (timer != null) {													
												timer.start();
											}
										  }
									};
									
									 ((Activity) context).runOnUiThread(runnable);
							}else if (code==151) {
								//表示需要获取图形验证码
								//获取图片验证码
								Bundle parameters = new Bundle();
								// Code 151: a picture is fetched and the picture dialog is shown;
								// the text message is sent only after the picture code is
								// accepted.
								parameters.putString("mob_id", TalsaRenLemonLoginCheckUtlis.SAFE_CODE); //安全文本值 

								// Runs alongside the dialog post below, so the dialog may appear
								// before its image has loaded.
								TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_GET_GRAPH_CODE, parameters, "POST", 0, new TalsaRen.IRequestListener() {
									@Override
									public void onMalformedURLException(MalformedURLException e) {
									}
									
									@Override
									public void onIOException(IOException e) {
									}
									
									@Override
									public void onFileNotFoundException(FileNotFoundException e) {	
									}
									
									@Override
									public void onComplete(final int code, final String message,
											final String data) {
										DLog.i(TAG, "图片验证码： code : "+code+" msg : "+message+" data : "+data);
										if(code==0){
											//code成功，获取图片的URL
											try {
												JSONObject  jsonObject = new JSONObject(data);
												String url = jsonObject.getString("url") ;
												String key = jsonObject.getString("key") ;
												TalsaRenLemonLoginCheck.URL = url ;
												TalsaRenLemonLoginCheck.KEY = key ;
												// Stores the new URL and key first, then starts the
												// download so the runnable reads the new URL.
												new Thread(runnable).start();
											} catch (JSONException e) {
												TalsaRenExceptionUtil.handle(e);
											}
										}
									}
								});
								
								((Activity)context).runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										//显示验证码发送框
										if(dialogLoginCheckImg!=null){
											// The picture dialog opens only while the Activity is
											// still alive, the same guard used for the text
											// message dialog.
											if (!((Activity)context).isFinishing()) {
												dialogLoginCheckImg.show();
											}
										}
									}
								});
								
								
							}else {								
								// Any other code just shows the server message; the button stays
								// enabled for another try.
								TalsaRenMyToast.showMessage(context, message);
							}
						}
					});
				}
			});
			
			
			// Tapping the image requests a new picture, replacing URL and KEY so the next
			// submission matches the new image.
			ivImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//点击刷新图片
					// 获取图片验证码
					Bundle parameters = new Bundle();
					// Only the mob_id value is sent when a fresh picture is asked for.
					parameters.putString("mob_id", TalsaRenLemonLoginCheckUtlis.SAFE_CODE); //安全文本值 

					TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_GET_GRAPH_CODE, parameters, "POST", 0, new TalsaRen.IRequestListener() {
						@Override
						public void onMalformedURLException(MalformedURLException e) {
						}
						
						@Override
						public void onIOException(IOException e) {
						}
						
						@Override
						public void onFileNotFoundException(FileNotFoundException e) {	
						}
						
						@Override
						public void onComplete(final int code, final String message,
								final String data) {
							DLog.i(TAG, "图片验证码： code : "+code+" msg : "+message+" data : "+data);
							// A failed refresh leaves the old image, URL and key in place.
							if(code==0){
								//code成功，获取图片的URL
								try {
									JSONObject  jsonObject = new JSONObject(data);
									String url = jsonObject.getString("url") ;
									String key = jsonObject.getString("key") ;
									TalsaRenLemonLoginCheck.URL = url ;
									TalsaRenLemonLoginCheck.KEY = key ;
									new Thread(runnable).start();
								} catch (JSONException e) {
									TalsaRenExceptionUtil.handle(e);
								}
							}
						}
					});
				}
			});
			
		}else {
			DLog.i(TAG, "二次验证成功twoConfirm不为1...");
			//进入游戏
			lemonLoginCheckListener.oncomplete(0);
		}
	}
	
	
	/**
	 * Shared by every picture fetch: it downloads the current URL with a GET request and decodes
	 * the body into a Bitmap on the calling worker thread.
	 */
	static Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			// Both stay null when a step fails; a null bitmap is later ignored by the handler, so
			// the old image stays on screen.
			URL fileUrl = null;
			Bitmap bitmap = null;

			try {
			    fileUrl = new URL(URL);
			} catch (MalformedURLException e) {
			    e.printStackTrace();
			}

			try {
			    // The connection is opened from the URL parsed just above and read once with a
			    // GET.
			    HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
			    conn.setRequestMethod("GET");
			    conn.setDoInput(true);
			    conn.connect();
			    String str = conn.getURL().toString();
			    DLog.i(TAG, "验证码url: "+str);
			    InputStream is = conn.getInputStream(); 

			    // decodeStream returns null when the bytes are not a decodable image, which leads
			    // to the same no-update path as an IOException.
			    bitmap = BitmapFactory.decodeStream(is);

			    is.close(); 
			} catch (IOException e) {
			    e.printStackTrace();
			}
			
			// The result goes back through the main-looper handler, because ImageView may only be
			// touched on the UI thread.
			Message message = new Message();
			message.what =1 ;
			message.obj = bitmap ;
			handler.sendMessage(message);
			
		}
	} ;
	
	
	
	/**
	 * Bound to the main looper, so handleMessage runs on the UI thread even though messages come
	 * from the download thread.
	 */
	static Handler handler = new Handler(Looper.getMainLooper()) {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only what 1, a downloaded picture, is handled; other codes and a null bitmap leave
			// the view unchanged.
			if(msg.what==1){
				if(msg.obj!=null)
					if(ivImg!=null){
						ivImg.setImageBitmap((Bitmap) msg.obj);												
					}
			}
		}
	};
	
	
	 /**
	  * Replaces the phone number label with the server message and its code; the update is posted
	  * to the UI thread, so context must be an Activity.
	  */
	 public static void showMsg(final String message, final int code, final Context context)
	 {
		Runnable runnable = new Runnable() {	
			@Override
			public void run() {
				tvPhoneNum.setText(message+"("+code+")");
			}
		};
		
		((Activity)context).runOnUiThread(runnable);
	 }
	 
	 
}
