package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the device-id SDK's id holder (not the real one).
 */
public interface IdSupplier {
    String getOAID();
}
