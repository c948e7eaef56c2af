/*
 * Maps 391 names to distinct int values through public static fields that callers read directly,
 * with no methods and no state beyond the fields themselves. Values run from 2132082688 to
 * 2132084222 and rise strictly in declaration order. The names also rise in ASCII order, so
 * sorting by name or by value gives the same sequence. Because no field is final, each value is
 * read from the field at run time.
 */
package app.ids;

/**
 * String resource ids.
 */
public final class StringIds2 {
  /**
   * First and lowest value, 2132082688, which is 0x7F150000 in hex; the last, 2132084222, is
   * 0x7F1505FE, so every value in the table shares the upper 16 bits 0x7F15 and differs only in
   * the low 16, where the offset from this field runs from 0 to 1534.
   */
  public static int abc_action_bar_home_description = 2132082688;

  /**
   * Values step by exactly 1 from the field above through 2132082714, giving 27 consecutive ids
   * with no skips; a difference of 1 between neighbours marks such a run throughout the table.
   */
  public static int abc_action_bar_up_description = 2132082689;

  public static int abc_action_menu_overflow_description = 2132082690;

  public static int abc_action_mode_done = 2132082691;

  public static int abc_activity_chooser_view_see_all = 2132082692;

  public static int abc_activitychooserview_choose_application = 2132082693;

  public static int abc_capital_off = 2132082694;

  public static int abc_capital_on = 2132082695;

  public static int abc_menu_alt_shortcut_label = 2132082696;

  public static int abc_menu_ctrl_shortcut_label = 2132082697;

  public static int abc_menu_delete_shortcut_label = 2132082698;

  public static int abc_menu_enter_shortcut_label = 2132082699;

  public static int abc_menu_function_shortcut_label = 2132082700;

  public static int abc_menu_meta_shortcut_label = 2132082701;

  public static int abc_menu_shift_shortcut_label = 2132082702;

  public static int abc_menu_space_shortcut_label = 2132082703;

  public static int abc_menu_sym_shortcut_label = 2132082704;

  public static int abc_prepend_shortcut_label = 2132082705;

  public static int abc_search_hint = 2132082706;

  public static int abc_searchview_description_clear = 2132082707;

  public static int abc_searchview_description_query = 2132082708;

  public static int abc_searchview_description_search = 2132082709;

  public static int abc_searchview_description_submit = 2132082710;

  public static int abc_searchview_description_voice = 2132082711;

  public static int abc_shareactionprovider_share_with = 2132082712;

  public static int abc_shareactionprovider_share_with_application = 2132082713;

  public static int abc_toolbar_collapse_description = 2132082714;

  /**
   * Here the values skip: 2132082714 above to 2132082723 is a step of 9, so the eight numbers
   * between belong to no field in this class; the next two steps are 6 and 7.
   */
  public static int amazon_sdk_notice = 2132082723;

  public static int androidx_startup = 2132082729;

  public static int appbar_scrolling_view_behavior = 2132082736;

  /**
   * A jump of 69 from 2132082736 to 2132082805; only the strict rise keeps the two orderings in
   * step, and gap sizes vary from 1 up to 277 across the table.
   */
  public static int bottom_sheet_behavior = 2132082805;

  /**
   * The field above has an underscore where this name has none; underscore (0x5F) sorts before the
   * letter s (0x73) in ASCII, so this entry comes second and also gets the higher value,
   * 2132082808.
   */
  public static int bottomsheet_action_expand_halfway = 2132082808;

  /**
   * Starts a long stretch in which 2132082826 through 2132082877 are all consecutive: 52 ids
   * shared by the seven call_ fields and the 45 fields after them.
   */
  public static int call_notification_answer_action = 2132082826;

  public static int call_notification_answer_video_action = 2132082827;

  public static int call_notification_decline_action = 2132082828;

  public static int call_notification_hang_up_action = 2132082829;

  public static int call_notification_incoming_text = 2132082830;

  public static int call_notification_ongoing_text = 2132082831;

  public static int call_notification_screening_text = 2132082832;

  public static int cast_ad_label = 2132082833;

  public static int cast_casting_to_device = 2132082834;

  public static int cast_closed_captions = 2132082835;

  public static int cast_closed_captions_unavailable = 2132082836;

