/*
 * Starts the device-id SDK with itself as the listener and forwards the OAID it reports to the
 * AppIdsUpdater given at construction. getDeviceIds only starts the request; the id arrives later
 * through OnSupport, so callers must wait for OnIdsAvalid rather than expect a result from
 * getDeviceIds.
 */
package com.bravitor.account.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Asks the device-id SDK (loaded by JLibrary.InitEntry) for the OAID.
 */
public class MiitHelper implements IIdentifierListener {
    private final AppIdsUpdater appIdsUpdater;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        int code;
        try {
            code = MdidSdkHelper.InitSdk(context, true, this);
        } catch (Throwable e) {
            Log.e("hz", "MdidSdkHelper.InitSdk error:" + e);
            return;
        }
        // A non-zero code is only logged; nothing is sent to the updater from here.
        if (code != 0) {
            Log.e("hz", "MdidSdkHelper.InitSdk code:" + code);
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (supplier == null) {
            return;
        }
        // The OAID is forwarded whatever isSupport says, with null turned into an empty string to
        // keep the @NonNull contract.
        String oaid = supplier.getOAID();
        if (appIdsUpdater != null) {
            appIdsUpdater.OnIdsAvalid(oaid == null ? "" : oaid);
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String ids);
    }
}
