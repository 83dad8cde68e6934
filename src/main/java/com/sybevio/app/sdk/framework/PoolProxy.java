package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * What a channel adapter offers the game. PoolSdkHelper.init hands in the callback and logout
 * listeners; the game hands in the login and pay listeners before login and pay.
 */
public abstract class PoolProxy {
    protected PoolSDKCallBackListener callBackListener;
    protected PoolLoginListener loginListener;
    protected PoolLogoutListener logoutListener;
    protected PoolPayListener payListenter;
    protected PoolExitListener exitDialogListener;
    protected PoolExpansionListener expansionListener;
    protected String loginCustomString = "";
    /** The pool user id of the checked login; "" before one. */
    protected String sdkUserId = "";

    public void setCallBackListener(PoolSDKCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public void setLoginListener(PoolLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setLogoutListener(PoolLogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    public void setPayListener(PoolPayListener payListener) {
        this.payListenter = payListener;
    }

    public void setExitListener(PoolExitListener exitListener) {
        this.exitDialogListener = exitListener;
    }

    public void setExpansionListener(PoolExpansionListener expansionListener) {
        this.expansionListener = expansionListener;
    }

    public void setSdkUserId(String sdkUserId) {
        this.sdkUserId = sdkUserId;
    }

    public PoolLoginInfo createLoginInfo() {
        return new PoolLoginInfo();
    }

    public String createPayCreateOrderUrl() {
        return PoolSdkConfig.getConfigByKey("createOrderUrl");
    }

    /**
     * @return whether the channel wants the game's amount entry; none here
     */
    public boolean enterAmout() {
        return false;
    }

    /**
     * Shows the channel's exit dialog when it has one.
     */
    public void exitGame(Activity activity) {
        if (hasExitDialog()) {
            showExitDialog(activity);
        }
    }

    /**
     * The channel has no extra functions: the listener hears an empty result.
     */
    public void expansionInterface(Activity activity, String customParams) {
        PoolSdkLog.logInfo("expansionInterface " + customParams);
        if (expansionListener != null) {
            expansionListener.onSuccess("");
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PoolSdkLog.logInfo("onRequestPermissionsResult requestCode=" + requestCode);
    }

    public abstract void getChannelParams();

    public abstract boolean hasChannelCenter(Activity activity);

    public abstract boolean hasExitDialog();

    public abstract boolean hasLogout();

    public abstract boolean hasSwitchAccount();

    public abstract void login(Activity activity, String loginCustomString);

    public abstract void logout(Activity activity);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent intent);

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onCreate(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onPause(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void openChannelCenter(Activity activity);

    public abstract void pay(Activity activity, PoolPayInfo poolPayInfo);

    public abstract void showExitDialog(Activity activity);

    public abstract void submitRoleData(Activity activity, PoolRoleInfo poolRoleInfo);

    public abstract void switchAccount(Activity activity);

    /**
     * @return the verified player's birthday, "0" when not verified
     */
    public abstract String verifyRealName(Activity activity);
}