  public static int cast_connecting_to_device = 2132082837;

  public static int cast_disconnect = 2132082838;

  public static int cast_dynamic_group_name_format = 2132082839;

  public static int cast_expanded_controller_ad_image_description = 2132082840;

  public static int cast_expanded_controller_ad_in_progress = 2132082841;

  public static int cast_expanded_controller_background_image = 2132082842;

  public static int cast_expanded_controller_live_head_description = 2132082843;

  public static int cast_expanded_controller_live_stream_indicator = 2132082844;

  public static int cast_expanded_controller_loading = 2132082845;

  public static int cast_expanded_controller_skip_ad_label = 2132082846;

  public static int cast_expanded_controller_skip_ad_text = 2132082847;

  /**
   * A name that is a prefix of the next ones sorts first, so this entry precedes the _10 and _30
   * variants and holds the smaller value, 2132082848 against 2132082849 and 2132082850.
   */
  public static int cast_forward = 2132082848;

  public static int cast_forward_10 = 2132082849;

  public static int cast_forward_30 = 2132082850;

  public static int cast_intro_overlay_button_text = 2132082851;

  public static int cast_invalid_stream_duration_text = 2132082852;

  public static int cast_invalid_stream_position_text = 2132082853;

  public static int cast_live_label = 2132082854;

  public static int cast_mute = 2132082855;

  public static int cast_notification_connected_message = 2132082856;

  public static int cast_notification_connecting_message = 2132082857;

  public static int cast_notification_default_channel_name = 2132082858;

  public static int cast_notification_disconnect = 2132082859;

  public static int cast_pause = 2132082860;

  public static int cast_play = 2132082861;

  public static int cast_rewind = 2132082862;

  public static int cast_rewind_10 = 2132082863;

  public static int cast_rewind_30 = 2132082864;

  public static int cast_seek_bar = 2132082865;

  public static int cast_skip_next = 2132082866;

  public static int cast_skip_prev = 2132082867;

  public static int cast_stop = 2132082868;

  public static int cast_stop_live_stream = 2132082869;

  public static int cast_tracks_chooser_dialog_audio = 2132082870;

  public static int cast_tracks_chooser_dialog_cancel = 2132082871;

  public static int cast_tracks_chooser_dialog_closed_captions = 2132082872;

  public static int cast_tracks_chooser_dialog_default_track_name = 2132082873;

  public static int cast_tracks_chooser_dialog_none = 2132082874;

  public static int cast_tracks_chooser_dialog_ok = 2132082875;

  public static int cast_tracks_chooser_dialog_subtitles = 2132082876;

  public static int cast_unmute = 2132082877;

  /**
   * After 2132082877 the sequence resumes at 2132082884, a step of 7; the three fields from here
   * are consecutive, then 2132082888 skips one number.
   */
  public static int character_counter_content_description = 2132082884;

  public static int character_counter_overflowed_content_description = 2132082885;

  public static int character_counter_pattern = 2132082886;

  public static int clear_text_end_icon_content_description = 2132082888;

  /**
   * A step of 21 from 2132082888 leads into a run of 18 consecutive values, 2132082909 to
   * 2132082926, which ends just before the copy entries.
   */
  public static int common_google_play_services_enable_button = 2132082909;

  public static int common_google_play_services_enable_text = 2132082910;

  public static int common_google_play_services_enable_title = 2132082911;

  public static int common_google_play_services_install_button = 2132082912;

  public static int common_google_play_services_install_text = 2132082913;

  public static int common_google_play_services_install_title = 2132082914;

  public static int common_google_play_services_notification_channel_name = 2132082915;

  public static int common_google_play_services_notification_ticker = 2132082916;

  /**
   * Sorts ahead of the unsupported entry because k (0x6B) precedes s (0x73), matching the values
   * 2132082917 and 2132082918.
   */
  public static int common_google_play_services_unknown_issue = 2132082917;

  public static int common_google_play_services_unsupported_text = 2132082918;

  public static int common_google_play_services_update_button = 2132082919;

  public static int common_google_play_services_update_text = 2132082920;

  public static int common_google_play_services_update_title = 2132082921;

  public static int common_google_play_services_updating_text = 2132082922;

