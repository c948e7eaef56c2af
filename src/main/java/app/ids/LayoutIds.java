/*
 * Maps 243 names to int values through public static fields, with no methods or instance state, so
 * every use is a direct field read such as LayoutIds.abc_tooltip. The names run alphabetically,
 * and the values rise strictly with them from 2131623936 to 2131624334. Each value therefore
 * belongs to exactly one field here, and a value can be traced back to its name by searching this
 * table. Some runs of values between groups are skipped, so 243 of the 399 values in that span are
 * named. None of the fields is final, so any code may reassign one, and every reader then sees the
 * new value.
 */
package app.ids;

/**
 * Declared final so it cannot be subclassed; it has no instance members, so an instance would
 * offer nothing beyond the static fields.
 */
public final class LayoutIds {

	/**
	 * Lowest value in the class. Because these fields are not final, javac does not copy the
	 * values into calling code, so a reassignment here takes effect for every reader at runtime
	 * rather than being fixed at compile time.
	 */
	public static int abc_action_bar_title_item = 2131623936;

	public static int abc_action_bar_up_container = 2131623937;

	public static int abc_action_menu_item_layout = 2131623938;

	public static int abc_action_menu_layout = 2131623939;

	public static int abc_action_mode_bar = 2131623940;

	public static int abc_action_mode_close_item_material = 2131623941;

	public static int abc_activity_chooser_view = 2131623942;

	public static int abc_activity_chooser_view_list_item = 2131623943;

	public static int abc_alert_dialog_button_bar_material = 2131623944;

	public static int abc_alert_dialog_material = 2131623945;

	public static int abc_alert_dialog_title_material = 2131623946;

	public static int abc_cascading_menu_item_layout = 2131623947;

	public static int abc_dialog_title_material = 2131623948;

	public static int abc_expanded_menu_layout = 2131623949;

	public static int abc_list_menu_item_checkbox = 2131623950;

	public static int abc_list_menu_item_icon = 2131623951;

	public static int abc_list_menu_item_layout = 2131623952;

	public static int abc_list_menu_item_radio = 2131623953;

	public static int abc_popup_menu_header_item_layout = 2131623954;

	public static int abc_popup_menu_item_layout = 2131623955;

	public static int abc_screen_content_include = 2131623956;

	public static int abc_screen_simple = 2131623957;

	public static int abc_screen_simple_overlay_action_mode = 2131623958;

	public static int abc_screen_toolbar = 2131623959;

	public static int abc_search_dropdown_item_icons_2line = 2131623960;

	public static int abc_search_view = 2131623961;

	public static int abc_select_dialog_material = 2131623962;

	/**
	 * Ends the first unbroken run: 2131623936 through 2131623963 gives 28 consecutive values, one
	 * per field from abc_action_bar_title_item to here.
	 */
	public static int abc_tooltip = 2131623963;

	/**
	 * Jumps from 2131623963 to 2131623990, so the 26 values in between belong to no field in this
	 * class; code that steps by one across groups would land on values with no name.
	 */
	public static int browser_actions_context_menu_page = 2131623990;

	public static int browser_actions_context_menu_row = 2131623991;

	public static int cast_expanded_controller_activity = 2131623992;

	public static int cast_help_text = 2131623993;

	public static int cast_intro_overlay = 2131623994;

	public static int cast_mini_controller = 2131623995;

	public static int cast_tracks_chooser_dialog_layout = 2131623996;

	public static int cast_tracks_chooser_dialog_row_layout = 2131623997;

	/**
	 * Skips 2131623998, the only value missing between the cast_ and components_ fields.
	 */
	public static int components_cast_device_list_item = 2131623999;

	public static int components_cast_disconnect_dialog = 2131624000;

	public static int components_chapters_item = 2131624001;

	public static int components_fullscreen_playlist_next_up_card_view = 2131624002;

	public static int components_menu_radio_button = 2131624003;

	public static int components_playlist_more_videos_view = 2131624004;

	public static int components_playlist_next_up_card_view = 2131624005;

	public static int components_playlist_poster_view = 2131624006;

	public static int custom_dialog = 2131624007;

	/**
	 * 2131624008 is skipped, so custom_dialog and design_bottom_navigation_item are two apart
	 * rather than one.
	 */
	public static int design_bottom_navigation_item = 2131624009;

