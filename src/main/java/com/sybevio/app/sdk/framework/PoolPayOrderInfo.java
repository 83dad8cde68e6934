package com.sybevio.app.sdk.framework;

/**
 * The pool server's order: queryId names it, roleID is the role it was made for.
 */
public class PoolPayOrderInfo {
    private String queryId = "";
    private String roleID = "";

    public String getQueryId() {
        return queryId;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }
}
