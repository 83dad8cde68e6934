package com.u8.control;

/**
 * The answer to a ControlModel request, on the main thread.
 */
public interface RequestCallback {
    void onSuccess(String content);

    void onFail(String error);
}
