package com.sybevio.app.sdk.framework;

public interface PoolExitListener {
    /**
     * @param code 1 exit, -1 stay
     */
    void onDialogResult(int code, String msg);
}
