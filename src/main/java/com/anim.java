/*
 * Holds integer identifiers for animation resources as compile-time constants, sharing the 0x7f01
 * prefix with consecutive entry indices 0 through 5.
 */
package com;

public final class anim {
    public static final int dialog_enter=0x7f010000;
    public static final int dialog_exit=0x7f010001;
    public static final int unipay_anim_in_from_left=0x7f010002;
    public static final int unipay_anim_in_from_right=0x7f010003;
    public static final int unipay_anim_out_to_left=0x7f010004;
    public static final int unipay_anim_out_to_right=0x7f010005;

    private anim() {}
  }
