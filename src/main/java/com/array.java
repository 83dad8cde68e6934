/*
 * Holds one compile-time constant identifier for an array resource.
 */
package com;

public final class array {
    public static final int com_tencent_ysdk_identity_type_str_arr=0x7f020000;

    private array() {}
  }
