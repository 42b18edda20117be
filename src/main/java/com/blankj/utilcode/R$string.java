/*
 * Defines a non-instantiable holder of named int constants, each identifying one string entry by a
 * fixed number so other code can refer to the name instead of repeating the literal. The class has
 * no state or behaviour beyond these values.
 */
package com.blankj.utilcode;

/**
 * Declared final and given only a private constructor, so it exists purely as a namespace for the
 * static constants.
 */
public final class R$string {
    /**
     * Each field is a compile-time constant, so Java copies its value into any class that uses it;
     * changing a number here does not reach code built against the old value until that code is
     * rebuilt.
     */
    public static final int abc_action_bar_home_description = 0x7f13000f;
    public static final int abc_action_bar_up_description = 0x7f130010;
    public static final int abc_action_menu_overflow_description = 0x7f130011;
    public static final int abc_action_mode_done = 0x7f130012;
    public static final int abc_activity_chooser_view_see_all = 0x7f130013;
    public static final int abc_activitychooserview_choose_application = 0x7f130014;
    public static final int abc_capital_off = 0x7f130015;
    public static final int abc_capital_on = 0x7f130016;
    public static final int abc_menu_alt_shortcut_label = 0x7f130017;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f130018;
    public static final int abc_menu_delete_shortcut_label = 0x7f130019;
    public static final int abc_menu_enter_shortcut_label = 0x7f13001a;
    public static final int abc_menu_function_shortcut_label = 0x7f13001b;
    public static final int abc_menu_meta_shortcut_label = 0x7f13001c;
    public static final int abc_menu_shift_shortcut_label = 0x7f13001d;
    public static final int abc_menu_space_shortcut_label = 0x7f13001e;
    public static final int abc_menu_sym_shortcut_label = 0x7f13001f;
    public static final int abc_prepend_shortcut_label = 0x7f130020;
    public static final int abc_search_hint = 0x7f130021;
    public static final int abc_searchview_description_clear = 0x7f130022;
    public static final int abc_searchview_description_query = 0x7f130023;
    public static final int abc_searchview_description_search = 0x7f130024;
    public static final int abc_searchview_description_submit = 0x7f130025;
    public static final int abc_searchview_description_voice = 0x7f130026;
    public static final int abc_shareactionprovider_share_with = 0x7f130027;
    public static final int abc_shareactionprovider_share_with_application = 0x7f130028;
    public static final int abc_toolbar_collapse_description = 0x7f130029;
    /**
     * All values share the upper half 0x7f13 and rise strictly down the list, with no duplicates,
     * so any two names can be told apart by number.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f1300b5;
    public static final int bottom_sheet_behavior = 0x7f1300c9;
    /**
     * Numbering here is not contiguous, for example 0x7f130279 then 0x7f13027b, so no code may
     * assume that a neighbouring name has the next integer.
     */
    public static final int character_counter_content_description = 0x7f130279;
    public static final int character_counter_pattern = 0x7f13027b;
    public static final int fab_transformation_scrim_behavior = 0x7f1304fe;
    public static final int fab_transformation_sheet_behavior = 0x7f1304ff;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f130565;
    public static final int mtrl_chip_close_icon_content_description = 0x7f13086c;
    public static final int password_toggle_content_description = 0x7f1308b7;
    public static final int path_password_eye = 0x7f1308b8;
    public static final int path_password_eye_mask_strike_through = 0x7f1308b9;
    public static final int path_password_eye_mask_visible = 0x7f1308ba;
    public static final int path_password_strike_through = 0x7f1308bb;
    public static final int search_menu_title = 0x7f1309a5;
    public static final int status_bar_notification_info_overflow = 0x7f1309da;

    /**
     * Private and empty, which blocks instantiation from outside; the static fields remain
     * reachable without an instance.
     */
    private R$string() {
    }
}
