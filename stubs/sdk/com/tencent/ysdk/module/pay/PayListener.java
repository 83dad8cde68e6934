package com.tencent.ysdk.module.pay;

/**
 * Stand-in for the billing SDK's recharge listener (not the real SDK).
 */
public interface PayListener {
    void OnPayNotify(PayRet ret);
}
