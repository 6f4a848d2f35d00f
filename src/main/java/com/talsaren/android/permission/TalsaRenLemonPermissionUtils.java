/*
 * Runs the runtime permission check before ad-tracking init. TalsaRenLemonpermissionutils either
 * requests the whole TalsaRenPermissions.permissions list with code 999 or starts initGet_adsTrack
 * at once. The host Activity must forward its result to onRequestPermissionsResult. That method
 * starts init when everything was granted; otherwise it shows a dialog that re-requests, opens the
 * app settings page, or finishes the activity and exits the process. The static fields
 * mPermissions and misRequirePermission let onRestart request again after a return from settings.
 * Each Context passed in is cast to Activity.
 */
package com.talsaren.android.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenPermissions;
import com.talsaren.android.TalsaRenUserAgreeSharedPreferences;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;

/*
   功能描述： 动态权限申请工具类
*/

public class TalsaRenLemonPermissionUtils {
    /**
     * onRequestPermissionsResult ignores results that carry any other request code.
     */
    public static final int PERMISSION_REQUEST_CODE = 999;//请求权限码

    /**
     * Set in both branches of TalsaRenLemonpermissionutils, and later re-requested in full by
     * onRestart.
     */
    public static String[] mPermissions;
    private static final String TAG = "ElteLioLemonPermissionUtils";
    /**
     * Holds the last checkSelfPermission result from the startup loop:
     * PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
     */
    public static int PERMISSION_GRANTED;//SDK 接收权限码

    /**
     * Set just before the settings page opens and cleared by onRestart, so one return from
     * settings triggers one new request.
     */
    public static boolean misRequirePermission;

