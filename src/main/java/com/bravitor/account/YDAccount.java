/*
 * Wraps a login SDK (LoginSDKActivity) and a payment channel (YdPay) behind one shared instance
 * that the game calls, and reports every outcome back through a single YDCallBack. init stores the
 * activity, app id, open key and callback in static fields and then runs initSDK. initSDK either
 * initializes the payment channel at once or requests permissions with code 200, in which case
 * onRequestPermissionsResult finishes the job. Login, real-name, switch-account and payment
 * results are turned into strings (login into JSON) and forwarded to the callback. init must run
 * before the other methods, because they read those static fields and call the callback without
 * null checks.
 */
package com.bravitor.account;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.bravitor.account.activity.LoginSDKActivity;
import com.bravitor.account.activity.YdPay;
import com.bravitor.account.listener.OnYdPayListener;
import com.bravitor.account.listener.YDAccountCallback;
import com.bravitor.account.listener.YDAccountModel;
import com.bravitor.account.listener.YDAccountSwitchCallback;
import com.bravitor.account.util.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class YDAccount {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static YDAccount instance;
    /**
     * Set only by the permission-result path, so repeated results with code 200 call initChannel
     * there at most once; the initChannel calls inside initSDK never set it.
     */
    public static boolean isGetPre = false;
    public static String ydAppId;
    public static String ydOpenKey;
    /**
     * Shared by every method; it must be non-null before initSDK, login, pay, logout or goRealName
     * run.
     */
    public static YDCallBack mYDCallBack;
    public static Activity ydActivity;
    /**
     * Filled on successful login and passed to createRole by submitExtraData; it stays null until
     * a login succeeds.
     */
    public String curYdUserId;
    public String packageName;
    public PackageManager packageManager;

    public void onStart() {

    }


    public void onStop() {

    }

    public void onDestroy() {

    }

    public void onRestart() {

    }

    public void onNewIntent(Intent intent) {

    }

    private YDAccount() {
    }

    //单例模式 懒汉式
    public static YDAccount getInstance() {
        if (instance == null) {
            instance = new YDAccount();
        }
        return instance;
    }

    /**
     * Handles the code-200 request issued by initSDK and reports "init success" whatever
     * grantResults holds; code 205 and any other code are ignored.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.e("hz", "permissions requestCode = " + requestCode);
        if (requestCode == 200) {
            if (!isGetPre) {
                isGetPre = true;
                YdPay.getInstance().initChannel(ydActivity, ydAppId, ydOpenKey);
            }
            if (mYDCallBack != null) {
                mYDCallBack.onInitResult("init success");
            }
        }
    }

    public void exit() {
        // Does nothing if init has never set the activity.
        if (ydActivity != null) {
            exitDialog();
        }
    }

    public String getChannelInfo() {
        return "yd";
    }

    //提交游戏角色信息
    public void submitExtraData(String userInfo) {
        Log.e("hz", "submit userInfo success :" + userInfo);
        // Role info is persisted under "role_info" before it is forwarded together with the
        // current user id, which is null if no login has succeeded.
        PreferenceUtils.setPrefString("role_info", userInfo);
        YdPay.getInstance().createRole(curYdUserId, userInfo);
    }

    /**
     * @param appId   应用id
     * @param openKey openkey
     * @描述 初始化，传入游戏Activity、appId、openKey 和回调
     */
    public void init(Activity activity, String appId, String openKey, YDCallBack ydCallBack) {
        // The fields must be set before initSDK, which reads the activity, packageManager and
        // packageName.
        mYDCallBack = ydCallBack;
        ydActivity = activity;
        ydAppId = appId;
        ydOpenKey = openKey;
        packageManager = ydActivity.getPackageManager();
        packageName = ydActivity.getPackageName();
        initSDK();
        // A user switch inside the login SDK reaches the game through the same onSwitchAccount
        // hook that logout uses.
        LoginSDKActivity.registerSwitchUserCallback(new YDAccountSwitchCallback() {
            @Override
            public void callback(YDAccountModel ydAccountModel) {
                mYDCallBack.onSwitchAccount();
            }
        });
    }

    public void initSDK() {
        // Three cases: phone-state permission granted gives immediate init; denied but
        // "is_device_active" set in preferences also gives immediate init; denied and unset
        // requests permissions, and init completes later in onRequestPermissionsResult.
        int per = packageManager.checkPermission("android.permission.READ_PHONE_STATE", packageName);
        if (PackageManager.PERMISSION_DENIED == per) {
            //PRE NOT EXISTS
            PreferenceUtils.initPreferenceUtils(ydActivity);
            if (PreferenceUtils.getPrefBoolean("is_device_active", false)) {
                YdPay.getInstance().initChannel(ydActivity, ydAppId, ydOpenKey);
                mYDCallBack.onInitResult("init success");
                Log.e("hz", "nopp:init");
            } else {
                ActivityCompat.requestPermissions(ydActivity,
                        new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        200);
                Log.e("hz", "npp:");
            }
        } else {
            //PRE EXISTS
            YdPay.getInstance().initChannel(ydActivity, ydAppId, ydOpenKey);
            mYDCallBack.onInitResult("init success");
            Log.e("hz", "hpp:");
            // By this point init has already been reported; write-storage access is requested
            // separately with code 205, whose result onRequestPermissionsResult does not act on.
            int pe_wes = packageManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", packageName);
            if (PackageManager.PERMISSION_DENIED == pe_wes) {
                Log.e("hz", "hpp:WRITE_EXTERNAL_STORAGE");
                ActivityCompat.requestPermissions(ydActivity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        205);
            }
        }
    }

    public void initReYun(Activity activity, String reYunId){
        Log.e("hz", "reYunAppKey: " + reYunId);
    }

    public void initDataEye(Activity activity, String dataEyeId){

    }

    public void initTouTiaoData(Activity activity, int touTiaoId){

    }

    //实名认证回调
    public void goRealName(Activity activity) {
        // Only onResult is forwarded, to onAuthenticationInfo; success, cancel and error produce
        // nothing for the game.
        LoginSDKActivity.realNameAuthentication(activity, new YDAccountCallback() {
            @Override
            public void onSuccess(int type, YDAccountModel ydAccountModel) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(int type, int errorCode, String errorMsg) {

            }

            @Override
            public void onResult(String info) {
                mYDCallBack.onAuthenticationInfo(info);
            }
        });
    }

    //登录回调
    public void login(Activity activity) {
        // All three outcomes go to onLoginResult as JSON. Success has no "code" key; cancel gives
        // {"code":100,"msg":"cancel login"}; an error passes its own code and message.
        LoginSDKActivity.login(activity, ydAppId, ydOpenKey, new YDAccountCallback() {
            @Override
            public void onSuccess(int type, final YDAccountModel data) {
                JSONObject jsonData = new JSONObject();
                try {
                    jsonData.put("uid", data.uid);
                    jsonData.put("key", data.accountName);
                    jsonData.put("birthday", data.birthday);
                    jsonData.put("authState", data.authState);
                    // "openId" carries the fixed channel string "yd" from getChannelInfo, not an
                    // id from the account model.
                    jsonData.put("openId", getChannelInfo());
                    jsonData.put("token", data.getToken());
                    // Assigned after the puts, so if one of them throws, curYdUserId keeps its old
                    // value while the partly built JSON is still delivered.
                    curYdUserId = data.uid;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mYDCallBack.onLoginResult(jsonData.toString());
            }

            @Override
            public void onCancel() {
                JSONObject jsonData = new JSONObject();
                try {
                    jsonData.put("code", 100);
                    jsonData.put("msg", "cancel login");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mYDCallBack.onLoginResult(jsonData.toString());
            }

            @Override
            public void onError(int type, int errorCode, String errorMsg) {
                JSONObject jsonData = new JSONObject();
                try {
                    jsonData.put("code", errorCode);
                    jsonData.put("msg", errorMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mYDCallBack.onLoginResult(jsonData.toString());
            }

            @Override
            public void onResult(String info) {
                mYDCallBack.onAuthenticationInfo(info);
            }
        });
    }

    //登录时候 跳转相关页面后的回调
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands activity results from the game back to the login SDK so that pages it opened can
        // complete.
        LoginSDKActivity.gameActivityResult(requestCode, resultCode, data);
    }

    //暂停SDK
    public void onPause(Activity activity) {
        LoginSDKActivity.pause(activity);
    }

    //继续SDK
    public void onResume(Activity activity) {
        LoginSDKActivity.resume(activity);
    }

    //登出
    public void logout(Activity activity) {
        LoginSDKActivity.logout(activity);
        // Tells the game to switch account right after the SDK logout returns.
        mYDCallBack.onSwitchAccount();
    }

    //绑定给用户
    public boolean bindGameUserId(String gameUserId) {
        return LoginSDKActivity.bindGameUserId(gameUserId);
    }

    //支付
    public void pay(Context ctx, String orderId, String orderName, String userId, String productNo, int price, String userpara, String payTitle) {
        // Only resultMsg reaches the game; payResultCode is not forwarded.
        YdPay.getInstance().pay(ctx, orderId, orderName, userId, productNo, price, userpara, payTitle,
                new OnYdPayListener() {
                    @Override
                    public void onPayResult(int payResultCode, String resultMsg) {
                        mYDCallBack.onPayResult(resultMsg);
                    }
                });
    }


    public void exitDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ydActivity);
        alertDialog.setTitle("是否退出游戏");
        alertDialog.setMessage("大佬再玩一会吧 ~~~");
        alertDialog.setPositiveButton("确定退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Finishes the activity and then kills the whole process; the negative button does
                // nothing, and the dialog just closes.
                ydActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }

        });
        alertDialog.setNegativeButton("再玩一会", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.create().show();
    }
}
