/*
 * Maps the names of navigation destinations, nested flows and global actions to int ids.
 * Destinations and flows come first, and the actionGlobal entries follow. The class has no
 * methods, so other code reads the fields directly. Each field is a public static int that is not
 * final, so it is not a compile-time constant: every read fetches the current value, and any code
 * can reassign it.
 */
package app.navigation2;

/** Navigation destination and action ids. */
public final class NavigationIds {
    public static int gallery = 2131428076;
    public static int gallerySinglePhoto = 2131428077;
    public static int jwVideo = 2131428242;
    public static int youtubeVideo = 2131429253;
    public static int mainFlow = 2131428416;
    public static int onboardingFlow = 2131428642;
    public static int welveRix = 2131428609;
    public static int homeFeedFlow = 2131428148;
    public static int singleArticleFlow = 2131428848;
    public static int singleTopicFlow = 2131428851;
    public static int singlePodcastFlow = 2131428850;
    public static int singleEpisodeFlow = 2131428849;
    public static int subscriptionFlow = 2131428918;
    public static int premiumFlow = 2131428740;
    public static int myNewsFlow = 2131428584;
    public static int editFlow = 2131427918;
    public static int savedArticlesFlow = 2131428803;
    public static int podcastFlow = 2131428731;
    public static int articleCommentsFlow = 2131427510;
    public static int myAccountFlow = 2131428582;
    public static int notificationCenterFlow = 2131428625;
    public static int puzzlesFlow = 2131428751;
    public static int puzzleArticleFragment = 2131428749;
    public static int myNotificationsFlow = 2131428586;
    public static int authFlow = 2131427528;
    public static int nestedAuthFlow = 2131428601;
    /**
     * Global action ids. Many pair by name with a flow above, such as actionGlobalEdit with
     * editFlow, but their values differ and nothing here links the two.
     */
    public static int actionGlobalEdit = 2131427407;
    public static int actionGlobalAuth = 2131427406;
    public static int actionGlobalMyAccount = 2131427409;
    public static int actionGlobalMyNews = 2131427410;
    public static int actionGlobalMyNotifications = 2131427411;
    public static int actionGlobalPuzzles = 2131427414;
    public static int actionGlobalHomeFeed = 2131427408;
    public static int actionGlobalSubscription = 2131427418;
    public static int actionGlobalPremium = 2131427413;
    public static int actionGlobalPodcast = 2131427412;
    public static int actionGlobalSingleArticle = 2131427416;
    public static int actionGlobalSingleTopic = 2131427417;
    public static int actionGlobalArticleComments = 2131427404;
    public static int actionGlobalArticlesPager = 2131427405;
    public static int actionGlobalSavedArticles = 2131427415;
}