	public static int design_bottom_sheet_dialog = 2131624010;

	public static int design_layout_snackbar = 2131624011;

	public static int design_layout_snackbar_include = 2131624012;

	public static int design_layout_tab_icon = 2131624013;

	public static int design_layout_tab_text = 2131624014;

	public static int design_menu_item_action_area = 2131624015;

	public static int design_navigation_item = 2131624016;

	public static int design_navigation_item_header = 2131624017;

	public static int design_navigation_item_separator = 2131624018;

	public static int design_navigation_item_subheader = 2131624019;

	public static int design_navigation_menu = 2131624020;

	public static int design_navigation_menu_item = 2131624021;

	public static int design_text_input_end_icon = 2131624022;

	public static int design_text_input_start_icon = 2131624023;

	/**
	 * Seven values, 2131624024 through 2131624030, lie between design_text_input_start_icon and
	 * this field with no name; from here the exo_ fields and expand_button run without gaps up to
	 * 2131624041.
	 */
	public static int exo_legacy_player_control_view = 2131624031;

	public static int exo_list_divider = 2131624032;

	public static int exo_player_control_ffwd_button = 2131624033;

	public static int exo_player_control_rewind_button = 2131624034;

	public static int exo_player_control_view = 2131624035;

	public static int exo_player_view = 2131624036;

	public static int exo_styled_settings_list = 2131624037;

	public static int exo_styled_settings_list_item = 2131624038;

	public static int exo_styled_sub_settings_list_item = 2131624039;

	public static int exo_track_selection_dialog = 2131624040;

	public static int expand_button = 2131624041;

	/**
	 * The widest gap in the table: going from 2131624041 to 2131624102 leaves 60 values unnamed.
	 */
	public static int image_frame = 2131624102;

	public static int ime_base_split_test_activity = 2131624103;

	public static int ime_secondary_split_test_activity = 2131624104;

	/**
	 * Five values, 2131624105 through 2131624109, are skipped before this field.
	 */
	public static int jw_player_fragment_sample_layout = 2131624110;

	public static int jwplayerview = 2131624111;

	/**
	 * Starts the largest group sharing one prefix: the lb_ fields run without gaps from 2131624112
	 * to 2131624171, which is 60 consecutive values.
	 */
	public static int lb_action_1_line = 2131624112;

	public static int lb_action_2_lines = 2131624113;

	public static int lb_background_window = 2131624114;

	public static int lb_browse_fragment = 2131624115;

	public static int lb_browse_title = 2131624116;

	public static int lb_control_bar = 2131624117;

	public static int lb_control_button_primary = 2131624118;

	public static int lb_control_button_secondary = 2131624119;

	public static int lb_details_description = 2131624120;

	public static int lb_details_fragment = 2131624121;

	public static int lb_details_overview = 2131624122;

	public static int lb_divider = 2131624123;

	public static int lb_error_fragment = 2131624124;

	public static int lb_fullwidth_details_overview = 2131624125;

	public static int lb_fullwidth_details_overview_logo = 2131624126;

	public static int lb_guidance = 2131624127;

	public static int lb_guidedactions = 2131624128;

	public static int lb_guidedactions_datepicker_item = 2131624129;

	public static int lb_guidedactions_item = 2131624130;

	public static int lb_guidedbuttonactions = 2131624131;

	public static int lb_guidedstep_background = 2131624132;

	public static int lb_guidedstep_fragment = 2131624133;

	public static int lb_header = 2131624134;

	public static int lb_headers_fragment = 2131624135;

	public static int lb_image_card_view = 2131624136;

	public static int lb_image_card_view_themed_badge_left = 2131624137;

	public static int lb_image_card_view_themed_badge_right = 2131624138;

	public static int lb_image_card_view_themed_content = 2131624139;

	public static int lb_image_card_view_themed_title = 2131624140;

	public static int lb_list_row = 2131624141;

	public static int lb_list_row_hovercard = 2131624142;

	public static int lb_media_item_number_view_flipper = 2131624143;

	public static int lb_media_list_header = 2131624144;

	public static int lb_onboarding_fragment = 2131624145;

	public static int lb_picker = 2131624146;

	public static int lb_picker_column = 2131624147;

	public static int lb_picker_item = 2131624148;

	public static int lb_picker_separator = 2131624149;

