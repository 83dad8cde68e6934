/*
 * Holds compile-time constant identifiers for style and theme resources, consecutive indices 0
 * through 10 under the 0x7f0a type prefix.
 */
package com;

public final class style {
    public static final int AppBaseTheme=0x7f0a0000;
    public static final int AppTheme=0x7f0a0001;
    public static final int Dialog_Fullscreen=0x7f0a0002;
    public static final int MyDialogStyle=0x7f0a0003;
    public static final int PopWindowAnimStyle=0x7f0a0004;
    public static final int com_tencent_ysdk_dialog_theme=0x7f0a0005;
    public static final int twzwBlackTheme=0x7f0a0006;
    public static final int twzwDialog=0x7f0a0007;
    public static final int twzwLightTheme=0x7f0a0008;
    public static final int unipay_text=0x7f0a0009;
    public static final int unipay_toast=0x7f0a000a;

    /**
     * Private constructor blocks instantiation of this constants-only class.
     */
    private style() {}
  }
