/*
 * Posts a signed order-creation form for one purchase to the pool server and turns the reply into
 * a PoolPayOrderInfo. Purchase fields come from the PoolPayInfo, the user id and endpoint from the
 * constructor, and app and channel ids from PoolSdkConfig; the listener hears success or failure.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;

import com.u8.control.ControlModel;
import com.u8.control.RequestCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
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
     * Posts off the main thread; the listener hears on the main thread.
     */
    public void createOrder(Activity activity, final PoolPayOrderListener listener) {
        // LinkedHashMap keeps insertion order, so the form fields reach signedForm in the order
        // listed here.
        Map<String, String> fields = new LinkedHashMap<String, String>();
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
        // Milliseconds since the epoch as decimal text.
        fields.put("timestamp", System.currentTimeMillis() + "");
        ControlModel.getInstance().getRequest(url, PoolUtils.signedForm(fields), new RequestCallback() {
            @Override
            public void onSuccess(String content) {
                PoolPayOrderInfo orderInfo = new PoolPayOrderInfo();
                try {
                    JSONObject order = new JSONObject(content);
                    // Both queryId and roleID must be present in the reply; getString throws
                    // otherwise and the reply is treated as a failure.
                    orderInfo.setQueryId(order.getString("queryId"));
                    orderInfo.setRoleID(order.getString("roleID"));
                } catch (JSONException e) {
                    // Routes a malformed reply through the same path as a request failure, so it
                    // is logged and reported once; the return stops the success callback.
                    onFail("data parse error");
                    return;
                }
                listener.onCreateOrderSuccess(orderInfo);
            }

            @Override
            public void onFail(String error) {
                PoolSdkLog.logError("create order failed: " + error);
                listener.onCreateOrderFailed(error);
            }
        });
    }
}
