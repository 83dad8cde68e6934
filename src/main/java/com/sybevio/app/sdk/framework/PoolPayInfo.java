/*
 * Plain mutable description of a purchase, whose getters PoolPayCreateOrder reads field by field
 * into its order form.
 */
package com.sybevio.app.sdk.framework;

/**
 * A purchase as the game describes it. amount is in yuan, e.g. "6" or "0.5".
 */
public class PoolPayInfo {
    /**
     * All fields start as empty strings and the setters take any value unchecked, so an unset
     * field reaches the order form as an empty string.
     */
    private String amount = "";
    private String productName = "";
    private String custom = "";
    /**
     * Together with the server and role fields, this names the game character the purchase is for;
     * roleID also comes back in the created order's reply.
     */
    private String roleID = "";
    private String roleName = "";
    private String roleLevel = "";
    private String serverID = "";
    private String serverName = "";

    public String getAmount() {
        return amount;
    }

    /**
     * Kept as text and not parsed or checked here; the caller must supply a valid yuan amount.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