    /*
    * 凡是出现requestPermissions() 方法的Activity 都必须实现
    * 表示没有记录不再提示的情况下重新去获取权限
    *
    * */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults, Context context) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Counts the denials. When there are none, it also stores consent and starts init,
                // so a result of 0 skips both dialogs.
                int CheckPermissionNo = CheckPermissions(permissions, grantResults, context);
                final String[] needPermissions = new String[CheckPermissionNo];
                final Context contexts=context;
                boolean isNolongerShowPermission = false;
                if (CheckPermissionNo > 0) {
                    int no = 0;
                    int i;
                    // Example: results [GRANTED, DENIED, DENIED] for A, B, C, with the rationale
                    // still allowed for both, give needPermissions {B, C} and the plain re-request
                    // dialog.
                    for (i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                            //将没有权限的权限添加进去
                            needPermissions[no++] = permissions[i];
                            //检查是否选择不再提示
                            if(!ActivityCompat.shouldShowRequestPermissionRationale((Activity)context, permissions[i])){
                                // shouldShowRequestPermissionRationale is false for a denied
                                // permission once the user chose not to be asked again, so a new
                                // system request would not prompt. The loop stops at the first
                                // such permission and the settings dialog is used instead.
                                isNolongerShowPermission = true;
                                break;
                            }
                        }
                    }
                    if (isNolongerShowPermission) {
                        showPermissionsAlert(context);
                    } else {
                        // Offers a new system request for the denied permissions collected above,
                        // or leaving the game.
                        AlertDialog.Builder alert = new AlertDialog.Builder(context);
                        alert.setMessage("很抱歉，需要允许所有权限才能正常进行游戏")
                                .setPositiveButton("是", new DialogInterface.OnClickListener(){
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The answer comes back into onRequestPermissionsResult
                                        // with the same code, so the cycle repeats until all are
                                        // granted or the user leaves.
                                        ConfirmPermission(needPermissions, contexts);
                                    }
                                })
                                .setNegativeButton("否", new DialogInterface.OnClickListener(){
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Finishes the activity if it is not already finishing;
                                        // System.exit then ends the whole process.
                                        if (!((Activity) contexts).isFinishing()) {
                                            ((Activity) contexts).finish();
                                        }
                                        System.exit(0);   //结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
                                    }
                                });
                        final AlertDialog dialog = alert.create();
                        // A touch outside the dialog does not dismiss it.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                }
                break;
        }
    }

    /**
     * Call from the activity's onRestart. It acts only once after startAppSettings set the flag,
     * and it requests the whole mPermissions list rather than only the denied entries.
     */
    public static void onRestart(Context context) {
        if (misRequirePermission) {
            misRequirePermission = false;
            ConfirmPermission(mPermissions,context);
        }
    }

    /**
     * Returns how many grantResults entries are not 0 (PERMISSION_GRANTED). When all are granted,
     * it stores consent and starts init with the static TalsaRen.iInitCallbackListener.
     */
    private static int CheckPermissions(String[] permissions, int[] grantResults, Context context) {
        DLog.i(TAG,
                "CheckPermissions:  permissions:" + permissions.toString() + "\ngrantResults :" + grantResults.toString());
        int CheckPermissionNo = 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != 0) {
                DLog.i(TAG,
                        "CheckPermissions:  permissions[i]:" + permissions[i]);
                CheckPermissionNo++;
            }
        }
        if (CheckPermissionNo==0) {
            TalsaRenUserAgreeSharedPreferences.TalsaRenUserAgreeSetBool(context, true);
            TalsaRenAdstrack.initGet_adsTrack(context, TalsaRenLemonClientVariables.GAME_ID, TalsaRenLemonClientVariables.UNION_ID,TalsaRen.ActionNameOpen,TalsaRen.iInitCallbackListener);
        }
        return CheckPermissionNo;
    }

    /**
     * Used when a denied permission can no longer be prompted for: "是" leads to the app's system
     * settings page and "否" exits the process.
     */
    private static void showPermissionsAlert(final Context contes) {
        AlertDialog.Builder alert = new AlertDialog.Builder(contes);
        alert.setMessage("很抱歉，需要允许所有权限才能正常进行游戏")
                .setPositiveButton("是", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings(contes);
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!((Activity) contes).isFinishing()) {
                            ((Activity) contes).finish();
                        }
                        System.exit(0);   //结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
                    }
                });
        final AlertDialog dialog = alert.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    //应用从设置界面返回（启动应用权限重置功能）
    private static void startAppSettings(Context context) {
        // Raised before leaving the app so that onRestart requests again when the user comes back.
        misRequirePermission = true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI naming this app opens its own details page in the system settings.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Requires an Activity context. The result reaches that activity's onRequestPermissionsResult
     * with code 999, which it must pass on to this class.
     */
    public static void ConfirmPermission(String[] needPermissions, Context context) {
        ActivityCompat.requestPermissions((Activity) context,
                needPermissions, PERMISSION_REQUEST_CODE);
    }

    /**
     * Entry point. The stored user-agree flag only decides whether consent is written before init;
     * the permission checks are the same in both branches.
     */
    public static void TalsaRenLemonpermissionutils(Context mcontext, TalsaRen.IInitCallbackListener iInitCallbackListener) {
        boolean flag = TalsaRenUserAgreeSharedPreferences.TalsaRenUserAgreeGetBool(mcontext);
        DLog.i("ElteLioLemonPermissionUtils权限", "flag： "+flag);
        /**
         * 没有用户同意过隐私政策
         * */
        if (!flag) {
            mPermissions = TalsaRenPermissions.permissions;

            // Runtime permissions exist from API 23 (M); below that, permissions are granted at
            // install time, so init starts directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int n;
                for (String s : TalsaRenPermissions.permissions) {
                    PERMISSION_GRANTED = ContextCompat.checkSelfPermission(mcontext, s);
                    DLog.i("ElteLioLemonPermissionUtils权限", "n： "+s);
                    // The first missing permission causes a request for the whole list and a
                    // return; init then waits for onRequestPermissionsResult.
                    if (PERMISSION_GRANTED != PackageManager.PERMISSION_GRANTED) {
                        n = 0;

                        DLog.i("ElteLioLemonPermissionUtils权限", "TalsaRen.PERMISSION_GRANTED:" + PERMISSION_GRANTED + "\nPackageManager.PERMISSION_GRANTED: " + n);
                        ActivityCompat.requestPermissions((Activity) mcontext, TalsaRenPermissions.permissions, TalsaRenLemonPermissionUtils.PERMISSION_REQUEST_CODE);

                        return;
                    }
                }
                DLog.i(TAG, "start init...");
                // Storing consent here makes later launches take the else branch.
                TalsaRenUserAgreeSharedPreferences.TalsaRenUserAgreeSetBool(mcontext, true);
                TalsaRenAdstrack.initGet_adsTrack(mcontext, TalsaRenLemonClientVariables.GAME_ID, TalsaRenLemonClientVariables.UNION_ID,TalsaRen.ActionNameOpen,iInitCallbackListener);
            } else {
                TalsaRenUserAgreeSharedPreferences.TalsaRenUserAgreeSetBool(mcontext, true);
                TalsaRenAdstrack.initGet_adsTrack(mcontext, TalsaRenLemonClientVariables.GAME_ID, TalsaRenLemonClientVariables.UNION_ID,TalsaRen.ActionNameOpen, iInitCallbackListener);
            }
        } else {
            mPermissions = TalsaRenPermissions.permissions;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int n;
                for (String s : TalsaRenPermissions.permissions) {
                    PERMISSION_GRANTED = ContextCompat.checkSelfPermission(mcontext, s);
                    DLog.i("ElteLioLemonPermissionUtils权限", "n： "+s);
                    if (PERMISSION_GRANTED != PackageManager.PERMISSION_GRANTED) {
                        n = 0;

                        DLog.i("ElteLioLemonPermissionUtils权限", "TalsaRen.PERMISSION_GRANTED:" + PERMISSION_GRANTED + "\nPackageManager.PERMISSION_GRANTED: " + n);
                        ActivityCompat.requestPermissions((Activity) mcontext, TalsaRenPermissions.permissions, TalsaRenLemonPermissionUtils.PERMISSION_REQUEST_CODE);

                        return;
                    }
                }
                DLog.i(TAG, "start init...");
                // Consent is already stored, so init starts without writing it again.
                TalsaRenAdstrack.initGet_adsTrack(mcontext, TalsaRenLemonClientVariables.GAME_ID, TalsaRenLemonClientVariables.UNION_ID,TalsaRen.ActionNameOpen,iInitCallbackListener);
            } else {
                TalsaRenAdstrack.initGet_adsTrack(mcontext, TalsaRenLemonClientVariables.GAME_ID, TalsaRenLemonClientVariables.UNION_ID,TalsaRen.ActionNameOpen,iInitCallbackListener);
            }
        }
    }
}
