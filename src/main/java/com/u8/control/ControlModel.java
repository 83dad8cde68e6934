/*
 * Sends a request body to a URL on a fresh background thread, reads the reply as JSON and reports
 * back through the callback on the main thread. The three public entry points all go through the
 * same post, so they differ only in name. Each call starts its own thread, so replies to
 * overlapping requests may arrive in any order.
 */
package com.u8.control;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sybevio.app.sdk.framework.FileUtils;

import org.json.JSONObject;

/**
 * Posts a "k=v&k=v" form to a server off the main thread and answers the callback on the main
 * thread: the "content" of a statusCode 200 answer, else its statusInfo or the network error.
 */
public class ControlModel {
    private static ControlModel instance;

    private ControlModel() {
    }

    /**
     * Created lazily under the class lock, so concurrent first calls still share one instance.
     */
    public static synchronized ControlModel getInstance() {
        if (instance == null) {
            instance = new ControlModel();
        }
        return instance;
    }

    public void getRequest(String url, String params, RequestCallback callback) {
        post(url, params, callback);
    }

    public void toLogin(String url, String params, RequestCallback callback) {
        post(url, params, callback);
    }

    public void getMoney(String url, String params, RequestCallback callback) {
        post(url, params, callback);
    }

    private void post(final String url, final String params, final RequestCallback callback) {
        // Bound to the main looper, so callbacks land on the main thread whichever thread called
        // in.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                String result;
                try {
                    // Network and parse work stays on this worker thread; the callback itself runs
                    // only through mainHandler.
                    String body = new FileUtils().getStringFromUrl(url, params);
                    JSONObject answer = new JSONObject(body);
                    // optInt gives 0 when statusCode is absent or not a number, so such replies
                    // fail with statusInfo, which is "" if that is missing too.
                    if (answer.optInt("statusCode") == 200) {
                        ok = true;
                        result = answer.optString("content");
                    } else {
                        result = answer.optString("statusInfo");
                    }
                } catch (Exception e) {
                    Log.e("hz", "request " + url + " failed: " + e);
                    // onFail gets the exception's message, or its toString text when the message
                    // is null.
                    result = e.getMessage() != null ? e.getMessage() : e.toString();
                }
                final boolean success = ok;
                final String text = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onSuccess(text);
                        } else {
                            callback.onFail(text);
                        }
                    }
                });
            }
        }).start();
    }
}
