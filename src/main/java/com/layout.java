/*
 * Holds compile-time constant identifiers for layout resources under the 0x7f07 type prefix,
 * ascending with field order.
 */
package com;

public final class layout {
    public static final int com_tencent_ysdk_ad=0x7f070000;
    public static final int com_tencent_ysdk_auth_result_dialog=0x7f070001;
    /**
     * Name spelling stands as declared and is the identifier callers use; the value, not the
     * spelling, is what resolves the layout.
     */
    public static final int com_tencent_ysdk_fuscreenpic_image=0x7f070002;
    public static final int com_tencent_ysdk_icon_errerpage=0x7f070003;
    public static final int com_tencent_ysdk_icon_float_menu_view=0x7f070004;
    public static final int com_tencent_ysdk_icon_floatmenu_bg=0x7f070005;
    public static final int com_tencent_ysdk_icon_force_pop_view=0x7f070006;
    public static final int com_tencent_ysdk_icon_icon_view=0x7f070007;
    public static final int com_tencent_ysdk_icon_item_view=0x7f070008;
    public static final int com_tencent_ysdk_icon_sample=0x7f070009;
    public static final int com_tencent_ysdk_icon_window_result_layout=0x7f07000a;
    public static final int com_tencent_ysdk_msgbox_popwindow_view=0x7f07000b;
    public static final int com_tencent_ysdk_msgbox_tips_view=0x7f07000c;
    public static final int com_tencent_ysdk_qr=0x7f07000d;
    public static final int com_tencent_ysdk_real_name_dialog=0x7f07000e;
    public static final int com_tencent_ysdk_real_name_main=0x7f07000f;
    public static final int com_tencent_ysdk_real_name_webview_dialog=0x7f070010;
    public static final int com_tencent_ysdk_share_panel_view=0x7f070011;
    public static final int com_tencent_ysdk_share_panel_view_land=0x7f070012;
    /**
     * Prefix here begins con_ unlike its neighbours, so a search for the shared prefix will not
     * find this entry.
     */
    public static final int con_tencent_ysdk_fullscreenpic_view=0x7f070013;
    public static final int dialog_loading=0x7f070014;
    /**
     * Index jumps from 20 on the line above to 23; the last three entries, 23 through 26, are
     * consecutive.
     */
    public static final int qile_ysdk_login=0x7f070017;
    public static final int unipay_layout_activity_web=0x7f070018;
    public static final int unipay_layout_activity_web_x5=0x7f070019;
    public static final int unipay_layout_loadding=0x7f07001a;

    /**
     * Private constructor keeps the class from being instantiated.
     */
    private layout() {}
  }
