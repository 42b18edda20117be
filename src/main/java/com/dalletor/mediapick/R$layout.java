/*
 * Holds a fixed table of named int constants that other code reads by name instead of writing the
 * raw numbers. No method runs here and nothing changes after class loading, because each field is
 * a static final int set from a constant expression. The Java compiler therefore copies each value
 * into every class that refers to it. Values rise strictly as the names go down their alphabetical
 * order, so each value is unique and any of them can serve as a switch case label. Callers need no
 * setup and no call order, since the class is never instantiated.
 */
package com.dalletor.mediapick;

/**
 * Declared final with only a private constructor, so it is neither subclassed nor instantiated.
 * Every member is reached statically: for example, R$layout.ps_empty evaluates to 0x7f0d057a.
 */
public final class R$layout {
    /**
     * This is a compile-time constant, so a class that reads it holds its own copy of 0x7f0d0011.
     * Editing any value here changes nothing in already-built callers until they are recompiled
     * too. Every value in this class starts with 0x7f0d and stays below Integer.MAX_VALUE, so all
     * are positive and signed int order matches the hex order.
     */
    public static final int abc_action_bar_title_item=0x7f0d0011;
    public static final int abc_action_bar_up_container=0x7f0d0012;
    public static final int abc_action_menu_item_layout=0x7f0d0013;
    public static final int abc_action_menu_layout=0x7f0d0014;
    public static final int abc_action_mode_bar=0x7f0d0015;
    public static final int abc_action_mode_close_item_material=0x7f0d0016;
    public static final int abc_activity_chooser_view=0x7f0d0017;
    public static final int abc_activity_chooser_view_list_item=0x7f0d0018;
    public static final int abc_alert_dialog_button_bar_material=0x7f0d0019;
    public static final int abc_alert_dialog_material=0x7f0d001a;
    public static final int abc_alert_dialog_title_material=0x7f0d001b;
    public static final int abc_cascading_menu_item_layout=0x7f0d001c;
    public static final int abc_dialog_title_material=0x7f0d001d;
    public static final int abc_expanded_menu_layout=0x7f0d001e;
    public static final int abc_list_menu_item_checkbox=0x7f0d001f;
    public static final int abc_list_menu_item_icon=0x7f0d0020;
    public static final int abc_list_menu_item_layout=0x7f0d0021;
    public static final int abc_list_menu_item_radio=0x7f0d0022;
    public static final int abc_popup_menu_header_item_layout=0x7f0d0023;
    public static final int abc_popup_menu_item_layout=0x7f0d0024;
    public static final int abc_screen_content_include=0x7f0d0025;
    public static final int abc_screen_simple=0x7f0d0026;
    public static final int abc_screen_simple_overlay_action_mode=0x7f0d0027;
    public static final int abc_screen_toolbar=0x7f0d0028;
    public static final int abc_search_dropdown_item_icons_2line=0x7f0d0029;
    public static final int abc_search_view=0x7f0d002a;
    public static final int abc_select_dialog_material=0x7f0d002b;
    public static final int abc_tooltip=0x7f0d002c;
    /**
     * Values are not consecutive across the table. abc_tooltip above is 0x7f0d002c, but this one
     * is 0x7f0d009b, which is 111 higher. Code must therefore never derive one constant by adding
     * an offset to another.
     */
    public static final int custom_dialog=0x7f0d009b;
    public static final int design_bottom_navigation_item=0x7f0d00a3;
    public static final int design_bottom_sheet_dialog=0x7f0d00a4;
    public static final int design_layout_snackbar=0x7f0d00a5;
    public static final int design_layout_snackbar_include=0x7f0d00a6;
    public static final int design_layout_tab_icon=0x7f0d00a7;
    public static final int design_layout_tab_text=0x7f0d00a8;
    public static final int design_menu_item_action_area=0x7f0d00a9;
    public static final int design_navigation_item=0x7f0d00aa;
    public static final int design_navigation_item_header=0x7f0d00ab;
    public static final int design_navigation_item_separator=0x7f0d00ac;
    public static final int design_navigation_item_subheader=0x7f0d00ad;
    public static final int design_navigation_menu=0x7f0d00ae;
    public static final int design_navigation_menu_item=0x7f0d00af;
    public static final int design_text_input_end_icon=0x7f0d00b0;
    public static final int design_text_input_start_icon=0x7f0d00b1;
    /**
     * design_text_input_start_icon is 0x7f0d00b1 and this is 0x7f0d00b9, a step of 8. Within the
     * exo_ run that starts here, each entry is exactly 1 above the previous one, up to 0x7f0d00c3.
     */
    public static final int exo_list_divider=0x7f0d00b9;
    public static final int exo_player_control_view=0x7f0d00ba;
    public static final int exo_player_view=0x7f0d00bb;
    public static final int exo_styled_player_control_ffwd_button=0x7f0d00bc;
    public static final int exo_styled_player_control_rewind_button=0x7f0d00bd;
    public static final int exo_styled_player_control_view=0x7f0d00be;
    public static final int exo_styled_player_view=0x7f0d00bf;
    public static final int exo_styled_settings_list=0x7f0d00c0;
    public static final int exo_styled_settings_list_item=0x7f0d00c1;
    public static final int exo_styled_sub_settings_list_item=0x7f0d00c2;
    public static final int exo_track_selection_dialog=0x7f0d00c3;
    /**
     * This is the widest step in the table, from 0x7f0d00c3 to 0x7f0d04fe, a difference of 1083. A
     * range check written against the earlier entries would not cover anything from here on.
     */
    public static final int material_chip_input_combo=0x7f0d04fe;
    public static final int material_clock_display=0x7f0d04ff;
    public static final int material_clock_display_divider=0x7f0d0500;
    public static final int material_clock_period_toggle=0x7f0d0501;
    public static final int material_clock_period_toggle_land=0x7f0d0502;
    public static final int material_clockface_textview=0x7f0d0503;
    public static final int material_clockface_view=0x7f0d0504;
    public static final int material_radial_view_group=0x7f0d0505;
    public static final int material_textinput_timepicker=0x7f0d0506;
    public static final int material_time_chip=0x7f0d0507;
    public static final int material_time_input=0x7f0d0508;
    public static final int material_timepicker=0x7f0d0509;
    public static final int material_timepicker_dialog=0x7f0d050a;
    public static final int material_timepicker_textinput_display=0x7f0d050b;
    public static final int mtrl_alert_dialog=0x7f0d050c;
    public static final int mtrl_alert_dialog_actions=0x7f0d050d;
    public static final int mtrl_alert_dialog_title=0x7f0d050e;
    public static final int mtrl_alert_select_dialog_item=0x7f0d050f;
    public static final int mtrl_alert_select_dialog_multichoice=0x7f0d0510;
    public static final int mtrl_alert_select_dialog_singlechoice=0x7f0d0511;
    /**
     * mtrl_alert_select_dialog_singlechoice is 0x7f0d0511 and this is 0x7f0d0513. A lookup from
     * value to name over these fields would match no field for 0x7f0d0512.
     */
    public static final int mtrl_calendar_day=0x7f0d0513;
    public static final int mtrl_calendar_day_of_week=0x7f0d0514;
    public static final int mtrl_calendar_days_of_week=0x7f0d0515;
    public static final int mtrl_calendar_horizontal=0x7f0d0516;
    public static final int mtrl_calendar_month=0x7f0d0517;
    public static final int mtrl_calendar_month_labeled=0x7f0d0518;
    public static final int mtrl_calendar_month_navigation=0x7f0d0519;
    public static final int mtrl_calendar_months=0x7f0d051a;
    public static final int mtrl_calendar_vertical=0x7f0d051b;
    public static final int mtrl_calendar_year=0x7f0d051c;
    public static final int mtrl_layout_snackbar=0x7f0d051d;
    public static final int mtrl_layout_snackbar_include=0x7f0d051e;
    public static final int mtrl_navigation_rail_item=0x7f0d051f;
    public static final int mtrl_picker_actions=0x7f0d0520;
    public static final int mtrl_picker_dialog=0x7f0d0521;
    public static final int mtrl_picker_fullscreen=0x7f0d0522;
    public static final int mtrl_picker_header_dialog=0x7f0d0523;
    public static final int mtrl_picker_header_fullscreen=0x7f0d0524;
    public static final int mtrl_picker_header_selection_text=0x7f0d0525;
    public static final int mtrl_picker_header_title_text=0x7f0d0526;
    public static final int mtrl_picker_header_toggle=0x7f0d0527;
    public static final int mtrl_picker_text_input_date=0x7f0d0528;
    public static final int mtrl_picker_text_input_date_range=0x7f0d0529;
    /**
     * The step from mtrl_picker_text_input_date_range at 0x7f0d0529 to 0x7f0d052c is 3. A search
     * by value for 0x7f0d052a or 0x7f0d052b finds no field.
     */
    public static final int notification_action=0x7f0d052c;
    public static final int notification_action_tombstone=0x7f0d052d;
    public static final int notification_media_action=0x7f0d052e;
    public static final int notification_media_cancel_action=0x7f0d052f;
    public static final int notification_template_big_media=0x7f0d0530;
    public static final int notification_template_big_media_custom=0x7f0d0531;
    public static final int notification_template_big_media_narrow=0x7f0d0532;
    public static final int notification_template_big_media_narrow_custom=0x7f0d0533;
    public static final int notification_template_custom_big=0x7f0d0534;
    public static final int notification_template_icon_group=0x7f0d0535;
    public static final int notification_template_lines_media=0x7f0d0536;
    public static final int notification_template_media=0x7f0d0537;
    public static final int notification_template_media_custom=0x7f0d0538;
    public static final int notification_template_part_chronometer=0x7f0d0539;
    public static final int notification_template_part_time=0x7f0d053a;
    /**
     * The ps_ entries run from 0x7f0d0572 to 0x7f0d0587, each exactly 1 above the previous one.
     * The psu_ entries continue without a break at 0x7f0d0588.
     */
    public static final int ps_activity_container=0x7f0d0572;
    public static final int ps_album_folder_item=0x7f0d0573;
    public static final int ps_alert_dialog=0x7f0d0574;
    public static final int ps_bottom_nav_bar=0x7f0d0575;
    public static final int ps_common_dialog=0x7f0d0576;
    public static final int ps_complete_selected_layout=0x7f0d0577;
    public static final int ps_custom_preview_image=0x7f0d0578;
    public static final int ps_dialog_camera_selected=0x7f0d0579;
    public static final int ps_empty=0x7f0d057a;
    public static final int ps_fragment_preview=0x7f0d057b;
    public static final int ps_fragment_selector=0x7f0d057c;
    public static final int ps_item_grid_audio=0x7f0d057d;
    public static final int ps_item_grid_camera=0x7f0d057e;
    public static final int ps_item_grid_image=0x7f0d057f;
    public static final int ps_item_grid_video=0x7f0d0580;
    public static final int ps_preview_audio=0x7f0d0581;
    public static final int ps_preview_gallery_item=0x7f0d0582;
    public static final int ps_preview_image=0x7f0d0583;
    public static final int ps_preview_video=0x7f0d0584;
    public static final int ps_remind_dialog=0x7f0d0585;
    public static final int ps_title_bar=0x7f0d0586;
    public static final int ps_window_folder=0x7f0d0587;
    /**
     * Each psu_ name pairs with a ps_ name of the same suffix but holds its own value. For
     * example, psu_title_bar is 0x7f0d058c while ps_title_bar is 0x7f0d0586, so swapping one
     * prefix for the other selects a different entry.
     */
    public static final int psu_bottom_nav_bar=0x7f0d0588;
    public static final int psu_complete_selected_layout=0x7f0d0589;
    public static final int psu_fragment_preview=0x7f0d058a;
    public static final int psu_fragment_selector=0x7f0d058b;
    public static final int psu_title_bar=0x7f0d058c;
    public static final int select_dialog_item_material=0x7f0d058d;
    public static final int select_dialog_multichoice_material=0x7f0d058e;
    public static final int select_dialog_singlechoice_material=0x7f0d058f;
    /**
     * This rises by 3 from select_dialog_singlechoice_material at 0x7f0d058f. The ucrop_ run below
     * then steps by exactly 1 from 0x7f0d0593 to 0x7f0d059b.
     */
    public static final int support_simple_spinner_dropdown_item=0x7f0d0592;
    public static final int ucrop_activity_multiple=0x7f0d0593;
    public static final int ucrop_activity_photobox=0x7f0d0594;
    public static final int ucrop_aspect_ratio=0x7f0d0595;
    public static final int ucrop_controls=0x7f0d0596;
    public static final int ucrop_fragment_photobox=0x7f0d0597;
    public static final int ucrop_gallery_adapter_item=0x7f0d0598;
    public static final int ucrop_layout_rotate_wheel=0x7f0d0599;
    public static final int ucrop_layout_scale_wheel=0x7f0d059a;
    public static final int ucrop_view=0x7f0d059b;
    /**
     * This is the highest value in the class, 0x7f0d059c, and abc_action_bar_title_item holds the
     * lowest, 0x7f0d0011. The check value >= 0x7f0d0011 && value <= 0x7f0d059c accepts every field
     * here, but it also accepts values that match no field.
     */
    public static final int utils_toast_view=0x7f0d059c;

    /**
     * Private and empty, so no code outside this class can create an instance. Nothing inside
     * calls it either, so no R$layout object ever exists and the static fields are the class's
     * only use.
     */
    private R$layout() {}
}
