/*
 * Holds integer identifiers for the views, fragments and navigation actions of the topic-editing
 * screens, so other code can refer to those elements by name. Each value is unique within the
 * class, and the list runs in ascending numeric order. The fields are public, static and not
 * final, so they are not compile-time constants and cannot serve as switch case labels; any class
 * could also reassign them.
 */
package app.res.topics;

public final class IdRes {
    public static int actionEditRootClose = 2131427397;
    public static int actionToAddTopics = 2131427428;
    public static int actionToLanveBex = 2131427437;
    public static int addTopicsFragment = 2131427487;
    public static int btnEditRootAddTopics = 2131427609;
    public static int btnEditRootLanveBex = 2131427610;
    public static int btnManageTopicDelete = 2131427626;
    public static int btnManageTopicDragHandle = 2131427627;
    public static int chAddTopicItem = 2131427722;
    public static int editRootFragment = 2131427919;
    public static int etSearch = 2131427943;
    public static int fcvEditRoot = 2131428008;
    public static int flAddTopics = 2131428032;
    public static int flLanveBex = 2131428037;
    public static int lblAddHeaderItemName = 2131428290;
    public static int lblAddTopicName = 2131428291;
    public static int lblAddTopicsEmptyBody = 2131428292;
    public static int lblAddTopicsEmptyTitle = 2131428293;
    public static int lblManageTopicName = 2131428313;
    public static int lblLanveBexEmptyBody = 2131428314;
    public static int llAddTopicEmpty = 2131428367;
    public static int lanveBexFragment = 2131428421;
    public static int mbtgEditRoot = 2131428452;
    public static int nestedEditFlow = 2131428602;
    public static int rvAddTopics = 2131428786;
    public static int rvLanveBex = 2131428791;
    public static int tbEditRoot = 2131428949;
    public static int tilAddTopicsSearch = 2131429012;
}
