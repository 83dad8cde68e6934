/*
 * Holds compile-time constant identifiers for dimension resources; the 0x7f04 upper half marks the
 * type and the low sixteen bits count entries 0 through 9.
 */
package com;

public final class dimen {
    public static final int activity_horizontal_margin=0x7f040000;
    public static final int activity_vertical_margin=0x7f040001;
    public static final int com_tencent_ysdk_real_name_auth_button_top=0x7f040002;
    public static final int com_tencent_ysdk_real_name_auth_check_box_top=0x7f040003;
    public static final int com_tencent_ysdk_real_name_auth_edit_height=0x7f040004;
    public static final int com_tencent_ysdk_real_name_auth_edit_text_size=0x7f040005;
    public static final int com_tencent_ysdk_real_name_auth_edit_top=0x7f040006;
    public static final int com_tencent_ysdk_real_name_auth_text_top=0x7f040007;
    public static final int com_tencent_ysdk_real_name_auth_title_padding=0x7f040008;
    public static final int com_tencent_ysdk_real_name_auth_title_size=0x7f040009;

    /**
     * Private constructor, together with the final class, leaves the static fields as the only
     * usable members.
     */
    private dimen() {}
  }
