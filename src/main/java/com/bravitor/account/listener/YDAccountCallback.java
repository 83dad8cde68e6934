/*
 * Account screen outcomes: success, cancel, error with type and code, or real-name text.
 */
package com.bravitor.account.listener;

public interface YDAccountCallback {
    void onSuccess(int type, YDAccountModel ydAccountModel);

    void onCancel();

    void onError(int type, int errorCode, String errorMsg);

    void onResult(String info);
}
