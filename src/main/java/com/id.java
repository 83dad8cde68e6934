/*
 * Holds compile-time constant identifiers for view IDs under the 0x7f06 type prefix; the values
 * ascend with the field order but start above index 0 and skip several indices, so the set is
 * sparse rather than a contiguous range.
 */
package com;

/**
 * Values are plain int, so nothing in the type system stops a layout identifier from being passed
 * where a view identifier is expected; the 0x06 type byte is the only marker of kind.
 */
public final class id {
    /**
     * First entry is 0x7f060012, entry index 18 rather than 0, since the low sixteen bits 0x0012
     * are 18 in decimal; from here the indices run consecutively down to index 90.
     */
    public static final int button_qq=0x7f060012;
    public static final int button_weixin=0x7f060013;
    public static final int cancel=0x7f060014;
    public static final int com_tencent_ysdk_ad_imageView=0x7f060015;
    public static final int com_tencent_ysdk_ad_jumpover=0x7f060016;
    public static final int com_tencent_ysdk_bbs=0x7f060017;
    public static final int com_tencent_ysdk_container=0x7f060018;
    public static final int com_tencent_ysdk_fullscreenpic_icon=0x7f060019;
    public static final int com_tencent_ysdk_fullscreenpic_imageView=0x7f06001a;
    public static final int com_tencent_ysdk_fullscreenpic_loading=0x7f06001b;
    public static final int com_tencent_ysdk_fullscreenpic_textView=0x7f06001c;
    public static final int com_tencent_ysdk_icon_content=0x7f06001d;
    public static final int com_tencent_ysdk_icon_error_icon=0x7f06001e;
    public static final int com_tencent_ysdk_icon_error_title=0x7f06001f;
    public static final int com_tencent_ysdk_icon_error_word=0x7f060020;
    public static final int com_tencent_ysdk_icon_errorpage=0x7f060021;
    public static final int com_tencent_ysdk_icon_flash_line=0x7f060022;
    public static final int com_tencent_ysdk_icon_float_view_screen_capture=0x7f060023;
    public static final int com_tencent_ysdk_icon_float_view_vertical_Item=0x7f060024;
    public static final int com_tencent_ysdk_icon_floatwindow=0x7f060025;
    public static final int com_tencent_ysdk_icon_forcepop_banner=0x7f060026;
    public static final int com_tencent_ysdk_icon_forcepop_button=0x7f060027;
    public static final int com_tencent_ysdk_icon_forcepop_content=0x7f060028;
    public static final int com_tencent_ysdk_icon_forcepop_layout=0x7f060029;
    public static final int com_tencent_ysdk_icon_forcepop_title=0x7f06002a;
    public static final int com_tencent_ysdk_icon_forcepop_xx=0x7f06002b;
    public static final int com_tencent_ysdk_icon_fresh_btn=0x7f06002c;
    public static final int com_tencent_ysdk_icon_h5_container=0x7f06002d;
    public static final int com_tencent_ysdk_icon_h5_layout=0x7f06002e;
    public static final int com_tencent_ysdk_icon_h5_xx=0x7f06002f;
    public static final int com_tencent_ysdk_icon_icon=0x7f060030;
    public static final int com_tencent_ysdk_icon_icon_layout=0x7f060031;
    public static final int com_tencent_ysdk_icon_icon_redl=0x7f060032;
    public static final int com_tencent_ysdk_icon_icon_redr=0x7f060033;
    public static final int com_tencent_ysdk_icon_item_icon=0x7f060034;
    public static final int com_tencent_ysdk_icon_item_red=0x7f060035;
    public static final int com_tencent_ysdk_icon_item_word=0x7f060036;
    public static final int com_tencent_ysdk_icon_iv_rocket=0x7f060037;
    public static final int com_tencent_ysdk_icon_mengban_icon=0x7f060038;
    public static final int com_tencent_ysdk_icon_movetoremove_icon=0x7f060039;
    public static final int com_tencent_ysdk_icon_tv_mem_free_tips=0x7f06003a;
    public static final int com_tencent_ysdk_icon_tv_speedup_tips=0x7f06003b;
    public static final int com_tencent_ysdk_icon_webView=0x7f06003c;
    public static final int com_tencent_ysdk_icon_xiaoxi_icon=0x7f06003d;
    public static final int com_tencent_ysdk_loadingIm=0x7f06003e;
    public static final int com_tencent_ysdk_qq=0x7f06003f;
    public static final int com_tencent_ysdk_qrCodeIm=0x7f060040;
    public static final int com_tencent_ysdk_qzone=0x7f060041;
    public static final int com_tencent_ysdk_real_name_act_agreement=0x7f060042;
    public static final int com_tencent_ysdk_real_name_act_back=0x7f060043;
    public static final int com_tencent_ysdk_real_name_act_commit=0x7f060044;
    public static final int com_tencent_ysdk_real_name_act_des1=0x7f060045;
    public static final int com_tencent_ysdk_real_name_act_identity_num=0x7f060046;
    public static final int com_tencent_ysdk_real_name_act_identity_num_must=0x7f060047;
    public static final int com_tencent_ysdk_real_name_act_identity_type=0x7f060048;
    public static final int com_tencent_ysdk_real_name_act_identity_type_must=0x7f060049;
    public static final int com_tencent_ysdk_real_name_act_name=0x7f06004a;
    public static final int com_tencent_ysdk_real_name_act_name_must=0x7f06004b;
    public static final int com_tencent_ysdk_real_name_agreement_check_box=0x7f06004c;
    public static final int com_tencent_ysdk_real_name_dialog_close=0x7f06004d;
    public static final int com_tencent_ysdk_real_name_dialog_confirm=0x7f06004e;
    public static final int com_tencent_ysdk_real_name_dialog_img_tips=0x7f06004f;
    public static final int com_tencent_ysdk_real_name_dialog_tips=0x7f060050;
    public static final int com_tencent_ysdk_real_name_dialog_tips_des=0x7f060051;
    public static final int com_tencent_ysdk_real_name_dialog_tips_qq=0x7f060052;
    public static final int com_tencent_ysdk_real_name_webview_dialog_close=0x7f060053;
    public static final int com_tencent_ysdk_real_name_webview_dialog_webview=0x7f060054;
    public static final int com_tencent_ysdk_screenshot=0x7f060055;
    public static final int com_tencent_ysdk_tipsTv=0x7f060056;
    public static final int com_tencent_ysdk_wx=0x7f060057;
    public static final int com_tencent_ysdk_wx_time_line=0x7f060058;
    /**
     * Spelling of this name stands as declared; renaming the field would break every source
     * reference to it even though the value would stay the same.
     */
    public static final int comfirm_button=0x7f060059;
    /**
     * After this entry at index 90 the next value is index 92, the first gap in the list.
     */
    public static final int content=0x7f06005a;
    public static final int dialog_loading_view=0x7f06005c;
    public static final int fullscreenpic_container=0x7f06005d;
    public static final int fullscreenpic_viewpager=0x7f06005e;
    /**
     * Index jumps from 94 on the line above to 99 here.
     */
    public static final int id_forcepop_banner=0x7f060063;
    /**
     * Index 109, skipping from 99; the remaining entries continue with such gaps up to the last
     * one.
     */
    public static final int logintext=0x7f06006d;
    public static final int msg=0x7f060070;
    public static final int progressBar1=0x7f06007d;
    public static final int tipTextView=0x7f06008e;
    /**
     * Indices 142 and 143 on this line and the one above are the only neighbouring pair in this
     * stretch before the run of four that follows.
     */
    public static final int title=0x7f06008f;
    /**
     * Four consecutive indices, 148 through 151, run from this line to the one three lines below.
     */
    public static final int unipay_id_LoadingTxt=0x7f060094;
    public static final int unipay_id_ProgressDialog=0x7f060095;
    public static final int unipay_id_WebView=0x7f060096;
    public static final int unipay_progress=0x7f060097;
    /**
     * Index 180 (0xb4); from here the last five entries, through 184 on yyb_logo, are consecutive.
     */
    public static final int ysdk_msg_box_tips_button=0x7f0600b4;
    public static final int ysdk_msg_box_tips_icon=0x7f0600b5;
    public static final int ysdk_msg_box_tips_msg=0x7f0600b6;
    public static final int ysdk_msg_box_tips_title=0x7f0600b7;
    public static final int yyb_logo=0x7f0600b8;

    /**
     * Because the fields are constant variables, they may serve as case labels in a switch over a
     * view ID; the private constructor only stops instances from being made.
     */
    private id() {}
  }
