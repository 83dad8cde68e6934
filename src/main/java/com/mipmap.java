/*
 * Holds two compile-time constant identifiers for mipmap resources, indices 0 and 1.
 */
package com;

public final class mipmap {
    public static final int dialog_loading_img=0x7f080000;
    public static final int loading_icon=0x7f080001;

    private mipmap() {}
  }
