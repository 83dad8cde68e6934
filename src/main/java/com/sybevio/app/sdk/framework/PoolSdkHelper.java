/*
 * Static facade that routes game calls to one channel proxy and reads channel settings and device
 * data. init stores the game activity in context and fetches the proxy from PoolProxyChannel into
 * gameProxy; nearly every other method reads one of these two static fields, so init must run
 * first. Calls that touch the UI (onCreate, exitGame, expansionInterface) are posted to the
 * activity's UI thread. callFunc and callFunction reach proxy methods by name through reflection.
 * The config getters read PoolSdkConfig by key, the manifest getters read meta-data, and
 * getPlatformInfo gathers device and report values into one JSON string.
 */
package com.sybevio.app.sdk.framework;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.sybevio.app.sdk.PoolProxyChannel;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用java层代码的帮助类
 */
public class PoolSdkHelper {
    protected static boolean isDebug = false;
    public static boolean hasInit = false;

    public static boolean needShowThirdSdkSplash = false;
    /**
     * 2 * 1000 gives 2000 ms, so the splash shows for two seconds unless this is changed.
     */
    public static long thirdSdkSplashShowTime = 2 * 1000; //第三方闪屏显示时间 单位ms


    /**
     * Stays null until init runs; exitGame and expansionInterface check for null, but
     * getAndroidManifestMeta and hasChannelCenter pass it on unchecked.
     */
    private static Activity context;
    /**
     * Null before init, so enterAmount, getInitListener, getLogoutListener and hasChannelCenter
     * throw NullPointerException if called first.
     */
    private static PoolProxy gameProxy;
    static boolean isActive = true;

