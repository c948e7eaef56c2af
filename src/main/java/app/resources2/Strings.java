/*
 * Holds named int identifiers as static fields, with no behaviour, and other code refers to an
 * entry through its field name. Values rise strictly in listed order, so no two fields share a
 * value.
 */
package app.resources2;

/**
 * The fields are static but not final, so they are not compile-time constants: callers read each
 * value at run time instead of copying it into their own compiled code.
 */
public final class Strings {
    /**
     * ad_advertisement and native_ad_advertisement hold different values, as do ad_remove_ads and
     * remove_ads, so changing one of a similarly named pair leaves the other untouched.
     */
    public static int ad_advertisement = 2132082717;
    public static int ad_remove_ads = 2132082718;
    public static int app_name = 2132082735;
    public static int article_detail_time_format = 2132082762;
    public static int button_connection_refresh = 2132082818;
    public static int button_connection_retry = 2132082819;
    public static int button_join = 2132082823;
    public static int button_manage = 2132082824;
    /**
     * The six ccpa_consent fields form an unbroken run of values, 2132082878 through 2132082883.
     */
    public static int ccpa_consent_form_message = 2132082878;
    public static int ccpa_consent_form_privacy_policy = 2132082879;
    public static int ccpa_consent_form_terms = 2132082880;
    public static int ccpa_consent_form_title = 2132082881;
    public static int ccpa_consent_opt_in = 2132082882;
    public static int ccpa_consent_opt_out = 2132082883;
    public static int error_article_unavailable_with_retry = 2132083001;
    public static int error_config_description = 2132083003;
    public static int error_no_connection_info_text = 2132083028;
    /**
     * The error_podcast entries run consecutively from 2132083029 to 2132083033, and the two
     * error_unknown fields follow after a gap.
     */
    public static int error_podcast_load_episodes = 2132083029;
    public static int error_podcast_load_podcast = 2132083030;
    public static int error_podcast_no_connection_description_text = 2132083031;
    public static int error_podcast_play_no_connection = 2132083032;
    public static int error_podcast_unknown_description_text = 2132083033;
    public static int error_unknown_description = 2132083037;
    public static int error_unknown_title = 2132083038;
    public static int feature_disc_add_topic_primary_text = 2132083109;
    public static int feature_disc_add_topic_secondary_text = 2132083110;
    public static int followed_tags_menu_edit = 2132083138;
    public static int full_date_time_format = 2132083142;
    public static int hours = 2132083171;
    public static int icons_dynamic_font = 2132083175;
    /**
     * The in_house_ad fields pair a description with a heading for each of three topics, over the
     * unbroken run 2132083195 to 2132083200.
     */
    public static int in_house_ad_my_news_description = 2132083195;
    public static int in_house_ad_my_news_heading = 2132083196;
    public static int in_house_ad_notifications_description = 2132083197;
    public static int in_house_ad_notifications_heading = 2132083198;
    public static int in_house_ad_save_article_description = 2132083199;
    public static int in_house_ad_save_article_heading = 2132083200;
    public static int just_now = 2132083206;
    public static int legal_highlight_privacy = 2132083353;
    public static int legal_highlight_terms = 2132083354;
    public static int legal_warning_terms_conditions = 2132083355;
    public static int loading = 2132083363;
    public static int loading_articles_bottom_text = 2132083364;
    public static int loading_articles_content_desc = 2132083365;
    public static int login_dialog_google_button_text = 2132083376;
    public static int minutes = 2132083494;
    public static int native_ad_advertisement = 2132083626;
    public static int remove_ads = 2132083768;
    public static int saved_articles_title = 2132083797;
    public static int sections_icon = 2132083812;
    public static int share = 2132083825;
    public static int snackbar_author_added = 2132083837;
    public static int snackbar_author_removed = 2132083838;
    /**
     * The topic values 2132083843 and 2132083845 are not adjacent, unlike the author pair just
     * above.
     */
    public static int snackbar_topic_added = 2132083843;
    public static int snackbar_topic_removed = 2132083845;
    public static int teaserAdvertRemoveAdsButton = 2132083962;
    public static int teaserAdvertTitle = 2132083963;
    public static int teaserInHouseAdvertCard = 2132083964;
    public static int toolbar_navigation_content_desc = 2132083989;
    public static int trinity_mirror_format_pattern = 2132084041;
    public static int web_view_error_message = 2132084246;

    /**
     * The public constructor builds an empty object, since all state is static.
     */
    public Strings() {
    }
}
