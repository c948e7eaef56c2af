/*
 * Holds six named int identifiers as static fields, with no behaviour; values rise in listed
 * order, so each is distinct.
 */
package app.resources2;

public final class Layouts {
    public static int empty_view = 2131624030;
    public static int general_error_view = 2131624099;
    public static int view_appbar = 2131624336;
    public static int view_rounded_head = 2131624375;
    public static int view_rounded_top = 2131624376;
    public static int view_rounded_top_decorative_one_fill = 2131624377;

    public Layouts() {
    }
}
