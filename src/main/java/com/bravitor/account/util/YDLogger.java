package com.bravitor.account.util;

import android.util.Log;

import com.bravitor.account.activity.AppConfig;
import com.bravitor.account.activity.YdPay;

public class YDLogger {

    /**
     * The SDK's trace line: version, app id and channel.
     */
    public static void traceLogging() {
        Log.e("hz", "YD SDK version=" + AppConfig.SdkVerison
                + " appId=" + YdPay.APPID
                + " channel=" + PreferenceUtils.getPrefString("channelId", ""));
    }
}
