package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the device-id SDK (not the real one): it answers one OAID for the device, derived
 * from its ANDROID_ID, so the same device always gets the same OAID.
 */
public class MdidSdkHelper {
    /** Answered when JLibrary.InitEntry was not called first. */
    public static final int INIT_ERROR_NOT_LOADED = 1008610;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (!JLibrary.loaded) {
            return INIT_ERROR_NOT_LOADED;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String oaid = UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8)).toString();
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }
        });
        return 0;
    }
}
