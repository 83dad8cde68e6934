/*
 * Gathers facts about the app, device and network for a report, plus a first-start flag kept once
 * per installation. init must run first: getVersion, GetNetworkType and getPhoneResolution read
 * the stored application context. isFirstStart takes its own context, and the two build methods
 * read only Build constants. Failures, a missing init among them, come back as "" or "NONE" rather
 * than as exceptions.
 */
package com.sybevio.app.sdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Start and device facts for the platform report. init keeps the context the other calls read.
 */
public class PoolReport {
    /**
     * Preferences file holding only the "started" flag; renaming it would make the next call on an
     * existing install report a first start again.
     */
    private static final String PREFS = "pool_report";
    private static Context mContext;

    public static void init(Context context) {
        // Keeping the application context rather than the one given avoids holding a finished
        // activity in this static field.
        mContext = context.getApplicationContext();
    }

    /**
     * True on the first call in this installation, false afterwards.
     */
    public static boolean isFirstStart(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean("started", false)) {
            return false;
        }
        // commit writes synchronously before true is returned, so a second call, even right after,
        // returns false.
        prefs.edit().putBoolean("started", true).commit();
        return true;
    }

    /**
     * @return the app's versionName, "" before init
     */
    public static String getVersion() {
        try {
            // versionName may be null when the manifest sets none; a null context or missing
            // package lands in the catch.
            String version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @return "WIFI", "2G", "3G", "4G", "5G", "MOBILE" for another mobile kind, or "NONE"
     */
    public static String GetNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A null manager, no active network, or a network that exists but is not connected all
            // count as NONE.
            if (info == null || !info.isConnected()) {
                return "NONE";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                // Other non-mobile kinds, such as a wired link, return the platform's own type
                // name as it stands.
                return info.getTypeName();
            }
            // Mobile links are graded by radio subtype, e.g. HSPA gives "3G" and LTE "4G"; an
            // unknown subtype falls to "MOBILE".
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                default:
                    return "MOBILE";
            }
        } catch (Exception e) {
            // Any failure here, a missing init included, reads as no network.
            return "NONE";
        }
    }

    /**
     * The device and its build, e.g. "maker model buildId".
     */
    public static String getBuildInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " " + Build.ID;
    }

    /**
     * The system, e.g. "Android 15 API 35".
     */
    public static String getBuildInfo2() {
        return "Android " + Build.VERSION.RELEASE + " API " + Build.VERSION.SDK_INT;
    }

    /**
     * @return "width*height" in pixels, "" before init
     */
    public static String getPhoneResolution() {
        return mContext == null ? "" : DeviceUtil.getScreenSize(mContext);
    }
}
