/*
 * Gives a game one singleton entry point to a channel login, payment and event-reporting SDK. Each
 * call goes either to Betaview test screens, when UnionSDKInterface reports IsBeta, or to
 * UnionSDKUserInterface and UnionSDKPayInterface, mostly through
 * UnionSDKInterface.runOnMainThread. LTUnionSDKInit must come first: it saves the Activity that
 * later calls read, builds the reporting session id, waits for a network and then runs the update
 * check. A successful login authentication fills the shared static entity, and a validated role
 * submission fills the shared static roleinfo; payment and the survey return early until both are
 * set. Channel results come back through the LT...CallBack methods, which record events and
 * forward to UnionSDKInterface, while the reporting methods POST device details with an event name
 * to the DataBreakpointUrl parameter.
 */
package com.bh.sdk.Interface;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bh.sdk.IActivityListener;
import com.bh.sdk.LTEntity;
import com.bh.sdk.LTProduct;
import com.bh.sdk.RoleInfo;
import com.bh.sdk.UnionSDKInterface;
import com.bh.sdk.UnionSDKListener;
import com.bh.sdk.betaview.Betaview;
import com.bh.sdk.betaview.LTMyDialog;
import com.bh.sdk.components.UnionSDKPayInterface;
import com.bh.sdk.components.UnionSDKUserInterface;
import com.bh.sdk.ltlistener.IBindAccountListener;
import com.bh.sdk.ltlistener.IBindListener;
import com.bh.sdk.ltlistener.IGiftListener;
import com.bh.sdk.ltlistener.IGuestListener;
import com.bh.sdk.ltlistener.ISurveyListener;
import com.bh.sdk.utils.SDKTools;
import com.surveysdk.SurveySdk;
import com.tools.libproject.data.JJJson;
import com.tools.libproject.network.NetworkManager;
import com.tools.libproject.network.StringCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LTUnionSDK {
    private static final String TAG = "UnionSDKLog";
    /**
     * Created lazily by getInstance and never replaced, so every caller shares the context, the
     * handler and the TDOA value held by this one object.
     */
    private static LTUnionSDK instance = null;
    /**
     * The Activity saved by LTUnionSDKInit. Most methods read it for device data, preferences,
     * dialogs and channel calls, so until init has run they pass null.
     */
    private Activity context;
    /**
     * These listener fields are static but are set through instance methods (isUserBind,
     * isUserReceiveAward, LTIsGuest, LTGuestBind). Each call replaces the previous listener, so
     * only the latest one is kept.
     */
    public static IGuestListener iGuestListener;
    public static IBindListener iBindListener;
    public static IGiftListener iGiftListener;
    public static IBindAccountListener iBindAccountListener;
    /**
     * Holds the result of the last hasNotchInScreen call and stays false until that method has
     * run.
     */
    public static boolean notchInScreen =false;
    //统计SDK启动
    public static String SDK_CREATE = "SDK_CREATE";
    //统计SDK初始化
    public static String SDK_INIT  = "SDK_INIT";
    //统计SDK初始化成功
    public static String SDK_INIT_OK  = "SDK_INIT_OK";
    //统计SDK初始化失败
    public static String SDK_INIT_FAIL  = "SDK_INIT_FAIL";
    //统计SDK启动登陆
    public static String SDK_LOGIN_ST  = "SDK_LOGIN_ST";
    //统计SDK启动登陆成功
    public static String SDK_LOGIN_OK  = "SDK_LOGIN_OK";
    //统计SDK启动登陆失败
    public static String SDK_LOGIN_FAIL  = "SDK_LOGIN_FAIL";
    //统计SDK启动登陆取消
    public static String SDK_LOGIN_CANCEL  = "SDK_LOGIN_CANCEL";
    //统计SDK第三方登陆认证成功
    public static String SDK_LOGIN_CHANNEL_OK  = "SDK_LOGIN_CHANNEL_OK";
    //统计SDK第三方登陆认证失败
    public static String SDK_LOGIN_CHANNEL_FAIL  = "SDK_LOGIN_CHANNEL_FAIL";
    //统计版本验证正常
    public static String SDK_VER_OK = "SDK_VER_OK";
    //统计版本验证失败
    public static String SDK_VER_FAIL = "SDK_VER_FAIL";
    //统计版本验证有更新
    public static String SDK_VER_OUT = "SDK_VER_OUT";
    //统计版本验证参数异常
    public static String SDK_UNIONCONFIG_FAIL = "SDK_UNIONCONFIG_FAIL";
    //统计购买点击
    public static String SDK_DOPAY = "SDK_DOPAY";

    /**
     * Built in LTUnionSDKInit from the device id, an underscore and the value from
     * SDKTools.GetTime, and sent with every reported event. It is empty until init and is rebuilt
     * each time init runs again.
     */
    public static String BreakpointSession = "";

    String LT_LOGIN_FLAG;

    /**
     * Set by LTUnionSDKRoleInfo only after the role passes RoleInfo.DetectionParam. Payment, the
     * survey and LTUnionSDKSumDataBreakpoint read it.
     */
    static RoleInfo roleinfo;

    /**
     * Set by the login authentication callback when the server answers success. Payment and the
     * survey return early while it is null.
     */
    public static LTEntity entity;

    /**
     * Starts as the time this singleton was built, in milliseconds. Each report overwrites it with
     * the current time minus its old value and sends the result. Example: built at 1000, a first
     * report at 1500 sends 500; a second report at 2000 sends 2000 minus 500, that is 1500. All
     * four reporting methods share this one field.
     */
    long TDOA = System.currentTimeMillis();

    /**
     * 获取SDK接口实例
     * @return SDK接口实例
     * */
    public static LTUnionSDK getInstance(){
        // The first call constructs the instance, which also creates VersionVerificationHandler
        // with the no-argument Handler constructor. That first call must therefore run on a thread
        // that has a Looper, such as the main thread, or the constructor throws.
        if(instance == null){
            instance = new LTUnionSDK();
        }
        return instance;
    }

    /**
     * 设置Activity生命周期回调
     * @param callback 回调接口
     * */

    public void LTsetActivityCallback(IActivityListener callback){
        // Passes the callback straight to UnionSDKInterface; this class keeps no copy of it.
        UnionSDKInterface.getInstance().setActivityCallback(callback);
    }

    /**
     * 设置联盟回调接口
     * @param isdklistener 回调接口
     * */

    public void LTUnionSDKListener(UnionSDKListener isdklistener){
        UnionSDKInterface.getInstance().setSDKListener(isdklistener);
    }
    public String LTUnionSDKGetCPSID(){
        String CPSID;
        // Reads from the Activity saved by LTUnionSDKInit, so a call made before init passes null
        // to SDKTools.
        CPSID=SDKTools.GetCPSID(context);
        return  CPSID;
    }
    /**
     * 初始化SDK
     * @param context 上下文对象
     * @see 在Activity的OnCreate或其它地方初始化
     * */
    public void LTUnionSDKInit(Activity context){
        SDKTools.logd("LTUnionSDKInit");
        // Stored before the steps below because the session id, the SDK_CREATE report and the
        // network poll all read this field.
        this.context = context;
        // Rebuilt on every init call, so a retry from ShowDialogVersionFail gives later events a
        // new session id.
        BreakpointSession=SDKTools.GetAndroidId(context)+"_"+SDKTools.GetTime(context);
        // Goes through the once-per-type check in LTUnionSDKDataBreakpoint, so whether a repeated
        // init sends anything depends on the flag stored for SDK_CREATE.
        LTUnionSDKDataBreakpoint(SDK_CREATE,"");//统计SDK启动
        // Returns at once. The version check runs later from a background poll, not before this
        // method returns.
        RotatingNetwork();
        SDKTools.logd("BHSDKVERSION_"+"7.5.3");
    }

    /**
     * 获取是否刘海屏
     */
    public boolean UnionHasNotchInScreen() {
        SDKTools.logd("UnionHasNotchInScreen");
        Log.d(TAG, "UnionHasNotchInScreen="+notchInScreen);
        // Returns only the stored flag. The device is probed only by hasNotchInScreen, so this
        // reads false until that method has run.
        return notchInScreen;
    }

    /**
     * 判断是否刘海屏
     * @param activity
     */
    public void hasNotchInScreen(Activity activity) {
        // The three probes run in order, and || stops at the first that returns true. Each probe
        // logs and returns false on its own failures, so the flag ends up false when none of them
        // matches.
        if (hasNotchInOppo(activity)||hasNotchInVivo(activity)|| hasNotchInHuawei(activity)){
            notchInScreen=true;
        }else {
            notchInScreen=false;
        }
    }
    /*****************
     * OPPO
     * @param context
     */
    public static boolean hasNotchInOppo(Context context) {
        boolean ret=false;
        // Asks the package manager about a system feature name. A device without that feature
        // returns false, and no reflection is involved.
        ret= context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        Log.d(TAG, "hasNotchInOppo="+ret);
        return ret;
    }

    /****************
     * VIVO
     *****************/
    private static boolean hasNotchInVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            // Loads a platform class by name. On a device without it, loadClass throws and the
            // catch below turns that into false.
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            //参数
            Object[] params = new Object[1];
            //0x00000020 "是否有刘海屏"
            params[0] = new Integer(0x00000020);
            // 获取所有成员方法并遍历
            Method[] allMethods=FtFeature.getDeclaredMethods();
            if (allMethods != null) {
                // Scans the declared methods by name because the parameter types are not fixed
                // here. The first method whose name matches isFeatureSupport, ignoring case, is
                // called, and the loop then stops.
                for (int i = 0; i < allMethods.length; ++i) {
                    // 获取方法
                    Method mMethod = allMethods[i];
                    // 获取方法的名字
                    String methodName = mMethod.getName();
                    // 方法名字等于isFeatureSupport
                    if (methodName.equalsIgnoreCase("isFeatureSupport")){
                            // Invoked with the class as receiver, which reflection ignores for a
                            // static method. The result is cast and unboxed to boolean, so a null
                            // or non-boolean result throws and is caught below.
                            ret =(boolean)mMethod.invoke(FtFeature, params);
                            break;
                        }
                    }
            }
        } catch (Exception e) {
            // Any failure, including a missing class or method, leaves ret false, so the device
            // counts as having no notch.
            e.printStackTrace();
        }
        Log.d(TAG, "hasNotchInVivo=" + ret);
        return ret;
    }

    /********************
     * 华为
     * @param context
     */
    public static boolean hasNotchInHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // Looks up a public no-argument method and calls it statically. A missing class or
            // method lands in the catch and gives false.
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "hasNotchInHuawei=" + ret);
        return ret;
    }

    /**
     * 版本验证
     * */
    private void VersionVerification() {
        // All the work, including SDK init and building the update dialog, is queued through
        // runOnMainThread because it creates views and dialogs.
        UnionSDKInterface.getInstance().runOnMainThread(new Runnable() {
            @Override
            @SuppressLint("NewApi")
            public void run() {
                // In beta mode only the Betaview init screen is shown. No SDK_INIT event is
                // recorded, UnionSDKInit is not called and no update request is sent.
                if(UnionSDKInterface.getInstance().IsBeta) {
                    Betaview.getInstance().ShowInitView(context);
                }else {
                    LTUnionSDKDataBreakpoint(SDK_INIT,"");//统计SDK初始化
                    // Channel init starts before the update request is sent. Its result arrives
                    // separately through LTUnionSDKInitCallBack.
                    UnionSDKInterface.getInstance().UnionSDKInit(context);
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("macaddress", SDKTools.getMacAddress(context)));
                    params.add(new BasicNameValuePair("version", SDKTools.GetVersionName(context)));
                    params.add(new BasicNameValuePair("udid", SDKTools.GetAndroidId(context)));
                    params.add(new BasicNameValuePair("cpsid", SDKTools.GetCPSID(context)));
                    params.add(new BasicNameValuePair("gameid", UnionSDKInterface.getInstance().getGameID()));
                    params.add(new BasicNameValuePair("channelid", UnionSDKInterface.getInstance().getCurrChannel()));
                    SDKTools.logd("Update   Url="+UnionSDKInterface.getInstance().getSDKParams().getString("GameUpdateUrl")+"\nParams="+params.toString());
                    // An empty game id or channel id is only reported as SDK_UNIONCONFIG_FAIL,
                    // with the parameter list as its extension. The update request is still sent
                    // below.
                    if(UnionSDKInterface.getInstance().getGameID().isEmpty() || UnionSDKInterface.getInstance().getCurrChannel().isEmpty()){
                        LTUnionSDKDataBreakpoint(SDK_UNIONCONFIG_FAIL,params.toString());
                    }
                    // The URL comes from the GameUpdateUrl entry of the SDK parameters, and the
                    // parameter list is sent as a POST body.
                    NetworkManager manager = new NetworkManager(UnionSDKInterface.getInstance().getSDKParams().getString("GameUpdateUrl"),NetworkManager.NetworkMode.POST);
                    manager.setEntity(params);
                    manager.setCallback(new StringCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            SDKTools.logd("UpdateResult   "+obj.toString());
                            String aReturn = obj.toString();
                            JJJson jjJson = new JJJson(aReturn);
                            // Only a msg of "success" counts as a valid answer. Any other body is
                            // reported as SDK_VER_FAIL with the raw response attached.
                            if(jjJson.JsonString("msg").equals("success")){
                                // The update field holds a nested JSON string, so it is parsed
                                // again to read its version and url.
                                JJJson updateJson = new JJJson(jjJson.JsonString("update"));
                                // The dialog is shown only when update is non-empty and
                                // CompareVersion returns true for the installed version against
                                // the server version; otherwise SDK_VER_OK is recorded. The single
                                // & evaluates both operands, so CompareVersion runs even when
                                // update is empty.
                                if(!jjJson.JsonString("update").isEmpty() & SDKTools.CompareVersion(SDKTools.GetVersionName(context),updateJson.JsonString("version"))){
                                    LTUnionSDKDataBreakpoint(SDK_VER_OUT,obj.toString());//统计版本验证有更新
                                    // The dialog content is built in code: a centred vertical
                                    // layout with one notice text and one button, so no layout
                                    // resource is needed.
                                    LinearLayout layout = new LinearLayout(context);
                                    // 设置布局方式
                                    layout.setOrientation(LinearLayout.VERTICAL);
                                    // 设置内容水平居中
                                    layout.setGravity(Gravity.CENTER_HORIZONTAL);
                                    // 设置四周留空
                                    layout.setPadding(40, 40, 40, 40);
                                    //创建一个TextView
                                    TextView text1 = new TextView(context);
                                    //设置标题
                                    text1.setText("发现新版本,建议在Wifi环境下更新");
                                    //设置标题文字大小
                                    text1.setTextSize(17);
                                    Button button = new Button(context);
                                    button.setText("更新");
                                    layout.addView(text1);
                                    layout.addView(button);
                                    //创建弹出框构造器 AlertDialog.Builder
                                    AlertDialog.Builder builder =new AlertDialog.Builder(context);
                                    //设置弹出框的内容View
                                    builder.setView(layout);
                                    //设置弹出框不可以被取消
                                    builder.setCancelable(false);
                                    //用构造器创建一个弹出框
                                    builder.show();
                                    // The listener is attached after show. The dialog is not
                                    // cancelable and the click does not dismiss it, so the prompt
                                    // stays on screen after the view intent is started.
                                    button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try{
                                                Intent intent = new Intent();
                                                intent.setAction("android.intent.action.VIEW");
                                                // Opens the url from the nested update object with a
                                                // VIEW intent. Any failure, such as no activity
                                                // handling the url, is swallowed, and the click then
                                                // does nothing.
                                                Uri content_url = Uri.parse(updateJson.JsonString("url"));
                                                intent.setData(content_url);
                                                context.startActivity(intent);
                                            }catch(Exception e){
                                            }
                                        }
                                    });
                                }else{
                                    LTUnionSDKDataBreakpoint(SDK_VER_OK,"");//统计版本验证正常
                                }
                            }else{
                                LTUnionSDKDataBreakpoint(SDK_VER_FAIL,obj.toString());//统计版本验证失败
                            }
                        }

                        @Override
                        public void onFilure(Exception exception) {
                            exception.printStackTrace();
                        }});
                    manager.execute();
                }
            }});
    }

    /**
     * 等待网络可用后进行版本验证
     * */
    private void RotatingNetwork() {
        // This only logs. The polling thread below starts whether or not the network is up at this
        // moment.
        if(!SDKTools.isNetworkAvailable(context)) {
            Log.d(TAG, "未链接网络，请检查");
        }
        new Thread(new Runnable() {
            public void run() {
                // Checks up to 300 times and sleeps 2000 ms after each miss, so it waits at most
                // about 600 seconds. If no network appears by then, the thread ends and the
                // version check never runs for this init.
                for(int i=0;i<300;i++){
                    if(!SDKTools.isNetworkAvailable(context)){
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }else{

                        // The message carries no data. It only moves the call to
                        // VersionVerification off this worker thread and onto the handler's
                        // thread.
                        Message message = new Message();
                        VersionVerificationHandler.sendMessage(message);
                        break;
                    }
                }
            }
        }).start();
    }

    /**
     * Bound to the Looper of the thread that constructed this singleton, so handleMessage runs on
     * that thread.
     */
    Handler VersionVerificationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message, whatever its content, triggers one full version check.
            VersionVerification();
        }
    };



    /**
     * 版本验证失败提示框
     * @param activity 上下文对象
     * @param msg 提示信息
     * */
    public void ShowDialogVersionFail(final Activity activity, final String msg) {
        UnionSDKInterface.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("版本验证");
                builder.setMessage(msg);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Pressing the button reruns the whole init: a new session id, the
                        // SDK_CREATE report attempt, a new network poll and another version check.
                        // The dialog is not cancelable, so this button is the only way out.
                        LTUnionSDKInit(activity);
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }
        });
    }

    /**
     * 游戏正在启动提示框
     * @param activity 上下文对象
     * */
    public void ShowLoading(final Activity activity) {
        UnionSDKInterface.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setMessage("游戏正在启动，请稍等片刻 : )");
                alertDialog.show();
                // A separate thread dismisses the dialog after 2000 ms. If that thread is
                // interrupted, the dismiss is skipped and the dialog stays open.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            alertDialog.dismiss();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    };

    /**
     * 提交角色数据
     * @param myroleinfo 角色对象类：RoleInfo
     * */
    public void LTUnionSDKRoleInfo(RoleInfo myroleinfo) {
        // The log line reads every getter first, so a null myroleinfo throws here before anything
        // is queued.
        SDKTools.logd("LTUnionSDKRoleInfo  sendtype="+myroleinfo.getSendtype()
                +"playerid="+myroleinfo.getPlayerid()
                +" rolename="+ myroleinfo.getRolename()
                +" rolelevel="+myroleinfo.getRolelevel()
                +" viplevel="+ myroleinfo.getViplevel()
                +" serverid="+ myroleinfo.getServerid()
                +" laborunion="+myroleinfo.getLaborunion()
                +" servername="+myroleinfo.getServername()
                +"roleCreateTime="+ myroleinfo.getRoleCreateTime()
                +"roleLevelMTime="+ myroleinfo.getRoleLevelMTime()
                +" extension="+ myroleinfo.getExtension());
        UnionSDKInterface.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The role is checked on the main thread. Any result other than "success" is
                // logged, and the previously stored roleinfo stays in place.
                String msg = RoleInfo.DetectionParam(myroleinfo);
                if(!msg.equals("success")){
                    Log.d(TAG, "角色参数异常:"+msg);
                    return;
                }
                // Stored before the beta branch, so payment and the survey see this role in beta
                // mode too.
                LTUnionSDK.roleinfo=myroleinfo;
                if(UnionSDKInterface.getInstance().IsBeta){
                    Betaview.getInstance().ShowRoleInfoView(context, myroleinfo);
                }else{
                    if(roleinfo!=null){
                        // Sends the role together with the current entity, which is still null if
                        // login authentication has not succeeded yet.
                        UnionSDKUserInterface.getInstance().UnionSDKRoleInfo(roleinfo,entity);
                    }
                }
            }
        });
    }
    /**
     * 支付
     * @param product 商品对象类：LTProduct
     * */
    public void LTUnionSDKPay(LTProduct product) {
        SDKTools.logd("LTUnionSDKPay  productId="+product.getProductId()
                +" productName="+ product.getProductName()
                +" productDesc="+ product.getProductDesc()
                +" price="+ product.getPrice()
                +" coinNum="+ product.getCoinNum()
                +" buyNum="+ product.getBuyNum()
                +" currency="+ product.getCurrency()
                +" rate="+ product.getRate()
                +" extension="+ product.getExtension());
        UnionSDKInterface.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Both checks run on the main thread and only log. The caller gets no callback
                // when login or role data is missing.
                if(LTUnionSDK.entity==null){
                    Log.d(TAG, "请先登录");
                    return;
                }
                if(roleinfo==null){
                    Log.d(TAG, "角色信息异常");
                    return;
                }

                if(UnionSDKInterface.getInstance().IsBeta){
                    Betaview.getInstance().ShowPayView(context, product);
                }else{
                    Log.d(TAG, "获取订单号");
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("cpsid", SDKTools.GetCPSID(context)));
                    // serverid and money become strings by concatenation with an empty string, so
                    // they are sent exactly as Java prints them.
                    params.add(new BasicNameValuePair("serverid", roleinfo.getServerid()+""));
                    params.add(new BasicNameValuePair("uid", entity.getUid()));
                    params.add(new BasicNameValuePair("playerid", roleinfo.getPlayerid()));
                    params.add(new BasicNameValuePair("goodsid", product.getProductId()));
                    params.add(new BasicNameValuePair("money", product.getPrice()+""));
                    params.add(new BasicNameValuePair("payext", product.getExtension()));
                    params.add(new BasicNameValuePair("gameid", UnionSDKInterface.getInstance().getGameID()));
                    params.add(new BasicNameValuePair("channelid", UnionSDKInterface.getInstance().getCurrChannel()));
                    params.add(new BasicNameValuePair("v", UnionSDKInterface.getInstance().getSDKServerVesion()));
                    SDKTools.logd("BuyOrder   Url="+UnionSDKInterface.getInstance().getSDKParams().getString("BuyOrderUrl")+"\nParams="+params.toString());
                    // The order request goes to the BuyOrderUrl parameter. The channel payment
                    // starts only after this server returns an order number.
                    NetworkManager manager = new NetworkManager(UnionSDKInterface.getInstance().getSDKParams().getString("BuyOrderUrl"),NetworkManager.NetworkMode.POST);
                    manager.setEntity(params);
                    manager.setCallback(new StringCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            SDKTools.logd("BuyOrderResult   "+obj.toString());
                            JJJson jjJson = new JJJson(obj.toString());
                            // Code 999 shows the server's msg to the player through LTMyDialog and
                            // stops there; no channel payment starts.
                            if(jjJson.JsonInt("code")==999) {
                                SDKTools.logd("BuyOrderResult : 此时封禁充值  ");
                                String msg = jjJson.JsonString("msg");
                                LTMyDialog.showMessage(context,msg);
                            }else if(jjJson.JsonInt("code")==100) {
                                String billNo = jjJson.JsonString("billno");
                                product.setOrderId(billNo);
                                product.setWebextension(jjJson.JsonString("webextension"));
                                LTUnionSDKDataBreakpointPay(billNo,"");
                                UnionSDKPayInterface.getInstance().UnionSDKPay(product);
                            }else{
                                // Any other code is only logged, and no callback reaches the game.
                                Log.d(TAG, "订单获取失败");
                            }
                        }
                        @Override
                        public void onFilure(Exception exception) {
                            // A network failure is only logged, and no pay callback is sent.
                            Log.d(TAG, "获取商品订单失败，检查网络");
                        }
                    });
                    manager.execute();
                }
            }
        });
    }
    /**
     * 弹出登陆界面
     * */
    public void LTUnionSDKShowLoginView() {
        SDKTools.logd("LTUnionSDKShowLoginView");
        UnionSDKInterface.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Recorded before the beta check, so both test and live login starts are reported.
                LTUnionSDKDataBreakpoint(SDK_LOGIN_ST,"");//统计SDK启动登陆
                if(UnionSDKInterface.getInstance().IsBeta){
                    Betaview.getInstance().ShowLoginView(context);
                }else{
                    UnionSDKUserInterface.getInstance().UnionSDKShowLoginView();
                }
            }
        });
    }
    /**
     * 登出
     * */
    public void LTUnionSDKLogout() {
        UnionSDKInterface.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(UnionSDKInterface.getInstance().IsBeta){
                    // In beta mode, logout is answered at once with code 9 instead of going
                    // through the channel.
                    UnionSDKInterface.getInstance().UnionSDKLogoutCallBack(9, "测试环境登出");
                }else{
                    UnionSDKUserInterface.getInstance().UnionSDKLogout();
                }
            }
        });
    }
    /**
     * 弹出用户中心
     * */
    public void LTUnionSDKShowUserCenter() {
        SDKTools.logd("LTUnionSDKShowUserCenter");
        UnionSDKInterface.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Always goes to the channel user interface, in beta mode too.
                UnionSDKUserInterface.getInstance().UnionSDKShowUserCenter();
            }
        });
    }
    /**
     * 弹出退出对话框
     * */
    public void LTUnionSDKShowExitgame() {
        SDKTools.logd("LTUnionSDKShowExitgame");
        UnionSDKInterface.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(UnionSDKInterface.getInstance().IsBeta){
                    Betaview.getInstance().ShowExitgameView(context);
                }else{
                    UnionSDKUserInterface.getInstance().UnionSDKShowExitgame();
                }
            }
        });
    }
    /**
     * 窗口管理
     * @param isshow true|false 显示|关闭
     * */
    public void LTUnionSDKShowWindowManager(final boolean isshow) {
        SDKTools.logd("LTUnionSDKShowWindowManager :"+isshow);
        UnionSDKInterface.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // isshow is final so the runnable can capture it. The value goes to the channel
                // unchanged.
                UnionSDKUserInterface.getInstance().UnionSDKShowWindowManager(isshow);
            }
        });
    }

    /**
     * 判断渠道是否支持改变悬浮窗
     * @param flag 渠道标识
     * @return 是true 否false
     * */
    public boolean isSupportChangeWindowManager(String flag) {
        boolean supportChange;
        // Only the exact flag "2001" returns true. The equals call is made on the literal, so a
        // null flag gives false instead of throwing.
        if("2001".equals(flag)){
            supportChange = true;
        }else{
            supportChange = false;
        }
        return supportChange;
    }
    /**
     * 是否以系统默认来显示悬浮窗
     * */
    public  void isDefaultShowWindowManager(boolean show) {
        SDKTools.logd("isDefaultShowWindowManager");
        // Runs on the caller's thread, unlike the calls above that go through runOnMainThread.
        UnionSDKUserInterface.getInstance().isDefaultShowWindowManager(show);
    }
    /**
     * 显示悬浮窗
     */
    public void showWindowManager(Activity context,String action, String hide, String showAct) {
        SDKTools.logd("showWindowManager");
        UnionSDKUserInterface.getInstance().showWindowManager(context,action,hide,showAct);
    }

    /**
     * 关闭悬浮窗
     */
    public void closeWindowManager() {
        SDKTools.logd("closeWindowManager");
        UnionSDKUserInterface.getInstance().closeWindowManager();
    }



    /**
     * 判断用户是否绑定了实名认证
     * @param iBindListener 不为空
     * */
    public void isUserBind(final IBindListener iBindListener) {
        SDKTools.logd("isUserBind");
        // Stores the listener in the static field before the asynchronous call, so any code
        // reading iBindListener sees the latest listener.
        this.iBindListener = iBindListener;
        UnionSDKInterface.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                UnionSDKUserInterface.getInstance().isUserBind(iBindListener);
            }
        });
    }

    /**
     *进入绑定界面
     */
    public void getIntoBindWeb() {
        SDKTools.logd("getIntoBindWeb");
        // Runs directly on the caller's thread with no main-thread hop.
        UnionSDKUserInterface.getInstance().getIntoBindWeb();
    }

    /**
     * 判断用户是否领据了实名认证奖励
     * @param iGiftListener 不为空
     * */
    public void isUserReceiveAward(final IGiftListener iGiftListener) {
        SDKTools.logd("isUserReceiveAward");
        // Same pattern as isUserBind: the static field is replaced first, then the query is queued
        // on the main thread.
        this.iGiftListener = iGiftListener;
        UnionSDKInterface.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                UnionSDKUserInterface.getInstance().isUserReceiveAward(iGiftListener);
            }
        });
    }
    public void LTIsGuest(final IGuestListener iGuestListener) {
        SDKTools.logd("isGuest");
        this.iGuestListener = iGuestListener;
        // Uses the Activity saved by init, not one passed in, and runs on the caller's thread.
        UnionSDKUserInterface.getInstance().LTIsGuest(context,iGuestListener);
    }
    public void LTGuestBind(final int inttype,final IBindAccountListener iBindAccountListener) {
        SDKTools.logd("guestBind");
        this.iBindAccountListener = iBindAccountListener;
        // inttype is passed through unchanged; no range is checked here.
        UnionSDKUserInterface.getInstance().LTGuestBind(context,inttype, iBindAccountListener);
    }
    public  void  LTUserReceivedReward()
    {
        SDKTools.logd("LTUserReceivedReward");
        UnionSDKUserInterface.getInstance().LTUserReceivedReward();
    }
    public void LTQrSweepForPc(){
        SDKTools.logd("LTQrSweepForPc");
        UnionSDKUserInterface.getInstance().LTQrSweepForPc();
    }


    /**
     * 是否由SDK处理退出游戏
     * @return 是true,否则false
     * */
    public boolean LTUnionSDKIsLTExitGame() {
        SDKTools.logd("LTUnionSDKIsLTExitGame");
        return UnionSDKUserInterface.getInstance().UnionSDKIsLTExitGame();
    }
    /**
     * 是否添加了背景音乐，若添加了返回音乐的资源ID，若没有添加，返回零
     * @return 音乐资源ID或者零
     * */
    public int LTUnionSDKIsMusic() {
        return UnionSDKUserInterface.getInstance().UnionSDKIsMusic();
    }
    /**
     * SDK中是否有更多游戏
     * @return 含有为true, 否则false
     * */
    public boolean LTUnionSDKIsShowMoreGames() {
        return UnionSDKUserInterface.getInstance().UnionSDKIsShowMoreGames();
    }
    /**
     * 显示更多游戏对话框
     * */
    public void LTUnionSDKMoreGames() {
        UnionSDKInterface.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                UnionSDKUserInterface.getInstance().UnionSDKMoreGames();
            }
        });
    }
    /**
     * 返回SDK是否扩展了自己的内置的功能
     * @return 返回SDK是否扩展了自己的内置的功能
     * */
    public String LTUnionSDKExtension() {
        return UnionSDKUserInterface.getInstance().UnionSDKExtension();
    }


    /*------------------------------------------------------------------------------------------*/
    public void LTUnionSDKInitCallBack(int code,String msg) {
        SDKTools.logd("LTUnionSDKInitCallBack code="+code);
        // Code 1 records SDK_INIT_OK and code 2 records SDK_INIT_FAIL. Any other code records
        // nothing but is still forwarded below.
        if(code==1){	//初始化成功
            LTUnionSDKDataBreakpoint(SDK_INIT_OK,"");//统计SDK初始化成功
        }else if(code==2){	//初始化失败
            LTUnionSDKDataBreakpoint(SDK_INIT_FAIL,"");//统计SDK初始化失败
        }
        UnionSDKInterface.getInstance().UnionSDKInitCallBack(code, msg);
    }

    public void LTUnionSDKLoginCallBack(int code,String msg,final ArrayList<NameValuePair> logindata) {
        SDKTools.logd("LTUnionSDKLoginCallBack code="+code);
        // Codes 4, 5 and 6 each record their own event. For 5 and 6, the else branch below also
        // records SDK_LOGIN_CHANNEL_FAIL.
        if(code==4){
            LTUnionSDKDataBreakpoint(SDK_LOGIN_OK,"");//统计SDK启动登陆成功
        }else if(code==5){
            LTUnionSDKDataBreakpoint(SDK_LOGIN_FAIL,"");//统计SDK启动登陆失败
        }else if(code==6){
            LTUnionSDKDataBreakpoint(SDK_LOGIN_CANCEL,"");//统计SDK启动登陆取消
        }
        if(code==4){
            // Device and game fields are appended to the caller's own list. When code is 4,
            // logindata must be a non-null, modifiable list, and it still holds these extra pairs
            // after the call.
            logindata.add(new BasicNameValuePair("androidId", SDKTools.GetAndroidId(context)));
            logindata.add(new BasicNameValuePair("Macaddress", SDKTools.getMacAddress(context)));
            logindata.add(new BasicNameValuePair("DeviceType", SDKTools.getDeviceType()));
            logindata.add(new BasicNameValuePair("DeviceRelease", SDKTools.getDeviceRelease()));
            logindata.add(new BasicNameValuePair("IPAddress", SDKTools.GetIp(context)));
            logindata.add(new BasicNameValuePair("NetType", SDKTools.getNetType(context)));
            logindata.add(new BasicNameValuePair("gameid", UnionSDKInterface.getInstance().getGameID()));
            logindata.add(new BasicNameValuePair("channelid", UnionSDKInterface.getInstance().getCurrChannel()));
            logindata.add(new BasicNameValuePair("v", UnionSDKInterface.getInstance().getSDKServerVesion()));
            SDKTools.logd("LoginAuthentication   Url="+UnionSDKInterface.getInstance().getSDKParams().getString("LoginAuthenticationUrl")+"\nParams="+logindata.toString());
            // Copied into a final local so the anonymous callback can pass the success code on.
            final int finalCode = code;

            NetworkManager manager = new NetworkManager(UnionSDKInterface.getInstance().getSDKParams().getString("LoginAuthenticationUrl"),NetworkManager.NetworkMode.POST);
            manager.setEntity(logindata);
            manager.setCallback(new StringCallback() {
                @SuppressLint("NewApi")
                @Override
                public void onSuccess(Object obj) {
                    SDKTools.logd("LoginAuthenticationResult   "+obj.toString());
                    JJJson jjJson = new JJJson(obj.toString());
                    // A "success" msg builds a fresh LTEntity from the uid, token, channelid and
                    // ext in the response, with the game id taken from this SDK's settings.
                    if(jjJson.JsonString("msg").equals("success")){
                        LTUnionSDK.entity = new LTEntity();
                        LTUnionSDK.entity.setUid(jjJson.JsonString("uid"));
                        LTUnionSDK.entity.setToken( jjJson.JsonString("token"));
                        LTUnionSDK.entity.setChannelid(jjJson.JsonString("channelid"));
                        LTUnionSDK.entity.setGameid(UnionSDKInterface.getInstance().getGameID());
                        LTUnionSDK.entity.setExt(jjJson.JsonString("ext"));
                        // Success reaches the game only with a non-empty uid. An empty uid is
                        // reported as code 5.
                        if(!LTUnionSDK.entity.getUid().isEmpty()){
                            UnionSDKInterface.getInstance().UnionSDKLoginCallBack(finalCode, "登陆认证成功", entity);
                            LTUnionSDKDataBreakpoint(SDK_LOGIN_CHANNEL_OK,"");//统计SDK第三方登陆认证成功
                        }else{
                            UnionSDKInterface.getInstance().UnionSDKLoginCallBack(5, "登陆认证失败UID为空", null);
                            LTUnionSDKDataBreakpoint(SDK_LOGIN_CHANNEL_FAIL,"");//统计SDK第三方登陆认证失败
                        }
                    }else{
                        UnionSDKInterface.getInstance().UnionSDKLoginCallBack(5, "登陆认证失败", null);
                        LTUnionSDKDataBreakpoint(SDK_LOGIN_CHANNEL_FAIL,"");//统计SDK第三方登陆认证失败
                    }
                }

                @Override
                public void onFilure(Exception exception) {
                    exception.printStackTrace();
                    // A network failure is reported as code 5 with a null entity, the same as a
                    // rejected login.
                    UnionSDKInterface.getInstance().UnionSDKLoginCallBack(5, "登陆认证失败", null);
                    LTUnionSDKDataBreakpoint(SDK_LOGIN_CHANNEL_FAIL,"");//统计SDK第三方登陆认证失败
                }});
            manager.execute();
        }else{
            // Any code other than 4 skips authentication and is forwarded to the game unchanged,
            // with a null entity.
            LTUnionSDKDataBreakpoint(SDK_LOGIN_CHANNEL_FAIL,"");//统计SDK第三方登陆认证失败
            UnionSDKInterface.getInstance().UnionSDKLoginCallBack(code, "第三方登陆异常", null);
        }
    }

    public void LTUnionSDKPayCallBack(int code,String msg) {
        SDKTools.logd("LTUnionSDKPayCallBack code="+code);
        // Logs and forwards only. No event is recorded for pay, logout or exit results.
        UnionSDKInterface.getInstance().UnionSDKPayCallBack(code, msg);
    }

    public void LTUnionSDKLogoutCallBack(int code,String msg) {
        SDKTools.logd("LTUnionSDKLogoutCallBack code="+code);
        UnionSDKInterface.getInstance().UnionSDKLogoutCallBack(code, msg);
    }

    public void LTUnionSDKExitgameCallBack(int code,String msg) {
        SDKTools.logd("LTUnionSDKExitgameCallBack code="+code);
        UnionSDKInterface.getInstance().UnionSDKExitgameCallBack(code, msg);
    }

    public void LTUnionSDKDataBreakpoint(String Type,String params){
        // 每种事件只上报一次
        if(UnionSDKInterface.getInstance().IsDataBreakpoint().equals("1") && !SDKTools.getSharedPreferences(context, Type)){
                // The flag is written before the request is built and sent, and the empty
                // callbacks below ignore the result, so a failed send is not tried again for this
                // type.
                SDKTools.putSharedPreferences(context, Type, true);

                List<NameValuePair> pdata = new ArrayList<NameValuePair>();
                pdata.add(new BasicNameValuePair("EventType", Type));
                TDOA=System.currentTimeMillis()-TDOA;
                pdata.add(new BasicNameValuePair("TDOA", TDOA+""));
                pdata.add(new BasicNameValuePair("BreakpointSession", BreakpointSession));
                pdata.add(new BasicNameValuePair("androidId", SDKTools.GetAndroidId(context)));
                pdata.add(new BasicNameValuePair("Macaddress", SDKTools.getMacAddress(context)));
                pdata.add(new BasicNameValuePair("DeviceType", SDKTools.getDeviceType()));
                pdata.add(new BasicNameValuePair("DeviceRelease", SDKTools.getDeviceRelease()));
                pdata.add(new BasicNameValuePair("IPAddress", SDKTools.GetIp(context)));
                pdata.add(new BasicNameValuePair("NetType", SDKTools.getNetType(context)));
                pdata.add(new BasicNameValuePair("Display", SDKTools.getdisplay(context)));
                pdata.add(new BasicNameValuePair("AvailMemory", SDKTools.AvailMemory(context)));
                pdata.add(new BasicNameValuePair("SDCardMemory", SDKTools.getSDCardMemory()));
                pdata.add(new BasicNameValuePair("cpsid", SDKTools.GetCPSID(context)));
                pdata.add(new BasicNameValuePair("version", SDKTools.GetVersionName(context)));
                // params is sent as the extension field. Callers here pass an empty string, a
                // parameter list or a raw server response.
                pdata.add(new BasicNameValuePair("extension", params));
                pdata.add(new BasicNameValuePair("gameid",UnionSDKInterface.getInstance().getGameID()));
                pdata.add(new BasicNameValuePair("channelid",UnionSDKInterface.getInstance().getCurrChannel()));
                SDKTools.logd("DataBreakpointUrl   Url="+UnionSDKInterface.getInstance().getSDKParams().getString("DataBreakpointUrl")+"\nParams="+pdata.toString());
                NetworkManager manager = new NetworkManager(UnionSDKInterface.getInstance().getSDKParams().getString("DataBreakpointUrl"),NetworkManager.NetworkMode.POST);
                manager.setEntity(pdata);
                Log.d("DataBreakpoint", "DataBreakpoint="+pdata.toString());
                // Both the response and the failure are ignored, so reporting never changes the
                // game's flow.
                manager.setCallback(new StringCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                    }
                    @Override
                    public void onFilure(Exception exception) {
                    }
                });
                manager.execute();
        }else{
            Log.d("DataBreakpoint", "DataBreakpoint未执行");
        }
    }

    public void LTUnionSDKDataBreakpointTwo(Activity c,String Type,String params){
        // 每种事件只上报一次
        if(UnionSDKInterface.getInstance().IsDataBreakpoint().equals("1") && !SDKTools.getSharedPreferences(c, Type)){
                SDKTools.putSharedPreferences(c, Type, true);

                List<NameValuePair> pdata = new ArrayList<NameValuePair>();
                pdata.add(new BasicNameValuePair("EventType", Type));
                TDOA=System.currentTimeMillis()-TDOA;
                pdata.add(new BasicNameValuePair("TDOA", TDOA+""));
                pdata.add(new BasicNameValuePair("BreakpointSession", BreakpointSession));
                pdata.add(new BasicNameValuePair("androidId", SDKTools.GetAndroidId(c)));
                pdata.add(new BasicNameValuePair("Macaddress", SDKTools.getMacAddress(c)));
                pdata.add(new BasicNameValuePair("DeviceType", SDKTools.getDeviceType()));
                pdata.add(new BasicNameValuePair("DeviceRelease", SDKTools.getDeviceRelease()));
                pdata.add(new BasicNameValuePair("IPAddress", SDKTools.GetIp(c)));
                pdata.add(new BasicNameValuePair("NetType", SDKTools.getNetType(c)));
                pdata.add(new BasicNameValuePair("Display", SDKTools.getdisplay(c)));
                pdata.add(new BasicNameValuePair("AvailMemory", SDKTools.AvailMemory(c)));
                pdata.add(new BasicNameValuePair("SDCardMemory", SDKTools.getSDCardMemory()));
                pdata.add(new BasicNameValuePair("cpsid", SDKTools.GetCPSID(c)));
                pdata.add(new BasicNameValuePair("version", SDKTools.GetVersionName(c)));
                pdata.add(new BasicNameValuePair("extension", params));
                pdata.add(new BasicNameValuePair("gameid",UnionSDKInterface.getInstance().getGameID()));
                pdata.add(new BasicNameValuePair("channelid",UnionSDKInterface.getInstance().getCurrChannel()));
                SDKTools.logd("DataBreakpointUrl   Url="+UnionSDKInterface.getInstance().getSDKParams().getString("DataBreakpointUrl")+"\nParams="+pdata.toString());
                NetworkManager manager = new NetworkManager(UnionSDKInterface.getInstance().getSDKParams().getString("DataBreakpointUrl"),NetworkManager.NetworkMode.POST);
                manager.setEntity(pdata);
                Log.d("DataBreakpoint", "DataBreakpoint="+pdata.toString());
                manager.setCallback(new StringCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                    }
                    @Override
                    public void onFilure(Exception exception) {
                    }
                });
                manager.execute();
        }else{
            Log.d("DataBreakpoint", "DataBreakpoint未执行");
        }
    }

    public void LTUnionSDKSumDataBreakpoint(Activity c,String Type,String params){
        // Unlike the two methods above, there is no per-type flag, so each call sends an event
        // while reporting is on. repeat=1 marks these events.
        if(UnionSDKInterface.getInstance().IsDataBreakpoint().equals("1")){
            List<NameValuePair> pdata = new ArrayList<NameValuePair>();
            pdata.add(new BasicNameValuePair("EventType", Type));
            TDOA=System.currentTimeMillis()-TDOA;
            pdata.add(new BasicNameValuePair("TDOA", TDOA+""));
            pdata.add(new BasicNameValuePair("BreakpointSession", BreakpointSession));
            pdata.add(new BasicNameValuePair("androidId", SDKTools.GetAndroidId(c)));
            pdata.add(new BasicNameValuePair("repeat", "1"));
            pdata.add(new BasicNameValuePair("Macaddress", SDKTools.getMacAddress(c)));
            pdata.add(new BasicNameValuePair("DeviceType", SDKTools.getDeviceType()));
            pdata.add(new BasicNameValuePair("DeviceRelease", SDKTools.getDeviceRelease()));
            pdata.add(new BasicNameValuePair("IPAddress", SDKTools.GetIp(c)));
            pdata.add(new BasicNameValuePair("NetType", SDKTools.getNetType(c)));
            pdata.add(new BasicNameValuePair("Display", SDKTools.getdisplay(c)));
            pdata.add(new BasicNameValuePair("AvailMemory", SDKTools.AvailMemory(c)));
            pdata.add(new BasicNameValuePair("SDCardMemory", SDKTools.getSDCardMemory()));
            pdata.add(new BasicNameValuePair("cpsid", SDKTools.GetCPSID(c)));
            pdata.add(new BasicNameValuePair("version", SDKTools.GetVersionName(c)));
            pdata.add(new BasicNameValuePair("extension", params));
            pdata.add(new BasicNameValuePair("gameid",UnionSDKInterface.getInstance().getGameID()));
            pdata.add(new BasicNameValuePair("channelid",UnionSDKInterface.getInstance().getCurrChannel()));
            // Role fields fall back to empty strings until a role has been stored.
            if (roleinfo == null) {
                pdata.add(new BasicNameValuePair("clientid", ""));
                pdata.add(new BasicNameValuePair("level", ""));
                pdata.add(new BasicNameValuePair("roleid", ""));
                pdata.add(new BasicNameValuePair("rolename", ""));
            } else if(roleinfo!=null){
                pdata.add(new BasicNameValuePair("clientid", roleinfo.getServerid()));
                pdata.add(new BasicNameValuePair("level", roleinfo.getRolelevel()));
                pdata.add(new BasicNameValuePair("roleid", roleinfo.getPlayerid()));
                pdata.add(new BasicNameValuePair("rolename", roleinfo.getRolename()));
            }

            if(entity==null){
                pdata.add(new BasicNameValuePair("openid", ""));
            }else if(entity!=null){
                // openid joins the current channel and the uid with an underscore; for example,
                // channel 2001 and uid abc give 2001_abc. It is empty before login.
                pdata.add(new BasicNameValuePair("openid", UnionSDKInterface.getInstance().getCurrChannel()+"_"+entity.getUid()));
            }

            SDKTools.logd("DataBreakpointUrl   Url="+UnionSDKInterface.getInstance().getSDKParams().getString("DataBreakpointUrl")+"\nParams="+pdata.toString());
            NetworkManager manager = new NetworkManager(UnionSDKInterface.getInstance().getSDKParams().getString("DataBreakpointUrl"),NetworkManager.NetworkMode.POST);
            manager.setEntity(pdata);
            Log.d("DataBreakpoint", "DataBreakpoint="+pdata.toString());
            manager.setCallback(new StringCallback() {
                @Override
                public void onSuccess(Object obj) {
                }
                @Override
                public void onFilure(Exception exception) {
                }
            });
            manager.execute();
        }else{
            Log.d("DataBreakpoint", "DataBreakpoint未执行");
        }
    }

    public void LTUnionSDKDataBreakpointPay(String PayOrderId,String params){

        // Sent on every call, with no IsDataBreakpoint check and no per-type flag. It carries the
        // order number from the order server as PayOrderId.
        List<NameValuePair> pdata = new ArrayList<NameValuePair>();
        pdata.add(new BasicNameValuePair("EventType", SDK_DOPAY));
        TDOA=System.currentTimeMillis()-TDOA;
        pdata.add(new BasicNameValuePair("TDOA", TDOA+""));
        pdata.add(new BasicNameValuePair("PayOrderId", PayOrderId));
        pdata.add(new BasicNameValuePair("BreakpointSession", BreakpointSession));
        pdata.add(new BasicNameValuePair("androidId", SDKTools.GetAndroidId(context)));
        pdata.add(new BasicNameValuePair("Macaddress", SDKTools.getMacAddress(context)));
        pdata.add(new BasicNameValuePair("DeviceType", SDKTools.getDeviceType()));
        pdata.add(new BasicNameValuePair("DeviceRelease", SDKTools.getDeviceRelease()));
        pdata.add(new BasicNameValuePair("IPAddress", SDKTools.GetIp(context)));
        pdata.add(new BasicNameValuePair("NetType", SDKTools.getNetType(context)));
        pdata.add(new BasicNameValuePair("Display", SDKTools.getdisplay(context)));
        pdata.add(new BasicNameValuePair("AvailMemory", SDKTools.AvailMemory(context)));
        pdata.add(new BasicNameValuePair("SDCardMemory", SDKTools.getSDCardMemory()));
        pdata.add(new BasicNameValuePair("cpsid", SDKTools.GetCPSID(context)));
        pdata.add(new BasicNameValuePair("version", SDKTools.GetVersionName(context)));
        pdata.add(new BasicNameValuePair("extension", params));
        pdata.add(new BasicNameValuePair("gameid",UnionSDKInterface.getInstance().getGameID()));
        pdata.add(new BasicNameValuePair("channelid",UnionSDKInterface.getInstance().getCurrChannel()));


        NetworkManager manager = new NetworkManager(UnionSDKInterface.getInstance().getSDKParams().getString("DataBreakpointUrl"),NetworkManager.NetworkMode.POST);
        manager.setEntity(pdata);
        SDKTools.logd("PayPoint="+pdata.toString());
        manager.setCallback(new StringCallback() {
            @Override
            public void onSuccess(Object obj) {
            }
            @Override
            public void onFilure(Exception exception) {
            }
        });
        manager.execute();
    }

    public String LTUnionSDKDGetMacAddress(Activity c) {
        return SDKTools.getMacAddress(c);
    }
    public String LTUnionSDKDGetSubChannelId(Activity c)
    {
        // Reads the CPS id through the Activity saved by init; the parameter c is not used.
        String msg = SDKTools.GetCPSID(context);
        SDKTools.logd("SubChannelId="+msg);
        return msg;
    }

    /**
     * 回调问卷是否初始化成功。
     * * @param c 界面引用
     * @param iSurveyListener 为了调用问卷的回调函数
     */
    public void LTUnionSDKIsSurvey(final Activity c, final ISurveyListener iSurveyListener) {
        String uid = "gameid="+UnionSDKInterface.getInstance().getGameID();
        SDKTools.logd("调查问卷"+uid);
        // When the survey class cannot be found, nothing happens and iSurveyListener is never
        // called.
        if (isSurvey()) {
            SurveySdk.surveyinit(c, UnionSDKInterface.getInstance().getGameID(), "longtu", new SurveySdk.ISurveySdkListener() {
                @Override
                public void onComplete(int code, String msg) {
                    SDKTools.logd("调查问卷返回值code=" + code);
                    // The survey SDK's code and msg are passed on unchanged.
                    iSurveyListener.oncomplete(code, msg);
                }

            });
        }
    }
    /**
     * 打开调查问卷
     * * @param c 界面引用
     */
    public void LTUnionSDKGetSurvey(final Activity c) {
        // Same login and role preconditions as payment, but checked on the caller's thread and
        // only logged.
        if(entity==null){
            Log.d(TAG, "请先登录");
            return;
        }
        if(roleinfo==null){
            Log.d(TAG, "角色信息异常");
            return;
        }

        // Beta mode shows the Betaview survey screen and does not check whether the survey library
        // is present.
        if (UnionSDKInterface.getInstance().IsBeta) {
            Betaview.getInstance().showSurveyView(c,roleinfo,entity);
        } else {
            if (isSurvey()) {
                SDKTools.logd("Survey   uid="+entity.getUid()+" gameid="+UnionSDKInterface.getInstance().getGameID()
                        +" channelid="+UnionSDKInterface.getInstance().getCurrChannel()+" serverid="+roleinfo.getServerid()
                        +"  playerid="+roleinfo.getPlayerid()+" rolename="+roleinfo.getRolename()+" rolelevel="+roleinfo.getRolelevel()
                        +" viplevel="+roleinfo.getViplevel());
                // Opens the survey with the uid from login and the fields of the stored role.
                SurveySdk.surveywebview(c, entity.getUid(), UnionSDKInterface.getInstance().getGameID(), UnionSDKInterface.getInstance().getCurrChannel(),
                        roleinfo.getServerid(), roleinfo.getPlayerid(), roleinfo.getRolename(), roleinfo.getRolelevel(), roleinfo.getViplevel(),"longtu");
            }
        }
    }

    /**
     * 验证是否引入jar包
     * @return 是true
     * */
    public  boolean isSurvey() {
        boolean flag = false;
        try {
            // Class.forName looks the class up by name. When it is absent, ClassNotFoundException
            // is caught and false is returned.
            Class<?> clazz = Class.forName("com.surveysdk.SurveySdk");
            if (clazz != null) {
                flag = true;
            }

            SDKTools.logd("isSurvey是否引入了jar包="+flag);
        } catch (ClassNotFoundException e) {
            SDKTools.logd("请引入Survey包");
            e.printStackTrace();
        }
        return flag;
    }
}
