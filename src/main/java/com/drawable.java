/*
 * Holds compile-time constant identifiers for drawable resources, all under the 0x7f05 type prefix
 * and listed in ascending order by value.
 */
package com;

public final class drawable {
    /**
     * Each value follows Android's resource ID layout: the top byte 0x7f is the package, the next
     * byte 0x05 is the type, and the low sixteen bits are the entry index, so this first entry is
     * index 0 and the one below is index 1.
     */
    public static final int bg_round_corner=0x7f050000;
    public static final int com_tencent_ysdk_auth_button_bg=0x7f050001;
    public static final int com_tencent_ysdk_auth_icon_close=0x7f050002;
    public static final int com_tencent_ysdk_icon_admin_apply_bg=0x7f050003;
    public static final int com_tencent_ysdk_icon_admin_apply_flash=0x7f050004;
    public static final int com_tencent_ysdk_icon_admin_apply_rocket=0x7f050005;
    public static final int com_tencent_ysdk_icon_admin_launch_logo=0x7f050006;
    public static final int com_tencent_ysdk_icon_app_bg=0x7f050007;
    public static final int com_tencent_ysdk_icon_baoquanicon=0x7f050008;
    public static final int com_tencent_ysdk_icon_bg_corner=0x7f050009;
    public static final int com_tencent_ysdk_icon_bg_redcorner=0x7f05000a;
    public static final int com_tencent_ysdk_icon_close=0x7f05000b;
    public static final int com_tencent_ysdk_icon_common_errorpage_btn_selector=0x7f05000c;
    public static final int com_tencent_ysdk_icon_errorpageicon=0x7f05000d;
    public static final int com_tencent_ysdk_icon_fenge=0x7f05000e;
    public static final int com_tencent_ysdk_icon_forcepopbanner=0x7f05000f;
    public static final int com_tencent_ysdk_icon_forcepopbutton=0x7f050010;
    public static final int com_tencent_ysdk_icon_forcepopxx=0x7f050011;
    public static final int com_tencent_ysdk_icon_fuliicon=0x7f050012;
    public static final int com_tencent_ysdk_icon_gonglvicon=0x7f050013;
    public static final int com_tencent_ysdk_icon_h5=0x7f050014;
    public static final int com_tencent_ysdk_icon_h5_xx=0x7f050015;
    public static final int com_tencent_ysdk_icon_head=0x7f050016;
    public static final int com_tencent_ysdk_icon_icon=0x7f050017;
    public static final int com_tencent_ysdk_icon_icon_weak=0x7f050018;
    public static final int com_tencent_ysdk_icon_jiasuicon=0x7f050019;
    public static final int com_tencent_ysdk_icon_loading=0x7f05001a;
    public static final int com_tencent_ysdk_icon_movetoremove_flap_icon=0x7f05001b;
    public static final int com_tencent_ysdk_icon_red=0x7f05001c;
    public static final int com_tencent_ysdk_icon_rednum=0x7f05001d;
    public static final int com_tencent_ysdk_icon_remove=0x7f05001e;
    public static final int com_tencent_ysdk_icon_remove_focus=0x7f05001f;
    public static final int com_tencent_ysdk_icon_screen_capture=0x7f050020;
    public static final int com_tencent_ysdk_icon_state_bg_disable_bd=0x7f050021;
    public static final int com_tencent_ysdk_icon_state_bg_normal_bd=0x7f050022;
    public static final int com_tencent_ysdk_icon_state_bg_normal_bd_pressed=0x7f050023;
    public static final int com_tencent_ysdk_icon_xiaoxi_icon=0x7f050024;
    public static final int com_tencent_ysdk_logo=0x7f050025;
    public static final int com_tencent_ysdk_real_name_btn_bg=0x7f050026;
    public static final int com_tencent_ysdk_real_name_btn_close=0x7f050027;
    public static final int com_tencent_ysdk_real_name_btn_frame_bg=0x7f050028;
    public static final int com_tencent_ysdk_real_name_btn_nor=0x7f050029;
    public static final int com_tencent_ysdk_real_name_btn_sel=0x7f05002a;
    /**
     * Although the name ends in text_color, this constant carries type byte 0x05, so it is an
     * identifier of the drawable type and not one of the 0x7f03 color identifiers.
     */
    public static final int com_tencent_ysdk_real_name_btn_text_color=0x7f05002b;
    public static final int com_tencent_ysdk_real_name_btn_text_frame_color=0x7f05002c;
    public static final int com_tencent_ysdk_real_name_check_nor=0x7f05002d;
    public static final int com_tencent_ysdk_real_name_check_sel=0x7f05002e;
    public static final int com_tencent_ysdk_real_name_checkbox_style=0x7f05002f;
    public static final int com_tencent_ysdk_real_name_close_nor=0x7f050030;
    public static final int com_tencent_ysdk_real_name_close_sel=0x7f050031;
    public static final int com_tencent_ysdk_real_name_correct=0x7f050032;
    public static final int com_tencent_ysdk_real_name_del=0x7f050033;
    public static final int com_tencent_ysdk_real_name_item_bg=0x7f050034;
    public static final int com_tencent_ysdk_real_name_must=0x7f050035;
    public static final int com_tencent_ysdk_real_name_success=0x7f050036;
    public static final int com_tencent_ysdk_real_name_warning=0x7f050037;
    public static final int com_tencent_ysdk_share_logo_qq=0x7f050038;
    public static final int com_tencent_ysdk_share_logo_qzone=0x7f050039;
    public static final int com_tencent_ysdk_share_logo_timeline=0x7f05003a;
    public static final int com_tencent_ysdk_share_logo_wechat=0x7f05003b;
    public static final int com_tencent_ysdk_share_logo_yyb=0x7f05003c;
    /**
     * Entry indices stop being consecutive after this line: 0x7f05003d is index 61 and the next
     * value is index 65, so code must not derive one identifier from another by adding an offset.
     */
    public static final int dialog_loading=0x7f05003d;
    public static final int ic_launcher=0x7f050041;
    /**
     * Index jumps again here, from 65 on the line above to 67.
     */
    public static final int loading_bg=0x7f050043;
    /**
     * From here to the end of the list the indices run consecutively again, 68 through 73.
     */
    public static final int logo=0x7f050044;
    public static final int popup_bg=0x7f050045;
    /**
     * Short names such as this one share one namespace with the longer prefixed entries, and Java
     * requires each field name in the class to be unique.
     */
    public static final int qq=0x7f050046;
    public static final int unipay_pic_load=0x7f050047;
    public static final int unipay_pic_tipsbg_thin=0x7f050048;
    public static final int wx=0x7f050049;

    /**
     * Private constructor blocks instantiation; since every field is a static final int with a
     * constant initializer, Java inlines the values into callers at compile time, so a caller
     * compiled against an older value keeps that value until it is recompiled.
     */
    private drawable() {}
  }
