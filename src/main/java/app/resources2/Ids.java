/*
 * Maps names to fixed int identifiers held as static fields, with no behaviour; callers read them
 * by name, such as Ids.toolbar. Values rise in listed order, so none repeat.
 */
package app.resources2;

public final class Ids {
    public static int appbar = 2131427505;
    public static int btnArticleDetailBottomTag = 2131427589;
    public static int btnArticleDetailTag = 2131427590;
    public static int btnGeneralErrorRefresh = 2131427621;
    public static int ivBackArrow = 2131428188;
    public static int ivClose = 2131428192;
    public static int ivGeneralError = 2131428205;
    public static int ivValueImage = 2131428235;
    public static int lblTitle = 2131428344;
    public static int lblValueSubtitle = 2131428347;
    public static int lblValueTitle = 2131428348;
    public static int pbGeneralError = 2131428688;
    public static int toolbar = 2131429033;
    public static int tvGeneralErrorDescription = 2131429093;
    public static int viewDrag = 2131429208;
    public static int viewHeader = 2131429211;

    /**
     * Instances hold nothing, since every field is static.
     */
    public Ids() {
    }
}
