/*
 * Re-exports sign-in and registration string ids from the app's R class into this package. Each
 * field is final and holds the same id as the R.string entry of the same name.
 */
package app.res.ids;

import com.solrodor.news.R;

/** String resource ids of the sign-in screens. */
public final class StringRes {
    /**
     * Highlight strings for privacy and terms in the registration text.
     */
    public static final int registration_privacy_highlight = R.string.registration_privacy_highlight;
    public static final int registration_terms_highlight = R.string.registration_terms_highlight;
    /**
     * Status texts for single sign-on profile reload, profile update and username validation.
     */
    public static final int sso_profile_reload = R.string.sso_profile_reload;
    public static final int sso_profile_update = R.string.sso_profile_update;
    public static final int sso_username_validating = R.string.sso_username_validating;
    /**
     * The email availability check, validation errors for email, password and empty fields, and
     * then labels for the display name, email and password fields.
     */
    public static final int trinity_mirror_check_email_availability = R.string.trinity_mirror_check_email_availability;
    public static final int trinity_mirror_error_invalid_email_address = R.string.trinity_mirror_error_invalid_email_address;
    public static final int trinity_mirror_error_invalid_password = R.string.trinity_mirror_error_invalid_password;
    public static final int trinity_mirror_error_not_empty = R.string.trinity_mirror_error_not_empty;
    public static final int trinity_mirror_field_display_name = R.string.trinity_mirror_field_display_name;
    public static final int trinity_mirror_field_email = R.string.trinity_mirror_field_email;
    public static final int trinity_mirror_field_password = R.string.trinity_mirror_field_password;
    /**
     * Six subtitles, one for each value proposition: commenting, my news, personalise, read later,
     * saved articles and share app.
     */
    public static final int value_proposition_register_subtitle_commenting = R.string.value_proposition_register_subtitle_commenting;
    public static final int value_proposition_register_subtitle_my_news = R.string.value_proposition_register_subtitle_my_news;
    public static final int value_proposition_register_subtitle_personalise = R.string.value_proposition_register_subtitle_personalise;
    public static final int value_proposition_register_subtitle_read_later = R.string.value_proposition_register_subtitle_read_later;
    public static final int value_proposition_register_subtitle_saved_articles = R.string.value_proposition_register_subtitle_saved_articles;
    public static final int value_proposition_register_subtitle_share_app = R.string.value_proposition_register_subtitle_share_app;
    /**
     * Titles for the same six cases, in the same order as the subtitles above.
     */
    public static final int value_proposition_register_title_commenting = R.string.value_proposition_register_title_commenting;
    public static final int value_proposition_register_title_my_news = R.string.value_proposition_register_title_my_news;
    public static final int value_proposition_register_title_personalise = R.string.value_proposition_register_title_personalise;
    public static final int value_proposition_register_title_read_later = R.string.value_proposition_register_title_read_later;
    public static final int value_proposition_register_title_saved_articles = R.string.value_proposition_register_title_saved_articles;
    public static final int value_proposition_register_title_share_app = R.string.value_proposition_register_title_share_app;
}
