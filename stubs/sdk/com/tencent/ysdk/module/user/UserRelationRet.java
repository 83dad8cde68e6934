package com.tencent.ysdk.module.user;

/**
 * Stand-in for the sign-in SDK's relation (friend list) result (not the real SDK); this stand-in
 * never sends one.
 */
public class UserRelationRet {
}
