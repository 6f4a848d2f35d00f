/*
 * Handles the login button click. It first makes sure the shared static login fields imported from
 * TalsaRenLemonLoginCenterTwice are filled, then picks a request by the account type in
 * person_type and POSTs a Bundle of parameters asynchronously. Seven type strings are handled, and
 * each builds its own parameter set for one of three URLs from TalsaRenLemonUrlsVariables. Each
 * response callback parses the reply as JSON and treats code 2000 as success. It passes the JSON
 * text to the ILemonLoginCenterListener, updates lemontextView and, for the guest and third-party
 * types, rewrites local account tables through TalsaRen.db. Because the person_* fields are
 * static, the callbacks see whatever values those fields hold when the reply arrives, not a
 * snapshot taken at click time.
 */
package com.quavoto;

import static com.quavoto.TalsaRenLemonLoginCenterTwice.lemon_update_table;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.lemonaccount;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.talsarenWaringDialog2;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.lemontextView;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.person_name;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.person_nick;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.person_pwd;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.person_type;
import static com.quavoto.QuavoToMode.SDK_FASTLOGIN_MODE;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenError;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;

/**
 * The instance keeps only the two final fields below. Every per-login value (type, name, password,
 * nick) lives in the static fields of TalsaRenLemonLoginCenterTwice, so several listeners or
 * screens share and overwrite the same data.
 */
class LoginClickListener implements View.OnClickListener {
	/**
	 * Used for device id, IP and MAC lookups, for the breakpoint singleton and for the failure
	 * toast in the account branch. It is held for as long as the listener exists.
	 */
	private final Context context;
	/**
	 * Receives onResult with the raw JSON text both on success and on a server-reported failure
	 * code. It receives onOtherServers on parse errors and on all four transport error callbacks,
	 * so the caller must read the code field itself to tell success from refusal.
	 */
	private final TalsaRen.ILemonLoginCenterListener listener;


	LoginClickListener(Context context, TalsaRen.ILemonLoginCenterListener listener) {
		super();
		this.context = context;
		this.listener = listener;
	}


