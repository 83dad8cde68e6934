package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the device-id SDK's callback (not the real one).
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
