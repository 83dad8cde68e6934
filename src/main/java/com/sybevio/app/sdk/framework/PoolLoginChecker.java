package com.sybevio.app.sdk.framework;

import com.sybevio.app.sdk.PoolProxyChannel;
import com.u8.control.ControlModel;
import com.u8.control.RequestCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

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
        Map<String, String> fields = new LinkedHashMap<String, String>();
        fields.put("openId", poolLoginInfo.getOpenId());
        fields.put("token", poolLoginInfo.getToken());
        fields.put("timestamp", poolLoginInfo.getTimestamp());
        fields.put("custom", poolLoginInfo.getCustom());
        fields.put("userName", poolLoginInfo.getUserName());
        fields.put("appId", PoolSdkConfig.getConfigByKey("appId"));
        fields.put("gameChannelId", PoolSdkConfig.getConfigByKey("gamechannelid"));
        ControlModel.getInstance().getRequest(PoolSdkConfig.getConfigByKey("loginCheckUrl"), PoolUtils.signedForm(fields), new RequestCallback() {
            @Override
            public void onSuccess(String content) {
                String userId;
                try {
                    userId = new JSONObject(content).getString("userId");
                } catch (JSONException e) {
                    onFail("data parse error");
                    return;
                }
                poolLoginInfo.setUserId(userId);
                PoolProxyChannel.getInstance().setSdkUserId(userId);
                poolLoginListener.onLoginSuccess(poolLoginInfo);
            }

            @Override
            public void onFail(String error) {
                PoolSdkLog.logError("login check failed: " + error);
                poolLoginListener.onLoginFailed(error);
            }
        });
    }
}
