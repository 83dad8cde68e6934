package com.sybevio.app.sdk.framework;

/**
 * SDK notices for the game: 11 with the init result, 1001 with the birthday of a verified player.
 */
public interface PoolSDKCallBackListener {
    void poolSdkCallBack(int code, String msg);
}
