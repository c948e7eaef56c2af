/*
 * Holds a second set of named int ids, in snake_case, for navigation graphs. Every value here is
 * larger than every NavigationIds value, so no value is shared between them. The sets do not match
 * one to one: news_digest has no NavigationIds counterpart, while welveRix, puzzleArticleFragment
 * and the actionGlobal ids have none here.
 */
package app.navigation2;

/** Navigation graph resource ids. */
public final class StringIds {
    /**
     * Like NavigationIds, these are non-final statics, so each read sees the current value rather
     * than one inlined by the compiler.
     */
    public static int auth_flow = 2131886081;
    public static int nested_auth_flow = 2131886091;
    public static int onboarding_flow = 2131886097;
    public static int article_comments_flow = 2131886080;
    public static int gallery = 2131886083;
    public static int gallery_single_photo = 2131886084;
    public static int main_flow = 2131886087;
    public static int homefeed_flow = 2131886085;
    public static int mynews_flow = 2131886089;
    public static int puzzles_flow = 2131886100;
    public static int podcast_flow = 2131886098;
    public static int mynotifications_flow = 2131886090;
    public static int single_topic_flow = 2131886105;
    public static int myaccount_flow = 2131886088;
    public static int subscription_flow = 2131886107;
    public static int premium_flow = 2131886099;
    public static int single_article_flow = 2131886102;
    public static int single_episode_flow = 2131886103;
    public static int single_podcast_flow = 2131886104;
    public static int edit_flow = 2131886082;
    public static int saved_articles_flow = 2131886101;
    public static int notificationcenter_flow = 2131886096;
    public static int news_digest = 2131886095;
    public static int jw_video = 2131886086;
    public static int youtube_video = 2131886108;
}
