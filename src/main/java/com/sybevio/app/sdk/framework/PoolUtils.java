/*
 * Helpers that read app and device facts from Android services and build signed request forms.
 * getManifestMeta and getIMEI turn missing data or a missing permission into "" instead of
 * failing. signedForm joins URL-encoded fields and adds an MD5 sign over the raw values and the
 * openKey setting read through PoolSdkConfig.
 */
package com.sybevio.app.sdk.framework;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.bravitor.account.util.security.MD5Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class PoolUtils {

    public static String getAppName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return info.loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            PoolSdkLog.logError("getAppName: " + e);
            return "";
        }
    }

    /**
     * @return the manifest meta-data value for key as a string, "" when there is none
     */
    public static String getManifestMeta(Context context, String key) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Because String.valueOf is used below, numeric meta-data values come back as decimal
            // text, e.g. an integer 5 as "5".
            if (metaData == null || metaData.get(key) == null) {
                return "";
            }
            return String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * @return the device id, "" when the phone-state permission is missing or there is none
     */
    public static String getIMEI(Context context) {
        // Checked first so that a missing permission returns "" without calling the telephony
        // service at all.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getMD5Hex(String content) {
        return MD5Utils.md5(content);
    }

    /**
     * The "k=v&k=v" form of fields (values URL-encoded) with sign = MD5 of the values in order
     * followed by the openKey setting.
     */
    static String signedForm(Map<String, String> fields) {
        StringBuilder signed = new StringBuilder();
        StringBuilder form = new StringBuilder();
        // Fields are visited in the map's own iteration order, which fixes both the form order and
        // the signed string, so callers need an ordered map such as LinkedHashMap for a repeatable
        // result.
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // A null value counts as "" in both the form and the signed string.
            String value = field.getValue() == null ? "" : field.getValue();
            signed.append(value);
            try {
                // The sign uses raw values while the form carries encoded ones: for a="1", b="x y"
                // the form is "a=1&b=x+y&" and the sign is the MD5 of "1x y" followed by openKey.
                form.append(field.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8")).append('&');
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this is not expected to
                // fire.
                throw new IllegalStateException(e);
            }
        }
        // An empty map gives just "sign=" followed by the MD5 of the openKey value alone.
        return form.append("sign=").append(getMD5Hex(signed + PoolSdkConfig.getConfigByKey("openKey"))).toString();
    }
}