  public static int common_google_play_services_wear_update_text = 2132082923;

  public static int common_open_on_phone = 2132082924;

  public static int common_signin_button_text = 2132082925;

  public static int common_signin_button_text_long = 2132082926;

  /**
   * This name and the next are adjacent at 2132082933 and 2132082934; the shorter name is a prefix
   * of the longer and so precedes it in both orderings.
   */
  public static int copy = 2132082933;

  public static int copy_toast_msg = 2132082934;

  public static int core_update_fs_error = 2132082935;

  /**
   * The step into this value is 61 (2132082935 to 2132082996), followed by 9 to the next field and
   * 35 after that.
   */
  public static int eos_console_message = 2132082996;

  public static int error_icon_content_description = 2132083005;

  /**
   * Opens a run of 54 consecutive values, 2132083040 to 2132083093, that carries on through the
   * two entries after this prefix group before a one-number skip to 2132083095.
   */
  public static int exo_controls_cc_disabled_description = 2132083040;

  public static int exo_controls_cc_enabled_description = 2132083041;

  public static int exo_controls_custom_playback_speed = 2132083042;

  public static int exo_controls_fastforward_description = 2132083043;

  public static int exo_controls_fullscreen_enter_description = 2132083044;

  public static int exo_controls_fullscreen_exit_description = 2132083045;

  public static int exo_controls_hide = 2132083046;

  public static int exo_controls_next_description = 2132083047;

  public static int exo_controls_overflow_hide_description = 2132083048;

  public static int exo_controls_overflow_show_description = 2132083049;

  public static int exo_controls_pause_description = 2132083050;

  public static int exo_controls_play_description = 2132083051;

  public static int exo_controls_playback_speed = 2132083052;

  public static int exo_controls_previous_description = 2132083053;

  public static int exo_controls_repeat_all_description = 2132083054;

  public static int exo_controls_repeat_off_description = 2132083055;

  public static int exo_controls_repeat_one_description = 2132083056;

  public static int exo_controls_rewind_description = 2132083057;

  public static int exo_controls_seek_bar_description = 2132083058;

  /**
   * Sits between seek_bar and show because see < set < sho character by character; the values
   * 2132083058, 2132083059 and 2132083060 follow the same order.
   */
  public static int exo_controls_settings_description = 2132083059;

  public static int exo_controls_show = 2132083060;

  public static int exo_controls_shuffle_off_description = 2132083061;

  public static int exo_controls_shuffle_on_description = 2132083062;

  public static int exo_controls_stop_description = 2132083063;

  public static int exo_controls_time_placeholder = 2132083064;

  public static int exo_controls_vr_description = 2132083065;

  public static int exo_download_completed = 2132083066;

  public static int exo_download_description = 2132083067;

  public static int exo_download_downloading = 2132083068;

  public static int exo_download_failed = 2132083069;

  public static int exo_download_notification_channel_name = 2132083070;

  public static int exo_download_paused = 2132083071;

  public static int exo_download_paused_for_network = 2132083072;

  public static int exo_download_paused_for_wifi = 2132083073;

  public static int exo_download_removing = 2132083074;

  public static int exo_item_list = 2132083075;

  public static int exo_track_bitrate = 2132083076;

  public static int exo_track_mono = 2132083077;

  public static int exo_track_resolution = 2132083078;

  public static int exo_track_role_alternate = 2132083079;

  public static int exo_track_role_closed_captions = 2132083080;

  public static int exo_track_role_commentary = 2132083081;

  public static int exo_track_role_supplementary = 2132083082;

  public static int exo_track_selection_auto = 2132083083;

  public static int exo_track_selection_none = 2132083084;

  public static int exo_track_selection_title_audio = 2132083085;

  public static int exo_track_stereo = 2132083086;

  public static int exo_track_surround = 2132083087;

  public static int exo_track_surround_5_point_1 = 2132083088;

  public static int exo_track_surround_7_point_1 = 2132083089;

  public static int exo_track_unknown = 2132083090;

  public static int exo_track_unknown_name = 2132083091;

  /**
   * Follows the entries above because the third letter o (0x6F) precedes p (0x70), and continues
   * their run with 2132083092.
   */
  public static int expand_button_title = 2132083092;

