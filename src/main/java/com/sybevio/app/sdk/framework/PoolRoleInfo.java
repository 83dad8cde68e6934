/*
 * A mutable holder for one role report: ten text values the game sets and reads back through
 * matching getters and setters. Every value, numeric ones such as level and diamond included, is
 * kept as a string. Each starts as "", so an unset field reads as empty rather than null.
 */
package com.sybevio.app.sdk.framework;

/**
 * A role report. callType: "2" createRole, "1" enterServer, "3" levelUp; roleSex "1" male.
 */
public class PoolRoleInfo {
    /**
     * Only "1", "2" and "3" have meanings given above; the class itself accepts any text.
     */
    private String callType = "";
    private String roleID = "";
    private String roleName = "";
    private String roleLevel = "";
    /**
     * Only "1" is given a meaning; other values are stored as given.
     */
    private String roleSex = "";
    private String serverID = "";
    private String serverName = "";
    private String vipLevel = "";
    /**
     * Held as text, so a count such as 1500 is set as "1500".
     */
    private String diamond = "";
    private String partyName = "";

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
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

    public String getRoleSex() {
        return roleSex;
    }

    public void setRoleSex(String roleSex) {
        this.roleSex = roleSex;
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

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }
}
