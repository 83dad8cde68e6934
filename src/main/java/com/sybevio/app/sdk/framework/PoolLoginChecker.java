package com.sybevio.app.sdk.framework;

import android.os.Handler;
import android.os.Looper;

import com.sybevio.app.sdk.PoolProxyChannel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Checks a channel login with the pool server. A passed check gives the pool user id: it goes into
 * the login info, becomes the channel's sdkUserId (sent with pay orders), and reaches the listener.
 */
public class PoolLoginChecker {
    private final PoolLoginInfo poolLoginInfo;
    private final PoolLoginListener poolLoginListener;

    public PoolLoginChecker(PoolLoginInfo poolLoginInfo, PoolLoginListener poolLoginListener) {
        this.poolLoginInfo = poolLoginInfo;
        this.poolLoginListener = poolLoginListener;
    }

    /**
     * Posts off the main thread; the listener hears on the main thread.
     */
    public void startCheck() {
        final Map<String, String> fields = new LinkedHashMap<String, String>();
        fields.put("openId", poolLoginInfo.getOpenId());
        fields.put("token", poolLoginInfo.getToken());
        fields.put("timestamp", poolLoginInfo.getTimestamp());
        fields.put("custom", poolLoginInfo.getCustom());
        fields.put("userName", poolLoginInfo.getUserName());
        fields.put("appId", PoolSdkConfig.getConfigByKey("appId"));
        fields.put("gameChannelId", PoolSdkConfig.getConfigByKey("gamechannelid"));
        final String url = PoolSdkConfig.getConfigByKey("loginCheckUrl");
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String userId = null;
                String error = null;
                try {
                    userId = PoolUtils.postForm(url, fields).getString("userId");
                } catch (Exception e) {
                    error = e.getMessage() == null ? e.toString() : e.getMessage();
                    PoolSdkLog.logError("login check failed: " + error);
                }
                final String checkedUserId = userId;
                final String checkError = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (checkError == null) {
                            poolLoginInfo.setUserId(checkedUserId);
                            PoolProxyChannel.getInstance().setSdkUserId(checkedUserId);
                        }
                        if (poolLoginListener == null) {
                            return;
                        }
                        if (checkError == null) {
                            poolLoginListener.onLoginSuccess(poolLoginInfo);
                        } else {
                            poolLoginListener.onLoginFailed(checkError);
                        }
                    }
                });
            }
        }).start();
    }
}
