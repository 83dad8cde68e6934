/*
 * Mutable holder for one login: the channel values the pool login check posts, plus the pool user
 * id that PoolLoginChecker writes after a passed check.
 */
package com.sybevio.app.sdk.framework;

/**
 * What the pool login check sends, and after a successful check the pool user id.
 */
public class PoolLoginInfo {
    /**
     * Every field starts as an empty string, and the setters store whatever they get, null
     * included, which the getters then return as is.
     */
    private String token = "";
    private String timestamp = "";
    private String openId = "";
    private String custom = "";
    private String userName = "";
    /**
     * Stays empty until a login check succeeds.
     */
    private String userId = "";

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
