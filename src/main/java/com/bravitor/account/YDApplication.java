/*
 * Runs at process start, before any activity. It keeps a static reference to the Application,
 * initializes preferences and the JLibrary device-id library, and asks MiitHelper for device ids,
 * storing the oaid when one arrives. It then initializes GDTAction with a channel read from
 * manifest metadata, plus an id and key read from file content when both are present. Failures in
 * JLibrary or in JSON parsing are printed and swallowed, so startup continues either way.
 */
package com.bravitor.account;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.qq.gdt.action.GDTAction;
import com.bravitor.account.util.MiitHelper;
import com.bravitor.account.util.MutilChannelPackageUtils;
import com.bravitor.account.util.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class YDApplication extends Application {
    public static Application ydApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        ydApplication = this;
        // Preferences must be ready before the oaid callback writes to them.
        PreferenceUtils.initPreferenceUtils(this);

        try {
            JLibrary.InitEntry(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(@NonNull String ids) {
                // Only non-empty ids overwrite the stored "oaid".
                if(!TextUtils.isEmpty(ids)) {
                    Log.e("hz", "oaid: " + ids);
                    PreferenceUtils.setPrefString("oaid", ids);
                }
            }
        });
        miitHelper.getDeviceIds(this);

        String channel = MutilChannelPackageUtils.getChannelFromMeta(this);
        // An empty channel from metadata falls back to "gdt", so GDTAction always receives a
        // non-empty channel.
        if (channel.isEmpty()) {
            channel = "gdt";
        }
        JSONObject gdtJsonObject;
        try {
            // A missing "id" or "key" reads as empty. Content that is not JSON throws, and the catch
            // then skips GDTAction.init entirely.
            String gdtContent = MutilChannelPackageUtils.getFileContent(this);
            if(TextUtils.isEmpty(gdtContent)) {
                GDTAction.init(ydApplication, "", "", channel);
                Log.e("hz", "gdtJsonObject isEmpty:" + channel);
            } else {
                // the content holds the secret key, so it is not logged
                Log.e("hz", "gdtJsonObject loaded");
                gdtJsonObject = new JSONObject(gdtContent);
                String id = gdtJsonObject.optString("id");
                String key = gdtJsonObject.optString("key");
                // Both id and key must be non-empty; for example {"id":"123"} with no key still
                // initializes GDTAction, but with empty id and key and the resolved channel.
                if(TextUtils.isEmpty(id)) {
                    GDTAction.init(ydApplication, "", "", channel);
                } else if(TextUtils.isEmpty(key)) {
                    GDTAction.init(ydApplication, "", "", channel);
                } else {
                    GDTAction.init(ydApplication, id, key, channel);
                    Log.e("hz", "USER_ACTION_SET_ID:" + id);
                    Log.e("hz", "APP_SECRET_KEY: ***");
                    Log.e("hz", "channel:" + channel);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
