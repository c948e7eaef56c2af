/*
 * Holds integer identifiers for the edit flow and nested edit flow navigation graphs.
 */
package app.res.topics;

public final class NavigationRes {
    public static int edit_flow = 2131886082;
    public static int nested_edit_flow = 2131886092;
}
