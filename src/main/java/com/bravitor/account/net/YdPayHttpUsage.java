/*
 * Each public request method only shapes its JSON body and calls post(). post() builds the form on
 * the caller's thread and queues the start message, then fetches on a new "yd-http" thread. It
 * queues either the raw body or a failure status on the same handler, so onStart always comes
 * before the result. A failure status is the three-digit code in the exception message, or -1 when
 * there is none.
 */
package com.bravitor.account.net;

import android.content.Context;
import android.util.Log;

import com.bravitor.account.YDApplication;
import com.bravitor.account.activity.AppConfig;
import com.bravitor.account.util.PackageUtils;
import com.bravitor.account.util.PreferenceUtils;
import com.sybevio.app.sdk.framework.FileUtils;
import com.u8.control.SignUtils;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The YD servers' requests: each posts the form appID / json / ext / sign off the main thread and
 * hands the answer to its HttpResponseHandler.
 */
public class YdPayHttpUsage {
    private static final Pattern HTTP_CODE = Pattern.compile("response code: (\\d{3})");

    public static void getChannelId(String appId, String openKey, HttpResponseHandler handler) {
        post(AppConfig.ACTION_GETCHANNEL, appId, openKey, "{}", handler);
    }

    /**
     * Device activation.
     */
    public static void initSDK(String appId, String openKey, HttpResponseHandler handler) {
        post(AppConfig.ACTION_INITVERIFY, appId, openKey, "{}", handler);
    }

    /**
     * The role report: uid of the account and the role JSON text.
     */
    public static void onEventCreateRole(String appId, String openKey, String uid, String roleInfo,
                                         HttpResponseHandler handler) {
        JSONObject json = new JSONObject();
        try {
            // Null values become "", so both keys are always present in the body.
            json.put("uid", uid == null ? "" : uid);
            json.put("roleInfo", roleInfo == null ? "" : roleInfo);
        } catch (Exception e) {
            Log.e("hz", "onEventCreateRole error:" + e);
        }
        post(AppConfig.CREATE_ROLE, appId, openKey, json.toString(), handler);
    }

    public static void orderResultQuery(String appId, String openKey, String outTradeNo,
                                        HttpResponseHandler handler) {
        JSONObject json = new JSONObject();
        try {
            json.put("outTradeNo", outTradeNo);
        } catch (Exception e) {
            Log.e("hz", "orderResultQuery error:" + e);
        }
        post(AppConfig.ACTION_ORDER_RESULT_QUERY, appId, openKey, json.toString(), handler);
    }

    public static void post(final String url, String appId, String openKey, String json,
                            final HttpResponseHandler handler) {
        // The form is built before the thread starts, so buildForm and its context lookup run on
        // the calling thread.
        final String form = buildForm(appId, openKey, json);
        if (handler != null) {
            handler.sendStartMessage();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String body = new FileUtils().getStringFromUrl(url, form);
                    if (handler != null) {
                        // The body is passed on unchecked; each handler decides from its
                        // statusCode field whether the server agreed.
                        handler.sendSuccessMessage(body);
                    }
                } catch (Exception e) {
                    Log.e("hz", "post " + url + " failure:" + e);
                    if (handler != null) {
                        handler.sendFailureMessage(statusOf(e));
                    }
                }
            }
        }, "yd-http").start();
    }

    /**
     * A null appId becomes "" and a null json becomes "{}". The sign covers the raw json and ext
     * before URL-encoding. json, ext and sign are encoded, appID is not. If encoding throws, the
     * map built so far is still turned into the form.
     */
    static String buildForm(String appId, String openKey, String json) {
        appId = appId == null ? "" : appId;
        json = json == null ? "{}" : json;
        String ext = PackageUtils.buildExt(context());
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("appID", appId);
            params.put("json", URLEncoder.encode(json, "UTF-8"));
            params.put("ext", URLEncoder.encode(ext, "UTF-8"));
            params.put("sign", URLEncoder.encode(SignUtils.getSign(appId, json, ext, openKey), "UTF-8"));
        } catch (Exception e) {
            Log.e("hz", "buildForm error:" + e);
        }
        return PackageUtils.mapToString(params);
    }

    /**
     * Prefers the context held by PreferenceUtils and falls back to the application instance when
     * none is set.
     */
    private static Context context() {
        Context context = PreferenceUtils.getContext();
        return context != null ? context : YDApplication.ydApplication;
    }

    private static int statusOf(Exception e) {
        // String.valueOf turns a null message into "null", which never matches, so -1. A message
        // like "Server returned HTTP response code: 503 for URL: ..." gives 503.
        Matcher m = HTTP_CODE.matcher(String.valueOf(e.getMessage()));
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }
}
