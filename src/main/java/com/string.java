/*
 * Holds compile-time constant identifiers for string resources under the 0x7f09 type prefix; each
 * field is an integer key, not the text itself, which is looked up at run time through the
 * platform's resource APIs such as Context.getString.
 */
package com;

public final class string {
    /**
     * Entries start at index 0 and run consecutively through index 37 on hello_world.
     */
    public static final int action_settings=0x7f090000;
    public static final int app_name=0x7f090001;
    public static final int com_tencent_ysdk_real_name_agreement=0x7f090002;
    public static final int com_tencent_ysdk_real_name_agreement_ok=0x7f090003;
    public static final int com_tencent_ysdk_real_name_agreement_tips=0x7f090004;
    /**
     * Although the name ends in url, the field holds only an integer identifier; the string it
     * refers to lives in the resource table and is not part of this class.
     */
    public static final int com_tencent_ysdk_real_name_agreement_url=0x7f090005;
    public static final int com_tencent_ysdk_real_name_back=0x7f090006;
    public static final int com_tencent_ysdk_real_name_commit=0x7f090007;
    public static final int com_tencent_ysdk_real_name_commit_progress_msg=0x7f090008;
    public static final int com_tencent_ysdk_real_name_des1=0x7f090009;
    public static final int com_tencent_ysdk_real_name_des1_qq_str=0x7f09000a;
    public static final int com_tencent_ysdk_real_name_des1_wx_str=0x7f09000b;
    public static final int com_tencent_ysdk_real_name_des2=0x7f09000c;
    public static final int com_tencent_ysdk_real_name_dialog_webview_title=0x7f09000d;
    public static final int com_tencent_ysdk_real_name_fail=0x7f09000e;
    public static final int com_tencent_ysdk_real_name_fail_count_limit=0x7f09000f;
    public static final int com_tencent_ysdk_real_name_fail_invalid_birth=0x7f090010;
    public static final int com_tencent_ysdk_real_name_fail_invalid_id=0x7f090011;
    public static final int com_tencent_ysdk_real_name_fail_invalid_name=0x7f090012;
    public static final int com_tencent_ysdk_real_name_fail_invalid_para=0x7f090013;
    public static final int com_tencent_ysdk_real_name_fail_reg_already=0x7f090014;
    public static final int com_tencent_ysdk_real_name_fail_server_error=0x7f090015;
    public static final int com_tencent_ysdk_real_name_identity_num=0x7f090016;
    public static final int com_tencent_ysdk_real_name_identity_type=0x7f090017;
    public static final int com_tencent_ysdk_real_name_login=0x7f090018;
    public static final int com_tencent_ysdk_real_name_name=0x7f090019;
    public static final int com_tencent_ysdk_real_name_qq=0x7f09001a;
    public static final int com_tencent_ysdk_real_name_success=0x7f09001b;
    public static final int com_tencent_ysdk_real_name_success_des=0x7f09001c;
    public static final int com_tencent_ysdk_real_name_title=0x7f09001d;
    public static final int com_tencent_ysdk_real_name_tryagain=0x7f09001e;
    public static final int disconnected_setting=0x7f09001f;
    public static final int error_title=0x7f090020;
    public static final int error_word=0x7f090021;
    public static final int floating_window_result_release_memory_tips=0x7f090022;
    public static final int force_pop_view_content=0x7f090023;
    public static final int force_pop_view_title=0x7f090024;
    public static final int hello_world=0x7f090025;
    /**
     * Index 40 (0x28) follows 37 on the line above, so the values are not one unbroken range and
     * must not be computed from a base plus an offset.
     */
    public static final int message_text=0x7f090028;

    /**
     * Private constructor leaves the static constants as the only way to use the class.
     */
    private string() {}
  }
