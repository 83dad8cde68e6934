package com.tencent.ysdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

/**
 * Stand-in for the sign-in and billing SDK (not the real one). login answers the user listener
 * with a plain test identity for the chosen platform; recharge answers that the user did not pay.
 * Answers come on the main thread, as the SDK's callbacks do. Only a test's own call of
 * payNextRecharge or failNextLogin changes the next answer.
 */
public class YSDKApi {
    private static final String TAG = "YSDKApi";
    private static UserListener userListener;
    private static BuglyListener buglyListener;
    private static UserLoginRet loginRet;
    private static boolean nextRechargePaid;
    private static boolean nextLoginFails;

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate " + activity.getClass().getName());
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setBuglyListener(BuglyListener listener) {
        buglyListener = listener;
    }

    public static void login(ePlatform platform) {
        int platformId = platform == ePlatform.WX ? 2 : 1;
        String name = platform.name().toLowerCase();
        final UserLoginRet ret;
        if (nextLoginFails) {
            nextLoginFails = false;
            ret = new UserLoginRet(platformId, "", "", "", "", "");
        } else {
            ret = new UserLoginRet(platformId, "TEST_OPENID_" + platform.name(), name + "_m_test-2001-android",
                    "pfkey_" + name + "_test", "paytoken_" + name + "_test", "accesstoken_" + name + "_test");
        }
        loginRet = ret;
        Log.i(TAG, "login " + platform + " open_id=" + ret.open_id);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (userListener != null) {
                    userListener.OnLoginNotify(ret);
                }
            }
        });
    }

    public static String getPf() {
        return loginRet == null ? "" : loginRet.pf;
    }

    public static String getPfKey() {
        return loginRet == null ? "" : loginRet.pf_key;
    }

    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] appResData,
                                String ysdkExt, final PayListener listener) {
        final PayRet ret = new PayRet();
        ret.ret = 0;
        ret.payState = nextRechargePaid ? 0 : 1;
        nextRechargePaid = false;
        Log.i(TAG, "recharge zone=" + zoneId + " saveValue=" + saveValue + " payState=" + ret.payState);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.OnPayNotify(ret);
            }
        });
    }

    /** Test only: the next recharge answers that the user paid. */
    public static void payNextRecharge() {
        nextRechargePaid = true;
    }

    /** Test only: the next login answers without an open id (the sign-in failed). */
    public static void failNextLogin() {
        nextLoginFails = true;
    }
}
