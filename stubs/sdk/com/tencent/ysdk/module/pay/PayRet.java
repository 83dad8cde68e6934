package com.tencent.ysdk.module.pay;

/**
 * Stand-in for the billing SDK's recharge result (not the real SDK). ret 0 means the recharge
 * screen ran; payState then says how: 0 paid, 1 the user did not pay, 2 failed, -1 unknown.
 * Otherwise flag holds the error (e.g. 2002 signed out, 4001 cancelled, 4002 bad parameters).
 */
public class PayRet {
    public int ret;
    public int payState;
    public int flag;

    @Override
    public String toString() {
        return "PayRet{ret=" + ret + ", payState=" + payState + ", flag=" + flag + "}";
    }
}
