package com.u8.control;

import com.bravitor.account.util.security.MD5Utils;

/**
 * Request signatures: the MD5 of the signed fields followed by the app's open key.
 */
public class SignUtils {

    public static String getSign(String appId, String json, String ext, String key) {
        return MD5Utils.md5(appId + json + ext + key);
    }

    /**
     * The middle 16 characters of the 32-character signature.
     */
    public static String getSign16(String content, String key) {
        return MD5Utils.md5(content + key).substring(8, 24);
    }
}
