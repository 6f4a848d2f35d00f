/*
 * Checks the runtime permissions listed in TalsaRenPermissions before calling initGet_adsTrack. If
 * any permission is missing on Android 6.0 or later, it asks for the whole list with request code
 * 999. The Activity must forward its permission result to onRequestPermissionsResult and its
 * restart to onRestart. A denial leads to a dialog that either asks again, opens the app settings
 * page, or finishes the Activity and exits the process. The static fields carry state between
 * these calls.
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

public class TalsaRenLemonPermissionUtils {
    private static final String TAG = "ElteLioLemonPermissionUtils";
    /**
     * Holds the result of the most recent checkSelfPermission call, not a constant: 0 when
     * granted, -1 when denied.
     */
    public static int PERMISSION_GRANTED;
    public static final int PERMISSION_REQUEST_CODE = 999;
    /**
     * Reset to the full permission list on every entry so that onRestart can ask for all of them
     * again.
     */
    public static String[] mPermissions;
    /**
     * Set only in startAppSettings and cleared by the next onRestart, so one trip to settings
     * causes exactly one re-request.
     */
    public static boolean misRequirePermission;


    /**
     * The two branches differ only in one step: when the stored agree flag is false, it is set to
     * true just before init. When a permission is missing, context must be an Activity, and init
     * is left to CheckPermissions once the result arrives.
     */
    public static void TalsaRenLemonpermissionutils(final Context context, TalsaRen.IInitCallbackListener iInitCallbackListener) {
        //获取用户权限协议授权标记
        boolean flag = TalsaRenUserAgreeSharedPreferences.TalsaRenUserAgreeGetBool(context);
        DLog.i("ElteLioLemonPermissionUtils权限", "flag： " + flag);
        if (!flag) {
            mPermissions = TalsaRenPermissions.permissions;
            //todo 判断用户手机版本 Android 6.0以上版本需要动态检测
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //todo 用户手机版本6.0以上，检测权限
                for (String s : TalsaRenPermissions.permissions) {
                    PERMISSION_GRANTED = (int) ContextCompat.checkSelfPermission(context, s);
                    DLog.i("ElteLioLemonPermissionUtils权限", "n： " + s);
                    // The first missing permission ends the scan and the whole list is requested,
                    // not only the missing ones; the return skips init for now.
                    if (PERMISSION_GRANTED != PackageManager.PERMISSION_GRANTED) {
                        DLog.i("ElteLioLemonPermissionUtils权限", "TalsaRen.PERMISSION_GRANTED:" + PERMISSION_GRANTED + "\nPackageManager.PERMISSION_GRANTED: " + PackageManager.PERMISSION_GRANTED);
                        //todo 检测权限失败，发起检测
                        ActivityCompat.requestPermissions((Activity) context, TalsaRenPermissions.permissions, PERMISSION_REQUEST_CODE);
                        return;
                    }
                }
                //todo 所有权限授权成功，开始请求数据，并直接初始化SDK
                DLog.i(TAG, "start init...");
                // The flag is saved only after every permission has been seen as granted.
                TalsaRenUserAgreeSharedPreferences.TalsaRenUserAgreeSetBool(context, true);
                TalsaRenAdstrack.initGet_adsTrack(context, TalsaRenLemonClientVariables.GAME_ID, TalsaRenLemonClientVariables.UNION_ID, TalsaRen.ActionNameOpen, iInitCallbackListener);
            } else {
                TalsaRenUserAgreeSharedPreferences.TalsaRenUserAgreeSetBool(context, true);
                TalsaRenAdstrack.initGet_adsTrack(context, TalsaRenLemonClientVariables.GAME_ID, TalsaRenLemonClientVariables.UNION_ID, TalsaRen.ActionNameOpen, iInitCallbackListener);
            }
        } else {
            mPermissions = TalsaRenPermissions.permissions;
            //todo 判断用户手机版本 Android 6.0以上版本需要动态检测
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //todo 用户手机版本6.0以上，检测权限
                for (String s : TalsaRenPermissions.permissions) {
                    PERMISSION_GRANTED = (int) ContextCompat.checkSelfPermission(context, s);
                    DLog.i("ElteLioLemonPermissionUtils权限", "n： " + s);
                    if (PERMISSION_GRANTED != PackageManager.PERMISSION_GRANTED) {
                        DLog.i("ElteLioLemonPermissionUtils权限", "TalsaRen.PERMISSION_GRANTED:" + PERMISSION_GRANTED + "\nPackageManager.PERMISSION_GRANTED: " + PackageManager.PERMISSION_GRANTED);
                        //todo 检测权限失败，发起检测
                        ActivityCompat.requestPermissions((Activity) context, TalsaRenPermissions.permissions, PERMISSION_REQUEST_CODE);
                        return;
                    }
                }
                //todo 所有权限授权成功，开始请求数据，并直接初始化SDK
                DLog.i(TAG, "start init...");
                TalsaRenAdstrack.initGet_adsTrack(context, TalsaRenLemonClientVariables.GAME_ID, TalsaRenLemonClientVariables.UNION_ID, TalsaRen.ActionNameOpen, iInitCallbackListener);
            } else {
                TalsaRenAdstrack.initGet_adsTrack(context, TalsaRenLemonClientVariables.GAME_ID, TalsaRenLemonClientVariables.UNION_ID, TalsaRen.ActionNameOpen, iInitCallbackListener);
            }
        }

    }

    /**
     * 检测权限回调方法
     *
     * @param requestCode 处理请求的代码
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Context contexts){
        // Only code 999 is handled; any other request code is ignored.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // When nothing was denied, CheckPermissions has already run init, so no more work
                // is needed here.
                int deniedCount = CheckPermissions(permissions, grantResults, contexts);
                if (deniedCount > 0) {
                    boolean isNolongerShowPermission = false;
                    final String[] needPermissions = new String[deniedCount];
                    int infoi = 0;
                    // Example: permissions {A,B,C} with results {0,-1,-1} give deniedCount 2. A is
                    // skipped and B is stored at index 0. If a rationale should be shown for B,
                    // the loop goes on to C; otherwise it stops and the settings dialog is used.
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            continue;
                        } else {
                            needPermissions[infoi++] = permissions[i];
                            // This returns false for a denied permission when the user chose not
                            // to be asked again, so another request dialog would not appear.
                            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) contexts, permissions[i])) {
                                continue;
                            } else {
                                isNolongerShowPermission = true;
                                break;
                            }
                        }
                    }

                    // A single permanently denied permission is enough to send the user to app
                    // settings.
                    if (isNolongerShowPermission) {
                        showPermissionsAlert(contexts);
                    } else {
                        //提示后重新请求被拒绝的权限
                        AlertDialog.Builder alert = new AlertDialog.Builder(contexts);
                        // "是" asks again for only the denied permissions, and the result comes
                        // back to this method. "否" ends the game.
                        alert.setMessage("很抱歉，需要允许所有权限才能正常进行游戏")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //todo 重新请求被拒绝的权限
                                        ConfirmPermission(needPermissions, contexts);
                                    }
                                })
                                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //todo 权限拒绝，退出游戏
                                        if (!((Activity) contexts).isFinishing()) {
                                            ((Activity) contexts).finish();
                                        }
                                        // Exits the process even after finish, so nothing else
                                        // keeps running.
                                        System.exit(0);
                                    }
                                });
                        AlertDialog dialog = alert.create();
                        // The dialog cannot be dismissed by touching outside it, so the user has
                        // to pick a button.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                }
                break;
        }
    }


    /**
     * 检测权限结果
     *
     * @param permissions  所有权限
     * @param grantResults 权限检测结果
     * @return 被拒绝的权限数量
     */
    private static int CheckPermissions(String[] permissions, int[] grantResults, Context context) {
        DLog.i(TAG, "" + "CheckPermissions:  permissions:" + permissions.toString() + "\ngrantResults :" + grantResults.toString());
        int deniedCount = 0;
        // Counts every non-granted entry, whatever its position.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                DLog.i(TAG, "CheckPermissions:  permissions[i]:" + permissions[i]);
                deniedCount++;
            }
        }
        // Runs the same save-and-init steps as the first method, but passes the static
        // TalsaRen.iInitCallbackListener, because the listener given to the first method is not
        // kept.
        if (deniedCount == 0) {
            //todo 获取用户权限协议授权标记，并保存
            TalsaRenUserAgreeSharedPreferences.TalsaRenUserAgreeSetBool(context, true);
            //todo 检测成功，初始化SDK
            TalsaRenAdstrack.initGet_adsTrack(context, TalsaRenLemonClientVariables.GAME_ID, TalsaRenLemonClientVariables.UNION_ID, TalsaRen.ActionNameOpen, TalsaRen.iInitCallbackListener);
        }
        return deniedCount;
    }

    /**
     * 权限检测失败回调
     */
    private static void showPermissionsAlert(final Context context) {
        // Used when asking again cannot show a system dialog; the only ways forward are the
        // settings page or exiting.
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage("很抱歉，需要允许所有权限才能正常进行游戏")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //todo 直接到应用设置界面开启权限
                        startAppSettings(context);
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //todo 权限被拒绝，退出游戏
                        if (!((Activity) context).isFinishing()) {
                            ((Activity) context).finish();
                        }
                        System.exit(0);
                    }
                });
        AlertDialog dialog = alert.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 内部方法，启动应用的设置，用于用户到设置界面开启权限
     */
    private static void startAppSettings(final Context context) {
        // Set before leaving so that onRestart asks again when the user comes back from settings.
        misRequirePermission = true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens this app's own details page, where permissions can be turned on.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 重启再次检测权限
     */
    public static void onRestart(final Context context) {
        // Acts only after a trip to settings. It asks for the full mPermissions list again, and
        // the outcome returns through onRequestPermissionsResult.
        if (misRequirePermission) {
            misRequirePermission = false;
            ConfirmPermission(mPermissions, context);
        }
    }

    /**
     * 重新请求权限
     *
     * @param needPermissions 需要请求的权限
     */
    public static void ConfirmPermission(final String[] needPermissions, final Context context) {
        // context must be an Activity; its permission callback receives code 999 and must pass it
        // to onRequestPermissionsResult.
        ActivityCompat.requestPermissions(((Activity) context), needPermissions, PERMISSION_REQUEST_CODE);
    }


}
