/*
 * Callback the game implements to learn that a payment failed, and why.
 */
package com.sybevio.app.sdk.framework;

public interface PoolPayListener {
    void onPayFailed(String custom, String msg);
}
