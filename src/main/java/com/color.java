/*
 * Holds compile-time constant identifiers for color resources, numbered consecutively from
 * 0x7f030000 to 0x7f030007 under one shared type prefix.
 */
package com;

public final class color {
    public static final int apk_list_bg=0x7f030000;
    public static final int com_tencent_ysdk_real_name_title_color=0x7f030001;
    public static final int download_btn_pressed=0x7f030002;
    public static final int download_btn_solid_disable=0x7f030003;
    public static final int download_btn_stroke_disable=0x7f030004;
    public static final int download_btn_stroke_normal=0x7f030005;
    public static final int floating_winddow_result_text_color_highlight=0x7f030006;
    public static final int white=0x7f030007;

    /**
     * Private constructor keeps the class uninstantiable; only the static fields are meant for
     * use.
     */
    private color() {}
  }