	public static int lb_pinpicker_item = 2131624150;

	public static int lb_playback_controls = 2131624151;

	public static int lb_playback_controls_row = 2131624152;

	public static int lb_playback_fragment = 2131624153;

	public static int lb_playback_now_playing_bars = 2131624154;

	public static int lb_playback_transport_controls = 2131624155;

	public static int lb_playback_transport_controls_row = 2131624156;

	public static int lb_row_container = 2131624157;

	public static int lb_row_header = 2131624158;

	public static int lb_row_media_item = 2131624159;

	public static int lb_row_media_item_action = 2131624160;

	public static int lb_rows_fragment = 2131624161;

	public static int lb_search_bar = 2131624162;

	public static int lb_search_fragment = 2131624163;

	public static int lb_search_orb = 2131624164;

	public static int lb_section_header = 2131624165;

	public static int lb_shadow = 2131624166;

	public static int lb_speech_orb = 2131624167;

	public static int lb_title_view = 2131624168;

	public static int lb_vertical_grid = 2131624169;

	public static int lb_vertical_grid_fragment = 2131624170;

	public static int lb_video_surface = 2131624171;

	/**
	 * Seven values, 2131624172 through 2131624178, are skipped after the last lb_ field.
	 */
	public static int material_chip_input_combo = 2131624179;

	public static int material_clock_display = 2131624180;

	public static int material_clock_display_divider = 2131624181;

	public static int material_clock_period_toggle = 2131624182;

	public static int material_clock_period_toggle_land = 2131624183;

	public static int material_clockface_textview = 2131624184;

	public static int material_clockface_view = 2131624185;

	public static int material_radial_view_group = 2131624186;

	public static int material_textinput_timepicker = 2131624187;

	public static int material_time_chip = 2131624188;

	public static int material_time_input = 2131624189;

	public static int material_timepicker = 2131624190;

	public static int material_timepicker_dialog = 2131624191;

	public static int material_timepicker_textinput_display = 2131624192;

	/**
	 * Ten values, 2131624193 through 2131624202, lie unnamed between the material_ and mr_ fields.
	 */
	public static int mr_cast_dialog = 2131624203;

	public static int mr_cast_group_item = 2131624204;

	public static int mr_cast_group_volume_item = 2131624205;

	public static int mr_cast_header_item = 2131624206;

	public static int mr_cast_media_metadata = 2131624207;

	public static int mr_cast_route_item = 2131624208;

	public static int mr_chooser_dialog = 2131624209;

	public static int mr_chooser_list_item = 2131624210;

	public static int mr_controller_material_dialog_b = 2131624211;

	public static int mr_controller_volume_item = 2131624212;

	public static int mr_picker_dialog = 2131624213;

	public static int mr_picker_header_item = 2131624214;

	public static int mr_picker_route_item = 2131624215;

	public static int mr_playback_control = 2131624216;

	public static int mr_volume_control = 2131624217;

	/**
	 * The mtrl_ fields follow the mr_ fields with no gap: mr_volume_control holds 2131624217 and
	 * this field holds 2131624218.
	 */
	public static int mtrl_alert_dialog = 2131624218;

	public static int mtrl_alert_dialog_actions = 2131624219;

	public static int mtrl_alert_dialog_title = 2131624220;

	public static int mtrl_alert_select_dialog_item = 2131624221;

	public static int mtrl_alert_select_dialog_multichoice = 2131624222;

	public static int mtrl_alert_select_dialog_singlechoice = 2131624223;

	/**
	 * 2131624224 is skipped inside the mtrl_ fields, so mtrl_alert_select_dialog_singlechoice and
	 * mtrl_calendar_day are two apart.
	 */
	public static int mtrl_calendar_day = 2131624225;

	public static int mtrl_calendar_day_of_week = 2131624226;

	public static int mtrl_calendar_days_of_week = 2131624227;

	public static int mtrl_calendar_horizontal = 2131624228;

	public static int mtrl_calendar_month = 2131624229;

	public static int mtrl_calendar_month_labeled = 2131624230;

	public static int mtrl_calendar_month_navigation = 2131624231;

	public static int mtrl_calendar_months = 2131624232;

	public static int mtrl_calendar_vertical = 2131624233;

	public static int mtrl_calendar_year = 2131624234;

	public static int mtrl_layout_snackbar = 2131624235;

