/*
 * Static copies of two navigation action ids from resources.R.
 */
package resources;

public final class ActionIds {
    public static int actionToHouseRules = R.id.actionToHouseRules;
    public static int actionToTalreNo = R.id.actionToTalreNo;
}