  public static int exposed_dropdown_menu_content_description = 2132083093;

  public static int fab_transformation_scrim_behavior = 2132083095;

  public static int fab_transformation_sheet_behavior = 2132083096;

  /**
   * A step of 9 from 2132083096; this and the next two values are consecutive, after which the
   * sequence jumps by 14 to 2132083121.
   */
  public static int fallback_menu_item_copy_link = 2132083105;

  public static int fallback_menu_item_open_in_browser = 2132083106;

  public static int fallback_menu_item_share_link = 2132083107;

  public static int file_download_error = 2132083121;

  public static int file_download_invalid_http_response = 2132083122;

  /**
   * Steps of 11 into this value and 28 out of it separate it from both neighbours.
   */
  public static int first_run_file_copy_error = 2132083133;

  public static int hide_bottom_view_on_scroll_behavior = 2132083161;

  public static int icon_content_description = 2132083174;

  /**
   * After a step of 30 from 2132083174, this value and the next are adjacent, then 2132083207 and
   * 2132083209 each skip one number.
   */
  public static int invalid_key_edition = 2132083204;

  public static int item_view_role_description = 2132083205;

  /**
   * Placed before the entries that follow because its third character, underscore (0x5F), sorts
   * before p (0x70).
   */
  public static int jw_bullet_value = 2132083207;

  /**
   * Opens the longest run in the class: 76 consecutive values from 2132083209 to 2132083284, one
   * per field through the end of this prefix group.
   */
  public static int jwplayer_ad_countdown = 2132083209;

  public static int jwplayer_advertising_ad_default = 2132083210;

  public static int jwplayer_advertising_ad_x_of_y = 2132083211;

  public static int jwplayer_advertising_loading_ad = 2132083212;

  public static int jwplayer_advertising_remaining_time = 2132083213;

  public static int jwplayer_advertising_skip_message = 2132083214;

  public static int jwplayer_advertising_skip_text = 2132083215;

  public static int jwplayer_arrow_indicator = 2132083216;

  public static int jwplayer_audio_and_subtitles = 2132083217;

  public static int jwplayer_audio_tracks = 2132083218;

  public static int jwplayer_auto = 2132083219;

  public static int jwplayer_back = 2132083220;

  public static int jwplayer_cancel = 2132083221;

  public static int jwplayer_cast_connect_to_a_device = 2132083222;

  public static int jwplayer_cast_connecting_to = 2132083223;

  public static int jwplayer_cast_default_device_name = 2132083224;

  public static int jwplayer_cast_disconnect = 2132083225;

  public static int jwplayer_cast_playing_on = 2132083226;

  public static int jwplayer_cast_unable_to_connect_to = 2132083227;

  public static int jwplayer_cast_use_same_wifi = 2132083228;

  public static int jwplayer_chapters = 2132083229;

  public static int jwplayer_chromecast = 2132083230;

  public static int jwplayer_close = 2132083231;

  public static int jwplayer_close_menu = 2132083232;

  public static int jwplayer_control_bar_timer_delimiter = 2132083233;

  public static int jwplayer_description = 2132083234;

  public static int jwplayer_done = 2132083235;

  public static int jwplayer_dot_separator = 2132083236;

  public static int jwplayer_download = 2132083237;

  public static int jwplayer_drm_channel_description = 2132083238;

  public static int jwplayer_elapsed = 2132083239;

  public static int jwplayer_enter_picture_in_picture = 2132083240;

  /**
   * Precedes the errors_ entries because underscore sorts before s, giving 2132083241 here and
   * 2132083242 onward to the seven fields that follow.
   */
  public static int jwplayer_error_message = 2132083241;

  public static int jwplayer_errors_bad_connection = 2132083242;

  public static int jwplayer_errors_cant_load_player = 2132083243;

  public static int jwplayer_errors_cant_play_video = 2132083244;

  public static int jwplayer_errors_error_code = 2132083245;

  public static int jwplayer_errors_live_stream_down = 2132083246;

  public static int jwplayer_errors_protected_content = 2132083247;

  public static int jwplayer_errors_technical_error = 2132083248;

  public static int jwplayer_exit_fullscreen = 2132083249;

  public static int jwplayer_forward_15_seconds = 2132083250;

