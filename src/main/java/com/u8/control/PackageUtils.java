package com.u8.control;

/**
 * The same ext and form building as the account SDK's PackageUtils.
 */
public class PackageUtils extends com.bravitor.account.util.PackageUtils {
}
