package com.bravitor.account.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives one request's outcome on its Looper: onStart first, then onSuccess with the raw body
 * or onFailure with the HTTP status (-1 when there is none, e.g. no network).
 */
public abstract class HttpResponseHandler extends Handler {
    private static final int MSG_START = 1;
    private static final int MSG_SUCCESS = 2;
    private static final int MSG_FAILURE = 3;

    public HttpResponseHandler(Looper looper) {
        super(looper);
    }

    public abstract void onStart();

    public abstract void onSuccess(String content);

    public abstract void onFailure(int statusCode);

    public void sendStartMessage() {
        sendMessage(obtainMessage(MSG_START));
    }

    public void sendSuccessMessage(String content) {
        sendMessage(obtainMessage(MSG_SUCCESS, content));
    }

    public void sendFailureMessage(int statusCode) {
        sendMessage(obtainMessage(MSG_FAILURE, statusCode, 0));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START:
                onStart();
                break;
            case MSG_SUCCESS:
                onSuccess((String) msg.obj);
                break;
            case MSG_FAILURE:
                onFailure(msg.arg1);
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
