/*
 * Holds constant endpoints and ids for the SDK. Each action URL is built by appending a path to
 * one of two base URLs, which end in a slash so the path needs no separator. The YD app id and
 * open key are copied from YDAccount's static fields.
 */
package com.u8.sdk;

import com.bravitor.account.YDAccount;

public class SdkConfig {

        //登录
        public static final String URL_LOGIN = "https://user.sdkvendor.example/";

        public static final String URL_PAY = "https://pay.sdkvendor.example/";

        public static final String CHANNEL = "GDT";

        //腾讯AppId
        public static final String TENCENT_QQ_APPID = "YOUR_QQ_APPID";
        public static final String TENCENT_WX_APPID = "YOUR_WX_APPID";
        //登录验证地址
        public static final String ACTIONG_REPORTLOGIN = URL_LOGIN + "api/v3/union/notice/login";

        //激活设备
        public static final String ACTIONG_DEVICE_ACTIVE = URL_LOGIN + "usr/deviceActive.do";

        //提交订单地址
        public static final String ACTIONG_GETORDER = URL_PAY + "union/order/submit.do";

        //查询余额
        public static final String ACTIONG_GETBLANCE = URL_PAY + "union/tencent/balance.do";

        //扣除金额
        public static final String ACTIONG_DEDUCTION = URL_PAY + "union/tencent/pay.do";

        /**
         * Read once when SdkConfig is first initialized, so the class must not be touched before
         * YDAccount.init; otherwise these keep null, and later changes are never picked up.
         */
        public static final String YD_APPID = YDAccount.ydAppId;
        public static final String YD_OPENKEY = YDAccount.ydOpenKey;

}
