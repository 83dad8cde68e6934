/*
 * Callback for a finished logout, carrying no data or failure case.
 */
package com.sybevio.app.sdk.framework;

public interface PoolLogoutListener {
    void onLogoutSuccess();
}