	/**
	 * Steps run in a fixed order: start the breakpoint, show the progress dialog, load stored
	 * account data if none is selected, then dispatch on person_type. Closing the dialog and
	 * ending the breakpoint happen only in the response callbacks.
	 */
	@Override
	public void onClick(View v) {
		// Starts the click breakpoint. The matching endBreakPoint call runs only inside a response
		// handler and only when the server returns code 2000, so failed or erroring logins leave
		// this breakpoint without an end marker.
		TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_LOGIN_CLICK");

		// Nothing in onClick itself closes this dialog. The stop calls live in the callbacks,
		// which go through talsarenWaringDialog2: stopProgressDialog for a parsed reply and
		// erroStopProgressDialog for transport errors.
		TalsaRenProgressDialogUtil.getInstance().startProgressDialog(context);

		DLog.i("ElteLioLemonLoginCenterTwice", "person_type1:" + person_type);
		DLog.i("ElteLioLemonLoginCenterTwice", "person_type5:" + person_type);

		// When no account type has been chosen yet, the four shared fields are loaded from the map
		// returned by select_lemonaccountTwiceNick, under the keys type, nick, name and pwd. A key
		// missing from that map leaves its field null. The dispatch below calls
		// person_type.equals, so person_type has to be non-null once this block finishes.
		if (person_type == null) {
			HashMap<String, String> map = new HashMap<String, String>();
			map = TalsaRen.db.select_lemonaccountTwiceNick();
			person_type = map.get("type");
			person_nick = map.get("nick");
			person_name = map.get("name");
			person_pwd = map.get("pwd");
			DLog.i("ElteLioLemonLoginCenterTwice", "默认：" + person_type);
			DLog.i("ElteLioLemonLoginCenterTwice", "默认：" + person_nick);
			DLog.i("ElteLioLemonLoginCenterTwice", "默认：" + person_name);
		}

		DLog.i("ElteLioLemonLoginCenterTwice", "person_type2:" + person_type);

		if (lemontextView.getText().toString().trim() == null) {

			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		}

		DLog.i("ElteLioLemonLoginCenterTwice", "person_type3:" + person_type);

		// Dispatch is by exact, case-sensitive string match against lemon, guest, sinaweibo,
		// wechat, qq, mobile and jd. A person_type matching none of these sends no request and
		// triggers no listener callback.
		if (person_type.equals("lemon")) {
			DLog.i("ElteLioLemonLoginCenterTwice", "person_type4:" + person_type);
			// Account login with the stored name and password, posted to API_LOGIN_URL. Unlike the
			// guest and third-party branches, its success path writes nothing to the local tables.
			Bundle parameters = new Bundle();
			parameters.putString("username", person_name);
			parameters.putString("password", person_pwd);
			DLog.i("ElteLioLemonLoginCenterTwice", "登录参数:" + person_name);
			// The udid is the device id when one is available and the MAC address otherwise. The
			// same fallback is repeated in the guest and mobile branches, and getLocalDeviceId is
			// called once for the null check and again for the value.
			if (TalsaRenUtil.getLocalDeviceId(context) != null) {
				parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
			} else {
				parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
			}
			parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
			parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
			parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
			parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
			parameters.putString("sdk_version", "3.30.39");
			// device_model carries the http.agent system property, the runtime's default HTTP
			// user-agent text, rather than a separate model lookup. Every branch sends it the same
			// way.
			parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
			parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);

			// The anonymous RequestListener receives either onComplete with the response body or
			// exactly one of the four error callbacks. Each branch supplies its own listener, with
			// the same error handling but different success handling.
			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_LOGIN_URL, parameters,
					"POST", 1, new TalsaRenAsyncRequest.RequestListener() {
						@SuppressWarnings("static-access")
						@Override
						public void onComplete(String response, Object state) {

							// Only JSONException is handled here. A body that is not JSON, or a
							// missing code or deviceflag key, lands in the catch. A code that is
							// present but non-numeric raises NumberFormatException from
							// Integer.parseInt, which this handler does not catch.
							try {
								JSONObject jb = new JSONObject(response);
								DLog.i("ElteLioLemonLoginCenterTwice", "登录返回数据" + jb.toString());
								int code = Integer.parseInt(jb.getString("code"));
								// deviceflag has to be present even though this branch keeps it
								// only as text. getString throws JSONException when the key is
								// absent, so such a reply goes to the catch even when code is
								// 2000.
								String deviceflag_math = jb.getString("deviceflag");
								// 2000 is the only success value. Any other code still goes to
								// onResult, and the toast plus the retry status text are the only
								// local differences from success.
								if (code == 2000) {
									talsarenWaringDialog2.stopProgressDialog();
									
									TalsaRenBreakPoint.getInstance(context).endBreakPoint("SDK_LOGINVIEW_LOGIN_CLICK_END");
									listener.onResult(jb.toString());
									lemontextView.setText("登录成功");
								} else {
									talsarenWaringDialog2.stopProgressDialog();
									listener.onResult(jb.toString());
									Toast.makeText(context, "登录失败，请重新登录", Toast.LENGTH_SHORT).show();
									lemontextView.setText("登录失败，请重新登录");
								}

							} catch (JSONException e) {
								// A parse failure is reported through onOtherServers, the same
								// callback the transport errors use. The status text gets a
								// distinct tag per branch, ERROR2 through ERROR8, which is the
								// only way to tell from the screen which branch failed.
								TalsaRenExceptionUtil.handle(e);
								listener.onOtherServers();
								lemontextView.setText("LOGIN_SERVER_ERROR2");
							}
						}

						// The four transport callbacks behave identically in every branch. They
						// notify onOtherServers and then close the dialog with
						// erroStopProgressDialog. They never call onResult or change
						// lemontextView.
						@Override
						public void onIOException(IOException e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}

						@Override
						public void onFileNotFoundException(FileNotFoundException e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}

						@Override
						public void onMalformedURLException(MalformedURLException e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}

						@Override
						public void onError(TalsaRenError e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}

					});

		} else if (person_type.equals("guest")) {
			 // Guest login identifies the device rather than a named user. mob_id and sign come
			 // from a stored fast-login id or from a device identifier, and the request goes to
			 // API_FREGIST_URL, the same URL the third-party branches use.
			 Bundle parameters = new Bundle();
			 
			 DLog.i("ElteLioLemonLoginCenterTwice", "person_type3:" + person_type);
			 DLog.i("ElteLioLemonLoginCenterTwice", "SDK_FASTLOGIN_MODE=" + SDK_FASTLOGIN_MODE);
			 // Stays null unless fast-login mode finds a stored id. Null selects the device-id
			 // path here and, through savedFastloginId, also in the response handler's local-table
			 // logic.
			 String fastlogin_id=null;
			 if(SDK_FASTLOGIN_MODE){
				 Cursor fast_login_cursor;
				 try{
					 // The inner while walks every row and overwrites fastlogin_id each time, so
					 // the fastlogin_id column of the last row wins. Once the cursor is exhausted,
					 // further passes of the outer for do nothing. Any exception, including a null
					 // cursor failing at getCount, is handled and leaves fastlogin_id at whatever
					 // it held.
					 fast_login_cursor=TalsaRen.db.select_lemonaccount_Cursor_fast();
					 DLog.i("ElteLioLemonLoginCenterTwice", "fast_login_cursor="+fast_login_cursor.getCount());
					 for (int i = 0; i < fast_login_cursor.getCount() && fast_login_cursor != null; i++) {
				            while (fast_login_cursor.moveToNext()) {
				                int idcolumnID_type = fast_login_cursor.getColumnIndex("type");
				                int idcolumnID_userid = fast_login_cursor.getColumnIndex("fastlogin_id");
				                fast_login_cursor.getString(idcolumnID_type);
				                fastlogin_id = fast_login_cursor.getString(idcolumnID_userid);
				                DLog.i("ElteLioLemonLoginCenterTwice", "get fast_login_id="+fastlogin_id);
				            }
				        }
				 }catch (Exception e) {
						TalsaRenExceptionUtil.handle(e);
					}
				 		
					// No stored id was found, so the identity falls back to the device id, or to
					// the MAC address when that is null. This matches the path taken when
					// fast-login mode is off.
					if(fastlogin_id==null){
						DLog.i("ElteLioLemonLoginCenterTwice", "无法从本地拿到快速登录信息，启用旧版游客登录模式");
						if (TalsaRenUtil.getLocalDeviceId(context)!=null) {
							// LOGIN_AUTH_MOBID is assigned first because the sign reads it back.
							// For example, mob_id "d1", GAMECODE "g" and KEY "k" give sign =
							// md5("d1gk").
							TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID = TalsaRenUtil.getLocalDeviceId(context);
							parameters.putString("mob_id", TalsaRenUtil.getLocalDeviceId(context));
							String mobid = TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID;
							parameters.putString("sign", TalsaRenUtil.md5(mobid + TalsaRenLemonClientVariables.GAMECODE+TalsaRenLemonClientVariables.KEY ));
						} else {
							TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID = TalsaRenDeviceMessageUtil.getLocalMacAddress(context);
							parameters.putString("mob_id", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
							String mobid = TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID;
							parameters.putString("sign", TalsaRenUtil.md5(mobid + TalsaRenLemonClientVariables.GAMECODE+TalsaRenLemonClientVariables.KEY ));
						}
					}else{
						// A stored fast-login id replaces the device identity and adds
						// expand_mark, a field the device-id path never sends. The sign is built
						// from the stored id with the same concatenation as the device-id path.
						DLog.i("ElteLioLemonLoginCenterTwice", "db_userid="+fastlogin_id);
						TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID = fastlogin_id;
						parameters.putString("mob_id",fastlogin_id);
						parameters.putString("expand_mark", "longtu");
						String mobid = TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID;
						parameters.putString("sign", TalsaRenUtil.md5(mobid + TalsaRenLemonClientVariables.GAMECODE+TalsaRenLemonClientVariables.KEY ));
					}
			 }else{
				 // With fast-login mode off, the identity is the device id, or the MAC address
				 // when the device id is null, and the sign uses whichever of the two was chosen.
				 if (TalsaRenUtil.getLocalDeviceId(context)!=null) {
						TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID = TalsaRenUtil.getLocalDeviceId(context);
						parameters.putString("mob_id", TalsaRenUtil.getLocalDeviceId(context));
						String mobid = TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID;
						parameters.putString("sign", TalsaRenUtil.md5(mobid + TalsaRenLemonClientVariables.GAMECODE+TalsaRenLemonClientVariables.KEY ));
					} else {
						TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID = TalsaRenDeviceMessageUtil.getLocalMacAddress(context);
						parameters.putString("mob_id", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
						String mobid = TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID;
						parameters.putString("sign", TalsaRenUtil.md5(mobid + TalsaRenLemonClientVariables.GAMECODE+TalsaRenLemonClientVariables.KEY ));
					}
				 }
			 
			 
			
			// These fields are common to every guest request and are added after mob_id and sign,
			// whichever identity path ran. The udid uses its own fallback check, separate from the
			// mob_id choice above.
			parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
			if (TalsaRenUtil.getLocalDeviceId(context)!=null) {
				parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
			} else {
				parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
			}
			parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
			parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
			parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
			parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
			parameters.putString("sdk_version", "3.30.39");
			parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
			parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);

			// the fast-login id found locally, or null when the device id was used
			final String savedFastloginId = fastlogin_id;
			// The anonymous listener can only capture effectively final locals, and fastlogin_id
			// is reassigned above, so the final copy is what carries the identity choice into
			// onComplete.
			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_FREGIST_URL, parameters,
					"POST", 1, new TalsaRenAsyncRequest.RequestListener() {
						@Override
						public void onComplete(String response, Object state) {

							try {
								JSONObject jb = new JSONObject(response);
								DLog.i("ElteLioLemonLoginCenterTwice", "游客登录数据" + jb.toString());
								int code = Integer.parseInt(jb.getString("code"));
								// Here deviceflag is parsed as a long. It later chooses where the
								// server username is stored: 0 keeps it as the account name, and
								// any other value stores it in the second slot under a fixed
								// label.
								long deviceflag_math = Long.parseLong(jb.getString("deviceflag"));
								if (code == 2000) {
									talsarenWaringDialog2.stopProgressDialog();
									
									TalsaRenBreakPoint.getInstance(context).endBreakPoint("SDK_LOGINVIEW_LOGIN_CLICK_END");
									listener.onResult(jb.toString());
									lemontextView.setText("游客登录");
									// username is read only after onResult and the status text
									// have already run. If it is missing, the JSONException
									// reaches the catch, so the listener then also gets
									// onOtherServers for a login it was just told about.
									String tempuserid = jb.getString("username");
									// This captures person_type as it is when the reply arrives,
									// since the field is shared and static. The guest check below
									// uses this captured value.
									final String persontype = person_type;
									// The lemonaccount writes run only on the device-id path. When
									// a stored fast-login id was used, this whole block is skipped
									// and only the table steps after it run.
									if(savedFastloginId==null){
									if (deviceflag_math == 0) {
										lemonaccount(tempuserid, person_pwd, person_nick, person_type);
									} else {
									    // For a nonzero flag, the fast_login_id column of
									    // lemonaccount is set to the new username before
									    // lemonaccount stores it in the second argument position.
									    // person_name is then overwritten with that username.
									    lemon_update_table("lemonaccount", "fast_login_id", tempuserid);
										lemonaccount("游客帐号", tempuserid, person_nick, person_type);
										person_name = tempuserid;


									}
									}
									// lemonloginlemonaccount is cleared on every successful guest
									// reply. Inside the guest check it is cleared again after the
									// nick update and then refilled by a single
									// lemon_add_userlemonmount_table call.
									TalsaRen.db.delectdata("lemonloginlemonaccount");
									if("guest".equals(persontype)){
										TalsaRen.db.updatedata2("lemonaccount", "nick", "游客帐号");
									TalsaRen.db.delectdata("lemonloginlemonaccount");
									if (deviceflag_math == 0) {
										// With flag 0, the username goes in the second argument
										// and person_pwd in the third. Otherwise the fixed label
										// goes second and the username third, following the same
										// split as the lemonaccount calls above.
										TalsaRen.db.lemon_add_userlemonmount_table(QuavoToMode.SDK_FASTLOGIN_USER_DEFAULTNICK, tempuserid, person_pwd, "游客登录", person_type);
									}else{
										TalsaRen.db.lemon_add_userlemonmount_table(QuavoToMode.SDK_FASTLOGIN_USER_DEFAULTNICK, "游客帐号", tempuserid, "游客登录", person_type);
									}
									}
									
									DLog.i("ElteLioLemonLoginCenterTwice", "游客登录记录表名："+"lemonlogintwice");
								} else {
									talsarenWaringDialog2.stopProgressDialog();
									listener.onResult(jb.toString());
									lemontextView.setText("游客登录出错");
								}
								// Both tables are printed after a success reply and after a
								// server-reported failure alike, because these calls sit outside
								// the code check but inside the try.
								TalsaRen.db.printTable("lemonaccount");
								TalsaRen.db.printTable("lemonloginlemonaccount");
							} catch (JSONException e) {
								TalsaRenExceptionUtil.handle(e);
								listener.onOtherServers();
								lemontextView.setText("LEMON_SERVER_ERROR3");
							}
						}

						@Override
						public void onIOException(IOException e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}

						@Override
						public void onFileNotFoundException(FileNotFoundException e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}

						@Override
						public void onMalformedURLException(MalformedURLException e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}

						@Override
						public void onError(TalsaRenError e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}
					});

		} else if (person_type.equals("sinaweibo")) {

			// Third-party login sends person_name as both mob_id and openid and person_pwd as
			// access_token. The sign is md5 of person_name + GAMECODE + KEY, so "u1", "g" and "k"
			// give md5("u1gk"). This branch sends neither mac nor udid.
			Bundle parameters = new Bundle();
			parameters.putString("mob_id", person_name);
			parameters.putString("access_token", person_pwd);
			parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
			parameters.putString("expand_mark", "sina");
			parameters.putString("openid", person_name);
			parameters.putString("oauth_consumer_key", TalsaRenAdstrack.sina_key);
			parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
			parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
			parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
			parameters.putString("sdk_version", "3.30.39");
			parameters.putString("sign", TalsaRenUtil.md5(person_name + TalsaRenLemonClientVariables.GAMECODE+TalsaRenLemonClientVariables.KEY));
			parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
			parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);

			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_FREGIST_URL, parameters,
					"POST", 1, new TalsaRenAsyncRequest.RequestListener() {
						@Override
						public void onComplete(String response, Object state) {

							try {
								JSONObject jb = new JSONObject(response);
								DLog.i("ElteLioLemonLoginCenterTwice", "新浪登录数据" + jb.toString());
								int code = Integer.parseInt(jb.getString("code"));
								long deviceflag_math = Long.parseLong(jb.getString("deviceflag"));
								if (code == 2000) {
									talsarenWaringDialog2.stopProgressDialog();
									TalsaRenBreakPoint.getInstance(context).endBreakPoint("SDK_LOGINVIEW_LOGIN_CLICK_END");
									listener.onResult(jb.toString());
									lemontextView.setText("新浪登录成功");
									String tempuserid = jb.getString("username");

									// Flag 0 stores the literal four-character text "null" as the
									// password, not a Java null, and later calls updatedata on
									// lemonaccount with the fixed label, name and type. Any other
									// flag stores person_pwd and adds a row through
									// lemon_add_userlemonmount_table.
									if (deviceflag_math == 0) {
										lemonaccount(tempuserid, "null", person_nick, person_type);
									} else {

										lemonaccount(tempuserid, person_pwd, person_nick, person_type);

									}
									// The login-record table is cleared before the flag-dependent
									// write, the same order used in the wechat, qq and jd
									// handlers.
									TalsaRen.db.delectdata("lemonloginlemonaccount");
									if (deviceflag_math == 0) {
										TalsaRen.db.updatedata("lemonaccount", "nick", "新浪微博帐号", person_name, person_type);
									} else {
										TalsaRen.db.lemon_add_userlemonmount_table(QuavoToMode.SDK_FASTLOGIN_USER_DEFAULTNICK, person_name, person_pwd, "新浪微博帐号", person_type);
									}
									DLog.i("ElteLioLemonLoginCenterTwice", "新浪登录记录表名："+"lemonloginnick");
								} else {
									talsarenWaringDialog2.stopProgressDialog();
									listener.onResult(jb.toString());
									lemontextView.setText("新浪登录失败，请重新登录");
								}
							} catch (JSONException e) {
								TalsaRenExceptionUtil.handle(e);
								listener.onOtherServers();
								lemontextView.setText("LEMON_SERVER_ERROR4");
							}
						}

						@Override
						public void onIOException(IOException e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}

						@Override
						public void onFileNotFoundException(FileNotFoundException e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}

						@Override
						public void onMalformedURLException(MalformedURLException e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}

						@Override
						public void onError(TalsaRenError e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}
					});

		} else if (person_type.equals("wechat")) {
			// Same request shape as the sinaweibo branch with the mac field added and the wechat
			// consumer key and expand_mark. The sign again covers only person_name, GAMECODE and
			// KEY.
			Bundle parameters = new Bundle();
			parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
			parameters.putString("mob_id", person_name);
			parameters.putString("openid", person_name);
			parameters.putString("access_token", person_pwd);
			parameters.putString("oauth_consumer_key", TalsaRenAdstrack.wechat_key);
			parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
			parameters.putString("expand_mark", "wechat");
			parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
			parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
			parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
			parameters.putString("sdk_version", "3.30.39");
			parameters.putString("sign", TalsaRenUtil.md5(person_name + TalsaRenLemonClientVariables.GAMECODE+TalsaRenLemonClientVariables.KEY));
			parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
			parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_FREGIST_URL, parameters,
					"POST", 1, new TalsaRenAsyncRequest.RequestListener() {
						@Override
						public void onComplete(String response, Object state) {

							try {
								JSONObject jb = new JSONObject(response);
								DLog.i("ElteLioLemonLoginCenterTwice", "微信登录数据" + jb.toString());
								int code = Integer.parseInt(jb.getString("code"));
								long deviceflag_math = Long.parseLong(jb.getString("deviceflag"));
								if (code == 2000) {
									talsarenWaringDialog2.stopProgressDialog();
									TalsaRenBreakPoint.getInstance(context).endBreakPoint("SDK_LOGINVIEW_LOGIN_CLICK_END");
									listener.onResult(jb.toString());
									lemontextView.setText("微信登录成功");
									String tempuserid = jb.getString("username");
									
									// Flag handling mirrors the sinaweibo handler: 0 stores "null"
									// as the password and updates the nick, and anything else
									// stores person_pwd and adds a row.
									if (deviceflag_math == 0) {
										lemonaccount(tempuserid, "null", person_nick, person_type);
									} else {
										lemonaccount(tempuserid, person_pwd, person_nick, person_type);


									}
									TalsaRen.db.delectdata("lemonloginlemonaccount");
									if (deviceflag_math == 0) {
										TalsaRen.db.updatedata("lemonaccount", "nick", "微信帐号", person_name, person_type);
										
									} else {
										TalsaRen.db.lemon_add_userlemonmount_table(QuavoToMode.SDK_FASTLOGIN_USER_DEFAULTNICK, person_name, person_pwd, "微信帐号", person_type);
									}
									DLog.i("ElteLioLemonLoginCenterTwice", "微信登录记录表名："+"lemonloginnick");
								} else {
									talsarenWaringDialog2.stopProgressDialog();
									listener.onResult(jb.toString());
									lemontextView.setText("微信登录失败，请重新登录");
								}
							} catch (JSONException e) {
								TalsaRenExceptionUtil.handle(e);
								listener.onOtherServers();
								lemontextView.setText("LEMON_SERVER_ERROR5");
							}
						}

						@Override
						public void onIOException(IOException e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}

						@Override
						public void onFileNotFoundException(FileNotFoundException e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}

						@Override
						public void onMalformedURLException(MalformedURLException e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}

						@Override
						public void onError(TalsaRenError e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}
					});
		} else if (person_type.equals("qq")) {
			// Identical in shape to the wechat branch apart from the qq consumer key and
			// expand_mark value. It also posts to API_FREGIST_URL.
			Bundle parameters = new Bundle();
			parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
			parameters.putString("mob_id", person_name);
			parameters.putString("openid", person_name);
			parameters.putString("access_token", person_pwd);
			parameters.putString("oauth_consumer_key", TalsaRenAdstrack.qq_key);
			parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
			parameters.putString("expand_mark", "qq");
			parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
			parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
			parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
			parameters.putString("sdk_version", "3.30.39");
			parameters.putString("sign", TalsaRenUtil.md5(person_name + TalsaRenLemonClientVariables.GAMECODE+TalsaRenLemonClientVariables.KEY));
			parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
			parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_FREGIST_URL, parameters,
					"POST", 1, new TalsaRenAsyncRequest.RequestListener() {
						@Override
						public void onComplete(String response, Object state) {

							try {
								JSONObject jb = new JSONObject(response);
								DLog.i("ElteLioLemonLoginCenterTwice", "qq登录数据" + jb.toString());
								int code = Integer.parseInt(jb.getString("code"));
								long deviceflag_math = Long.parseLong(jb.getString("deviceflag"));
								if (code == 2000) {
									talsarenWaringDialog2.stopProgressDialog();
									TalsaRenBreakPoint.getInstance(context).endBreakPoint("SDK_LOGINVIEW_LOGIN_CLICK_END");
									listener.onResult(jb.toString());
									lemontextView.setText("QQ登录成功");
									String tempuserid = jb.getString("username");

									// A zero flag again stores the literal "null" password. The
									// server-assigned username, not person_name, is passed to
									// lemonaccount, while the table update below uses person_name.
									if (deviceflag_math == 0) {
										lemonaccount(tempuserid, "null", person_nick, person_type);
									} else {
										lemonaccount(tempuserid, person_pwd, person_nick, person_type);

									}
									TalsaRen.db.delectdata("lemonloginlemonaccount");
									if (deviceflag_math == 0) {
										TalsaRen.db.updatedata("lemonaccount", "nick", "QQ帐号", person_name, person_type);
									} else {
										TalsaRen.db.lemon_add_userlemonmount_table(QuavoToMode.SDK_FASTLOGIN_USER_DEFAULTNICK, person_name, person_pwd, "QQ帐号", person_type);
									}
									DLog.i("ElteLioLemonLoginCenterTwice", "QQ登录记录表名："+"lemonloginnick");
								} else {
									talsarenWaringDialog2.stopProgressDialog();
									listener.onResult(jb.toString());
									lemontextView.setText("QQ登录失败，请重新登录");
								}
							} catch (JSONException e) {
								TalsaRenExceptionUtil.handle(e);
								listener.onOtherServers();
								lemontextView.setText("LEMON_SERVER_ERROR6");
							}
						}

						@Override
						public void onIOException(IOException e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}

						@Override
						public void onFileNotFoundException(FileNotFoundException e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}

						@Override
						public void onMalformedURLException(MalformedURLException e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}

						@Override
						public void onError(TalsaRenError e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}
					});

		} else if (person_type.equals("mobile")) {
			// Phone login signs SAFE_CODE + person_pwd + KEY instead of the name-based sign, so
			// "s", "t" and "k" give md5("stk"). It sends SAFE_CODE again as mob_id, person_name as
			// mobile, person_pwd as token and ifa as empty text, and posts to
			// API_PHONE_LOGIN_TWICE.
			Bundle parameters = new Bundle();
			parameters.putString("signature", TalsaRenUtil.md5(TalsaRenLemonLoginCheckUtlis.SAFE_CODE + person_pwd + TalsaRenLemonClientVariables.KEY));
			parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
			parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
			parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
			parameters.putString("ifa", "");
			if (TalsaRenUtil.getLocalDeviceId(context)!=null) {
				parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
			} else {
				parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
			}
			parameters.putString("mob_id", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
			parameters.putString("mobile", person_name);
			parameters.putString("token", person_pwd);
			parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
			parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
			parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters.putString("sdk_version", "3.30.39");
			parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
			parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);

			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_TWICE, parameters,
					"POST", 1, new TalsaRenAsyncRequest.RequestListener() {
						@Override
						public void onComplete(String response, Object state) {
							// This handler reads no deviceflag or username and writes no local
							// tables. Only the dialog, the breakpoint, the listener and the status
							// text are affected.
							try {
								JSONObject jb = new JSONObject(response);
								DLog.i("ElteLioLemonLoginCenterTwice", "手机登录数据" + jb.toString());
								int code = Integer.parseInt(jb.getString("code"));

								if (code == 2000) {
									talsarenWaringDialog2.stopProgressDialog();
									TalsaRenBreakPoint.getInstance(context).endBreakPoint("SDK_LOGINVIEW_LOGIN_CLICK_END");
									listener.onResult(jb.toString());
									lemontextView.setText("手机登录成功");

								} else {
									talsarenWaringDialog2.stopProgressDialog();
									listener.onResult(jb.toString());
									lemontextView.setText("手机登录错误");
								}
							} catch (JSONException e) {
								TalsaRenExceptionUtil.handle(e);
								listener.onOtherServers();
								lemontextView.setText("LEMON_SERVER_ERROR7");
							}
						}

						@Override
						public void onIOException(IOException e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}

						@Override
						public void onFileNotFoundException(FileNotFoundException e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}

						@Override
						public void onMalformedURLException(MalformedURLException e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}

						@Override
						public void onError(TalsaRenError e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}
					});

		} else if (person_type.equals("jd")) {
			// Besides the usual third-party fields, this branch adds app_key and app_secret and
			// sets token_login to the current epoch milliseconds as decimal text, so a clock value
			// of 123456 ms becomes "123456".
			Bundle parameters = new Bundle();

			parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
			parameters.putString("mob_id", person_name);
			parameters.putString("openid", person_name);
			parameters.putString("app_key", TalsaRenAdstrack.jd_key);
			parameters.putString("app_secret", TalsaRenAdstrack.jd_secret);
			parameters.putString("token_login", System.currentTimeMillis() + "");
			parameters.putString("access_token", person_pwd);
			parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
			parameters.putString("expand_mark", "jd");
			parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
			parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
			parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
			parameters.putString("sdk_version", "3.30.39");
			parameters.putString("sign", TalsaRenUtil.md5(person_name + TalsaRenLemonClientVariables.GAMECODE+TalsaRenLemonClientVariables.KEY));

			parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
			parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);

			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_FREGIST_URL, parameters,
					"POST", 1, new TalsaRenAsyncRequest.RequestListener() {
						@Override
						public void onComplete(String response, Object state) {

							// Success handling follows the other third-party handlers: the
							// username goes to lemonaccount, and the flag chooses between
							// updatedata with the fixed label and adding a login row.
							try {
								JSONObject jb = new JSONObject(response);
								DLog.i("ElteLioLemonLoginCenterTwice", "京东登录数据" + jb.toString());
								int code = Integer.parseInt(jb.getString("code"));
								long deviceflag_math = Long.parseLong(jb.getString("deviceflag"));
								if (code == 2000) {
									talsarenWaringDialog2.stopProgressDialog();
									TalsaRenBreakPoint.getInstance(context).endBreakPoint("SDK_LOGINVIEW_LOGIN_CLICK_END");
									listener.onResult(jb.toString());
									lemontextView.setText("京东登录成功");

									String tempuserid = jb.getString("username");


									if (deviceflag_math == 0) {
										lemonaccount(tempuserid, "null", person_nick, person_type);

									} else {
										lemonaccount(tempuserid, person_pwd, person_nick, person_type);


									}
									TalsaRen.db.delectdata("lemonloginlemonaccount");
									if (deviceflag_math == 0) {
										TalsaRen.db.updatedata("lemonaccount", "nick", "京东帐号", person_name, person_type);
									} else {
										TalsaRen.db.lemon_add_userlemonmount_table(QuavoToMode.SDK_FASTLOGIN_USER_DEFAULTNICK, person_name, person_pwd, "京东帐号", person_type);
									}
									DLog.i("ElteLioLemonLoginCenterTwice", "京东登录记录表名："+"lemonloginnick");
								} else {
									talsarenWaringDialog2.stopProgressDialog();
									listener.onResult(jb.toString());
									lemontextView.setText("京东登录失败，请重新登录");
								}
							} catch (Exception e) {
								// This catch takes any Exception. A non-numeric code or
								// deviceflag, or a failure in the table calls, therefore also ends
								// in onOtherServers and the ERROR8 text instead of leaving
								// onComplete.
								TalsaRenExceptionUtil.handle(e);

								listener.onOtherServers();
								lemontextView.setText("LEMON_SERVER_ERROR8");
							}
						}

						@Override
						public void onIOException(IOException e, Object state) {
							// As in the other branches, the transport errors leave lemontextView
							// unchanged and close the dialog through erroStopProgressDialog.
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}

						@Override
						public void onFileNotFoundException(FileNotFoundException e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}

						@Override
						public void onMalformedURLException(MalformedURLException e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}

						@Override
						public void onError(TalsaRenError e, Object state) {
							listener.onOtherServers();
							talsarenWaringDialog2.erroStopProgressDialog();
						}
					});
		}

	}
}
