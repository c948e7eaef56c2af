/*
 * Copies layout view ids from resources.R into static int fields that Java and Kotlin callers read
 * to find views. Each field is set once, when the class is loaded, from the id generated at build
 * time. A view id that is renamed or removed in a layout stops this file from compiling until its
 * field here is changed as well, which also points to the callers that read it.
 */
package resources;

public final class ViewIds {
    public static int appbar = R.id.appbar;
    public static int btnFollow = R.id.btnFollow;
    public static int flTopicDetail = R.id.flTopicDetail;
    public static int ivBackArrow = R.id.ivBackArrow;
    public static int lblTitle = R.id.lblTitle;
    public static int toolbarSingleTopic = R.id.toolbarSingleTopic;
    public static int clSpinner = R.id.clSpinner;
    public static int ctlHomeFeed = R.id.ctlHomeFeed;
    public static int flTitle = R.id.flTitle;
    public static int gevHomeFeed = R.id.gevHomeFeed;
    public static int ivBell = R.id.ivBell;
    public static int ivLogo = R.id.ivLogo;
    public static int ivMenu = R.id.ivMenu;
    public static int lblTopicName = R.id.lblTopicName;
    public static int nsvHomeFeedErrorView = R.id.nsvHomeFeedErrorView;
    public static int rvHomeFeedFragment = R.id.rvHomeFeedFragment;
    public static int spinnerHomeFeed = R.id.spinnerHomeFeed;
    public static int srlHomeFeedFragment = R.id.srlHomeFeedFragment;
    public static int toolbar = R.id.toolbar;
    public static int tvNotificationCount = R.id.tvNotificationCount;
    public static int tvSections = R.id.tvSections;
    public static int viewBell = R.id.viewBell;
}
