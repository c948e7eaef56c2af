/*
 * Holds integer IDs of dimension resources as public static fields that are not final, so they are
 * not compile-time constants and any code can reassign them. Each value only identifies a
 * dimension. It does not hold a size, so code gets pixels by resolving the ID, for example with
 * Android's Resources.getDimensionPixelSize. The fields are grouped by blank lines: gaps, button
 * widths, single-sign-on notice margins, login-or-register margins and login dialog margins.
 */
package app.res.ids;

/**
 * Resource IDs for R.dimen
 */
public final class DimensionIds {
    /**
     * The four gap entries and the later gap_button entry are separate fields, so a spacing scale
     * built from them has to name each field.
     */
    public static int trinity_mirror_gap_extra_big = 2131166685;
    public static int trinity_mirror_gap_extra_extra_big = 2131166686;
    public static int trinity_mirror_gap_extra_extra_extra_big = 2131166687;
    public static int trinity_mirror_gap_form = 2131166688;
    /**
     * Minimum sizes for buttons in general, then minimum widths for the reset, retry and done
     * buttons.
     */
    public static int min_button_width_size = 2131166284;
    public static int min_button_size = 2131166283;
    public static int button_reset_minwidth = 2131165317;
    public static int button_retry_minwidth = 2131165318;
    public static int button_done_minwidth = 2131165316;

    /**
     * Every sso_ entry is listed here, with separate start, end and top margins rather than one
     * shared value.
     */
    public static int sso_username_dialog_min_width = 2131166585;
    public static int sso_notice_centre_main_text_margin_top = 2131166578;
    public static int sso_notice_centre_main_text_margin_start = 2131166577;
    public static int sso_notice_centre_main_text_margin_end = 2131166576;
    public static int sso_notice_centre_min_width = 2131166579;
    public static int sso_notice_centre_close_button_margin_top = 2131166574;
    public static int sso_notice_centre_close_button_margin_bottom = 2131166573;
    public static int sso_notice_centre_title_margin_top = 2131166582;
    public static int sso_notice_centre_title_margin_start = 2131166581;
    public static int sso_notice_centre_title_margin_end = 2131166580;
    public static int sso_notice_centre_divider_margin_top = 2131166575;
    /**
     * Height and width of the success check are separate IDs and can be resolved to different
     * sizes.
     */
    public static int sso_success_check_height = 2131166583;
    public static int sso_success_check_width = 2131166584;

    /**
     * Login-or-register margins and gaps: note top, intro side and top, button gap and top, and
     * social text top.
     */
    public static int trinity_mirror_login_or_register_note_top_margin = 2131166693;
    public static int trinity_mirror_gap_button = 2131166684;

    public static int trinity_mirror_login_or_register_intro_text_side_margin = 2131166691;
    public static int trinity_mirror_login_or_register_intro_text_top_margin = 2131166692;
    public static int trinity_mirror_login_or_register_button_gap = 2131166689;
    public static int trinity_mirror_login_or_register_button_top_margin = 2131166690;
    public static int trinity_mirror_login_or_register_social_text_top_margin = 2131166694;

    /**
     * Login dialog title margins, minimum width, close-icon padding, button margin and dialog top
     * margin.
     */
    public static int login_dialog_title_margin_start = 2131165850;
    public static int login_dialog_title_margin_end = 2131165849;
    public static int login_dialog_title_margin_top = 2131165851;
    public static int login_dialog_min_width = 2131165848;
    public static int login_dialog_ic_close_padding = 2131165846;
    public static int login_dialog_button_margin_top = 2131165845;
    public static int login_dialog_margin_top = 2131165847;
}
