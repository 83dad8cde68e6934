package com.bravitor.account.listener;

/**
 * The account the login screen hands to YDAccountCallback.onSuccess.
 */
public class YDAccountModel {
    public String uid = "";
    public String accountName = "";
    public String birthday = "";
    // 0 = not verified, 1 = verified
    public int authState;
    public String token = "";

    public String getToken() {
        return token;
    }
}
