package com.bh.sdk.betaview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bh.sdk.BHApplication;
import com.bh.sdk.Interface.LTUnionSDK;
import com.bh.sdk.LTEntity;
import com.bh.sdk.LTProduct;
import com.bh.sdk.RoleInfo;
import com.bh.sdk.UnionSDKInterface;
import com.bh.sdk.utils.SDKTools;
import com.tools.libproject.data.JJJson;
import com.tools.libproject.network.NetworkManager;
import com.tools.libproject.network.StringCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 通用的测试渠道执行类
 *
 */
public class Betaview {

    private static Betaview instance;//唯一实例

    /**
     * Returns the shared instance, creating it on the first call; later calls get the same object
     * and so the same overlay fields.
     */
    public static Betaview getInstance() {
        if (instance == null)
            instance = new Betaview();
        return instance;
    }

    /**
     * Shows a full-screen white dialog with red text that the user cannot close. After 3000 ms, a
     * worker thread reports init success to LTUnionSDK with code 1 and an empty message, then
     * dismisses the dialog.
     */
    public void ShowInitView(final Activity activity) {
        LinearLayout view = new LinearLayout(activity);

        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);

        TextView tv = new TextView(activity);
        tv.setText("渠道初始化页面游戏必须第一帧显示");
        tv.setTextColor(Color.RED);
        // Sizes the text to the full display width and height so the dialog covers the screen.
        tv.setLayoutParams(new LinearLayout.LayoutParams(
                activity.getWindowManager().getDefaultDisplay().getWidth(),
                activity.getWindowManager().getDefaultDisplay().getHeight()));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(18);
        view.addView(tv);

        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(view, 0, 0, 0, 0);
        dialog.setCancelable(false);
        dialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the sleep is interrupted, control jumps to the catch, so neither the init
                    // callback nor the dismiss runs.
                    Thread.sleep(3000);
                    // The callback runs before dismiss, and both run on the worker thread, not the
                    // UI thread.
                    LTUnionSDK.getInstance().LTUnionSDKInitCallBack(1, "");
                    dialog.dismiss();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Shows the test login dialog. Results reach UnionSDKInterface.UnionSDKLoginCallBack as 4 with
     * the filled entity on verified success, 5 with null on any register, server or network
     * failure, and 6 on cancel. The dialog is cancelable, so a back press or outside tap closes it
     * without calling any of them.
     */
    @SuppressLint("NewApi") public void ShowLoginView(final Activity activity) {
        //展示登陆页面
        String gameid = UnionSDKInterface.getInstance().getGameID();
        // With no game id, the user sees only a toast; no dialog and no login callback follow.
        if (gameid.isEmpty()) {
            Toast.makeText(activity, "请配置游戏gameid", Toast.LENGTH_LONG).show();
            return;
        }
        LinearLayout view = new LinearLayout(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setBackgroundColor(Color.WHITE);
        TextView tv = new TextView(activity);
        tv.setText("测试渠道登陆");
        tv.setTextColor(Color.BLACK);
        // The title is half the display width, e.g. 540 pixels on a 1080-pixel-wide screen, with
        // 20-pixel top and bottom margins; the other dialogs use the same sizing.
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                activity.getWindowManager().getDefaultDisplay().getWidth() / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lps.setMargins(0, 20, 0, 20);
        tv.setLayoutParams(lps);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTextSize(18);
        view.addView(tv);

        LinearLayout bvw = new LinearLayout(activity);
        bvw.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bvw.setOrientation(LinearLayout.HORIZONTAL);
        bvw.setGravity(Gravity.CENTER_HORIZONTAL);
        Button button = new Button(activity);
        button.setText("快速登陆");
        button.setTextColor(Color.BLACK);
        Button cancelButton = new Button(activity);
        cancelButton.setText("取消登陆");
        cancelButton.setTextColor(Color.BLACK);
        bvw.addView(button);
        bvw.addView(cancelButton);

        view.addView(bvw);

        TextView text = new TextView(activity);
        text.setText("此界面为测试渠道登陆界面，仅出现在游戏母包中");
        text.setTextColor(Color.RED);
        view.addView(text);

        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(view, 0, 0, 0, 0);
        dialog.setCancelable(true);
        dialog.show();

        button.setOnClickListener(new android.view.View.OnClickListener() {
            @SuppressLint("NewApi") @Override
            public void onClick(View v) {
                // Dismissing first removes the dialog, so its buttons cannot be tapped again while
                // registration and the request run.
                dialog.dismiss();

                //调用自动注册方式进行登陆验证
                TalsaRen.autoRegist(activity, SDKTools.GetAndroidId(activity),
                        new TalsaRen.ILoginListener() {
                            @Override
                            public void onComplete(int code, String message, String data) {
                                // autoRegist is keyed on the device's Android ID. Only code 0 goes
                                // on to server verification, and any other code reports 5.
                                Log.e("autoRegist", "lmcode=" + code + "  message=" + message);
                                Log.d("autoRegist", SDKTools.GetAndroidId(activity));
                                if (code == 0) {
                                    // data is parsed as JSON: user_id is sent as userid and sign
                                    // as token, while gameid and channelid come from
                                    // UnionSDKInterface.
                                    JJJson jjj = new JJJson(data);
                                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                                    params.add(new BasicNameValuePair("userid", jjj.JsonString("user_id")));
                                    params.add(new BasicNameValuePair("token", jjj.JsonString("sign")));
                                    params.add(new BasicNameValuePair("gameid",
                                            UnionSDKInterface.getInstance().getGameID()));
                                    params.add(new BasicNameValuePair("channelid",
                                            UnionSDKInterface.getInstance().getCurrChannel()));
                                    Log.e("ReqLoginAuthentication", "Url=http://sdk.example/Login");
                                    // The form fields are POSTed, and the reply comes back to the
                                    // StringCallback below, as onSuccess with the body or onFilure
                                    // with the exception.
                                    NetworkManager nm = new NetworkManager("http://sdk.example/Login",
                                            NetworkManager.NetworkMode.POST);
                                    nm.setEntity(params);
                                    nm.setCallback(new StringCallback() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            // This local data hides the autoRegist data parameter,
                                            // so from here on data means the server reply.
                                            JJJson data = new JJJson(result.toString());
                                            Log.e("ReqLoginAuthenticationResult", "msg=" + data.JsonString("msg"));

                                            // Only a msg of exactly "success" passes; the reply's
                                            // code field is never read.
                                            if (data.JsonString("msg").equals("success")) {
                                                //将验证后的数据放入公共存储对象
                                                LTUnionSDK.entity = new LTEntity();
                                                // uid, token and channelid come from the server
                                                // reply. gameid instead comes from
                                                // SDKTools.getMetaData under the key LTGameID, not
                                                // from the getGameID value sent in the request. Each
                                                // success replaces the static entity with a new
                                                // object.
                                                LTUnionSDK.entity.setUid(data.JsonString("uid"));
                                                LTUnionSDK.entity.setToken(data.JsonString("token"));
                                                LTUnionSDK.entity.setChannelid(data.JsonString("channelid"));
                                                LTUnionSDK.entity.setGameid(SDKTools.getMetaData(activity,
                                                        "LTGameID"));
                                                // The callback gets the same static object that
                                                // later reads of LTUnionSDK.entity return.
                                                UnionSDKInterface.getInstance()
                                                        .UnionSDKLoginCallBack(4, "模拟登陆认证成功",
                                                                LTUnionSDK.entity);
                                                Toast.makeText(activity, "模拟登陆认证成功", Toast.LENGTH_LONG).show();
                                            } else {
                                                UnionSDKInterface.getInstance()
                                                        .UnionSDKLoginCallBack(5, "登陆认证失败", null);
                                            }
                                        }

                                        @Override
                                        public void onFilure(Exception ex) {
                                            // Transport errors also report 5, but with a message
                                            // pointing at the network.
                                            UnionSDKInterface.getInstance()
                                                    .UnionSDKLoginCallBack(5, "认证失败,请检查网路", null);
                                        }
                                    });
                                    // The entity and callback are set before execute starts the
                                    // request, so the reply is handled.
                                    nm.execute();
                                } else {
                                    UnionSDKInterface.getInstance()
                                            .UnionSDKLoginCallBack(5, "登陆认证失败", null);
                                }

                            }
                        });
            }
        });
        cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel reports code 6 with a null entity, then shows a toast.
                UnionSDKInterface.getInstance().UnionSDKLoginCallBack(6, "模拟登陆取消", null);
                Toast.makeText(activity, "模拟登陆取消", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Lists the RoleInfo fields one per line in a dialog that only its OK button closes; nothing
     * is reported back. roleinfo must be non-null because every getter is called on it.
     */
    public void ShowRoleInfoView(final Activity activity, RoleInfo roleinfo) {
        //展示角色信息界面
        LinearLayout view = new LinearLayout(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setBackgroundColor(Color.WHITE);
        TextView tv = new TextView(activity);
        tv.setText("游戏角色信息");
        tv.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                activity.getWindowManager().getDefaultDisplay().getWidth() / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lps.setMargins(0, 20, 0, 20);
        tv.setLayoutParams(lps);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTextSize(18);

        TextView text = new TextView(activity);
        // String concatenation prints a null field as the text null instead of throwing.
        String infotxt = "sendtype=" + roleinfo.getSendtype()
                + "\nplayerid=" + roleinfo.getPlayerid()
                + "\nrolename=" + roleinfo.getRolename()
                + "\nrolelevel=" + roleinfo.getRolelevel()
                + "\nviplevel=" + roleinfo.getViplevel()
                + "\nserverid=" + roleinfo.getServerid()
                + "\nlaborunion=" + roleinfo.getLaborunion()
                + "\nservername=" + roleinfo.getServername()
                + "\nroleCreateTime=" + roleinfo.getRoleCreateTime()
                + "\nroleLevelMTime=" + roleinfo.getRoleLevelMTime()
                + "\nextension=" + roleinfo.getExtension(); //平台传入字段
        text.setText(infotxt);
        text.setTextColor(Color.BLACK);
        // lps points to a new object rather than being changed in place, because the title already
        // holds the first one as its layout params.
        lps = new LinearLayout.LayoutParams(activity.getWindowManager().getDefaultDisplay().getWidth() / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lps.setMargins(0, 20, 0, 20);
        text.setLayoutParams(lps);
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        text.setTextSize(13);
        Button button = new Button(activity);
        button.setText("确定");
        button.setTextColor(Color.BLACK);


        view.addView(tv);
        view.addView(text);
        view.addView(button);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(view, 0, 0, 0, 0);
        dialog.setCancelable(false);
        dialog.show();
        button.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Same layout as ShowRoleInfoView, but shows the entity's uid, the game and channel ids from
     * UnionSDKInterface, and a subset of role fields. entity and roleinfo must both be non-null.
     */
    public void showSurveyView(final Activity activity, RoleInfo roleinfo, LTEntity entity) {
        //展示调查界面
        LinearLayout view = new LinearLayout(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setBackgroundColor(Color.WHITE);
        TextView tv = new TextView(activity);
        tv.setText("调查问卷信息");
        tv.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                activity.getWindowManager().getDefaultDisplay().getWidth() / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lps.setMargins(0, 20, 0, 20);
        tv.setLayoutParams(lps);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTextSize(18);

        TextView text = new TextView(activity);

        String infotxt = "uid=" + entity.getUid()
                + "\ngameid=" + UnionSDKInterface.getInstance().getGameID()
                + "\nchannelid=" + UnionSDKInterface.getInstance().getCurrChannel()
                + "\nserverid=" + roleinfo.getServerid()
                + "\nplayerid=" + roleinfo.getPlayerid()
                + "\nrolelevel=" + roleinfo.getRolelevel()
                + "\nrolename=" + roleinfo.getRolename()
                + "\nviplevel=" + roleinfo.getViplevel()
                + "\n(正式测试请打渠道包测试)";
        text.setText(infotxt);
        text.setTextColor(Color.BLACK);
        lps = new LinearLayout.LayoutParams(activity.getWindowManager().getDefaultDisplay().getWidth() / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lps.setMargins(0, 20, 0, 20);
        text.setLayoutParams(lps);
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        text.setTextSize(13);
        Button button = new Button(activity);
        button.setText("确定");
        button.setTextColor(Color.BLACK);

        view.addView(tv);
        view.addView(text);
        view.addView(button);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(view, 0, 0, 0, 0);
        dialog.setCancelable(false);
        dialog.show();

        button.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Lists every LTProduct field above a row of two buttons. The dialog is not cancelable, so one
     * of the buttons must be pressed to close it.
     */
    public void ShowPayView(Activity activity, LTProduct product) {
        //展示商品信息界面
        LinearLayout view = new LinearLayout(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setBackgroundColor(Color.WHITE);
        TextView tv = new TextView(activity);
        tv.setText("商品信息");
        tv.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                activity.getWindowManager().getDefaultDisplay().getWidth() / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lps.setMargins(0, 20, 0, 20);
        tv.setLayoutParams(lps);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTextSize(18);

        TextView text = new TextView(activity);
        String msg = "productId=" + product.getProductId()
                + "\nproductName=" + product.getProductName()
                + "\nproductDesc=" + product.getProductDesc()
                + "\nprice=" + product.getPrice()
                + "\nbuyNum=" + product.getBuyNum()
                + "\nCoinNum=" + product.getCoinNum()
                + "\ncurrency=" + product.getCurrency()
                + "\nrate=" + product.getRate()
                + "\nextension=" + product.getExtension();
        text.setText(msg);
        text.setTextColor(Color.BLACK);
        lps = new LinearLayout.LayoutParams(activity.getWindowManager().getDefaultDisplay().getWidth() / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lps.setMargins(0, 20, 0, 20);
        text.setLayoutParams(lps);
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        text.setTextSize(13);

        // This row spans the parent width and centres the two buttons side by side.
        LinearLayout bvw = new LinearLayout(activity);
        bvw.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bvw.setOrientation(LinearLayout.HORIZONTAL);
        bvw.setGravity(Gravity.CENTER_HORIZONTAL);
        Button button = new Button(activity);
        button.setText("模拟支付");
        button.setTextColor(Color.BLACK);
        Button cancelButton = new Button(activity);
        cancelButton.setText("取消支付");
        cancelButton.setTextColor(Color.BLACK);
        bvw.addView(button);
        bvw.addView(cancelButton);

        view.addView(tv);
        view.addView(text);
        view.addView(bvw);

        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(view, 0, 0, 0, 0);
        dialog.setCancelable(false);
        dialog.show();

        button.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows an exit prompt the user cannot cancel. The first button reports 14 to
     * LTUnionSDKExitgameCallBack and the second reports 15, each after closing the dialog.
     */
    public void ShowExitgameView(final Activity activity) {
        //展示退出游戏界面
        LinearLayout view = new LinearLayout(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setBackgroundColor(Color.WHITE);
        TextView tv = new TextView(activity);
        tv.setText("模拟渠道退出页面");
        tv.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                activity.getWindowManager().getDefaultDisplay().getWidth() / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lps.setMargins(0, 20, 0, 20);
        tv.setLayoutParams(lps);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTextSize(18);

        LinearLayout bvw = new LinearLayout(activity);
        bvw.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bvw.setOrientation(LinearLayout.HORIZONTAL);
        bvw.setGravity(Gravity.CENTER_HORIZONTAL);
        Button button = new Button(activity);
        button.setText("退出游戏");
        button.setTextColor(Color.BLACK);
        Button cancelButton = new Button(activity);
        cancelButton.setText("继续游戏");
        cancelButton.setTextColor(Color.BLACK);
        bvw.addView(button);
        bvw.addView(cancelButton);

        TextView text = new TextView(activity);
        text.setText("此界面为测试渠道退出游戏界面，仅出现在游戏母包中");
        text.setTextColor(Color.RED);


        // The add order sets the on-screen order: title, then button row, then red notice.
        view.addView(tv);
        view.addView(bvw);
        view.addView(text);

        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(view, 0, 0, 0, 0);
        dialog.setCancelable(false);
        dialog.show();

        button.setOnClickListener(new android.view.View.OnClickListener() {

            @SuppressLint("NewApi") @Override
            public void onClick(View v) {
                dialog.dismiss();
                LTUnionSDK.getInstance().LTUnionSDKExitgameCallBack(14, "模拟退出成功");
            }
        });

        cancelButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                LTUnionSDK.getInstance().LTUnionSDKExitgameCallBack(15, "模拟退出取消");
            }

        });
    }

    /**
     * 测试渠道模拟注销方式
     */
    public class MyFloatView extends TextView {

        Context context;
        /**
         * Display size is taken once in the constructor; UPupdateViewPosition uses width to pick
         * the side to snap to.
         */
        int width;
        int height;
        /**
         * Stays true from ACTION_DOWN until any ACTION_MOVE arrives, which is how ACTION_UP tells
         * a tap from a drag; a single move event counts as a drag.
         */
        private boolean IsMOVE = true;
        /**
         * Field initializers run after super(context) and before the constructor body, so
         * getContext() is already set here.
         */
        private WindowManager wm = (WindowManager) getContext().getApplicationContext().getSystemService("window");
        /**
         * The application context must be a BHApplication, or this cast throws ClassCastException
         * while the view is being built.
         */
        private WindowManager.LayoutParams wmParams = ((BHApplication) getContext().getApplicationContext()).getMywmParams();

        /**
         * context must be an Activity, or the cast throws.
         */
        public MyFloatView(Context context) {
            super(context);
            WindowManager mWindowManager = ((Activity) context).getWindowManager();
            width = mWindowManager.getDefaultDisplay().getWidth();
            height = mWindowManager.getDefaultDisplay().getHeight();
        }

        /**
         * x and y hold the last raw screen position of the finger; the start fields hold where the
         * finger landed inside the view at ACTION_DOWN.
         */
        private float x;
        private float y;
        private float mTouchStartX;
        private float mTouchStartY;

        @Override
        public boolean onTouchEvent(MotionEvent motionevent) {
            // Raw coordinates are relative to the screen, unlike getX/getY, which are relative to
            // this view.
            x = motionevent.getRawX();
            y = motionevent.getRawY();

            switch (motionevent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mTouchStartX = motionevent.getX();
                    mTouchStartY = motionevent.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    IsMOVE = false;
                    MOVEupdateViewPosition();
                    break;
                case MotionEvent.ACTION_UP:
                    // A release with no move counts as a click and reports logout with code 9
                    // before the view snaps.
                    if (IsMOVE) {
                        // 未拖动时视为点击，触发注销
                        LTUnionSDK.getInstance().LTUnionSDKLogoutCallBack(9, "模拟注销账号");
                    }
                    IsMOVE = true;
                    // Snapping runs after taps too; because the finger did not move, y is
                    // unchanged.
                    UPupdateViewPosition();

                    // The offsets are cleared only after the snap, because the snap still needed
                    // mTouchStartY to keep the vertical position.
                    mTouchStartY = mTouchStartX = 0;
                    break;
            }
            // Consuming every event keeps MOVE and UP arriving at this view for the rest of the
            // gesture.
            return true;
        }

        /**
         * Places the window so the finger keeps the same spot inside it. E.g. grabbed at 10,5
         * inside the view with the finger at raw 400,600 gives x 390 and y 595. This relies on the
         * LEFT|TOP gravity set in createView.
         */
        private void MOVEupdateViewPosition() {
            wmParams.x = (int) (x - mTouchStartX);
            wmParams.y = (int) (y - mTouchStartY);
            wm.updateViewLayout(this, wmParams);
        }

        // 设置界面的最终位置
        private void UPupdateViewPosition() {
            // On the left half, setting mTouchStartX to x makes the new x 0, the left edge. On the
            // right half it becomes minus width, so x is the touch x plus the width. E.g. touching
            // 800 on a 1080-wide screen gives 1880, pushing the view to the right.
            if (wmParams.x < width / 2) {
                mTouchStartX = x;
            } else {
                mTouchStartX = -width;
            }
            wmParams.x = (int) (x - mTouchStartX);
            // y keeps the drag formula, so the vertical position stays where the finger left it.
            wmParams.y = (int) (y - mTouchStartY);
            wm.updateViewLayout(this, wmParams);
        }

    }

    /**
     * createView fills these; they are the view and params handed to WindowManager.addView.
     */
    private MyFloatView myFV = null;
    private WindowManager wm = null;
    private WindowManager.LayoutParams wmParams = null;


    /**
     * Builds the logout overlay and adds it as its own window above the app; it stays until
     * removed through the same WindowManager.
     */
    private void createView(Activity context) {
        myFV = new MyFloatView(context);
        myFV.setBackgroundColor(Color.WHITE);
        myFV.setText("注销账号");
        myFV.setTextSize(10);
        myFV.setTextColor(Color.BLUE);
        wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // MyFloatView reads its params from the same BHApplication getter, so when that returns
        // one shared object, dragging moves the window set up here.
        wmParams = ((BHApplication) context.getApplication()).getMywmParams();
        // TYPE_PHONE is a system overlay window type, which Android allows only with the system
        // alert window permission.
        wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        wmParams.format = 1;
        // NOT_TOUCH_MODAL lets touches outside the small view reach the app beneath it;
        // NOT_FOCUSABLE keeps key events such as back away from it.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Top-left gravity makes x and y offsets from the screen corner, as the drag math in
        // MyFloatView assumes.
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.x = 0;
        // Starts at the left edge, halfway down the display.
        wmParams.y = context.getWindowManager().getDefaultDisplay().getHeight() / 2;
        // The size is in pixels, so on dense screens the label appears smaller.
        wmParams.width = 95;
        wmParams.height = 35;

        wm.addView(myFV, wmParams);
    }

    /**
     * 模拟渠道返回数据
     **/
    public static String MAuthenticationdata = "{\"code\":100,\"msg\":\"success\",\"uid\":\"11689\",\"channelid\":\"1001\",\"token\":\"YOUR_TOKEN\"}";

    /**
     * Canned JSON order reply with billno, code and msg fields.
     */
    public static String MOrderdata = "{\"billno\":\"100315010609445912345664092\",\"code\":\"100\",\"msg\":\"success\"}";

    /**
     * Canned JSON update reply nesting an update object and a uniconfig object of game, channel
     * and app settings.
     */
    public static String Mupdatedata = "{\"code\":100,\"msg\":\"success\",\"update\":" +
            "{\"url\":\"http:www.baidu.com\",\"version\":\"0.3.3\"}," +
            "\"uniconfig\":{\"gameid\":520016,\"channelid\":1004,\"appId\":\"YOUR_APP_ID\",\"appKey\":\"YOUR_APP_KEY\",\"paymentkey\":\"\"}}";


}
