package com.sybevio.app.sdk.framework;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Creates the pool order for a purchase before the channel pays it.
 */
public class PoolPayCreateOrder {
    private final PoolPayInfo poolPayInfo;
    private final String sdkUserId;
    private final String url;

    public PoolPayCreateOrder(PoolPayInfo poolPayInfo, String sdkUserId, String url) {
        this.poolPayInfo = poolPayInfo;
        this.sdkUserId = sdkUserId;
        this.url = url;
    }

    /**
     * Posts off the main thread; the listener hears on the activity's UI thread.
     */
    public void createOrder(final Activity activity, final PoolPayOrderListener listener) {
        final Map<String, String> fields = new LinkedHashMap<String, String>();
        fields.put("sdkUserId", sdkUserId);
        fields.put("amount", poolPayInfo.getAmount());
        fields.put("productName", poolPayInfo.getProductName());
        fields.put("custom", poolPayInfo.getCustom());
        fields.put("roleID", poolPayInfo.getRoleID());
        fields.put("roleName", poolPayInfo.getRoleName());
        fields.put("roleLevel", poolPayInfo.getRoleLevel());
        fields.put("serverID", poolPayInfo.getServerID());
        fields.put("serverName", poolPayInfo.getServerName());
        fields.put("appId", PoolSdkConfig.getConfigByKey("appId"));
        fields.put("gameChannelId", PoolSdkConfig.getConfigByKey("gamechannelid"));
        fields.put("timestamp", System.currentTimeMillis() + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                PoolPayOrderInfo orderInfo = null;
                String error = null;
                try {
                    JSONObject content = PoolUtils.postForm(url, fields);
                    orderInfo = new PoolPayOrderInfo();
                    orderInfo.setQueryId(content.getString("queryId"));
                    orderInfo.setRoleID(content.getString("roleID"));
                } catch (Exception e) {
                    error = e.getMessage() == null ? e.toString() : e.getMessage();
                    PoolSdkLog.logError("create order failed: " + error);
                }
                final PoolPayOrderInfo createdOrder = orderInfo;
                final String orderError = error;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (orderError == null) {
                            listener.onCreateOrderSuccess(createdOrder);
                        } else {
                            listener.onCreateOrderFailed(orderError);
                        }
                    }
                });
            }
        }).start();
    }
}
