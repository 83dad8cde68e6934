package com.tencent.ysdk.framework.common;

/**
 * Stand-in for the sign-in SDK's platform choice (not the real SDK).
 */
public enum ePlatform {
    QQ,
    WX
}
