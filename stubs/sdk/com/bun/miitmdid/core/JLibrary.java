package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the device-id SDK's loader (not the real one): it only remembers that it was
 * loaded, which MdidSdkHelper.InitSdk needs.
 */
public class JLibrary {
    static boolean loaded;

    public static void InitEntry(Context context) {
        loaded = context != null;
    }
}
