/*
 * Collects device facts, each read directly from the platform on every call with no caching. The
 * network, telephony and storage readers catch failures and answer "" or 0; storage and memory
 * amounts are byte counts that formatFileSize turns into short text. The MAC lookup tries network
 * interfaces first and the Wi-Fi service second, and the SIM serial additionally needs
 * READ_PHONE_STATE.
 */
package com.sybevio.app.sdk.framework;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Device facts for the platform report. Each answers "" (or 0) where the device or a missing
 * permission gives nothing.
 */
public class DeviceUtil {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * @return the SIM's operator: the three mainland carriers by name, else the operator's own name
     */
    public static String getProvidersName(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm.getSimOperator();
            if (operator == null) {
                operator = "";
            }
            // Prefixes are tested in this order against the SIM operator code; a code matching
            // none falls through to the operator name the SIM reports.
            if (operator.startsWith("46000") || operator.startsWith("46002") || operator.startsWith("46007")) {
                return "中国移动";
            } else if (operator.startsWith("46001") || operator.startsWith("46006")) {
                return "中国联通";
            } else if (operator.startsWith("46003") || operator.startsWith("46011")) {
                return "中国电信";
            }
            String name = tm.getSimOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @return the Wi-Fi MAC address as "aa:bb:cc:dd:ee:ff", "" when it cannot be read
     */
    public static String getDeviceMacAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Only the interface named wlan0 with a non-empty hardware address is used; all
                // others are skipped.
                if (!"wlan0".equalsIgnoreCase(ni.getName()) || mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two lower-case hex digits and a colon, e.g. bytes
                    // 0x0A,0x1B give "0a:1b:"; the substring then drops the final colon.
                    sb.append(String.format("%02x:", b & 0xff));
                }
                return sb.substring(0, sb.length() - 1);
            }
        } catch (Exception e) {
            PoolSdkLog.logError("getDeviceMacAddress: " + e);
        }
        // Reached when no wlan0 address was found or the enumeration threw; the Wi-Fi service's
        // own answer is returned as given.
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @return the first IPv4 address that is not a loopback one, "" when none
     */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Four address bytes mean IPv4; the first such non-loopback address in
                    // interface enumeration order wins.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            PoolSdkLog.logError("getLocalIpAddress: " + e);
        }
        return "";
    }

    public static String getSimSerialNumber(Context context) {
        // Without READ_PHONE_STATE the telephony call is not attempted at all.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String serial = tm.getSimSerialNumber();
            return serial == null ? "" : serial;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidID(Context context) {
        // Answers "" rather than null when the setting is absent.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * @return "width*height" in pixels
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Uses the display metrics of the Context's resources, e.g. "1080*2340".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getTotalMemorySize(Context context) {
        return formatFileSize(memoryInfo(context).totalMem);
    }

    public static String getAvailableMemory(Context context) {
        return formatFileSize(memoryInfo(context).availMem);
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager the MemoryInfo keeps its zero fields, so the callers report
        // "0B".
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info;
    }

    public static String getTotalInternalBlockSize() {
        return formatFileSize(totalBytes(Environment.getDataDirectory().getPath()));
    }

    public static String getAvailableInternalBlockSize() {
        return formatFileSize(freeBytes(Environment.getDataDirectory().getPath()));
    }

    public static boolean isSdcardExist() {
        // Only the fully mounted state counts; a read-only mount is treated as no card.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * @return the external storage's size in bytes, 0 when none is mounted
     */
    public static long sdCardTotal() {
        // Checks the mounted state first, so an unmounted card answers 0 without calling StatFs.
        return isSdcardExist() ? totalBytes(Environment.getExternalStorageDirectory().getPath()) : 0;
    }

    public static long sdCardFree() {
        return isSdcardExist() ? freeBytes(Environment.getExternalStorageDirectory().getPath()) : 0;
    }

    private static long totalBytes(String path) {
        try {
            StatFs stat = new StatFs(path);
            // Block count times block size, both longs so large volumes do not overflow int; a bad
            // path gives 0.
            return stat.getBlockCountLong() * stat.getBlockSizeLong();
        } catch (Exception e) {
            return 0;
        }
    }

    private static long freeBytes(String path) {
        try {
            StatFs stat = new StatFs(path);
            // Counts only blocks available to the app, which can be fewer than the free blocks the
            // volume has.
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * @return e.g. "512B", "1.50KB", "2.00MB", "3.25GB"
     */
    public static String formatFileSize(long size) {
        // A DecimalFormat built from a pattern uses the default locale's decimal separator.
        DecimalFormat df = new DecimalFormat("0.00");
        // Thresholds step by 1024: 1023 gives "1023B", 1536 gives 1536/1024 = "1.50KB", 3 * 1024 *
        // 1024 gives "3.00MB"; anything from 1024^3 upward, however large, stays in GB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024d * 1024)) + "MB";
        }
        return df.format(size / (1024d * 1024 * 1024)) + "GB";
    }

    /**
     * @return the local time as "yyyy-MM-dd HH:mm:ss"
     */
    public static String getNowDate() {
        // Locale.US fixes the digits and pattern text; the time is in the device's default time
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
