package feed;

/**
 * Holds integer identifiers for the feed's text: button labels, tooltips, footer copy and the
 * titles and descriptions of in-feed placements. The registration entries come as
 * title/description pairs per feature: commenting, personalise and save articles. These match the
 * registration icon triples in feed.Drawables by feature, but the strings have no edition split.
 */
public final class Strings {

    /**
     * These are string identifiers, distinct from the Styleable fields of similar name. Those
     * fields hold positions in an attribute array, not text identifiers.
     */
    public static int animatedbutton_text_checked = 0x7f15002a;

    public static int animatedbutton_text_unchecked = 0x7f15002b;

    public static int article_bottom_toolbar_comments_tooltip = 0x7f150033;

    public static int article_bottom_toolbar_saved_articles_tooltip = 0x7f150035;

    public static int home_feed_footer_header = 0x7f1501e1;

    public static int home_feed_footer_message = 0x7f1501e2;

    /**
     * The push-notification placement has two button labels, manage and turn on. The caller picks
     * one by state, since no method here decides.
     */
    public static int ifp_push_notifications_button_manage = 0x7f1501e8;

    public static int ifp_push_notifications_button_turn_on = 0x7f1501e9;

    public static int ifp_push_notifications_description = 0x7f1501ea;

    public static int ifp_push_notifications_title = 0x7f1501eb;

    public static int ifp_registration_button_text = 0x7f1501ec;

    public static int ifp_registration_commenting_description = 0x7f1501ed;

    public static int ifp_registration_commenting_title = 0x7f1501ee;

    public static int ifp_registration_personalise_description = 0x7f1501ef;

    public static int ifp_registration_personalise_title = 0x7f1501f0;

    public static int ifp_registration_save_articles_description = 0x7f1501f1;

    public static int ifp_registration_save_articles_title = 0x7f1501f2;

    public static int ifp_subscription_button_text = 0x7f1501f3;

    public static int ifp_subscription_description = 0x7f1501f4;

    public static int ifp_subscription_title = 0x7f1501f5;

    public static int ifp_whatsapp_button_text = 0x7f1501f6;

    public static int ifp_whatsapp_description = 0x7f1501f7;

    public static int ifp_whatsapp_title = 0x7f1501f8;

    public static int latest_news_label = 0x7f15026d;

    /**
     * off is a single generic word shared by any caller. It is not tied to one placement.
     */
    public static int off = 0x7f1503d5;

    public static int privacy_policy = 0x7f150417;

    public static int teaser_comments_tooltip = 0x7f1504fd;

    public static int teaser_saved_articles_tooltip = 0x7f150500;

    public static int topic_continue_text = 0x7f150518;

    public static int trending_title = 0x7f150519;
}
