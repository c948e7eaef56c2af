/*
 * Holds integer identifiers for views in the feed's teasers, placements and headers. Several
 * fields hold the same values as their namesakes in welverix.Ids, so looking one up through either
 * class yields the same number.
 */
package feed;

public final class Ids {

    public static int btnAction = 0x7f0b00fc;

    public static int btnContinue = 0x7f0b010f;

    /**
     * btnTeaserComment and btnTeaserSavedArticles equal welverix.Ids.btnTeaserComment and
     * welverix.Ids.btnTeaserSavedArticles (0x7f0b0142 and 0x7f0b0143).
     */
    public static int btnTeaserComment = 0x7f0b0142;

    public static int btnTeaserSavedArticles = 0x7f0b0143;

    public static int clInFeedPlacement = 0x7f0b01a4;

    public static int clTeaser = 0x7f0b01af;

    public static int guideline = 0x7f0b0324;

    public static int ivClose = 0x7f0b0360;

    public static int ivIcon = 0x7f0b036f;

    public static int ivTeaserCover = 0x7f0b0389;

    public static int lblDescription = 0x7f0b03d2;

    public static int lblHeader = 0x7f0b03d5;

    public static int lblMessage = 0x7f0b03db;

    /**
     * These three teaser label fields and lblTitle below match the welverix.Ids fields of the same
     * names value for value.
     */
    public static int lblTeaserCommentsCount = 0x7f0b03f2;

    public static int lblTeaserHeadline = 0x7f0b03f3;

    public static int lblTeaserLeadText = 0x7f0b03f4;

    public static int lblTeaserSubtype = 0x7f0b03f5;

    public static int lblTeaserTimestamp = 0x7f0b03f7;

    public static int lblTitle = 0x7f0b03f8;

    public static int lblTopicName = 0x7f0b03f9;

    public static int llHeading = 0x7f0b0419;

    public static int viewTeaserSeparator = 0x7f0b075f;
}
