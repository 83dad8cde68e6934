package com.bravitor.account.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's one preferences file. initPreferenceUtils must run first; until then the getters
 * answer their defaults and the setters do nothing.
 */
public class PreferenceUtils {
    public static final String PREF_NAME = "yd_sdk_prefs";
    private static SharedPreferences sp;
    private static Context appContext;

    public static synchronized void initPreferenceUtils(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            sp = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * The application context of the last initPreferenceUtils, for code that has none at hand.
     */
    public static Context getContext() {
        return appContext;
    }

    public static String getPrefString(String key, String defValue) {
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    public static void setPrefString(String key, String value) {
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public static boolean getPrefBoolean(String key, boolean defValue) {
        return sp == null ? defValue : sp.getBoolean(key, defValue);
    }

    public static void setPrefBoolean(String key, boolean value) {
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    public static int getPrefInt(String key, int defValue) {
        return sp == null ? defValue : sp.getInt(key, defValue);
    }

    public static void setPrefInt(String key, int value) {
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    /**
     * The preference holds a JSON object: drop jsonKey from it.
     */
    public static synchronized void removeJsonKey(String prefKey, String jsonKey) {
        JSONObject obj = readJson(prefKey);
        if (obj.has(jsonKey)) {
            obj.remove(jsonKey);
            setPrefString(prefKey, obj.toString());
        }
    }

    /**
     * The preference holds a JSON object: put jsonKey into it only when it is absent.
     */
    public static synchronized void setPrefJsonNoWriteOver(String prefKey, String jsonKey, JSONObject value) {
        JSONObject obj = readJson(prefKey);
        if (!obj.has(jsonKey)) {
            try {
                obj.put(jsonKey, value);
                setPrefString(prefKey, obj.toString());
            } catch (JSONException e) {
                Log.e("hz", "setPrefJsonNoWriteOver error:" + e);
            }
        }
    }

    private static JSONObject readJson(String prefKey) {
        String text = getPrefString(prefKey, "{}");
        try {
            return new JSONObject(text == null || text.isEmpty() ? "{}" : text);
        } catch (JSONException e) {
            Log.e("hz", prefKey + " is not a JSON object, starting again");
            return new JSONObject();
        }
    }
}