	public static int mtrl_layout_snackbar_include = 2131624236;

	public static int mtrl_navigation_rail_item = 2131624237;

	public static int mtrl_picker_actions = 2131624238;

	public static int mtrl_picker_dialog = 2131624239;

	public static int mtrl_picker_fullscreen = 2131624240;

	public static int mtrl_picker_header_dialog = 2131624241;

	public static int mtrl_picker_header_fullscreen = 2131624242;

	public static int mtrl_picker_header_selection_text = 2131624243;

	public static int mtrl_picker_header_title_text = 2131624244;

	public static int mtrl_picker_header_toggle = 2131624245;

	public static int mtrl_picker_text_input_date = 2131624246;

	public static int mtrl_picker_text_input_date_range = 2131624247;

	/**
	 * Ten values, 2131624248 through 2131624257, are skipped before this field; the notification_
	 * fields then run without gaps through 2131624272, which is 15 values.
	 */
	public static int notification_action = 2131624258;

	public static int notification_action_tombstone = 2131624259;

	public static int notification_media_action = 2131624260;

	public static int notification_media_cancel_action = 2131624261;

	public static int notification_template_big_media = 2131624262;

	public static int notification_template_big_media_custom = 2131624263;

	public static int notification_template_big_media_narrow = 2131624264;

	public static int notification_template_big_media_narrow_custom = 2131624265;

	public static int notification_template_custom_big = 2131624266;

	public static int notification_template_icon_group = 2131624267;

	public static int notification_template_lines_media = 2131624268;

	public static int notification_template_media = 2131624269;

	public static int notification_template_media_custom = 2131624270;

	public static int notification_template_part_chronometer = 2131624271;

	public static int notification_template_part_time = 2131624272;

	/**
	 * Three values, 2131624273 through 2131624275, come before this field without names; the
	 * preference_ fields then fill 2131624276 through 2131624291 with no gaps, which is 16 values.
	 */
	public static int preference = 2131624276;

	public static int preference_category = 2131624277;

	public static int preference_category_material = 2131624278;

	public static int preference_dialog_edittext = 2131624279;

	public static int preference_dropdown = 2131624280;

	public static int preference_dropdown_material = 2131624281;

	public static int preference_information = 2131624282;

	public static int preference_information_material = 2131624283;

	public static int preference_list_fragment = 2131624284;

	public static int preference_material = 2131624285;

	public static int preference_recyclerview = 2131624286;

	public static int preference_widget_checkbox = 2131624287;

	public static int preference_widget_seekbar = 2131624288;

	public static int preference_widget_seekbar_material = 2131624289;

	public static int preference_widget_switch = 2131624290;

	public static int preference_widget_switch_compat = 2131624291;

	/**
	 * 2131624292 is skipped between preference_widget_switch_compat and this field.
	 */
	public static int select_dialog_item_material = 2131624293;

	public static int select_dialog_multichoice_material = 2131624294;

	public static int select_dialog_singlechoice_material = 2131624295;

	/**
	 * Two values are skipped before this field, 2131624296 and 2131624297, and twenty after it, so
	 * ui_casting_menu_view starts at 2131624319.
	 */
	public static int support_simple_spinner_dropdown_item = 2131624298;

	/**
	 * The ui_ fields fill 2131624319 through 2131624330 with no gaps, which is twelve values.
	 */
	public static int ui_casting_menu_view = 2131624319;

	public static int ui_center_controls_view = 2131624320;

	public static int ui_chapters_view = 2131624321;

	public static int ui_controlbar_view = 2131624322;

	public static int ui_controls_container_view = 2131624323;

	public static int ui_error_view = 2131624324;

	public static int ui_logo_view = 2131624325;

	public static int ui_menu_view = 2131624326;

	public static int ui_nextup_view = 2131624327;

	public static int ui_overlay_view = 2131624328;

	public static int ui_playlist_view = 2131624329;

	public static int ui_side_seek_view = 2131624330;

	/**
	 * 2131624331 is skipped before this field and 2131624333 after it, so the last three fields
	 * each step by two.
	 */
	public static int vast_playback_view = 2131624332;

	/**
	 * Highest value here; at 2131624334 it is still 15859313 below Integer.MAX_VALUE, so every
	 * value in the class is a positive int.
	 */
	public static int video_surface_fragment = 2131624334;


}
