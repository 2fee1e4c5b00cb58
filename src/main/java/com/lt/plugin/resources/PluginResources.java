/*
 * Holds fixed int identifiers as public compile-time constants, split into one nested class for a
 * single app-level id and one for string ids. Nothing here computes or changes state: callers read
 * a field and pass the int wherever an id is expected. Each field is a static final int set from a
 * literal, so the Java compiler copies its value into every class that reads it. Changing a number
 * here therefore reaches callers only once they are recompiled too.
 */
package com.lt.plugin.resources;

/**
 * Serves only as a namespace, with no fields or methods of its own beyond the two nested constant
 * classes.
 */
public final class PluginResources {
    /**
     * Holds one id, 2131623936, which is lower than every value in StringResourceIds, so the two
     * groups never share a number.
     */
    public static final class AppResourceIds {
        public final static int xapp_ym_plugins = 2131623936;
    }

    /**
     * Every value in this class is distinct, so a value identifies exactly one field. Declaration
     * order does not follow numeric order, since the plugin_ block is declared before the lower
     * abc_ block.
     */
    public static final class StringResourceIds {
        /**
         * The eleven plugin_ ids from here to plugin_request_perm_setting run consecutively from
         * 2131689671 to 2131689681. The blank line after plugin_m_n2 does not mark a gap in the
         * numbering.
         */
        public final static int plugin_cancel = 2131689671;
        public final static int plugin_go_setting = 2131689672;
        public final static int plugin_m_n = 2131689673;
        public final static int plugin_m_n2 = 2131689674;

        public final static int plugin_no_perm = 2131689675;
        public final static int plugin_no_perm_file = 2131689676;
        public final static int plugin_not_packaged = 2131689677;
        public final static int plugin_not_packaged2 = 2131689678;
        public final static int plugin_not_pkg = 2131689679;
        public final static int plugin_not_pur = 2131689680;
        public final static int plugin_request_perm_setting = 2131689681;


        /**
         * The abc_ ids run consecutively from 2131689472 to 2131689510, which is 39 values, each
         * one greater than the line before.
         */
        public final static int abc_action_bar_home_description = 2131689472;
        public final static int abc_action_bar_up_description = 2131689473;
        public final static int abc_action_menu_overflow_description = 2131689474;
        public final static int abc_action_mode_done = 2131689475;
        public final static int abc_activity_chooser_view_see_all = 2131689476;
        public final static int abc_activitychooserview_choose_application = 2131689477;
        public final static int abc_capital_off = 2131689478;
        public final static int abc_capital_on = 2131689479;
        public final static int abc_font_family_body_1_material = 2131689480;
        public final static int abc_font_family_body_2_material = 2131689481;
        public final static int abc_font_family_button_material = 2131689482;
        public final static int abc_font_family_caption_material = 2131689483;
        public final static int abc_font_family_display_1_material = 2131689484;
        public final static int abc_font_family_display_2_material = 2131689485;
        public final static int abc_font_family_display_3_material = 2131689486;
        public final static int abc_font_family_display_4_material = 2131689487;
        public final static int abc_font_family_headline_material = 2131689488;
        public final static int abc_font_family_menu_material = 2131689489;
        public final static int abc_font_family_subhead_material = 2131689490;
        public final static int abc_font_family_title_material = 2131689491;
        public final static int abc_menu_alt_shortcut_label = 2131689492;
        public final static int abc_menu_ctrl_shortcut_label = 2131689493;
        public final static int abc_menu_delete_shortcut_label = 2131689494;
        public final static int abc_menu_enter_shortcut_label = 2131689495;
        public final static int abc_menu_function_shortcut_label = 2131689496;
        public final static int abc_menu_meta_shortcut_label = 2131689497;
        public final static int abc_menu_shift_shortcut_label = 2131689498;
        public final static int abc_menu_space_shortcut_label = 2131689499;
        public final static int abc_menu_sym_shortcut_label = 2131689500;
        public final static int abc_prepend_shortcut_label = 2131689501;
        public final static int abc_search_hint = 2131689502;
        public final static int abc_searchview_description_clear = 2131689503;
        public final static int abc_searchview_description_query = 2131689504;
        public final static int abc_searchview_description_search = 2131689505;
        public final static int abc_searchview_description_submit = 2131689506;
        public final static int abc_searchview_description_voice = 2131689507;
        public final static int abc_shareactionprovider_share_with = 2131689508;
        public final static int abc_shareactionprovider_share_with_application = 2131689509;
        public final static int abc_toolbar_collapse_description = 2131689510;
        /**
         * From here on the values still rise line by line but skip numbers. For example, app_name
         * is 2131689532 while the last abc_ id was 2131689510, so adding one to an id does not
         * give its neighbour.
         */
        public final static int app_name = 2131689532;
        public final static int appbar_scrolling_view_behavior = 2131689533;
        public final static int bottom_sheet_behavior = 2131689535;
        public final static int character_counter_content_description = 2131689538;
        public final static int character_counter_pattern = 2131689539;
        public final static int fab_transformation_scrim_behavior = 2131689560;
        public final static int fab_transformation_sheet_behavior = 2131689561;
        public final static int hide_bottom_view_on_scroll_behavior = 2131689576;
        public final static int mtrl_chip_close_icon_content_description = 2131689622;
        public final static int password_toggle_content_description = 2131689657;
        public final static int path_password_eye = 2131689658;
        public final static int path_password_eye_mask_strike_through = 2131689659;
        public final static int path_password_eye_mask_visible = 2131689660;
        public final static int path_password_strike_through = 2131689661;
        /**
         * These two values, 2131689685 and 2131689686, sit just above the plugin_ block's highest
         * value, 2131689681, even though they are declared far below it.
         */
        public final static int rationale_ask = 2131689685;
        public final static int rationale_ask_again = 2131689686;
        public final static int search_menu_title = 2131689691;
        public final static int status_bar_notification_info_overflow = 2131689710;
        /**
         * At 2131689712, this holds the largest value in the class.
         */
        public final static int title_settings_dialog = 2131689712;
    }

}
