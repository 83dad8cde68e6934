package com.tencent.ysdk.module.bugly;

/**
 * Stand-in for the sign-in SDK's crash-report listener (not the real SDK): the game hands extra
 * data and text to attach to a crash report.
 */
public interface BuglyListener {
    byte[] OnCrashExtDataNotify();

    String OnCrashExtMessageNotify();
}
