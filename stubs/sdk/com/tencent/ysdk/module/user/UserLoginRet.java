package com.tencent.ysdk.module.user;

/**
 * Stand-in for the sign-in SDK's login result (not the real SDK). platform: 1 QQ, 2 WeChat.
 * An empty open_id means the sign-in failed.
 */
public class UserLoginRet {
    public String pf = "";
    public String open_id = "";
    public String pf_key = "";
    public int platform;
    private final String payToken;
    private final String accessToken;

    public UserLoginRet(int platform, String openId, String pf, String pfKey, String payToken, String accessToken) {
        this.platform = platform;
        this.open_id = openId;
        this.pf = pf;
        this.pf_key = pfKey;
        this.payToken = payToken;
        this.accessToken = accessToken;
    }

    public String getPayToken() {
        return payToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