  public static int jwplayer_fullscreen = 2132083251;

  /**
   * In each singular and plural pair, this one and the minute and second pairs further on, the
   * shorter name comes first, so the plural holds the value one higher.
   */
  public static int jwplayer_hour = 2132083252;

  public static int jwplayer_hours = 2132083253;

  public static int jwplayer_just_watched = 2132083254;

  public static int jwplayer_learn_more = 2132083255;

  public static int jwplayer_live_broadcast = 2132083256;

  public static int jwplayer_logo_view_logo_watermark = 2132083257;

  public static int jwplayer_menu = 2132083258;

  public static int jwplayer_minute = 2132083259;

  public static int jwplayer_minutes = 2132083260;

  public static int jwplayer_more_videos = 2132083261;

  public static int jwplayer_next = 2132083262;

  public static int jwplayer_next_up = 2132083263;

  public static int jwplayer_next_up_countdown = 2132083264;

  public static int jwplayer_normal = 2132083265;

  public static int jwplayer_off = 2132083266;

  public static int jwplayer_pause = 2132083267;

  public static int jwplayer_play = 2132083268;

  public static int jwplayer_playback_rates = 2132083269;

  public static int jwplayer_playlist = 2132083270;

  public static int jwplayer_previous_playlist_item = 2132083271;

  public static int jwplayer_quality = 2132083272;

  public static int jwplayer_recommendations = 2132083273;

  public static int jwplayer_remaining = 2132083274;

  public static int jwplayer_repeat = 2132083275;

  public static int jwplayer_resume = 2132083276;

  public static int jwplayer_rewind_15_seconds = 2132083277;

  public static int jwplayer_second = 2132083278;

  public static int jwplayer_seconds = 2132083279;

  public static int jwplayer_subtitles = 2132083280;

  public static int jwplayer_title = 2132083281;

  public static int jwplayer_toggle_controls = 2132083282;

  public static int jwplayer_unknown_audiotrack = 2132083283;

  public static int jwplayer_unknown_cc = 2132083284;

  /**
   * After a step of 30 from 2132083284, another run of 38 consecutive values starts here and
   * reaches 2132083351.
   */
  public static int lb_control_display_fast_forward_multiplier = 2132083314;

  public static int lb_control_display_rewind_multiplier = 2132083315;

  public static int lb_guidedaction_continue_title = 2132083316;

  public static int lb_guidedaction_finish_title = 2132083317;

  public static int lb_media_player_error = 2132083318;

  /**
   * The only name here with an uppercase letter; its place is settled by earlier characters, and
   * in ASCII uppercase letters sort before all lowercase ones.
   */
  public static int lb_navigation_menu_contentDescription = 2132083319;

  public static int lb_onboarding_accessibility_next = 2132083320;

  public static int lb_onboarding_get_started = 2132083321;

  public static int lb_playback_controls_closed_captioning_disable = 2132083322;

  public static int lb_playback_controls_closed_captioning_enable = 2132083323;

  public static int lb_playback_controls_fast_forward = 2132083324;

  public static int lb_playback_controls_fast_forward_multiplier = 2132083325;

  public static int lb_playback_controls_hidden = 2132083326;

  public static int lb_playback_controls_high_quality_disable = 2132083327;

  public static int lb_playback_controls_high_quality_enable = 2132083328;

  public static int lb_playback_controls_more_actions = 2132083329;

  public static int lb_playback_controls_pause = 2132083330;

  public static int lb_playback_controls_picture_in_picture = 2132083331;

  public static int lb_playback_controls_play = 2132083332;

  public static int lb_playback_controls_repeat_all = 2132083333;

  public static int lb_playback_controls_repeat_none = 2132083334;

  public static int lb_playback_controls_repeat_one = 2132083335;

  public static int lb_playback_controls_rewind = 2132083336;

  public static int lb_playback_controls_rewind_multiplier = 2132083337;

  public static int lb_playback_controls_shown = 2132083338;

  public static int lb_playback_controls_shuffle_disable = 2132083339;

  public static int lb_playback_controls_shuffle_enable = 2132083340;

  public static int lb_playback_controls_skip_next = 2132083341;

  public static int lb_playback_controls_skip_previous = 2132083342;

  public static int lb_playback_controls_thumb_down = 2132083343;

