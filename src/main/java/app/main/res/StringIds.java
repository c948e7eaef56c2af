package app.main.res;

/**
 * Maps names of UI text for bottom navigation, onboarding, rating and a download snackbar to int
 * identifiers; the values rise in declaration order, and related names sit next to each other with
 * consecutive values.
 */
public final class StringIds {
    public static int external_title = 2132083094;
    public static int main_bottom_nav_account = 2132083454;
    public static int main_bottom_nav_home_feed = 2132083455;
    public static int main_bottom_nav_my_news = 2132083456;
    public static int main_bottom_nav_podcasts = 2132083457;
    public static int main_bottom_nav_premium = 2132083458;
    public static int main_bottom_nav_puzzles = 2132083459;
    /**
     * Onboarding items use description/title pairs where the title is one above its description,
     * e.g. comment_description 2132083679 and comment_title 2132083680; the same holds for
     * link_accounts, personalise_feed and save_stories.
     */
    public static int onboarding_item_comment_description = 2132083679;
    public static int onboarding_item_comment_title = 2132083680;
    public static int onboarding_item_link_accounts_description = 2132083681;
    public static int onboarding_item_link_accounts_title = 2132083682;
    public static int onboarding_item_personalise_feed_description = 2132083683;
    public static int onboarding_item_personalise_feed_title = 2132083684;
    public static int onboarding_item_save_stories_description = 2132083685;
    public static int onboarding_item_save_stories_title = 2132083686;
    public static int onboarding_sign_in_button_text = 2132083687;
    public static int onboarding_skip_button_text = 2132083688;
    public static int onboarding_support_description = 2132083689;
    public static int onboarding_welcome_description = 2132083690;
    public static int onboarding_welcome_footer = 2132083691;
    public static int onboarding_welcome_title = 2132083692;
    /**
     * rate_message and rate_title are adjacent values, 2132083755 and 2132083756.
     */
    public static int rate_message = 2132083755;
    public static int rate_title = 2132083756;
    /**
     * The snackbar button and message strings are also adjacent, 2132083841 and 2132083842.
     */
    public static int snackbar_download_completed_btn = 2132083841;
    public static int snackbar_download_completed_message = 2132083842;
}