    /**
     * 初始化: keeps the game activity, takes the channel as gameProxy, hands it both listeners and
     * starts it on the UI thread. The init result arrives through callBackListener (code 11).
     */
    public static void init(final Activity activity, PoolSDKCallBackListener callBackListener,
            PoolLogoutListener logoutListener) {
        // Stored before onCreate is posted, so calls made right after init already see the
        // activity.
        context = activity;
        gameProxy = PoolProxyChannel.getInstance();
        gameProxy.setCallBackListener(callBackListener);
        gameProxy.setLogoutListener(logoutListener);
        // Activity.runOnUiThread runs the task at once when called on the UI thread and queues it
        // otherwise; the listeners are set before this, so they are in place when onCreate runs.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gameProxy.onCreate(activity);
            }
        });
    }

    /**
     * @param methodName 方法名字
     * @param args 参数
     * @return 返回字符串
     */
    public static String callFunc(String methodName,Map<Object,Object> args) {
        String result = null;
        try {
            // getMethod finds only public methods with exactly one Map parameter. A missing
            // method, an exception thrown inside it, a non-String return that fails the cast, or a
            // null gameProxy is caught and printed, so null can mean either failure or a real null
            // result.
            Method method = gameProxy.getClass().getMethod(methodName, Map.class);
            result = (String) method.invoke(gameProxy, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param methodName 方法名字
     * @param args 参数
     * @return 返回值对象
     */
    public static Object callFunction(String methodName,Map<Object,Object> args) {
        Object result = null;
        try {
            // A null args picks the no-argument overload: callFunction("foo", null) calls foo(),
            // while a non-null map calls foo(Map). A void method yields null.
            if (args == null) {
                Method method = gameProxy.getClass().getMethod(methodName);
                result = method.invoke(gameProxy);
            } else {
                Method method = gameProxy.getClass().getMethod(methodName, Map.class);
                result = method.invoke(gameProxy, args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 进入游戏场景
     */
    public static boolean enterAmount() {
        // Passes on the proxy's boolean as is.
        return gameProxy.enterAmout();
    }

    /**
     * 退出游戏 
     * 
     * @param poolExitListener
     *            渠道提供的游戏退出接口
     */
    public static void exitGame(final PoolExitListener poolExitListener) {
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The listener is set inside the same task just before exitGame, so the exit
                    // flow running on the UI thread uses the one passed in this call.
                    gameProxy.setExitListener(poolExitListener);
                    gameProxy.exitGame(context);
                }
            });
        } else {
            // Without init the listener is never set or called; the caller gets only this log
            // line.
            PoolSdkLog.logInfo("PoolSdkHelper exitGame context is null");
        }
    }

    /**
     * 渠道扩展接口
     */
    public static void expansionInterface(final String customParams,
            final PoolExpansionListener poolExpansionListener) {
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PoolSdkLog.logInfo("[接收扩展接口参数]:" + customParams);
                    // Same pattern as exitGame: the listener is set right before the call that may
                    // report through it.
                    gameProxy.setExpansionListener(poolExpansionListener);
                    gameProxy.expansionInterface(context, customParams);
                }
            });
        } else {
            PoolSdkLog.logInfo("PoolSdkHelper expansionInterface context is null");
        }
    }

    /**
     * 获取AndroidManifest中META-DATA参数
     * 
     * @param key
     *            参数名
     * @return 根据key获取到的META-DATA参数值
     */
    public static String getAndroidManifestMeta(String key) {
        // Reads from the activity stored by init, not one passed by the caller.
        return PoolUtils.getManifestMeta(context, key);
    }

    /**
     * 根据Key获取渠道参数channelparameter1
     * 
     * @return 渠道参数1
     */
    public static String getChannelParameter1() {
        // Each config getter is a fixed-key lookup; keys are lowercase, unlike the uppercase
        // manifest keys.
        return PoolSdkConfig.getConfigByKey("channelparameter1");
    }

    /**
     * 根据Key获取渠道参数channelparameter2
     * 
     * @return 渠道参数2
     */
    public static String getChannelParameter2() {
        return PoolSdkConfig.getConfigByKey("channelparameter2");
    }

    /**
     * 根据Key获取渠道自定义参数custom
     * 
     * @return 渠道自定义参数
     */
    public static String getCustomValue() {
        return PoolSdkConfig.getConfigByKey("custom");
    }

    /**
     * 从AndroidManifest中读取POOLSDK_CUSTOM_ID参数
     * 
     * @param activity
     *            与getGameChannelIdFromManifest实现相同
     * @return AndroidManifest中POOLSDK_CUSTOM_ID参数
     */
    public static String getCustomValueFromManifest(Activity activity) {
        return PoolUtils.getManifestMeta(activity, "POOLSDK_CUSTOM_ID");
    }

    /**
     * 根据Key获取渠道参数gamechannelid
     * 
     * @return 渠道号
     */
    public static String getGameChannelId() {
        return PoolSdkConfig.getConfigByKey("gamechannelid");
    }

    /**
     * 从AndroidManifest中读取POOLSDK_CHANNEL_ID参数
     * 
     * @param activity
     *            与getCustomValueFromManifest实现相同
     * @return 渠道号
     */
    public static String getGameChannelIdFromManifest(Activity activity) {
        return PoolUtils.getManifestMeta(activity, "POOLSDK_CHANNEL_ID");
    }

    /**
     * 获取sdk初始化回调
     * 
     * @return sdk初始化回调
     */
    public static PoolSDKCallBackListener getInitListener() {
        // Returns the field on the proxy, which holds whatever init passed in unless the proxy
        // changed it since.
        return gameProxy.callBackListener;
    }

    /**
     * 获取渠道登出回调
     * 
     * @return 渠道登出回调
     */
    public static PoolLogoutListener getLogoutListener() {
        return gameProxy.logoutListener;
    }

    /**
     * 获取平台相关参数 JSON String
     * 
     * @param activity
     *            Activity
     * @return 平台相关参数 JSON String
     */
    public static String getPlatformInfo(Activity activity) {
        JSONObject platformInfoObject = new JSONObject();
        try {
            // Set up before any PoolReport query below, as isFirstStart and getVersion come next.
            PoolReport.init(activity);
            // 版本信息(isFirst 是否首次启动标识 是 1 否 0)
            platformInfoObject.put("isFirst", PoolReport.isFirstStart(activity) ? "1" : "0");
            platformInfoObject.put("versionCode", PoolReport.getVersion());

            // 设备信息
            platformInfoObject.put("model", DeviceUtil.getDeviceModel());
            platformInfoObject.put("manufacturer", DeviceUtil.getDeviceManufacturer());
            platformInfoObject.put("platform", "Android");
            platformInfoObject.put("OSVersion", DeviceUtil.getDeviceSystemVersion());
            platformInfoObject.put("provider", DeviceUtil.getProvidersName(activity));
            platformInfoObject.put("networkType", PoolReport.GetNetworkType());
            platformInfoObject.put("mac", DeviceUtil.getDeviceMacAddress(activity));
            platformInfoObject.put("ip", DeviceUtil.getLocalIpAddress());
            platformInfoObject.put("imei", PoolUtils.getIMEI(activity));
            platformInfoObject.put("serialNumber", DeviceUtil.getSimSerialNumber(activity));
            platformInfoObject.put("androidID", DeviceUtil.getAndroidID(activity));
            platformInfoObject.put("resolution", DeviceUtil.getScreenSize(activity));
            platformInfoObject.put("totalMemory", DeviceUtil.getTotalMemorySize(activity));
            platformInfoObject.put("availableMemory", DeviceUtil.getAvailableMemory(activity));
            platformInfoObject.put("totalInternalBlockSize", DeviceUtil.getTotalInternalBlockSize());
            platformInfoObject.put("availableInternalBlockSize", DeviceUtil.getAvailableInternalBlockSize());
            platformInfoObject.put("sdcard", DeviceUtil.isSdcardExist() ? "1" : "0");
            platformInfoObject.put("totalSDCardBlockSize", DeviceUtil.formatFileSize(DeviceUtil.sdCardTotal()));
            platformInfoObject.put("availableSDCardBlockSize", DeviceUtil.formatFileSize(DeviceUtil.sdCardFree()));
            // Always an empty string on this platform.
            platformInfoObject.put("IDFA", "");
            // Fetched once and written under both "deviceId" and the short key "di".
            String deviceId = Installation.reportDeviceId(activity);
            platformInfoObject.put("deviceId", deviceId);

            // 打点事件
            platformInfoObject.put("eventType", "Setup");
            // The event block repeats some device values under short keys (nt, gv, rl) beside the
            // long ones above.
            platformInfoObject.put("eventTime", DeviceUtil.getNowDate());
            platformInfoObject.put("di", deviceId);
            platformInfoObject.put("nt", PoolReport.GetNetworkType());
            platformInfoObject.put("gv", PoolReport.getVersion());
            // Joins the two build strings with "|", e.g. "A" and "B" give "A|B".
            platformInfoObject.put("ot", PoolReport.getBuildInfo() + "|" + PoolReport.getBuildInfo2());
            platformInfoObject.put("rl", PoolReport.getPhoneResolution());
            // "imei" was already put above; JSONObject.put replaces the value, so the output holds
            // one "imei" entry.
            platformInfoObject.put("imei", PoolUtils.getIMEI(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return platformInfoObject.toString();
    }

    /**
     * 根据KEY获取用户类型 usertype
     * 
     * @return 用户类型
     */
    public static String getUserType() {
        return PoolSdkConfig.getConfigByKey("usertype");
    }

    /**
     * 是否有渠道中心
     * 
     * @return 游戏内显示渠道中心按钮
     */
    public static boolean hasChannelCenter() {
        // Hands the proxy the activity stored by init.
        return gameProxy.hasChannelCenter(context);
    }

    /**
     * 是否显示退出对话框
     * 
     * @return 在sdk退出回调时是否显示退出确认框 true:显示 false:不显示
     */
    public static boolean hasExitDialog() {
        // Fixed at false; the channel is not consulted.
        return false;
    }
}
