/*
 * Builds the client description sent to the server, plus small request helpers. buildExt combines
 * values other code stored in preferences (channel id, OAID, user agent) with package and device
 * facts into one JSON string; values not yet stored appear as empty strings.
 */
package com.bravitor.account.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bravitor.account.activity.AppConfig;

import org.json.JSONObject;

import java.util.Map;

public class PackageUtils {

    /**
     * The "ext" JSON sent with every server request.
     */
    public static String buildExt(Context context) {
        JSONObject ext = new JSONObject();
        // Any exception stops the remaining puts, but the object is still returned with the fields
        // already added.
        try {
            ext.put("channelId", getCHANNELID(context));
            ext.put("oaid", PreferenceUtils.getPrefString("oaid", ""));
            ext.put("ua", PreferenceUtils.getPrefString("ua", ""));
            String packageName = "";
            String version = "";
            if (context != null) {
                packageName = context.getPackageName();
                try {
                    // A lookup failure leaves version empty instead of failing the whole ext.
                    version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
                } catch (Exception e) {
                    Log.e("hz", "versionName error:" + e);
                }
            }
            ext.put("package", packageName);
            ext.put("version", version == null ? "" : version);
            ext.put("sdkVersion", AppConfig.SdkVerison);
            ext.put("model", String.valueOf(Build.MODEL));
            ext.put("brand", String.valueOf(Build.BRAND));
            ext.put("osVersion", String.valueOf(Build.VERSION.RELEASE));
            ext.put("platform", "android");
        } catch (Exception e) {
            Log.e("hz", "buildExt error:" + e);
        }
        return ext.toString();
    }

    /**
     * The channel id that YdPay stored ("" before).
     */
    public static String getCHANNELID(Context context) {
        // Initialises preferences on demand when none are set up yet, so this read does not fall
        // back to the default just because init had not run.
        if (context != null && PreferenceUtils.getContext() == null) {
            PreferenceUtils.initPreferenceUtils(context);
        }
        return PreferenceUtils.getPrefString("channelId", "");
    }

    /**
     * "k=v&k=v", the values as given.
     */
    public static String mapToString(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        if (map == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Separator goes only between pairs: {a=1, b=null}, in that iteration order, gives
            // "a=1&b=".
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return sb.toString();
    }
}