  public static int lb_playback_controls_thumb_down_outline = 2132083344;

  public static int lb_playback_controls_thumb_up = 2132083345;

  public static int lb_playback_controls_thumb_up_outline = 2132083346;

  public static int lb_playback_time_separator = 2132083347;

  public static int lb_search_bar_hint = 2132083348;

  public static int lb_search_bar_hint_speech = 2132083349;

  public static int lb_search_bar_hint_with_title = 2132083350;

  public static int lb_search_bar_hint_with_title_speech = 2132083351;

  /**
   * A step of 5 from 2132083351 leads into four consecutive values ending at 2132083359.
   */
  public static int license_contains_expiration = 2132083356;

  public static int license_edition_not_valid_for_player = 2132083357;

  public static int license_error = 2132083358;

  public static int license_has_expired = 2132083359;

  /**
   * The second largest step in the table lands here: 105, from 2132083359 to 2132083464.
   */
  public static int material_clock_display_divider = 2132083464;

  public static int material_clock_toggle_content_description = 2132083465;

  public static int material_hour_selection = 2132083467;

  public static int material_hour_suffix = 2132083468;

  public static int material_minute_selection = 2132083469;

  public static int material_minute_suffix = 2132083470;

  /**
   * Five consecutive values, 2132083471 to 2132083475, with the names ordered accelerated,
   * decelerated, emphasized, linear, standard by their first differing letter.
   */
  public static int material_motion_easing_accelerated = 2132083471;

  public static int material_motion_easing_decelerated = 2132083472;

  public static int material_motion_easing_emphasized = 2132083473;

  public static int material_motion_easing_linear = 2132083474;

  public static int material_motion_easing_standard = 2132083475;

  public static int material_slider_range_end = 2132083476;

  public static int material_slider_range_start = 2132083477;

  public static int material_timepicker_am = 2132083479;

  public static int material_timepicker_clock_mode_description = 2132083480;

  public static int material_timepicker_hour = 2132083481;

  public static int material_timepicker_minute = 2132083482;

  public static int material_timepicker_pm = 2132083483;

  public static int material_timepicker_select_time = 2132083484;

  public static int material_timepicker_text_input_mode_description = 2132083485;

  /**
   * Lies between the material_ and mr_ groups because its second letter e follows a and precedes
   * r; its value 2132083493 follows a step of 8.
   */
  public static int media_notification_channel_name = 2132083493;

  public static int mr_button_content_description = 2132083496;

  public static int mr_cast_button_connected = 2132083497;

  public static int mr_cast_button_connecting = 2132083498;

  public static int mr_cast_button_disconnected = 2132083499;

  public static int mr_cast_dialog_title_view_placeholder = 2132083500;

  public static int mr_chooser_searching = 2132083502;

  public static int mr_chooser_title = 2132083503;

  /**
   * After a step of 9 from 2132083503, 19 consecutive values start here and run to 2132083530, the
   * first entry of the next prefix group.
   */
  public static int mr_controller_album_art = 2132083512;

  public static int mr_controller_casting_screen = 2132083513;

  public static int mr_controller_close_description = 2132083514;

  public static int mr_controller_collapse_group = 2132083515;

  public static int mr_controller_disconnect = 2132083516;

  public static int mr_controller_expand_group = 2132083517;

  public static int mr_controller_no_info_available = 2132083518;

  public static int mr_controller_no_media_selected = 2132083519;

  public static int mr_controller_pause = 2132083520;

  public static int mr_controller_play = 2132083521;

  public static int mr_controller_stop = 2132083522;

  public static int mr_controller_stop_casting = 2132083523;

  public static int mr_controller_volume_slider = 2132083524;

  public static int mr_dialog_default_group_name = 2132083525;

  public static int mr_dialog_groupable_header = 2132083526;

  public static int mr_dialog_transferable_header = 2132083527;

  public static int mr_system_route_name = 2132083528;

  public static int mr_user_route_category_name = 2132083529;

  public static int mtrl_badge_numberless_content_description = 2132083530;

  /**
   * A step of 12 from 2132083530; from here the values mostly rise by 1, with single skips before
   * 2132083548, 2132083550, 2132083557, 2132083562, 2132083571 and 2132083578.
   */
  public static int mtrl_chip_close_icon_content_description = 2132083542;

