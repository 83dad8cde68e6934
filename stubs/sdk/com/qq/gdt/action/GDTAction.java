package com.qq.gdt.action;

import android.app.Application;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the ad-tracking SDK (not the real one): it logs what it is given under the tag
 * "GDTAction" and sends nothing.
 */
public class GDTAction {
    private static final String TAG = "GDTAction";

    public static void init(Application application, String id, String key, String channel) {
        Log.i(TAG, "init id=" + id + " key=" + (key == null || key.isEmpty() ? "" : "***") + " channel=" + channel);
    }

    public static void logAction(String action) {
        Log.i(TAG, "logAction " + action);
    }

    public static void logAction(String action, JSONObject params) {
        Log.i(TAG, "logAction " + action + " " + params);
    }
}
