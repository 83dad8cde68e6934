/*
 * Listener for one payment outcome: a result code and message.
 */
package com.bravitor.account.listener;

public interface OnYdPayListener {
    void onPayResult(int code, String msg);
}