  public static int mtrl_exceed_max_badge_number_content_description = 2132083543;

  public static int mtrl_exceed_max_badge_number_suffix = 2132083544;

  public static int mtrl_picker_a11y_next_month = 2132083545;

  public static int mtrl_picker_a11y_prev_month = 2132083546;

  public static int mtrl_picker_announce_current_selection = 2132083548;

  public static int mtrl_picker_cancel = 2132083550;

  public static int mtrl_picker_confirm = 2132083551;

  public static int mtrl_picker_date_header_selected = 2132083552;

  public static int mtrl_picker_date_header_title = 2132083553;

  public static int mtrl_picker_date_header_unselected = 2132083554;

  public static int mtrl_picker_day_of_week_column_header = 2132083555;

  /**
   * This name, its _example and _use variants, and invalid_range take 2132083557 to 2132083560 in
   * that order, since a name that prefixes another comes first and e < u in the next characters.
   */
  public static int mtrl_picker_invalid_format = 2132083557;

  public static int mtrl_picker_invalid_format_example = 2132083558;

  public static int mtrl_picker_invalid_format_use = 2132083559;

  public static int mtrl_picker_invalid_range = 2132083560;

  public static int mtrl_picker_navigate_to_year_description = 2132083562;

  public static int mtrl_picker_out_of_range = 2132083563;

  public static int mtrl_picker_range_header_only_end_selected = 2132083564;

  public static int mtrl_picker_range_header_only_start_selected = 2132083565;

  public static int mtrl_picker_range_header_selected = 2132083566;

  public static int mtrl_picker_range_header_title = 2132083567;

  public static int mtrl_picker_range_header_unselected = 2132083568;

  public static int mtrl_picker_save = 2132083569;

  /**
   * Precedes the date_range entries because h (0x68) sorts before r (0x72), matching 2132083571
   * against 2132083572 and 2132083573.
   */
  public static int mtrl_picker_text_input_date_hint = 2132083571;

  public static int mtrl_picker_text_input_date_range_end_hint = 2132083572;

  public static int mtrl_picker_text_input_date_range_start_hint = 2132083573;

  public static int mtrl_picker_text_input_day_abbr = 2132083574;

  public static int mtrl_picker_text_input_month_abbr = 2132083575;

  public static int mtrl_picker_text_input_year_abbr = 2132083576;

  public static int mtrl_picker_toggle_to_calendar_input_mode = 2132083578;

  public static int mtrl_picker_toggle_to_day_selection = 2132083579;

  public static int mtrl_picker_toggle_to_text_input_mode = 2132083580;

  public static int mtrl_picker_toggle_to_year_selection = 2132083581;

  /**
   * Reached by a step of 60 from 2132083581 and left by a step of 55 to the next field.
   */
  public static int not_set = 2132083641;

  public static int orb_search_action = 2132083696;

  /**
   * Five consecutive values start here and end at 2132083702, with the password_ entry first
   * because s precedes t in the third letter.
   */
  public static int password_toggle_content_description = 2132083698;

  public static int path_password_eye = 2132083699;

  public static int path_password_eye_mask_strike_through = 2132083700;

  public static int path_password_eye_mask_visible = 2132083701;

  public static int path_password_strike_through = 2132083702;

  /**
   * Steps of 6 into this value and 9 out of it; the following three fields are then spaced 83, 68
   * and 76 apart.
   */
  public static int playad_dai_notice = 2132083708;

  public static int preference_copied = 2132083717;

  public static int search_menu_title = 2132083800;

  public static int status_bar_notification_info_overflow = 2132083868;

  public static int summary_collapsed_preference_list = 2132083944;

  /**
   * The largest step in the table, 277, separates 2132083944 above from 2132084221 here; the final
   * value 2132084222 is 15399425 below Integer.MAX_VALUE, so every value is a positive int.
   */
  public static int v7_preference_off = 2132084221;

  /**
   * Like every field here this one is not final, so it is not a constant expression: it cannot
   * serve as a switch case label, the compiler does not copy its value into other classes, and an
   * assignment anywhere changes what later reads return.
   */
  public static int v7_preference_on = 2132084222;
}
