package com.sybevio.app.sdk.framework;

public interface PoolLoginListener {
    /**
     * @param poolLoginInfo the checked login; getUserId() is the pool user id
     */
    void onLoginSuccess(PoolLoginInfo poolLoginInfo);

    void onLoginFailed(String errorMsg);
}
