/*
 * Reads the device's default web user agent and stores it in preferences, where
 * PackageUtils.buildExt reads it back under the same "ua" key.
 */
package com.bravitor.account.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

public class DeviceUtils {

    /**
     * Stores the device's user agent in the "ua" preference.
     */
    public static void saveUa(Context context) {
        String ua = "";
        try {
            ua = WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
            Log.e("hz", "getDefaultUserAgent error:" + e);
        }
        // Falls back to the JVM http.agent property when the WebView call threw or gave an empty
        // string.
        if (TextUtils.isEmpty(ua)) {
            ua = System.getProperty("http.agent", "");
        }
        PreferenceUtils.setPrefString("ua", ua == null ? "" : ua);
    }
}
