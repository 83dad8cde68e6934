/*
 * Callback carrying one result string; it declares no failure case.
 */
package com.sybevio.app.sdk.framework;

public interface PoolExpansionListener {
    void onSuccess(String result);
}
